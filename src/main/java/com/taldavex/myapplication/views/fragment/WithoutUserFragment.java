/*
 * Shows the screen for a user who is not signed in. Its buttons open the login or registration
 * screen, a help row opens the help screen, and taps on the title are counted to toast a path
 * suffix and the distribution channel. Views are injected in onCreateView and the host activity
 * and application are captured in onActivityCreated; onStart, which runs after both, calls
 * fetchSetUp. fetchSetUp calls the server's SetUp endpoint with a device query and the channel.
 * When a session id comes back, it stores the returned account fields in the shared account and
 * the application's storage.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BaseActivity;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.home.RegisterActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithoutUserFragment extends Fragment {
    /**
     * Set in onActivityCreated. The click handlers, fetchSetUp and its callbacks all use it, so
     * none of them may run before then.
     */
    BaseActivity activity;
    ZXApplication app;
    private Context context;

    /**
     * clickCount and lastClickTime are the counting state shared by the title listener; a
     * lastClickTime of zero means no tap has been seen yet.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    // Every fifth tap on the title within five seconds shows the API path and channel
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            long currentTime;
            // On the very first tap the count becomes 1 and the window starts at that tap.
            if (lastClickTime <= 0) {
                clickCount++;
                lastClickTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                Log.d("WithoutUserFragment", "==两次点击时间差==" + (currentTime - lastClickTime));
                // The window is measured from the tap that opened it, because lastClickTime is not
                // moved here. Taps at 0, 1, 2, 3 and 4 s give a count of 5. A tap at 6 s exceeds
                // 5000 ms, so it resets the count to 1 and opens a new window at 6 s.
                if ((currentTime - lastClickTime) <= 5000) {
                    clickCount++;
                } else {
                    clickCount = 1;
                    lastClickTime = currentTime;
                }
            }
            Log.d("WithoutUserFragment", "======点击了" + clickCount);
            // The count is not reset after a toast, so within one window the fifth and the tenth
            // taps both show it.
            if (clickCount != 0 && clickCount % 5 == 0) {
                String path = "https://www.example-host.example/";
                // Only the last seven characters of the path are shown.
                String last = path.substring(path.length() - 7, path.length());
                String cha = CommonUtil.getChannel(activity);
                ToastUtil.show2(activity, "路径：" + last + ",渠道：" + cha);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager adds the returned root to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_with_out_user, container, false);
        // Binds tv_title and the click handlers; this must happen before onActivityCreated sets
        // the listener on tv_title.
        ButterKnife.inject(this, root);
        // The network callback later uses context to reach the account store.
        this.context = getActivity();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast fails unless the host activity extends BaseActivity.
        activity = (BaseActivity) getActivity();
        app = (ZXApplication) activity.getApplication();
        tv_title.setOnClickListener(clickListener);
    }

    @OnClick(R.id.btn_get_report_center)
    public void onLoginClick(Button btnGetMemberCenter) {
        openLogin();
        // After launching the login screen, stores false for the first-run flag; registration does
        // the same.
        app.storegetIsFirstRun(getActivity(), false);
    }

    @OnClick(R.id.btn_get_regist_zx_center)
    public void onRegisterClick(Button btnGetRegistZXAccount) {
        openRegister();
        app.storegetIsFirstRun(getActivity(), false);
    }

    private void openLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        // Login passes currentTab 0 and openRegister passes 1, so the opened screen can pick its
        // tab.
        bundle.putInt("currentTab", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openRegister() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentTab", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment repeats the setup request.
        fetchSetUp(true);
        Log.i("WithoutUserFragment", "=======On Start=========");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // span.
        MobclickAgent.onPageStart("WithoutUserFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithoutUserFragment");
    }

    @OnClick(R.id.ll_faq)
    public void onHelpClick(LinearLayout layout) {
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    void fetchSetUp(Boolean isFetch) {
        // Without a network the request is skipped after a toast, and the progress indicator is
        // never shown.
        if (!activity.isNetworkAvailable()) {
            activity.showToast(getString(R.string.network_connect_fail));
            return;
        }

        // Fallback channel, kept when the package lookup throws NameNotFoundException.
        String appChannel = "test";
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            appChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("WithoutUserFragment", "====channels=" + appChannel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The path is the SetUp endpoint, then the device query, then the channel as an extra
        // parameter.
        String fetchPath = "/V3/SetUp.ashx" + DeviceInfo.getDeviceQuery(activity) + "&channels=" + appChannel;
        Log.i("WithoutUserFragment", fetchPath);
        // Each handled outcome of the callback below calls hideProgress, which balances this call.
        activity.showProgress();
        WebApiClient.get(fetchPath, null,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            Log.i("WithoutUserFragment", response.toString());
                            String sessionId = activity.getStringField(
                                    response, "sessionid");
                            // A non-empty sessionid counts as success; an empty one hides the
                            // progress, shows a connection-error dialog and stops.
                            if (!"".equals(sessionId)) {
                                // Each setter reaches the shared account through
                                // Utility.getAccount(context). A missing key throws JSONException,
                                // which is caught below.
                                Utility.getAccount(context).setUserId(response.getString("userId"));
                                Utility.getAccount(context).setSessionId(response.getString("sessionid"));
                                Utility.getAccount(context).setPhone(response.getString("tel"));
                                Utility.getAccount(context).setNickname(response.getString("nickName"));

                                app.storeUserID(activity, response.getString("userId"));
                                Log.i("WithoutUserFragment", response.getString("tel"));
                                // When tel is the literal text "null", storeTel is skipped.
                                if (!"null".equals(response.getString("tel"))) {
                                    app.storeTel(activity,
                                            response.getString("tel"));
                                }
                            } else {
                                activity.hideProgress();
                                activity.showConfirmDialog(
                                        getString(R.string.alert_dialog_title),
                                        "网络连接错误", null);
                                return;
                            }
                            activity.hideProgress();
                        } catch (JSONException e) {
                            activity.hideProgress();
                            activity.showConfirmDialog(
                                    getString(R.string.alert_dialog_title),
                                    getString(R.string.json_exception), null);
                            Log.e("WithoutUserFragment",
                                    "There was an error packaging JSON", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // Transport or HTTP failures end the same way, but with the server-failure
                        // message.
                        activity.hideProgress();
                        activity.showConfirmDialog(
                                getString(R.string.alert_dialog_title),
                                getString(R.string.server_fail), null);
                        Log.e("WithoutUserFragment", "Error");
                    }
                });
    }



}
