/*
 * Extends BaseResultOutput, unlike the other output classes shown, which all extend BaseTowOutput,
 * and holds one nested KeyOnlineBO. That object pairs a label text and a tip text for each of four
 * items (accumulation, credit, phone and social), plus a control boolean.
 */
package com.taldavex.myapplication.models.bean.output;

public class GetByCodeOutput extends BaseResultOutput {

	/**
	 * Null until setKeyOnlineBO runs, so readers must handle a missing object.
	 */
	private KeyOnlineBO keyOnlineBO;

	public KeyOnlineBO getKeyOnlineBO() {
		return keyOnlineBO;
	}

	public void setKeyOnlineBO(KeyOnlineBO keyOnlineBO) {
		this.keyOnlineBO = keyOnlineBO;
	}

	/**
	 * A static nested class, so it can be created without an outer GetByCodeOutput, unlike an
	 * inner class.
	 */
	public static class KeyOnlineBO {
		/**
		 * accumulationText : 公积金 accumulationTips : 认证成功
		 * control : true creditText : 央行征信 creditTips : 认证成功 phoneText :
		 * 手机运营商 phoneTips : 认证成功 socialText : 社保 socialTips : 认证成功
		 */

		private String accumulationText;
		private String accumulationTips;
		/**
		 * Defaults to false when the source leaves it out; the sample above shows it true.
		 */
		private boolean control;
		private String creditText;
		private String creditTips;
		private String phoneText;
		private String phoneTips;
		private String socialText;
		private String socialTips;

		/**
		 * Each Text and Tips pair is read separately; nothing here keeps the two fields of a pair
		 * in step.
		 */
		public String getAccumulationText() {
			return accumulationText;
		}

		public void setAccumulationText(String accumulationText) {
			this.accumulationText = accumulationText;
		}

		public String getAccumulationTips() {
			return accumulationTips;
		}

		public void setAccumulationTips(String accumulationTips) {
			this.accumulationTips = accumulationTips;
		}

		public boolean isControl() {
			return control;
		}

		public void setControl(boolean control) {
			this.control = control;
		}

		public String getCreditText() {
			return creditText;
		}

		public void setCreditText(String creditText) {
			this.creditText = creditText;
		}

		public String getCreditTips() {
			return creditTips;
		}

		public void setCreditTips(String creditTips) {
			this.creditTips = creditTips;
		}

		public String getPhoneText() {
			return phoneText;
		}

		public void setPhoneText(String phoneText) {
			this.phoneText = phoneText;
		}

		public String getPhoneTips() {
			return phoneTips;
		}

		public void setPhoneTips(String phoneTips) {
			this.phoneTips = phoneTips;
		}

		public String getSocialText() {
			return socialText;
		}

		public void setSocialText(String socialText) {
			this.socialText = socialText;
		}

		public String getSocialTips() {
			return socialTips;
		}

		public void setSocialTips(String socialTips) {
			this.socialTips = socialTips;
		}
	}
}
