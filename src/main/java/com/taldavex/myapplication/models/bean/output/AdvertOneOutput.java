/*
 * Extends BaseTowOutput with one Advert held in content, null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Advert;

public class AdvertOneOutput extends BaseTowOutput {

	private Advert content;

	public Advert getContent() {
		return content;
	}

	public void setContent(Advert content) {
		this.content = content;
	}
}
