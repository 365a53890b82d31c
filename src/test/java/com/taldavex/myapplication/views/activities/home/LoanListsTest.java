package com.taldavex.myapplication.views.activities.home;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.homebean.HomeSBLoanBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.LoanRecordActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.home.adapter.HomeSBLoanProjectAdapter;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Backend;
import server.CreditApi;
import server.Users;

/** Recommended products on the home tab, the large, social-insurance and fund/card loan lists, and the older home's valuation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LoanListsTest {

    private final ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();

    @After
    public void noLocation() {
        System.clearProperty("baidu.location.city");
    }

    /** The list screen as its caller starts it, once it shows the product; what it shows. */
    private List<String> shown(Class<? extends Activity> type, Intent extras, String product) throws Exception {
        Backend.start();
        Activity screen = Robolectric.buildActivity(type, new Intent(app, type).putExtras(extras)).setup().get();
        until(() -> texts(screen.getWindow().getDecorView()).contains(product));
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void theHomeTabRecommendsProducts() throws Exception {
        XnMainActivity main = (XnMainActivity) StartSteps.returning("13800000043", null);
        until(() -> texts(main.findViewById(R.id.vp_home_pro)).containsAll(Arrays.asList("闪电借款", "信用贷")));
        assertTrue(texts(main.findViewById(R.id.vp_home_pro)).contains("最快10分钟到账"));
        assertTrue(!Backend.received("/mfabric/cspadve/product/creditRecommend.json").isEmpty());
    }

    @Test
    public void theFundCardInsuranceAndLargeLoanListsShowTheirProducts() throws Exception {
        // the home tab keeps the city of the location fix, which these lists send
        System.setProperty("baidu.location.city", "上海市");
        XnMainActivity main = (XnMainActivity) StartSteps.returning("13800000047", null);
        until(() -> app.getCity() != null);
        List<String> cardLoans = shown(GJJCreditCardLoanActivity.class, new Intent().putExtra("RECOMMENDID_KEY", "55"), "合作伙伴贷");
        assertTrue(cardLoans.containsAll(Arrays.asList("闪银借款", "信用钱包")));
        assertEquals("55", lastReceived("/mobile/product/recommend/products").get("recommendId"));
        assertEquals("3101", lastReceived("/mobile/product/recommend/products").get("cityId"));

        List<String> insurance = shown(HomeSBLoanListActivity.class, new Intent(), "车主贷");
        assertTrue(insurance.containsAll(Arrays.asList("闪银借款", "信用钱包")));
        assertTrue(!insurance.contains("合作伙伴贷"));

        LargeLoansActivity large = Robolectric.buildActivity(LargeLoansActivity.class).setup().get();
        until(() -> texts(large.getWindow().getDecorView()).contains("有房即可申请大额贷款"));
        assertTrue(!Backend.received("/mfabric/cspadve/product/credit/largeLoan.json").isEmpty());

        // a large-loan product (its row is its picture) tapped is recorded as browsed: my loan history lists it
        ListView products = large.findViewById(R.id.lv_large_loan_lv);
        int at = 0;
        while (!"业主贷".equals(((ProductMsgDetail) products.getItemAtPosition(at)).getName())) {
            at++;
        }
        assertTrue(products.performItemClick(products.getChildAt(at), at, products.getItemIdAtPosition(at)));
        LoanSteps.tap(main.findViewById(R.id.line_my));
        LoanSteps.tap(main.findViewById(R.id.line_loanrecord));
        LoanRecordActivity history = LoanSteps.next(main, LoanRecordActivity.class);
        until(() -> texts(history.findViewById(R.id.listview_loanrecord)).contains("业主贷"));
        assertEquals("702", lastReceived("/mfabric/cspadve/browse_record/insert.json").get("productId"));
        assertTrue(!"产品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theInsuranceLoanRowsShowTheLoansTheyAreGiven() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeSBLoanProjectAdapter adapter = new HomeSBLoanProjectAdapter(host);
        List<HomeSBLoanBean> loans = new Gson().fromJson("[{\"platformName\":\"车主贷\",\"numOfLent\":\"1200\",\"successRates\":\"85%\","
                + "\"interestRate\":{\"type\":1,\"value\":\"0.05%\"},\"amountMax\":{\"name\":\"5万\"}}]", new TypeToken<List<HomeSBLoanBean>>() { }.getType());
        adapter.setBeans(loans);
        assertEquals(1, adapter.getCount());
        assertTrue(texts(adapter.getView(0, null, new FrameLayout(host))).containsAll(Arrays.asList("车主贷", "参考日利率", "5万")));
    }

    @Test
    public void theOlderHomeShowsTheUsersGradeAndQuota() throws Exception {
        Users.User user = StartSteps.loggedIn("13800000142");
        CreditApi.addReportAccount(user.userId, "zhou01", "周一", "full", 1);
        CreditApi.addSource(user.userId, "SOCIAL");
        CreditApi.addSource(user.userId, "ACCUMULATION");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        TextView quota = home.findViewById(R.id.credit_value_tv);
        until(() -> quota.length() > 0);
        assertEquals("较差", ((TextView) home.findViewById(R.id.credit_rating_tv)).getText().toString());
        assertEquals("7400", quota.getText().toString());
        tap(home.findViewById(R.id.check_credit_rl));
        next(home, PerfectUserInfoActivity.class);
    }

    @Test
    public void theOlderHomeStaysWhenTheProfileReturnsWithoutAValuation() throws Exception {
        StartSteps.loggedIn("13800000143");
        // only created: the valuation, asked for on start, is not loaded
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).create().get();
        assertTrue(home.findViewById(R.id.check_SB_rl).performClick());
        Intent profile = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PerfectUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        shadowOf(home).receiveResult(profile, Activity.RESULT_OK, null);
        assertTrue(!home.isFinishing());
    }
}
