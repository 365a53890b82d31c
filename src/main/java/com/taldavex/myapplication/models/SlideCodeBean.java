/*
 * Holds three strings, original, slide and imgId, each with a getter and setter and null until
 * set.
 */
package com.taldavex.myapplication.models;

public class SlideCodeBean{
	private String original;
	private String slide;
	private String imgId;
	public void setOriginal(String original) {
		this.original = original;
	}

	public void setSlide(String slide) {
		this.slide = slide;
	}

	public String getOriginal() {
		return original;
	}

	public String getSlide() {
		return slide;
	}
	public String getImgId() {
		return imgId;
	}
	public void setImgId(String imgId) {
		this.imgId = imgId;
	}
	
}
