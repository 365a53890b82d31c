/*
 * Renders a flat form of BaseInfoBean.DatasBean rows in a list view. For each row it chooses, by
 * the row's type string, one of four panels inside a shared item layout: a single text field, a
 * divider, a two-part landline field, or a read-only picker line. setData stores the list and
 * triggers a redraw; getView inflates a row, initView fills a holder with the row's widgets, and
 * initData hands the row to switchShow. Edits are not written back into the beans. Instead, each
 * change is sent as an app-local broadcast carrying the text, the type and the position, and
 * workType chooses the broadcast action.
 */
package com.sybetro.pubmodle.ProductModel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;

import java.util.List;

public class BaseInfoAdapter extends BaseAdapter {
    /**
     * Rows to render. The list is null until setData is called, and getCount reports that as zero
     * rows.
     */
    private List<BaseInfoBean.DatasBean> list;
    private boolean isShow = false;
    private Context context ;
    private Activity activity;
    /**
     * Zero selects the android.clearText.change broadcast action; any other value selects
     * android.work.clearText.change.
     */
    private int workType;

    public BaseInfoAdapter(Context context,Activity activity,int workType){
        this.context = context;
        this.activity= activity;
        this.workType= workType;
    }

    /**
     * Replaces the whole list by reference and asks the list view to redraw every row.
     */
    public void setData(List<BaseInfoBean.DatasBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list != null ?  list.size()  : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean, so callers get an Integer back.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new holder and a newly inflated row are made on every call, and the recycled view
        // argument is ignored. Each row therefore starts with unset widgets and no text watchers
        // from earlier bindings.
        final InfoViewHolder infoViewHolder = new InfoViewHolder();
        View inflate = LayoutInflater.from(context).inflate(R.layout.ssd_product_base_info_item, null);
        initView(infoViewHolder,inflate);
        inflate.setTag(infoViewHolder);
        initData(infoViewHolder,position);
        return inflate;
    }

