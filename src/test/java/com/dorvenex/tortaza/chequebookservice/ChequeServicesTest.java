package com.dorvenex.tortaza.chequebookservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import standin.TestStandIns;

/** CHEQUE_BOOK_REQUEST and STOPE_CHEQUE (OtherservicesDAO passes them to this package) through ServiceCaller.route. */
class ChequeServicesTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void chequeBookRequestIsRecordedWithTheBanksAnswer() throws Exception {
		// Left open at endrange: so the two requests differ only in the end of the range. 900 lies
		// below the start of 1001 and is refused with 12.
		String req = "{reqtype:CHEQUE_BOOK_REQUEST,channel:MOBILE,userid:REQUSER1,accountnumber:'0053000001',bookletno:'1',deliveryoption:BRANCH,branch:'001',startrange:'1001',endrange:";
		assertEquals("00", route(req + "'1050'}").getString("respcode"));
		assertEquals("12", route(req + "'900'}").getString("respcode"));
		// Both requests leave a row. Ordered by SNO, the accepted row must come first, and each
		// carries its own response code.
		try (Connection c = ConnectionHelper.getConnection();
				PreparedStatement p = c.prepareStatement("SELECT END_RANGE, RESPONSE_CODE FROM CHEQUE_BOOK_REQUEST_TBL WHERE USER_ID='REQUSER1' ORDER BY SNO")) {
			ResultSet rs = p.executeQuery();
			rs.next();
			assertEquals("1050 00", rs.getString(1) + " " + rs.getString(2));
			rs.next();
			assertEquals("900 12", rs.getString(1) + " " + rs.getString(2));
		}
	}

	@Test
	void chequeIsStoppedOnce() {
		String req = "{reqtype:STOPE_CHEQUE,channel:MOBILE,accountNumber:'0053000001',reasoninfo:LOST,chequeRef:'1007'}";
		// The same stop request is sent twice, and the second answer carries the already-stopped
		// description. A request without a reason and cheque reference gives 88.
		assertEquals("00", route(req).getString("respcode"));
		assertEquals("Cheque already stopped", route(req).getString("respdesc"));
		assertEquals("88", route("{reqtype:STOPE_CHEQUE,channel:MOBILE,accountNumber:'0053000001'}").getString("respcode"));
	}
}
