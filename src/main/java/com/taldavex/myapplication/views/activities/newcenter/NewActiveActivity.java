/*
 * Shows the current account's events as a paged list in an XRecyclerView and tracks which ones the
 * user has read. initViews loads the stored read ids from a local SQLite table, builds the
 * adapter, binds the listeners and requests page 1. Each successful page goes through
 * setActiveRead, which sets read flags, appends the rows to loadedEvents and hands them to the
 * adapter. Ids read during this visit are appended to readIds after the stored ones. finish writes
 * only those new ids back, lowers the application's unread count and broadcasts the change.
 * Refresh, load-more and the read-all button all act on the shared pageNo, loadedEvents and
 * readIds state.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.models.bean.output.EventsOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.ActiveDetailActivity;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.NewActivesAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewActiveActivity extends BaseFActivity {
    public static String TAG = "NewActiveActivity";

    private DatabaseHelper dbHelper;

    @InjectView(R.id.back)
    TextView tvBack;
    @InjectView(R.id.center)
    TextView tvCenter;
    @InjectView(R.id.lv_active)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.goNext)
    TextView tvRight;

    /**
     * The last page that was requested successfully. onRefresh and each successful response update
     * it, so onLoadMore asks for pageNo + 1 and a failed request leaves it unchanged.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last successful response. A value of 0 means the server reported
     * no pages.
     */
    private int pageCount = 0;

    private ZXApplication app;

    private NewActivesAdapter adapter;
    /**
     * Holds only the rows of the most recent response. loadedEvents holds the accumulated rows
     * that the adapter shows.
     */
    private List<Events> events = new ArrayList<>();
    private List<Events> loadedEvents = new ArrayList<>();

    /**
     * Event ids treated as read. The first initialReadCount entries come from the database. Any
     * entries after them were read during this visit, and saveReadIds inserts exactly those.
     */
    private List<String> readIds = new ArrayList<>();
    private int initialReadCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.new_my_active_activity;
    }

    @Override
    protected void initViews() {
        dbHelper = new DatabaseHelper(this);
        app = (ZXApplication) getApplication();
        // Must run before the first page is loaded so setActiveRead can match the stored ids.
        // setupViews must create the adapter before bindListeners registers its item callback.
        loadReadIds();
        setupViews();
        bindListeners();
        loadEvents(1);
    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and re-enables load-more, which is switched off on the
                // last page. It empties the adapter before asking for page 1.
                pageNo = 1;
                mXRecyclerView.setLoadingMoreEnabled(true);
                adapter.clearData();
                loadEvents(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one. pageNo only advances when that
                // response succeeds.
                loadEvents(pageNo + 1);
            }
        });

        adapter.setItemCallback(new RecyclerItemCallback<Events, NewActivesAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Events model, int tag, NewActivesAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Only the first click on an unread event records its id and broadcasts it with
                // the read_id extra. Later clicks still open the event but add no duplicate id.
                if (!model.isRead()) {
                    model.setRead(true);
                    readIds.add(model.getId());
                    Intent intent1 = new Intent("com.read.allactivity");
                    intent1.putExtra("read_id", model.getId());
                    sendBroadcast(intent1);
                }
                UACountUtil.trackEventWithContext("1060210000000+" + model.getId(), "", "活动详情（活动id）", context);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Any contentType other than 1 opens the event link in WebViewActivity. Type 1
                // opens ActiveDetailActivity with the title, start time and brief.
                if (model.getContentType() != 1) {
                    intent.setClass(context, WebViewActivity.class);
                    bundle.putString("url", model.getLink());
                    bundle.putString("title", model.getTitle());
                    bundle.putString("tag", TAG);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    intent.setClass(context, ActiveDetailActivity.class);
                    bundle.putString("title", model.getTitle());
                    bundle.putString("starttime", model.getStartTime());
                    bundle.putString("brief", model.getBrief());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060801000000", "", "全部已读", context);
                // ReadAll marks every loaded unread event as read. The broadcast sent here has no
                // read_id extra, unlike the one sent for a single item.
                new ReadAll().execute();
                Intent intent = new Intent("com.read.allactivity");
                sendBroadcast(intent);
            }
        });
    }

    private void setupViews() {
        tvCenter.setText("活动中心");
        tvRight.setText("全部已读");
        adapter = new NewActivesAdapter(context);
        mXRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(manager);

    }

    private void loadEvents(final int page) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", Utility.getAccount(context).getUserId());
        param.put("paginator", page);
        String host = "https://app.loan-service.example/mobile/app/events.action";
        HttpUtil.getBaseLong(context, host, param, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object responseObj) {
                // Both loading indicators are stopped, whether a refresh or a load-more started
                // the request.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                Gson gson = new Gson();
                EventsOutput res = gson.fromJson(responseObj.toString(), EventsOutput.class);
                // On failure, the server message is shown as a toast and the paging state keeps
                // its previous values.
                if (res.getFlag()) {
                    pageNo = page;
                    adapter.setFooterLayout(0);
                    pageCount = res.getAllPage();
                    events = res.getDataRows();
                    // The rows and page are passed into the task when it is created, so a later
                    // response cannot change what this task processes.
                    new setActiveRead(events, pageNo).execute();
                    // Worked case: with allPage 3, pages 1 and 2 keep load-more enabled, and page
                    // 3 shows the last-item footer and disables load-more. With allPage 0 the
                    // adapter is cleared, no footer is shown and load-more is disabled.
                    if (pageCount == 0 || pageNo == pageCount) {
                        if (pageCount == 0) {
                            adapter.clearData();
                        }
                        if (pageCount != 0) {
                            adapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                        }
                        mXRecyclerView.setLoadingMoreEnabled(false);

                    }

                } else {
                    ToastUtil.show2(context, res.getMsg());
                }
            }
        });
    }

    private void loadReadIds() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        // Creates the table if it does not exist, so the select below and the inserts in
        // saveReadIds find it. Rows carry a userId, so each account keeps its own read ids.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS events (ID integer primary key autoincrement, userId varchar(40),eventId varchar(40))");

        String sql = "select eventId from events where userId = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,
                new String[]{String.valueOf(Utility.getAccount(context).getUserId())});
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            readIds.add(id);
        }
        // Records how many ids came from storage. saveReadIds uses this count as the boundary
        // between stored ids and ids read in this visit.
        initialReadCount = readIds.size();
        cursor.close();
        sqLiteDatabase.close();
    }

    @Override
    public void finish() {
        super.finish();
        // Read ids are saved on every finish, including the back button, so ids read during this
        // visit are kept.
        saveReadIds();
    }

    private void saveReadIds() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        int oldNoRead = app.getHasNotReadCound();
        // Worked example: 4 stored ids plus 2 read now gives a readIds size of 6 and a thisRead of
        // 2, so an unread count of 5 becomes 3.
        int thisRead = readIds.size() - initialReadCount;
        app.setHasNotReadCound(oldNoRead - thisRead);

        // Starts at initialReadCount so that only ids added during this visit are inserted.
        for (int i = initialReadCount; i < readIds.size(); i++) {
            String id = readIds.get(i);
            String sql = "insert into events(userId,eventId) values(?,?)";
            sqLiteDatabase.execSQL(sql, new Object[]{Utility.getAccount(context).getUserId(), id});
        }
        sqLiteDatabase.close();
        // Tells receivers of com.sybetro.message, with type active, that the read state has
        // changed.
        Intent intent = new Intent();
        intent.setAction("com.sybetro.message");
        intent.putExtra("type", "active");
        context.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows so that read flags set by clicks show after returning from a detail
        // screen.
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies stored read state to a freshly loaded page, then adds the page to loadedEvents.
     * The rows and page number of the response are captured when the task is created.
     */
    private class setActiveRead extends AsyncTask<Void,Void,Void>{
        private final List<Events> pageEvents;
        private final int page;

        setActiveRead(List<Events> pageEvents, int page) {
            this.pageEvents = pageEvents;
            this.page = page;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // First page: mark only locally stored ids as read; later pages: mark all as read
            for (Events event:pageEvents){
                if (page == 1) {
                    if (readIds.contains(event.getId())) event.setRead(true);
                } else {
                    event.setRead(true);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (page == 1) {
                loadedEvents.clear();
            }
            loadedEvents.addAll(pageEvents);
            adapter.setData(loadedEvents);
        }
    }

    /**
     * Marks every loaded event that is not yet read, adds its id to readIds, then redraws the
     * list. The background step does nothing, so all of the work runs in onPostExecute on the main
     * thread. Only loadedEvents is walked.
     */
    private class ReadAll extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (Events loadedEvent : loadedEvents) {
                if (!loadedEvent.isRead()) {
                    loadedEvent.setRead(true);
                    readIds.add(loadedEvent.getId());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
