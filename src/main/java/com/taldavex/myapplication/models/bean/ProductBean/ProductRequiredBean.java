/*
 * Groups a product's required-information list with a uid, a display flag and the settings of an
 * apply button, all held as given. Unlike the sibling beans it is not Serializable.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import java.util.List;

public class ProductRequiredBean {

	/**
	 * Kept as a String rather than a boolean, so callers compare its text.
	 */
	private String isShowPreCal;
	private String uid;
	private ApplyBean applyBtn;
	private List<ProductModelRequired> requiredInfo;

	public String getIsShowPreCal() {
		return isShowPreCal;
	}

	public void setIsShowPreCal(String isShowPreCal) {
		this.isShowPreCal = isShowPreCal;
	}

	public ApplyBean getApplyBtn() {
		return applyBtn;
	}

	public void setApplyBtn(ApplyBean applyBtn) {
		this.applyBtn = applyBtn;
	}

	public List<ProductModelRequired> getRequiredInfo() {
		return requiredInfo;
	}

	public void setRequiredInfo(List<ProductModelRequired> requiredInfo) {
		this.requiredInfo = requiredInfo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * A non-static inner class, so creating one in code needs an enclosing ProductRequiredBean
	 * instance.
	 */
	public class ApplyBean {
		private String text;
		private boolean click;
		private String link;
		private String linkTitle;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public boolean isClick() {
			return click;
		}

		public void setClick(boolean click) {
			this.click = click;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		/**
		 * getTitle and setTitle read and write linkTitle, so property-based tools see a property
		 * named title.
		 */
		public String getTitle() {
			return linkTitle;
		}

		public void setTitle(String title) {
			this.linkTitle = title;
		}
	}
}
