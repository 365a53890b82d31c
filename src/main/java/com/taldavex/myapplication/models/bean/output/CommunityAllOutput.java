/*
 * Extends BaseTowOutput with one community page: adverts, pinned and regular share lists, topic
 * and today counts, the total page count and a row list of CommunityMsg. It also keeps its own
 * errorCode and an int timeStamp.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.models.bean.CommunityMsg;

import java.util.List;

public class CommunityAllOutput extends BaseTowOutput {

	private List<Advert> advertList;
	private List<CommunityList> topBbsList;
	private List<CommunityList> bbsList;//分享列表
	private int allNum;//帖子话题
	private int todayNum;//今日新增
	/**
	 * A caller paging through rows can compare the current page with this total; it reads 0 if the
	 * response left it out.
	 */
	private int allPage;//一共多少页
	private List<CommunityMsg> dataRows;
	/**
	 * Stored as int, so it holds values only up to Integer.MAX_VALUE.
	 */
	private int timeStamp;
	private String errorCode;


	public  List<Advert> getAdvertList() {
		return advertList;
	}

	public void setAdvertList( List<Advert> advertList) {
		this.advertList = advertList;
	}

	public List<CommunityList>  getTopBbsList() {
		return topBbsList;
	}

	public void setTopBbsList( List<CommunityList> topBbsList) {
		this.topBbsList = topBbsList;
	}

	public List<CommunityList> getBbsList() {
		return bbsList;
	}

	public void setBbsList(List<CommunityList> bbsList) {
		this.bbsList = bbsList;
	}

	public int getAllNum() {
		return allNum;
	}

	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}

	public int getTodayNum() {
		return todayNum;
	}

	public void setTodayNum(int todayNum) {
		this.todayNum = todayNum;
	}

	public int getAllPage() {
		return allPage;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	public List<CommunityMsg> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<CommunityMsg> dataRows) {
		this.dataRows = dataRows;
	}

	/**
	 * Both overrides use this class's own errorCode field, so even a caller holding a
	 * BaseTowOutput reference reads and writes this field.
	 */
	@Override
	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}
}
