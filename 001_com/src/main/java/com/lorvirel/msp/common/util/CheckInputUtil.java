/*
 * Static checks that turn user input into true or false. They cover numbers, email, mobile
 * numbers, verification codes, passwords, identity documents, phone parts and Chinese text. Most
 * return false for null, but isNum, isEmail, isCellphone, isCellphone2, getBirthdayFromId and
 * checkBirthdayIsValid throw NullPointerException when given null. The regex checks use
 * String.matches or Matcher.matches, so the whole string has to fit the pattern.
 */
package com.lorvirel.msp.common.util;

import android.annotation.SuppressLint;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入内容合法性检查工具类
 */
public class CheckInputUtil {
	public static boolean isNum(String str){
		// matches() must consume the whole input, so the lazy quantifier still needs every
		// character to be a digit. "123" gives true, while "" and "12a" give false.
		Pattern pattern = Pattern.compile("\\d+?");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	/**
	 * True when the text does not parse as a number. Empty text is not reported.
	 */
	public static boolean isNotNumber(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		try {
			// Any form Double.parseDouble accepts counts as a number, so "1e3", "NaN" and " 2.5 "
			// all give false here.
			Double.parseDouble(text);
			return false;
		} catch (NumberFormatException e) {
			return true;
		}
	}
	public static boolean isEmail(String str) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";  
		Pattern p = Pattern.compile(strPattern);   
		Matcher m = p.matcher(str);   
		return m.matches();
	} 
	public static boolean isCellphone2(String str){   
		Pattern pattern = Pattern.compile("1[0-9]{10}");   
		Matcher matcher = pattern.matcher(str);   
		return matcher.matches();
	}   
	public static boolean isCellphone(String str) {    
		// Checks for 11 digits with the second digit 3, 5, 8 or 4. A number whose second digit is
		// 7 fails here but passes isCellphone2.
		Pattern pattern = Pattern.compile("1[3584]\\d{9}$");   
		Matcher matcher = pattern.matcher(str);   
		return matcher.matches();    
	}
	
	public static boolean isNull(String str) {
		if (str == null || "".equals(str))
			return true;
		return false;
	}
	
	public static boolean isValcode(String vlcode){
		return vlcode!=null && vlcode.matches("^\\d{6}$");
	}
	/**
	 * 校验验证码
	 * 注意：输入的是否为无效的验证码，由其它程序检查。
	 * @param writevalcode 输入的验证码
	 * @param sendedValcode	发送的验证码
	 * @return true:通过，反之，false
	 */
	public static boolean checkValcode(String writevalcode,String sendedValcode){
		// String.equals(null) is false, so the trailing null test never changes the result.
		return sendedValcode!=null && sendedValcode.equals(writevalcode) && writevalcode !=null; 
	}
	
	// 超过600秒视为验证码超时
	public static boolean isValcodeTimeout(long seconds){
		 // Exactly 600 seconds still counts as valid. 601 is the first timed-out value.
		 return seconds> 600L;
	}
	
	////	-----	账密码校验------	///
	
	public static boolean isPassword(String pass){
		// The class [\d[a-z][A-Z]] is a union of digits and letters, 8 to 16 long. Rejecting
		// letters-only and digits-only means at least one letter and one digit are needed.
		// "abcd1234" passes, while "abcdefgh" and "12345678" fail.
		String reg1 = "^[\\d[a-z][A-Z]]{8,16}$";
		String reg2 = "^[[a-z][A-Z]]{8,16}$";
		String reg3 = "^\\d{8,16}$";
		return pass!=null && pass.matches(reg1) && ! pass.matches(reg2) && ! pass.matches(reg3);
	}
	
	public static boolean isPassword2(String pass){
		// Same letter-plus-digit rule as isPassword, but the length must be exactly 8.
		String reg1 = "^[\\d[a-z][A-Z]]{8}$";
		String reg2 = "^[[a-z][A-Z]]{8}$";
		String reg3 = "^\\d{8}$";
		return pass!=null && pass.matches(reg1) && ! pass.matches(reg2) && ! pass.matches(reg3);
	}
	
	public static boolean isDieBenef(String userName){
		// Same mix rule for exactly 4 characters, so "ab12" passes and "abcd" fails.
		String reg1 = "^[\\d[a-z][A-Z]]{4}$";
		String reg2 = "^[[a-z][A-Z]]{4}$";
		String reg3 = "^\\d{4}$";
		return userName!=null && userName.matches(reg1) && ! userName.matches(reg2) && ! userName.matches(reg3);
	}
	
	public static boolean comparePassword(String pass1,String pass2){
		// 都为null should be TRUE
		if(pass1 == null && pass2 == null)
			return true;
		// 其中一个为null should be FALSE
		if(pass1 == null && pass2 != null)
			return false;
		// 其中一个为null should be FALSE
		if(pass2 == null && pass1 != null)
			return false;
		// Together with the checks above, this gives true for two nulls, false when only one is
		// null, and String.equals otherwise.
		if(pass1.equals(pass2))
			return true;
		return false;
	}
	
