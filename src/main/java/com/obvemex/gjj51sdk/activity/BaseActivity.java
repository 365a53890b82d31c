package com.obvemex.gjj51sdk.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvemex.gjj51sdk.utils.MResource;

/**
 * 51公积金 SDK 页面基类：页面内容外包一层标题栏（返回、标题、刷新、关闭）和加载进度条 pb。
 * 返回按钮走 back_to_before，关闭走 goto_next，刷新走 reload；标题跟随 setTitle。
 */
public abstract class BaseActivity extends Activity {

    protected ProgressBar pb;
    private View titleBar;
    private View backBar;
    private TextView titleView;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        View frame = getLayoutInflater().inflate(res("layout", "gjj_activity_base"), null);
        titleBar = frame.findViewById(res("id", "gjj_title_bar"));
        backBar = frame.findViewById(res("id", "gjj_back"));
        titleView = (TextView) frame.findViewById(res("id", "gjj_title"));
        pb = (ProgressBar) frame.findViewById(res("id", "gjj_progress"));
        ((ViewGroup) frame.findViewById(res("id", "gjj_content"))).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView.setText(getTitle());
        backBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_to_before();
            }
        });
        frame.findViewById(res("id", "gjj_refresh")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        frame.findViewById(res("id", "gjj_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_next();
            }
        });
        super.setContentView(frame);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** 显示或隐藏返回按钮（默认隐藏）。 */
    protected void setBackBar(boolean show) {
        backBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 显示或隐藏整个标题栏。 */
    protected void setTitleShow(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void back_to_before() {
        finish();
    }

    protected void goto_next() {
        finish();
    }

    protected void reload() {
    }

    private int res(String type, String name) {
        return MResource.getIdByName(this, type, name);
    }
}
