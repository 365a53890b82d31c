package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.appuser.RegisterActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;

/**
 * The register page of the old AuthActivity: it opens the register screen, which logs the new account in;
 * once it has, the host closes with RESULT_OK as after a login.
 */
public class RegisterFragment extends BaseFragment {

    private static final int REQUEST_REGISTER = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initListeners() {
        rootView.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), RegisterActivity.class), REQUEST_REGISTER);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
