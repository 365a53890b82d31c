/*
 * Collects identity, address, education, marriage and employer details for a loan step, prefills
 * them from the server and submits them. initViews sets fixed content, then loadUserInfo queries
 * the server by the account's phone and fills any fields it returns. The picker dialogs and
 * onActivityResult update both the visible texts and the hidden codes educationLevel,
 * marriageStatus and cityCode. onNextClick first checks the agreement box, then each field in
 * screen order, and posts the form. On a successful reply it opens ContactActivity with the
 * returned flowId. initViews uses the injected view fields, so they must already be bound when it
 * runs.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.SWCity;
import com.taldavex.myapplication.models.bean.UserBase;
import com.taldavex.myapplication.models.bean.output.SWUserInfoOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.taldavex.myapplication.views.view.LimitEditText.LimitChinsesEditText;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TrueNameActivity extends BaseFActivity {
    /**
     * Static handle to the most recently created instance. It is assigned in initViews and
     * cleared in onDestroy.
     */
    public static TrueNameActivity instance;
    /**
     * The injected fields are package-private so that the injector class in the same package can
     * assign them directly.
     */
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.et_small_win_true_name_name)
    LimitChinsesEditText etName;
    @InjectView(R.id.et_small_win_true_name_id_card)
    EditText etIdCard;
    @InjectView(R.id.et_small_win_true_name_address)
    EditText etAddress;
    @InjectView(R.id.et_small_win_true_name_company)
    LimitChinsesEditText etCompany;
    @InjectView(R.id.et_small_win_true_name_company_phone)
    EditText etCompanyNum;
    @InjectView(R.id.tv_small_win_true_name_photo)
    TextView tvTakePhoto;
    @InjectView(R.id.tv_small_win_true_name_live_city)
    TextView tvLiveCity;
    @InjectView(R.id.tv_small_win_true_name_culture)
    TextView tvCulture;
    @InjectView(R.id.tv_small_win_true_name_marriage)
    TextView tvMarriage;
    @InjectView(R.id.tv_small_win_true_name_xieyi)
    TextView tvXieYi;
    @InjectView(R.id.tv_small_win_true_name_sub)
    TextView tvSub;
    @InjectView(R.id.img_sw2)
    ImageView imgSw2;
    @InjectView(R.id.img_sw3)
    ImageView imgSw3;
    @InjectView(R.id.img_sw4)
    ImageView imgSw4;
    @InjectView(R.id.ab_small_win_true_name)
    AnimCheckBox abCheck;

    private Context context ;
    private ZXApplication app ;
    /**
     * Shared by both pickers: each click clears and refills this list, and showWheelPicker then
     * reads it, including from its dialog callback.
     */
    private ArrayList<String> wheelItems = new ArrayList<>();
    /**
     * A single inflated wheel is reused for every picker dialog rather than inflated per click.
     */
    private View wheelContainerView;
    private WheelView wheelView;
    /**
     * -1 means the wheel has not been scrolled since the dialog was last confirmed or cancelled.
     */
    private int selectedIndex = -1;
    private SWCity liveCity ;
    /**
     * provinceCode is only set from the city picker result. cityCode can also come from the
     * server's addressId, and it is what gets sent as addressId.
     */
    private String provinceCode = "" ;
    private String cityCode = "" ;
    /**
     * Holds the last successful query result and is handed to the photo screen.
     */
    private UserBase userBase;
    private KeyboardUtil keyboardUtil;

    @Override
    protected void initViews() {
        // context and app are set first because loadUserInfo, called below, reads both of them.
        context = this;
        instance = this ;
        app = (ZXApplication) getApplication();
        initContentViews();
        initListeners();
        loadUserInfo();

        keyboardUtil = new KeyboardUtil(this, context, etIdCard) ;
    }

    private void initContentViews() {
        tvTitle.setText("实名认证");

        imgSw2.setImageDrawable(getResources().getDrawable(R.drawable.contact));
        imgSw3.setImageDrawable(getResources().getDrawable(R.drawable.phone));
        imgSw4.setImageDrawable(getResources().getDrawable(R.drawable.card));

        // Inflated with no parent so the same view can be placed into each wheel dialog.
        wheelContainerView = LayoutInflater.from(context).inflate(R.layout.wheel_basic, null);
        wheelView = (WheelView) wheelContainerView.findViewById(R.id.basic_wheel);

        tvXieYi.setText(Html.fromHtml("<font color=\"#BEBEBE\">我已同意</font><font color=\"#00aaee\">《小赢理财服务协议》。</font>"));
    }

    private void loadUserInfo(){
        HashMap<String, Object> map = new HashMap<>() ;
        map.put("phone", Utility.getAccount(context).getPhone());
        // The callback parses the string form of data with Gson. Nothing on screen changes unless
        // the flag is true and the data object is non-null.
        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/msgQuery.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                SWUserInfoOutPut info = new Gson().fromJson(data.toString(), SWUserInfoOutPut.class) ;
                if(info != null && info.getFlag()){
                    userBase = info.getData();
                    if(userBase != null){
                        // Each field is overwritten only when the server value is non-empty or
                        // positive, so fields the server leaves blank keep whatever the user
                        // typed.
                        if(!TextUtils.isEmpty(userBase.getName())) etName.setText(userBase.getName());
                        if(!TextUtils.isEmpty(userBase.getIdCard())) etIdCard.setText(userBase.getIdCard());
                        if(!TextUtils.isEmpty(userBase.getImg1())){
                            tvTakePhoto.setText("已完成");
                        }
                        if(!TextUtils.isEmpty(userBase.getAddress())){
                            // This undoes the join done in onNextClick. For
                            // "Guangdong-Shenzhen-Road 1", the last piece is "Road 1", and replace
                            // leaves "Guangdong-Shenzhen-". substring then drops the trailing
                            // dash, so "Guangdong-Shenzhen" goes to tvLiveCity and "Road 1" goes
                            // to etAddress.
                            String[] addressArr = userBase.getAddress().split("-");
                            String addressCity = addressArr[addressArr.length - 1];
                            String str = userBase.getAddress().replace(addressCity, "");
                            String addressProvince = str.substring(0, str.length() - 1);
                            tvLiveCity.setText(addressProvince);
                            etAddress.setText(addressCity);
                        }
                        // provinceCode is left empty in this path; only the city code is restored.
                        if(userBase.getAddressId() > 0) cityCode = userBase.getAddressId() + "";
                        // Storing the codes here means a resubmit sends them even if the user
                        // never opens the pickers.
                        if(userBase.getEducation() > 0){
                            educationLevel = userBase.getEducation() ;
                            tvCulture.setText(getEducationName(userBase.getEducation()));
                        }
                        if(userBase.getMarriage() > 0){
                            marriageStatus = userBase.getMarriage() ;
                            tvMarriage.setText(getMarriageName(userBase.getMarriage()));
                        }
                        if(!TextUtils.isEmpty(userBase.getCompany())) etCompany.setText(userBase.getCompany());
                        if(!TextUtils.isEmpty(userBase.getWorkTelephone())) etCompanyNum.setText(userBase.getWorkTelephone());
                        // userInfoId is kept on the application object and sent back as userInfoId
                        // when the form is submitted.
                        if(userBase.getUserInfoId() > 0) app.setSwUserId(userBase.getUserInfoId());
                    }
                }
            }
        }) ;
    }

    /**
     * Maps the server codes 1, 2 and 4 to their labels; any other value, 3 included, yields an
     * empty string.
     */
    private String getMarriageName(int marriage){
        switch(marriage){
            case 1:
                return "未婚";
            case 2:
                return "已婚";
            case 4:
                return "离婚";
            default:
                return "";
        }
    }

    /**
     * Maps codes 1 (研究生及以上) through 6 (初中及以下); any other value yields an empty string.
     */
    private String getEducationName(int education){
        switch(education){
            case 1:
                return "研究生及以上";
            case 2:
                return "本科";
            case 3:
                return "大专";
            case 4:
                return "高中";
            case 5:
                return "中专";
            case 6:
                return "初中及以下";
            default:
                return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_win_true_name;
    }

    private void initListeners() {

    }

    /**
     * Shows the wheel picker for the given items and stores the chosen marriage or education code.
     */

    private void showWheelPicker(final ArrayList<String> items, final TextView target){
        // Saved so that cancelling can undo the live text changes made by onSelect.
        final String previousText = target.getText().toString();
        wheelView.setWheelItemList(items);
        // The wheel starts at the first item every time, whatever was chosen before.
        wheelView.setCurrentItem(0);
        // Every scroll writes the item straight into the target view, so the text changes before
        // the user confirms.
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int pos, String selectedItem) {
                target.setText(selectedItem);
                selectedIndex = pos ;
            }
        });

        AlertDialogUtil.getInstance().showWheelDialog(context, wheelContainerView, "确定", "取消", new AlertDialogDoubleInterface() {

            @Override
            public void onPositive(Object o) {
                int index = 0 ;
                // If the user never scrolled, the wheel is still showing items.get(0), so that
                // item is written. Otherwise selectedIndex is reset so the next opening starts as
                // unscrolled.
                if(selectedIndex == -1){
                    target.setText(items.get(0));
                }else{
                    selectedIndex = -1;
                }

                // The code is derived from the label text, not from pos, because the education
                // list runs lowest to highest while code 1 is the highest level. For example, 本科
                // gives index 4 and then educationLevel 2, which matches getEducationName(2). 离婚
                // gives index 2 and then marriageStatus 4.
                String selectedValue = target.getText().toString().trim();
                switch(selectedValue){
                    case "未婚":
                        index = 0;
                        break;
                    case "已婚":
                        index = 1;
                        break;
                    case "离婚":
                        index = 2;
                        break;
                    case "研究生及以上":
                        index = 3;
                        break;
                    case "本科":
                        index = 4;
                        break;
                    case "大专":
                        index = 5;
                        break;
                    case "高中":
                        index = 6;
                        break;
                    case "中专":
                        index = 7;
                        break;
                    case "初中及以下":
                        index = 8;
                        break;
                    // An unrecognised label gives -1, which matches no case below and leaves both
                    // codes unchanged.
                    default:
                        index = -1 ;
                }

                switch (index){
                    case 0:
                        marriageStatus = 1 ;
                        break;
                    case 1:
                        marriageStatus = 2 ;
                        break;
                    case 2:
                        marriageStatus = 4 ;
                        break;
                    case 3:
                        educationLevel = 1 ;
                        break;
                    case 4:
                        educationLevel = 2 ;
                        break;
                    case 5:
                        educationLevel = 3 ;
                        break;
                    case 6:
                        educationLevel = 4 ;
                        break;
                    case 7:
                        educationLevel = 5 ;
                        break;
                    case 8:
                        educationLevel = 6 ;
                        break;
                }
            }

            @Override
            public void onNegative(Object o) {
                // Restores the text that onSelect may already have changed while the dialog was
                // open.
                target.setText(previousText);
                selectedIndex = -1;
            }
        });
    }

    /**
     * Both stay 0 until set by the server or by a picker; 0 is what gets submitted if neither has
     * set them.
     */
    private int educationLevel ;
    private int marriageStatus ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 21 is tested before requestCode, so any returning screen that sets 21 updates
        // the city. A null data leaves the city as it is, and a null city resets it to the 请选择
        // placeholder, which onNextClick treats as unset.
        if(resultCode == 21){
            if(data != null){
                liveCity = (SWCity) data.getSerializableExtra("city") ;
                if(liveCity != null){
                    // Written as "province-city", the same shape that loadUserInfo and onNextClick
                    // split and join.
                    tvLiveCity.setText(liveCity.getProvince() + "-" + liveCity.getCityName());
                    provinceCode = liveCity.getProvinceCode() ;
                    cityCode = liveCity.getCityCode() ;
                    tvLiveCity.setTextColor(getResources().getColor(R.color.text_bbs_black));
                }else{
                    tvLiveCity.setText("请选择");
                    tvLiveCity.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                }
            }
        }else if(requestCode == 1 && resultCode != RESULT_CANCELED){
            loadUserInfo();
            tvTakePhoto.setText("已完成");
        }
    }

    @OnClick(R.id.tv_small_win_true_name_marriage)
    public void onMarriageClick(){
        // Clearing first avoids mixing these items with items left over from the education picker,
        // which shares the list.
        wheelItems.clear();
        wheelItems.add("未婚") ;
        wheelItems.add("已婚") ;
        wheelItems.add("离婚") ;
        showWheelPicker(wheelItems, tvMarriage);
    }

    @OnClick(R.id.tv_small_win_true_name_culture)
    public void onCultureClick(){
        wheelItems.clear();
        wheelItems.add("初中及以下") ;
        wheelItems.add("中专");
        wheelItems.add("高中");
        wheelItems.add("大专");
        wheelItems.add("本科");
        wheelItems.add("研究生及以上");
        showWheelPicker(wheelItems, tvCulture);
    }

    @OnClick(R.id.tv_small_win_true_name_xieyi)
    public void onAgreementClick(){
        // Both analytics trackers receive the same event id for this click.
        UACountUtil.trackButtonClick("XYGJ-dkliucheng-shiming-xieyi", context);
        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-shiming-xieyi");
        Intent intent = new Intent(context, WebViewActivity.class) ;
        intent.putExtra("url", "https://loan.example/h5/xykd/financial_agreement.html");
        intent.putExtra("title", "小赢理财服务协议");
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBackClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only while it still points here, so a newer instance that
        // replaced it keeps its handle.
        if(instance == this) instance = null;
        super.onDestroy();
    }

    @OnClick(R.id.tv_small_win_true_name_photo)
    public void onTakePhotoClick(){
        Intent intent = new Intent(context, TrueNameTakePhotoActivity.class) ;
        // userBase is null until loadUserInfo succeeds, and in that case no extra is sent.
        if(userBase != null) intent.putExtra("userBase", userBase);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_small_win_true_name_live_city)
    public void onAreaClick(){
        Intent intent = new Intent(context, SmallWinBankAreaActivity.class) ;
        intent.putExtra("type", "1");
        // The result for request 2 is handled by the resultCode 21 branch of onActivityResult, not
        // by this request code.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.tv_small_win_true_name_sub)
    public void onNextClick(){
        // The agreement box is checked first; if it is unchecked, a dialog is shown and no field
        // checks run.
        if(!abCheck.isChecked()){
            AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请同意相关借款协议", null);
            return;
        }
        // Only the first failing check shows a toast, in on-screen order, and the submit runs only
        // when all checks pass.
        if(TextUtils.isEmpty(etName.getText().toString())){
            ToastUtil.show2(context, "请输入名字!");
        }else if(TextUtils.isEmpty(etIdCard.getText().toString())){
            ToastUtil.show2(context, "请输入身份证号码!");
        }else if(TextUtils.isEmpty(tvTakePhoto.getText().toString())){
            ToastUtil.show2(context, "请先完成拍摄!");
        }else if(TextUtils.isEmpty(tvLiveCity.getText().toString()) || "请选择".equals(tvLiveCity.getText().toString())){
            ToastUtil.show2(context, "请选择城市!");
        }else if(TextUtils.isEmpty(etAddress.getText().toString())){
            ToastUtil.show2(context, "请输入详细地址!");
        }else if(TextUtils.isEmpty(tvCulture.getText().toString())){
            ToastUtil.show2(context, "请选择文化程度!");
        }else if(TextUtils.isEmpty(tvMarriage.getText().toString())){
            ToastUtil.show2(context, "请选择婚姻状况!");
        }else if(TextUtils.isEmpty(etCompany.getText().toString())){
            ToastUtil.show2(context, "请输入单位名称!");
        }else if(TextUtils.isEmpty(etCompanyNum.getText().toString())){
            ToastUtil.show2(context, "请输入单位电话!");
        }else{
            UACountUtil.trackButtonClick("XYGJ-dkliucheng-shiming-next", context);
            MobclickAgent.onEvent(context, "XYGJ-dkliucheng-shiming-next");
            // Disabled so that repeated taps cannot post the form twice while a request is
            // pending.
            tvSub.setEnabled(false);
            // Joined with "-" so that loadUserInfo can split it back into the city text and the
            // street text.
            String address = tvLiveCity.getText().toString() + "-" + etAddress.getText().toString();
            HashMap<String, Object> params = new HashMap<>() ;
            params.put("phone", Utility.getAccount(context).getPhone());
            params.put("name", etName.getText().toString());
            params.put("idCard", etIdCard.getText().toString());
            params.put("address", address);
            // This may be an empty string if neither the server nor the city picker supplied a
            // code.
            params.put("addressId", cityCode);
            params.put("education", educationLevel);
            params.put("marriage", marriageStatus);
            params.put("company", etCompany.getText().toString());
            params.put("workTelephone", etCompanyNum.getText().toString());
            params.put("userInfoId", app.getSwUserId());
            HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/submitUserInfo.do", params, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object data) {
                    SWUserInfoOutPut info = new Gson().fromJson(data.toString(), SWUserInfoOutPut.class);
                    if(info != null){
                        if(info.getFlag()){
                            // The flowId from the reply is the only value passed on to
                            // ContactActivity.
                            String flowId = info.getData().getFlowId();
                            Intent intent = new Intent(context, ContactActivity.class);
                            intent.putExtra("flowId", flowId);
                            startActivity(intent);
                        }else{
                            ToastUtil.show2(context, info.getMsg());
                        }
                    }
                    // The button is re-enabled after any reply, whether the flag is true or false
                    // or the parse gave null.
                    tvSub.setEnabled(true);
                }
            }) ;
        }
    }

}
