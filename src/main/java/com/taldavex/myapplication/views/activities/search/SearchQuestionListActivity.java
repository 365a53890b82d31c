/*
 * Searches support questions and lists the results page by page in an XRecyclerView, fetching
 * either a quick-solve list by searchId or a title search by typed text. initData picks the first
 * request from intent extras; the keyboard's search action, pull-to-refresh and load-more rerun a
 * request. Both requests feed showResult through the shared fields pageIndex, totalPage and
 * quickProblemsBean, and showResult picks between the list and the no-data panel and replaces or
 * appends adapter rows. Tapping a row opens SearchQuestionDetailActivity, and the search box's
 * focusability is switched on and off so the soft keyboard shows or hides.
 */
package com.taldavex.myapplication.views.activities.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceQuickProblemsBean;
import com.taldavex.myapplication.models.ServiceTextProblemsBean;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceQuestionListAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SearchQuestionListActivity extends BaseFragmentActivity {

    private Context context;
    private Activity activity;
    private ZXApplication app = null;
    /**
     * Refresh and load-more use the quick-solve request whenever searchId is non-empty, even after
     * a typed search.
     */
    private String searchId;
    private String searchContent;
    /**
     * Base URL for the detail screen; "&problemId=" and the tapped row's id are appended to it.
     */
    private String questionUrl;
    /**
     * Holds the latest decoded page; each successful response overwrites it before showResult
     * reads it.
     */
    private ServiceQuickProblemsBean quickProblemsBean = null;
    private ServiceQuestionListAdapter adapter = null;
    /**
     * True while the search box holds text; the cancel link clears the text when it is set and
     * closes the screen when it is not.
     */
    private boolean hasSearched = false;
    /**
     * Zero-based page number sent with each request; load-more raises it before requesting, and
     * onError lowers it again for a failed later page.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last response; showResult compares pageIndex + 1 with it to detect the
     * last page.
     */
    private int totalPage = 0;

    @InjectView(R.id.et_serch_text)
    ClearEditText mEtSerchText;
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.list_result)
    XRecyclerView mListResult;
    @InjectView(R.id.tv_to_help)
    TextView mTvToHelp;
    @InjectView(R.id.ly_search_list_result)
    LinearLayout mLySearchResult;
    @InjectView(R.id.rl_nodata_remind)
    RelativeLayout mRlSearchNodata;
    @InjectView(R.id.tv_kefu)
    TextView mTvKefu;



    @Override
    public void initView() {
        context = this;
        activity = this;
        app = (ZXApplication) activity.getApplication();


        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListResult.setLayoutManager(layoutManager);
        // The adapter is created here and gets its item callback in initListener, so that method
        // relies on this one having run first.
        adapter = new ServiceQuestionListAdapter(activity);
        mListResult.setAdapter(adapter);
    }

    @Override
    public void initData() {

        if (getIntent().hasExtra("searchId")) {
            searchId = getIntent().getStringExtra("searchId");
        }
        if (getIntent().hasExtra("searchContent")) {
            searchContent = getIntent().getStringExtra("searchContent");
            // The text is copied into the box only for a text search; with a searchId the box
            // stays empty. setSelection puts the cursor after the last character.
            if (TextUtils.isEmpty(searchId)) {
                mEtSerchText.setText(searchContent);
                mEtSerchText.setSelection(searchContent.length());
            }
        }
        if (getIntent().hasExtra("questionUrl")) {
            questionUrl = getIntent().getStringExtra("questionUrl");
        }

        // A non-empty searchId wins; with neither extra no request is sent and the list stays
        // empty.
        if (!TextUtils.isEmpty(searchId)) {
            requestQuickSolveList();
        } else if (!TextUtils.isEmpty(searchContent)) {
            requestProblemList();
        }
    }

    @Override
    public void initListener() {

        /**
         * 客服点击事件
         */
        mTvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off focusability clears the box's focus, so the focus listener below
                // hides the keyboard before the support page opens.
                mEtSerchText.setFocusable(false);
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });

        /**
         * 没有找到问题？埋点
         */
        mTvToHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                UACountUtil.trackEvent("1080101200000", "", "点击「没有找到您的问题？」(12)");
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });

        /**
         * 点击取消
         */
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                // With text in the box, cancel empties it, and the text watcher then resets
                // hasSearched and shows the results; with an empty box it closes the activity.
                if (hasSearched) {
                    mEtSerchText.setText("");
                    mLySearchResult.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        mEtSerchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is restored on tap because other handlers switch it off to dismiss
                // the keyboard.
                mEtSerchText.setFocusable(true);
                mEtSerchText.setFocusableInTouchMode(true);
                mEtSerchText.requestFocus();
                mEtSerchText.findFocus();
            }
        });

        /**
         * 搜索数据
         */
        mEtSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and blank input is ignored;
                // returning false leaves the event unconsumed so default editor handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSerchText.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        UACountUtil.trackEvent("1080101400000+" + content, "", "执行搜索(14)");

                        searchContent = content;
                        // A new query starts at page 0, so showResult replaces the adapter's rows
                        // instead of appending.
                        pageIndex = 0;
                        requestProblemList();
                    }
                }
                return false;
            }
        });

        /**
         * 检测输入框内是否有字符
         */
        mEtSerchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the result container (INVISIBLE keeps its space) and sets
                // hasSearched; clearing the text shows it again.
                if (!TextUtils.isEmpty(s)) {
                    hasSearched = true;
                    mLySearchResult.setVisibility(View.INVISIBLE);
                } else {
                    hasSearched = false;
                    mLySearchResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Asks for the keyboard on the search box 300 ms after the listeners are set; flag 0 is a
        // plain, non-forced request.
        mEtSerchText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtSerchText, 0);
            }

        }, 300);

        // Keeps the keyboard in step with focus: a forced show when focus is gained, and a hide
        // through the window token when it is lost, which is how the setFocusable(false) calls
        // elsewhere close it.
        mEtSerchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });

        /**
         * 给列表数据添加监听
         */
        adapter.setItemCallback(new RecyclerItemCallback<ServiceTextProblemsBean.ProblemMsgBOListBean, ServiceQuestionListAdapter.ViewHolder>() {

            @Override
            public void onItemClick(int position, ServiceTextProblemsBean.ProblemMsgBOListBean model, int tag,
                                     ServiceQuestionListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                mEtSerchText.setFocusable(false);
                ServiceTextProblemsBean.ProblemMsgBOListBean item = model;

                UACountUtil.trackEvent("1080101100000+" + item.getId(), "", "点选问题进入回答详情(区分不同问题)(11)");

                // The detail URL is questionUrl plus "&problemId=" and the id; for example, a
                // questionUrl ending in "?from=list" and id 42 gives "?from=list&problemId=42".
                Intent intent = new Intent(activity, SearchQuestionDetailActivity.class);
                intent.putExtra("questionId", item.getId());
                intent.putExtra("questionTitle", item.getTitle());
                intent.putExtra("questionUrl", questionUrl + "&problemId="+item.getId());
                startActivity(intent);
            }
        });

        mListResult.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and re-enables load-more, which showResult switches
                // off on the last page.
                pageIndex = 0;
                mListResult.setLoadingMoreEnabled(true);
                if (!TextUtils.isEmpty(searchId)) {
                    requestQuickSolveList();
                } else if (!TextUtils.isEmpty(searchContent)) {
                    requestProblemList();
                }

            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page; if it fails, onError steps pageIndex back, so
                // a retry asks for the same page again.
                pageIndex++;
                if (!TextUtils.isEmpty(searchId)) {
                    requestQuickSolveList();
                } else if (!TextUtils.isEmpty(searchContent)) {
                    requestProblemList();
                }
            }
        });
    }

    /**
     * 请求快速解决列表
     */
    public void requestQuickSolveList() {
        // Page size is fixed at 15, and pageIndex is sent as a zero-based string, so the third
        // page sends "2".
        Map<String, String> parms = new HashMap<>();
        parms.put("id", searchId);
        parms.put("pageSize", "15");
        parms.put("pageIndex", pageIndex + "");

        OkHttpClientUtils.getWithCallback(activity, "https://api.service.example/minfo/csinfo/search/quickSolveList.json", parms, false,
                new DataResponseIsHaveInterface() {

                    @Override
                    public void onResponse(String response) throws JSONException {                                                                              //快速解决以及搜索服务页列表
                        // Stores the decoded page and its total page count before showResult reads
                        // both.
                        quickProblemsBean = GsonUtil.fromJson(response, ServiceQuickProblemsBean.class);
                        totalPage = quickProblemsBean.getPageBean().getTotalPage();
                        showResult();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Both loading indicators are stopped first. A failed later page only
                        // undoes the increment and keeps the current rows, so pageIndex 2 falls
                        // back to 1; a failed first page shows the no-data panel and hides the
                        // list.
                        mListResult.refreshComplete();
                        mListResult.loadMoreComplete();
                        if (pageIndex > 0) {
                            pageIndex--;
                            return;
                        }
                        mLySearchResult.setVisibility(View.VISIBLE);
                        mRlSearchNodata.setVisibility(View.VISIBLE);
                        mListResult.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 搜索服务页-编辑问题-输入空间搜索提示问题
     */
    public void requestProblemList() {

        // Same paging as requestQuickSolveList, but queries by title with searchContent; the
        // response is decoded into the same bean type and handled the same way.
        Map<String, String> params = new HashMap<>();
        params.put("title", searchContent);
        params.put("pageSize", "15");
        params.put("pageIndex", pageIndex + "");

        OkHttpClientUtils.getWithCallback(activity, "https://api.service.example/minfo/csinfo/search/queryProblemList.json", params, false,
                new DataResponseIsHaveInterface() {

                    @Override
                    public void onResponse(String response) throws JSONException {
                        quickProblemsBean = GsonUtil.fromJson(response, ServiceQuickProblemsBean.class);
                        totalPage = quickProblemsBean.getPageBean().getTotalPage();
                        showResult();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mListResult.refreshComplete();
                        mListResult.loadMoreComplete();
                        if (pageIndex > 0) {
                            pageIndex--;
                            return;
                        }
                        mLySearchResult.setVisibility(View.VISIBLE);
                        mRlSearchNodata.setVisibility(View.VISIBLE);
                        mListResult.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 展示加载后的结果
     */
    private void showResult() {

        // Runs after either request succeeds; it first drops focus, which hides the keyboard, and
        // ends any refresh or load-more animation.
        mEtSerchText.setFocusable(false);
        mListResult.refreshComplete();
        mListResult.loadMoreComplete();
        mLySearchResult.setVisibility(View.VISIBLE);
        // && binds tighter than ||, so the no-data panel appears when the result list is null on
        // any page, or empty on page 0; an empty later page falls through and leaves the existing
        // rows.
        if (quickProblemsBean.getPageBean().getResultObj() == null
                || pageIndex == 0 && quickProblemsBean.getPageBean().getResultObj().size() == 0) {
            mListResult.setVisibility(View.GONE);
            mRlSearchNodata.setVisibility(View.VISIBLE);
            return;
        } else {
            mListResult.setVisibility(View.VISIBLE);
            mRlSearchNodata.setVisibility(View.GONE);
            if (quickProblemsBean.getPageBean().getResultObj().size() > 0) {
                // Page 0 replaces the adapter's rows; later pages are appended.
                if (pageIndex == 0) {
                    adapter.setData(quickProblemsBean.getPageBean().getResultObj());
                } else {
                    adapter.addData(quickProblemsBean.getPageBean().getResultObj());
                }
            }

            // The last page is reached when pageIndex + 1 == totalPage, so totalPage 3 stops
            // load-more after pageIndex 2; totalPage 0 also counts as last. On the last page the
            // help link appears and load-more stays off until the next refresh.
            if (totalPage == 0 || pageIndex + 1 == totalPage) {
                mTvToHelp.setVisibility(View.VISIBLE);
                mListResult.setLoadingMoreEnabled(false);
            } else {
                mTvToHelp.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onAfterInit() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain all seven ids that the view injector binds.
        return R.layout.activity_search_questionlist;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused edit text, the box loses focusability, and so its
        // focus and keyboard, before normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Utility.isTouchOutsideEditText(v, ev)) {
                mEtSerchText.setFocusable(false);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent, the same order
        // Activity's own dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
