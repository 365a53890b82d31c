/*
 * Activity base that places each subclass layout under a shared title bar whose left text finishes
 * the activity, with setters for the right and centre text.
 */
package com.taldavex.myapplication.views.activities.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.taldavex.myapplication.R;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.view.CommonTitleBar;

public abstract class TitleBarActivity extends BaseFragmentActivity {

    public CommonTitleBar titleBar;
    // wraps the layout of the subclass in the title bar container
    @Override
    public View createContentView() {
        ViewGroup root=null;
        // A layout id of 0 yields a null content view; otherwise the subclass layout is inflated
        // into the title container with attach set to true.
        if(getLayoutId()!=0) {
            root = (ViewGroup) getLayoutInflater().inflate(R.layout.mtitle_layout, null);
            initTitleBar(root);
            getLayoutInflater().inflate(getLayoutId(), root, true);
        }
        return root;
    }

    private void initTitleBar(View root) {
        titleBar=(CommonTitleBar)root.findViewById(R.id.titlebar);
        titleBar.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();   }
        });

    }


    /**
     * Empty text leaves the right text untouched. marginRight is in dp and becomes right padding,
     * e.g. 10 becomes dp2px(10) pixels, while 0 gives no padding; color is a resource id and is
     * ignored when 0.
     */
    public void setRightText(String text,int marginRight,int color){
        if (!TextUtils.isEmpty(text)){
            titleBar.getRightTextView().setText(text);
            if (marginRight!=0){
                marginRight=DensityUtils.dp2px(this,marginRight);
            }
            if (color!=0){
                titleBar.getRightTextView().setTextColor(this.getResources().getColor(color));
            }
            titleBar.getRightTextView().setPadding(0,0,marginRight,0);
        }
    }
    public void setCenterTitle(String text){
        if (!TextUtils.isEmpty(text)){
            titleBar.getCenterTextView().setText(text);
        }
    }

    @Override
    public void onLayoutReady() {

    }
}
