/*
 * Binds BindMobileActivity's layout views into its fields and wires its click handlers. inject
 * looks up each view by id and assigns the seven fields. For five ids it installs a
 * DebouncingOnClickListener that calls the matching activity method. The back and user_license
 * views get only a listener and no field. reset clears the seven fields but leaves the listeners
 * on the views.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class BindMobileActivity$$ViewInjector<T extends BindMobileActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.etMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
        target.etMobileCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_mobile_code, "field 'etMobileCode'"), R.id.et_mobile_code, "field 'etMobileCode'");
        // One lookup per id serves both the field and the click listener. The view variable is
        // reused for the later ids.
        View view = (View) finder.findRequiredView(source, R.id.tv_mobile_code, "field 'tvMobileCode' and method 'tvMobileCode'");
        target.tvMobileCode = (TextView) finder.castView(view, R.id.tv_mobile_code, "field 'tvMobileCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the parameter type of the target method,
                // here TextView, before the call.
                target.onSendCodeClick((TextView) finder.castParam(p0, "doClick", 0, "tvMobileCode", 0));
            }
        });
        target.canUse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.can_use, "field 'canUse'"), R.id.can_use, "field 'canUse'");
        view = (View) finder.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'clickCheckBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.check_box, "field 'checkBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The checkbox is wired through a click listener, not a checked-change listener.
                // onCheckBoxChanged therefore runs only on clicks and reads the state after the
                // toggle.
                target.onCheckBoxChanged((CheckBox) finder.castParam(p0, "doClick", 0, "clickCheckBox", 0));
            }
        });
        // The quoted text arguments only describe each binding; the method actually run is the one
        // called in doClick.
        view = (View) finder.findRequiredView(source, R.id.btn_bind, "field 'loginButton' and method 'btnBindClick'");
        target.loginButton = (Button) finder.castView(view, R.id.btn_bind, "field 'loginButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick((Button) finder.castParam(p0, "doClick", 0, "btnBindClick", 0));
            }
        });
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_license, "method 'clickUserLicense'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openUserLicense();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Listeners set in inject stay on the views after reset; only the field references are
        // dropped.
        target.titleTextView = null;
        target.etMobile = null;
        target.etMobileCode = null;
        target.tvMobileCode = null;
        target.canUse = null;
        target.checkBox = null;
        target.loginButton = null;
    }
}
