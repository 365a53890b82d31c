/*
 * Extends BaseTowOutput with one Article stored under the name news, null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Article;

public class ArticleOutput extends BaseTowOutput {
	
	private Article news;

	public Article getNews() {
		return news;
	}

	public void setNews(Article news) {
		this.news = news;
	}
}
