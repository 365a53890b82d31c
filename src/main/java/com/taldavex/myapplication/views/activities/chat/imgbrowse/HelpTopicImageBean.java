/*
 * Serializable holder for an image path and a title, so a list of them can travel as an Intent
 * extra. Neither constructor sets title, so getTitle returns null for beans built here.
 */
package com.taldavex.myapplication.views.activities.chat.imgbrowse;

import java.io.Serializable;

public class HelpTopicImageBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String imagePath;
	private String title;

	public HelpTopicImageBean() {
	}

	public HelpTopicImageBean(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}
}
