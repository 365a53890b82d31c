package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class IdAuthActivity$$ViewInjector<T extends IdAuthActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvIdAuthHint = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_id_auth_hint, "field 'tvIdAuthHint'"), R.id.tv_id_auth_hint, "field 'tvIdAuthHint'");
        target.layoutQuestions = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_questions, "field 'layoutQuestions'"), R.id.layout_questions, "field 'layoutQuestions'");
        View view = (View)finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btnSubmitClick'");
        target.btnSubmit = (Button)finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSubmitClick((Button)finder.castParam(p0, "doClick", 0, "btnSubmitClick", 0));
            }
        });
        target.step_img = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.step_img, "field 'step_img'"), R.id.step_img, "field 'step_img'");
    }

    public void reset(T target) {
        target.tvTime = null;
        target.tvIdAuthHint = null;
        target.layoutQuestions = null;
        target.btnSubmit = null;
        target.step_img = null;
    }
}
