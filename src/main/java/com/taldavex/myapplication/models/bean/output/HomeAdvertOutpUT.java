/*
 * Wraps one HomeAdvert in the field content rather than data; getContent returns null until
 * setContent stores one.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.HomeAdvert;

public class HomeAdvertOutpUT extends BaseTowOutput {

	private HomeAdvert content;

	public HomeAdvert getContent() {
		return content;
	}

	public void setContent(HomeAdvert content) {
		this.content = content;
	}

}
