/*
 * Fragment base that adds login checks and activity launching on top of BaseLibraryFragment,
 * always using its hostContext, and reports each pause and resume to the analytics agent after the
 * library's own handling runs.
 */
package com.taldavex.myapplication.views.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldavex.myapplication.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.Base.BaseLibraryFragment;

public abstract class BaseFragment extends BaseLibraryFragment {

    /**
     * True only when Utility returns a stored account for hostContext; any non-null account
     * counts.
     */
    public boolean isLoggedIn() {
        return Utility.getAccount(hostContext) !=null;
    }


    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(hostContext, pClass);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> pClass, Bundle extras) {
        Intent intent = new Intent(hostContext, pClass);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(hostContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(hostContext);
    }
}
