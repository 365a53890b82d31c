/*
 * Hosts two fragments in one container and shows the one that matches the login state.
 * WithoutUserFragment is shown when UserLoginUtil reports no login, and WithUserFragment
 * otherwise. onCreate finds or creates both fragments, and onStart runs the switch again, so each
 * time the activity becomes visible it reflects the current login state. A static field exposes
 * the most recent instance to other code.
 */
package com.taldavex.myapplication.views.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.fragment.WithUserFragment;
import com.taldavex.myapplication.views.fragment.WithoutUserFragment;

public class MainActivity extends BaseActivity {
    /**
     * Overwritten in onCreate by each new MainActivity.
     */
    public static MainActivity instance = null;
    private WithUserFragment withUserFragment;
    private WithoutUserFragment withoutUserFragment;
    /**
     * onCreate uses these tags to find fragments the fragment manager already restored after
     * recreation, which avoids adding a duplicate.
     */
    private static final String TAG_WITH_USER = "withUserFragment";
    private static final String TAG_WITHOUT_USER = "withoutUserFragment";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        ButterKnife.inject(this);

        // Reused from the fragment manager when restored, otherwise created; updateFragment checks isAdded on these same objects.
        withUserFragment = (WithUserFragment) getSupportFragmentManager().findFragmentByTag(TAG_WITH_USER);
        if (withUserFragment == null) withUserFragment = new WithUserFragment();
        withoutUserFragment = (WithoutUserFragment) getSupportFragmentManager().findFragmentByTag(TAG_WITHOUT_USER);
        if (withoutUserFragment == null) withoutUserFragment = new WithoutUserFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("MainActivity","=======On Start=========");
        // Runs on every start, not only the first, so a login change made while the activity was
        // in the background is picked up when it returns.
        updateFragment();
    }

    private void updateFragment() {
        Log.i("MainActivity","======init view=========");
        // Each call begins a new transaction, and whichever branch runs commits it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(UserLoginUtil.isNotLoggedIn(this)){
            // Each fragment is added at most once; the matching fragment is then shown and the
            // other hidden.
            if(!withoutUserFragment.isAdded()){
                fragmentTransaction.add(R.id.fragment_container,withoutUserFragment,TAG_WITHOUT_USER);
            }
            fragmentTransaction.show(withoutUserFragment).hide(withUserFragment).commit();
        }else{
            if(!withUserFragment.isAdded()){
                fragmentTransaction.add(R.id.fragment_container,withUserFragment,TAG_WITH_USER);
            }
            fragmentTransaction.show(withUserFragment).hide(withoutUserFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity directly, without popping any fragment back stack.
        finish();
    }
}
