/*
 * Lists social-insurance accounts for switching, one row per ShebaoListBean, and marks the row
 * whose account id matches the current id given to resetData. Each row's delete and refresh areas
 * carry the row position as a tag. Their clicks go through this adapter's onClick to the Callback
 * given at construction, so the callback reads view.getTag() to learn which row was tapped. Count,
 * item and id lookups treat a null or empty list as zero rows.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ShebaoListBean;
import com.sybetro.pubmodle.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchSBAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ShebaoListBean> allList = new ArrayList<>();
    private Callback mCallback;
    /**
     * Account id of the account in use; getView compares it with each bean's getAccountID() to
     * choose the row's label and colour.
     */
    private int mCourrentSBid;

    public SwitchSBAdapter(Context context, Callback callback){
        mContext = context;
        mCallback = callback;
    }

    /**
     * Replaces the list by reference and sets the current id in the same call, so the highlight
     * always refers to the list just supplied.
     */
    public void resetData(List<ShebaoListBean> list,int id){
        allList = list;
        mCourrentSBid = id;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Every delete or refresh click ends here; the view passed on is the LinearLayout whose
        // tag holds the Integer position set in getView.
        mCallback.click(view);
    }

    public interface Callback{
        void click(View view);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the ListView never asks getView for a row of
        // it.
        if(allList==null || allList.size()==0){
            return 0;
        }
        return allList.size();
    }

    @Override
    public Object getItem(int position) {
        if(allList==null || allList.size()==0){
            return null;
        }
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if(allList==null || allList.size()==0){
            return 0;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if(convertView==null){
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_shebao_switch_item,null);
            mViewHolder.tvName = convertView.findViewById(R.id.tv_name);
            mViewHolder.tvState = convertView.findViewById(R.id.tv_state_shebao);
            mViewHolder.llDel = convertView.findViewById(R.id.ll_delete_shebao);
            mViewHolder.llChose = convertView.findViewById(R.id.ll_chose_shebao);
            mViewHolder.tvChose = convertView.findViewById(R.id.tv_chose_shebao);
            mViewHolder.imgChose = convertView.findViewById(R.id.img_chose_shebao);
            mViewHolder.tvSBnumber = convertView.findViewById(R.id.tv_report_no);
            mViewHolder.tvUpdateTime = convertView.findViewById(R.id.tv_update_time);
            mViewHolder.imgState = convertView.findViewById(R.id.img_refresh_shebao);
            mViewHolder.llRefresh = convertView.findViewById(R.id.ll_refresh_shebao);
            mViewHolder.tvIdCard = convertView.findViewById(R.id.tv_user_idcard);
            convertView.setTag(mViewHolder);
            // Each newly inflated row is drawn on a software layer, and recycled rows keep that
            // setting.
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        ShebaoListBean bean = allList.get(position);
        mViewHolder.tvName.setText(bean.getRealName());
        mViewHolder.tvState.setText(bean.getStateName());
        mViewHolder.tvSBnumber.setText(bean.getShebaoId());
        mViewHolder.tvUpdateTime.setText(bean.getLastUpdateTime());
        mViewHolder.tvIdCard.setText(bean.getIdCardNo());
        // Tags and listeners are set on every bind, not only on inflate, because a recycled row
        // must report its new position.
        mViewHolder.llDel.setTag(position);
        mViewHolder.llDel.setOnClickListener(this);
        mViewHolder.llRefresh.setTag(position);
        mViewHolder.llRefresh.setOnClickListener(this);
        // With a current id of 7, for example, the row whose bean has account id 7 shows the
        // in-use label in main_blue, and every other row shows the use-this-account label in
        // text_bbs.
        if(mCourrentSBid==bean.getAccountID()){
            mViewHolder.tvChose.setText("当前使用");
            mViewHolder.tvChose.setTextColor(mContext.getResources().getColor(R.color.main_blue));
        } else {
            mViewHolder.tvChose.setText("使用该账户");
            mViewHolder.tvChose.setTextColor(mContext.getResources().getColor(R.color.text_bbs));
        }
        return convertView;
    }
    class ViewHolder{
        TextView tvName,tvState,tvChose,tvSBnumber,tvUpdateTime,tvIdCard;
        LinearLayout llDel,llChose,llRefresh;
        ImageView imgChose,imgState;
    }

}