    /***
     * 初始化控件
     * @param infoViewHolder holder
     * @param inflate view
     */
    public void initView(InfoViewHolder infoViewHolder, View inflate) {
        infoViewHolder.etProductBasicText=(ClearEditText)inflate.findViewById(R.id.et_product_basic_text);
        infoViewHolder.llNoWheel = (LinearLayout)inflate.findViewById(R.id.ll_no_wheel);
        infoViewHolder.llWithWheel=(LinearLayout)inflate.findViewById(R.id.ll_with_wheel);
        infoViewHolder.flView=(FrameLayout)inflate.findViewById(R.id.fl_view);
        infoViewHolder.tvDesc=(TextView) inflate.findViewById(R.id.tv_desc);
        infoViewHolder.tvTitle=(TextView) inflate.findViewById(R.id.tv_title);
        infoViewHolder.tvProductText=(TextView) inflate.findViewById(R.id.tv_product_text);
        infoViewHolder.tvInfo=(TextView) inflate.findViewById(R.id.tv_info);
        infoViewHolder.llTel=(LinearLayout)inflate.findViewById(R.id.ll_tel);
        infoViewHolder.etNum=(EditText) inflate.findViewById(R.id.et_product_basic_work_num);
        infoViewHolder.etNumQu=(EditText) inflate.findViewById(R.id.et_product_basic_work_num_qu);
        infoViewHolder.tvTel=(TextView) inflate.findViewById(R.id.tv_tel);

    }
    /**
     * 绑定holder数据
     */
    public void initData(InfoViewHolder infoViewHolder,int p) {
        // The row's type is passed on as the switch key. A null type would make the string switch
        // in switchShow throw NullPointerException.
        switchShow(list.get(p).getType(),infoViewHolder,p);

    }
    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 判断显示不同的view
     * @param type
     * @param vh
     * @param position
     */
    public void switchShow(final String type, final InfoViewHolder vh, final int position){
        BaseInfoBean.DatasBean data = list.get(position);
        // Matching is exact and case-sensitive. Any type not listed in a case falls to the default
        // picker-style panel.
        switch (type){
            /******只显示title和ClearEditText******/
            case "number":
            case "Chinese":
            case "alphabetOrNum":
            case "text":
            case "mob":
            case "ID":
                // Each branch sets all four panels explicitly, so only the panel for this type is
                // visible.
                vh.flView.setVisibility(View.GONE);
                vh.llWithWheel.setVisibility(View.GONE);
                vh.llNoWheel.setVisibility(View.VISIBLE);
                vh.llTel.setVisibility(View.GONE);

                vh.tvTitle.setText(data.getTitle());
                vh.etProductBasicText.setHint(data.getPlaceholder());
                /*****判断弹出何种类型的键盘******/
                if (type.equals("number") || type.equals("mob") || type.equals("ID")){
                    // number, mob and ID get a numeric keyboard; Chinese, alphabetOrNum and text
                    // get a plain text keyboard.
                    vh.etProductBasicText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    vh.etProductBasicText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                if (type.equals("mob")){
                    // Caps a mobile number at 11 characters. setFilters replaces any filters the
                    // field already had.
                    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                    vh.etProductBasicText.setFilters(filters);
                }
                /******设置初始值*****/
                vh.etProductBasicText.setText(data.getValue());
                /******获取输入框的新值*******/
                vh.etProductBasicText.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    // Runs after every edit, including clearing the field. The initial value was
                    // set before this watcher was attached, so filling the row sends nothing.
                    public void afterTextChanged(Editable editable) {
                        // position was captured when the row was bound, and the broadcast is only
                        // sent while it does not exceed the current list size.
                        if (position <= list.size()){
                            Intent intent = new Intent();
                            intent.setAction(workType == 0 ? "android.clearText.change" : "android.work.clearText.change");
                            Bundle bundle = new Bundle();
                            // Receivers get the full current text, not just the change, plus the
                            // row's type and position so they can tell which bean it belongs to.
                            bundle.putString("text",editable.toString());
                            bundle.putString("type",type);
                            bundle.putInt("position",position);
                            intent.putExtras(bundle);
                            // Limiting the intent to this app's package keeps the broadcast from
                            // reaching receivers in other apps.
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    }
                });
                break;
            /******分隔栏，有标题时显示标题******/
            case "divider":
                vh.flView.setVisibility(View.VISIBLE);
                vh.llWithWheel.setVisibility(View.GONE);
                vh.llNoWheel.setVisibility(View.GONE);
                vh.llTel.setVisibility(View.GONE);
                // Without a title the frame keeps the layout parameters from the item layout. With
                // a title it is resized to wrap its content, and the title is shown in tvInfo.
                if (!TextUtils.isEmpty(data.getTitle())){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    vh.flView.setLayoutParams(params);
                    vh.tvInfo.setText(data.getTitle());
                }
                break;
            /******固定电话：区号-号码******/
            case "tel":
                vh.flView.setVisibility(View.GONE);
                vh.llWithWheel.setVisibility(View.GONE);
                vh.llNoWheel.setVisibility(View.GONE);
                vh.llTel.setVisibility(View.VISIBLE);
                    // A stored value such as 010-12345678 splits into 010 for the area-code field
                    // and 12345678 for the number. A value without a dash fills only the area
                    // code, and segments after the second are ignored.
                    String value = data.getValue();
                    if (value!= null && value.length()>0){
                        String[] phones = value.split("-");
                        for (int i = 0; i < phones.length; i++) {
                            switch (i){
                                case 0:
                                    vh.etNumQu.setText(phones[0]);
                                    break;
                                case 1:
                                    vh.etNum.setText(phones[1]);
                                    break;
                            }
                        }
                    }
                vh.tvTel.setText(data.getTitle());
                // Both tel watchers are attached after the stored value has been written into the
                // fields, so populating the row sends no broadcast.
                vh.etNum.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void afterTextChanged(Editable editable) {
                        if (position <= list.size()){
                            Intent intent = new Intent();
                            intent.setAction(workType == 0 ? "android.clearText.change" : "android.work.clearText.change");
                            Bundle bundle = new Bundle();
                            // Each field's watcher rebuilds the whole area-number string from both
                            // fields. For example, area 021 with number 5566 sends 021-5566, and
                            // an empty number still sends 021-.
                            bundle.putString("text",vh.etNumQu.getText()+"-"+editable.toString());
                            bundle.putString("type",type);
                            bundle.putInt("position",position);
                            intent.putExtras(bundle);
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    }
                });

                vh.etNumQu.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void afterTextChanged(Editable editable) {
                        if (position <= list.size()){
                            Intent intent = new Intent();
                            intent.setAction(workType == 0 ? "android.clearText.change" : "android.work.clearText.change");
                            Bundle bundle = new Bundle();
                            bundle.putString("text",editable.toString()+"-"+vh.etNum.getText());
                            bundle.putString("type",type);
                            bundle.putInt("position",position);
                            intent.putExtras(bundle);
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    }
                });

