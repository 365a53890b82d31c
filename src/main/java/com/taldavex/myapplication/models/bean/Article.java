package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class Article implements Serializable {
    private String catalogID;
    private String commnentCount;
    private String content;
    private String createTime;
    private int id;
    private String picture;
    private int praise;
    private String readerCount;
    private String title;
    private boolean hadFavorite;
    private boolean hadGoodNews;

    public String getCatalogID() {
        return catalogID;
    }

    public String getCommnentCount() {
        return commnentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getReaderCount() {
        return readerCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHadFavorite() {
        return hadFavorite;
    }

    public void setHadFavorite(boolean hadFavorite) {
        this.hadFavorite = hadFavorite;
    }

    public boolean isHadGoodNews() {
        return hadGoodNews;
    }
}
