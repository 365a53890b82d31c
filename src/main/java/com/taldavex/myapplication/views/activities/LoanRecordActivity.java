/*
 * Shows a paged list of the user's loan product browsing records, fetched 15 at a time from a
 * server, with pull-to-refresh, load-more, swipe-to-delete for one record and a title-bar action
 * that clears them all. initData builds the adapter and swipe menu and then fetches page 0, while
 * the listeners drive loadRecords, deleteRecord and deleteAllRecords. These share the records
 * list, which the adapter displays. pageIndex, totalPages and deletePosition carry state from a
 * user action to its network callback.
 */
package com.taldavex.myapplication.views.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.TitleBarActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.LoanRecordAdapter;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenu;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuCreator;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuItem;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuListView;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 贷款记录列表
 *
 */
public class LoanRecordActivity extends TitleBarActivity {
    private Context context;
    private ZXApplication application3;
    /**
     * Zero-based page to request next; 0 marks a fresh load whose response replaces records
     * instead of appending to them.
     */
    private int pageIndex = 0;
    /**
     * Page count taken from the last non-empty response; it stays 0 until one arrives, so
     * load-more before that only shows the toast.
     */
    private int totalPages = 0;
    /**
     * Index into records picked by the swipe menu; it is set just before deleteRecord, which reads
     * it for the request and again when removing the row on success.
     */
    private int deletePosition = 0;
    /**
     * Passed to the GET helper as its loading flag; it turns false after the first non-empty page,
     * so later loads and refreshes run without it.
     */
    private boolean showLoading = true;

    @InjectView(R.id.listview_loanrecord)
    SwipeMenuListView mSwipeMenuListView;
    @InjectView(R.id.ly_no_datas)
    LinearLayout mlyNoDate;
    @InjectView(R.id.tv_text)
    TextView tvText;
    /**
     * Built around the records list itself, and setData is called with that same list after every
     * change.
     */
    LoanRecordAdapter adapter;
    List<ProductMsgDetail> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    public void initView() {
        context = this;
        application3 = (ZXApplication) getApplication();
        // The application's switch picks one of two wordings for both the title and the empty-list
        // message.
        if (application3.isCheatSwitchState()) {
            setCenterTitle("借款进度记录");
            tvText.setText("暂无借款进度历史记录");
        } else {
            setCenterTitle("贷款浏览记录");
            tvText.setText("暂无贷款浏览历史记录");
        }
        // This right-hand title text is the clear-all action wired up in initListener.
        setRightText("清空", 13, R.color.credit_chosed);
    }

    @Override
    public void initData() {
        // records must exist before the adapter, listeners or callbacks touch it; the loadRecords
        // call at the end of this method is the first fetch.
        records = new ArrayList<>();
        adapter = new LoanRecordAdapter(records, this);
        mSwipeMenuListView.setAdapter(adapter);
        mSwipeMenuListView.setPullLoadEnable(true);
        mSwipeMenuListView.setPullRefreshEnable(true);

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Builds the single delete action revealed by a swipe, 80 dp wide after conversion
                // to pixels; because it is the only item, the click handler ignores the menu
                // index.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.red)));
                // set item width
                deleteItem.setWidth(DensityUtils.dp2px(context, 80.0F));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        mSwipeMenuListView.setMenuCreator(creator);
        loadRecords();
    }

