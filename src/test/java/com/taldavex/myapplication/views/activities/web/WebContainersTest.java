package com.taldavex.myapplication.views.activities.web;

import static com.taldavex.myapplication.WebSteps.callHandler;
import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.WebJsBridgeActivity;
import com.taldavex.myapplication.views.activities.ZhongYouWebViewActivity;
import com.taldavex.myapplication.views.activities.web.JfwkWeb.WebViewActivityForJfwk;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJDetailActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJLoginActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoCityActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoLoginActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.xhjsbridge.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.Backend;

/** The web containers besides the main one: each loads its page and answers the calls its pages make. */
@RunWith(RobolectricTestRunner.class)
public class WebContainersTest {

    private static <T extends Activity> T open(Class<T> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra("title", "详情");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theTitledContainerLoadsItsPageAndItsBackCloses() throws Exception {
        BaseWebViewActivity screen = open(BaseWebViewActivity.class, "https://h5.app.example/help.html");
        assertEquals("https://h5.app.example/help.html", loadedUrl(screen.findViewById(R.id.web_view)));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoanResultPageOpensTheReasonPage() throws Exception {
        ResultWebViewActivity screen = open(ResultWebViewActivity.class, "https://h5.app.example/xykd/result.html");
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://h5.app.example/xykd/result.html", loadedUrl(web));

        callHandler(web, "goWeb", "{\"msg\":\"查看原因\",\"title\":\"审核结果\",\"url\":\"https://h5.app.example/xykd/reason.html\",\"result\":\"1\"}");
        Intent reason = started(screen, ResultWebViewActivity.class);
        assertEquals("https://h5.app.example/xykd/reason.html", reason.getStringExtra("url"));
        assertEquals("审核结果", reason.getStringExtra("title"));
    }

    @Test
    public void aLoanOrderOpenedWithoutATitleStepsBackThroughItsPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultWebViewActivity.class)
                .putExtra("url", "https://h5.app.example/xykd/order.html?id=o7");
        ResultWebViewActivity screen = Robolectric.buildActivity(ResultWebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        shadowOf(web).pushEntryToHistory(loadedUrl(web));
        shadowOf(web).pushEntryToHistory("https://h5.app.example/xykd/repay.html");

        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theFaceCheckPageRecordsWithTheFrontCamera() throws Exception {
        WebViewActivityForJfwk screen = open(WebViewActivityForJfwk.class, "https://h5.app.example/face/index.html");
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://h5.app.example/face/index.html", loadedUrl(web));

        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertEquals(1, camera.getIntExtra("android.intent.extras.CAMERA_FACING", 0));

        Uri video = Uri.parse("content://media/external/video/media/5");
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, chosen.get()[0]);
    }

    @Test
    public void aShieldedPageKeepsTheBackKeyAndClosesItself() throws Exception {
        WebJsBridgeActivity screen = open(WebJsBridgeActivity.class, "https://h5.app.example/zy/index.html");
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("https://h5.app.example/zy/index.html", loadedUrl(web));

        callHandler(web, "backToFrontPageNativeCallBack", "{\"isShielded\":\"1\"}");
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());

        callHandler(web, "closeNativePage", "{}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePartnerPageClosesItself() throws Exception {
        ZhongYouWebViewActivity screen = open(ZhongYouWebViewActivity.class, "https://h5.app.example/zy/loan.html");
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("https://h5.app.example/zy/loan.html", loadedUrl(web));

        callHandler(web, "closeNativePage", "{}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePartnerLoanOrderStepsBackThroughItsPagesBeforeClosing() throws Exception {
        MainActivity screen = open(MainActivity.class, "https://h5.app.example/xhqb/order.html?id=l3&lng=121.4&lat=31.2");
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://h5.app.example/xhqb/order.html?id=l3&lng=121.4&lat=31.2", loadedUrl(web));
        shadowOf(web).pushEntryToHistory(loadedUrl(web));
        shadowOf(web).pushEntryToHistory("https://h5.app.example/xhqb/repay.html");

        screen.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHousingFundLoginOpensTheAccountDetail() throws Exception {
        GJJWebManager.getInstance().setLoginUrl("https://api.partner.example/bshousingfund/h5/fund/login.html?uid=u1");
        GJJLoginActivity screen = open(GJJLoginActivity.class, null);
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://api.partner.example/bshousingfund/h5/fund/login.html?uid=u1", loadedUrl(web));

        callHandler(web, "GJJOperation", "{\"operate\":\"login\",\"accountId\":\"acc9\","
                + "\"link\":\"https://api.partner.example/bshousingfund/h5/fund/detail.html?accountId=acc9\"}");
        Intent detail = started(screen, GJJDetailActivity.class);
        assertEquals("https://api.partner.example/bshousingfund/h5/fund/detail.html?accountId=acc9", detail.getStringExtra("url"));
        assertEquals("acc9", GJJWebManager.getInstance().getAccountId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSocialInsuranceLoginOpensTheCityPageForTheUserSignedInNow() throws Exception {
        SheBaoManager.setUserId("u1");
        SheBaoManager.getInstance().setLoginUrl("https://insurance.portal.example/h5/sbd/login_app.html?uid=u1");
        SheBaoManager.setUserId("u2"); // another user signs in later in the same run
        SheBaoLoginActivity screen = open(SheBaoLoginActivity.class, null);

        callHandler(screen.findViewById(R.id.web_view), "shebaoOperate", "{\"operate\":\"chooseCity\"}");
        Intent city = started(screen, SheBaoCityActivity.class);
        assertTrue(city.getStringExtra("url").startsWith("https://insurance.portal.example/h5/sbd/city.html?uid=u2&appid="));
    }

    @Test
    public void theCardChannelListShowsTheChannelsOfTheService() throws Exception {
        Backend.start();
        CardChannelActivity screen = Robolectric.buildActivity(CardChannelActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xListView);
        until(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null);
        Adapter channels = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, channels.getCount());
        TextView name = channels.getView(0, null, list).findViewById(R.id.name_tv);
        assertEquals("热门信用卡", name.getText().toString());
        until(() -> "新用户办卡享首年免年费".equals(((TextView) screen.findViewById(R.id.tv_notice)).getText().toString()));
    }

    @Test
    public void eachCardChannelRowShowsItsOwnCards() throws Exception {
        Backend.start();
        CardChannelActivity screen = Robolectric.buildActivity(CardChannelActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xListView);
        until(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null);
        until(() -> "新用户办卡享首年免年费".equals(((TextView) screen.findViewById(R.id.tv_notice)).getText().toString()));
        Adapter channels = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        GridView hot = channels.getView(0, null, list).findViewById(R.id.grid_view);
        GridView newcomers = channels.getView(1, null, list).findViewById(R.id.grid_view);
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals(1, newcomers.getAdapter().getCount());
    }
}
