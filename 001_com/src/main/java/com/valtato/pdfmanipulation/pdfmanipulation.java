/*
 * Writes PDFs with the iText library: it fills AcroForm text fields from a flat XML document, and
 * it stamps a handwritten signature image, an optional date line and optional enclosed photo pages
 * onto an existing PDF. The stamping methods read OldPath, write the result to NewPath, then
 * delete OldPath and write NewPath's bytes back under the old name, so the caller ends up with the
 * stamped content at both paths. The input signature file and the enclosure images are deleted
 * once they are used. The last two methods build an output file path and create its directory.
 */
package com.valtato.pdfmanipulation;

import android.util.Xml;

import com.valtato.base.ILogger;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class pdfmanipulation {
    
    /**
     * Any failure, including a null xmlData or an unreadable PDF, is only printed to standard
     * output and never reaches the caller, so the target file may be missing or partly written.
     */
    public static void FillFormData(byte[] pdffilebytes,String xmlData,String PDFfileTargetPath){
    	FileOutputStream out = null;
    	PdfReader reader = null;
    	try{
	        reader = new PdfReader(pdffilebytes);
	        out = new FileOutputStream(PDFfileTargetPath);
	        PdfStamper stamp = new PdfStamper(reader,out);
	        // XML of five characters or fewer after trimming, such as an empty string, is skipped,
	        // and the PDF is copied through unchanged.
	        if(xmlData.trim().length()>5) {
	        	pdfmanipulation.fill(stamp.getAcroFields(), xmlData);
	        }
	        // Closing the stamper is what writes the stamped PDF to out, so it must happen before
	        // the stream is closed in the finally block.
	        stamp.close();
        } catch(Exception e){
        	System.out.println(("FillFormDataException:" + e.getMessage()));
        } finally {
        	closeQuietly(out);
        	if(reader != null) {
        		reader.close();
        	}
        }
    }

    private static void closeQuietly(Closeable c) {
        if(c != null) {
            try {
                c.close();
            } catch(IOException e) {
            }
        }
    }
    
  /**
   * Stamps one signature image once for each of the two sign type IDs, then the date and the
   * enclosures. The return value starts as SignPosition and takes the page of each signature field
   * that is found, so the last ID with a field wins.
   */
  public static int stampImage_sameperson(String OldPath,String SignatureFilePath,String NewPath,String EncloseDataString,String enclosephoto,
  			String I_SignTypeID,String O_SignTypeID,int x_pos,int y_pos,int sig_w,int sig_h,int SignPosition,
  			String displayname,int x_2,int y_2,int sig_w2,int sig_h2,int SignPosition2,
  			int date_x,int date_y,int date_pageno,String dateValue,boolean is_date) throws Exception {
  int positionFlag = SignPosition;
  PdfReader paperReader = null;
  FileOutputStream stampOut = null;
  try {
      paperReader = new PdfReader(OldPath);
      // This signature file is used for both IDs and deleted only after the loop.
      File delFile= new File(SignatureFilePath); //创建一个文件对象
      // The enclosure paths are comma-separated and line up by index with the names in
      // displayname.
      String[] realImageStr=EncloseDataString.split(",");
      File[] realImageFile=new File[realImageStr.length];	
      for(int i=0;i<realImageStr.length;i++){
      	realImageFile[i]=new File(realImageStr[i]);
      }
      stampOut = new FileOutputStream(NewPath);
      PdfStamper stamp = new PdfStamper(paperReader,stampOut); 
      
      AcroFields form = paperReader.getAcroFields();
      String[] signTypeList=new String[]{I_SignTypeID, O_SignTypeID};
      for(int j=0;j<signTypeList.length;j++) {
      	// For a field that exists, iText returns five floats per widget: page, lower-left x,
      	// lower-left y, upper-right x and upper-right y.
      	float[] po = form.getFieldPositions("SignatureField_"+signTypeList[j]);
          if(po==null){//若不存在签字字段则按传入的坐标签字
          	if(delFile.exists())
          	{
          		Image img = Image.getInstance(SignatureFilePath);
          		// The coordinate set is chosen by value: an ID equal to "tb" (any case) uses
          		// x_pos, y_pos, sig_w, sig_h and SignPosition, and any other ID uses the second
          		// set.
          		int sx=signTypeList[j].equalsIgnoreCase("tb")?x_pos:x_2;
          		int sy=signTypeList[j].equalsIgnoreCase("tb")?y_pos:y_2;
          		int spage=signTypeList[j].equalsIgnoreCase("tb")?positionFlag:SignPosition2;
          		int sw=signTypeList[j].equalsIgnoreCase("tb")?sig_w:
          			sig_w2;
          		int sh=signTypeList[j].equalsIgnoreCase("tb")?sig_h:
          			sig_h2;
          		// The image is scaled by the smaller of the two ratios so it fits the box and
          		// keeps its shape. For example, a box 150 by 60 and an image 300 by 40 give 50 and
          		// 150, so 50 percent draws the image at 150 by 20.
          		float widthPercentage = sw / img.getWidth() * 100;
          		float heightPercentage = sh / img.getHeight() * 100;
          		float scalePercentage = 0;
          		if (widthPercentage < heightPercentage) {
          			scalePercentage = widthPercentage;
          		}else{
          			scalePercentage = heightPercentage;}
          		img.scalePercent(scalePercentage, scalePercentage);
          		img.setAbsolutePosition(sx, sy);
          		// The values 1, 2, 4 and 8 are the top, bottom, left and right border sides, so no
          		// border is drawn around the signature.
          		img.disableBorderSide(1);
          		img.disableBorderSide(2);
          		img.disableBorderSide(4);
          		img.disableBorderSide(8);
          		PdfContentByte over = stamp.getOverContent(spage); 
          		over.addImage(img);
          		over.closePath();
          	}
          }else{//若存在签字字段则在其所在页签字
          	// Only the page comes from the field. The position and size still come from the first
          	// coordinate set, whichever ID this is.
          	positionFlag=(int) po[0];
          	if(delFile.exists())
          	{
          		Image img = Image.getInstance(SignatureFilePath);
          		float widthPercentage = sig_w / img.getWidth() * 100;
          		float heightPercentage = sig_h / img.getHeight() * 100;
          		float scalePercentage = 0;
          		if (widthPercentage < heightPercentage) {
                    scalePercentage = widthPercentage;
          		}else{
                    scalePercentage = heightPercentage;}
          		img.scalePercent(scalePercentage, scalePercentage);
          		img.setAbsolutePosition(x_pos, y_pos);
          		img.disableBorderSide(1);
          		img.disableBorderSide(2);
          		img.disableBorderSide(4);
          		img.disableBorderSide(8);    
          		PdfContentByte over = stamp.getOverContent(positionFlag); 
          		over.addImage(img);
          		over.closePath();
          	}
          }
      }
      
      if(delFile.exists()) 
      {
    	  delFile.delete();//删除手写签字文件
      }
      
      // The date is drawn only when both a positive page number and is_date are given.
      if((date_pageno>0&is_date))
      {
          int pnum = date_pageno;
          PdfContentByte over = stamp.getOverContent(pnum); 			
          String labeltxt =dateValue; 
          // A CJK font with a Unicode encoding is used so that Chinese text in dateValue can be
          // shown.
          BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true); 
          over.beginText();     
          over.setFontAndSize(bf, 12);     
          over.setTextMatrix(date_x, date_y);     
          over.showText(labeltxt);     
          over.endText(); 
      }
      
      // Calling toString on a String returns the string itself. Only a value equal to "true",
      // ignoring case, adds the enclosures.
      if(enclosephoto.toString().equalsIgnoreCase("true"))
      {
          for(int j=0;j<realImageFile.length;j++){	
          	if(realImageFile[j].exists())
          	{
          		// Each existing enclosure gets a new page at one past the reader's page count,
          		// sized like page 1. The image sits 50 points from the bottom-left corner.
          		int pnum = paperReader.getNumberOfPages()+1;
          		Rectangle rc = paperReader.getPageSize(1);
          		stamp.insertPage(pnum, rc);
          		Image realImg = Image.getInstance(realImageStr[j]);		
          		realImg.setAbsolutePosition(50, 50); //参照底部X,Y轴定位
          		PdfContentByte tempover = stamp.getOverContent(pnum); 
          		tempover.addImage(realImg);
          		//add description
                  String labeltxt ="影像："+displayname.split(",")[j]; 
                  BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true); 
                  tempover.beginText();     
                  tempover.setFontAndSize(bf, 12);     
                  tempover.setTextMatrix(20, 10);     
                  tempover.showText(labeltxt);     
                  tempover.endText(); 
                  tempover.closePath();
          		realImageFile[j].delete();
          	}
          }
      }

      stamp.close();
  } 
  catch (Exception e) {
      System.out.println("stampImage:"+e.getMessage());
      // The exception is rethrown after printing, so the copy-back below runs only when stamping
      // succeeded.
      throw e;
  } finally {
      closeQuietly(stampOut);
      if(paperReader != null) {
          paperReader.close();
      }
  }
	// This is reached only when stamping succeeded. OldPath is deleted and then rewritten
	// from NewPath's bytes.
	File oldpdfFile= new File(OldPath);
	if(oldpdfFile.exists())
	{
		oldpdfFile.delete();
	}
	{//处理旧文件
			InputStream inStream = null;
			FileOutputStream fs = null;
			try { 
		        int bytesum = 0; 
		        int byteread = 0; 
		        inStream= new FileInputStream(NewPath);
		        fs = new FileOutputStream(OldPath); 
		        // The copy uses a 512-byte buffer and runs until read returns -1 at end of file.
		        // bytesum adds up the total bytes copied.
		        byte[] buffer =new byte[512]; 
		        while ( (byteread = inStream.read(buffer)) != -1) { 
		            bytesum += byteread; //字节数 文件大小
		            fs.write(buffer, 0, byteread); 
		        } 
		        inStream.close(); 
		    } 
		    catch (Exception e) { 
		        e.printStackTrace();
		    } finally {
		        closeQuietly(fs);
		        closeQuietly(inStream);
		    }
	        PdfReader reader = null;
	        try{
	        	// Reopening NewPath checks that the output parses; a failure is only logged.
	        	reader = new PdfReader(NewPath);
	        } catch(Exception ex){
	        	ILogger.getInstance().debug("pdfmanipulation stampImage_sameperson pdfFileTargetPath");
	        	ex.printStackTrace();
	        } finally {
	        	if(reader != null) {
	        		reader.close();
	        	}
	        }		
	}
  return positionFlag;
}
    
