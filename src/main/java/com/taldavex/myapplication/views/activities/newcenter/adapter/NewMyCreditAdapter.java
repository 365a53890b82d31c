/*
 * Shows one row per bound credit account, with the real name, account name, report count and an
 * overdue-loan summary from the first report. The row's change-phone and find-code buttons first
 * set `loginAction`, then log in again through `AutoLoginUtil` with the row's stored credentials.
 * `handleLoginResult` reads `loginAction` to choose the follow-up step, and
 * `startLoginFailActivity` passes it on. The unbind button confirms in a dialog, then sends a
 * signed delete request, removes the row and resets the app's selected account if it was that one.
 * The four detail panels open the report detail screen with one section's JSON from the first
 * report.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ZxUserInfotList;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.AutoLoginInterface;
import com.taldavex.myapplication.utils.AutoLoginUtil;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.home.LoginActivityForAutoLoginFail;
import com.taldavex.myapplication.views.activities.morefunction.ChangePhoneActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCreditReportDetailAcitivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyReportListActivity;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class NewMyCreditAdapter extends BaseAdapter {

    /**
     * Adapter-owned list; `setData` replaces its contents rather than keeping the caller's list.
     */
    private List<ZxUserInfotList> userList = new ArrayList<>();
    private Context context;
    private ViewHolder holder;
    private ZXApplication app;
    /**
     * Milliseconds since the epoch as a decimal string, computed once in the constructor, so every
     * unbind request from this adapter signs and sends the same stamp.
     */
    private String stamp;
    /**
     * Follow-up code for the next login: 1 means fetch the trade code and 3 means open change
     * phone. It is written by a click handler before the asynchronous login and read in
     * `handleLoginResult` and `startLoginFailActivity`; 0 means no follow-up.
     */
    private int loginAction = 0;
    /**
     * Receives the row's autoId when a login fails with the wrong-name-or-password message.
     */
    private String failedAutoId = "";

    public NewMyCreditAdapter(Context context) {
        this.context = context;
        // The application context must be a `ZXApplication`, otherwise this cast throws
        // `ClassCastException`.
        this.app = (ZXApplication) context.getApplicationContext();
        stamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
    }

    /**
     * Copies the elements into `userList`, so later changes to `data` only show after another
     * `setData` call; a null `data` makes `addAll` throw.
     */
    public void setData(List<ZxUserInfotList> data) {
        userList.clear();
        userList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View row, ViewGroup parent) {
        // Inflates and caches views only for a new row; a recycled row gets its `ViewHolder` back
        // from the tag.
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.new_my_credit_admin_item, null);
            holder.trueName = (TextView) row.findViewById(R.id.true_name);
            holder.userName = (TextView) row.findViewById(R.id.user_name);
            holder.reportCount = (TextView) row.findViewById(R.id.report_count);
            holder.noReport = (TextView) row.findViewById(R.id.no_report);
            holder.reportCountTx = (TextView) row.findViewById(R.id.report_count_tx);
            holder.changePhoneView = (TextView) row.findViewById(R.id.tv_my_credit_admin_item_chang_phone);
            holder.findPasswordView = (TextView) row.findViewById(R.id.tv_my_credit_admin_item_find_password);
            holder.deleteUserView = (TextView) row.findViewById(R.id.tv_my_credit_admin_item_delete_user);
            holder.reportLoanNum = (TextView) row.findViewById(R.id.tv_my_credit_admin_item_report_loan_num);

            holder.reportDetails = (LinearLayout) row.findViewById(R.id.ll_my_credit_admin_item_report_details);
            holder.reportCard = (LinearLayout) row.findViewById(R.id.ll_my_credit_admin_item_report_card);
            holder.reportQuery = (LinearLayout) row.findViewById(R.id.ll_my_credit_admin_item_report_query);
            holder.reportLoan = (LinearLayout) row.findViewById(R.id.ll_my_credit_admin_item_report_loan);
            holder.reportCommon = (LinearLayout) row.findViewById(R.id.ll_my_credit_admin_item_report_common);
            holder.reportAll = (LinearLayout) row.findViewById(R.id.item_report_all);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Final so the listeners below capture this position's account; they are rebound on every
        // call, so a recycled row never acts on its old account.
        final ZxUserInfotList userInfo = userList.get(i);
        holder.trueName.setText(userInfo.getTrueName());
        holder.userName.setText("征信账号：" + userInfo.getUserName());
        // The details panel needs a non-null, non-empty report list; only element 0 feeds the
        // overdue-loan text, which is parsed as HTML.
        if (userInfo.getReportList() != null && userInfo.getReportList().size() > 0) {
            holder.reportDetails.setVisibility(View.VISIBLE);
            holder.reportCount.setVisibility(View.VISIBLE);
            holder.reportCountTx.setVisibility(View.VISIBLE);
            holder.noReport.setVisibility(View.GONE);
            holder.reportCount.setText(userInfo.getReportList().size() + "");
            holder.reportLoanNum.setText(Html.fromHtml(userInfo.getReportList().get(0).getOverdue_loan()));
        } else {
            holder.reportDetails.setVisibility(View.GONE);
            holder.reportCount.setVisibility(View.GONE);
            holder.reportCountTx.setVisibility(View.GONE);
            holder.noReport.setVisibility(View.VISIBLE);
        }

        // "allOrOne" carries this account's autoId to the report list screen.
        holder.reportAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, NewMyReportListActivity.class);
                mIntent.putExtra("allOrOne", userInfo.getAutoId());
                context.startActivity(mIntent);
            }
        });

        // 修改手机号
        holder.changePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before `autoLogin` because the login completes later and `handleLoginResult`
                // reads this field to decide to open the change-phone screen.
                loginAction = 3;
                UACountUtil.trackEvent("1060191200000", "12", "修改手机号", context);
                autoLogin(userInfo.getUserName(), userInfo.getPassWord(), userInfo.getAutoId() + "");

            }
        });

        // 找回验证码
        holder.findPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 makes a successful login call `fetchTradeCode`.
                loginAction = 1;
                UACountUtil.trackEvent("1060191300000", "13", "找回验证码", context);
                autoLogin(userInfo.getUserName(), userInfo.getPassWord(), userInfo.getAutoId() + "");

            }
        });

        // 账号解绑
        holder.deleteUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1060191400000", "14", "账号解绑", context);
                // Nothing is deleted until the user confirms; `deleteUser` looks the account up by
                // position `i` at that time.
                AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context, "解绑账号", "确认解绑该账号！", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object data) {
                        deleteUser(i);
                    }

                    @Override
                    public void onNegative(Object data) {

                    }
                });
            }
        });

        // 个人信用卡
        holder.reportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `openReportDetail` reads element 0 of the report list, so it relies on this
                // account having at least one report.
                openReportDetail(userInfo, "信用卡");
            }
        });

        // 个人查询记录
        holder.reportQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportDetail(userInfo, "查询记录");
            }
        });

        // 个人贷款情况
        holder.reportLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportDetail(userInfo, "贷款情况");
            }
        });

        // 个人公共记录
        holder.reportCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportDetail(userInfo, "公共记录");
            }
        });

        return row;
    }

    /**
     * 将标题转化成int类型，并打开对应的报告详情
     */
    private void openReportDetail(ZxUserInfotList userInfo, String s) {
        // Maps the title to 0–3, which picks the analytics event and which JSON section of the
        // first report goes into the "json" extra. For example, "贷款情况" maps to 2 and sends
        // `getLoansReportRecords()`. An unknown title maps to -1 and starts the activity without
        // "json".
        Intent mIntent = new Intent(context, NewMyCreditReportDetailAcitivity.class);
        mIntent.putExtra("title", s);
        mIntent.putExtra("reportNo", userInfo.getReportList().get(0).getReportno());

        int stringToChage;
        switch (s) {
            case "信用卡":
                stringToChage = 0;
                break;
            case "查询记录":
                stringToChage = 1;
                break;
            case "贷款情况":
                stringToChage = 2;
                break;
            case "公共记录":
                stringToChage = 3;
                break;

            default:
                stringToChage = -1;
                break;
        }
        // Each case stores the section string under the same "json" key, so the detail screen
        // tells sections apart only by the "title" extra.
        switch (stringToChage) {
            case 0:
                UACountUtil.trackEvent("1060191500000", "15", "信用卡情况", context);
                String str = userInfo.getReportList().get(0).getCreditReportRecords();

                mIntent.putExtra("json", str);
                break;
            case 1:
                UACountUtil.trackEvent("1060191700000", "17", "查询记录", context);
                String str2 = userInfo.getReportList().get(0).getSearchReportRecords();

                mIntent.putExtra("json", str2);
                break;
            case 2:
                UACountUtil.trackEvent("1060191600000", "16", "贷款情况", context);
                String str3 = userInfo.getReportList().get(0).getLoansReportRecords();

                mIntent.putExtra("json", str3);
                break;
            case 3:
                UACountUtil.trackEvent("1060191800000", "18", "公共记录", context);
                String str4 = userInfo.getReportList().get(0).getPubicReportRecords();

                mIntent.putExtra("json", str4);
                break;

            default:
                break;
        }
        context.startActivity(mIntent);
    }

    private void deleteUser(final int i) {
        // The request sends `sign`, `stamp` and `autoid`.
        HashMap<String, Object> rq = new HashMap<>();
        // Keeps the object itself, so the removal after the response targets this account even if
        // positions have shifted meanwhile.
        final ZxUserInfotList user = this.userList.get(i);
        final int autoId = user.getAutoId();
        // The sign input is the autoId, the stamp and a fixed suffix joined together. For example,
        // autoId 42 and stamp "12345" give "4212345" plus the suffix, which is then MD5-hashed and
        // upper-cased.
        String sign = autoId + stamp + "SIGN_SALT_PLACEHOLDER";
        rq.put("sign", getMD5.md5(sign).toUpperCase());
        rq.put("stamp", stamp);
        rq.put("autoid", autoId);

        HttpUtil.getBaseLong(context, "https://api.credit.example/V4/delCreditReportUser.ashx", rq, true, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object data) {
                // Code 0 means the unbind succeeded; the server's message is shown as a toast in
                // every case.
                BaseTowOutput result = GsonUtil.fromJson(data.toString(), BaseTowOutput.class);
                if (result.getCode() == 0) {
                    userList.remove(user);

                    // 删除的是当前选中用户时，重置已选中的autoId
                    if (autoId == Integer.valueOf(app.getAutoId())) {
                        app.setIsResetReport(true);
                        app.storeAutoID(context, "0");
                        app.setAutoId("0");
                    }
                    notifyDataSetChanged();
                    // Marks reports for reload after any successful unbind, not only when the
                    // selected account was removed.
                    app.setIsResetReport(true);

                    UACountUtil.trackEvent("1060191410000", ConstantUA.UNBIND_SUCCESS, "解绑成功", context);

                }
                ToastUtil.show2(context, result.getMsg());
            }
        });
    }

    private void startChangePhone() {
        Intent mIntent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(mIntent);
    }

    private void startLoginFailActivity() {
        Intent mIntent = new Intent(context, LoginActivityForAutoLoginFail.class);
        Bundle mBundle = new Bundle();
        // Passes `loginAction` as "clickItem" so the fallback login screen knows which action
        // started the login.
        mBundle.putInt("clickItem", loginAction);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * 开始自动登陆
     */
    private void autoLogin(String autoUsername, String autoPassword, String autoAutoId) {
        // A successful callback still goes through `handleLoginResult`, which checks the server
        // code; a failed callback goes straight to the fallback login screen.
        AutoLoginInterface autoLoginInterface = new AutoLoginInterface() {
            @Override
            public void onAutoLoginSuccess(LoginOutput mLoginOutput, String bUserName, String bPassWord, String bAutoAutoId) {
                handleLoginResult(mLoginOutput, bUserName, bPassWord, bAutoAutoId);
            }

            @Override
            public void onAutoLoginFailed() {
                startLoginFailActivity();
            }
        };
        // A new `AutoLoginUtil` is made per click, with the credentials and autoId of the clicked
        // row.
        new AutoLoginUtil(app, context, autoUsername, autoPassword, autoAutoId, autoLoginInterface).login();
    }

    /**
     * 处理登陆结果
     */
    private void handleLoginResult(LoginOutput mLoginOutput, String bUserName, String bPassWord, String bAutoAutoId) {
        int code = mLoginOutput.getCode();
        String msg = mLoginOutput.getMsg();

        // On code 0, the session and page tokens, autoid, last login name and password, and the
        // login flag are stored in the app before the follow-up runs, because `fetchTradeCode`
        // reads the session token stored here.
        if (code == 0) {
            app.setIsResetReport(true);
            app.setValidateCode(mLoginOutput.getSession_token(), mLoginOutput.getPagetoken(), null);
            app.getValidateCode().setAutoid(mLoginOutput.getAutoid());
            app.storeLastLoginUserName(context, bUserName);
            app.storeLastLoginPassword(context, bPassWord);
            app.storeAutoID(context, "" + mLoginOutput.getAutoid());
            app.setIsGetAutoId(true);
            app.storegetIsLogin(context, true);

            // Codes 0 and 2 need no follow-up after login.
            switch (loginAction) {
                case 0:
                    break;
                case 1:
                    fetchTradeCode();
                    break;
                case 2:
                    break;
                case 3:
                    startChangePhone();
                default:
                    break;
            }

        } else {
            // 登陆错误
            if (msg.contains("登录名或密码错误")) {
                this.failedAutoId = bAutoAutoId;
            }

            String dialogMsg = msg;

            // Known server messages are replaced with fixed dialog text; any other message is
            // shown unchanged.
            if (msg.contains("验证码输入错误")) {
                dialogMsg = "验证码输入错误，请手动登录";
            }
            if (msg.contains("您的账户已经销户")) {
                dialogMsg = "您的账户已经销户，请重新注册！";
            }

            // A final copy is needed because `dialogMsg` is reassigned above and so cannot be
            // captured by the anonymous listener.
            final String finalMsg = dialogMsg;
            AlertDialogUtil.getInstance().showDialogWithListener(context, context.getString(R.string.alert_dialog_title), dialogMsg, new AlertDialogInterface() {
                @Override
                public void onResult(Object result) {
                    // For a closed account, dismissing the dialog opens no further screen; every
                    // other error continues to the fallback login screen.
                    if (finalMsg.contains("已经销户")) {

                    } else {
                        startLoginFailActivity();
                    }
                }
            });
        }
    }

    private void fetchTradeCode() {
        HashMap<String, Object> rq = new HashMap<String, Object>();
        // Uses the session token stored by a successful `handleLoginResult`, so this must run
        // after that login.
        rq.put("session_token", app.getValidateCode().getSessionToken());

        OkHttpUtil.getWithHeader(context, "https://api.credit.example/V8/tradeCode.ashx", true, rq, true,
                null, new OkHttpDataInterface() {

                    @Override
                    public void onResponse(Response response) {
                        // Responses that are not successful produce no toast.
                        if (response.isSuccessful()) {
                            try {
                                byte[] body = response.body().bytes();
                                // Decodes the body bytes as UTF-8 before Gson parses it.
                                String jsonStr = new String(body, "utf-8");
                                final BaseTowOutput baseOutput = new Gson().fromJson(jsonStr,
                                        BaseTowOutput.class);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show2(context, baseOutput.getMsg());
                                    }
                                });

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    class ViewHolder {
        /**
         * Cached views of one row, stored in the row's tag by `getView` so a recycled row skips
         * the `findViewById` calls.
         */
        TextView trueName;
        TextView userName;
        TextView reportCount;
        TextView noReport;
        TextView reportCountTx;
        TextView changePhoneView;
        TextView findPasswordView;
        TextView deleteUserView;
        TextView reportLoanNum;
        LinearLayout reportDetails;     // 报告详情
        LinearLayout reportCard;        // 信用卡
        LinearLayout reportQuery;       // 查询记录
        LinearLayout reportLoan;        // 贷款情况
        LinearLayout reportCommon;      // 公共记录
        LinearLayout reportAll;         // 查看全部
    }

}
