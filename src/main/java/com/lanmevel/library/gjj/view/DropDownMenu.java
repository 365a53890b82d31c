/*
 * Implements a filter-style drop-down menu as a vertical layout: a horizontal tab strip on top, a
 * thin underline, then a content area, styled from XML attributes with built-in defaults. Tabs are
 * read from even positions of the tab strip, and the tab at position i is paired with child i/2 of
 * the menu container. selectedIndex holds the strip position of the open tab, or -1 when closed.
 * Tab clicks arrive through onTabClick, which opens, switches or closes the menu and swaps arrow
 * icons, while closeMenu hides the menu and mask with exit animations.
 */
package com.lanmevel.library.gjj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevel.library.R;

public class DropDownMenu extends LinearLayout {

    private Context context;

    /**
     * Strip position of the open tab, not its menu index, or -1 when no menu is shown; every open,
     * switch and close updates it.
     */
    private int selectedIndex = -1;

    private LinearLayout tabContainer;
    private FrameLayout menuContainer;
    private View maskView;
    private FrameLayout contentContainer;

    /**
     * Colors are ARGB ints; these initial values serve as the fallbacks when the corresponding XML
     * attributes are absent.
     */
    private int dividerColor = 0XFFFFFFFF;
    private int textSelectedColor = 0XFF890C85;
    private int textUnselectedColor = 0XFF111111;
    private int maskColor = 0X88888888;
    /**
     * Used as the fallback for getDimensionPixelSize, so the 14 is taken as raw pixels rather than
     * sp.
     */
    private int menuTextSize = 14;
    private float menuHeightPercent = 0.5f;

    /**
     * Drawable resource ids for the arrow on the open tab and on closed tabs; they stay 0 unless
     * the attributes supply them.
     */
    private int menuSelectedIcon;
    private int menuUnselectedIcon;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Reads the attributes, then adds the tab strip at index 0, the underline at 1 and the content
     * container at 2, which fixes their vertical order.
     */
    public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        this.context = context;


        setOrientation(LinearLayout.VERTICAL);

        //为DropDownMenu添加自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // The default has alpha 0, so the underline takes up its height but stays invisible unless
        // an attribute sets a color.
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0x00FFFFFF);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        int menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, menuUnselectedIcon);
        menuHeightPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightPercent);

        // The TypedArray has to be recycled once every value is read, so all attribute reads must
        // come before this line.
        a.recycle();

        //init tabMenuView and underline
        tabContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(HORIZONTAL);
        tabContainer.setBackgroundColor(menuBackgroundColor);
        tabContainer.setLayoutParams(params);
        addView(tabContainer, 0);

        View underLine = new View(getContext());

        // dpToPx(1) gives 1 px at density 1.0 and 3 px at density 3.0 after rounding.
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));

        underLine.setBackgroundColor(underlineColor);

        addView(underLine, 1);

        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);
    }

    /**
     * 更改tab显示
     * @param tabText 需要显示的文字
     */
    public void setTabText(String tabText){
        // Does nothing while the menu is closed; otherwise the text is parsed as HTML, so markup
        // in tabText is rendered and literal characters such as < must be escaped.
        if(selectedIndex!=-1) {
            LinearLayout tab = (LinearLayout) tabContainer.getChildAt(selectedIndex);
            // The title is taken as the first child of the tab layout, the same view onTabClick
            // matches against.
            TextView titleTv = (TextView) tab.getChildAt(0);
            titleTv.setText(Html.fromHtml(tabText));
        }
    }

    /**
     * @param tabClickable 设置tab是否可点击
     */

    public void setTabClickable(boolean tabClickable) {
        // Steps by two so only even positions, the tabs, are changed; clickability is set on the
        // tab layout itself, not on its title view.
        for(int i=0;i<tabContainer.getChildCount();i+=2) {
            View tab = tabContainer.getChildAt(i);
            tab.setClickable(tabClickable);
        }
    }

    /**
     * 关闭menu
     */
    public void closeMenu() {
        // When the menu is already closed the call does nothing, so repeated calls have no further
        // effect.
        if (selectedIndex != -1) {
            LinearLayout tab = (LinearLayout) tabContainer.getChildAt(selectedIndex);
            TextView titleTv = (TextView) tab.getChildAt(0);

            titleTv.setTextColor(textUnselectedColor);

            Drawable arrow = getResources().getDrawable(menuUnselectedIcon);

            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

            // The menu child that was showing keeps its own visibility here; onTabClick hides the
            // non-selected children on the next open.
            menuContainer.setVisibility(GONE);
            menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // Resetting to -1 marks the menu closed, so the next tab click takes the opening path
            // with entry animations.
            selectedIndex = -1;
        }
    }

    /**
     * Package-private entry point used by TabClickListener, matching tabClicked against the first
     * child of each tab. With tabs at positions 0 and 2: clicking tab 2 while closed plays the
     * entry animations, hides menu child 0, shows child 1 and sets selectedIndex to 2; clicking
     * tab 0 then switches to child 0 without replaying animations; clicking the open tab again
     * calls closeMenu.
     */
    void onTabClick(View tabClicked) {
        System.out.println(selectedIndex);
        for (int i = 0; i < tabContainer.getChildCount(); i+=2) {
            LinearLayout tab = (LinearLayout) tabContainer.getChildAt(i);
            if (tabClicked == tab.getChildAt(0)) {
                // Clicking the tab that is already open closes the menu.
                if (selectedIndex == i) {
                    closeMenu();
                } else {
                    // Entry animations play only when opening from the closed state; switching
                    // between tabs swaps content without replaying them.
                    if (selectedIndex == -1) {
                        menuContainer.setVisibility(VISIBLE);
                        menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));

                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                    }

                    //set Visible
                    menuContainer.getChildAt(i/2).setVisibility(VISIBLE);

                    // Stores the strip position i rather than i/2, because closeMenu and
                    // setTabText look the tab up in the strip by this value.
                    selectedIndex = i;

                    LinearLayout t = (LinearLayout) tabContainer.getChildAt(selectedIndex);
                    TextView titleTv = (TextView) t.getChildAt(0);

                    Drawable arrow = getResources().getDrawable(menuSelectedIcon);
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                }
            } else {
                //关闭其他item
                LinearLayout t = (LinearLayout) tabContainer.getChildAt(i);
                TextView titleTv = (TextView) t.getChildAt(0);
                Drawable arrow = getResources().getDrawable(menuUnselectedIcon);
                titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                menuContainer.getChildAt(i/2).setVisibility(GONE);
            }
        }
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 1.5 dp at density
        // 1.5 gives 2.25, which becomes 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

}
