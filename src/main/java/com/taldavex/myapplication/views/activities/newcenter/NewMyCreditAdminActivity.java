/*
 * Lists the credit accounts linked to the current user and offers adding or cancelling one.
 * initViews captures the user id, an auto id from the application and one timestamp, then builds
 * the list adapter. onResume calls loadCreditAccounts, so the list is fetched each time the screen
 * comes to the front, including on return from the cancellation screen. The request is signed with
 * an MD5 of the user id, timestamp and a fixed salt.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.ZxUserInfotListOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.cancelaccount.NoLoginCancelAccountFirstActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyCreditAdapter;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.sql.Timestamp;
import java.util.HashMap;

public class NewMyCreditAdminActivity extends BaseFActivity {

    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.list_new_my_center_credit_admin)
    NoScrollListView list;
    @InjectView(R.id.tv_new_my_center_credit_admin)
    TextView tvNoAdmin;

    private ZXApplication app;
    private Context context28;
    private NewMyCreditAdapter adapter;
    /**
     * All three are set once in initViews. The same timestamp is reused by every reload, so the
     * stamp and sign sent stay the same for the life of the screen.
     */
    private String userId, timestamp, autoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_center_credit;
    }

    @Override
    protected void initViews() {
        context28 = this;
        app = (ZXApplication) getApplication();
        // Milliseconds since the epoch as a decimal string. The Timestamp round trip gives the
        // same value as System.currentTimeMillis().
        timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        userId = Utility.getAccount(context28).getUserId();
        autoId = app.getAutoID(context28);

        setupViews();
    }

    private void setupViews() {
        tvTitle.setText("账号管理");
        adapter = new NewMyCreditAdapter(context28);
        list.setAdapter(adapter);
    }

    private void loadCreditAccounts() {
        // The sign is the upper-cased result of getMD5.md5 over userId, timestamp and the salt
        // joined with no separator. The stamp and user_id it covers are sent alongside it.
        String s = new StringBuffer().append(userId).append(timestamp).append("YOUR_SIGN_SALT").toString();
        String sign = getMD5.md5(s);
        sign = sign.toUpperCase();
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("stamp", timestamp);
        map.put("user_id", userId);
        map.put("autoid", autoId);

        HttpUtil.getBaseLong(context28, "https://www.credit-service.example/V4/getCreditReportListByUser.ashx", map, true,
                new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object responseObj) {
                ZxUserInfotListOutPut output = GsonUtil.fromJson(responseObj.toString(), ZxUserInfotListOutPut.class);
                // Code 0 means success. A non-empty list is shown and the empty text hidden. An
                // empty list hides the list and shows the empty text without calling setData, so
                // the adapter keeps any rows from an earlier load.
                if (output.getCode() == 0) {
                    if (output.getUserInfotList().size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        tvNoAdmin.setVisibility(View.GONE);
                        adapter.setData(output.getUserInfotList());
                    } else {
                        list.setVisibility(View.GONE);
                        tvNoAdmin.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other code shows the server message and leaves both views' visibility
                    // unchanged.
                    ToastUtil.show2(context28, output.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.ll_new_add_dialog)
    public void addAccount() {
        // Records the add-account event and opens SearchZXDialog, which the user can dismiss by
        // touching outside it.
        UACountUtil.trackEventWithContext("1060191000000", "10", "添加征信账号", context28);
        SearchZXDialog dialog = new SearchZXDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @OnClick(R.id.tv_new_no_login_cancel_user)
    public void removeAccount() {
        UACountUtil.trackEventWithContext("1060191100000", "11", "注销征信账号", context28);
        Intent intent = new Intent(context28, NoLoginCancelAccountFirstActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initViews refreshes the list whenever the activity resumes,
        // including the first time it is shown.
        loadCreditAccounts();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

}
