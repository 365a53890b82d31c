/*
 * Collects a borrower's basic profile (mobile, QQ, education, residence, marriage status, employer
 * and work phone), pre-filling it from a UserBase passed in the Intent and posting it to the
 * server. initData looks up the views, wires the listeners, fills the fields and, when the manager
 * says editing is not allowed, disables the form. Marriage and education are chosen in a shared
 * wheel dialog that writes the label into a TextView and a numeric code into a field. The address
 * city comes back from LoanUserAddress through onActivityResult. Submitting validates the fields
 * in order, then save() posts a map on a background thread and reports back on the UI thread.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.UserBase;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanBasicInformationActivity extends BaseActivity {

    /**
     * Set to this in initData before init runs, because init inflates the wheel layout with it;
     * the listeners and the background thread use it for toasts and the HTTP call.
     */
    private Context context;
    private SSDManager ssdManager;
    private UserBase userBase;
    /**
     * Comes from the UserBase or from the address picker's "addressId" extra, and is sent
     * unchanged as "addressId".
     */
    private String addressId;
    /**
     * Read from the "isShowNext" extra (default false); it only selects which control id the
     * submit button reports.
     */
    private boolean isShowNext;
    /**
     * Numeric codes posted to the server: marriage uses 1, 2 and 4 (no 3), and education runs from
     * 1 for the highest level to 6 for the lowest; both stay 0 when there is no UserBase and no
     * choice.
     */
    private int educationInt, marriageInt;
    /**
     * One list shared by both pickers; each picker click clears and refills it before opening the
     * dialog.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * -1 means the wheel has not reported a selection since the dialog opened; the confirm handler
     * relies on this.
     */
    private int current = -1;

    ImageView imgBack;
    RelativeLayout rlAddress, rlMarriage, rlCulture, rlBasicInfo;
    TextView tvSub;
    private TextView tvTitle, tvCulture, tvCity, tvMarriage;
    private EditText etPhoneNum, etQQ, etAddressDetails, etWorkAreaCode, etWorkPhoneNum, etWorkOther, etWorkName;

    /**
     * Inflated once in init and reused for every wheel dialog, so the marriage and education
     * pickers share one WheelView and its listener is replaced on each open.
     */
    private View rootView;
    private WheelView wheelView;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_basic_information;
    }

    @Override
    protected void initData() {
        context = this;
        ssdManager = SSDManager.getInstance();
        userBase = (UserBase) getIntent().getSerializableExtra("userBase");
        isShowNext = getIntent().getBooleanExtra("isShowNext", false);
        init();
        setListener();
        initDatas();
        if(!ssdManager.isCanChange()){
            Commit.disableSubControls(rlBasicInfo);
        }
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is sent, but onActivityResult accepts any returned data without
                // checking the code.
                Intent intent=new Intent(context, LoanUserAddress.class);
                intent.putExtra("title","常住地址");
                startActivityForResult(intent,1);
            }
        });
        rlMarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                arrayList.add("未婚");
                arrayList.add("已婚");
                arrayList.add("离婚");
                showWheelViewDialog(arrayList, tvMarriage);
            }
        });
        rlCulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                arrayList.add("初中及以下");
                arrayList.add("中专");
                arrayList.add("高中");
                arrayList.add("大专");
                arrayList.add("本科");
                arrayList.add("研究生及以上");
                showWheelViewDialog(arrayList, tvCulture);
            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and only the first failure is toasted; the phone must
                // be exactly 11 characters, and the extra work-phone field is optional.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())|| etPhoneNum.getText().length() != 11) {
                    ToastUtil.show(context, "请输入正确的手机号!");
                }else if (TextUtils.isEmpty(etQQ.getText().toString())) {
                    ToastUtil.show(context, "请输入正确的QQ!");
                } else if (TextUtils.isEmpty(tvCulture.getText().toString())) {
                    ToastUtil.show(context, "请选择文化程度!");
                } else if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastUtil.show(context, "请选择常住城市信息!");
                } else if(TextUtils.isEmpty(etAddressDetails.getText().toString())){
                    ToastUtil.show(context, "请输入详细地址!");
                }else if (TextUtils.isEmpty(tvMarriage.getText().toString())) {
                    ToastUtil.show(context, "请选择婚姻状况!");
                } else if (TextUtils.isEmpty(etWorkName.getText().toString())) {
                    ToastUtil.show(context, "请输入单位名称!");
                } else if (TextUtils.isEmpty(etWorkAreaCode.getText().toString())) {
                    ToastUtil.show(context, "请输入单位电话区号!");
                }  else if (TextUtils.isEmpty(etWorkPhoneNum.getText().toString())) {
                    ToastUtil.show(context, "请输入单位电话!");
                }  else {
                    // The control id reported before saving depends on isShowNext, so the same
                    // form logs a different event in each flow.
                    String controlId;
                    if(isShowNext) {
                        controlId = "DPLIUCHENG-jibenzltj";
                    }else {
                        controlId = "GRZX-ckziliao-jibenzltj";
                    }
                    Commit.AgentControl(context,controlId);
                    save();
                }
            }
        });
    }

    private void init() {

        imgBack = (ImageView) findViewById(R.id.back);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_basic_address_city);
        rlMarriage = (RelativeLayout) findViewById(R.id.rl_basic_marriage);
        rlCulture = (RelativeLayout) findViewById(R.id.rl_basic_culture);
        tvSub = (TextView) findViewById(R.id.tv_basic_sub);
        tvTitle = (TextView) findViewById(R.id.center);
        rlBasicInfo = (RelativeLayout) findViewById(R.id.rl_basic_info);
        etPhoneNum = (EditText) findViewById(R.id.et_loan_basic_phone);
        etQQ = (EditText) findViewById(R.id.et_loan_basic_qq);
        etAddressDetails = (EditText) findViewById(R.id.et_loan_basic_address_details);
        etWorkAreaCode = (EditText) findViewById(R.id.et_loan_basic_work_phone_area_code);
        etWorkPhoneNum = (EditText) findViewById(R.id.et_loan_basic_work_phone_num);
        etWorkOther = (EditText) findViewById(R.id.et_loan_basic_work_phone_other);
        etWorkName = (EditText) findViewById(R.id.et_loan_basic_work_name);
        tvCulture = (TextView) findViewById(R.id.tv_loan_basic_culture);
        tvCity = (TextView) findViewById(R.id.tv_loan_basic_address);
        tvMarriage = (TextView) findViewById(R.id.tv_loan_basic_marriage);

        // Inflated with no parent so the view can be handed to the dialog as its content.
        rootView = LayoutInflater.from(context).inflate(R.layout.ssd_wheel_basic,null);
        wheelView = (WheelView)rootView.findViewById(R.id.basic_wheel);
    }

    private void initDatas() {
        tvTitle.setText("基本资料");
        // Without a UserBase every field stays empty and the codes stay 0 until the user picks
        // values.
        if(userBase!=null){
            etPhoneNum.setText(userBase.getPhone());
            etQQ.setText(userBase.getQq());
            etWorkName.setText(userBase.getCompany());
            tvMarriage.setText(intChangStringMarriage(userBase.getMarriage()));
            tvCulture.setText(intChangStringEducation(userBase.getEducation()));
            addressId = String.valueOf(userBase.getAddressId());
            marriageInt = userBase.getMarriage();
            educationInt = userBase.getEducation();
            // The address is split on "-" and its last part is taken as the detail: "A-B-C-D-12
            // Road" gives detail "12 Road", sTemp "A-B-C-D-" and city "A-B-C-D".
            String[] strings = userBase.getAddress().split("-");
            // The work phone is stored as area-number[-extension], so "010-12345678-9" gives area
            // "010", number "12345678" and extension "9".
            String[] works = userBase.getWorkTelephone().split("-");
            //拿到详细地址
            String detailS = strings[strings.length-1];

            //执行下面这步说明已经有户籍地址或者居住地址
            String sTemp = userBase.getAddress().replace(detailS, "");
            //sTemp 以 - 结尾，所以要去掉最后的-
            String city = sTemp.substring(0, sTemp.length() - 1);

            etAddressDetails.setText(detailS);

            tvCity.setText(city);

            etWorkAreaCode.setText(works[0]);
            etWorkPhoneNum.setText(works[1]);

            // Only a three-part value carries an extension; a two-part one leaves that field
            // empty.
            if(works.length == 3){
                etWorkOther.setText(works[2]);
            }
        }

        // The detail field stays non-typeable until a city is chosen, and onActivityResult
        // restores text input.
        if(TextUtils.isEmpty(etAddressDetails.getText().toString())){
            etAddressDetails.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Shows the shared wheel in a confirm/cancel dialog and writes the chosen label into tv and
     * the matching code into marriageInt or educationInt.
     */
    private void showWheelViewDialog(ArrayList<String> arrayList, final TextView tv) {
        wheelView.setWheelItemList(arrayList);
        wheelView.setCurrentItem(0);
        // Captured before the listener is set, because onSelect writes into tv live and cancel
        // must restore this text.
        final String previousText = tv.getText().toString();
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String item) {
                tv.setText(item);
                current = index;
            }
        });
        AlertDialogUtil.getInstance().customDialogWheel(context, rootView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object o) {
                // If the wheel never reported a selection, the first item (shown at index 0) is
                // taken as the choice; otherwise current is reset so the next dialog starts at -1
                // again.
                if(current == -1){
                    tv.setText(arrayList.get(0));
                }else{
                    current = -1;
                }
                // One switch serves both pickers because the marriage and education labels never
                // overlap; for example confirming "大专" sets educationInt to 3, and any other text
                // leaves both codes as they are.
                switch (tv.getText().toString().trim()){
                    case "未婚":
                        marriageInt = 1;
                        break;
                    case "已婚":
                        marriageInt = 2;
                        break;
                    case "离婚":
                        marriageInt = 4;
                        break;
                    case "研究生及以上":
                        educationInt = 1;
                        break;
                    case "本科":
                        educationInt = 2;
                        break;
                    case "大专":
                        educationInt = 3;
                        break;
                    case "高中":
                        educationInt = 4;
                        break;
                    case "中专":
                        educationInt = 5;
                        break;
                    case "初中及以下":
                        educationInt = 6;
                        break;
                }
            }

            @Override
            public void cancelClick(Object o) {
                // Undoes the live edits from onSelect and clears current, so the codes keep their
                // previous values.
                tv.setText(previousText);
                current = -1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is applied, whatever the request or result code.
        if (data!=null){
            Bundle b = new Bundle();
            b=data.getExtras();
            String mainStr=b.getString("mainStr");
            String subStr=b.getString("subStr");
            String childStr=b.getString("childStr");
            String streetStr=b.getString("streetStr");
            String detailStr=b.getString("detailStr");
            addressId = b.getString("addressId");
            // Joins the four picked parts with "-", the same city format that initDatas splits and
            // save() rejoins with the detail.
            tvCity.setText(mainStr+"-"+subStr+"-"+childStr+"-"+streetStr);
            // Re-enables typing in the detail field that initDatas may have set to no input.
            etAddressDetails.setInputType(InputType.TYPE_CLASS_TEXT);

        }

    }

    /**
     * Turns a marriage code into its label; an unknown code, such as 0 or 3, yields an empty
     * string, which submit then rejects as unselected.
     */
    private String intChangStringMarriage(int i){
        String marriage = "";
        switch (i){
            case 1:
                marriage = "未婚";
                break;
            case 2:
                marriage = "已婚";
                break;
            case 4:
                marriage = "离婚";
                break;
        }
        return marriage;
    }

    /**
     * Turns an education code (1 highest to 6 lowest) into its label; any other value yields an
     * empty string.
     */
    private String intChangStringEducation(int i){
        String education = "";
        switch (i){
            case 1:
                education = "研究生及以上";
                break;
            case 2:
                education = "本科";
                break;
            case 3:
                education = "大专";
                break;
            case 4:
                education = "高中";
                break;
            case 5:
                education = "中专";
                break;
            case 6:
                education = "初中及以下";
                break;

        }
        return education;
    }

    private void save() {
        HashMap<String, Object> map = new HashMap<>();

        // Rebuilds the area-number[-extension] format that initDatas splits, adding the extension
        // only when it is not empty.
        String workTelephone = etWorkAreaCode.getText().toString() + "-" +etWorkPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(etWorkOther.getText().toString())) {
            workTelephone += "-" + etWorkOther.getText().toString();
        }
        // A missing account id is sent as "0" rather than left out.
        if (!TextUtils.isEmpty(ssdManager.getSbAccountId())) {
            map.put("securityId", ssdManager.getSbAccountId());
        } else {
            map.put("securityId", "0");
        }
        map.put("appId", ssdManager.getUserId());
        map.put("phone", etPhoneNum.getText().toString());
        map.put("qq", etQQ.getText().toString());
        map.put("education", educationInt);
        // Sent as city plus "-" plus detail, matching the split done in initDatas.
        map.put("address", tvCity.getText().toString()+"-"+etAddressDetails.getText().toString());
        map.put("addressId", addressId);
        map.put("marriage", marriageInt);
        map.put("company", etWorkName.getText().toString());
        map.put("workTelephone", workTelephone);

        // Shown before the request starts; every path in the callbacks that shows a toast also
        // dismisses it if it is still showing.
        final LoadingView loadingView = new LoadingView(context);
        loadingView.show();

        // The post runs off the main thread, and all view and toast work goes back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = HttpBaseUtil.post(ConstantURL.BASIC_INFORMATION_URL, map, context).toString();
                if (!TextUtils.isEmpty(result)) {
                    final BaseTowOutput baseTowOutput = GsonUtil.getClass(result, BaseTowOutput.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseTowOutput != null) {
                                // On success the id is returned with result code 3 and the
                                // activity finishes; the server message is toasted whether or not
                                // the flag is set.
                                if (baseTowOutput.getFlag()) {
                                    //保存基本资料成功，返回id
                                    Intent intent = new Intent();
                                    intent.putExtra("id", baseTowOutput.getId());
                                    setResult(3, intent);
                                    finish();
                                }
                                ToastUtil.show(context, baseTowOutput.getMsg());
                                if(loadingView!=null&&loadingView.isShowing()){
                                    loadingView.dismiss();
                                }
                            } else {
                                // A response that does not parse into BaseTowOutput is reported
                                // the same way as an empty response.
                                ToastUtil.show(context, "网络不稳定，请稍后重试！");
                                if(loadingView!=null&&loadingView.isShowing()){
                                    loadingView.dismiss();
                                }
                            }
                        }
                    });

                } else {
                    // An empty response string gets a generic network toast and no result is set,
                    // so the activity stays open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(context, "网络不稳定，请稍后重试！");
                            if(loadingView!=null&&loadingView.isShowing()){
                                loadingView.dismiss();
                            }
                        }
                    });

                }
            }
        }).start();

    }
}
