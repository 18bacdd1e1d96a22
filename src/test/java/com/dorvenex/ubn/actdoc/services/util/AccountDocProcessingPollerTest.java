/*
 * Checks the document upload and the AccountDocProcessingPoller pass that follows it, reading and
 * writing the database through a small SQL helper. openedWithDocument inserts a PAYSTACK_TBL row,
 * uploads a PDF through ProcessFileData.processFile, and only then sets the row to SUCCESS with a
 * customer id and account. Tests of the poller run its main once and read the ACT_OPEN_DOCDATA
 * status of each reference. Tests of refused uploads read the PAYSTACK_TBL status instead.
 */
package com.dorvenex.ubn.actdoc.services.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.DocumentHost;
import standin.TestStandIns;

class AccountDocProcessingPollerTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/**
	 * Binds the values as strings to the placeholders in order. Only a lowercase "select" prefix
	 * runs as a query, which returns the first column of the first row, or null when there is no
	 * row. Any other statement runs as an update and is committed.
	 */
	private static String sql(String sql, String... values) throws Exception {
		try (Connection con = ConnectionHelper.getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setString(i + 1, values[i]);
			}
			if (sql.startsWith("select")) {
				ResultSet rs = ps.executeQuery();
				return rs.next() ? rs.getString(1) : null;
			}
			ps.executeUpdate();
			con.commit();
			return null;
		}
	}

	/** A Paystack-funded account whose document was uploaded; the opening then reached SUCCESS. */
	private static void openedWithDocument(String ref, String custid, String account) throws Exception {
		// The row is inserted before the upload, and the SUCCESS update runs only after the upload
		// has answered 00.
		sql("insert into PAYSTACK_TBL (TXNREF, AMOUNT, BVN) values (?, '3000', '22212345671')", ref);
		JSONObject doc = new JSONObject().put("cevarefnumber", ref).put("bvn", "22212345671").put("channel", "MOBILE").put("doctype", "IDCARD")
				.put("docformate", "PDF").put("docorderno", "1");
		// The content is Base64 of bytes that start with a PDF header; any answer other than 00
		// fails the setup.
		assertEquals("00", ProcessFileData.processFile(doc, Base64.getEncoder().encodeToString("%PDF-1.4 id card".getBytes())).getString("respcode"));
		sql("update PAYSTACK_TBL set STATUS='SUCCESS', CUST_ID=?, ACCOUNT=? where TXNREF=?", custid, account, ref);
	}

	@Test
	void onePassSendsEachPendingDocumentAndSetsItsFinalStatus() throws Exception {
		// Both openings share customer 100001 but have different accounts, and one run of the
		// poller's main handles both.
		openedWithDocument("ACPAYPOLL1", "100001", "0012345678");
		openedWithDocument("ACPAYPOLL2", "100001", "0023456789");
		AccountDocProcessingPoller.main(new String[0]);
		// The two rows end with different final statuses, S and F. The document for 0012345678 is
		// found at DocumentHost under reference ACPAYPOLL1.
		assertEquals("S", sql("select STATUS from ACT_OPEN_DOCDATA where CEVA_REF_NO=?", "ACPAYPOLL1"));
		assertEquals("F", sql("select STATUS from ACT_OPEN_DOCDATA where CEVA_REF_NO=?", "ACPAYPOLL2"));
		assertEquals("ACPAYPOLL1", DocumentHost.documentsOf("0012345678").getJSONObject(0).getString("reference"));
	}

	@Test
	void aRowWithoutItsDocumentPathDoesNotStopTheRowsAfterIt() throws Exception {
		openedWithDocument("ACPAYPOLL3", "100003", "0034567890");
		// DOCPATH is cleared on the first row before the second row exists. The poller must still
		// reach the second row, which has the same customer and account, and mark it S.
		sql("update ACT_OPEN_DOCDATA set DOCPATH=null where CEVA_REF_NO=?", "ACPAYPOLL3");
		openedWithDocument("ACPAYPOLL4", "100003", "0034567890");
		AccountDocProcessingPoller.main(new String[0]);
		assertEquals("S", sql("select STATUS from ACT_OPEN_DOCDATA where CEVA_REF_NO=?", "ACPAYPOLL4"));
	}

	private static JSONObject upload(String ref, String doctype, String format, byte[] content) throws Exception {
		sql("insert into PAYSTACK_TBL (TXNREF, AMOUNT, BVN) values (?, '3000', '22212345671')", ref);
		JSONObject doc = new JSONObject().put("cevarefnumber", ref).put("bvn", "22212345671").put("channel", "MOBILE").put("doctype", doctype)
				.put("docformate", format).put("docorderno", "1");
		return ProcessFileData.processFile(doc, Base64.getEncoder().encodeToString(content));
	}

	@Test
	void aPhotoWithTransparencyThatNoJpegWriterTakesIsNotReportedAsStored() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 TYPE_INT_ARGB image carries an alpha channel. It is written as PNG and uploaded as
		// a JPEG passport, and the upload is expected to answer 99.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
		assertEquals("99", upload("ACPAYIMG1", "PASSPORT", "JPEG", png.toByteArray()).getString("respcode"));
		// A refused upload leaves the PAYSTACK_TBL row with STATUS DOCUPLOADFAIL1.
		assertEquals("DOCUPLOADFAIL1", sql("select STATUS from PAYSTACK_TBL where TXNREF=?", "ACPAYIMG1"));
	}

	@Test
	void aDocumentWhoseRowIsNotStoredIsNotReportedAsStored() throws Exception {
		// Apart from this doctype, the upload matches the PDF one that openedWithDocument gets
		// accepted, yet it answers 99.
		String doctype = "CERTIFICATE_OF_INCORPORATION_AND_MEMORANDUM_OF_ASSOCIATION";
		assertEquals("99", upload("ACPAYDOC1", doctype, "PDF", "%PDF-1.4 certificate".getBytes()).getString("respcode"));
		assertEquals("DOCUPLOADFAIL1", sql("select STATUS from PAYSTACK_TBL where TXNREF=?", "ACPAYDOC1"));
	}
}
