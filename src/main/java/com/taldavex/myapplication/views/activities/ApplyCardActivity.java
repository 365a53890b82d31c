/*
 * Shows the card-application screen under a fixed title by hosting a WealthCardFragment in the
 * fl_apply_card container.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.base.TitleBarActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthCardFragment;

public class ApplyCardActivity extends TitleBarActivity{

    /**
     * Created along with the activity, but attached only when the container is still empty in
     * initData.
     */
    private WealthCardFragment wealthCardFragment = new WealthCardFragment();

    @InjectView(R.id.fl_apply_card)
    FrameLayout flApplyCard;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.apply_card_activity;
    }

    @Override
    public void initTitle() {
        setCenterTitle("办卡");
    }


    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        // If the fragment manager already holds a fragment in the container, as after recreation,
        // adding again would stack a second copy, so the method stops here.
        if (fragmentManager.findFragmentById(R.id.fl_apply_card) != null) return;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_apply_card, wealthCardFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }



}
