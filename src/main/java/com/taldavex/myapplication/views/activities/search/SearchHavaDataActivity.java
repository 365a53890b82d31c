/*
 * Shows search results for one keyword in two stages. A problem search fills a header list above
 * the recycler view, and an article search fills the paged rows beneath it. searchProblems calls
 * searchArticles from both its success and its error path, and each article response ends in
 * showArticles. showArticles weighs the current problemsBean and articleBean together to choose
 * between the no-data panel and the list. Pull-to-refresh and load-more reuse searchArticles
 * through pageIndex, while the text watcher's searching flag decides whether cancel clears the box
 * or closes the screen.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.models.ServiceTextArticleBean;
import com.taldavex.myapplication.models.ServiceTextProblemsBean;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceInfoAdapter;
import com.taldavex.myapplication.views.adapter.ServiceSearchListAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 搜索有内容的页面
 */

public class SearchHavaDataActivity extends BaseFragmentActivity {
    /**
     * Inflated in initView and attached to mListService in initData. resultListView,
     * customerServiceView, moreView and dividerView all point into it, so initView must run before
     * initListener uses them.
     */
    private View headerView = null;
    private ZXApplication app = null;
    private ServiceInfoAdapter serviceInfoAdapter = null;
    /**
     * Built again on each problem response that has at least one item, and null until then.
     */
    private ServiceSearchListAdapter searchListAdapter = null;