                break;
            default:
                vh.flView.setVisibility(View.GONE);
                // Any other type, such as address or the option pickers, shows the title and a
                // read-only text line instead of an editor.
                vh.llWithWheel.setVisibility(View.VISIBLE);
                vh.llNoWheel.setVisibility(View.GONE);
                vh.llTel.setVisibility(View.GONE);
                vh.tvDesc.setText(data.getTitle());
                /******提示文本******/
                vh.tvProductText.setHint(data.getPlaceholder());
                // address shows textValue, or else the placeholder. maillist, yearMonth and view
                // first show the raw value, and setText then overwrites it with textValue when
                // that is non-empty.
                if (!type.equals("address")){
                    if (type.equals("maillist") || type.equals("yearMonth")||type.equals("view")) {
                        vh.tvProductText.setText(data.getValue());
                        setText(vh.tvProductText,data.getTextValue(),data.getPlaceholder());
                        // This break leaves the whole switch, so the option lookup below is
                        // skipped.
                        break;
                    }
                    // For the remaining types the stored value is a code. The display name comes
                    // from the option whose value equals it, and if several match, the last one
                    // wins. With no match the text stays empty and the placeholder hint shows.
                    List<BaseInfoBean.DatasBean.OptionsBean> options = data.getOptions();
                    if (options != null){
                        for (BaseInfoBean.DatasBean.OptionsBean bean : options) {
                            if (bean.getValue().equals(data.getValue())){
                                vh.tvProductText.setText(bean.getName());
                            }
                        }
                    }
                }else{
                    setText(vh.tvProductText,data.getTextValue(),data.getPlaceholder());
                }
                break;
        }
    }

    /***
     * 显示地址值或提示信息
     * @param view
     * @param textValue
     * @param placeholder
     */
    public void setText(TextView view,String textValue,String placeholder){
        // Shows textValue when it is non-empty; otherwise it only sets the hint. When both are
        // empty the view is left as it was.
        if (!TextUtils.isEmpty(textValue)){
            view.setText(textValue);
        }else{
            if (!TextUtils.isEmpty(placeholder)){
                view.setHint(placeholder);
            }
        }
    }


    /**
     * Fills the area-code field from the first element and the number field from the second. A
     * one-element array leaves the number untouched, and extra elements are ignored.
     */
    public void setPhone(String[] arry,EditText etNumQu,EditText etNum){
        for (int i = 0; i < arry.length; i++) {
            switch (i){
                case 0:
                    etNumQu.setText(arry[0]);
                    break;
                case 1:
                    etNum.setText(arry[1]);
                    break;
            }
        }
    }
    /*******定义holder*******/
    public class InfoViewHolder{
        /**
         * initView looks these widgets up once per row. llNoWheel, flView, llTel and llWithWheel
         * are the four panels that switchShow toggles.
         */
        private ClearEditText etProductBasicText;
        private LinearLayout llNoWheel;
        private LinearLayout llWithWheel;
        private FrameLayout flView;
        private TextView tvDesc;
        private TextView tvTitle;
        private TextView tvProductText;
        private TextView tvInfo;
        private LinearLayout llTel;
        private EditText etNum,etNumQu;
        private TextView tvTel;
    }
}
