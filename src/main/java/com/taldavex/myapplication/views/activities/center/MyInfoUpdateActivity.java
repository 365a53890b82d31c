/*
 * Edits the user's nickname. initViews reads a title from the launching intent and fills the edit
 * box with the cached nickname when that title equals the nickname label. clickGoNext checks the
 * trimmed input and, if it is non-empty and changed, updateNickname posts it with the stored
 * account's user id. A successful response stores the new name and closes the screen, and a failed
 * one shows the server's message if there is one.
 */
package com.taldavex.myapplication.views.activities.center;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.output.BaseResultOutput;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MyInfoUpdateActivity extends BaseMainFActivity {

    /**
     * Set from the "title" intent extra in initViews; it is shown as the header and also becomes
     * part of the empty-input prompt in clickGoNext.
     */
    private String title = "";

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.goNext)
    TextView goNextTextView;

    @InjectView(R.id.edit_value)
    EditText editText;

    /**
     * The name shown on entry, which clickGoNext compares with the input so an unchanged name is
     * not posted; it stays empty unless the title is the nickname label and a non-empty cached
     * nickname exists.
     */
    private String nickname = "";

    private UserInfo userInfo;

    private Context context;
    private ZXApplication app;

    @Override
    protected int getLayoutId() {
        return R.layout.my_info_update_activity;
    }

    @Override
    protected void initViews() {
        title = this.getIntent().getStringExtra("title");
        context = this;
        titleTextView.setText(title);
        goNextTextView.setText("完成");

        app = (ZXApplication) getApplication();
        userInfo = app.getUserInfo();
        // Only the nickname title pre-fills the box; for any other title nickname stays empty and
        // the edit box starts blank.
        if ("昵称".equals(title)) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName()))
                nickname = userInfo.getNickName();
        }
        editText.setText(nickname);

    }

    @OnClick(R.id.back)
    public void clickBack() {
        closeWithAnimation();
    }

    @OnClick(R.id.img_clear)
    public void clickClear() {
        editText.setText("");
    }

    @OnClick(R.id.goNext)
    public void clickGoNext() {
        // Trimming first means input of only spaces counts as empty; for example "  Ann " becomes
        // "Ann", and if nickname is "Ann" the unchanged-name toast is shown instead of a request.
        String str = editText.getText().toString().trim();
        String msg = "";
        if (TextUtils.isEmpty(str)) {
            msg = "请输入" + title;
        } else if (str.equals(nickname)) {
            msg = "请修改昵称";
        } else {
            updateNickname(str);
            return;
        }
        // Reached only for the two rejected cases, because the accepted branch returns after
        // starting the request.
        ToastUtil.show2(this, msg);

    }

    /**
     * context was set to this activity in initViews, so the cast to Activity below holds; the user
     * id comes from the stored Account, not from userInfo.
     */
    private void updateNickname(final String str) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("nickName", str);
        OkHttpClientUtils.postWithSuccessCallback((Activity) context, "https://api.sample-service.example/mapi/cspuser/phone_user/updateNick.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A response that parses to null is ignored, leaving the screen open with no
                // message.
                BaseResultOutput output = GsonUtil.fromJson(response, BaseResultOutput.class);
                if (output == null) {
                    return;
                }
                // On success the new name goes to the cached UserInfo and the application copy
                // (when user info is cached) and the saved Account, so every screen reading any
                // of them sees the same value;
                // finish comes last so the screen closes only after all three are stored.
                if (output.getResult().getSuccess()) {
                    if (userInfo != null) {
                        userInfo.setNickName(str);
                        app.setUserInfo(userInfo);
                    }
                    nickname = str;
                    Account account = Utility.getAccount(context);
                    account.setNickname(str);
                    Utility.saveAccount(context, account);
                    // Records an analytics event for the successful rename before the screen is
                    // closed.
                    UACountUtil.countEventWithLabel("1060111100000", "", "修改昵称成功", MyInfoUpdateActivity.this.context);

                    MyInfoUpdateActivity.this.finish();
                } else {
                    // An empty failure message shows no toast, so the user sees nothing.
                    if (!TextUtils.isEmpty(output.getResult().getMessage()))
                        ToastUtil.show2(context, output.getResult().getMessage());
                }

            }
        });
    }
}
