/*
 * Shows one credit officer's details. When the intent carries an "id" extra, the screen fetches
 * that officer's record over HTTP, parses the JSON into an XDYBean, and fills the injected text
 * views and the avatar. Tapping the phone row opens a CallPhoneViewDialog placed according to
 * screen size. A bottom click with flag 1 in that dialog places the call when CALL_PHONE is
 * granted and reports an analytics event. The officer field is shared state: it stays null until
 * the response arrives, and both onPhoneClick and sendCallEvent read it.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.XDYBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * @ClassName CreditManagerActivity
 * @Description 信贷员详情
 */
public class CreditManagerActivity extends BaseMainFActivity {

    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.name_tv)
    TextView nameTextView;
    @InjectView(R.id.id_card_tv)
    TextView idCardTextView;
    @InjectView(R.id.years_tv)
    TextView yearsTextView;
    @InjectView(R.id.area_tv)
    TextView areaTextView;
    @InjectView(R.id.company_tv)
    TextView companyTextView;
    @InjectView(R.id.address_tv)
    TextView addressTextView;
    @InjectView(R.id.picture_iv)
    ImageView avatarImg;

    private CallPhoneViewDialog dialog;

    private XDYBean officer;

    private String detailTitle = "详情";

    private ZXApplication app;

    private Context context;

    /**
     * 用户id
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_manager_activity;
    }

    @Override
    protected void initViews() {
        // titleTextView is an injected field, so the views must already be bound when initViews
        // runs.
        titleTextView.setText(detailTitle);
        app = (ZXApplication) getApplication();
        context = this;
        // Without an "id" extra nothing is requested, officer stays null, and the phone row does
        // nothing.
        userId = getIntent().getStringExtra("id");
        if (userId != null)
            loadOfficer();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        closeWithAnimation();
    }

    @OnClick(R.id.phone_ll)
    public void onPhoneClick() {
        // officer is set only when loadOfficer's response arrives, and until then this handler
        // does nothing.
        if (officer == null)
            return;
        // A new dialog is built on every tap, showing the officer's phone number.
        dialog = new CallPhoneViewDialog(this, R.style.MyDialog, officer.getPhoneNumber());
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The offsets are derived from the screen size, for example a 1080x1920 screen gives x =
        // -540 and y = 960, while the width is set to the full display width.
        lp.x = -ScreenUtil.getInstance(this).getWidth() / 2;//新位置X坐标
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;//新位置Y坐标
        lp.width = display.getWidth();//宽度
        dialog.setBottomClick(bottomClickListener);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The event id is the fixed code, a plus sign and the officer's user id. It is the same id
        // that sendCallEvent builds.
        UACountUtil.sendClickEvent("1030601010000" + "+" + officer.getOfficerUserId(),
                "xygj-daikuan-xdylb", "拨打电话", context);
    }

    /**
     * Only flag 1 does anything. Every other flag is ignored.
     */
    private CallPhoneViewDialog.BottomClick bottomClickListener = new CallPhoneViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int flag, String phone) {
            switch (flag) {
                case 1:
                    // ACTION_CALL starts the call without showing the dialer, and the platform
                    // only allows that with CALL_PHONE granted. That is why the permission is
                    // checked before startActivity.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + phone));
                    // 调用打电话功能
                    if (ActivityCompat.checkSelfPermission(CreditManagerActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sendCallEvent();
                    }else {
                        // When the permission is missing, the user only gets a toast. No
                        // permission request is made from here.
                        ToastUtil.show2(context,"请打开拨打电话权限");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports the completed call with the same current event id as onPhoneClick. It links that
     * event to the previous list page and to the uuid and start time stored on the application
     * object. It reads officer, which is already non-null because the dialog only opens once the
     * officer has loaded.
     */
    private void sendCallEvent() {
        UADataEvents events = new UADataEvents();
        // The '+' is a char, and string concatenation appends it as a plus sign, giving the same
        // id string as onPhoneClick.
        events.setCurrent_event
                ("1030601010000" + '+' + officer.getOfficerUserId());
        events.setCurrent_page("xygj-daikuan-xdylb-xdyxq");
        // The end time is in whole seconds, for example 12345678 ms becomes 12345.
        events.setEnd_time(System.currentTimeMillis() / 1000L);
        events.setEvent_remark("拨打电话");
        events.setStart_time(app.getWealth_preTime());
        events.setPrevious_event("1030601000000");
        events.setPrevious_page("xygj-daikuan_xdylb");
        events.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.sendEvents(events,context);
    }

    /**
     * Requests the officer record using userId as the officerUserId query parameter. The callback
     * fills the screen when the response arrives.
     */
    private void loadOfficer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("officerUserId", userId);
        OkHttpClientUtils.getWithCallback(this, "https://api.lender.example/mapi/csofficer/certification/getByUserId.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("信贷员详情：" + response);
                // The whole response body is parsed as one XDYBean. Assigning it here is what
                // enables the phone row.
                officer = JSONObject.parseObject(response, XDYBean.class);
                nameTextView.setText(officer.getName());
                idCardTextView.setText(officer.getCard());
                yearsTextView.setText(officer.getWorkingTime());
                areaTextView.setText(officer.getCity());
                companyTextView.setText(officer.getComName());
                addressTextView.setText(officer.getComAddress());
                ImageLoader.getInstance().displayImage(officer.getPhoto(), avatarImg
                        , Options.createRoundedOptionsRadius0(R.drawable.ic_my_default_photo));
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
