/*
 * Extends BaseTowOutput with a list of Advert items in content; the getter returns the stored list
 * itself.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Advert;

import java.util.List;

public class AdvertOutput extends BaseTowOutput {

	private List<Advert> content;

	public List<Advert> getContent() {
		return content;
	}

	public void setContent(List<Advert> content) {
		this.content = content;
	}
}
