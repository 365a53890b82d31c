/*
 * Bundles six independently settable objects: the selected product, advertising, lexicon, card
 * message, tool advert and bottom advert parts. Every field starts null and each setter just
 * replaces its reference, so a consumer has to handle any part being absent.
 */
package com.taldavex.myapplication.models.bean.homebean;

public class HomeHalfPartBOBean {
	
	private ProductBOBean productBO; // 当前选中产品

	private AdvertisingBOBean advertisingBO;

	private LexiconBOBean lexiconBO;// 词库BO


	private CardMsgBOBean cardMsgBO;

	private AdveToolBOBean adveToolBO;

	private AdveBottomBOBean adveBottomBO;


	public ProductBOBean getProductBO() {
		return productBO;
	}

	/**
	 * Replaces the reference without copying, so later changes to the passed ProductBOBean show
	 * through this holder.
	 */
	public void setProductBO(ProductBOBean productBO) {
		this.productBO = productBO;
	}

	public AdvertisingBOBean getAdvertisingBO() {
		return advertisingBO;
	}

	public void setAdvertisingBO(AdvertisingBOBean advertisingBO) {
		this.advertisingBO = advertisingBO;
	}

	public LexiconBOBean getLexiconBO() {
		return lexiconBO;
	}

	public void setLexiconBO(LexiconBOBean lexiconBO) {
		this.lexiconBO = lexiconBO;
	}

	public CardMsgBOBean getCardMsgBO() {
		return cardMsgBO;
	}

	public void setCardMsgBO(CardMsgBOBean cardMsgBO) {
		this.cardMsgBO = cardMsgBO;
	}

	public AdveToolBOBean getAdveToolBO() {
		return adveToolBO;
	}

	public void setAdveToolBO(AdveToolBOBean adveToolBO) {
		this.adveToolBO = adveToolBO;
	}

	public AdveBottomBOBean getAdveBottomBO() {
		return adveBottomBO;
	}

	public void setAdveBottomBO(AdveBottomBOBean adveBottomBO) {
		this.adveBottomBO = adveBottomBO;
	}
}
