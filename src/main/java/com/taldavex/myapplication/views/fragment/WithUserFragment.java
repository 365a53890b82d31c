/*
 * Shows the current user's bound credit-report accounts and drives the re-login needed to fetch a
 * report for one of them. onStart calls setupAccount(true), which posts the device query and the
 * manifest channel to the setup endpoint, stores the returned user id and session id on the
 * account, and then calls loadReports. loadReports fills the shared reports list, which MyAdapter
 * renders into both list views by position. Tapping a row's check-now area starts loginAndVerify,
 * a chain of three requests that ends in IdAuthActivity, GetZxReportActivity or fetchCreditReport.
 * Later steps read tokens that earlier steps left in the app's validate-code holder and in the
 * account, so the order of these calls matters.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.BaseActivity;
import com.taldavex.myapplication.views.activities.FaqActivity;
import com.taldavex.myapplication.views.activities.GetZxReportActivity;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.IdAuthActivity;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.ReportHistoryActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.home.RegisterActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by a BaseActivity whose Application is a ZXApplication, because onActivityCreated
 * casts both without checking and throws ClassCastException otherwise.
 */
public class WithUserFragment extends Fragment {

    /**
     * Both are null until onActivityCreated runs; the fragment lifecycle runs it before onStart,
     * which is the first caller of setupAccount.
     */
    BaseActivity activity;
    ZXApplication app;
    @InjectView(R.id.lv_reports)
    ListView lvReports;
    /**
     * Gets the same adapter instance as lvReports in loadReports, so both lists show the same
     * reports data.
     */
    @InjectView(R.id.x_list_view)
    XListView xListView;
    @InjectView(R.id.ll_without_data)
    LinearLayout llWithOutData;
    @InjectView(R.id.ll_add_user)
    LinearLayout llAddUser;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * Its click opens login, set in loadReports when rows exist; setupAccount makes it unclickable
     * while offline and clickable again once online.
     */
    @InjectView(R.id.ll_with_data)
    RelativeLayout llWithData;// 去登录界面
    /**
     * Made visible only by setupAccount when no network is available, and hidden again on the next
     * online check.
     */
    @InjectView(R.id.rl_without_web)
    RelativeLayout rlWithoutWeb;//无网络
    /**
     * Its click listener is attached only when the loaded list is empty; it then opens
     * LoginActivity.
     */
    @InjectView(R.id.btn_get_report_center)
    Button btnGetReportCenter;//免费查询个人征信
    /**
     * Wired in the same empty-list case as btnGetReportCenter; opens RegisterActivity.
     */
    @InjectView(R.id.btn_get_regist_zx_center)
    Button btnGetRegistCenter;
    /**
     * Its click, which opens FaqActivity, is attached only in setupAccount's offline branch.
     */
    @InjectView(R.id.layout_to_konw_ZX)
    LinearLayout llFaq;//了解征信
    /**
     * The same object as activity, held as a plain Context for the Utility.getAccount lookups.
     */
    private Context context;
    /**
     * Empty until a login attempt answers with a wrong-name-or-password message; it then holds
     * that row's autoid, and every later openLogin passes it as "autoIdToLogin".
     */
    private String pendingAutoId = "";
    /**
     * 测试渠道代码是否正确用
     */
    private int clickCount = 0;
    /**
     * Start time in milliseconds of the current tap run; zero means no tap yet.
     */
    private long lastClickTime = 0;

    /**
     * Inflates without attaching to container because the fragment manager adds the returned view
     * itself; binding must come before any use of the injected fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_with_user, container, false);
        // Also binds the @OnClick method onHelpClick to its view.
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * Resolves the host activity and application here rather than in the constructor, since
     * getActivity() is only non-null once the fragment is attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        app = (ZXApplication) activity.getApplication();
        context = getActivity();
        // Title taps feed the click counter in titleClickListener.
        tv_title.setOnClickListener(titleClickListener);
        llAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-user row reuses the login screen, passing along any pendingAutoId.
                openLogin();
            }
        });//添加人员
    }

    /**
     * Each start reruns account setup and reloads the report list, so returning from another
     * activity shows fresh data.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupAccount(true);
        Log.i("WithUserFragment", "=======On Start=========");
    }

    /**
     * Paired with onPageEnd in onPause so the analytics agent times each visible period of this
     * page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WithUserFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithUserFragment");
    }

    /**
     * Called when a fragment transaction shows or hides this fragment; only the show case acts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Passes false, so showing the fragment again refreshes session data but keeps the
            // list already on screen.
            setupAccount(false);
            Log.i("WithUserFragment", "=======onHiddent Changed Show=========");
        }
    }

    /**
     * Bound through ButterKnife.inject in onCreateView; the parameter type must match the view
     * declared as ll_help_lxkf.
     */
    @OnClick(R.id.ll_help_lxkf)
    public void onHelpClick(LinearLayout v) {
        Intent goHelpIntent = new Intent(getActivity(), HelpActivity.class);
        startActivity(goHelpIntent);
    }

