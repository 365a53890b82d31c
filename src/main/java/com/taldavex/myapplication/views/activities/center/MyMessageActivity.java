/*
 * Two-page message screen backed by a ViewPager over a notice fragment and an activity fragment,
 * with a badge for each and a mark-all-read action. On entry it loads the ids this user has
 * already read from two local SQLite tables into readNoticeIds and readEventIds, and records each
 * list's size as a mark. Ids appended after a mark count as newly read: selecting the second page
 * or marking all read moves ids from the activity fragment's newEventIds, and the notice task adds
 * unread notices. finish writes only the ids past each mark back to the tables and lowers the
 * application's unread count by that number.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.Notice;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.creditloan.adapter.CreditAnalycesAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {
    private TextView backView;
    private TextView titleView;
    private TextView messageTab;
    private TextView activeTab;
    private View messageIndicator;
    private View activeIndicator;
    private TextView markAllReadView;

    private List<Fragment> fragments;
    private FragmentMyInfomation infoFragment;
    private FragmentMyActive activeFragment;
    private ViewPager viewPager;
    public BadgeView noticeBadge;
    public BadgeView eventBadge;
    private RelativeLayout noticeLayout;
    private RelativeLayout eventsLayout;

    private ZXApplication app;
    private DatabaseHelper dbHelper;
    /**
     * Ids loaded from the notice table come first; ids read during this visit are appended after
     * index noticeCountBefore.
     */
    public List<String> readNoticeIds = new ArrayList<>();
    private int noticeCountBefore = 0;          //内部已读状态的个数

    /**
     * Same layout as readNoticeIds: stored event ids first, then ids read during this visit after
     * index eventCountBefore.
     */
    public List<String> readEventIds = new ArrayList<>();
    private int eventCountBefore = 0;                //内部已读状态的个数
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_center_message;
    }

    @Override
    protected void initViews() {
        dbHelper = new DatabaseHelper(this);
        app = (ZXApplication) getApplication();
        fragments = new ArrayList<>();
        // context must be set before the record loads, because they use it to get the user id.
        context = this;

        //第一次进入事先读取历史记录
        loadNoticeRecords();
        loadEventRecords();

        // The views must be found before initTabs and setListeners, which both use them.
        findViews();
        initTabs();
        setListeners();
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.pager_my_message);
        backView = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        messageTab = (TextView) findViewById(R.id.tv_message);
        activeTab = (TextView) findViewById(R.id.tv_active);
        messageIndicator = findViewById(R.id.v_message);
        activeIndicator = findViewById(R.id.v_active);
        eventBadge = (BadgeView) findViewById(R.id.badger_event);
        noticeBadge = (BadgeView) findViewById(R.id.badger_notice);
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
        eventsLayout = (RelativeLayout) findViewById(R.id.rl_events);
        markAllReadView = (TextView) findViewById(R.id.goNext);
    }

    private void initTabs() {
        eventBadge.setVisibility(View.GONE);
        noticeBadge.setVisibility(View.GONE);
        titleView.setText("我的消息");
        markAllReadView.setText("全部已读");

        // The add order fixes the page indices: 0 is the notice fragment and 1 is the activity
        // fragment. selectTab and the layout click handlers depend on these indices.
        activeFragment = new FragmentMyActive();
        infoFragment = new FragmentMyInfomation();
        fragments.add(infoFragment);
        fragments.add(activeFragment);
        viewPager.setAdapter(new CreditAnalycesAdapter(
                getSupportFragmentManager(), fragments));
        //根据消息推送进行定向跳转
        if (!getIntent().getBooleanExtra("isactivity", false)) {
            // Without the isactivity extra, the default false opens page 0.
            selectTab(0);
            viewPager.setCurrentItem(0);
        } else {
            selectTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    private void setListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps the tab highlight in step with swipes; reaching page 1 this way also clears the
        // event badge through selectTab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //进入动态页面，移除红点
        eventsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                selectTab(1);
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                selectTab(0);
            }
        });
        markAllReadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Events count as read only while their badge is showing. newEventIds is cleared
                // after copying so the same ids are not appended twice.
                if (eventBadge.getVisibility() == View.VISIBLE) {
                    eventBadge.setVisibility(View.GONE);
                    if (activeFragment.newEventIds.size() != 0) {
                        readEventIds.addAll(activeFragment.newEventIds);
                        activeFragment.newEventIds.clear();
                    }
                }
                if (noticeBadge.getVisibility() == View.VISIBLE) {
                    // Notices are marked through the task, which flags the fragment's items as
                    // well as recording their ids.
                    new setNoticeReadAll().execute();
                }
            }
        });
    }

    private void selectTab(int position) {
        // Any position other than 0 or 1 changes nothing.
        switch (position) {
            case 0:
                messageTab.setSelected(true);
                activeTab.setSelected(false);
                messageIndicator.setBackgroundColor(getResources().getColor(R.color.main_blue));
                activeIndicator.setBackgroundColor(getResources().getColor(R.color.home_cut_off));
                break;
            case 1:
                messageTab.setSelected(false);
                activeTab.setSelected(true);
                messageIndicator.setBackgroundColor(getResources().getColor(R.color.home_cut_off));
                activeIndicator.setBackgroundColor(getResources().getColor(R.color.main_blue));
                //如果badge处于显示状态，就关闭badge并更新未读动态的个数
                if (eventBadge.getVisibility() == View.VISIBLE) {
                    eventBadge.setVisibility(View.GONE);
                    if (activeFragment.newEventIds.size() != 0) {
                        readEventIds.addAll(activeFragment.newEventIds);
                        activeFragment.newEventIds.clear();
                    }
                }
                break;
        }
    }

    private void loadNoticeRecords() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Creating the table if it is missing lets the first run's query return no rows instead of
        // failing; loadEventRecords does the same for events.
        db.execSQL("CREATE TABLE IF NOT EXISTS notice (ID integer primary key autoincrement, userId varchar(40),messageId varchar(40))");
        String query = "select messageId from notice where userId = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(Utility.getUserInfo(context).getUserId())});
        while (c.moveToNext()) {
            String id = c.getString(0);
            readNoticeIds.add(id);
        }
        // This mark separates stored ids from new ones; saveRecords inserts only the entries after
        // it, so ids are not stored twice.
        noticeCountBefore = readNoticeIds.size();
        c.close();
        db.close();
    }

    private void loadEventRecords() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS events (ID integer primary key autoincrement, userId varchar(40),eventId varchar(40))");
        String query = "select eventId from events where userId = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(Utility.getUserInfo(context).getUserId())});
        while (c.moveToNext()) {
            String id = c.getString(0);
            readEventIds.add(id);
        }
        eventCountBefore = readEventIds.size();
        c.close();
        db.close();
    }

    @Override
    public void finish() {
        // Records are saved on every finish call, including the one from the back view.
        super.finish();
        saveRecords();
    }

    private void saveRecords() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //根据本地的未读消息数量刷新平台的未读标记数量
        int originalUnreadCount = app.getUnreadCount();
        int readNoticeCount = readNoticeIds.size() - noticeCountBefore;
        int readEventCount = readEventIds.size() - eventCountBefore;
        app.setUnreadCount(originalUnreadCount - readNoticeCount - readEventCount);
        //将读过的公告id都存入数据库
        for (int i = noticeCountBefore; i < readNoticeIds.size(); i++) {
            String id = readNoticeIds.get(i);
            db.execSQL("insert into notice(userId,messageId) values(?,?)",
                    new Object[]{Utility.getUserInfo(context).getUserId(), id});
        }
        //将读过的动态id都存入数据库
        for (int i = eventCountBefore; i < readEventIds.size(); i++) {
            String id = readEventIds.get(i);
            db.execSQL("insert into events(userId,eventId) values(?,?)",
                    new Object[]{Utility.getUserInfo(context).getUserId(), id});
        }

        // The notice list is cleared and both counts move to the end of their lists.
        readNoticeIds.clear();
        noticeCountBefore = readNoticeIds.size();
        eventCountBefore = readEventIds.size();
        db.close();
    }

    /**
     * All the work happens in onPreExecute and onPostExecute, which AsyncTask runs on the main
     * thread; doInBackground does nothing.
     */
    private class setNoticeReadAll extends
            AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            List<Notice> notices = infoFragment.notices;
            // Only unread notices are flagged and have their ids appended, so a notice already
            // marked read is not counted again.
            for (int i = 0; i < notices.size(); i++) {
                if (!notices.get(i).isHasRead()) {
                    notices.get(i).setHasRead(true);
                    //加入到已读变量列表
                    readNoticeIds.add(notices.get(i).getId());
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hides the notice badge and refreshes the fragment's adapter so the list shows the
            // new read state.
            if (noticeBadge.getVisibility() == View.VISIBLE) {
                noticeBadge.setVisibility(View.GONE);
                infoFragment.getAdapter().notifyDataSetChanged();
            }
        }
    }


}
