/*
 * Holds one task record: its code, type and priority, the equipment and client identifiers tied to
 * it, a finish flag, and audit users and dates. Most members are plain getter and setter pairs.
 * The created and updated dates can also be read and written as year-month-day strings. The string
 * setters go through the shared parseDate helper and then the Date setter, and the string getters
 * format the stored Date, so both views reflect one field. The msptaskType reference points to a
 * type object whose own task set is not touched by setMsptaskType.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MspTask extends BaseEntity implements Serializable {

	// Fields    
	public static final String ALIAS_TASK_CODE = "taskCode";
	public static final String ALIAS_CLIENT_NO = "clientNo";
	public static final String ALIAS_TASK_TYPE = "taskType";
	public static final String ALIAS_PRIORITY = "priority";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_EQUIP_TYPE = "equipType";
	public static final String ALIAS_EQUIP_SEQ = "equipSeq";
	public static final String ALIAS_POLICY_NO = "policyNo";


	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	public static final String TABLE_ALIAS = "MspTask";

	private static final long serialVersionUID = -702904073712531199L;
	
    private String taskCode;
    private String taskType;
    private String taskTypeDesc;
    /**
     * Boxed Integer, so an unset priority is null rather than zero; code that unboxes it must
     * handle that case.
     */
    private Integer priority;
    private String createdUser;
    private Date createdDate;
    private String updatedUser;
    private Date updatedDate;
    private String equipType;
    private String equipSeq;
    /**
     * Raw flag kept beside its description text; the two are set separately and nothing here
     * derives one from the other.
     */
    private String finishFlag;
    private String finishFlagDesc;
    private String appClientId;
    private String appClientName;
    private String insClientId;
    private String insClientName;
    
    /**
     * One side of the link with MsptaskType.getMspTasks; setting it here does not add this task to
     * that type's set, so callers keep both sides consistent themselves.
     */
    private MsptaskType msptaskType;
    
    private String taskSource;
    private String taskSourceDesc;
    
    private String mspNo;
    private String applyBarCode;

	/** default constructor */
    public MspTask() {
    }
    
	/** minimal constructor */
    public MspTask(    		  
    		String taskCode) {
        // Sets only the task code; all other fields start null.
        this.taskCode = taskCode;
    }
       
    public void setTaskCode(String value) {
        this.taskCode = value;
    }
    
    public String getTaskCode() {
        return this.taskCode;
    }

    public void setTaskType(String value) {
        this.taskType = value;
    }
    
    public String getTaskTypeDesc() {
		return taskTypeDesc;
	}


	public void setTaskTypeDesc(String taskTypeDesc) {
		this.taskTypeDesc = taskTypeDesc;
	}

    
    
 
	public String getFinishFlagDesc()
	{
		return finishFlagDesc;
	}


	public void setFinishFlagDesc(String finishFlagDesc)
	{
		this.finishFlagDesc = finishFlagDesc;
	}


	public String getTaskType() {
        return this.taskType;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }
    
    public Integer getPriority() {
        return this.priority;
    }

    public void setCreatedUser(String value) {
        this.createdUser = value;
    }
    
    public String getCreatedUser() {
        return this.createdUser;
    }
    
    public String getCreatedDateString() {
    	// A new formatter is built on each call, so no SimpleDateFormat instance, which keeps
    	// mutable state while it formats, is shared between calls or threads; Locale.US keeps the
    	// output independent of the default locale.
    	SimpleDateFormat f = new SimpleDateFormat(FORMAT_CREATED_DATE, Locale.US);
        // A null date yields null instead of throwing; the time of day is dropped, so a
        // createdDate stamped in the afternoon formats as just its day.
        return this.createdDate == null ? null : f.format(this.createdDate);
    }
    
    public void setCreatedDateString(String value) {
    	// Null or empty text clears createdDate; otherwise the text is parsed with the same
    	// pattern the getter uses, so a value from getCreatedDateString comes back as midnight of
    	// that day in the default time zone.
    	setCreatedDate(parseDate(value, FORMAT_CREATED_DATE));
    }
    
    public void setCreatedDate(Date value) {
        this.createdDate = value;
    }
    
    public Date getCreatedDate() {
        return this.createdDate;
    }

    public void setUpdatedUser(String value) {
        this.updatedUser = value;
    }
    
    public String getUpdatedUser() {
        return this.updatedUser;
    }
    
    public String getUpdatedDateString() {
    	SimpleDateFormat f = new SimpleDateFormat(FORMAT_UPDATED_DATE, Locale.US);
        return this.updatedDate == null ? null : f.format(this.updatedDate);
    }
    
    public void setUpdatedDateString(String value) {
    	setUpdatedDate(parseDate(value, FORMAT_UPDATED_DATE));
    }

    /**
     * Returns null for null or empty input. SimpleDateFormat is lenient by default, so an
     * out-of-range month such as 13 rolls into the following year instead of failing, and parse
     * reads only a leading match, so characters after the day are ignored.
     */
    private static Date parseDate(String value, String format) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            // Wraps the checked ParseException in an unchecked IllegalArgumentException, so
            // callers of the string setters need no throws clause; the message carries only the
            // cause, not the rejected text.
            throw new IllegalArgumentException(e);
        }
    }

    public void setUpdatedDate(Date value) {
        this.updatedDate = value;
    }
    
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

	public void setMsptaskType(MsptaskType msptaskType) {
		this.msptaskType = msptaskType;
	}
	
	public MsptaskType getMsptaskType() {
		return msptaskType;
	}
	

	public String getAppClientId()
	{
		return appClientId;
	}

	public void setAppClientId(String appClientId)
	{
		this.appClientId = appClientId;
	}

	public String getInsClientId()
	{
		return insClientId;
	}

	public void setInsClientId(String insClientId)
	{
		this.insClientId = insClientId;
	}

	public String getTaskSource()
	{
		return taskSource;
	}

	public void setTaskSource(String taskSource)
	{
		this.taskSource = taskSource;
	}

	public String getMspNo()
	{
		return mspNo;
	}

	public void setMspNo(String mspNo)
	{
		this.mspNo = mspNo;
	}

	public String getApplyBarCode()
	{
		return applyBarCode;
	}

	public void setApplyBarCode(String applyBarCode)
	{
		this.applyBarCode = applyBarCode;
	}

	public String getFinishFlag()
	{
		return finishFlag;
	}

	public void setFinishFlag(String finishFlag)
	{
		this.finishFlag = finishFlag;
	}

	public void setEquipSeq(String value) {
        this.equipSeq = value;
    }
    
    public String getEquipSeq() {
        return this.equipSeq;
    }

    public void setEquipType(String value) {
        this.equipType = value;
    }
    
    public String getEquipType() {
        return this.equipType;
    }

	

	public String getAppClientName()
	{
		return appClientName;
	}

	public void setAppClientName(String appClientName)
	{
		this.appClientName = appClientName;
	}

	public String getInsClientName()
	{
		return insClientName;
	}

	public void setInsClientName(String insClientName)
	{
		this.insClientName = insClientName;
	}

	public String getTaskSourceDesc()
	{
		return taskSourceDesc;
	}

	public void setTaskSourceDesc(String taskSourceDesc)
	{
		this.taskSourceDesc = taskSourceDesc;
	}
   
    
}