    /**
     * Fetches the bound-account list and rebuilds the list UI; pull-to-refresh passes false so no
     * progress dialog covers the pull indicator.
     */
    void loadReports(final boolean isShowDialog) {
        // Stopping the refresh header here keeps a pull-to-refresh from spinning forever when
        // offline.
        if (!activity.isNetworkAvailable()) {
            activity.showToast(getString(R.string.network_connect_fail));
            xListView.stopRefresh();
            return;
        }
        String userId = Utility.getAccount(context).getUserId();
        // The user id is only set once setupAccount has succeeded; before that this returns
        // without a request or a message.
        if (userId == null) {
            return;
        }
        // The user id is appended to the query as-is.
        final String url = "/V3/BindUserIndex.ashx?user_id=" + userId;
        Log.i("WithUserFragment", url);
        if (isShowDialog) {
            activity.showProgress();
            activity.setProgressMessage("正在连接...");
        }
        // Expects a JSON array at the top level, so only the JSONArray onSuccess overload is
        // handled.
        WebApiClient.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray report) {
                Log.i("WithUserFragment", "response.length()==" + report.length());
                try {
                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them.
                    if (reports.size() != 0) {
                        reports.clear();
                    }
                    for (int i = 0; i < report.length(); i++) {
                        JSONObject jsonObject = report.getJSONObject(i);
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        // getString throws JSONException when a key is missing; that aborts the
                        // loop and skips the UI update, leading to the error dialog below.
                        listItem.put("reportNo", jsonObject.getString("reportNo"));
                        listItem.put("userName", jsonObject.getString("userName"));
                        listItem.put("passWord", jsonObject.getString("passWord"));
                        listItem.put("searchTime", jsonObject.getString("searchTime"));
                        listItem.put("userId", jsonObject.getString("userId"));
                        listItem.put("notice", jsonObject.getString("notice"));
                        // Stored under lower-case "autoid"; every reader in this class uses that
                        // key, and since get() keeps the JSON type, readers call toString().
                        listItem.put("autoid", jsonObject.get("autoId"));//autoid 去获取报告的
                        listItem.put("idCard", jsonObject.get("identityCard"));//身份证
                        // Read by getView as a string: "1" means a report exists, "5" means
                        // identity not verified, anything else is shown as in progress.
                        listItem.put("answerStatus", jsonObject.get("answerStatus"));//是否获取到征信报告

                        // content is either a plain string or an object holding four counts; the
                        // counts are only copied when it is an object.
                        if (!(jsonObject.get("content") instanceof String)) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("content");
                            listItem.put("taxcount", jsonObject2.getString("taxcount"));
                            listItem.put("selectcount", jsonObject2.getString("selectcount"));
                            listItem.put("overduecredit", jsonObject2.getString("overduecredit"));
                            listItem.put("overdueloans", jsonObject2.getString("overdueloans"));
                        }

                        reports.add(listItem);
                    }
                    // View changes are posted to the UI thread before touching any widgets.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty list: hide every data area and show the no-data panel, whose
                            // buttons lead to login and register.
                            if (reports.size() == 0) {
                                lvReports.setVisibility(View.GONE);
                                llWithData.setVisibility(View.GONE);
                                llAddUser.setVisibility(View.GONE);
                                llWithOutData.setVisibility(View.VISIBLE);
                                btnGetReportCenter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openLogin();
                                    }
                                });
                                btnGetRegistCenter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openRegister();
                                    }
                                });
                            } else {
                                llWithOutData.setVisibility(View.GONE);
                                // A new adapter per load, shared by both list views; both read the
                                // reports field directly, so no data is copied into it.
                                MyAdapter adapter = new MyAdapter(activity);
                                lvReports.setAdapter(adapter);
                                xListView.setAdapter(adapter);
                                xListView.setXListViewListener(listViewListener);
                                // Only pull-to-refresh is used; load-more stays off, which is why
                                // onLoadMore is empty.
                                xListView.setPullLoadEnable(false);
                                refreshListView();
                                llWithData.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openLogin();
                                    }
                                });
                            }
                        }
                    });
                } catch (JSONException e) {
                    activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                            getString(R.string.json_exception), null);
                    Log.e("WithUserFragment", "There was an error packaging JSON", e);
                }
                // Runs after both a successful parse and a JSON error, so the dialog is hidden
                // either way.
                if (isShowDialog) {
                    activity.hideProgress();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (isShowDialog) {
                    activity.hideProgress();
                }
                // Ends any pull-to-refresh animation that started this request.
                xListView.stopRefresh();
                activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                        getString(R.string.server_fail), null);
                Log.e("WithUserFragment", "Error");
            }
        });
    }

    /**
     * Shared row store: loadReports fills it, MyAdapter reads it by position, and the row click
     * handlers map their view tags back to indices in it.
     */
    List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();

    /**
     * Rows are looked up straight from reports by position; getItem and getItemId return fixed
     * values and nothing in this class calls them.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return reports.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Uses the view-holder pattern: click listeners are attached once per inflated row and
         * read the position from the clicked view's tag at click time, so a recycled row always
         * acts on the item it currently shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                //convertView为null的时候初始化convertView。
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_main_report, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.llSearchTime=(LinearLayout)convertView.findViewById(R.id.ll_search_time);
                holder.tvReportTime = (TextView) convertView.findViewById(R.id.tv_report_time);
                holder.tvReportInfo1 = (TextView) convertView.findViewById(R.id.tv_report_info_1);
                holder.tvReportInfo2 = (TextView) convertView.findViewById(R.id.tv_report_info_2);
                holder.tvReportInfo3 = (TextView) convertView.findViewById(R.id.tv_report_info_3);
                holder.tvReportInfo4 = (TextView) convertView.findViewById(R.id.tv_report_info_4);
                // Captured right after inflation, before any red is applied, so a recycled row can
                // restore each field's original colours; index 0 to 3 matches tvReportInfo1 to
                // tvReportInfo4.
                holder.defaultInfoColors = new ColorStateList[]{holder.tvReportInfo1.getTextColors(), holder.tvReportInfo2.getTextColors(), holder.tvReportInfo3.getTextColors(), holder.tvReportInfo4.getTextColors()};
                holder.rlReport = (RelativeLayout) convertView.findViewById(R.id.rl_report);//有报告情况
                holder.rlPersonInfo = (RelativeLayout) convertView.findViewById(R.id.rl_person_info);
                holder.rlReportWithoutContent = (RelativeLayout) convertView.findViewById(R.id.rl_report_without_conent);//无报告情况
                holder.tvNoReport = (TextView) convertView.findViewById(R.id.tv_no_report);
                holder.tvReportWithoutContent = (TextView) convertView.findViewById(R.id.tv_report_without_content);
                holder.rlCheckNow = (RelativeLayout) convertView.findViewById(R.id.rl_check_now);//立即查看
                holder.tvCheckCode = (TextView) convertView.findViewById(R.id.tv_check_code);
                holder.rlReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent goReport = new Intent(getActivity(), ReportActivity.class);
                        Bundle bundle = new Bundle();
                        // The tag is the Integer position set during binding; toString and
                        // Integer.valueOf turn it back into an index into reports.
                        bundle.putString("reportNo", reports.get(Integer.valueOf(view.getTag().toString())).get("reportNo").toString());
                        bundle.putString("autoId", reports.get(Integer.valueOf(view.getTag().toString())).get("autoid").toString());
                        goReport.putExtras(bundle);
                        getActivity().startActivity(goReport);
                    }
                });
                holder.rlPersonInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the history screen for this row with its autoid and user name.
                        Intent goReport = new Intent(getActivity(), ReportHistoryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("autoId", reports.get(Integer.valueOf(view.getTag().toString())).get("autoid").toString());
                        bundle.putString("userName", reports.get(Integer.valueOf(view.getTag().toString())).get("userName").toString());
                        goReport.putExtras(bundle);
                        getActivity().startActivity(goReport);
                    }
                });
                holder.rlCheckNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login chain hides this progress on its end paths; the branch that
                        // hands off to fetchCreditReport returns early and leaves hiding to that
                        // method.
                        activity.showProgress();
                        activity.setProgressMessage("正在连接...");
                        // The stored credentials and ids of this row are passed into the
                        // three-step login.
                        String userName = reports.get(Integer.valueOf(v.getTag().toString())).get("userName").toString();
                        String password = reports.get(Integer.valueOf(v.getTag().toString())).get("passWord").toString();
                        String userId = reports.get(Integer.valueOf(v.getTag().toString())).get("userId").toString();
                        String autoid = reports.get(Integer.valueOf(v.getTag().toString())).get("autoid").toString();
                        loginAndVerify(userName, password, userId, autoid);
                    }
                });
                // The holder lives on the row's own tag, while the child views carry the
                // positions, so the two uses of tags never collide.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind, new or recycled, so the click listeners always see the current
            // position.
            holder.rlCheckNow.setTag(position);
            holder.rlPersonInfo.setTag(position);
            holder.rlReport.setTag(position);
            holder.tvName.setText((String) reports.get(position).get("userName"));
            // An empty searchTime hides the whole time row instead of showing a blank label.
            if(!"".equals(reports.get(position).get("searchTime"))){
                holder.llSearchTime.setVisibility(View.VISIBLE);
                holder.tvReportTime.setText((String) reports.get(position).get("searchTime"));
            }else {
                holder.llSearchTime.setVisibility(View.GONE);
            }
            Log.d("WithUserFragment", "===" + position + "==" + reports.get(position).get("reportNo"));
            // toString makes a numeric 1 and a string "1" compare the same way against the string
            // literals below.
            String answerStatus = reports.get(position).get("answerStatus").toString();
            // Report available: show the four counts and hide the no-report panel.
            if ("1".equals(answerStatus)) {
                holder.tvNoReport.setVisibility(View.GONE);
                holder.rlReportWithoutContent.setVisibility(View.GONE);
                holder.rlReport.setVisibility(View.VISIBLE);
                holder.rlPersonInfo.setClickable(true);
                String taxCount = (String) reports.get(position).get("taxcount");
                String selectCount = (String) reports.get(position).get("selectcount");
                String overdueCredit = (String) reports.get(position).get("overduecredit");
                String overdueLoans = (String) reports.get(position).get("overdueloans");
                // Fields cross over: info2 shows taxcount, info4 selectcount, info1 overduecredit
                // and info3 overdueloans; the default colour index follows the view number, not
                // the key.
                holder.tvReportInfo2.setText(taxCount);
                holder.tvReportInfo4.setText(selectCount);
                holder.tvReportInfo1.setText(overdueCredit);
                holder.tvReportInfo3.setText(overdueLoans);
                // Any value other than exactly "0", including null, is drawn red and bold; for
                // example taxcount "2" turns tvReportInfo2 red, while "0" restores
                // defaultInfoColors[1] and clears the bold.
                if (!"0".equals(taxCount)) {
                    holder.tvReportInfo2.setTextColor(Color.RED);
                    holder.tvReportInfo2.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvReportInfo2.setTextColor(holder.defaultInfoColors[1]);
                    holder.tvReportInfo2.getPaint().setFakeBoldText(false);
                }

                if (!"0".equals(selectCount)) {
                    holder.tvReportInfo4.setTextColor(Color.RED);
                    holder.tvReportInfo4.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvReportInfo4.setTextColor(holder.defaultInfoColors[3]);
                    holder.tvReportInfo4.getPaint().setFakeBoldText(false);
                }
                if (!"0".equals(overdueCredit)) {
                    holder.tvReportInfo1.setTextColor(Color.RED);
                    holder.tvReportInfo1.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvReportInfo1.setTextColor(holder.defaultInfoColors[0]);
                    holder.tvReportInfo1.getPaint().setFakeBoldText(false);
                }
                if (!"0".equals(overdueLoans)) {
                    holder.tvReportInfo3.setTextColor(Color.RED);
                    holder.tvReportInfo3.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvReportInfo3.setTextColor(holder.defaultInfoColors[2]);
                    holder.tvReportInfo3.getPaint().setFakeBoldText(false);
                }
            } else if ("5".equals(answerStatus)) {
                holder.rlReportWithoutContent.setVisibility(View.VISIBLE);
                holder.tvNoReport.setVisibility(View.VISIBLE);
                holder.rlReport.setVisibility(View.GONE);
                holder.rlPersonInfo.setClickable(true);
                holder.tvNoReport.setText("身份未验证...");
                holder.tvReportWithoutContent.setText("您未完成身份验证，无法获取个人信用报告~");
                holder.tvCheckCode.setText("马上进行验证");
            } else {
                holder.rlReportWithoutContent.setVisibility(View.VISIBLE);
                holder.tvNoReport.setVisibility(View.VISIBLE);
                holder.rlReport.setVisibility(View.GONE);
                holder.rlPersonInfo.setClickable(true);
                holder.tvNoReport.setText(getString(R.string.without_report));
                holder.tvReportWithoutContent.setText(Html.fromHtml(getString(R.string.report_without_content)));
                holder.tvCheckCode.setText("查看进度");
            }
            return convertView;
        }

    }

    /**
     * Caches one row's views so recycled rows skip findViewById; defaultInfoColors holds the
     * inflated colours of tvReportInfo1 to tvReportInfo4 in that order.
     */
    public final class ViewHolder {
        public TextView tvName;
        public LinearLayout llSearchTime;
        public RelativeLayout rlPersonInfo;
        public RelativeLayout rlReportWithoutContent;
        public RelativeLayout rlReport;
        public RelativeLayout rlCheckNow;
        public TextView tvNoReport;
        public TextView tvReportWithoutContent;
        public TextView tvCheckCode;
        public TextView tvReportTime;
        public TextView tvReportInfo1;
        public TextView tvReportInfo3;
        public TextView tvReportInfo2;
        public TextView tvReportInfo4;
        public ColorStateList[] defaultInfoColors;


    }

    /**
     * Logs in again with a row's stored credentials in three chained requests, each started only
     * after the previous one succeeds. First it fetches a validate code, then the code value from
     * the returned image URL, and finally it posts the login. Any failure or JSON error in the
     * first two steps falls back to LoginActivity.
     */
    private void loginAndVerify(final String userName, final String password, final String userId, final String autoid) {
        if (!activity.isNetworkAvailable()) {
            activity.showToast(getString(R.string.network_connect_fail));
            activity.hideProgress();
            return;
        }
        // Step one: its reply supplies the date, session token and image URL that the next two
        // steps send back.
        String accountUrl = "hasacount/validatecode.ashx";

        WebApiClient.get(accountUrl + DeviceInfo.getDeviceQuery(getActivity()), null,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.i("WithUserFragment", response.toString());
                            // getMsg's result is not used in this step; only the numeric code
                            // decides.
                            int code = activity.getCode(response);
                            activity.getMsg(response);
                            if (code == 0) {
                                // Stored on the app-wide validate-code holder, which the login URL
                                // reads back in step three.
                                app.getValidateCode().setDate(response.getString("date"));
                                app.getValidateCode().setSessionToken(response.getString("session_token"));
                                // Each signed request sends md5 of the current session id joined
                                // with app.key, recomputed from account state at call time.
                                final String sign = getMD5.md5(Utility.getAccount(getContext()).getSessionId() + app.key);
                                app.setValideImgUrl(response.getString("url"));
                                final String imageurl = "?imageurl=" + app.getValideImgUrl();
                                // Step two: asks for the code behind the image URL, signed with
                                // the session id.
                                WebApiClient.getCodeWithSession(imageurl, Utility.getAccount(context).getSessionId(), sign, null,
                                        new JsonHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                try {
                                                    final String sign = getMD5.md5(Utility.getAccount(context).getSessionId() + app.key);
                                                    // This String code is the step-two value sent to
                                                    // login; it shadows the int code of step one.
                                                    String code = response.getString("code").toString();
                                                    RequestParams params = new RequestParams();
                                                    params.put("username", userName);
                                                    params.put("password", password);
                                                    // Tokens, the step-two code and the row's userId and
                                                    // autoid go in the query, while the user name and
                                                    // password travel as POST form fields.
                                                    String surl = "v2/login.ashx?session_token="
                                                            + app.getValidateCode().getSessionToken() + "&sessionid="
                                                            + Utility.getAccount(context).getSessionId() + "&date="
                                                            + app.getValidateCode().getDate() + "&user_id=" + userId + "&code=" + code + "&autoid=" + autoid;

                                                    // The log line lists only the user name and ids, not
                                                    // the password.
                                                    Log.i("WithUserFragment", "v2/login.ashx?username=" + userName + "&user_id=" + userId + "&autoid=" + autoid);
                                                    WebApiClient.postWithSession(surl, Utility.getAccount(context).getSessionId(), sign,
                                                            params,
                                                            new JsonHttpResponseHandler() {
                                                                @Override
                                                                public void onSuccess(int statusCode, Header[] headers,
                                                                                      JSONObject response) {
                                                                    try {


                                                                        // Stored before the result code is checked, so these
                                                                        // run for failed attempts as well.
                                                                        app.storeLastLoginUserName(activity, userName);
                                                                        app.storeLastLoginPassword(activity, password);

                                                                        Log.i("WithUserFragment", response.toString());
                                                                        int code = activity.getCode(response);
                                                                        final String msg = activity.getMsg(response);
                                                                        if (code == 0) {
                                                                            // Replaces the holder with the new session token and
                                                                            // page token; fetchCreditReport later reads this
                                                                            // session token.
                                                                            app.setValidateCode(response.getString("session_token"),
                                                                                    response.getString("pagetoken"), null);
                                                                            app.getValidateCode().setAutoid(response.getInt("autoid"));
                                                                            app.storeLastLoginUserName(getActivity(), userName);
                                                                            app.storeLastLoginPassword(getActivity(), password);
                                                                            app.storeAutoID(activity,response.getString("autoid"));//把autoid放进去

                                                                            //Store the login state of the current user
                                                                            app.storegetIsLogin(activity, true);
                                                                            // Routing depends on substrings of the server
                                                                            // message: "please choose questions to verify" opens
                                                                            // IdAuthActivity, "login successful" goes to the
                                                                            // report fetch, and any other text opens
                                                                            // GetZxReportActivity showing that text.
                                                                            if (msg.contains("请选择问题进行验证")) {

                                                                                app.storegetIsLogin(activity, true);
                                                                                Intent goIdAuth=new Intent(activity,IdAuthActivity.class);
                                                                                startActivity(goIdAuth);
                                                                            } else if (msg.contains("登录成功")) {
                                                                                String searchCode = response.getString("searchcode");
                                                                                String autoId = response.getString("autoid");
                                                                                // An empty searchcode means there is no report to
                                                                                // fetch yet, so the report-request screen opens with
                                                                                // the success message.
                                                                                if("".equals(searchCode)){
                                                                                    openGetReport("登录成功");
                                                                                }else{
                                                                                    fetchCreditReport(searchCode,autoId);
                                                                                    // Returning skips the hideProgress below;
                                                                                    // fetchCreditReport shows and hides its own
                                                                                    // progress.
                                                                                    return;
                                                                                }
                                                                            } else {
                                                                                activity.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        Intent goGetZX=new Intent(activity,GetZxReportActivity.class);
                                                                                        goGetZX.putExtra("msg",msg);
                                                                                        startActivity(goGetZX);
                                                                                    }
                                                                                });

                                                                            }
                                                                        } else {
                                                                            if(msg.contains("登录名或密码错误")){
                                                                                // A wrong name or password keeps this row's autoid
                                                                                // so the login screen opened from the dialog can
                                                                                // pre-select the account.
                                                                                pendingAutoId=autoid;
                                                                            }
                                                                            activity.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    String realMsg=msg;
                                                                                    // A wrong-verification-code message is replaced with
                                                                                    // advice to log in by hand, since the code was
                                                                                    // filled in automatically.
                                                                                    if(msg.contains("验证码输入错误")){
                                                                                        realMsg="验证码输入错误，请手动登录";
                                                                                    }
                                                                                    activity.showConfirmDialog("错误",realMsg ,new BaseActivity.DialogCallBack() {
                                                                                        @Override
                                                                                        public void onConfirm() {
                                                                                            openLogin();
                                                                                        }
                                                                                    });
                                                                                }
                                                                            });

                                                                        }
                                                                    } catch (JSONException e) {
                                                                        activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                                                                                getString(R.string.json_exception), null);
                                                                        Log.e("WithUserFragment", "There was an error packaging JSON", e);
                                                                    }
                                                                    // Runs after both the handled result and a JSON
                                                                    // error.
                                                                    activity.hideProgress();
                                                                }

                                                                @Override
                                                                public void onFailure(int statusCode, Header[] headers,
                                                                                      Throwable throwable, JSONObject errorResponse) {
                                                                    activity.hideProgress();
                                                                    activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                                                                            getString(R.string.server_fail), null);
                                                                    Log.e("WithUserFragment", "Error");
                                                                }
                                                            });
                                                } catch (JSONException e) {
                                                    // A step-two reply without a usable "code" falls
                                                    // back to manual login.
                                                    e.printStackTrace();
                                                    openLogin();
                                                    activity.hideProgress();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                                                  JSONObject errorResponse) {
                                                openLogin();
                                                activity.hideProgress();
                                            }
                                        });

                            } else {
                                // A non-zero step-one code also falls back to manual login.
                                openLogin();
                                activity.hideProgress();
                            }
                        } catch (JSONException e) {
                            openLogin();
                            activity.hideProgress();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        openLogin();
                        activity.hideProgress();
                    }

                });
    }

    /**
     * Opens the login tab of LoginActivity, passing pendingAutoId, which is empty unless a failed
     * auto-login set it.
     */
    private void openLogin() {
        Intent goLogin = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentTab", 0);
        bundle.putString("autoIdToLogin",pendingAutoId);
        goLogin.putExtras(bundle);
        startActivity(goLogin);
    }
    /**
     * Opens RegisterActivity on tab 1.
     */
    private void openRegister() {
        Intent goLogin = new Intent(activity, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentTab", 1);
        goLogin.putExtras(bundle);
        startActivity(goLogin);
    }

    /**
     * Opens GetZxReportActivity with a message for it to show.
     */
    private void openGetReport(String msg) {
        Intent goGetZXReport = new Intent(activity, GetZxReportActivity.class);
        goGetZXReport.putExtra("msg", msg);
        startActivity(goGetZXReport);
    }

    /**
     * Fetches a credit report with the search code from a successful login; it relies on
     * loginAndVerify having already stored the new session token on the app. On success the whole
     * response is kept as the app's current report, and ReportActivity opens with the report
     * number from content.reportno and the given autoId.
     */
    void fetchCreditReport(final String searchCode,final String autoId) {
        activity.showProgress();
        activity.setProgressMessage("正在连接...");
        String sign = getMD5.md5(Utility.getAccount(context).getSessionId() + app.key);
        String url = "/v2/get_creditreport.ashx?session_token=" + app.getValidateCode().getSessionToken()
                + "&autoid=" + autoId + "&searchcode=" + searchCode + "&user_id=" + Utility.getAccount(context).getUserId();
        Log.i("WithUserFragment", url);
        WebApiClient.getWithSession(url, Utility.getAccount(context).getSessionId(), sign, null,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {

                            Log.i("WithUserFragment", response.toString());
                            int code = activity.getCode(response);
                            final String msg = activity.getMsg(response);
                            // The value is discarded, but a missing or non-numeric "code" throws
                            // JSONException and routes to the JSON error dialog.
                            response.getInt("code");
                            if (code == 0) {
                                app.setCurReport(response);
                                Intent goReport = new Intent(getActivity(), ReportActivity.class);
                                String reportnoString=response.getJSONObject("content").getString("reportno");
                                Bundle bundle = new Bundle();
                                bundle.putString("reportNo",reportnoString);
                                bundle.putString("autoId",autoId);
                                goReport.putExtras(bundle);
                                startActivity(goReport);
                            } else {
                                // A non-zero code shows the server message; confirming it opens
                                // the report-request screen as after a plain login.
                                activity.showConfirmDialog(getString(R.string.alert_dialog_title),msg, new BaseActivity.DialogCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        openGetReport("登录成功");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                                    getString(R.string.json_exception), null);
                            Log.e("WithUserFragment", "There was an error packaging JSON", e);
                        }
                        // Hides the progress shown at the top of this method after both success
                        // and a JSON error.
                        activity.hideProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        activity.hideProgress();
                        activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                                getString(R.string.server_fail), null);
                        Log.e("WithUserFragment", "Error");
                    }
                });
    }

    /**
     * Refreshes the session for this device and channel, and reloads the list only when asked.
     * Offline, it shows the no-network panel and returns before any request.
     */
    void setupAccount(final Boolean isNeedToLoadReport) {
        if (!activity.isNetworkAvailable()) {
            activity.showToast(getString(R.string.network_connect_fail));
            llWithData.setClickable(false);
            rlWithoutWeb.setVisibility(View.VISIBLE);
            llWithOutData.setVisibility(View.GONE);
            llFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goFaq = new Intent(getActivity(), FaqActivity.class);
                    startActivity(goFaq);

                }
            });
            // Returning here skips the progress dialog, so the offline path never leaves one
            // showing.
            return;
        } else {
            llWithData.setClickable(true);
            rlWithoutWeb.setVisibility(View.GONE);
        }
        /**
         * 获取application中的meta-data标签的值，用于与服务器交互，获取针对指定渠道的用户信息。
         */
        String channels = "test";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, and that null then appears in
            // the URL as the text "null".
            channels = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("WithUserFragment", "====channels=" + channels);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String setupUrl = "/V3/SetUp.ashx" + DeviceInfo.getDeviceQuery(activity) + "&channels=" + channels;
        Log.i("WithUserFragment", setupUrl);
        // Every outcome of the request below hides this progress: empty session, success, JSON
        // error and failure.
        activity.showProgress();
        activity.setProgressMessage("正在连接...");
        WebApiClient.get(setupUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.i("WithUserFragment", response.toString());
                    //if it is logged in successfully
                    if ("".equals(activity.getStringField(response, "sessionid"))) {
                        activity.hideProgress();
                        activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                                "网络连接错误", null);
                    } else {
                        // Must run before loadReports, which reads the user id and later requests
                        // read the session id from this same account object.
                        Utility.getAccount(context).setUserId(response.getString("userId"));
                        Utility.getAccount(context).setSessionId(response.getString("sessionid"));
                        Utility.getAccount(context).setPhone(response.getString("tel"));
                        Utility.getAccount(context).setNickname(response.getString("nickName"));
                        app.storeUserID(activity, response.getString("userId"));
                        Log.i("WithUserFragment", response.getString("tel"));
                        // A JSON null comes back from getString as the text "null", so this check
                        // stops that from being stored as a phone number.
                        if (!"null".equals(response.getString("tel"))) {
                            app.storeTel(activity, response.getString("tel"));
                        }
                        activity.hideProgress();
                        if (isNeedToLoadReport) {
                            loadReports(true);
                        }
                    }
                } catch (JSONException e) {
                    activity.hideProgress();
                    activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                            getString(R.string.json_exception), null);
                    Log.e("WithUserFragment", "There was an error packaging JSON", e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                activity.hideProgress();
                activity.showConfirmDialog(getString(R.string.alert_dialog_title),
                        getString(R.string.server_fail), null);
                Log.e("WithUserFragment", "Error");
            }
        });
    }

    /**
     * Ends both pull indicators and stamps the header with the current time from DateUtil.
     */
    private void refreshListView() {
        xListView.stopRefresh();// 刷新
        xListView.stopLoadMore();// 加载

        // 设置刷新完成后，更新刷新时间
        xListView.setRefreshTime(DateUtil.getCurrentDateTime());

    }

    /*************************************
     * 上拉加载更多和下拉刷新
     *************************************/
    private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

        // Reloads without the progress dialog; loadReports stops the indicator on every network
        // outcome it handles.
        @Override
        public void onRefresh() {

            // 刷新涉及的代码
            loadReports(false);


        }

        // Never triggered, because loadReports turns pull-load off.
        @Override
        public void onLoadMore() {

        }

    };

    /**
     * 测试渠道代码是否正确用
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        // Counts taps within five seconds of the first tap of a run; lastClickTime is not moved on
        // counted taps. Example: taps at 0, 1, 2, 3 and 4 s reach a count of 5 and show the toast;
        // a tap at 6 s is more than 5000 ms after the start, so the count resets to 1 and the run
        // restarts.
        @Override
        public void onClick(View v) {
            if (lastClickTime <= 0) {
                clickCount++;
                lastClickTime = System.currentTimeMillis();
            } else {
                long currentTime = System.currentTimeMillis();
                Log.d("WithUserFragment", "==两次点击时间差==" + (currentTime - lastClickTime));
                if (currentTime - lastClickTime <= 5000) {
                    clickCount++;
                } else {
                    clickCount = 1;
                    lastClickTime = currentTime;
                }
            }
            Log.d("WithUserFragment", "======点击了" + clickCount);
            // Fires at every multiple of five within a run, so 5 and 10 taps both show the toast.
            if (clickCount != 0 && clickCount % 5 == 0) {
                String url = "https://api.example/";
                // Takes the last seven characters of the fixed URL; a string shorter than seven
                // would throw StringIndexOutOfBoundsException.
                String urlType = url.substring(url.length() - 7, url.length());
                ToastUtil.show2(activity, "路径：" + urlType + ",渠道：" + CommonUtil.getChannel(activity));
            }
        }
    };

}