    /**
     * Filled by the injector from the activity layout; these fields are package-private so the
     * injector can assign them.
     */
    @InjectView(R.id.et_serch_text)
    ClearEditText mEtSerchText;
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.tv_kefu)
    TextView mTvKefu;
    @InjectView(R.id.ly_search_result)
    LinearLayout mLySearchResult;
    @InjectView(R.id.rl_nodata_remind)
    RelativeLayout mRlSearchNodata;
    @InjectView(R.id.list_service)
    XRecyclerView mListService;

    private Context context;
    private Activity activity;

    private AutoHeightListview resultListView;
    private TextView customerServiceView;
    private TextView moreView;
    private View dividerView;

    /**
     * Keyword sent by both requests, taken from the "searchContent" extra or from the box when the
     * search key is pressed.
     */
    private String searchContent;

    /**
     * Last parsed problem result; showArticles' empty check and the header item clicks both read
     * it, and click positions index its list.
     */
    private ServiceTextProblemsBean problemsBean = null;
    private ServiceTextArticleBean articleBean = null;

    /**
     * True while the search box holds text; only the text watcher sets it.
     */
    private boolean searching = false;
    /**
     * Zero-based article page: load-more raises it, while refresh and every problem search reset
     * it to 0.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last article response; 0 stops load-more without showing a footer.
     */
    private int totalPage = 0;

    /**
     * Base URL from the caller; question detail links append "&problemId=" and the id to it.
     */
    private String questionUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_havadata;
    }

    @Override
    public void initView() {
        // Both fields alias this screen so the anonymous listeners below can reach it without a
        // qualified this.
        context = this;
        activity = this;
        app = (ZXApplication) activity.getApplication();

        headerView = LayoutInflater.from(context).inflate(R.layout.head_search_havadata, null);
        resultListView = (AutoHeightListview) headerView.findViewById(R.id.list_result);
        customerServiceView = (TextView) headerView.findViewById(R.id.tv_customer_service);
        moreView = (TextView) headerView.findViewById(R.id.tv_more);
        dividerView = headerView.findViewById(R.id.line1);
    }

    @Override
    public void initData() {
        // The box, the question URL and the first search are set up only when the caller passed a
        // keyword; otherwise the screen waits for the search key.
        if (getIntent().hasExtra("searchContent")) {
            searchContent = getIntent().getStringExtra("searchContent");
            questionUrl = getIntent().getStringExtra("questionUrl");
            mEtSerchText.setText(searchContent);
            // Puts the cursor after the prefilled text; a 4-character keyword gives selection 4.
            mEtSerchText.setSelection(searchContent.length());
        }
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mListService.setLayoutManager(layout);
        serviceInfoAdapter = new ServiceInfoAdapter(activity);
        // The header is added before the adapter is set, so the problem list sits above the
        // article rows.
        mListService.addHeaderView(headerView);
        mListService.setAdapter(serviceInfoAdapter);
        // searchContent is still null when no extra was passed, and TextUtils.isEmpty treats null
        // as empty.
        if (!TextUtils.isEmpty(searchContent)) {
            searchProblems();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // Cancel has two meanings. With text in the box it clears the text, and the watcher then
        // resets searching and shows the results again; with an empty box it closes the screen.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off focusability drops focus from the box, which lets the focus listener
                // below hide the keyboard; other handlers use the same call for that purpose.
                mEtSerchText.setFocusable(false);
                if (searching) {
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
                // Other handlers switch focusability off, so a tap restores both focus modes
                // before requesting focus, which brings the keyboard back through the focus
                // listener.
                mEtSerchText.setFocusable(true);
                mEtSerchText.setFocusableInTouchMode(true);
                mEtSerchText.requestFocus();
                mEtSerchText.findFocus();
            }
        });
        mEtSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and empty text is ignored.
                // Returning false leaves the action to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = mEtSerchText.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        UACountUtil.countEvent("1080101400000+" + searchContent, "", "执行搜索(14)");
                        // The local variable shadows the field, so the qualified this is needed to
                        // store the keyword that searchProblems sends.
                        SearchHavaDataActivity.this.searchContent = searchContent;
                        // The box is emptied before the request; the watcher then sets searching
                        // to false and makes the results area visible.
                        mEtSerchText.setText("");
                        searchProblems();
                    }
                }
                return false;
            }
        });
        mEtSerchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text marks searching and hides the results area with INVISIBLE, which keeps
                // its space; an empty box reverses both.
                if (!TextUtils.isEmpty(s)) {
                    searching = true;
                    mLySearchResult.setVisibility(View.INVISIBLE);
                } else {
                    searching = false;
                    mLySearchResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Asks for the keyboard on the box 300 ms after the listeners are set, with flags 0 rather
        // than a forced show.
        mEtSerchText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtSerchText, 0);
            }
        }, 300);
        mEtSerchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Losing focus hides the keyboard for this window, and gaining focus shows it with
                // SHOW_FORCED.
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return;
                } else {
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        mListService.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and turns load-more back on, since showArticles turns
                // it off on the last page. Only the articles are reloaded; the problem header
                // keeps its rows.
                pageIndex = 0;
                mListService.setLoadingMoreEnabled(true);
                searchArticles();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and searchArticles' error path
                // lowers it again so the same page is asked for on the next load-more.
                pageIndex++;
                searchArticles();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                UACountUtil.countEvent("1080101500000", "", "点选问题「查看更多」(15)");
                Intent searchListIntent = new Intent(activity, SearchQuestionListActivity.class);
                // The question list screen gets the same keyword and base URL.
                searchListIntent.putExtra("searchContent", searchContent);
                searchListIntent.putExtra("questionUrl", questionUrl);
                startActivity(searchListIntent);
            }
        });

        customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                UACountUtil.countEvent("1080101600000", "", "点击「联系客服」(16)");
                // Nothing opens when the application holds no card URL; the toolbar link below
                // behaves the same way.
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });
        mTvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtSerchText.setFocusable(false);
                // position indexes problemsBean's list directly, which lines up because the
                // adapter was built from every item of that list in order.
                ServiceTextProblemsBean.ProblemMsgBOListBean problemMsgBOListBean = problemsBean.getProblemMsgBOList().get(position);
                UACountUtil.countEvent("1080101100000+" + problemMsgBOListBean.getId(), "", "点选问题搜索结果进入回答详情(区分不同问题)");
                Intent intent = new Intent(activity, SearchQuestionDetailActivity.class);
                intent.putExtra("questionId", problemMsgBOListBean.getId());
                intent.putExtra("questionTitle", problemMsgBOListBean.getTitle());
                // The detail page's URL is the base URL plus this question's id as a problemId
                // parameter.
                intent.putExtra("questionUrl", questionUrl + "&problemId=" + problemMsgBOListBean.getId());
                startActivity(intent);
            }
        });

        serviceInfoAdapter.setItemCallback(new RecyclerItemCallback<ServiceInfoBean, ServiceInfoAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceInfoBean serviceInfoBean, int tag, ServiceInfoAdapter.ViewHolder holder) {
                super.onItemClick(position, serviceInfoBean, tag, holder);
                mEtSerchText.setFocusable(false);
                UACountUtil.countEvent("1080101700000+" + serviceInfoBean.getId(), "", "点击文章进入文章详情(需要记录具体文章 id 是啥)(17)");
                Intent intent;
                // Items whose adve is "Y" open their own URL in the web view and do nothing when
                // that URL is empty. Every other item opens the article detail screen by id.
                if ("Y".equals(serviceInfoBean.getAdve())) {
                    if (TextUtils.isEmpty(serviceInfoBean.getAdveUrl()))
                        return;
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", serviceInfoBean.getAdveUrl());
                } else {
                    intent = new Intent(activity, ServiceDetailActivity.class);
                    intent.putExtra("articleId", serviceInfoBean.getId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void searchProblems() {
        // Takes focus from the box, and with it the keyboard, before the request.
        mEtSerchText.setFocusable(false);
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", searchContent);
        // Success and failure both go on to the article search from page 0, so a problem search
        // always ends in showArticles or the article error handling.
        OkHttpClientUtils.request(activity, "https://api.credit-info.example/minfo/csinfo/problem/fontSearch.json", params, false, new DataResponseIsHaveInterface() {

            @Override
            public void onError(String reNum) {
                pageIndex = 0;
                searchArticles();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                problemsBean = GsonUtil.fromJson(response, ServiceTextProblemsBean.class);
                // A null bean, null list or empty list hides the header list, divider and more
                // link, but leaves the no-data panel to showArticles once articles arrive.
                if (problemsBean == null || problemsBean.getProblemMsgBOList() == null
                        || problemsBean.getProblemMsgBOList().size() == 0) {
                    resultListView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    moreView.setVisibility(View.GONE);
                } else {
                    mRlSearchNodata.setVisibility(View.GONE);
                    mListService.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    // The server's isMore flag alone decides whether the more link is shown.
                    if (problemsBean.isMore()) {
                        moreView.setVisibility(View.VISIBLE);
                    } else {
                        moreView.setVisibility(View.GONE);
                    }
                    // Every returned problem is copied into a List<Object> for the adapter; 3
                    // problems give 3 header rows.
                    int showCount = problemsBean.getProblemMsgBOList().size();

                    List<Object> problemList = new ArrayList<>();
                    for (int i = 0; i < showCount; i++) {
                        problemList.add(problemsBean.getProblemMsgBOList().get(i));
                    }
                    searchListAdapter = new ServiceSearchListAdapter(activity, problemList, R.layout.item_service_search_text);
                    resultListView.setAdapter(searchListAdapter);
                }
                // The article search always restarts at the first page after a new problem search.
                pageIndex = 0;
                searchArticles();
            }
        });
    }

    /**
     * Requests one page of 15 articles for searchContent at pageIndex, and passes a successful
     * response on to showArticles.
     */
    public void searchArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", searchContent);
        params.put("pageSize", 15 + "");
        params.put("pageIndex", pageIndex + "");
        OkHttpClientUtils.request(activity, "https://api.credit-info.example/minfo/csinfo/article/fontSearch.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onError(String reNum) {
                // Both completions are called because the request may have come from refresh,
                // load-more or a problem search, and this path does not know which.
                mListService.refreshComplete();
                mListService.loadMoreComplete();
                // A failed later page is undone and the list keeps its rows; for example pageIndex
                // 2 drops back to 1, so the next load-more asks for 2 again. Only a failed first
                // page shows the no-data panel and empties the article rows.
                if (pageIndex > 0) {
                    pageIndex--;
                    return;
                }
                mLySearchResult.setVisibility(View.VISIBLE);
                mRlSearchNodata.setVisibility(View.VISIBLE);
                serviceInfoAdapter.clearData();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                mListService.refreshComplete();
                mListService.loadMoreComplete();
                // The customer-service link in the header is shown only after an article response
                // arrives.
                customerServiceView.setVisibility(View.VISIBLE);
                articleBean = GsonUtil.fromJson(response, ServiceTextArticleBean.class);
                showArticles();
            }
        });
    }

    private void showArticles() {
        mLySearchResult.setVisibility(View.VISIBLE);
        // The no-data panel appears only when problems and articles are both empty. With problems
        // but no articles, the list stays visible for its header, and only the article rows are
        // cleared.
        if ((problemsBean == null || problemsBean.getProblemMsgBOList() == null || problemsBean.getProblemMsgBOList().size() == 0)
                && (articleBean == null || articleBean.getPageBean() == null || articleBean.getPageBean().getResultObj().size() == 0)) {
            mRlSearchNodata.setVisibility(View.VISIBLE);
            mListService.setVisibility(View.GONE);
        } else {
            mRlSearchNodata.setVisibility(View.GONE);
            mListService.setVisibility(View.VISIBLE);
            if (articleBean == null || articleBean.getPageBean() == null || articleBean.getPageBean().getResultObj().size() == 0) {
                serviceInfoAdapter.clearData();
            } else {
                // Footer layout 0 is set first; the last-page footer below replaces it only when
                // this page is the last.
                serviceInfoAdapter.setFooterLayout(0);
                totalPage = articleBean.getPageBean().getTotalPage();
                // Page 0 replaces the rows, and later pages are appended after them.
                if (pageIndex == 0) {
                    serviceInfoAdapter.setData(articleBean.getPageBean().getResultObj());
                } else {
                    serviceInfoAdapter.addData(articleBean.getPageBean().getResultObj());
                }
                // 最后一页：显示底部提示并停止加载更多
                if (totalPage == 0 || pageIndex + 1 == totalPage) {
                    // With totalPage 3, pageIndex 2 is the last page because 2 + 1 == 3. A
                    // totalPage of 0 also turns off load-more, but shows no footer.
                    if (totalPage != 0)
                        serviceInfoAdapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                    mListService.setLoadingMoreEnabled(false);
                    return;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, if Utility.shouldHideInput accepts the focused view and the event, the box
        // loses focus and the focus listener hides the keyboard; the press is then dispatched the
        // usual way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (Utility.shouldHideInput(view, ev)) {
                mEtSerchText.setFocusable(false);
            }

            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