    /**
     * Ends whichever pull indicator is active and stamps the header with the current time; each
     * path of the loadRecords callbacks calls it, including empty pages and errors.
     */
    private void onLoadFinished() {
        mSwipeMenuListView.stopRefresh();
        mSwipeMenuListView.stopLoadMore();
        mSwipeMenuListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    public void initListener() {
        mSwipeMenuListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the response replace records, and load-more is turned
                // back on because reaching the last page switches it off.
                pageIndex = 0;
                mSwipeMenuListView.setPullLoadEnable(true);
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // The index advances before the check: with totalPages 3 and pageIndex 2 it
                // becomes 3, fails 3 < 3, and load-more is disabled instead of fetching.
                pageIndex += 1;
                if (pageIndex < totalPages) {
                    loadRecords();
                } else {
                    ToastUtil.show2(context, "没有更多数据了");
                    mSwipeMenuListView.setPullLoadEnable(false);
                    onLoadFinished();
                }
            }
        });

        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu index is unused because the menu has one item; deletePosition has to be
                // set before deleteRecord reads it.
                deletePosition = position;
                deleteRecord();
            }
        });

        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer after the records loads the next page
                if (position == records.size() + 1) {
                    // Same advance-then-check as onLoadMore; with 15 records loaded, the footer is
                    // at position 16.
                    pageIndex++;
                    if (pageIndex < totalPages) {
                        loadRecords();
                    } else {
                        ToastUtil.show2(context, "没有更多数据了");
                        onLoadFinished();
                    }
                    return;
                }
                // position 0 is the list header
                ProductMsgDetail detail = records.get(position - 1);
                // The event id is a fixed prefix joined with '+' to the product's marking and id.
                UACountUtil.trackEvent("1060511100000+" + detail.getMarking() +
                        "+" + detail.getId(), "", "点击贷款产品(11)");
                WealthUtil.openProductDetail(context, detail);
            }
        });

        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1060511300000", "", "清空列表二次确认(13)");
                AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context, "", "您可以左划删除单项记录。" +
                        "\n全部清空记录后将无法查看历史浏览过的贷款产品！确认清空？", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object object) {
                        UACountUtil.trackEvent("1060511310000", "", "确认清空(10)");
                        // Confirming on a list that is already empty sends no request.
                        if (records.size() > 0) {
                            deleteAllRecords();
                        }
                    }

                    @Override
                    public void onNegative(Object object) {
                    }
                });
            }
        });
    }

    private void loadRecords() {
        HashMap<String, String> map = new HashMap<>();
        // userId comes from the stored account, pageIndex is sent as a decimal string and pageSize
        // is fixed at 15.
        map.put("userId", Utility.getAccount(context).getUserId());
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "15");
        OkHttpClientUtils.getWithCallback((Activity) context,
                "https://api.loanservice.example/mfabric/cspadve/browse_record/queryPage.json", map,
                showLoading, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        WealthListBean bean = GsonUtil.fromJson(response, WealthListBean.class);
                        // An empty page, or a response that did not parse, shows the empty view
                        // unless earlier pages are on screen, and returns before totalPages or
                        // records change.
                        if (bean == null || bean.getPageBean().getResultObj().size() <= 0) {
                            if (pageIndex == 0 || records.isEmpty()) {
                                mSwipeMenuListView.setVisibility(View.GONE);
                                mlyNoDate.setVisibility(View.VISIBLE);
                            }
                            onLoadFinished();
                            return;
                        } else {
                            // Once a page with data has arrived, later requests no longer ask for
                            // the loading indicator.
                            showLoading = false;
                            mSwipeMenuListView.setVisibility(View.VISIBLE);
                            mlyNoDate.setVisibility(View.GONE);
                        }
                        // totalPages only changes on non-empty pages; page 0 replaces the list and
                        // later pages append to it.
                        totalPages = bean.getPageBean().getTotalPage();
                        if (pageIndex == 0) {
                            records.clear();
                        }
                        records.addAll(bean.getPageBean().getResultObj());
                        adapter.setData(records);
                        onLoadFinished();
                        // With totalPages 3, loading page 2 gives 2 + 1 >= 3, so pull-to-load is
                        // switched off; a single-page result switches it off right after page 0.
                        if (pageIndex + 1 >= totalPages) {
                            mSwipeMenuListView.setPullLoadEnable(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load keeps what is already shown and switches to the empty view
                        // only when nothing has been loaded.
                        if (records.isEmpty()) {
                            mSwipeMenuListView.setVisibility(View.GONE);
                            mlyNoDate.setVisibility(View.VISIBLE);
                        }
                        onLoadFinished();
                    }
                });
    }

    /**
     * Asks the server to delete the record at deletePosition by its product id; on success it
     * removes that same index locally instead of reloading, and shows the empty view once the last
     * record is gone.
     */
    private void deleteRecord() {
        UACountUtil.trackEvent("1060511200000", "", "删除贷款产品(12)");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utility.getAccount(context).getUserId());
        map.put("productId", records.get(deletePosition).getId());
        OkHttpClientUtils.postWithSuccessCallback((Activity) context,
                "https://api.loanservice.example/mfabric/cspadve/browse_record/deleteOne.json", map,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        // The reply is parsed into a ResultBean whose result holds a success flag
                        // and a message, and the message is shown as a toast when the call did not
                        // succeed.
                        ResultBean bean = JSONArray.parseObject(response, ResultBean.class);
                        if (bean.getResult().isSuccess()) {
                            records.remove(deletePosition);
                            if (records.size() == 0) {
                                mSwipeMenuListView.setVisibility(View.GONE);
                                mlyNoDate.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeMenuListView.setVisibility(View.VISIBLE);
                                mlyNoDate.setVisibility(View.GONE);
                            }
                            adapter.setData(records);
                        } else {
                            ToastUtil.show2(context, bean.getResult().getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Deletes all of the user's records on the server; on success it empties the local list and
     * shows the empty view without refetching, and otherwise it toasts the server's message.
     */
    private void deleteAllRecords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utility.getAccount(context).getUserId());
        OkHttpClientUtils.postWithSuccessCallback((Activity) context,
                "https://api.loanservice.example/mfabric/cspadve/browse_record/deleteAll.json", map,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        ResultBean bean = JSONArray.parseObject(response, ResultBean.class);
                        if (bean.getResult().isSuccess()) {
                            mSwipeMenuListView.setVisibility(View.GONE);
                            mlyNoDate.setVisibility(View.VISIBLE);
                            records.clear();
                            adapter.setData(records);
                        } else {
                            ToastUtil.show2(context, bean.getResult().getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void onAfterInit() {
    }
}
