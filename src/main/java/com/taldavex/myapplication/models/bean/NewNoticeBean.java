/*
 * Pairs a Notice list with a time string; the getter and setter hand over the same list reference
 * without copying.
 */
package com.taldavex.myapplication.models.bean;

import java.util.List;

/**
 * 公告的包裹类
 * 
 */
public class NewNoticeBean {

	private List<Notice> dataRows;

	private String time;

	public List<Notice> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<Notice> dataRows) {
		this.dataRows = dataRows;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
