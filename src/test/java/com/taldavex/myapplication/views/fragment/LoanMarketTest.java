package com.taldavex.myapplication.views.fragment;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.openMarket;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.wealth.LoanClassifyActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The loan market: banner, themes, the product list, sorting and filtering; and a theme's list. On a
 * tall screen, so that the whole list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LoanMarketTest {

    static final String PAGE = "/mfabric/cspadve/product/queryPage.json";

    /** The product names the list shows, in order. */
    static List<String> names(LoanActivity screen) {
        List<String> shown = texts(screen.findViewById(R.id.pro_recyclerview));
        shown.retainAll(Arrays.asList("闪银借款", "车主贷", "安居贷", "小鱼应急", "会员产品", "急速周转", "白领专享", "合作伙伴贷"));
        return shown;
    }

    static String first(LoanActivity screen) {
        List<String> names = names(screen);
        return names.isEmpty() ? "" : names.get(0);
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
        assertEquals("闪银借款", first(screen));

        // Amount, lowest first; a second tap turns it round.
        tap(screen.findViewById(R.id.top_line_limit));
        until(() -> "ASC".equals(lastPageAsked().get("sortType")) && "小鱼应急".equals(first(screen)));
        assertEquals("LOAN_AMOUNT", lastPageAsked().get("sortField"));
        tap(screen.findViewById(R.id.top_line_limit));
        until(() -> "DESC".equals(lastPageAsked().get("sortType")));
        until(() -> first(screen).equals("车主贷"));

        // Filter: car loans only; the chosen filters show as chips, and tapping one drops it.
        NewLoanFragment market = (NewLoanFragment) screen.getSupportFragmentManager().getFragments().get(0);
        tap(screen.findViewById(R.id.top_line_fillter));
        View panel = market.fillterPopWindow.getContentView();
        until(() -> withText(panel, "车贷") != null);
        tap(row(panel.findViewById(R.id.loantypelist), "车贷"));
        tap(panel.findViewById(R.id.text_done));
        until(() -> "CAR".equals(lastPageAsked().get("category")) && names(screen).equals(Arrays.asList("车主贷")));
        assertEquals(Arrays.asList("¥1000~¥200000", "车贷", "清空"), texts(screen.findViewById(R.id.top_line_fillterinfo)));
        tap(row(screen.findViewById(R.id.top_fillterlist), "车贷"));
        until(() -> !lastPageAsked().containsKey("category") && names(screen).size() > 1);
    }

    @Test
    public void droppingTheAmountChipShowsTheFullRangeAgain() throws Exception {
        LoanActivity screen = openMarket();
        NewLoanFragment market = (NewLoanFragment) screen.getSupportFragmentManager().getFragments().get(0);
        tap(screen.findViewById(R.id.top_line_fillter));
        View panel = market.fillterPopWindow.getContentView();
        View bar = panel.findViewById(R.id.seekbar);
        until(() -> bar.getWidth() > 0);
        // Drag the upper thumb to the middle of the bar.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        TextView range = (TextView) panel.findViewById(R.id.text_range);
        assertTrue(range.getText().toString().startsWith("(¥1000-¥"));
        tap(panel.findViewById(R.id.text_done));
        until(() -> lastPageAsked().containsKey("loanLimitMax"));
        String amount = texts(screen.findViewById(R.id.top_line_fillterinfo)).get(0);
        tap(row(screen.findViewById(R.id.top_fillterlist), amount));
        until(() -> !lastPageAsked().containsKey("loanLimitMax") && names(screen).size() > 1);
        assertEquals("(不限)", range.getText().toString());
    }

    @Test
    public void aThemeOpensItsProductList() throws Exception {
        LoanActivity market = openMarket();
        tap(row(market.findViewById(R.id.list_adver), "小额速贷"));
        LoanClassifyActivity theme = next(market, LoanClassifyActivity.class);
        until(() -> texts(theme.findViewById(R.id.loan_classify_listview)).contains("急速周转"));
        assertEquals("小额速贷", ((TextView) theme.findViewById(R.id.center)).getText().toString());
        List<String> names = texts(theme.findViewById(R.id.loan_classify_listview));
        names.retainAll(Arrays.asList("小鱼应急", "急速周转", "闪银借款", "车主贷"));
        assertEquals(Arrays.asList("小鱼应急", "急速周转", "闪银借款"), names);
        assertEquals(View.VISIBLE, theme.findViewById(R.id.rl_binding_info).getVisibility());
        assertEquals("L1", lastReceived("/mfabric/cspadve/product/queryClassifyList.json").get("lexiconId"));

        // A theme that is a page opens it.
        tap(row(market.findViewById(R.id.list_adver), "贷款攻略"));
        Intent page = shadowOf(market).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.app.example/loan/guide.html", page.getStringExtra("url"));
    }
}
