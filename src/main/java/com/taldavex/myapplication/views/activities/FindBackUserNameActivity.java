/*
 * Lets a user recover a forgotten user name by entering a real name, an ID card number and a
 * validation code. On create it asks the server for a validation code session, stores the token
 * and image URL on the app object and loads the image into ivCode; tapping the image repeats the
 * fetch. Submit checks the inputs in a fixed order and toasts the first rule that fails. If all
 * pass, it sends a GET with the encoded fields plus the stored validation token. A successful
 * reply shows a dialog that finishes the screen, while an error reply fetches a new code.
 */
package com.taldavex.myapplication.views.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FindBackUserNameActivity extends BaseActivity {

    @InjectView(R.id.et_true_name)
    EditText etTrueName;
    @InjectView(R.id.et_id_card)
    EditText etIDCard;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.iv_code)
    ImageView ivCode;
    @InjectView(R.id.tv_show_shoudong)
    TextView tvShowShouDong;

    private boolean isCodeFocused = false;
    /**
     * Picks the hint the code box shows after it loses focus: while false it shows
     * take_in_valide_code, otherwise code_hint.
     */
    private boolean isCodeHintShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_user_name);
        // Injection must follow setContentView so the views exist, and it must precede
        // loadValidateCode, which uses ivCode.
        ButterKnife.inject(this);
        loadValidateCode();
        setupCodeFocusListener();
    }

    @OnClick(R.id.iv_code)
    public void onValidateCodeClick(ImageView v) {
        loadValidateCode();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick(Button v) {
        // The network check runs before any field check, so an offline user sees only the
        // connection message.
        if(!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }

        String trueName = etTrueName.getText().toString();
        String idCard = etIDCard.getText().toString();
        String code = etCode.getText().toString();

        // resId stays 0 only on the branch that submits and returns, so the toast at the end
        // always gets a real message id.
        int resId = 0;
        // Checks run in order and stop at the first failure; a name "Li Ming" reports
        // true_name_has_blank even when the ID card box is empty.
        if(trueName == null || trueName.length() == 0) {
            resId = R.string.true_name_blank;
        } else if (containsSpace(trueName)) {
            resId = R.string.true_name_has_blank;
        } else if(idCard == null || idCard.length() == 0) {
            resId = R.string.id_card_blank;
        } else if(idCard.length() != 18) {
            resId = R.string.id_card_wrong;
        } else if(containsSpace(idCard)) {
            resId = R.string.id_card_has_blank;
        } else if(code == null || code.length() == 0) {
            resId = R.string.code_blank;
        } else if(containsSpace(code)) {
            resId = R.string.code_has_blank;
        } else {
            submitFindUserName(trueName, idCard, code);
            return;
        }

        ToastUtil.show2(this, getString(resId));
    }

    private void setupCodeFocusListener() {
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus clears the hint and hides tvShowShouDong; losing focus restores
                // one of two hints.
                if(hasFocus) {
                    // has focus.
                    etCode.setHint("");
                    isCodeFocused = true;
                    tvShowShouDong.setVisibility(View.GONE);
                } else {
                    // kill focus.
                    if(!isCodeHintShown) {
                        etCode.setHint(R.string.take_in_valide_code);
                    } else {
                        etCode.setHint(R.string.code_hint);
                    }
                    isCodeFocused = false;
                }
            }

        });
    }

    /**
     * Requests a fresh validation code session; the reply's token and date are stored on app for
     * the later submit request.
     */
    void loadValidateCode() {
        if(!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }

        showPinImage(ivCode);
        // Stored code state is cleared before the request, so a failed or non-zero reply leaves no
        // earlier token in place.
        app.cleanValidateCode();


        WebApiClient.get("/fgtun/validatecode.ashx", null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.d("BaseActivity", response.toString());

                            int code = getCode(response);
                            String message = getMsg(response);

                            // A code of 0 means success; any other code shows the server's message
                            // and leaves the image unchanged.
                            if (code == 0) {
                                app.setValidateCode(response.getString("session_token"), null, response.getString("date"));
                                final String url = response.getString("url");

                                // Picasso and the app's image URL are updated on the UI thread
                                // because loading into ivCode touches a view.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Picasso.with(FindBackUserNameActivity.this).load(url).into(ivCode);
                                        app.setValideImgUrl(url);
                                        // This must run after setValideImgUrl, because
                                        // loadValidateImage reads the URL back from app.
                                        loadValidateImage();
                                    }

                                });
                            } else {
                                ToastUtil.show2(FindBackUserNameActivity.this, message);
                            }

                        } catch (JSONException e) {
                            ToastUtil.show2(FindBackUserNameActivity.this, getString(R.string.json_exception));
                            Log.e("BaseActivity", "There was an error packaging JSON", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                            JSONObject errorResponse) {
                        Log.e("BaseActivity", "Error");
                        ToastUtil.show2(FindBackUserNameActivity.this, getString(R.string.server_fail));
                    }
                });
    }

    private void loadValidateImage() {
        HttpUtil.fillValidateCode(this, app.getValideImgUrl(), false, etCode);
    }

    /**
     * Sends the recovery request with the three checked inputs; showProgress here is paired with
     * hideProgress in both callbacks.
     */
    void submitFindUserName(String trueName, String idCard, String code) {
        showProgress();
        // Each user value goes through Uri.encode, so spaces or '&' cannot split the query; the
        // validation token string is appended as returned.
        String url = "/v2/forget_username.ashx"
                + "?truename=" + Uri.encode(trueName)
                + "&idcard=" + Uri.encode(idCard)
                + "&code=" + Uri.encode(code)
                + "&" + app.getValidateCode().getString();
        Log.d("BaseActivity", "Submitting user name recovery request");

        WebApiClient.get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.d("BaseActivity", response.toString());

                            int code = getCode(response);
                            String message = getMsg(response);
                            // The returned value is discarded, but getInt throws JSONException
                            // when "code" is missing, which sends control to the catch block.
                            response.getInt("code");
                            if (code == 0) {
                                showConfirmDialog(getString(R.string.alert_dialog_title), message, new DialogCallBack() {

                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }

                                });

                            } else {
                                ToastUtil.show2(FindBackUserNameActivity.this, message);
                                // After a rejected submit a new validation code is fetched, so the
                                // user can retry with a fresh image.
                                loadValidateCode();
                            }

                        } catch (JSONException e) {
                            ToastUtil.show2(FindBackUserNameActivity.this, getString(R.string.json_exception));
                            Log.e("BaseActivity", "There was an error packaging JSON", e);
                        }
                        // Placed after the try/catch, so the progress indicator is hidden on both
                        // the normal path and the JSON-error path.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                            JSONObject errorResponse) {
                        hideProgress();
                        Log.e("BaseActivity", "Error");
                        ToastUtil.show2(FindBackUserNameActivity.this, getString(R.string.server_fail));
                    }
                });
    }
}
