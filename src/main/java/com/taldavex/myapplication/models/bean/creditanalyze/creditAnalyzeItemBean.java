package com.taldavex.myapplication.models.bean.creditanalyze;

import java.util.List;

public class creditAnalyzeItemBean {
    private List<creditAnalyzeContentItem> content;
    private String detail;
    private String detailUrl;
    private String iconLevel;
    private String iconMenu;
    private String iconMenuSel;
    private String iconTitle;
    private String level;
    private String levelDesc;
    private String menu;
    private String title;

    public List<creditAnalyzeContentItem> getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getIconLevel() {
        return iconLevel;
    }

    public String getIconMenu() {
        return iconMenu;
    }

    public String getIconMenuSel() {
        return iconMenuSel;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getMenu() {
        return menu;
    }

    public String getTitle() {
        return title;
    }
}
