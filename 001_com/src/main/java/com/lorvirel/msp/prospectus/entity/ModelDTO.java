/*
 * A serializable row holding one additional-premium entry: start year, end year, year and amount,
 * all kept as unparsed strings. Accessors copy values straight through with no checks, and each
 * field is null until it is set.
 */
package com.lorvirel.msp.prospectus.entity;

public class ModelDTO implements java.io.Serializable{
	private String addStartYear;
	private String addEndYear;
	private String addYear;
	private String addPrem;//追加交保费

	public String getAddStartYear() {
		return addStartYear;
	}

	public void setAddStartYear(String addStartYear) {
		this.addStartYear = addStartYear;
	}

	public String getAddEndYear() {
		return addEndYear;
	}

	public void setAddEndYear(String addEndYear) {
		this.addEndYear = addEndYear;
	}

	public String getAddYear() {
		return addYear;
	}

	public void setAddYear(String addYear) {
		this.addYear = addYear;
	}

	public String getAddPrem() {
		return addPrem;
	}

	public void setAddPrem(String addPrem) {
		this.addPrem = addPrem;
	}
}
