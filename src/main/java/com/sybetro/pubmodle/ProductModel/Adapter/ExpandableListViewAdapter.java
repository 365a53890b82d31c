/*
 * Renders grouped form rows in an expandable list: the outer list holds the groups, and each inner
 * list holds that group's BaseInfoBean.DatasBean rows. Group headers use a fixed layout with no
 * data bound. Each child is drawn by initView and switchShow, using the same item layout and
 * type-based panels as the flat form adapter. Edits are reported by casting the activity given to
 * the constructor to TextValue and calling setTextValue with the group index, the child index and
 * the text, so that activity must implement the interface.
 */
package com.sybetro.pubmodle.ProductModel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;

import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Groups of rows; null until setData is called. getGroupCount and getGroup handle null, but
     * the child methods index the list directly.
     */
    private List<List<BaseInfoBean.DatasBean>> list;
    private Context context;
    /**
     * Must implement TextValue. The cast is made on each edit, so any other activity type throws
     * ClassCastException at the first keystroke.
     */
    private Activity activity;

    public ExpandableListViewAdapter(Context context,Activity activity){
        this.context = context;
        this.activity = activity;
    }

    public void setData(List<List<BaseInfoBean.DatasBean>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        return list.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child id is only its index within its group, so children in different groups share
        // ids.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the data is replaced, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // A new header view is inflated on every call, and the recycled view and the expanded flag
        // are ignored. Nothing from the group's data is shown in it.
        return  ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ssd_product_contact_parent_item, null);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // A fresh holder and row are built for each child, so watchers from earlier bindings never
        // stay on the returned view.
        final InfoViewHolder infoViewHolder = new InfoViewHolder();
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ssd_product_base_info_item, null);
        initView(infoViewHolder,inflate);
        initData(infoViewHolder,groupPosition,childPosition);
        return inflate;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    /**
     * 绑定数据
     */
    public void initData(InfoViewHolder infoViewHolder, int i, int p) {
        // Looks up the child bean by group index, then child index, and passes its type string,
        // which must not be null for the switch in switchShow.
        switchShow(list.get(i).get(p).getType(),infoViewHolder,i,p);
    }
    /**
     * 判断显示不同的view
     * @param type
     * @param vh
     * @param groupPosition
     * @param position
     */
    public void switchShow(final String type, final InfoViewHolder vh, final int groupPosition,final int position){
        BaseInfoBean.DatasBean data = list.get(groupPosition).get(position);
        switch (type){
            /******只显示title和ClearEditText******/
            case "number":
            case "Chinese":
            case "alphabetOrNum":
            case "text":
            case "mob":
            case "ID":
                vh.flView.setVisibility(View.GONE);
                vh.llWithWheel.setVisibility(View.GONE);
                vh.llNoWheel.setVisibility(View.VISIBLE);
                vh.llTel.setVisibility(View.GONE);

                vh.tvTitle.setText(data.getTitle());
                vh.etProductBasicText.setHint(data.getPlaceholder());
                /*****判断弹出何种类型的键盘******/
                if (type.equals("number") || type.equals("mob") || type.equals("ID")){
                    // Numeric keyboard for number, mob and ID; text keyboard for Chinese,
                    // alphabetOrNum and text.
                    vh.etProductBasicText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    vh.etProductBasicText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                if (type.equals("mob")){
                    // Limits mobile numbers to 11 characters, replacing any existing filters.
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
                    // Reports the whole field text after every edit. The initial value was written
                    // before this watcher was added, so binding a row alone does not call the
                    // activity.
                    public void afterTextChanged(Editable editable) {
                        ((TextValue) activity).setTextValue(groupPosition,position,editable.toString());
                    }
                });
                break;
            /******分隔栏，有标题时显示标题******/
            case "divider":
                vh.flView.setVisibility(View.VISIBLE);
                vh.llWithWheel.setVisibility(View.GONE);
                vh.llNoWheel.setVisibility(View.GONE);
                vh.llTel.setVisibility(View.GONE);
                // A titled divider is resized to wrap its content and shows the title; an untitled
                // one keeps the size from the layout.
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
                String value = data.getValue();
                if (value != null && value.length()>0){
                    // 010-12345678 becomes area code 010 and number 12345678. A value with no dash
                    // fills only the area code, and extra segments are dropped.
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
                vh.etNum.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    // Both watchers send the joined area-number text built from the two fields.
                    // For example, 021 and 5566 give 021-5566. The watchers are added after the
                    // split is written, so filling the fields reports nothing.
                    public void afterTextChanged(Editable editable) {
                        ((TextValue) activity).setTextValue(groupPosition,position,vh.etNumQu.getText()+"-"+editable.toString());

                        }
                });

                vh.etNumQu.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    public void afterTextChanged(Editable editable) {
                        ((TextValue) activity).setTextValue(groupPosition,position,editable.toString()+"-"+vh.etNum.getText());
                    }
                });

                break;
            default:
                vh.flView.setVisibility(View.GONE);
                vh.llWithWheel.setVisibility(View.VISIBLE);
                vh.llNoWheel.setVisibility(View.GONE);
                vh.llTel.setVisibility(View.GONE);
                vh.tvDesc.setText(data.getTitle());
                /******提示文本******/
                vh.tvProductText.setHint(data.getPlaceholder());
                // address shows textValue directly, so the placeholder hint shows only while it is
                // empty. maillist and yearMonth show the raw value. Each break exits the whole
                // switch.
                if (type.equals("address")){
                    vh.tvProductText.setText(data.getTextValue());
                    break;
                }
                if (type.equals("maillist") || type.equals("yearMonth")) {
                    vh.tvProductText.setText(data.getValue());
                    break;
                }
                /******遍历子项******/
                List<BaseInfoBean.DatasBean.OptionsBean> options = data.getOptions();
                // Other types, including view, store an option code. The matching option's name is
                // shown, and the last match wins when several share the value. With no match only
                // the hint shows.
                if (options != null){
                    for (BaseInfoBean.DatasBean.OptionsBean bean : options) {
                        if (bean.getValue().equals(data.getValue())){
                            vh.tvProductText.setText(bean.getName());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Implemented by the hosting activity to receive each edit as the group index, the child index
     * within the group, and the full current text. For tel rows the text is the area code, a dash,
     * then the number.
     */
    public interface TextValue{
        void setTextValue(int groupPosition,int position,String textValue);
    }

    /**
     * Looks up every widget of the shared item layout. Each ID must exist in that layout for the
     * casts and the later calls in switchShow to work.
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

    public class InfoViewHolder{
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
