/*
 * Holds paging counts, one BbsInfo, a list of EhemReplyOneList, int markers and time values on top
 * of BaseTowOutput; all members are plain stored fields.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.BbsInfo;
import com.taldavex.myapplication.models.bean.EhemReplyOneList;

import java.util.List;

public class EhemDetailOutput extends BaseTowOutput {

	private int allNum;
	private int allPage;
	/**
	 * This class keeps its own errorCode and overrides getErrorCode and setErrorCode to use it, so
	 * the inherited versions are never run on instances of this class, and any error code kept by
	 * the superclass is bypassed.
	 */
	private String errorCode;

	private BbsInfo bbsInfo;

	private int hasCollect;

	private int hasGood;

	private List<EhemReplyOneList> array;

	/**
	 * An int holds at most 2147483647, so any larger number given for timeStamp would not fit.
	 */
	private int timeStamp;

	private String timeMsg;

	public int getAllNum() {
		return allNum;
	}

	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}

	public int getAllPage() {
		return allPage;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	@Override
	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public BbsInfo getBbsInfo() {
		return bbsInfo;
	}

	public void setBbsInfo(BbsInfo bbsInfo) {
		this.bbsInfo = bbsInfo;
	}

	public int getHasCollect() {
		return hasCollect;
	}

	public void setHasCollect(int hasCollect) {
		this.hasCollect = hasCollect;
	}

	public int getHasGood() {
		return hasGood;
	}

	public void setHasGood(int hasGood) {
		this.hasGood = hasGood;
	}

	public List<EhemReplyOneList> getArray() {
		return array;
	}

	public void setArray(List<EhemReplyOneList> array) {
		this.array = array;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTimeMsg() {
		return timeMsg;
	}

	public void setTimeMsg(String timeMsg) {
		this.timeMsg = timeMsg;
	}
}
