/*
 * Loads one article from the server and shows its title in the title bar and its HTML content in
 * the body. readIntentExtras stores the informationId and categoryId extras and keeps the activity
 * as context. initView sends the request, and the callback fills mTvCenter and tvInformation.
 * requestArticle casts the stored context, so readIntentExtras has to run before initView.
 */
package com.taldavex.myapplication.views.activities;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.InformationBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;

import java.util.HashMap;

import org.json.JSONException;

public class InformationActivity extends BaseFragmentActivity{

    @InjectView(R.id.tv_information)
    TextView tvInformation;

    @InjectView(R.id.back)
    TextView mTvBack;

    @InjectView(R.id.center)
    TextView mTvCenter;

    private String pageTitle = "";
    private Context context;
    private String informationId = "";
    private String categoryId = "";

    @Override
    public void readIntentExtras() {
        context = this;
        informationId = getIntent().getStringExtra("informationId");
        categoryId = getIntent().getStringExtra("categoryId");

    }

    @Override
    public void initView() {

        requestArticle();
    }

    @Override
    public void setBackListener() {
        // Here the back view is a plain TextView, and tapping it simply finishes the activity.
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestArticle() {
        // A missing or empty id or category returns here without sending a request, leaving the
        // title and body as the layout defines them.
        if (TextUtils.isEmpty(informationId)) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // The id and category are sent together with fixed instance and scene codes, both
        // VEST_PACKAGE_INFORMATION.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", informationId);
        params.put("categoryId", categoryId);
        params.put("instanceCode", "VEST_PACKAGE_INFORMATION");
        params.put("sceneCode", "VEST_PACKAGE_INFORMATION");
        OkHttpClientUtils.getWithSuccessCallback((Activity)context,"https://api.loanapp.example/mhall/common/article/look.json",
                params, true, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {

                        // Gson returns null for a null or empty body, and the null check below
                        // then ends the callback.
                        InformationBean informationBean = new Gson().fromJson(response, InformationBean.class);

                        if (informationBean == null) {

                            return;
                        }
                        if (!informationBean.getResult().getSuccess()) {

                            return;
                        }
                        // Title and content are each applied only when non-empty, so an empty
                        // title keeps the existing center text.
                        if (!TextUtils.isEmpty(informationBean.getArticleMsgBO().getTitle())) {
                            mTvCenter.setText(informationBean.getArticleMsgBO().getTitle());
                        }
                        if (!TextUtils.isEmpty(informationBean.getArticleMsgBO().getContent())) {
                            // Html.fromHtml turns the markup into styled text, so the body shows
                            // formatting rather than raw tags.
                            tvInformation.setText(Html.fromHtml(informationBean.getArticleMsgBO().getContent()));
                        }
                    }

                    @Override
                    public void onError(String exception) {

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void onRightClick() {

    }
}
