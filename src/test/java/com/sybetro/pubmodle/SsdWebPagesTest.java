package com.sybetro.pubmodle;

import static com.sybetro.pubmodle.SsdTesting.await;
import static com.sybetro.pubmodle.SsdTesting.bridge;
import static com.sybetro.pubmodle.SsdTesting.next;
import static com.sybetro.pubmodle.SsdTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module's web page (as the app's loan list opens it) and what its page asks through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class SsdWebPagesTest {

    private static SSDWebViewForProductActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSDWebViewForProductActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(SSDWebViewForProductActivity.class, intent).setup().get();
    }

    @Test
    public void thePageOpensPagesAppliesAgainAndGoesBack() throws Exception {
        SsdTesting.standIn();
        SSDManager.getInstance().setUserPhone("13900000051");
        final SSDWebViewForProductActivity loan = open("https://h5.lender.example/h5/order.html?orderId=O1", "我的借款");
        BridgeWebView page = loan.findViewById(R.id.bridge_web_view);
        assertEquals("我的借款", text(loan, R.id.center));
        assertEquals("https://h5.lender.example/h5/order.html?orderId=O1", shadowOf(page).getLastLoadedUrl());

        bridge(page, "showHeader", "{\"title\":\"还款计划\",\"url\":\"https://h5.lender.example/h5/plan.html\",\"isShowBack\":false}");
        SSDWebViewForProductActivity plan = next(loan, SSDWebViewForProductActivity.class);
        assertEquals("还款计划", text(plan, R.id.center));
        assertEquals(View.GONE, plan.findViewById(R.id.back).getVisibility());
        bridge((BridgeWebView) plan.findViewById(R.id.bridge_web_view), "getBack", "{\"msg\":\"已还清\"}");
        assertEquals("已还清", SsdTesting.lastToast());
        assertTrue(plan.isFinishing());

        bridge(page, "agreeFn", "{\"flag\":true,\"msg\":\"agreed-7\"}");
        assertTrue(loan.isFinishing());
        assertEquals(1, shadowOf(loan).getResultCode());
        assertEquals("agreed-7", shadowOf(loan).getResultIntent().getStringExtra("msg"));

        final SSDWebViewForProductActivity again = open("https://h5.lender.example/h5/order.html?orderId=O2", "我的借款");
        bridge((BridgeWebView) again.findViewById(R.id.bridge_web_view), "applyAgain",
                "{\"msg\":\"再次申请\",\"productId\":\"P1001\",\"productName\":\"社保贷\"}");
        assertTrue(again.isFinishing());
        await("the product detail", () -> shadowOf((Activity) again).peekNextStartedActivity() != null);
        ProductDetailActivity detail = next(again, ProductDetailActivity.class);
        assertEquals("社保贷", text(detail, R.id.center));
        assertEquals("P1001", SSDManager.getInstance().getProductId());
    }
}
