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
     * Points at the most recently created instance.
     */
    public static MainActivity instance = null;
    private WithUserFragment withUserFragment;
    private WithoutUserFragment withoutUserFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        ButterKnife.inject(this);

        // Created once per activity instance; updateFragment checks isAdded on these same objects.
        withUserFragment = new WithUserFragment();
        withoutUserFragment = new WithoutUserFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("MainActivity","=======On Start=========");
        // Runs on every start, so the login state is re-checked whenever the activity returns to
        // view.
        updateFragment();
    }

    private void updateFragment() {
        Log.i("MainActivity","======init view=========");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(UserLoginUtil.isNotLoggedIn(this)){
            // Each fragment is added at most once; if it is already added, the transaction is left
            // uncommitted.
            if(!withoutUserFragment.isAdded()){
                fragmentTransaction.add(R.id.fragment_container,withoutUserFragment);
                fragmentTransaction.show(withoutUserFragment).commit();
            }
        }else{
            if(!withUserFragment.isAdded()){
                fragmentTransaction.add(R.id.fragment_container,withUserFragment);
                fragmentTransaction.show(withUserFragment).hide(withoutUserFragment).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