/**
 * Places a single signature for I_SignTypeID. If the form has a field named "SignatureField_" plus
 * the ID, the image fills that field's rectangle on that field's page. Otherwise it uses the given
 * coordinates and the SignPosition page. Returns the page used.
 */
public static int stampImage(String OldPath,String SignatureFilePath,String NewPath,String EncloseDataString,String enclosephoto,
		String I_SignTypeID,int x_1,int y_1,int sig_w,int sig_h,int SignPosition,
		String displayname,int date_x,int date_y,int date_pageno,String dateValue,boolean is_date) throws Exception {
    	int position=SignPosition;
    	ILogger.getInstance().debug("enclosephoto:" + enclosephoto);
    	ILogger.getInstance().debug("sdate_pageno:" + date_pageno);
    	ILogger.getInstance().debug("sdate_x:" + date_x);
        // The signature file is deleted right after it is drawn in either branch, and again after
        // closing if it still exists.
        File delFile= new File(SignatureFilePath); //创建一个文件对象
        String[] realImageStr=EncloseDataString.split(",");
        File[] realImageFile=new File[realImageStr.length];	
        for(int i=0;i<realImageStr.length;i++){
        	realImageFile[i]=new File(realImageStr[i]);
        }

        PdfReader paperReader = null;
        FileOutputStream stampOut = null;
        PdfStamper stamp;
        PdfContentByte over;
        AcroFields form;
        try {
	        paperReader = new PdfReader(OldPath);
	        stampOut = new FileOutputStream(NewPath);
	        stamp = new PdfStamper(paperReader,stampOut); 
			form = paperReader.getAcroFields();
			float[] po = form.getFieldPositions("SignatureField_"+I_SignTypeID);
	        float px_1,py_1,px_2,py_2;
	        if (po!=null) { 
	                // With a field present, the field's own box sets the scale. For example, a box
	                // from x 100 to 250 and y 50 to 110 gives a width of 150 and a height of 60.
	                position = (int) po[0];  
	                px_1 = po[1];    
	                py_1 = po[2];   
	                px_2 = po[3]; 
	                py_2 = po[4]; 
	                
	                if(delFile.exists()){
	                	Image img = Image.getInstance(SignatureFilePath); 

	                    float widthPercentage = (px_2-px_1) / img.getWidth() * 100;  

	                    float heightPercentage = (py_2-py_1) / img.getHeight() * 100;  

	                    float scalePercentage = 0;  

	                    if (widthPercentage < heightPercentage) {  
	                        scalePercentage = widthPercentage;  
	                    } else {  
	                        scalePercentage = heightPercentage;
	                    }  
	                    img.scalePercent(scalePercentage, scalePercentage); 
	                    img.setAbsolutePosition(px_1, py_1); 
	                    img.disableBorderSide(1);
	                    img.disableBorderSide(2);
	                    img.disableBorderSide(4);
	                    img.disableBorderSide(8);
	                    over = stamp.getOverContent(position);  
	                    over.addImage(img);  
	                    over.closePath(); 
	                    delFile.delete(); 
	                }
	                
	        } else {
	            // With no field, the signature is placed at x_1, y_1 and scaled to fit sig_w by
	            // sig_h, using the same smaller-ratio rule.
	            if(delFile.exists())
	        	{
		            Image img = Image.getInstance(SignatureFilePath);  
		            float widthPercentage = (sig_w) / img.getWidth() * 100;  
		            float heightPercentage = (sig_h) / img.getHeight() * 100;  
		            float scalePercentage = 0;  
		            if (widthPercentage < heightPercentage) {  
		                scalePercentage = widthPercentage;  
		            } else {  
		                    scalePercentage = heightPercentage;  
		                    }  
		            img.scalePercent(scalePercentage, scalePercentage); 
		            img.setAbsolutePosition(x_1, y_1); 
                    img.disableBorderSide(1);
                    img.disableBorderSide(2);
                    img.disableBorderSide(4);
                    img.disableBorderSide(8);
                    over = stamp.getOverContent(position);  
                    over.addImage(img);  
                    over.closePath();   
                    delFile.delete();   
	            	
	        	}
	        } 
	        
	        // The single & evaluates both sides, and the date is drawn only when the page is
	        // positive and is_date is true.
	        if((date_pageno>0)&(is_date))
	        {
	            int pnum = date_pageno;
	            PdfContentByte overtxt = stamp.getOverContent(pnum); 			
	            String labeltxt =dateValue; 
	            BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true); 
	            overtxt.beginText();     
	            overtxt.setFontAndSize(bf, 12);     
	            overtxt.setTextMatrix(date_x, date_y);     
	            overtxt.showText(labeltxt);     
	            overtxt.endText(); 
	        }
	        
	        if(enclosephoto.toString().equalsIgnoreCase("true"))
	        {
	            for(int j=0;j<realImageFile.length;j++){	
	            	if(realImageFile[j].exists())
	            	{
	            		// Each enclosure is appended on a new page sized like page 1. The caption
	            		// name is taken from displayname by the same index.
	            		int pnum = paperReader.getNumberOfPages()+1;
	            		Rectangle rc = paperReader.getPageSize(1);
	            		stamp.insertPage(pnum, rc);
	            		Image realImg = Image.getInstance(realImageStr[j]);		
	            		realImg.setAbsolutePosition(50, 50); //参照底部X,Y轴定位
	            		PdfContentByte tempover = stamp.getOverContent(pnum); 
	            		tempover.addImage(realImg);
	            		//add description
	                    String labeltxt ="影像："+displayname.split(",")[j]; 
	                    BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true); 
	                    tempover.beginText();     
	                    tempover.setFontAndSize(bf, 12);     
	                    tempover.setTextMatrix(20, 10);     
	                    tempover.showText(labeltxt);     
	                    tempover.endText(); 
	                    tempover.closePath();
	            		realImageFile[j].delete();
	            	}
	            }
	        }

	        // Closing the stamper writes NewPath. The cleanup after it removes any signature or
	        // enclosure file that is still present.
	        stamp.close();
	        if(delFile.exists())
	        {
	        	delFile.delete(); //删除手写文件
	        }
	        //删除附件影像文件
	        for(int b=0;b<realImageFile.length;b++){	
	        	if(realImageFile[b].exists())
	        	{
	        		realImageFile[b].delete();
	        	}
	        }
        } 
        catch (Exception e) {
            System.out.println("stampImage:"+e.getMessage());
            throw e;
        } finally {
            closeQuietly(stampOut);
            if(paperReader != null) {
                paperReader.close();
            }
        } 
    	// OldPath is deleted only after NewPath has been written. A failure before this point
    	// leaves OldPath untouched, because the exception was rethrown.
    	File oldpdfFile= new File(OldPath);
    	if(oldpdfFile.exists())
    	{
    		oldpdfFile.delete();//删除旧pdf文件
    	}
    	
    	// NewPath is opened again as a parse check. A failure is only logged and does not stop the
    	// copy that follows.
    	PdfReader reader = null;
        try{
        	reader = new PdfReader(NewPath);
        } catch(Exception ex){
        	ILogger.getInstance().debug("pdfmanipulation stampImage pdfFileTargetPath");
        	ex.printStackTrace();
        } finally {
        	if(reader != null) {
        		reader.close();
        	}
        }	
    	
    	//将新pdf文件的内容copy至旧pdf
	        int bytesum = 0; 
	        int byteread = 0; 
        	InputStream inStream= null;
        	OutputStream fs = null;
        	// Unlike stampImage_sameperson, a failure while copying NewPath back to OldPath is
        	// rethrown here. In that case OldPath may be missing or incomplete.
        	try
        	{
		        inStream= new BufferedInputStream(new FileInputStream(NewPath));
		        fs = new BufferedOutputStream(new FileOutputStream(OldPath)); 
		        byte[] buffer =new byte[512];	        
		        
		        while ( (byteread = inStream.read(buffer)) != -1) { 
		            bytesum += byteread; //字节数 文件大小
		            fs.write(buffer, 0, byteread); 
		        } 
		} 
    	catch (Exception e) { 
            e.printStackTrace();
            throw e;
    	}
    	finally{
    		if(fs!=null){  
    			try{ 
    				fs.close();  
    				}catch(IOException e){   
    				}  
    			}
    		if(inStream!=null){
    		try{inStream.close(); }
    		catch(IOException ex){}
    			}

    	}
    
    return position;
}
    
 //fill PDF form with XML data.
