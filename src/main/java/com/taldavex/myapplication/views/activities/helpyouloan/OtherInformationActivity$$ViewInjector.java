/*
 * Binds the activity's layout views for ButterKnife. inject looks up each required view by
 * resource ID in the given source, casts it to the type of the matching activity field and stores
 * it there. For clickable items it also installs a debounced listener that forwards to a method on
 * the activity. reset clears every field that inject set. inject must run before the activity
 * reads any of these fields, and the forwarded click methods can only fire after it has run.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class OtherInformationActivity$$ViewInjector<T extends OtherInformationActivity> implements ButterKnife.Injector<T>{

    /**
     * Each findRequiredView call carries a description naming the field or method it serves;
     * ButterKnife puts that text in the error it throws when the ID is missing from the layout, so
     * a layout that drops one of these IDs fails here at injection time rather than later.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts to the field's declared type, so a layout view of a different class
        // fails here, with the same description in the error.
        target.tvSubApply = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_apply, "field 'tvSubApply'"), R.id.tv_submit_apply,"field 'tvSubApply'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        target.extraText = finder.castView((View) finder.findRequiredView(source, R.id.text_extra, "field 'extraText'"),R.id.text_extra, "field 'extraText'");

        target.gvSB = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_sb, "field 'gvSB'"),R.id.gv_help_loan_other_sb, "field 'gvSB'");
        target.gvGJJ = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_gjj, "field 'gvGJJ'"),R.id.gv_help_loan_other_gjj, "field 'gvGJJ'");
        target.gvGRXY = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_grxy, "field 'gvGRXY'"),R.id.gv_help_loan_other_grxy, "field 'gvGRXY'");
        target.gvFCQK = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_fcqk, "field 'gvFCQK'"),R.id.gv_help_loan_other_fcqk, "field 'gvFCQK'");
        target.gvCCQK = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_ccqk, "field 'gvCCQK'"),R.id.gv_help_loan_other_ccqk, "field 'gvCCQK'");
        target.gvCreditcard = finder.castView((View) finder.findRequiredView(source, R.id.gv_help_loan_other_creditcard, "field 'gvCreditcard'"),R.id.gv_help_loan_other_creditcard, "field 'gvCreditcard'");
        target.tvHouseAre = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_loan_other_house_area, "field 'tvHouseAre'"),R.id.tv_help_loan_other_house_area, "field 'tvHouseAre'");
        // This view is both a field and a click target, so it is looked up once into the local,
        // then cast into the field and wired, and the description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_help_loan_other_house_people, "field 'tvHousePeople' and method 'clickConcat'");
        target.tvHousePeople = finder.castView(view,R.id.tv_help_loan_other_house_people, "field 'tvHousePeople'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap opens a single picker dialog instead of two; doClick then calls the activity
        // method on the captured final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickConcat();
            }
        });
        // The local view is reassigned before each cast and wire, so every block works on its own
        // view and the blocks do not depend on one another's order.
        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_house_ifdy, "field 'houseIfDy' and method 'chooseHouseIfDy'");
        target.houseIfDy = finder.castView(view,R.id.tv_help_loan_house_ifdy, "field 'houseIfDy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseHouseIfDy();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_house_state, "field 'houseState' and method 'chooseHouseState'");
        target.houseState = finder.castView(view,R.id.tv_help_loan_house_state, "field 'houseState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
               target.chooseHouseState();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_car_buystate, "field 'carBuyState' and method 'chooseCarBuyState'");
        target.carBuyState = finder.castView(view,R.id.tv_help_loan_car_buystate, "field 'carBuyState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCarBuyState();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_car_buytime, "field 'carBuyTime' and method 'chooseCarBuyTime'");
        target.carBuyTime = finder.castView(view,R.id.tv_help_loan_car_buytime, "field 'carBuyTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCarBuyTime();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_car_ifdy, "field 'carIfDy' and method 'chooseCarIfDy'");
        target.carIfDy = finder.castView(view,R.id.tv_help_loan_car_ifdy, "field 'carIfDy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCarIfDy();
            }
        });

        target.etCarNum = finder.castView((View) finder.findRequiredView(source, R.id.et_help_loan_other_car_num, "field 'etCarNum'"),R.id.et_help_loan_other_car_num, "field 'etCarNum'");
        target.abOther = finder.castView((View) finder.findRequiredView(source, R.id.ab_help_loan_other, "field 'abOther'"),R.id.ab_help_loan_other, "field 'abOther'");

        target.imgHy2 = finder.castView((View) finder.findRequiredView(source, R.id.img_hy2, "field 'imgHy2'"),R.id.img_hy2, "field 'imgHy2'");
        target.imgHy3 = finder.castView((View) finder.findRequiredView(source, R.id.img_hy3, "field 'imgHy3'"),R.id.img_hy3, "field 'imgHy3'");
        target.imgHy4 = finder.castView((View) finder.findRequiredView(source, R.id.img_hy4, "field 'imgHy4'"),R.id.img_hy4, "field 'imgHy4'");

        target.llHouse = finder.castView((View) finder.findRequiredView(source, R.id.ll_help_loan_other_house, "field 'llHouse'"),R.id.ll_help_loan_other_house, "field 'llHouse'");
        target.llCar = finder.castView((View) finder.findRequiredView(source, R.id.ll_help_loan_other_car, "field 'llCar'"),R.id.ll_help_loan_other_car, "field 'llCar'");

        // The back and agreement views get only a listener and no field, so reset has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_help_loan_other_xieyi, "method 'clickxieyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickxieyi();
            }
        });
    }

    /**
     * Nulls the 23 fields that inject assigned. The listeners installed on the views are not
     * removed and still hold the target they captured.
     */
    @Override
    public void reset(T target) {
        target.tvSubApply = null;
        target.tvTitle = null;
        target.extraText = null;
        target.gvSB = null;
        target.gvGJJ = null;
        target.gvGRXY = null;
        target.gvFCQK = null;
        target.gvCCQK = null;
        target.gvCreditcard = null;
        target.tvHouseAre = null;
        target.tvHousePeople = null;
        target.houseIfDy = null;
        target.houseState = null;
        target.carBuyState = null;
        target.carBuyTime = null;
        target.carIfDy = null;
        target.etCarNum = null;
        target.abOther = null;
        target.imgHy2 = null;
        target.imgHy3 = null;
        target.imgHy4 = null;
        target.llHouse = null;
        target.llCar = null;
    }
}
