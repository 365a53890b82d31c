/*
 * Adds an isSelected string to the inherited term-list fields so that each term carries its own
 * selection state.
 */
package com.taldavex.myapplication.models.bean.wealthBean;

public class SelectedBean extends SearchConditionBean.DataBean.TermListBean{
    private String  isSelected;
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
