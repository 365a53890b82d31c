package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.view.SearchZXDialog;

/**
 * Opens a product by its open mode: SDK (sdkKey CREDIT, SOCIAL, ACCUMULATION, PHONE or BILL, the
 * app's own query flows, as the loan classify screen opens them), TWO (the partner flow named by
 * twoKey, through CommonUtil) or a page (url) in the web view.
 */
public class LoanCommonUtil {

    public static void openProduct(Context context, ProductMsgDetail item) {
        if ("SDK".equals(item.getOpenMode())) {
            Account account = Utility.getAccount(context);
            String key = item.getSdkKey() == null ? "" : item.getSdkKey();
            switch (key) {
                case "CREDIT":
                    SearchZXDialog dialog = new SearchZXDialog((Activity) context);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                case "SOCIAL":
                    SheBaoManager.setUserId(account.getUserId());
                    SheBaoManager.getInstance().open((Activity) context, "", "", "", "");
                    break;
                case "ACCUMULATION":
                    GJJWebManager.getInstance().setUserId(account.getUserId());
                    GJJWebManager.getInstance().open((Activity) context, "", "", "", "");
                    break;
                case "PHONE":
                    MobileRiskManager.getInstance().setUserId(account.getUserId());
                    MobileRiskManager.getInstance().setPhone(account.getPhone());
                    MobileRiskManager.getInstance().open((Activity) context, "", "", "", "");
                    break;
                case "BILL":
                    context.startActivity(new Intent(context, BillsManageActivity.class));
                    break;
                default:
                    break;
            }
        } else if ("TWO".equals(item.getOpenMode()) && !TextUtils.isEmpty(item.getTwoKey())) {
            CommonUtil.openActivityByType((Activity) context, item.getTwoKey(), item.getType(), item.getName(),
                    item.getUrl(), item.getId());
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("title", item.getName());
            intent.putExtra("productMsgDetail", item);
            context.startActivity(intent);
        }
    }

    /** The product's own module (SSD SDK) for the product id. */
    public static void startSsdModel(String name, String productOriented, Context context, ZXApplication application,
                                     String productId) {
        CommonUtil.initSsdSdk(productId, productOriented, context, application);
    }
}
