/*
 * Mutable data holder for an advert: an image location split into domain and path, a target link
 * with its URL type, a platform name, a show-detail flag, and share title, content, image and
 * link. Each accessor only stores or returns its field, with no checks, so unset strings read null
 * and the flag reads false.
 */
package com.taldavex.myapplication.models;

public class OpenAdvert {
	private String identification;
	/**
	 * Kept apart from imgPath; the class never joins the two, so a caller builds any full image
	 * address itself.
	 */
	private String imgDomain;
	private String imgPath;
	/**
	 * The getter is isShowDetail() and the setter is setShowDetail(), so accessor-based mappers
	 * see a property named showDetail, while field-based mappers see isShowDetail.
	 */
	private boolean isShowDetail;

	private String link;
	private String platformName;

	private String shareContent;
	private String shareImg;
	private String shareLink;
	private String shareTitle;
	private String urltype;
	
	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	public String getImgDomain() {
		return imgDomain;
	}
	public void setImgDomain(String imgDomain) {
		this.imgDomain = imgDomain;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public boolean isShowDetail() {
		return isShowDetail;
	}
	public void setShowDetail(boolean isShowDetail) {
		this.isShowDetail = isShowDetail;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getPlatformName() {
		return platformName;
	}
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareImg() {
		return shareImg;
	}
	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}
	public String getShareLink() {
		return shareLink;
	}
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getUrltype() {
		return urltype;
	}
	public void setUrltype(String urltype) {
		this.urltype = urltype;
	}
	
}
