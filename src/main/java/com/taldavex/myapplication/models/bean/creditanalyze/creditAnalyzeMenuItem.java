/*
 * Describes one entry of a credit-analysis menu: a label plus two icon strings, stored as given.
 */
package com.taldavex.myapplication.models.bean.creditanalyze;

public class creditAnalyzeMenuItem {

    /**
     * iconMenu : "url": <身份验证按钮未点击前图标>,
     * iconMenuSel : "urlSel": <身份验证按钮点击后图标>,
     * menu : 身份验证
     */

    private String iconMenu;
    private String iconMenuSel;
    private String menu;

    /**
     * Takes iconMenu, iconMenuSel and menu in that order; all three are Strings, so swapped
     * arguments compile unnoticed. The no-arg form below leaves every field null.
     */
    public creditAnalyzeMenuItem(String iconMenu, String iconMenuSel, String menu) {
        this.iconMenu = iconMenu;
        this.iconMenuSel = iconMenuSel;
        this.menu = menu;
    }

    public creditAnalyzeMenuItem() {
    }

    public String getIconMenu() {
        return iconMenu;
    }

    public void setIconMenu(String iconMenu) {
        this.iconMenu = iconMenu;
    }

    public String getIconMenuSel() {
        return iconMenuSel;
    }

    public void setIconMenuSel(String iconMenuSel) {
        this.iconMenuSel = iconMenuSel;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}
