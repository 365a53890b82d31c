package com.sybetro.pubmodle;

import static com.sybetro.pubmodle.SsdTesting.await;
import static com.sybetro.pubmodle.SsdTesting.click;
import static com.sybetro.pubmodle.SsdTesting.next;
import static com.sybetro.pubmodle.SsdTesting.text;
import static com.sybetro.pubmodle.SsdTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.ProductModel.ProductLoanActivity;
import com.sybetro.pubmodle.ProductModel.ProductPhoneActivity;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductBasicInfoActivity;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductContactActivity;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.InputUserApplyDialog;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.Backend;
import server.SsdApi;

/**
 * A product opened from the app (the loan tab's xn_creditLoan product, CommonUtil.initSsdSdk) shows its
 * requirements; each is filled on its screen; then the amount and term are applied for and the order's page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SsdProductFlowTest {

    /** The app opens product productId for its logged-in user (WealthUtil's xn_creditLoan items). */
    private static Activity openProduct(String phone, String productId) {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        Account account = new Account();
        account.setPhone(phone);
        account.setUserId("10" + phone.substring(7));
        Utility.saveAccount(app, account);
        app.setCity(new City(1, "北京", "beijing", "北京", 1, 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.initSsdSdk(productId, "", host, app);
        return host;
    }

    private static String row(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    /** Types text into form row (group, child) of the contacts screen. */
    private static void typeContact(ExpandableListView list, int group, int child, String text) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View row = adapter.getChildView(group, child, false, null, list);
        ((TextView) row.findViewById(R.id.et_product_basic_text)).setText(text);
    }

    @After
    public void noLocation() {
        System.clearProperty("baidu.location.city");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theLoanTabsProductOpensItsDetailForTheLocatedUser() throws Exception {
        System.setProperty("baidu.location.city", "北京市");
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        XnMainActivity main = (XnMainActivity) StartSteps.returning("13900000013", null);
        await("the located city", () -> app.getCity() != null);

        LoanSteps.tapProduct(LoanSteps.loanTab(main), "P1001"); // an xn_creditLoan product: its SSD product id
        await("the name and ID number asked", () -> LoanSteps.dialog() instanceof InputUserApplyDialog);
        Dialog apply = LoanSteps.dialog();
        ((TextView) apply.findViewById(R.id.dialog_et_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.dialog_et_idcard)).setText("110101199001011234");
        LoanSteps.tap(apply.findViewById(R.id.dialog_btn_gonext));
        await("the product detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        NoScrollListView conditions = detail.findViewById(R.id.list_product_details_condition);
        await("the requirements", () -> conditions.getAdapter().getCount() == 2);
        assertEquals("基本信息", row(conditions.getAdapter(), 0, R.id.tv_condition_title));
        assertEquals("北京市", SSDManager.getInstance().getLocationCity());
    }

    @Test
    public void aProductsRequirementsAreFilledAndTheLoanIsAppliedFor() throws Exception {
        SsdApi ssd = SsdTesting.standIn();
        final Activity host = openProduct("13900000011", "P1001");
        await("the product detail", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        ActivityController<ProductDetailActivity> detailController = Robolectric.buildActivity(ProductDetailActivity.class, detailIntent).setup();
        final ProductDetailActivity detail = detailController.get();
        final NoScrollListView conditions = detail.findViewById(R.id.list_product_details_condition);
        await("the requirements", () -> conditions.getAdapter().getCount() == 2);
        assertEquals("基本信息", row(conditions.getAdapter(), 0, R.id.tv_condition_title));
        assertEquals("未完成", row(conditions.getAdapter(), 1, R.id.tv_condition_state));
        assertFalse(detail.findViewById(R.id.tv_product_details_sub).isEnabled());
        SsdApi.Account account = ssd.accounts.get(SSDManager.getInstance().getProductUid());
        assertEquals("13900000011", account.phone);

        // basic information: a dynamic form
        conditions.performItemClick(null, 0, 0);
        final ProductBasicInfoActivity basic = next(detail, ProductBasicInfoActivity.class);
        final NoScrollListView form = basic.findViewById(R.id.lv_base_info);
        await("the form", () -> form.getAdapter() != null && form.getAdapter().getCount() == 3);
        ((TextView) form.getAdapter().getView(1, null, form).findViewById(R.id.et_product_basic_text)).setText("北京市朝阳区建国路1号");
        ((TextView) form.getAdapter().getView(2, null, form).findViewById(R.id.et_product_basic_text)).setText("zhang@example.com");
        click(basic, R.id.tv_product_next);
        await("the basic information saved", basic::isFinishing);
        assertEquals("zhang@example.com", account.forms.get("baseInfo").get("email"));

        // contacts: two groups; the user's own number is refused by the server
        conditions.performItemClick(null, 1, 0);
        final ProductContactActivity contacts = next(detail, ProductContactActivity.class);
        final ExpandableListView groups = contacts.findViewById(R.id.elv_contact);
        await("the contact groups", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        typeContact(groups, 0, 0, "张父");
        typeContact(groups, 0, 1, "13900000011");
        typeContact(groups, 1, 0, "李四");
        typeContact(groups, 1, 1, "13700000002");
        click(contacts, R.id.tv_contact_save);
        await("the refusal", () -> "联系人手机号不能是本人手机号".equals(SsdTesting.lastToast()));
        assertFalse(contacts.isFinishing());
        typeContact(groups, 0, 1, "13700000001");
        click(contacts, R.id.tv_contact_save);
        await("the contacts saved", contacts::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());

        // back on the detail, which refreshes on resume
        detailController.pause().resume();
        await("both requirements done", () -> "已完成".equals(row(conditions.getAdapter(), 1, R.id.tv_condition_state)));
        assertEquals("已完成", row(conditions.getAdapter(), 0, R.id.tv_condition_state));
        assertTrue(detail.findViewById(R.id.tv_product_details_sub).isEnabled());
        click(detail, R.id.cb_product_details); // the agreement is ticked at first: untick it
        click(detail, R.id.tv_product_details_sub);
        assertEquals("请先勾选协议！", SsdTesting.lastToast());
        assertFalse(detail.isFinishing());
        click(detail, R.id.cb_product_details);
        assertTrue(((AnimCheckBox) detail.findViewById(R.id.cb_product_details)).isChecked());
        click(detail, R.id.tv_product_details_sub);

        // amount and term
        final ProductLoanActivity loan = next(detail, ProductLoanActivity.class);
        await("the terms", () -> "3".equals(text(loan, R.id.tv_product_loan_term)));
        type(loan, R.id.et_product_loan_money, "20000");
        View form2 = loan.findViewById(R.id.ll_product_loan);
        int keyboard = loan.getWindowManager().getDefaultDisplay().getHeight() / 3 + 1;
        form2.layout(form2.getLeft(), form2.getTop(), form2.getRight(), form2.getBottom() + keyboard); // the keyboard closes
        await("the calculation", () -> text(loan, R.id.tv_product_loan_pay).equals("6966.67元"));
        click(loan, R.id.tv_product_next);
        await("the order", () -> shadowOf(loan).peekNextStartedActivity() != null);
        SSDWebViewForProductActivity order = next(loan, SSDWebViewForProductActivity.class);
        assertEquals("社保贷借款详情", text(order, R.id.center));
        assertEquals(1, account.orders.size());
        assertEquals(20000.0, account.orders.get(0).get("amount"));
        assertEquals(3.0, account.orders.get(0).get("term"));
        assertTrue(order.getIntent().getStringExtra("url").endsWith("orderId=" + account.orders.get(0).get("orderId")
                + "&rbiId=" + account.uid));

        // the order page's "help me borrow" hands over to the app's own loan helper
        SsdTesting.bridge((BridgeWebView) order.findViewById(R.id.bridge_web_view), "goHelpYouLoan", "{}");
        Intent helper = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyLoanActivity.class.getName(), helper.getComponent().getClassName());
    }

    @Test
    public void theTermPickedOnTheWheelIsTheTermAppliedFor() throws Exception {
        SsdTesting.standIn();
        final Activity host = openProduct("13900000015", "P1001");
        await("the product detail", () -> shadowOf(host).peekNextStartedActivity() != null);
        final ProductLoanActivity loan = Robolectric.buildActivity(ProductLoanActivity.class).setup().get();
        await("the terms", () -> "3".equals(text(loan, R.id.tv_product_loan_term)));
        type(loan, R.id.et_product_loan_money, "20000");
        View form = loan.findViewById(R.id.ll_product_loan);
        int keyboard = loan.getWindowManager().getDefaultDisplay().getHeight() / 3 + 1;
        form.layout(form.getLeft(), form.getTop(), form.getRight(), form.getBottom() + keyboard); // the keyboard closes
        await("the calculation", () -> text(loan, R.id.tv_product_loan_pay).equals("6966.67元"));

        // the wheel is turned one row on, from 3 to 6 months, and confirmed
        click(loan, R.id.tv_product_loan_term);
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.basic_wheel);
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 - row, 0));
        }
        assertTrue(SsdTesting.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick());
        await("the calculation for 6 months", () -> "6".equals(text(loan, R.id.tv_product_loan_term)));
        String path = Uri.parse(ConstantURL.PRODUCT_ORDER_SUB).getPath();
        int sent = Backend.received(path).size();
        click(loan, R.id.tv_product_next);
        await("the order sent", () -> Backend.received(path).size() > sent);
        List<Map<String, String>> orders = Backend.received(path);
        assertEquals("6", orders.get(orders.size() - 1).get("term"));
        assertEquals("20000", orders.get(orders.size() - 1).get("amount"));
    }

    @Test
    public void thePhoneOperatorIsAuthorisedWithTheSmsCodeTheCarrierSent() throws Exception {
        final SsdApi ssd = SsdTesting.standIn();
        final Activity host = openProduct("13900000012", "P1002");
        await("the product detail", () -> shadowOf(host).peekNextStartedActivity() != null);
        ProductDetailActivity detail = next(host, ProductDetailActivity.class);
        final NoScrollListView conditions = detail.findViewById(R.id.list_product_details_condition);
        await("the requirements", () -> conditions.getAdapter().getCount() == 6);
        assertEquals("手机运营商", row(conditions.getAdapter(), 3, R.id.tv_condition_title));
        conditions.performItemClick(null, 3, 0);
        final ProductPhoneActivity phone = next(detail, ProductPhoneActivity.class);
        await("the operator account", () -> "13900000012".equals(text(phone, R.id.et_product_phone)));
        type(phone, R.id.et_product_phone_password, "123456");
        click(phone, R.id.tv_product_next);
        await("the SMS code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_loan_msg_code) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_loan_msg_code)).setText("000000x");
        assertTrue(dialog.findViewById(R.id.tv_loan_msg_confirm).performClick());
        await("the wrong code refused", () -> "短信验证码错误，请重新输入".equals(SsdTesting.lastToast()));
        final Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        String code = ssd.phoneAuths.values().iterator().next().smsCode;
        ((TextView) again.findViewById(R.id.et_loan_msg_code)).setText(code);
        assertTrue(again.findViewById(R.id.tv_loan_msg_confirm).performClick());
        await("the report read", phone::isFinishing);
        SsdApi.Account account = ssd.accounts.get(SSDManager.getInstance().getProductUid());
        assertTrue(account.done.contains(5));
        assertEquals(account.operatorReportId, SSDManager.getInstance().getPhoneSuccessId());
    }
}
