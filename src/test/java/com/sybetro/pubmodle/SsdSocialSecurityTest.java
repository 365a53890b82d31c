package com.sybetro.pubmodle;

import static com.sybetro.pubmodle.SsdTesting.await;
import static com.sybetro.pubmodle.SsdTesting.bridge;
import static com.sybetro.pubmodle.SsdTesting.next;
import static com.sybetro.pubmodle.SsdTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sybetro.pubmodle.Activity.ActivityProductDetail;
import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Activity.SSDMainActivity;
import com.sybetro.pubmodle.Activity.SheBaoDetailActivity;
import com.sybetro.pubmodle.Activity.SheBaoHistoryActivity;
import com.sybetro.pubmodle.Activity.SwitchSheBaoActivity;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.SsdApi;

/** Social security from the SSD home: city and login page, the card, history and detail, switching and deleting. */
@RunWith(RobolectricTestRunner.class)
public class SsdSocialSecurityTest {

    @Test
    public void anAccountLoggedInOnItsCityPageShowsItsCardHistoryAndCanBeDeleted() throws Exception {
        SsdApi ssd = SsdTesting.standIn();
        final SSDMainActivity home = SsdHomeTest.openHome("13900000041");
        SsdApi.Account account = ssd.accounts.get(SSDManager.getInstance().getUserId());
        XListView list = home.findViewById(R.id.lv_home);
        View header = null;
        for (int i = 0; header == null || header.findViewById(R.id.rl_no_report) == null; i++) {
            header = list.getAdapter().getView(i, null, list);
        }
        final View card = header;
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_no_report).getVisibility());

        // the login page: first its city, from the module's city list
        assertTrue(card.findViewById(R.id.rl_no_report).performClick());
        SSDWebViewActivity login = next(home, SSDWebViewActivity.class);
        BridgeWebView page = login.findViewById(R.id.bridge_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("shebao/login.html?uid=" + account.uid + "&appid="));
        bridge(page, "shebaoOperate", "{\"operate\":\"city\"}");
        final ChoseCityActivity cities = next(login, ChoseCityActivity.class);
        final ListView cityList = cities.findViewById(R.id.lv_city);
        await("the cities", () -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 5);
        cityList.performItemClick(null, 2, 0);
        assertTrue(cities.isFinishing());
        shadowOf(login).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        String chosen = shadowOf(page).getLastLoadedUrl();
        assertTrue(chosen, chosen.contains("&citycode=") && chosen.contains("&cityname="));

        // the page logs the user in with the provider of the chosen city, then tells the app
        Map<String, Object> added = ssd.addShebaoAccount(account, Uri.parse(chosen).getQueryParameter("citycode"));
        bridge(page, "shebaoOperate", "{\"operate\":\"login\",\"loginSuccess\":true,\"accountId\":\"" + added.get("accountID") + "\"}");
        assertTrue(login.isFinishing());
        await("the card", () -> "张三".equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_has_report).getVisibility());
        assertEquals("110101199001011234", ((TextView) card.findViewById(R.id.tv_id_card)).getText().toString());

        // a product's detail shows the account in use and its city
        list.performItemClick(SsdHomeTest.row(list, 0), list.getHeaderViewsCount(), 0);
        final ActivityProductDetail product = next(home, ActivityProductDetail.class);
        await("the account on the detail", () -> "张三".equals(text(product, R.id.tv_sb_name)));
        assertEquals("上海市社保", text(product, R.id.tv_sb_city));
        assertEquals(View.GONE, product.findViewById(R.id.tv_add_shebao).getVisibility());

        // payment history, then one insurance's months
        assertTrue(card.findViewById(R.id.tv_history).performClick());
        await("the history", () -> shadowOf(home).peekNextStartedActivity() != null);
        final SheBaoHistoryActivity history = next(home, SheBaoHistoryActivity.class);
        NoScrollListView kinds = history.findViewById(R.id.lv_shebao_history);
        assertEquals(5, kinds.getAdapter().getCount());
        assertEquals("说明：本栏目反映参保个人最近3个月的缴费情况", text(history, R.id.tv_shuoming));
        kinds.performItemClick(null, 0, 0);
        await("the detail", () -> shadowOf(history).peekNextStartedActivity() != null);
        SheBaoDetailActivity detail = next(history, SheBaoDetailActivity.class);
        XListView companies = detail.findViewById(R.id.lv_detail);
        assertEquals("北京示例科技有限公司", ((TextView) companies.getAdapter().getView(companies.getHeaderViewsCount(), null, companies)
                .findViewById(R.id.tv_company_name)).getText().toString());

        // switching shows the account; deleting it asks first
        assertTrue(card.findViewById(R.id.tv_switch).performClick());
        final SwitchSheBaoActivity accounts = next(home, SwitchSheBaoActivity.class);
        final XListView rows = accounts.findViewById(R.id.lv_switch);
        await("the accounts", () -> SsdHomeTest.rows(rows) == 1);
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(row.findViewById(R.id.ll_delete_shebao).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SsdTesting.withText(confirm.getWindow().getDecorView(), "确定").performClick());
        await("the deletion", () -> "删除成功".equals(SsdTesting.lastToast()));
        assertEquals(0, account.shebao.size());
        assertEquals(0, SsdHomeTest.rows(rows));
    }

    @Test
    public void switchingWithoutAnAccountAsksForOneFirst() throws Exception {
        SsdTesting.standIn();
        SSDMainActivity home = SsdHomeTest.openHome("13900000042");
        XListView list = home.findViewById(R.id.lv_home);
        list.performItemClick(SsdHomeTest.row(list, 0), list.getHeaderViewsCount(), 0);
        ActivityProductDetail detail = next(home, ActivityProductDetail.class);
        // 切换 shows until the page has learnt that the user has no account
        assertTrue(detail.findViewById(R.id.tv_switch_sb).performClick());
        await("the answer", () -> "请先添加社保账号".equals(SsdTesting.lastToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aCitySearchWithoutMatchesLeavesNoMessageOnceItsTextIsCleared() throws Exception {
        SsdTesting.standIn();
        final ChoseCityActivity cities = Robolectric.buildActivity(ChoseCityActivity.class).setup().get();
        final ListView cityList = cities.findViewById(R.id.lv_city);
        await("the cities", () -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 5);
        final View noResult = cities.findViewById(R.id.tv_noresult);
        SsdTesting.type(cities, R.id.sh, "杭州");
        await("the search", () -> noResult.getVisibility() == View.VISIBLE);
        SsdTesting.type(cities, R.id.sh, "");
        assertEquals(View.VISIBLE, cityList.getVisibility());
        assertEquals(View.GONE, noResult.getVisibility());
    }
}
