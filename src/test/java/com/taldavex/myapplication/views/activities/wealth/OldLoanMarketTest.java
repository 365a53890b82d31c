package com.taldavex.myapplication.views.activities.wealth;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.openMarket;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.models.bean.CommunityGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Backend;

/**
 * The older loan supermarket: its product list and filter, its recommendation categories and their products,
 * the loan market's advert and banner in its older host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldLoanMarketTest {

    @Test
    public void aRecommendationCategoryListsItsProducts() throws Exception {
        Backend.start();
        WealthLoanRecommdation recommend = Robolectric.buildActivity(WealthLoanRecommdation.class).setup().get();
        ListView categories = (ListView) recommend.findViewById(R.id.lv_wealth_classify);
        until(() -> texts(categories).contains("社保贷款"));
        assertEquals("1", lastReceived("/mobile/product/recommend.action").get("pageNo"));

        View category = row(categories, "社保贷款");
        int position = categories.getPositionForView(category);
        categories.performItemClick(category, position, categories.getItemIdAtPosition(position));
        WealthLoanClassifyDetail detail = next(recommend, WealthLoanClassifyDetail.class);
        ListView products = (ListView) detail.findViewById(R.id.lv_recommdation_detail);
        until(() -> texts(products).contains("信用钱包"));
        assertEquals("56", lastReceived("/mobile/product/recommend/products.action").get("recommendId"));
        assertEquals("社保贷款", ((android.widget.TextView) detail.findViewById(R.id.center)).getText().toString());
        // Category 56 holds 201, 202 and 205 only.
        assertFalse(texts(products).contains("安居贷"));
        assertEquals(true, texts(products).contains("闪银借款") && texts(products).contains("车主贷"));
    }

    @Test
    public void aTapOnTheApplyRowBelowACategorysProductsOpensNoProduct() throws Exception {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WealthLoanClassifyDetail.class)
                .putExtra("classifyId", 56).putExtra("title", "社保贷款");
        WealthLoanClassifyDetail detail = Robolectric.buildActivity(WealthLoanClassifyDetail.class, intent).setup().get();
        ListView products = (ListView) detail.findViewById(R.id.lv_recommdation_detail);
        until(() -> texts(products).contains("信用钱包"));
        int below = products.getHeaderViewsCount() + 3; // category 56 holds three products
        products.performItemClick(products.getChildAt(below - products.getFirstVisiblePosition()), below, products.getItemIdAtPosition(below));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theLoanTabListsProductsAndFiltersThemByAmount() throws Exception {
        Backend.start();
        // As the old main screen's loan tab opens it.
        Intent loanTab = new Intent(RuntimeEnvironment.getApplication(), WealthActivity.class).putExtra("detail", "loan");
        WealthActivity market = Robolectric.buildActivity(WealthActivity.class, loanTab).setup().get();
        ListView list = (ListView) market.findViewById(R.id.xListView);
        until(() -> texts(list).contains("闪银借款") && texts(list).contains("小鱼应急"));
        Map<String, String> asked = lastReceived("/mfabric/cspadve/product/queryPage.json");
        assertEquals("LOAN_TAB", asked.get("sceneCode"));
        assertEquals("0", asked.get("pageIndex"));

        tap(market.findViewById(R.id.ll_loan_select));
        GridView amounts = (GridView) market.findViewById(R.id.gv_money);
        until(() -> texts(amounts).contains("5万以上"));
        View above50k = row(amounts, "5万以上");
        int position = amounts.getPositionForView(above50k);
        amounts.performItemClick(above50k, position, amounts.getItemIdAtPosition(position));
        tap(market.findViewById(R.id.btn_done));
        until(() -> !texts(list).contains("小鱼应急"));
        asked = lastReceived("/mfabric/cspadve/product/queryPage.json");
        assertEquals("50000", asked.get("loanLimitMin"));
        assertEquals("200000", asked.get("loanLimitMax"));
        assertTrue(texts(list).contains("安居贷"));
        assertEquals("5万以上", ((android.widget.TextView) market.findViewById(R.id.tv_loan_je)).getText().toString());
    }

    @Test
    public void theSearchListsProductsForTheAmountAndTermChosen() throws Exception {
        Backend.start();
        ArrayList<CommunityGrid> labels = new Gson().fromJson("[{\"id\":1,\"name\":\"上班族\"},{\"id\":2,\"name\":\"个体户\"}]",
                new TypeToken<ArrayList<CommunityGrid>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WealthLoanSearch.class).putExtra("labels", labels);
        WealthLoanSearch search = Robolectric.buildActivity(WealthLoanSearch.class, intent).setup().get();
        ListView list = (ListView) search.findViewById(R.id.xListView_loan_search);
        until(() -> texts(list).contains("信用钱包"));
        Map<String, String> asked = lastReceived("/mobile/product/search.action");
        assertEquals("3000", asked.get("amount"));
        assertEquals("6", asked.get("term"));
        assertTrue(texts(search.findViewById(R.id.custom_list_wealth_loan_search_lable)).contains("个体户"));

        // The amount wheel opens on its first value; confirming it searches 1000 yuan loans.
        tap(search.findViewById(R.id.rl_wealth_loan_money));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        until(() -> !texts(list).contains("信用钱包"));
        assertEquals("1000", lastReceived("/mobile/product/search.action").get("amount"));
        assertTrue(texts(list).contains("闪银借款"));
        assertEquals("1000元", ((TextView) search.findViewById(R.id.tv_wealth_loan_money)).getText().toString());
    }

    @Test
    public void theFilterSheetSendsTheChosenAmountRange() throws Exception {
        Backend.start();
        SelectWealthActivity sheet = Robolectric.buildActivity(SelectWealthActivity.class).setup().get();
        GridView amounts = (GridView) sheet.findViewById(R.id.gv_money);
        until(() -> texts(amounts).contains("5万以上") && texts(sheet.findViewById(R.id.gv_type)).contains("车贷"));
        assertTrue(Backend.received("/mobile/product/search/condition").size() > 0);

        View above50k = row(amounts, "5万以上");
        int position = amounts.getPositionForView(above50k);
        amounts.performItemClick(above50k, position, amounts.getItemIdAtPosition(position));
        assertEquals("确定（1）", ((TextView) sheet.findViewById(R.id.btn_done)).getText().toString());
        tap(sheet.findViewById(R.id.btn_done));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent selected = sent.get(sent.size() - 1);
        assertEquals("android.wealth.selected", selected.getAction());
        assertEquals("[{\"max\":\"200000\",\"min\":\"50000\"}]", new Gson().toJson(selected.getSerializableExtra("moneySelectedList")));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theWealthLoanFilterReloadsTheListThroughABroadcastThatStaysInTheApp() throws Exception {
        loggedIn("13800000050");
        String page = "/mfabric/cspadve/product/queryPage.json";
        int asked = Backend.received(page).size();
        Intent loanTab = new Intent(RuntimeEnvironment.getApplication(), WealthActivity.class).putExtra("detail", "loan");
        WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class, loanTab).setup().get();
        until(() -> Backend.received(page).size() == asked + 1);
        List<ShadowApplication.Wrapper> receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
        int flags = receivers.stream().filter(r -> r.intentFilter.hasAction("android.wealth.selected")).findFirst().get().flags;
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);

        tap(wealth.findViewById(R.id.ll_loan_select));
        tap(wealth.findViewById(R.id.btn_done));
        until(() -> Backend.received(page).size() == asked + 2);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(wealth.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void theSpecialAdvertAndTheBannerOpenTheirProductInLoanActivity() throws Exception {
        loggedIn("13800000049");
        LoanActivity market = openMarket();
        until(() -> market.findViewById(R.id.img_adver).getVisibility() == View.VISIBLE);
        tap(market.findViewById(R.id.img_adver));
        NewWealthLoanDetail advert = next(market, NewWealthLoanDetail.class);
        until(() -> texts(advert.getWindow().getDecorView()).contains("安居贷"));

        ViewPager banner = (ViewPager) market.findViewById(R.id.bannerViewPager);
        until(() -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));
        // The banner turns by the clock (which each wait moves on), so the page under the finger is either product.
        NewWealthLoanDetail shown = next(market, NewWealthLoanDetail.class);
        until(() -> texts(shown.getWindow().getDecorView()).contains("闪银借款") || texts(shown.getWindow().getDecorView()).contains("信用钱包"));
    }
}
