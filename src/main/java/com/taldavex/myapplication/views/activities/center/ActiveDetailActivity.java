/*
 * Shows one notice's title, start time and brief text, all taken from the launching intent's
 * extras, under a fixed header, and closes the screen on the back control.
 */
package com.taldavex.myapplication.views.activities.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

/**
 * 通知详情页面
 */

public class ActiveDetailActivity extends BaseActivity {
    private TextView headerTitle;
    private TextView messageTitleView;
    private TextView messageTimeView;
    private TextView messageContentView;

    private TextView backButton;

    private String title;
    private String brief;
    private String startTime;

    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_active;
    }

    @Override
    protected void initViews() {
        // Launchers must put the title, brief and starttime string extras; an intent with no
        // extras gives null here, and the next line throws.
        extras = getIntent().getExtras();
        title = extras.getString("title");
        brief = extras.getString("brief");
        startTime = extras.getString("starttime");
        // findViews must assign the views before bindData and setBackListener use them, or those
        // calls hit null fields.
        findViews();
        bindData();
        setBackListener();
    }

    private void setBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViews() {
        headerTitle = (TextView) findViewById(R.id.center);

        backButton = (TextView) findViewById(R.id.back);

        messageTitleView = (TextView) findViewById(R.id.tv_message_title);
        messageTimeView = (TextView) findViewById(R.id.tv_message_time);
        messageContentView = (TextView) findViewById(R.id.tv_message_content);
    }

    private void bindData() {
        headerTitle.setText("通知");

        messageTitleView.setText(title);
        // The brief goes to the content view and the start time to the time view; a missing extra
        // shows as empty text.
        messageTimeView.setText(startTime);
        messageContentView.setText(brief);
    }
}
