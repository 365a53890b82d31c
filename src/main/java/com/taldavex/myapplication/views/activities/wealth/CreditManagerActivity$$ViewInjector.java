/*
 * Binds CreditManagerActivity's eight annotated view fields and its two click handlers for
 * ButterKnife. inject looks up each id in the source and checks that it is present, then casts the
 * view and assigns it to the matching field on the target. The back and phone_ll views are then
 * wired to onBackClick and onPhoneClick through debouncing listeners. reset later clears the eight
 * fields, but it leaves the click listeners in place on the views.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CreditManagerActivity$$ViewInjector<T extends CreditManagerActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the source. The quoted description
        // only names the field in that error message, and castView uses the same text if the view
        // is of the wrong type.
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center,
                "field 'titleTextView'");
        target.nameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTextView'"), R.id.name_tv,
                "field 'nameTextView'");
        target.idCardTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_card_tv, "field 'idCardTextView'"),
                R.id.id_card_tv, "field 'idCardTextView'");
        target.yearsTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.years_tv, "field 'yearsTextView'"), R.id.years_tv,
                "field 'yearsTextView'");
        target.areaTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area_tv, "field 'areaTextView'"), R.id.area_tv,
                "field 'areaTextView'");
        target.companyTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_tv, "field 'companyTextView'"),
                R.id.company_tv, "field 'companyTextView'");
        target.addressTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTextView'"),
                R.id.address_tv, "field 'addressTextView'");
        target.avatarImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.picture_iv, "field 'avatarImg'"), R.id.picture_iv,
                "field 'avatarImg'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener passes a click on only when no other debounced click was
            // accepted shortly before it, so double taps do not trigger the handler twice.
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.phone_ll, "method 'clickPhone'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPhoneClick();
            }
        });
    }

    /**
     * Only the eight view fields are set to null here. The listeners attached in inject stay on
     * their views and still hold the target.
     */
    public void reset(T target) {
        target.titleTextView = null;
        target.nameTextView = null;
        target.idCardTextView = null;
        target.yearsTextView = null;
        target.areaTextView = null;
        target.companyTextView = null;
        target.addressTextView = null;
        target.avatarImg = null;
    }
}
