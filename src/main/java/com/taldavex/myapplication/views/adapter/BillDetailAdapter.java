/*
 * Recycler adapter for the periods of a bill. Each row shows one CreditBillDetailMsgListBean from
 * the inherited items list, with amount, time range, overdue note and icons chosen by billType,
 * billMode, status and editable. In the expandable case (billType "1" with billMode not "1"), a
 * tap opens that row and closes the rest, animating the arrow and the height of a child list of
 * ConsumeRecord rows. A tap on a row with no cached records calls UpdateRecordListener, and
 * putConsumeRecords caches the records by position and rebinds.
 */
package com.taldavex.myapplication.views.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.billbean.BillDetail;
import com.taldavex.myapplication.models.billbean.ConsumeRecord;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailAdapter extends SimpleRecAdapter {


    private BillDetailAdapter.BillDetailCallBack billDetailCallBack;

    /**
     * bindItem calls equals on billType for every row and on billMode in several branches, so both
     * must be set to non-null values before rows are bound.
     */
    private String billMode;
    private String billType;
    private String logTag="BillDetailAdapter";
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Read only during binding, so a change made through setEditable shows only after the rows are
     * bound again.
     */
    private boolean editable=true;

    public BillDetailAdapter.UpdateRecordListener updateRecordListener;
    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return createHolder(v);
    }

    /**
     * Records cached per adapter position; filled only by putConsumeRecords and never cleared, so
     * an entry stays with its position even if items changes.
     */
    private Map<Integer,List<ConsumeRecord>> consumeRecordMap=new HashMap<>();


    public BillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_billdetail;
    }

    /**
     * One height shared by all rows. The animation interpolators read it on every frame, so a
     * closing row shrinks from whatever value the latest opening bind measured.
     */
    private int childHeight;

    public ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }
    public void bindItem(final ViewHolder holder, final int position) {

        final BillDetail.CreditBillDetailMsgListBean data = (BillDetail.CreditBillDetailMsgListBean) items.get(position);

        // With cached records the child rows are rebuilt from scratch on every bind, since a
        // recycled holder may still hold another position's rows; without them the area is just
        // emptied.
        if(consumeRecordMap.get(position)!=null){
            List<ConsumeRecord> records=consumeRecordMap.get(position);
            holder.child_layout.removeAllViews();
            for(int i=0;i<records.size();i++){
                View rootView= LayoutInflater.from(context).inflate(R.layout.listitem_billdetail_child,null);
                ((TextView)rootView.findViewById(R.id.text_name)).setText(records.get(i).getName()+"");
                ((TextView)rootView.findViewById(R.id.text_money)).setText(records.get(i).getAmount());
                TextView textTime=(TextView)rootView.findViewById(R.id.second_title);
                // The date line is shown only for a record with a non-empty date.
                if(!TextUtils.isEmpty(records.get(i).getGmtDate())){
                    textTime.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.second_title)).setText( records.get(i).getGmtDate());
                }else{
                    textTime.setVisibility(View.GONE);
                }
                // measure(0, 0) uses an UNSPECIFIED spec to get the row's natural height. That
                // height is then fixed in its layout params so the parent can be measured from its
                // rows below.
                rootView.measure(0,0);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootView.getMeasuredHeight());
                params.height=rootView.getMeasuredHeight();
                holder.child_layout.addView(rootView,params);
            }

        }else {
            holder.child_layout.removeAllViews();
        }

        // showDetail is the wanted state, and the item's rotation (0 or 90) records whether the
        // row was open at its last bind. Together they pick one of four paths: restore open,
        // animate open, animate closed, or stay closed.
        if (data.isShowDetail()) {
            holder.child_layout.measure(0, 0);

            childHeight = holder.child_layout.getMeasuredHeight();

            if (data.getRotation() == 90) {
                // Already open: restore the expanded state without replaying the animation.
                holder.arrrowImg.setRotation(90);
                ViewGroup.LayoutParams openParams = holder.child_layout.getLayoutParams();
                openParams.height = childHeight;
                holder.child_layout.setLayoutParams(openParams);
                holder.child_layout.setVisibility(View.VISIBLE);
            } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.arrrowImg,
                    "rotation", 0f, 90f);
            // The interpolator also acts as a frame hook. It returns input unchanged, and from
            // input 0.1 on it sets the height to childHeight × input, so a childHeight of 300
            // gives 150 at input 0.5.
            animator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 当前高度
                    if (input >= 0.1) {
                        ViewGroup.LayoutParams layoutParams = holder.child_layout.getLayoutParams();
                        layoutParams.height = (int) (childHeight * input);
                        MyLog.debugTagged(logTag,"当前高度："+layoutParams.height+",input="+input);
                        holder.child_layout.setLayoutParams(layoutParams);
                        holder.child_layout.setVisibility(View.VISIBLE);
                    }
                    return input;
                }
            });
            animator.start();
            ((BillDetail.CreditBillDetailMsgListBean) items.get(position)).setRotation(90);

         // Sent only on an animated open. The event id is a fixed prefix followed by billType,
         // billMode and status joined by "+", e.g. "1+2+3".
         UACountUtil.trackEvent("1020221711000+"+billType+"+"+billMode+"+"+data.getStatus(),"","展开账单(11)");
            }

        } else {
            // The row was open but is no longer wanted open. The area stays visible while the
            // arrow turns back and the height falls to childHeight × (1 − input), and it is hidden
            // when the animation ends.
            if (data.getRotation() == 90) {
                holder.child_layout.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.arrrowImg, "rotation", 90f, 0f);
                animator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // 当前高度
                        ViewGroup.LayoutParams layoutParams = holder.child_layout.getLayoutParams();
                        layoutParams.height = (int) (childHeight * (1 - input));
                        holder.child_layout.setLayoutParams(layoutParams);
                        return input;
                    }
                });

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.child_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animator.start();
            } else {
                // The row is closed and stays closed, so the final state is set directly, clearing
                // anything a recycled holder shows.
                holder.arrrowImg.setRotation(0);
                holder.child_layout.setVisibility(View.GONE);

            }

            ((BillDetail.CreditBillDetailMsgListBean) items.get(position)).setRotation(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //状态为8时导入流水
                if(data.getStatus().equals("8")){
                    if (importBankListener!=null) {
                        importBankListener.onImportRequested();
                    }
                }else{
                    // Only the expandable layout toggles. Every other item is closed and this one
                    // is flipped, so at most one row is open. Cached records lead to a plain
                    // rebind; otherwise onRecordUpdate asks for them, and the refresh waits for
                    // putConsumeRecords.
                    if(getBillType().equals("1")&&!getBillMode().equals("1")){
                        for (int i = 0; i < items.size(); i++) {
                            if(i!=position){
                                ((BillDetail.CreditBillDetailMsgListBean) items.get(i)).setShowDetail(false);
                            }else{
                                ((BillDetail.CreditBillDetailMsgListBean) items.get(i)).setShowDetail(!((BillDetail.CreditBillDetailMsgListBean) items.get(i)).isShowDetail());
                            }
                        }
                        if(consumeRecordMap.get(position)==null){
                            if(updateRecordListener!=null){
                                updateRecordListener.onRecordUpdate(position);
                            }
                        }else{
                            notifyDataSetChanged();
                        }
                    }
                }

            }
        });

        holder.text_month.setText(data.getPeriodNum()+"");
        // The time range is hidden when both ends are empty, shows only the end when the start is
        // empty, and otherwise shows start-end, which leaves a trailing dash when only the end is
        // empty.
        if(TextUtils.isEmpty(data.getGmtStart())&&TextUtils.isEmpty(data.getGmtEnd())){
            holder.bill_time.setVisibility(View.GONE);
        }else{
            holder.bill_time.setVisibility(View.VISIBLE);
            holder.bill_time.setText(TextUtils.isEmpty(data.getGmtStart())?data.getGmtEnd():
                    data.getGmtStart()+"-"+data.getGmtEnd());
        }
        holder.text_money.setText(data.getAmount());



        // Type "2", and type "1" with mode "1", hide the arrow and show the edit icon, but let
        // editable hide it for status "1" or "5". Type "2" also lets editable hide it on any row
        // when billMode isn't "1". Every other combination shows the arrow and no edit icon.
        if(getBillType().equals("2")) {
            holder.arrrowImg.setVisibility(View.GONE);



            if(data.getStatus().equals("1")||data.getStatus().equals("5")||!billMode.equals("1")){
                if(editable){
                    holder.editImg.setVisibility(View.VISIBLE);
                }else{
                    holder.editImg.setVisibility(View.GONE);
                }

            }else{
                holder.editImg.setVisibility(View.VISIBLE);
            }


        }else if(getBillType().equals("1")&&getBillMode().equals("1")){
            holder.arrrowImg.setVisibility(View.GONE);
            if(data.getStatus().equals("1")||data.getStatus().equals("5")){
                if(editable){
                    holder.editImg.setVisibility(View.VISIBLE);
                }else{
                    holder.editImg.setVisibility(View.GONE);
                }
            }else{
                holder.editImg.setVisibility(View.VISIBLE);
            }
        }else{
            holder.arrrowImg.setVisibility(View.VISIBLE);
            holder.editImg.setVisibility(View.GONE);
        }

        // A non-empty overdue text is shown wrapped in full-width parentheses.
        if(TextUtils.isEmpty(data.getOverdue())){
            holder.overduleText.setVisibility(View.GONE);
        }else{
            holder.overduleText.setVisibility(View.VISIBLE);
            holder.overduleText.setText("（"+data.getOverdue()+"）");
        }

        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billDetailCallBack!=null){
                    billDetailCallBack.onEditClick(position,data.getStatus());
                }
            }
        });

        // The right arrow marks status "8" rows, whose tap requests an import instead of
        // expanding.
        if(data.getStatus().equals("8")){
            holder.rightArrowImg.setVisibility(View.VISIBLE);
        }else{
            holder.rightArrowImg.setVisibility(View.GONE);
        }
    }


    public String getBillType() {
        return billType;
    }

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBillDetailCallBack(BillDetailCallBack billDetailCallBack){
        this.billDetailCallBack=billDetailCallBack;
    }

    //保存消费记录，刷新ui
    public void putConsumeRecords(int position,List<ConsumeRecord> consumeRecords){
        // Replacing an entry discards the old records; notifyDataSetChanged rebinds every row so
        // the new child rows appear.
        consumeRecordMap.put(position,consumeRecords);
        notifyDataSetChanged();
    }

    //消费记录刷新接口
    public interface UpdateRecordListener{
        /**
         * Receives the tapped position when an expandable row toggles with no cached records;
         * child rows appear only after putConsumeRecords stores records for it.
         */
        void onRecordUpdate(int position);
    }
    public void setUpdateRecordListener(UpdateRecordListener updateRecordListener){
        this.updateRecordListener=updateRecordListener;
    }

    //导入流水接口
    private ImportBankListener importBankListener;
    public interface ImportBankListener{
        void onImportRequested();
    }
    public void setImportBankListener(ImportBankListener importBankListener){
        this.importBankListener=importBankListener;
    }

    public interface BillDetailCallBack{
        void onEditClick(int position, String status);
    }

    /**
     * Unlike ActivityCenterAdapter's holder, this one always injects its views in the constructor.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_arrow)
        ImageView arrrowImg;
        @InjectView(R.id.text_month)
        TextView text_month;
        @InjectView(R.id.text_billtime)
        TextView bill_time;
        @InjectView(R.id.text_money)
        TextView text_money;
        @InjectView(R.id.view_line)
        View view_line;
        @InjectView(R.id.line_child)
        LinearLayout child_layout;
        @InjectView(R.id.img_edit)
        ImageView editImg;
        @InjectView(R.id.text_overdule)
        TextView overduleText;
        @InjectView(R.id.img_rightarrow)
        ImageView rightArrowImg;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

    }


}
