/*
 * Modal list of recommended products with a title and a close control, built in onCreate from the
 * title and list handed to the constructor. Taps are forwarded to an optional BtnCLickListener
 * that is read at click time, so it can be set before or after show. Neither the close control nor
 * a product tap dismisses the dialog here; the listener decides what happens.
 */
package com.sybetro.pubmodle.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.ProductModel.RecommendDialogAdapter;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.newDetail.ProductMsgDetailBOBean;

import java.util.List;

public class RecommendProductDialog extends Dialog{
    private Context mContext;
    private TextView tvtitle;
    private RecyclerView mRecProduct ;
    private RecommendDialogAdapter proAdapter;
    private List<ProductMsgDetailBOBean> proList;
    private RelativeLayout rlClose;
    private BtnCLickListener mBtnCLickListener ;
    private final String recommendDialogTitle;
    public RecommendProductDialog(Activity context, int themeResId,String recommendDialogTitle ,List<ProductMsgDetailBOBean> proList) {
        super(context, themeResId);
        this.mContext = context;
        this.recommendDialogTitle = recommendDialogTitle;
        this.proList = proList;
        // Outside taps do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_dialog_recommend_product);
        tvtitle = (TextView)findViewById(R.id.dialog_tv_title);
        mRecProduct = (RecyclerView)findViewById(R.id.dialog_rec_product);
        rlClose = (RelativeLayout)findViewById(R.id.dialog_rl_close);
        tvtitle.setText(recommendDialogTitle);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close control does nothing.
                if (mBtnCLickListener != null){
                    mBtnCLickListener.toClose();
                }
            }
        });
        // Products are stacked vertically in list order, top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecProduct.setLayoutManager(linearLayoutManager);
        proAdapter = new RecommendDialogAdapter(proList);
        mRecProduct.setAdapter(proAdapter);
        proAdapter.setItemApplyListener(new RecommendDialogAdapter.ItemApplyListener() {
            @Override
            public void onItemApply(List<ProductMsgDetailBOBean> items, int position) {
                // A null item list, or a null entry at the tapped position, is skipped rather than
                // forwarded.
                if (mBtnCLickListener != null && items != null && items.get(position) != null){
                    mBtnCLickListener.productItemClick(items.get(position));
                }
            }
        })
        ;
    }

    /**
     * Can be set at any time; each click reads the current value.
     */
    public void setmBtnCLickListener(BtnCLickListener mBtnCLickListener) {
        this.mBtnCLickListener = mBtnCLickListener;
    }

    /**
     * productItemClick gets the tapped product, and toClose fires from the close control.
     */
    public interface BtnCLickListener{
         void productItemClick(ProductMsgDetailBOBean bo);
        void toClose();
    }
}
