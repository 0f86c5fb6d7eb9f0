/*
 * Tracks a 1-based page number and a page size, and derives from them on request the zero-based
 * offset of the page's first row.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

public class PaginatedHelper implements Serializable {

	private static final long serialVersionUID = 1L;
	private int startIndex;
	private int page = 1;
	private int rows;
    public static final int PAGE_SIZE = 15;

	public int getCurrentPage() {
		return this.page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		if (rows > 0) {
			this.rows = rows;
		} else {
			this.rows = PAGE_SIZE;
		}
	}

	private void calculatestartIndex() {
		if (this.page <= 0) {
			this.page = 1;
		}
		// Page 3 with 15 rows gives (3-1)*15 = 30; a page of 0 or less is first reset to 1.
		this.startIndex = (page - 1) * rows;
	}

	public int getStartIndex() {
		calculatestartIndex();
		return this.startIndex;
	}
	
	public int getPageSize() {
		return this.rows;
	}
	
	public int getRows() {
		return this.rows;
	}

}
