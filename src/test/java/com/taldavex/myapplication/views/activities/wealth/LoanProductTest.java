package com.taldavex.myapplication.views.activities.wealth;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.openMarket;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.tapProduct;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static com.taldavex.myapplication.WebSteps.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.UserMemberInfo;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewForMeijieActivity;
import com.taldavex.myapplication.views.view.InputUserApplyDialog;
import com.taldavex.myapplication.views.view.OpenMemberDialog;
import com.taldavex.myapplication.views.view.OpenRefuseToPayDialog;
import com.taldavex.myapplication.utils.CommonUtil;
import com.wangyal.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import server.Backend;
import server.LoansApi;
import server.Users;

/**
 * Opening a loan product from the market: the apply-info dialog, the native detail with its
 * questions, the member and refuse-to-pay gates and the partner dispatch of product types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LoanProductTest {

    private final ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();

    private static void type(Dialog dialog, String name, String idNumber) {
        ((EditText) dialog.findViewById(R.id.dialog_et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dialog_et_idcard)).setText(idNumber);
        tap(dialog.findViewById(R.id.dialog_btn_gonext));
    }

    @Test
    public void applyWithNameAndIdNumberThenTheProductOpens() throws Exception {
        Users.User user = loggedIn("13800000039");
        LoanActivity market = openMarket();
        tapProduct(market, "小鱼应急");
        until(() -> dialog() instanceof InputUserApplyDialog);
        answered("/mfabric/cspadve/browse_record/insert.json");
        assertEquals("204", lastReceived("/mfabric/cspadve/browse_record/insert.json").get("productId"));
        Dialog apply = dialog();

        type(apply, "张三", "11010119900101");
        assertEquals("请输入正确的身份证号！", ShadowToast.getTextOfLatestToast());
        int before = LoansApi.applications().size();
        type(apply, "张三", "11010119900101123Q");
        until(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isShowing());
        assertEquals(before, LoansApi.applications().size());

        type(apply, "张三", "110101199001011234");
        until(() -> !apply.isShowing());
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        LoansApi.Application made = LoansApi.applications().get(LoansApi.applications().size() - 1);
        assertEquals(user.userId, made.userId);
        assertEquals("110101199001011234", made.idCard);
        assertEquals("204", made.productId);
        Intent page = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.app.example/product/204.html", page.getStringExtra("url"));
    }

    @Test
    public void someoneNotLoggedInAppliesForAProductThatNeedsNoLogin() throws Exception {
        LoanActivity market = openMarket();
        ProductMsgDetail open = new ProductMsgDetail();
        open.setId("202");
        open.setName("车主贷");
        open.setType("PRODUCT");
        open.setShowDetail("N");
        open.setNeedLogin("N");
        WealthUtil.openProductIfLoggedIn(market, open);
        until(() -> dialog() instanceof InputUserApplyDialog);
        String apply = "/mapi/cspuser/v2/apply/apply.json";
        type(dialog(), "吴免登", "110101199001016789");
        until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("吴免登", lastReceived(apply).get("name"));
        assertEquals("202", lastReceived(apply).get("productId"));
    }

    @Test
    public void theDetailShowsTermsAndQuestionsAndAppliesOnce() throws Exception {
        loggedIn("13800001039");
        LoanActivity market = openMarket();
        tapProduct(market, "闪银借款");
        NewWealthLoanDetail detail = next(market, NewWealthLoanDetail.class);
        until(() -> texts(detail.findViewById(R.id.rl_root)).contains("闪银借款"));
        List<String> shown = texts(detail.findViewById(R.id.rl_root));
        assertTrue(shown.contains("18230人放款成功"));
        assertTrue(shown.contains("1.5%"));
        assertTrue(shown.contains("50000"));
        assertTrue(shown.contains("12"));
        assertTrue(shown.contains("1、年满22周岁\n2、有本人实名手机号\n"));
        // 1.5% a month on 50000 over 12 months: 750 + 4166.67.
        assertEquals("4916.67元", ((android.widget.TextView) detail.findViewById(R.id.tv_month_pay_money)).getText().toString());

        tap(detail.findViewById(R.id.rl_question));
        QuestionActivity questions = next(detail, QuestionActivity.class);
        assertTrue(texts(questions.findViewById(R.id.lv_list)).contains("多久能到账？"));
        assertTrue(texts(questions.findViewById(R.id.lv_list)).contains("审核通过后最快2小时到账。"));

        // Someone who has passed the apply check gets the product straight away.
        UserApplyLoanInfo checked = new UserApplyLoanInfo();
        checked.setCheckStatus("CHECK_PASS");
        Utility.saveUserApplyLoanInfo(detail, checked);
        tap(detail.findViewById(R.id.tv_submit));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://h5.app.example/product/201.html", page.getStringExtra("url"));
    }

    /** The user's membership as the app loads it (the main screen's member request). */
    private void loadMembership(Activity screen) throws Exception {
        app.setUserMemberMsgBO(null);
        OkHttpClientUtils.request(screen, "https://api.app-service.example/mapi/cspuser/phone_user/memberInfo.json",
                new HashMap<String, String>(), false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) {
                        app.setUserMemberMsgBO(GsonUtil.parseJson(response, UserMemberInfo.class).getMemberInfoBO());
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        until(() -> app.getUserMemberMsgBO() != null);
    }

    @Test
    public void memberProductsOfferMembershipUntilItIsPaid() throws Exception {
        Users.User user = loggedIn("13800000040");
        LoanActivity market = openMarket();
        loadMembership(market);
        assertEquals("NOT_OPEN", app.getUserMemberMsgBO().getStatus());

        tapProduct(market, "会员产品");
        Dialog offer = dialog();
        assertTrue(offer instanceof OpenMemberDialog);
        assertTrue(texts(offer.getWindow().getDecorView()).contains("该产品为会员专享产品，开通会员后可申请"));
        tap(withText(offer.getWindow().getDecorView(), "立即开通"));
        Intent buy = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("https://h5.app.example/member/buy.html", buy.getStringExtra("url"));

        // A compensated product offers refuse-to-pay cover; an ordinary application goes on to the product.
        tapProduct(market, "急速周转");
        Dialog cover = dialog();
        assertTrue(cover instanceof OpenRefuseToPayDialog);
        assertTrue(texts(cover.getWindow().getDecorView()).contains("开通会员，申请被拒可获赔付"));
        tap(cover.findViewById(R.id.dialog_btn_left));
        next(market, NewWealthLoanDetail.class);

        user.memberStatus = "NORMAL";
        loadMembership(market);
        tapProduct(market, "会员产品");
        assertTrue(!(dialog() instanceof OpenMemberDialog)); // (the detail screen's loading dialog may still show)
        NewWealthLoanDetail detail = next(market, NewWealthLoanDetail.class);
        assertEquals("205", detail.getIntent().getStringExtra("productId"));
    }

    @Test
    public void rightAfterTheStartTheMemberOffersShowTheirTextAndOpenTheirPages() throws Exception {
        StartSteps.returning("13800000041", null);
        until(() -> app.getUserMemberMsgBO() != null); // the start screen's profile request
        LoanActivity market = openMarket();
        tapProduct(market, "急速周转");
        Dialog cover = dialog();
        assertTrue(texts(cover.getWindow().getDecorView()).contains("开通会员，申请被拒可获赔付"));
        tap(withText(cover.getWindow().getDecorView(), "立享拒赔"));
        assertEquals("https://h5.app.example/member/buy.html", shadowOf(market).getNextStartedActivity().getStringExtra("url"));

        tapProduct(market, "会员产品");
        Dialog offer = dialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("该产品为会员专享产品，开通会员后可申请"));
        tap(withText(offer.getWindow().getDecorView(), "立即开通"));
        assertEquals("https://h5.app.example/member/buy.html", shadowOf(market).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void productTypesOpenTheirPartnerScreensAndPages() throws Exception {
        loggedIn("13800000074");
        UserApplyLoanInfo checked = new UserApplyLoanInfo();
        checked.setCheckStatus("CHECK_PASS");
        Utility.saveUserApplyLoanInfo(app, checked);
        LoanActivity market = openMarket();
        tapProduct(market, "合作伙伴贷");
        Intent partner = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("http://wap.yirendai.com/new/?siteId=2224", partner.getStringExtra("url"));

        app.setLongitude(121.5);
        app.setLatitude(31.2);
        tapProduct(market, "合作伙伴贷");
        String located = shadowOf(market).getNextStartedActivity().getStringExtra("url");
        assertTrue(located, located.startsWith("https://h5.app.example/partner/208.html?clientIdentify="));
        assertTrue(located, located.contains("&lng=121.5&lat=31.2&platformCode=xygjApp&userId="));

        CommonUtil.openActivityByType(market, "meijie", "PRODUCT", "美借", "https://h5.app.example/partner/mj.html", "9");
        Intent meijie = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewForMeijieActivity.class.getName(), meijie.getComponent().getClassName());
        assertEquals("美借", meijie.getStringExtra("title"));
        CommonUtil.openActivityByType(market, "", "PRODUCT", "其他", "https://h5.app.example/partner/other.html", "10");
        Intent other = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://h5.app.example/partner/other.html", other.getStringExtra("url"));
    }
}