	public static boolean compareAccountNo(String accountNo1,String accountNo2){
		// 都为null should be TRUE
		if(accountNo1 == null && accountNo2 == null)
			return true;
		// 其中一个为null should be FALSE
		if(accountNo1 == null && accountNo2 != null)
			return false;
		// 其中一个为null should be FALSE
		if(accountNo2 == null && accountNo1 != null)
			return false;
		if(accountNo1.equals(accountNo2))
			return true;
		return false;
	}
	
//---- 证件信息校验开始
	
	@SuppressLint("DefaultLocale")
	public static boolean isIdCard(String IDStr){
		boolean flag =  false;
		try {
			// The input is uppercased before validation. A null argument throws inside the try,
			// gets logged, and yields false.
			flag =  IdCardUtil.checkIdNo(IDStr.toUpperCase());
		} catch (Exception e) {
			LorviRelLog.logErrorByClass("IdCardUtil", e.getMessage(), e);
		}
		return flag;
	}
	
	/**
	 * 获取yyyy-m-d格式的字符串，证件号不足15位时返回null
	 */
	public static String getBirthdayFromId(String idStr){
		String birthday = null;
		// Returns null for input shorter than 15 characters. Any length of 15 or more, other than
		// exactly 15, is read with the 18-character layout.
		if(idStr.length()>=15){
			boolean old = idStr.length()==15;
			int m = old ? 8 : 10;
			// A 15-character id has a two-digit year at index 6, which gets the "19" prefix, and
			// month at index 8. Longer ids have a four-digit year at 6 and month at 10.
			String year = old ? "19"+idStr.substring(6, 8) : idStr.substring(6, 10);
			String mouth = "";
			String day = "";
			// A leading zero is dropped, so the month and day characters "0305" become "3" and
			// "5". Digits "19900305" at index 6 produce "1990-3-5".
			if(idStr.substring(m, m+1).equals("0")){
				mouth = idStr.substring(m+1, m+2);
			}else{
				mouth = idStr.substring(m, m+2);
			}
			if(idStr.substring(m+2, m+3).equals("0")){
				day = idStr.substring(m+3, m+4);
			}else{
				day = idStr.substring(m+2, m+4);
			}
			birthday = year+"-"+mouth+"-"+day;
			
			LorviRelLog.logError("birthday="+birthday);
		}
		return birthday;
	}
	
	
	public static boolean checkBirthdayIsValid(String birthday, String idStr){
		// Compares against the unpadded form, so "1990-03-05" fails where "1990-3-5" matches. A
		// null birthday throws.
		return birthday.equals(getBirthdayFromId(idStr));
	}
	
	public static boolean checkPassport(String passport){
		return passport!=null && passport.trim().length()>=3;
	}
	/**
	 * 身故受益人姓名校验，去除首尾空格后至少4个字符
	 * */
	public static boolean checkDieBenef(String userName){
		return userName!=null && userName.trim().length()>=4;
	}
	
	/**
	 * 身故受益人姓名校验，按GBK编码至少4个字节
	 * */
	public static boolean checkDieBenef2(String userName) throws UnsupportedEncodingException{
		// Counts GBK bytes. A Chinese character takes two, so two Chinese characters or four ASCII
		// letters pass.
		return userName!=null && userName.getBytes("gbk").length>=4;
	}
	
	public static boolean checkResidenceBooklet(String residenceBooklet){
		return residenceBooklet!=null && residenceBooklet.trim().length()>=3;
	}
	
	public static boolean  checkGangAoReEntryPermit(String port){
		return port!=null && port.trim().length()>=8;
	}
	
	public static boolean checkOfficerCertificate(String certificate){
		// The trimmed length must be between 10 and 18, both ends included.
		return certificate!=null && certificate.trim().length()>=10 && certificate.trim().length()<=18;
	}
	
	public static boolean checkBirthCertificate(String certificate){
		return certificate!=null && certificate.trim().length()>=3;
	}

	public static boolean checkPhoneAreaNo(String areaNo){
		return areaNo!=null && ( areaNo.trim().length()==3 || areaNo.trim().length()==4 );
	}
	
	public static boolean checkHomePhone(String homePhone){
		return homePhone!=null && ( homePhone.trim().length()==7 || homePhone.trim().length()==8 );
	}
	
	public static boolean check3ChineseDetailAddress(String address){
		return address!=null && address.matches(".*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*");
	}
	
	public static boolean check6ChineseDetailAddress(String str){
		return str!=null && str.matches(".*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*");
	}
	
	public static boolean check2Chinese(String address){
		return address!=null && address.matches(".*[\u4e00-\u9fa5]+.*[\u4e00-\u9fa5]+.*");
	}
	
	public static boolean checkNumber(String content){
		// Needs at least one digit anywhere. "." does not match a line break, so input containing
		// a newline fails.
		return content!=null && content.matches(".*\\d.*" );
	}
	
//---- 证件信息校验结束
}
