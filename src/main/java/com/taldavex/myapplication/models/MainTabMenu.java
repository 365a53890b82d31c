/*
 * Holds a tab menu setup: a gifSwitch flag and a list of MenuListBean entries. Each entry carries
 * icon, gif and color strings for a normal state and a selected or clicked state. Every accessor
 * reads or writes its field directly, and nothing is derived.
 */
package com.taldavex.myapplication.models;

import java.util.List;

public class MainTabMenu {

    /**
     * Reads as false when never set.
     */
    private boolean gifSwitch;
    /**
     * Null until setMenuList is called; the getter returns the stored reference, not a copy.
     */
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public boolean isGifSwitch() {
        return gifSwitch;
    }

    public void setGifSwitch(boolean gifSwitch) {
        this.gifSwitch = gifSwitch;
    }

    public static class MenuListBean {

        private String pic;
        private String name;
        private String gif;
        /**
         * The underscore is kept in the accessor names (getGif_click), so bean property names
         * include it too.
         */
        private String gif_click;
        private String color;
        /**
         * color and color_selected are independent; neither falls back to the other when one is
         * null.
         */
        private String color_selected;
        private String pic_selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public String getGif_click() {
            return gif_click;
        }

        public void setGif_click(String gif_click) {
            this.gif_click = gif_click;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor_selected() {
            return color_selected;
        }

        public void setColor_selected(String color_selected) {
            this.color_selected = color_selected;
        }

        public String getPic_selected() {
            return pic_selected;
        }

        public void setPic_selected(String pic_selected) {
            this.pic_selected = pic_selected;
        }
    }
}
