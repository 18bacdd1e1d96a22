/*
 * Writes one Base64-encoded account document to disk and records the outcome. processFile reads
 * the request fields, builds the customer's folder through DocFolderCreation and picks a decoder
 * by docformate. The decoder writes doctype_<8 random digits>.<FORMAT> inside that folder. Even
 * after a caught exception, the finally block stores request and response through
 * AccountDocSaveDao, then sends DOCUPLOADSUCCESS or DOCUPLOADFAIL plus the order number to
 * PayStackDao for the reference number. The reply carries respcode 00, 88, 77 or 99.
 */
package com.dorvenex.ubn.actdoc.services.util;

import com.dorvenex.ubn.actdoc.services.dao.AccountDocSaveDao;
import com.dorvenex.tortaza.paystack.PayStackDao;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class ProcessFileData {
	/**
	 * Exact, case-sensitive docformate values; each doubles as the file extension, so a PDF is
	 * written as name.PDF.
	 */
	public static final String DOCX="DOCX";
	public static final String PDF="PDF";
	public static final String JPEG="JPEG";
	
	
	/**
	 * Repeated put calls overwrite the same keys, so the request actually sent is doctype
	 * PASSPORT, docformate JPEG and docorderno 1, with null content.
	 */
	public static void main(String[] args) throws IOException {
		try {
			
			JSONObject obj=new JSONObject();
			obj.put("bvn", "bvn");
			obj.put("cevarefnumber", "12345678");
			obj.put("channel", "channel");
			obj.put("doctype", "passport");
		
			obj.put("docformate", "PDF");
			obj.put("docorderno", "3");
			obj.put("doctype", "SIGNATURE");
			obj.put("docformate", "DOCX");
			obj.put("docorderno", "2");
			obj.put("doctype", "PASSPORT");
			obj.put("docformate", "JPEG");
			obj.put("docorderno", "1");
			String filedata=null;
	    	processFile(obj, filedata);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing key among the six read below makes getString throw before any folder exists. The
	 * catch only prints it, and the finally block still saves a row with respcode 99.
	 */
	public static JSONObject processFile(JSONObject reqObj, String content) {
		JSONObject responseJson = new JSONObject();
		File dirpath = null;
		String path=null;
		boolean status =false;
		String format=null;
		String doctype=null;
		String cevaRefno=null;
		String docid=null;
		String docorder=null;
		String docRespCode="99";
		String docRespMsg="Something Went wrong";
		String bvn=null;
		String channel=null;
		String encodedBvn=null;
		String docuploadStatus="DOCUPLOADSUCCESS";

		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
			 cevaRefno=reqObj.getString("cevarefnumber");
			 docorder=reqObj.getString("docorderno");
			 format=reqObj.getString("docformate");
			 doctype=reqObj.getString("doctype");
			 bvn=reqObj.getString("bvn");
			 channel=reqObj.getString("channel");
			 encodedBvn=DocFolderCreation.encodeStringFromHex(bvn);
			 // Put before folder creation, so actFolderCreateProcess receives the encoded value
			 // and the saved request JSON includes it.
			 reqObj.put("encodedbvn", encodedBvn);
			System.out.println("Before Creating Folder.......");
			 dirpath=DocFolderCreation.actFolderCreateProcess(reqObj);
			 System.out.println("After Creating Folder.......");
			 // Eight digits, 10000000 to 99999999, so repeated uploads of one doctype get
			 // different names.
			 String randomNo=createRandomNumber(8L);
			
				
				if(dirpath!=null)
				{
					path=dirpath.getAbsolutePath();
					if(PDF.equals(format)){
						path=path.concat(File.separator).concat(doctype).concat("_").concat(randomNo).concat(".").concat(PDF);
						System.out.println("Path :::"+path);
						// isInsideFolder runs first and && short-circuits, so the decoder is not
						// called when doctype would place the file outside dirpath, for example
						// ../x. status then stays false and respcode stays 99.
						status = isInsideFolder(dirpath, path) && FileCodecBase64PdfDoc.decode(content, path);
						System.out.println("Afetr decode the file");
			    	}else if(DOCX.equals(format)){
			    		path=path.concat(File.separator).concat(doctype).concat("_").concat(randomNo).concat(".").concat(DOCX);
			    		System.out.println("Path :::"+path);
						status = isInsideFolder(dirpath, path) && FileCodecBase64PdfDoc.decode(content, path);
						System.out.println("Afetr decode the file");
			    	}else if(JPEG.equals(format)){
			    		path=path.concat(File.separator).concat(doctype).concat("_").concat(randomNo).concat(".").concat(JPEG);
			    		System.out.println("Path :::"+path);
			    		status = isInsideFolder(dirpath, path) && ImageCodecBAse64Util.decodeToImage(content,path);
			    		System.out.println("Afetr decode the image");
			    	}else{
					
			    		System.out.println("invalid Formate");
						responseJson.put("respcode", "88");
						responseJson.put("respdesc", "Invalid Formate");
			    	}
				
				if(status){
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
				docRespCode=responseJson.getString("respcode");
				docRespMsg=responseJson.getString("respdesc");
				docid=responseJson.has("id")?responseJson.getString("id"):"-";
				System.out.println("Final Status :::"+status);
				}else{
					docRespCode="77";
					docRespMsg="Upload Failed";
					System.out.println("Folder Creation Filed. Upload got FAIL");
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "Upload Failed");
				}
				
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// a document whose row is not stored would never be sent, so it is not reported stored
			if(!"00".equals(AccountDocSaveDao.saveDocInfo(cevaRefno, docid, docorder, doctype, format, path, reqObj.toString(), responseJson.toString(), "", docRespCode, docRespMsg, encodedBvn,bvn,channel).getString("respcode")) && "00".equals(docRespCode))
			{
				docRespCode="99";
				responseJson.put("respcode", "99");
				responseJson.put("respdesc", "Something Went wrong");
			}
			// The status follows docRespCode after the save check may have lowered it to 99. For
			// example, docorderno 3 sends DOCUPLOADSUCCESS3 or DOCUPLOADFAIL3.
			if("00".equals(docRespCode))
			{
				docuploadStatus="DOCUPLOADSUCCESS"+docorder;
			}
			else
			{
				docuploadStatus="DOCUPLOADFAIL"+docorder;
			}
			PayStackDao.updatedocStatus(docuploadStatus,cevaRefno);
		}
		return responseJson;

	}
	/**
	 * True only when the canonical parent of path is the canonical folder itself. Links and ..
	 * segments are resolved first, and a file in a nested subfolder also fails.
	 */
	private static boolean isInsideFolder(File folder, String path) throws IOException {
		File base = folder.getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return base.equals(target.getParentFile());
	}

	/**
	 * Gives a len-digit number whose first digit is non-zero. For len 8, tLen is 90000000, and a
	 * random value in [0, 90000000) plus 10000000 lies in 10000000 to 99999999. len above 18
	 * throws early, and a result of another length throws too.
	 */
	public static final String createRandomNumber(long len) {
	    if (len > 18) {
	      throw new IllegalStateException("To many digits");
	    }

	    // Always use 1-9 for first digit so no need to handle first digit 0
	    long tLen = (long) Math.pow(10, len - 1) * 9;
	    long number = (long) (Math.random() * tLen) 
	                                + (long) Math.pow(10, len - 1) * 1;

	    String tVal = number + "";
	    if (tVal.length() != len) {
	      throw new IllegalStateException("The random number '" + tVal + "' is not '" + len + "' digits");
	    }
	    return tVal;
	  }
}
