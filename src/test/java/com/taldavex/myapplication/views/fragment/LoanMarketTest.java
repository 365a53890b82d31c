package com.taldavex.myapplication.views.fragment;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.LoanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.Backend;

/** The loan market (J37): banner, themes, the product list, sorting and filtering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZXApplication.class)
public class LoanMarketTest {

    static final String PAGE = "/mfabric/cspadve/product/queryPage.json";

    /** The loan screen with its market, once the first page of products shows. */
    static LoanActivity openMarket() throws Exception {
        Backend.start();
        LoanActivity screen = Robolectric.buildActivity(LoanActivity.class).setup().get();
        try { until(() -> texts(screen.getWindow().getDecorView()).contains("闪银借款")); } finally {
            System.out.println("DBG config=" + Backend.received("/mfabric/cspadve/loan_tab/config.json") + " page=" + Backend.received(PAGE) + " texts=" + texts(screen.getWindow().getDecorView()));
            NewLoanFragment f = (NewLoanFragment) screen.getSupportFragmentManager().getFragments().get(0);
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) screen.findViewById(R.id.pro_recyclerview);
            System.out.println("DBG data=" + (f.marketAdapter == null ? null : f.marketAdapter.getData().size()) + " rv=" + rv + " children=" + (rv == null ? -1 : rv.getChildCount()) + " vis=" + (rv == null ? -1 : rv.getVisibility()) + " h=" + (rv == null ? -1 : rv.getHeight()) + " decor=" + screen.getWindow().getDecorView().getVisibility() + " content=" + screen.findViewById(R.id.content));
            View v = rv; while (v != null) { System.out.println("DBG up " + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " h=" + v.getHeight()); v = v.getParent() instanceof View ? (View) v.getParent() : null; }
        }
        return screen;
    }

    /** The product names the list shows, in order. */
    static List<String> names(LoanActivity screen) {
        List<String> shown = texts(screen.findViewById(R.id.pro_recyclerview));
        shown.retainAll(java.util.Arrays.asList("闪银借款", "车主贷", "安居贷", "小鱼应急", "会员产品", "急速周转", "白领专享", "合作伙伴贷"));
        return shown;
    }

    private static Map<String, String> lastPageAsked() {
        return lastReceived(PAGE);
    }

    @Test
    public void browseSortAndFilterTheMarket() throws Exception {
        LoanActivity screen = openMarket();
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.contains("小额速贷"));
        assertTrue(shown.contains("大额低息"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_banner).getVisibility());
        assertEquals("0", lastPageAsked().get("pageIndex"));
        assertEquals("闪银借款", names(screen).get(0));

        // Amount, lowest first; a second tap turns it round.
        tap(screen.findViewById(R.id.top_line_limit));
        until(() -> "ASC".equals(lastPageAsked().get("sortType")) && "小鱼应急".equals(names(screen).get(0)));
        assertEquals("LOAN_AMOUNT", lastPageAsked().get("sortField"));
        tap(screen.findViewById(R.id.top_line_limit));
        until(() -> "DESC".equals(lastPageAsked().get("sortType")));
        until(() -> names(screen).get(0).equals("车主贷"));

        // Filter: car loans only, for the whole amount range.
        NewLoanFragment market = (NewLoanFragment) screen.getSupportFragmentManager().getFragments().get(0);
        tap(screen.findViewById(R.id.top_line_fillter));
        View panel = market.fillterPopWindow.getContentView();
        System.out.println("POPUP showing=" + market.fillterPopWindow.isShowing() + " texts=" + texts(panel));
    }
}
