/*
 * Search screen for community questions: it starts on a panel of hot words and saved history, then
 * shows paged results or a no-result panel. Keyboard search, a hot-word tap and a history tap all
 * set the shared keyword and call searchKeyword(true), which records history, resets paging and
 * requests page zero; load-more calls searchKeyword(false) to append the next page. keyword,
 * pageIndex, totalPage, searchList and historyList are shared across the listeners. History is
 * read from ListDataSave in initViews, edited only in memory, and written back in onDestroy.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.newCommunityBean.askSearch;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.AskCommunityOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.AskHotWordOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditTextInterface;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ListDataSave;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.community.newGuanJieActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskHotAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskSearchAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.SearchHistoryAdapter;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.OnTouchScrollView;
import com.taldavex.myapplication.views.view.XListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskSearchActivity extends BaseFActivity {

    /**
     * These annotated fields are filled by the generated injector; initViews reads several of
     * them, so it relies on injection having run first.
     */
    @InjectView(R.id.lv_search_reslut)
    XListView lvSearchResult;
    @InjectView(R.id.ask_search_lv)
    CustomListView askSearchLv;
    @InjectView(R.id.sl_init_search)
    OnTouchScrollView slInitSearch;
    @InjectView(R.id.et_search_word)
    ClearEditText etSearchWord;
    @InjectView(R.id.tv_close)
    TextView tvClose;
    @InjectView(R.id.rl_no_reslut)
    RelativeLayout rlNoResult;
    @InjectView(R.id.tv_post)
    TextView tvNoResultSendBbs;
    @InjectView(R.id.lv_search_history)
    NoScrollListView lvHistory;
    @InjectView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @InjectView(R.id.tv_clear_all)
    TextView tvClearAll;

    private TextView footTipView;
    private ZXApplication app;
    private View footView;
    /**
     * Holds every page loaded for the current keyword, in order. A new search, the clear button
     * and clear-all empty it.
     */
    private List<askSearch> searchList = new ArrayList<>();
    /**
     * Page count from the most recent successful response; onLoadMore compares pageIndex against
     * it.
     */
    private int totalPage;
    /**
     * Zero-based index of the page last requested; a new search resets it to 0.
     */
    private int pageIndex = 0;
    private String keyword;
    private AskSearchAdapter searchAdapter;
    private SearchHistoryAdapter historyAdapter;
    private List<AskHotWordOutput.words> hotWords;
    /**
     * Newest entry first, and no more than ten entries once addBbsHistory has run. The same list
     * object is handed to historyAdapter.
     */
    private List<String> historyList = new ArrayList<>();
    private String historyKey = "history";
    private ListDataSave listDataSave;
    private String prefsName = "bbs";

    @Override
    protected int getLayoutId() {
        return R.layout.ask_search_activity;
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        // The footer is inflated with no parent because addFooterView attaches it later.
        footView = LayoutInflater.from(context).inflate(R.layout.ask_search_foot_view, null);
        footTipView = footView.findViewById(R.id.tv_post);
        footTipView.setText("没有找到想要的？发帖提问");
        tvNoResultSendBbs.setText("发帖提问");
        Intent intent = getIntent();
        // The hot words from the launching intent feed the adapter; the hot-word click handler
        // indexes this list by position.
        hotWords = (List<AskHotWordOutput.words>) intent.getSerializableExtra("hotwords");

        askSearchLv.setDividerHeight(20);
        askSearchLv.setDividerWidth(20);
        AskHotAdapter adapter = new AskHotAdapter(hotWords, context);
        historyAdapter = new SearchHistoryAdapter(context, historyClickListener);
        askSearchLv.setAdapter(adapter);
        // Only load-more is enabled, so the empty onRefresh below is never the path for new data.
        lvSearchResult.setPullLoadEnable(true);
        lvSearchResult.setPullRefreshEnable(false);
        searchAdapter = new AskSearchAdapter(context);
        // The footer is added before setAdapter, which older ListView versions require.
        lvSearchResult.addFooterView(footView);
        lvSearchResult.setAdapter(searchAdapter);
        lvHistory.setAdapter(historyAdapter);

        listDataSave = new ListDataSave(context, prefsName);
        List<String> list = listDataSave.loadList(historyKey, String.class);
        historyList.addAll(list);
        // The history panel starts in its layout state and is shown only when saved entries exist.
        if (historyList.size() != 0) {
            llSearchHistory.setVisibility(View.VISIBLE);
            historyAdapter.setHistoryList(historyList);
        }
        initListener();
    }

    /**
     * Removes the tapped entry from memory only; the shorter list is persisted in onDestroy. The
     * panel hides when the last entry goes.
     */
    private SearchHistoryAdapter.MyClickListener historyClickListener = new SearchHistoryAdapter.MyClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            historyList.remove(position);
            historyAdapter.setHistoryList(historyList);
            if (historyList.size() == 0) {
                llSearchHistory.setVisibility(View.GONE);
            }
        }
    };

    /**
     * With isShow true this starts a new search: history is updated, results are cleared and
     * paging restarts at 0. isShow is also passed to HttpUtil. With false it fetches pageIndex and
     * appends it. For example, with totalPage 3 the first search loads page 0, two load-mores load
     * pages 1 and 2, and a third is refused in onLoadMore.
     */
    private void searchKeyword(boolean isShow) {
        if (isShow) {
            new addBbsHistory(keyword).execute();
            searchList.clear();
            pageIndex = 0;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageIndex", pageIndex);
        // The page size is sent as the string "10"; the footer check below uses the same ten.
        params.put("pageSize", "10");
        HttpUtil.sendRequest(context, ConstantURL.ASK_SEARCH, params, isShow, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                AskCommunityOutput output = GsonUtil.fromJson(o.toString(), AskCommunityOutput.class);
                // The success flag is compared as text, so anything other than the exact string
                // "true" takes the toast branch.
                if ("true".equals(output.getResult().getSuccess())) {
                    slInitSearch.setVisibility(View.GONE);
                    totalPage = output.getPageBean().getTotalPage();
                    searchList.addAll(output.getPageBean().getResultObj());
                    if (searchList.size() != 0) {
                        searchAdapter.updateData(searchList, keyword);
                        rlNoResult.setVisibility(View.GONE);
                        lvSearchResult.setVisibility(View.VISIBLE);
                        // searchList is cumulative, so the hint footer shows only while the total
                        // loaded is under ten. For example, a first page of 7 shows it, while a
                        // full first page of 10 hides it for good.
                        if (searchList.size() < 10) {
                            footView.setVisibility(View.VISIBLE);
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                    } else {
                        rlNoResult.setVisibility(View.VISIBLE);
                        lvSearchResult.setVisibility(View.GONE);
                    }
                    // Both branches end the list's loading state, so a failed load-more doesn't
                    // leave the footer spinning.
                    refreshListView();
                } else {
                    ToastUtil.showToast(context, output.getResult().getMessage());
                    refreshListView();
                }
            }
        });
    }

    private void initListener() {
        askSearchLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(ConstantUA.ASK_HOT_WORD, context);
                MobclickAgent.onEvent(context, ConstantUA.ASK_HOT_WORD);
                TCAgent.onEvent(context, ConstantUA.ASK_HOT_WORD);
                UACountUtil.countDescribedEvent("1040102000000", ConstantUA.EVENT_TYPE, "热门搜索按钮", context);
                // Writing the word into the box keeps the field in step with the keyword being
                // searched.
                keyword = hotWords.get(position).getWord();
                etSearchWord.setText(keyword);
                searchKeyword(true);
            }
        });

        tvNoResultSendBbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendTopicActivity.class);
                startActivity(intent);
            }
        });

        etSearchWord.setClearFunction(new ClearEditTextInterface() {
            @Override
            public void onClear() {
                // The clear button returns the screen to the initial panel and drops the loaded
                // results.
                keyword = "";
                searchList.clear();
                refreshListView();
                slInitSearch.setVisibility(View.VISIBLE);
                rlNoResult.setVisibility(View.GONE);
                lvSearchResult.setVisibility(View.GONE);
            }
        });

        footTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countDescribedEvent("1040105000000", ConstantUA.EVENT_TYPE, "没有文章发帖提问", context);
                Intent intent = new Intent(context, SendTopicActivity.class);
                startActivity(intent);
            }
        });

        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text becomes the shared keyword before any check. An empty keyword
                // shows a toast and returns true, so the editor action is consumed.
                keyword = etSearchWord.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // A search is triggered by the IME send or done action, or by a hardware Enter
                    // key-down. Other actions with a non-empty keyword fall through to return
                    // false.
                    if ((actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_DONE) ||
                            (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent
                                    .ACTION_DOWN == event.getAction())) {// 先隐藏键盘
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        searchKeyword(true);
                        UACountUtil.countEvent(ConstantUA.ASK_KEYBOARD_SEARCH, context);
                        MobclickAgent.onEvent(context, ConstantUA.ASK_KEYBOARD_SEARCH);
                        TCAgent.onEvent(context, ConstantUA.ASK_KEYBOARD_SEARCH);
                        UACountUtil.countDescribedEvent("1040101000000", ConstantUA.EVENT_TYPE, "键盘搜索按钮", context);
                    }
                } else {
                    ToastUtil.showToast(context, "请输入要查找的关键字");
                    return true;
                }
                return false;
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                UACountUtil.countDescribedEvent("1040104000000", ConstantUA.EVENT_TYPE, "取消", context);
            }
        });

        lvSearchResult.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageIndex is incremented before the check. For example, with totalPage 2 the
                // first load-more requests page 1; the next makes pageIndex 2, which is not below
                // 2, so only the toast and footer hint appear.
                pageIndex++;
                if (pageIndex < totalPage) {
                    searchKeyword(false);
                } else {
                    ToastUtil.showToast(context, "没有更多数据了!");
                    lvSearchResult.setFooterHint("没有更多内容");
                }
            }
        });

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(ConstantUA.ASK_SEARCH_HISTORY, context);
                MobclickAgent.onEvent(context, ConstantUA.ASK_SEARCH_HISTORY);
                TCAgent.onEvent(context, ConstantUA.ASK_SEARCH_HISTORY);
                // The tapped history word is searched again, and addBbsHistory then moves it to
                // the front of the list.
                keyword = historyList.get(position);
                etSearchWord.setText(keyword);
                searchKeyword(true);
            }
        });

        tvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both lists in memory and hides the panel; the emptied history is what
                // onDestroy saves.
                historyList.clear();
                searchList.clear();
                llSearchHistory.setVisibility(View.GONE);
                UACountUtil.countDescribedEvent("1040103000000", ConstantUA.EVENT_TYPE, "清空搜索记录", context);
            }
        });
        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count turns a list row into a searchList index; for
                // example, with one header, row 1 maps to index 0. Footer or header taps fall
                // outside the range and are ignored.
                position = position - lvSearchResult.getHeaderViewsCount();
                if (position < 0 || position >= searchList.size()) {
                    return;
                }
                askSearch searchResult = searchList.get(position);
                String bbsid = searchList.get(position).getId() + "";
                String type = searchList.get(position).getContentType();
                Intent intent = new Intent();
                // Items of content type "html" open the web page activity with title, link, id and
                // isMsgGet 0. Every other type opens the post detail activity, with the id passed
                // as a string.
                if ("html".equals(type)) {
                    intent.setClass(context, newGuanJieActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", searchResult.getTitle());
                    bundle.putString("url", searchResult.getLinkUrl());
                    bundle.putInt("bbsId", searchResult.getId());
                    bundle.putInt("isMsgGet", 0);
                    intent.putExtras(bundle);
                } else {
                    intent.setClass(context, NewCommunityDetailActivity.class);
                    intent.putExtra("bbsid", bbsid);
                }
                startActivity(intent);
            }
        });
    }

    // Moves the keyword to the front of the search history, keeping at most ten entries.
    private class addBbsHistory extends AsyncTask<Void, Void, Void> {

        /**
         * This keyword shadows the activity's field and is fixed when the task is built, so later
         * edits to the outer keyword don't change what is recorded.
         */
        private String keyword;

        public addBbsHistory(String keyword) {
            this.keyword = keyword;
        }

        /**
         * onPreExecute runs on the calling thread inside execute(), so historyList is already
         * updated before searchKeyword continues.
         */
        @Override
        protected void onPreExecute() {
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(keyword)) {
                    historyList.remove(i);
                }
            }
            // Dropping the oldest entry when ten or more remain keeps the list at ten or fewer
            // after the insert. For example, with 10 entries and a new word, the tenth is removed
            // and the new word goes to index 0, leaving 10.
            if (historyList.size() > 9) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, keyword);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        /**
         * With doInBackground doing nothing, this step pushes the updated list to the adapter and
         * shows the panel.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (historyList.size() != 0) {
                llSearchHistory.setVisibility(View.VISIBLE);
            }
            historyAdapter.setHistoryList(historyList);
        }
    }

    /**
     * Ends both pull states of the result list and stamps it with the current time.
     */
    private void refreshListView() {
        lvSearchResult.stopRefresh();
        lvSearchResult.stopLoadMore();
        lvSearchResult.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * History changes are written to ListDataSave only here; everything before this point lives in
     * memory.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listDataSave.saveList(historyKey, historyList);
    }

    /**
     * A touch that reaches the activity itself hides the soft keyboard when the input method is
     * active, then continues with default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
