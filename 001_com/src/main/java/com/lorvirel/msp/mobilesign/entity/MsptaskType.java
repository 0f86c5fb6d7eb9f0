/*
 * Describes one task type by its code, description and source, with audit users and dates, and
 * keeps the set of MspTask records of that type. Dates can be read and written as year-month-day
 * strings through parseDate and the Date setters, so the Date fields remain the only stored
 * values. The task set starts empty and is replaced wholesale by setMspTasks.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MsptaskType extends BaseEntity implements Serializable {
	// Fields
	public static final String ALIAS_TASK_TYPE = "taskType";
	public static final String ALIAS_TASK_TYPE_DESC = "taskTypeDesc";
	public static final String ALIAS_TASK_SRC = "taskSrc";
	public static final String ALIAS_CREATED_USER ="createdUser";									
	public static final String ALIAS_CREATED_DATE ="createdDate";									
	public static final String ALIAS_UPDATED_USER ="updatedUser";									
	public static final String ALIAS_UPDATED_DATE ="updatedDate";
	
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	public static final String TABLE_ALIAS = "MsptaskType";
	
	private static final long serialVersionUID = 8865119396110488100L;
	private String taskType;
	private String taskTypeDesc;
	private String taskSrc;
	private String createdUser;
	private Date createdDate;
	private String updatedUser;
	private Date updatedDate;
	/**
	 * Starts as an empty HashSet with initial capacity 0, so getMspTasks on a new object returns
	 * an empty set rather than null until setMspTasks is given something else; the field is a raw
	 * Set, so the generic accessors convert it without checking element types.
	 */
	private Set mspTasks = new HashSet(0);

	/** default constructor */
	public MsptaskType() {
	}

	/** minimal constructor */
	public MsptaskType(String taskType) {
		this.taskType = taskType;
	}

    public void setTaskType(String value) {
        this.taskType = value;
    }
    
    public String getTaskType() {
        return this.taskType;
    }
    
    public void setTaskTypeDesc(String value) {
        this.taskTypeDesc = value;
    }
    
    public String getTaskTypeDesc() {
        return this.taskTypeDesc;
    }
    
    public void setTaskSrc(String value) {
        this.taskSrc = value;
    }
    
    public String getTaskSrc() {
        return this.taskSrc;
    }
   
    
    public void setCreatedUser(String value) {
        this.createdUser = value;
    }
    
    public String getCreatedUser() {
        return this.createdUser;
    }
    
    public void setUpdatedUser(String value) {
        this.updatedUser = value;
    }
    
    public String getUpdatedUser() {
        return this.updatedUser;
    }
    
    public String getCreatedDateString() {
    	// A fresh formatter per call keeps SimpleDateFormat's mutable state out of shared use; a
    	// null date gives null.
    	SimpleDateFormat f = new SimpleDateFormat(FORMAT_CREATED_DATE, Locale.US);
        return this.createdDate == null ? null : f.format(this.createdDate);
    }
    
    public void setCreatedDateString(String value) {
    	setCreatedDate(parseDate(value, FORMAT_CREATED_DATE));
    }
    
    public void setCreatedDate(Date value) {
        this.createdDate = value;
    }
    
    public Date getCreatedDate() {
        return this.createdDate;
    }
    
    public String getUpdatedDateString() {
    	SimpleDateFormat f = new SimpleDateFormat(FORMAT_UPDATED_DATE, Locale.US);
        return this.updatedDate == null ? null : f.format(this.updatedDate);
    }
    
    public void setUpdatedDateString(String value) {
    	setUpdatedDate(parseDate(value, FORMAT_UPDATED_DATE));
    }

    /**
     * Null or empty text gives null; otherwise parsing is lenient, so out-of-range fields roll
     * over and text after a matched date is ignored.
     */
    private static Date parseDate(String value, String format) {
    	if (value == null || value.length() == 0) {
    		return null;
    	}
    	try {
    		return new SimpleDateFormat(format, Locale.US).parse(value);
    	} catch (ParseException e) {
    		// Unlike the wrapper in MspTask, this passes the rejected text as the exception
    		// message, so it shows up in the stack trace.
    		throw new IllegalArgumentException(value, e);
    	}
    }

    public void setUpdatedDate(Date value) {
        this.updatedDate = value;
    }
    
    public Date getUpdatedDate() {
        return this.updatedDate;
    }
	
	public void setMspTasks(Set<MspTask> mspTask) {
		// Stores the caller's set itself, not a copy, so later changes to that set show through
		// getMspTasks and the reverse.
		this.mspTasks = mspTask;
	}
	
	public Set<MspTask> getMspTasks() {
		return this.mspTasks;
	}
    

}
