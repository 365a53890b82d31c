/*
 * Binds AboutUsActivity's eight TextView fields to layout views by id and connects seven views'
 * clicks to the activity's methods. inject looks up each view through the ButterKnife Finder,
 * which raises an error when a required id is missing, and then casts it to TextView. reset sets
 * the same eight fields back to null so the activity no longer holds those views. Every click
 * handler extends DebouncingOnClickListener, so a second click arriving before the first has been
 * handled is ignored.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
    /**
     * Must stay in step with inject: any field bound there also needs clearing here.
     */
    public void reset(T target) {
        target.titleTextView = null;
        target.versionTextView = null;
        target.appName = null;
        target.phoneTextView = null;
        target.weiBoTextView = null;
        target.qqGroupTextView = null;
        target.weiXinSerciceTextView = null;
        target.qqTextView = null;
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description strings appear only in the error raised when an id is absent or its view
        // has the wrong type.
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.versionTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'versionTextView'"), R.id.tv_version, "field 'versionTextView'");
        target.appName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_firm, "field 'appName'"), R.id.tv_firm, "field 'appName'");
        target.phoneTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTextView'"), R.id.tv_phone, "field 'phoneTextView'");
        target.weiBoTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weibo, "field 'weiBoTextView'"), R.id.tv_weibo, "field 'weiBoTextView'");
        target.qqGroupTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_qq_group, "field 'qqGroupTextView'"), R.id.tv_qq_group, "field 'qqGroupTextView'");
        target.weiXinSerciceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weixin_service, "field 'weiXinSerciceTextView'"), R.id.tv_weixin_service, "field 'weiXinSerciceTextView'");
        target.qqTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_qq, "field 'qqTextView'"), R.id.tv_qq, "field 'qqTextView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_user_license, "method 'clickUserLicense'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam casts the clicked view to RelativeLayout for the handler's parameter,
                // so the rl_user_license view must be a RelativeLayout or the click fails.
                target.clickUserLicense((RelativeLayout) finder.castParam(view, "doClick", 0, "clickUserLicense", 0));
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_about_phone, "method 'clickCallPhone'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCallPhone();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_about_sina, "method 'clickSina'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSina();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_about_qq_group, "method 'clickWeiXin'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickWeiXin();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_about_weixin_service, "method 'clickWeiXinService'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickWeiXinService();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_about_qq, "method 'clickQQ'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickQQ();
            }
        });
    }
}
