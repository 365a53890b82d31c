/*
 * Extends BaseTowOutput with a display switch, a list of BottomIcon entries and an int image flag.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.BottomIcon;

import java.util.List;

public class BottomIconOutput  extends BaseTowOutput{
    /**
     * Defaults to false, so a response that never sets it reads as not displayed.
     */
    private boolean display;
    private List<BottomIcon> configList;
    /**
     * An int code rather than a boolean; it reads 0 when unset.
     */
    private int imgFlag;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public List<BottomIcon> getConfigList() {
        return configList;
    }

    public void setConfigList(List<BottomIcon> configList) {
        this.configList = configList;
    }

    public int getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(int imgFlag) {
        this.imgFlag = imgFlag;
    }
}
