package com.taldavex.myapplication.views.fragment;

import static com.taldavex.myapplication.LoanSteps.applyFor;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.openMarket;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.withText;
import static com.taldavex.myapplication.StartSteps.loggedIn;
import static com.taldavex.myapplication.StartSteps.returning;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.WebSteps.answered;
import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.FaqActivity;
import com.taldavex.myapplication.views.activities.FaqDetailActivity;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.HelpDetailActivity;
import com.taldavex.myapplication.views.activities.LicenseActivity;
import com.taldavex.myapplication.views.activities.MyActivity;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.center.AboutUsActivity;
import com.taldavex.myapplication.views.activities.center.ActiveDetailActivity;
import com.taldavex.myapplication.views.activities.center.MyCenterActivity;
import com.taldavex.myapplication.views.activities.center.MyInfoActivity;
import com.taldavex.myapplication.views.activities.center.MyInfoUpdateActivity;
import com.taldavex.myapplication.views.activities.center.MyLoanActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewActiveActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMoreActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCenterActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyHoldActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyLoanActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import server.Backend;
import server.Json;
import server.MyTabApi;
import server.Users;

/** The my tab, my profile, messages, the tools box, settings and the old loans and binding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyTabTest {

    /** A logged-in user starts the app and opens the my tab; returns the main screen once the profile shows. */
    private static XnMainActivity myTab(String phone) throws Exception {
        XnMainActivity main = (XnMainActivity) returning(phone, null);
        tap(main.findViewById(R.id.line_my));
        until(() -> phone.equals(((TextView) main.findViewById(R.id.text_mobile)).getText().toString()));
        return main;
    }

    /** Taps the row of a list that shows the text (an item click where the list is an adapter view). */
    private static void pick(View list, String text) {
        View item = row(list, text);
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            int position = adapterView.getPositionForView(item);
            assertTrue(adapterView.performItemClick(item, position, adapterView.getItemIdAtPosition(position)));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            tap(item);
        }
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMyTabShowsProfileToolsAndUnreadMessages() throws Exception {
        int advertsBefore = Backend.received("/mfabric/cspadve/adve/queryList.json").size();
        XnMainActivity main = myTab("13916100001");
        until(() -> texts(main.findViewById(R.id.smalltoollist)).containsAll(Arrays.asList("基本资料", "信用评级", "房贷计算器", "公积金查询", "更多")));
        until(() -> main.findViewById(R.id.img_memberstate).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.img_my_member, shadowOf(((ImageView) main.findViewById(R.id.img_memberstate)).getDrawable()).getCreatedFromResId());
        until(() -> main.findViewById(R.id.text_newsnum).getVisibility() == View.VISIBLE);
        // The home tab asks for its own adverts on the same path, answered in no fixed order with the tool cabinet's.
        List<Map<String, String>> adverts = Backend.received("/mfabric/cspadve/adve/queryList.json");
        assertTrue(adverts.subList(advertsBefore, adverts.size()).stream().anyMatch(asked -> "TOOL_CABINET".equals(asked.get("sceneCode"))));
    }

    @Test
    public void theMyTabShowsBalanceCouponsAndPointsAndLogsTheCouponsLookedAt() throws Exception {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        XnMainActivity main = (XnMainActivity) returning("13916100009", null);
        until(() -> Utility.getSignData(app) != null); // the start's daily sign-in
        tap(main.findViewById(R.id.line_my));
        until(() -> "5".equals(shown(main, R.id.text_integral)));
        assertEquals("0.00", shown(main, R.id.text_balance));
        assertEquals("2", shown(main, R.id.text_cardticke));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_ticketreddot).getVisibility());
        tap(main.findViewById(R.id.line_cardticke));
        until(() -> !Backend.received("/mapi/cspuser/v2/coupon/insertLog.json").isEmpty());
        assertEquals("CP101,CP102", lastReceived("/mapi/cspuser/v2/coupon/insertLog.json").get("idList"));
        assertEquals("https://h5.app.example/coupon/index.html", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theUserChangesTheNicknameAndTheAvatar() throws Exception {
        XnMainActivity main = myTab("13916100002");
        tap(main.findViewById(R.id.text_mobile));
        MyInfoActivity info = next(main, MyInfoActivity.class);
        assertEquals("139****0002", shown(info, R.id.nick_name));

        tap(info.findViewById(R.id.my_nick_name_layout));
        MyInfoUpdateActivity edit = next(info, MyInfoUpdateActivity.class);
        ((TextView) edit.findViewById(R.id.edit_value)).setText("");
        tap(edit.findViewById(R.id.goNext));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.edit_value)).setText("小明");
        tap(edit.findViewById(R.id.goNext));
        until(edit::isFinishing);
        Users.User user = Backend.start().users.byPhone("13916100002");
        assertEquals("小明", user.nickName);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(info.findViewById(R.id.my_img_layout));
        Dialog choose = ShadowDialog.getLatestDialog();
        tap(choose.findViewById(R.id.call_two));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(cropped.getPath()))) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        until(() -> user.img.endsWith("avatar.png?userId=" + user.userId));
        assertEquals(user.userId, lastReceived("/mapi/cspuser/phone_user/updateImg.json").get("userId"));
    }

    @Test
    public void theMessageCentreCountsUnreadNoticesActivitiesAndOrders() throws Exception {
        XnMainActivity main = myTab("13916100003");
        tap(main.findViewById(R.id.bg_news));
        NewsCenterActivity news = next(main, NewsCenterActivity.class);
        until(() -> "3".equals(shown(news, R.id.tv_count_system)) && "2".equals(shown(news, R.id.tv_count_order)));

        tap(news.findViewById(R.id.tv_tab_order));
        View orders = news.findViewById(R.id.rv_order);
        until(() -> texts(orders).contains("闪电借款审核通过"));
        pick(orders, "闪电借款审核通过");
        assertEquals("1", shown(news, R.id.tv_count_order));
        assertEquals("https://h5.app.example/order/o2.html", started(news, WebViewActivity.class).getStringExtra("url"));

        tap(news.findViewById(R.id.tv_tab_activity));
        until(() -> news.findViewById(R.id.tv_count_activity).getVisibility() == View.VISIBLE);
        com.jcodecraeer.xrecyclerview.XRecyclerView activities = news.findViewById(R.id.activitylist);
        int loaded = activities.getAdapter().getItemCount();
        activities.scrollBy(0, 100000); // to the list's end, where its next page loads
        activities.onScrollStateChanged(android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
        until(() -> activities.getAdapter().getItemCount() > loaded);
        tap(news.findViewById(R.id.tv_right));
        assertEquals(View.GONE, news.findViewById(R.id.tv_count_order).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.tv_count_activity).getVisibility());
    }

    @Test
    public void aNoticeOfYesterdayIsLabelledYesterday() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "n9");
        notice.addProperty("content", "<p>账单提醒服务升级。</p>");
        notice.addProperty("publishTimeString", new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
        JsonArray notices = Json.data("mytab.json").getAsJsonObject().getAsJsonArray("notices");
        // The newest notice the stand-in serves was published yesterday.
        JsonElement first = notices.set(0, notice);
        try {
            XnMainActivity main = myTab("13916100013");
            tap(main.findViewById(R.id.bg_news));
            NewsCenterActivity news = next(main, NewsCenterActivity.class);
            View list = news.findViewById(R.id.lv_info);
            until(() -> list.findViewById(R.id.tv_info_time) != null && ((TextView) list.findViewById(R.id.tv_info_time)).length() > 0);
            assertEquals("昨天", ((TextView) list.findViewById(R.id.tv_info_time)).getText().toString());
        } finally {
            notices.set(0, first);
        }
    }

    /** A user applies for a loan market product (name and ID number in its dialog). */
    private static void applied(String phone, String product) throws Exception {
        loggedIn(phone);
        applyFor(openMarket(), product);
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void theOlderMyCentreShowsTheUsersFiguresAndItsActivityCentreOpensAnEvent() throws Exception {
        applied("13916100011", "小鱼应急");
        returning("13916100011", null);
        NewMyCenterActivity centre = Robolectric.buildActivity(NewMyCenterActivity.class).setup().get();
        until(() -> "当前0份征信报告".equals(shown(centre, R.id.tv_report_count)));
        // the user's one application, under review, none refused; no report and no data source yet
        assertEquals(Arrays.asList("1", "1", "0", "较差"), Arrays.asList(shown(centre, R.id.tv_new_my_center_loan_for_my),
                shown(centre, R.id.tv_new_my_center_loan_for_audit), shown(centre, R.id.tv_new_my_center_loan_for_refuse), shown(centre, R.id.tv_grade)));
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(centre.findViewById(R.id.rl_active));
        NewActiveActivity events = next(centre, NewActiveActivity.class);
        View list = events.findViewById(R.id.lv_active);
        until(() -> texts(list).containsAll(Arrays.asList("新人专享礼包", "信用卡节")));
        pick(list, "信用卡节");
        ActiveDetailActivity detail = next(events, ActiveDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("信用卡节", "办卡享好礼")));
    }

    @Test
    public void theToolsBoxListsTheToolsByKind() throws Exception {
        XnMainActivity main = myTab("13916100004");
        View tools = main.findViewById(R.id.smalltoollist);
        until(() -> texts(tools).contains("更多"));
        tap(row(tools, "更多"));
        NewMyHoldActivity box = next(main, NewMyHoldActivity.class);
        until(() -> texts(box.findViewById(R.id.my_hold_listview)).containsAll(Arrays.asList("查询工具", "征信查询", "计算工具", "房贷计算器")));
    }

    @Test
    public void theSettingsOpenAgreementHelpFollowUsAndClearTheCache() throws Exception {
        XnMainActivity main = myTab("13916100005");
        tap(main.findViewById(R.id.img_setting));
        NewMoreActivity more = next(main, NewMoreActivity.class);
        until(() -> more.findViewById(R.id.ll_about_us).getVisibility() == View.VISIBLE);
        assertEquals("关注我们", shown(more, R.id.tx_about_us));
        tap(more.findViewById(R.id.ll_about_us));
        assertEquals("https://api.service.example/help-wap/follow.html", started(more, WebViewActivity.class).getStringExtra("url"));
        tap(more.findViewById(R.id.ll_user_license));
        assertEquals("https://www.app-vendor.example/SuggestionHtml/agreement.html", started(more, WebViewActivity.class).getStringExtra("url"));
        tap(more.findViewById(R.id.rl_faq));
        assertEquals("https://api.vendor-api.example/help-wap/help_center/help.html", started(more, WebViewActivity.class).getStringExtra("url"));

        tap(more.findViewById(R.id.ll_version));
        until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        tap(more.findViewById(R.id.ll_clear_cash));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsOffersToCallThePhoneNumberItShows() throws Exception {
        loggedIn("13916100010");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        tap(my.findViewById(R.id.rl_about_us));
        AboutUsActivity about = next(my, AboutUsActivity.class);
        assertEquals("MyApplication 版权所有", shown(about, R.id.tv_firm));
        tap(about.findViewById(R.id.ll_about_phone));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拨打 400-000-0000"));
    }

    @Test
    public void theOldHelpScreensReadTheAnswersShippedWithTheApp() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View questions = help.findViewById(R.id.lv_fqa);
        pick(questions, "忘记登录密码怎么办？");
        HelpDetailActivity answer = next(help, HelpDetailActivity.class);
        assertTrue(shown(answer, R.id.tv_answer).contains("忘记密码"));

        pick(questions, "了解征信");
        FaqActivity faq = next(help, FaqActivity.class);
        pick(faq.findViewById(R.id.lv_fqa), "逾期记录会保留多久？");
        assertEquals("不良记录自还清之日起保留五年。", shown(next(faq, FaqDetailActivity.class), R.id.tv_answer));

        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertEquals("file:///android_asset/agreement.html", loadedUrl(license.findViewById(R.id.web_view)));
    }

    @Test
    public void theOldMyCentreShowsItsAdvertAndListsTheUsersOwnLoansByStatus() throws Exception {
        loggedIn("13916100006");
        MyCenterActivity centre = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        View advert = centre.findViewById(R.id.img_advert);
        until(advert::hasOnClickListeners);
        tap(advert);
        assertEquals("https://h5.app.example/center/invite.html", started(centre, WebViewActivity.class).getStringExtra("url"));
        tap(centre.findViewById(R.id.ll_my_center_loan));
        MyLoanActivity none = next(centre, MyLoanActivity.class);
        answered("userAllorderlist.do");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_my_center_loan).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.lv_my_center_loan).getVisibility());

        applied("13916100012", "小鱼应急");
        MyLoanActivity all = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        until(() -> texts(all.findViewById(R.id.lv_my_center_loan)).containsAll(Arrays.asList("小鱼应急", "审核中")));
        NewMyLoanActivity auditing = Robolectric.buildActivity(NewMyLoanActivity.class,
                new Intent().putExtra("title", "审核中")).setup().get();
        until(() -> texts(auditing.findViewById(R.id.lv_my_center_loan)).contains("小鱼应急"));
        assertEquals("审核中", lastReceived("/mobile/allorder/userAllorderlist.do").get("status"));
    }

    @Test
    public void theUserBindsAMobileWithTheCodeSentToIt() throws Exception {
        Users.User user = loggedIn("13916100007");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        tap(bind.findViewById(R.id.tv_mobile_code));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((TextView) bind.findViewById(R.id.et_mobile)).setText("13916100008");
        tap(bind.findViewById(R.id.tv_mobile_code));
        until(() -> MyTabApi.BIND_CODES.containsKey("13916100008"));
        String code = MyTabApi.BIND_CODES.get("13916100008");
        ((TextView) bind.findViewById(R.id.et_mobile_code)).setText(code.equals("0000") ? "1111" : "0000");
        tap(bind.findViewById(R.id.btn_bind));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) bind.findViewById(R.id.et_mobile_code)).setText(code);
        tap(bind.findViewById(R.id.btn_bind));
        until(bind::isFinishing);
        assertEquals("13916100008", MyTabApi.BOUND_PHONES.get(user.userId));
    }
}