public static void fill(AcroFields form,String xmldata) throws IOException, DocumentException, SAXException, XmlPullParserException{
  	BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true);
	XmlPullParser xpp = Xml.newPullParser();
  	xpp.setInput(new ByteArrayInputStream(xmldata.getBytes("utf-8")), "UTF-8");
  	setFormValue(xpp,form,bf);
}
     
/**
 * Walks the pull-parser events until the end of the document. Each start tag other than Root (any
 * case) is treated as a field name. The parser is moved one token to read the text that follows as
 * that field's value.
 */
private static void setFormValue(XmlPullParser xpp,AcroFields form,BaseFont bf) throws XmlPullParserException, IOException, DocumentException{
	 int eventType = xpp.getEventType();
     while ((eventType != XmlPullParser.END_DOCUMENT)) { 
         switch (eventType) {  
             case XmlPullParser.START_TAG: // 标签开始
             	if(!xpp.getName().equalsIgnoreCase("Root")){
             		String tagName = xpp.getName();
             		// For input such as "<Root><Name>Li</Name></Root>", this step lands on the
             		// text "Li", and the loop's own next call then moves to the end tag of Name.
             		xpp.next();
             		String tagValue = xpp.getText();
             	
             		System.out.println("tagName:" + tagName);
             		System.out.println("tagValue:" + tagValue);
             	
             		// Setting the font first lets non-Latin values be rendered when the field
             		// appearance is generated.
             		form.setFieldProperty(tagName, "textfont", bf, null);
        	    	form.setField(tagName, tagValue);
        	    	}
        	    // The START_TAG case has no break and falls through here, which only exits the
        	    // switch.
        	    default:
        	    	break;
        	    		}
         eventType = xpp.next();
     		}
}

/**
 * The path is built by plain string concatenation, so root needs a trailing separator. For
 * example, "/data/out/" and "a.pdf" give "/data/out/a.pdf".
 */
public static File getFilePath(String root,String filename){  
    File file = null;
    makeRootDirectory(root);
    try{  
        file = new File(root+filename);
    }catch (Exception e) {  
        e.printStackTrace();  
    }  
    return file;
}

/**
 * mkdir creates only the last directory of the path, and any failure is ignored silently.
 */
public static void makeRootDirectory(String filePath){  
    File file = null;  
    try{  
        file = new File(filePath);  
        if(!file.exists()){  
            file.mkdir();  
        }  
    }catch(Exception e){
    } 
   
}
}
