package com.taldavex.myapplication.views.activities.wealth;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Backend;

/** The older loan supermarket (J49): its recommendation categories, and the products of one category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZXApplication.class, qualifiers = "w360dp-h1600dp")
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
}
