/*
 * List adapter built on CommenAdapter that fills one loan product row per ProductMsgDetail through
 * the base class's ViewHolder helper. bindItem sets the corner badge, the title and logo, the
 * maximum amount with its unit, the tag list and the member marker. A member-only product stays
 * masked unless the signed-in user's member status is "NORMAL".
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthFragmentTagAdapter;
import com.taldavex.myapplication.views.view.HorizontialListView;

import java.util.List;

public class LoanClassifyListAdapter extends CommenAdapter<ProductMsgDetail> {

    /**
     * Holds the tag list of the row bound most recently; each bind that has tags overwrites it.
     */
    private HorizontialListView tagList = null;


    public LoanClassifyListAdapter(Context context, List<ProductMsgDetail> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void bindItem(ViewHolder helper, ProductMsgDetail item) {

        // Used only in the member check below. The cast requires the application class to be
        // ZXApplication.
        ZXApplication application = (ZXApplication) context.getApplicationContext();
        helper.setImageUrl(R.id.iv_tag, item.getCorner(), context);
        ImageView icon = (ImageView) helper.getView(R.id.iv_icon);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        //会员产品处理
        if (item.isMember()) {
            // The product is masked when there is no account, no application, no member info, or a
            // status other than "NORMAL". The checks run left to right, so later ones never touch
            // a null. Masking replaces the name with "会员产品" (member product) and loads a blurred
            // logo. Passing the check shows the name and a plain rounded logo, the same as for
            // non-member products.
            if (Utility.getAccount(context) == null ||
                    application == null || application.getUserMemberMsgBO() == null || !"NORMAL".equals(application.getUserMemberMsgBO().getStatus())) {
                title.setText("会员产品");
                GlideUtils.loadBlurRoundImage(context, item.getLogo(), icon,8,15);
            } else {
                title.setText("" + item.getName());
                GlideUtils.loadRoundImage(context, item.getLogo(), icon, 8, 0);
            }

        } else {
            title.setText("" + item.getName());
            GlideUtils.loadRoundImage(context, item.getLogo(), icon, 8, 0);
        }

        helper.setText2(R.id.tv_money, item.getLoanMaxAmount());
        // The unit text always has "元" appended to it.
        helper.setText2(R.id.tv_unit, item.getLoanMaxAmountUnit() + "元");

        // Shows and refills the tag list when the product has tags and hides it otherwise, so a
        // recycled row never keeps old tags.
        if (item.getLoanTagList().size() > 0) {
            tagList = (HorizontialListView) helper.getView(R.id.lv_loan_tag);
            tagList.setVisibility(View.VISIBLE);
            WealthFragmentTagAdapter adapter = new WealthFragmentTagAdapter(context, item.getLoanTagList());
            tagList.setAdapter(adapter);
        } else {
            helper.getView(R.id.lv_loan_tag).setVisibility(View.GONE);
        }
        // The member marker follows isMember alone, whatever the login state.
        if (item.isMember()) {
            helper.getView(R.id.iv_member_state).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_member_state).setVisibility(View.GONE);
        }
    }

}
