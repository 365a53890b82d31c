/*
 * Shows a fixed title above a vertical list of recommended products, with a close area and an
 * optional apply button, and reports close, product and apply taps to an optional
 * BtnCLickListener. The constructor stores the product list and whether the apply row is shown.
 * onCreate builds the views through initViews and only then attaches the tap handlers, because the
 * adapter is created inside initViews. Each time window focus changes, the background image is
 * stretched to 60px taller than the root layout. No tap dismisses the dialog, and touches outside
 * it do not cancel it.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.adapter.ProDetailRecAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;

import java.util.List;

public class RecommendProductDIalog extends Dialog {


    private RelativeLayout rootLayout;
    private ImageView imageView;
    private TextView titleText;
    private RecyclerView recyclerView;
    private View dividerLine;
    private Button applyButton;
    private RelativeLayout closeLayout;
    private Context context;
    private List<ProductMsgDetail> products;
    /**
     * Read in initViews to decide whether the divider line and apply button are visible or gone.
     */
    private boolean showApply = false;

    private ProDetailRecAdapter adapter;

    private BtnCLickListener listener;

    public void setListener(BtnCLickListener listener) {
        this.listener = listener;
    }

    public RecommendProductDIalog(@NonNull Context context, int themeResId, List<ProductMsgDetail> products, boolean showApply) {
        super(context, themeResId);
        this.context = context;
        this.products = products;
        // Touches outside the window do not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        this.showApply = showApply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_product);
        initViews();
        // The title is fixed here and is not taken from a constructor argument.
        titleText.setText("您已注册过此产品\n为您推荐了以下产品");
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplyClick();
                }
            }
        });

        // Must follow initViews, which creates the adapter; set earlier, this would hit a null
        // adapter. Only the model reaches the listener; the position, action and holder are
        // dropped.
        adapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, ProDetailRecAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int parentPosition, ProductMsgDetail model, int action, ProDetailRecAdapter.ViewHolder holder) {
                // The base callback runs first, and then the tapped product goes to the listener.
                super.onItemClick(parentPosition, model, action, holder);
                if (listener != null) {
                    listener.onProductClick(model);
                }
            }
        });

    }


    /**
     * Runs when focus is gained and when it is lost. The root height it reads is 0 before the
     * first layout. Once laid out, a 900px root gives a 960px image, and the 60 is in raw pixels.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The cast requires the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams ivlpm = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        ivlpm.height = rootLayout.getHeight() + 60;
        imageView.setLayoutParams(ivlpm);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.dialog_rl_all);
        imageView = findViewById(R.id.dialog_iv_all);
        titleText = findViewById(R.id.dialog_tv_title);
        recyclerView = findViewById(R.id.dialog_rec_product);
        dividerLine = findViewById(R.id.dialog_line);
        applyButton = findViewById(R.id.dialog_btn_toapply);
        closeLayout = findViewById(R.id.dialog_rl_close);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ProDetailRecAdapter(context);
        // The product list from the constructor is given to the adapter before the adapter is
        // attached.
        adapter.setData(products);
        recyclerView.setAdapter(adapter);

        // With showApply false, both views are GONE and take up no space in the layout.
        if (showApply) {
            dividerLine.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
        }
    }


    /**
     * Each method matches one tap: the close area, a product row together with its model, or the
     * apply button.
     */
    public interface BtnCLickListener {
        void onCloseClick();
        void onProductClick(ProductMsgDetail detail);
        void onApplyClick();
    }

}
