/*
 * Drives a search entry screen: a text box for free-text search plus quick tags, common questions
 * and search history filled from a server response. Each onResume reloads that data through
 * loadSearchInitData, whose callback stores it in initData and rebuilds the sections in
 * showSearchData. The list click listeners later index into the same initData lists by position.
 * Every exit to another screen passes along questionUrl, which loaded data may overwrite, and
 * typing into the box hides the helper area while an empty box shows it again.
 */
package com.taldavex.myapplication.views.activities.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.ServiceSearchInitDataBean;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.ServiceSearchListAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.nex3z.flowlayout.FlowLayout;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class EditSearchTextActivity extends BaseFragmentActivity {
    @InjectView(R.id.et_serch_text)
    ClearEditText mEtSerchText;
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.ly_search_help)
    LinearLayout mLySearchHelp;
    @InjectView(R.id.ly_quick_response_help)
    LinearLayout mLyQuickResponseHelp;
    @InjectView(R.id.fl_quick_response)
    FlowLayout mQuickResponse;
    @InjectView(R.id.rl_history_help)
    RelativeLayout mRlHistoryHelp;
    @InjectView(R.id.tv_history_clear)
    TextView mTvHistoryClear;
    @InjectView(R.id.list_history_question)
    AutoHeightListview mListHistoryQuestion;
    @InjectView(R.id.ly_common_question_help)
    LinearLayout mLyCommonQuestionHelp;
    @InjectView(R.id.list_common_question)
    AutoHeightListview mListCommonQuestion;

    /**
     * context and activity both point at this activity, set in initContext, so the anonymous
     * listeners and callbacks can use them instead of their own this.
     */
    private Context context;
    private Activity activity;

    /**
     * These adapters are replaced each time showSearchData finds a non-empty list. historyAdapter
     * is also emptied by deleteHistory when the server reports success.
     */
    private ServiceSearchListAdapter commonAdapter = null;
    private ServiceSearchListAdapter historyAdapter = null;

    /**
     * Holds the last parsed server data, or null before the first response arrives. The list item
     * click listeners read entries from it by position.
     */
    private ServiceSearchInitDataBean initData = null;

    /**
     * The TextWatcher keeps this in step with the box. The cancel button uses it to choose between
     * clearing the text and finishing.
     */
    private boolean hasInput = false;
    /**
     * Starts empty and changes only when loaded data carries a non-empty URL. A later response
     * without one keeps the earlier value.
     */
    private String questionUrl = "";

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_searchtext;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initContext() {
        context = this;
        activity = this;
    }

    /**
     * Reloads the helper data on every resume, so returning from a result screen redraws all
     * sections.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSearchInitData();
    }

    @Override
    public void initListeners() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning focusability off drops focus from the box, and the focus listener then
                // hides the keyboard. The other handlers use the same step for the same effect.
                mEtSerchText.setFocusable(false);
                // With text in the box, cancel only empties it and shows the helper area again.
                // With an empty box it closes the screen.
                if(hasInput){
                    mEtSerchText.setText("");
                    mLySearchHelp.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        mEtSerchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box re-enables the focus that other handlers switch off and requests
                // it, so the focus listener brings up the keyboard.
                mEtSerchText.setFocusable(true);
                mEtSerchText.setFocusableInTouchMode(true);
                mEtSerchText.requestFocus();
                mEtSerchText.findFocus();
            }
        });

        mEtSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search. The box
                // is emptied before SearchHavaDataActivity starts, so coming back shows the helper
                // area. Returning false leaves further handling of the action to the framework.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSerchText.getText().toString();
                    if(!TextUtils.isEmpty(key)){
                        mEtSerchText.setFocusable(false);
                        mEtSerchText.setText("");
                        mLySearchHelp.setVisibility(View.VISIBLE);
                        // The event id is the fixed prefix, "+", and the typed key; for example,
                        // key "abc" gives "1080101400000+abc".
                        UACountUtil.trackEvent("1080101400000" + "+" + key,"","执行搜索(14)");
                        Intent jumpIntent=new Intent(activity, SearchHavaDataActivity.class);
                        jumpIntent.putExtra("searchContent" , key);
                        jumpIntent.putExtra("questionUrl" , questionUrl);
                        startActivity(jumpIntent);
                    }
                }
                return false;
            }
        });

        mEtSerchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change, including the setText("") calls in other handlers, so
                // those also reset hasInput to false and show the helper area.
                if(!TextUtils.isEmpty(s)){
                    //有输入内容
                    hasInput = true;
                    mLySearchHelp.setVisibility(View.INVISIBLE);
                } else {
                    //无输入内容
                    hasInput = false;
                    mLySearchHelp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Asks for the keyboard 300 ms after the listeners are set, once the box can take input.
        mEtSerchText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtSerchText,0);
            }
        },300);

        // The keyboard follows focus here: gaining focus forces it on and losing focus hides it.
        // Code elsewhere therefore only needs to toggle focusability.
        mEtSerchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                if (hasFocus){
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        mTvHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSerchText.setFocusable(false);
                AlertDialogUtil.getInstance().showTwoButtonDialog(context, "确认清空搜索记录？", "取消", "确认清空", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object ob) {
                        // The dialog reports a DialogInterface button constant. BUTTON_NEGATIVE
                        // starts the server-side delete, and BUTTON_POSITIVE ends with no action.
                        switch ((Integer) ob) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                deleteHistory();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                break;
                        }
                    }
                });
            }
        });

        mListHistoryQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtSerchText.setFocusable(false);
                // position indexes initData's history list directly. That matches the rows only
                // because historyAdapter was built from this same list in showSearchData.
                ServiceSearchInitDataBean.ProblemMsgBOListBean questionBean = initData.getHistoryMsgBOList().get(position);
                UACountUtil.trackEvent("1080101300000" + "+" + questionBean.getContent(),"","点击搜索历史进入回答详情(13)");
                Intent jumpIntent=new Intent(activity, SearchHavaDataActivity.class);
                jumpIntent.putExtra("searchContent" , questionBean.getContent());
                jumpIntent.putExtra("questionUrl" , questionUrl);
                startActivity(jumpIntent);
            }
        });

        mListCommonQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtSerchText.setFocusable(false);
                // Indexed the same way as the history list. The detail screen gets questionUrl
                // with "&problemId=" and the id appended; for example, "u?a=1" and id 7 give
                // "u?a=1&problemId=7".
                ServiceSearchInitDataBean.ProblemMsgBOListBean questionBean = initData.getProblemMsgBOList().get(position);
                UACountUtil.trackEvent("1080101100000" + "+" + questionBean.getId(),"","点击常见问题进入回答详情(13)");
                Intent questionIntent = new Intent(activity, SearchQuestionDetailActivity.class);
                questionIntent.putExtra("questionId", questionBean.getId());
                questionIntent.putExtra("questionTitle", questionBean.getContent());
                questionIntent.putExtra("questionUrl", questionUrl + "&problemId=" + questionBean.getId());
                startActivity(questionIntent);
            }
        });
    }

    /**
     * Sends the current user's id to the delete endpoint. A success result empties the history
     * adapter and hides the history section, and any other result passes the server message to
     * onStringResult. A network error changes nothing, so the list stays as it was.
     */
    private void deleteHistory(){
        Map<String,String> parameter=new HashMap<String,String>();
        parameter.put("userId", Utility.getUserInfo(context).getUserId());

        OkHttpClientUtils.submitData(activity, "https://api.service.example/minfo/csinfo/history/delete.json", parameter, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {

                ResultBean resultBean = JSONArray.parseObject(response, ResultBean.class);
                if (resultBean.getResult().isSuccess()) {
                    historyAdapter.clear();
                    mRlHistoryHelp.setVisibility(View.GONE);
                } else {
                    onStringResult(resultBean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    /**
     * Requests the helper data with no parameters. A response is parsed into initData and drawn,
     * while an error leaves the old initData and views as they were.
     */
    private void loadSearchInitData() {
        HashMap<String, String> parameter = new HashMap<>();

        OkHttpClientUtils.loadData(activity, "https://api.service.example/minfo/csinfo/search/initData.json", parameter, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                initData = GsonUtil.fromJson(response, ServiceSearchInitDataBean.class);
                showSearchData();
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void showSearchData() {
        // With no data the whole helper area is hidden. Past this point, each section shows only
        // when its list is non-null and non-empty, and is set to GONE otherwise, so a list emptied
        // on the server disappears on the next resume.
        if(initData == null) {
            mLySearchHelp.setVisibility(View.GONE);
            return;
        }
        mLySearchHelp.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(initData.getUrl())){
            questionUrl = initData.getUrl();
        }

        if(initData.getTagBOList() != null && initData.getTagBOList().size() != 0){
            // The old tags are removed first because this runs on every resume. Without this step,
            // each resume would add the same tags again.
            mQuickResponse.removeAllViews();
            mLyQuickResponseHelp.setVisibility(View.VISIBLE);
            for (int i = 0; i < initData.getTagBOList().size(); i++) {
                TextView lastFilltag = createTagView(initData.getTagBOList().get(i));
                mQuickResponse.addView(lastFilltag);
            }
        } else {
            mLyQuickResponseHelp.setVisibility(View.GONE);
        }

        if(initData.getProblemMsgBOList() != null && initData.getProblemMsgBOList().size() != 0){
            mLyCommonQuestionHelp.setVisibility(View.VISIBLE);
            // Entries are copied into a List<Object>, the type handed to ServiceSearchListAdapter.
            // The order is kept so row positions match initData's list.
            List<Object> beans = new ArrayList<Object>();
            for (int i = 0; i < initData.getProblemMsgBOList().size(); i++) {
                beans.add(initData.getProblemMsgBOList().get(i));
            }
            commonAdapter = new ServiceSearchListAdapter(activity, beans, R.layout.item_service_search_text);
            mListCommonQuestion.setAdapter(commonAdapter);
        } else {
            mLyCommonQuestionHelp.setVisibility(View.GONE);
        }

        if(initData.getHistoryMsgBOList() != null && initData.getHistoryMsgBOList().size() != 0){
            mRlHistoryHelp.setVisibility(View.VISIBLE);
            List<Object> beans = new ArrayList<Object>();
            for (int i = 0; i < initData.getHistoryMsgBOList().size(); i++) {
                beans.add(initData.getHistoryMsgBOList().get(i));
            }
            historyAdapter = new ServiceSearchListAdapter(activity, beans, R.layout.item_service_search_text);
            mListHistoryQuestion.setAdapter(historyAdapter);
        } else {
            mRlHistoryHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one quick-tag chip with 13 sp centered text, a background drawable, and padding of 32
     * dp left and right, 18 dp top and 22 dp bottom, each converted to pixels. Tapping it logs the
     * tag id and opens SearchQuestionListActivity with the tag's id, its text and questionUrl.
     */
    private TextView createTagView(final ServiceSearchInitDataBean.ProblemMsgBOListBean problem) {
        TextView lastFillTag = new TextView(activity);
        lastFillTag.setText(problem.getContent());
        lastFillTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lastFillTag.setTextColor(getResources().getColor(R.color.color_main1));
        lastFillTag.setGravity(Gravity.CENTER);
        lastFillTag.setBackgroundResource(R.drawable.bg_fuwusousuo_shadow);
        lastFillTag.setPadding(DensityUtils.dpToPx(context, 32), DensityUtils.dpToPx(context, 18),
                DensityUtils.dpToPx(context, 32), DensityUtils.dpToPx(context, 22));

        lastFillTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1080101000000" + "+" + problem.getId(),"","点击常见问题分类标签(有 N 个，需区分)(10)");
                mEtSerchText.setFocusable(false);
                Intent jumpIntent=new Intent(activity, SearchQuestionListActivity.class);
                jumpIntent.putExtra("searchId" , problem.getId());
                jumpIntent.putExtra("searchContent" , problem.getContent());
                jumpIntent.putExtra("questionUrl" , questionUrl);
                startActivity(jumpIntent);
            }
        });

        return lastFillTag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, focus is taken from the search box when the touch falls outside the
        // focused view, which hides the keyboard. The event then goes through normal dispatch.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //获得当前得到焦点的View
            View currView = getCurrentFocus();
            if(Utility.isTouchOutsideView(currView,ev)){
                mEtSerchText.setFocusable(false);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions skip Activity's default dispatch and go straight to the window. They fall
        // back to onTouchEvent only when no view consumed them.
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }
}
