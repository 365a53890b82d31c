package com.sybetro.pubmodle;

import static com.sybetro.pubmodle.SsdTesting.await;
import static com.sybetro.pubmodle.SsdTesting.next;
import static com.sybetro.pubmodle.SsdTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.sybetro.pubmodle.Activity.SSDMainActivity;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.information.LoanBorrowing;
import com.sybetro.pubmodle.newDetail.LibProductDetailActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SsdApi;

/** The SSD home lists the products; a product opens its detail, the menu the borrowing records. */
@RunWith(RobolectricTestRunner.class)
public class SsdHomeTest {

    /** The SSD home, for a user the host app configured the module for (CommonUtil.initSsdSdk's settings). */
    static SSDMainActivity openHome(String phone) throws Exception {
        SSDManager manager = SSDManager.getInstance();
        SSDManager.mContext = RuntimeEnvironment.getApplication();
        manager.setUserPhone(phone);
        manager.setSdkChannel("lanmeVel");
        manager.setSbAppid("YOUR_SB_APP_ID");
        manager.setProductSignKey("YOUR_PRODUCT_SIGN_KEY");
        final SSDMainActivity home = Robolectric.buildActivity(SSDMainActivity.class).setup().get();
        final XListView list = home.findViewById(R.id.lv_home);
        await("the product list", () -> rows(list) == 3);
        return home;
    }

    static int rows(XListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(XListView list, int position) {
        int at = list.getHeaderViewsCount() + position;
        return list.getAdapter().getView(at, null, list);
    }

    @Test
    public void theHomeListsProductsOpensOneAndShowsTheBorrowingRecords() throws Exception {
        SsdApi ssd = SsdTesting.standIn();
        SSDMainActivity home = openHome("13900000021");
        SsdApi.Account account = ssd.accounts.get(SSDManager.getInstance().getUserId());
        assertEquals("13900000021", account.phone);

        XListView list = home.findViewById(R.id.lv_home);
        assertEquals("社保贷", rowText(row(list, 0), R.id.tv_loan_title));
        View credit = row(list, 1);
        assertEquals("信用贷", rowText(credit, R.id.tv_loan_title));
        list.performItemClick(credit, list.getHeaderViewsCount() + 1, 0);
        await("the product detail", () -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        final ProductDetailActivity detail = next(home, ProductDetailActivity.class);
        assertEquals("信用贷", text(detail, R.id.center));
        final NoScrollListView conditions = detail.findViewById(R.id.list_product_details_condition);
        await("the requirements", () -> conditions.getAdapter().getCount() == 6);
        assertEquals("P1002", SSDManager.getInstance().getProductId());
        assertTrue(!detail.findViewById(R.id.tv_product_details_sub).isEnabled());

        SsdTesting.click(home, R.id.ll_loan);
        final LoanBorrowing records = next(home, LoanBorrowing.class);
        await("the records", () -> "0".equals(text(records, R.id.tv_borrowing_money_integer)));
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_borrowing_money_loan).getVisibility());
    }

    @Test
    public void theNewerDetailListsTheAgreementsAndRequirementsAndHoldsTheApplicationBackUntilTheyAreDone() throws Exception {
        SsdTesting.standIn();
        openHome("13900000022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibProductDetailActivity.class);
        intent.putExtra(LibProductDetailActivity.LIB_PRODUCTID_KEY, "P1001");
        intent.putExtra(LibProductDetailActivity.APP_PRODUCTID_KEY, "1001");
        final LibProductDetailActivity detail = Robolectric.buildActivity(LibProductDetailActivity.class, intent).setup().get();
        final RecyclerView requirements = detail.findViewById(R.id.rv);
        await("the requirements", () -> requirements.getAdapter() != null && requirements.getAdapter().getItemCount() == 2);
        LinearLayout agreements = detail.findViewById(R.id.ll_agreement);
        assertTrue(SsdTesting.withText(agreements, "《借款协议》") != null);
        SsdTesting.click(detail, R.id.tv_submit);
        assertEquals("请先完成认证", SsdTesting.lastToast());
    }

    private static String rowText(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
