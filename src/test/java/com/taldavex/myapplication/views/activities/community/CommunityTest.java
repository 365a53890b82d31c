package com.taldavex.myapplication.views.activities.community;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.withText;
import static com.taldavex.myapplication.StartSteps.loggedIn;
import static com.taldavex.myapplication.StartSteps.newProcess;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.EhemReplyOneList;
import com.taldavex.myapplication.models.bean.ReplyOneList;
import com.taldavex.myapplication.models.bean.ReplyTwoList;
import com.taldavex.myapplication.views.activities.community.Adapter.AskCommentOneAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.EhemOneAdapter;
import com.taldavex.myapplication.views.activities.center.MyArticleActivity;
import com.taldavex.myapplication.views.activities.chat.ArticleListActivity;
import com.taldavex.myapplication.views.activities.chat.ArticleReplyListActivity;
import com.taldavex.myapplication.views.activities.chat.CommunityActivity;
import com.taldavex.myapplication.views.activities.chat.PostAskListActivity;
import com.taldavex.myapplication.views.activities.chat.PostListActivity;
import com.taldavex.myapplication.views.activities.chat.PostRepliesActivity;
import com.taldavex.myapplication.views.activities.chat.SubmitActivity;
import com.taldavex.myapplication.views.activities.chat.SubmitReplyActivity;
import com.taldavex.myapplication.views.activities.frame.MainGroupActivity;
import com.taldavex.myapplication.views.activities.home.NewHomeActivity;
import com.taldavex.myapplication.views.activities.newcommunity.AskSearchActivity;
import com.taldavex.myapplication.views.activities.newcommunity.MyCommunityActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityMain;
import com.taldavex.myapplication.views.activities.newcommunity.SendTopicActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.HomeAdvertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The Q&A community, the older community and the oldest BBS with its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityTest {

    /** The child of the list (a row, not a header) that holds a view of the id and shows the text. */
    private static View item(View list, int id, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.findViewById(id) != null && texts(child).contains(text)) {
                return child.findViewById(id);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** Taps the row of an adapter view that shows the text. */
    private static void pick(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                int position = list.getPositionForView(child);
                assertTrue(list.performItemClick(child, position, list.getItemIdAtPosition(position)));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void waitFor(Activity screen, String... shown) throws Exception {
        until(() -> texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(shown)));
    }

    /** A logged-in user as the older main screen leaves them: logged in to the credit centre, mobile bound; their user id. */
    private static String inOlderHost(String phone) {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        String userId = loggedIn(phone).userId;
        app.storeUserID(app, userId);
        app.storegetIsLogin(app, true);
        app.storeTel(app, phone);
        return userId;
    }

    /** 问问 on the oldest BBS's entry screen. */
    private static PostAskListActivity askList() throws Exception {
        CommunityActivity bbs = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        tap(bbs.findViewById(R.id.ll_s_ww));
        return next(bbs, PostAskListActivity.class);
    }

    @Test
    public void aMemberReadsTheFeedOpensATopicAndRepliesToIt() throws Exception {
        newProcess();
        loggedIn("13916200001");
        NewCommunityMain feed = Robolectric.buildActivity(NewCommunityMain.class).setup().get();
        View list = feed.findViewById(R.id.lv_community);
        waitFor(feed, "第一次申请贷款要注意什么", "准备申请一笔小额贷款，求经验。");

        tap(item(list, R.id.ll_bbs_item_text, "第一次申请贷款要注意什么"));
        NewCommunityDetailActivity detail = next(feed, NewCommunityDetailActivity.class);
        waitFor(detail, "第一次申请贷款要注意什么");

        tap(detail.findViewById(R.id.rl_send));
        until(() -> "请填写回复内容".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) detail.findViewById(R.id.et_edit)).setText("先看清利率和期限");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> texts(detail.findViewById(R.id.lv_detail)).contains("先看清利率和期限"));
        assertEquals("先看清利率和期限", lastReceived("/bsbbs-mobile/reply/sendReply.json").get("content"));
    }

    @Test
    public void aReplyWithoutPicturesAfterOneWithAPictureCarriesNoPicture() throws Exception {
        newProcess();
        loggedIn("13916200010");
        NewCommunityMain feed = Robolectric.buildActivity(NewCommunityMain.class).setup().get();
        waitFor(feed, "第一次申请贷款要注意什么");
        tap(item(feed.findViewById(R.id.lv_community), R.id.ll_bbs_item_text, "第一次申请贷款要注意什么"));
        NewCommunityDetailActivity detail = next(feed, NewCommunityDetailActivity.class);
        waitFor(detail, "第一次申请贷款要注意什么");
        TextView edit = detail.findViewById(R.id.et_edit);
        File picture = File.createTempFile("reply", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(detail).callOnActivityResult(2, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(picture.getPath()))));
        edit.setText("附上我的额度截图");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> edit.getText().length() == 0);
        assertTrue(lastReceived("/bsbbs-mobile/reply/sendReply.json").get("picture") != null);

        edit.setText("再补充一句");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> "再补充一句".equals(lastReceived("/bsbbs-mobile/reply/sendReply.json").get("content")));
        assertEquals(null, lastReceived("/bsbbs-mobile/reply/sendReply.json").get("picture"));
    }

    @Test
    public void theSearchFromTheFeedFindsATopicByAWordOfIt() throws Exception {
        newProcess();
        loggedIn("13916200004");
        NewCommunityMain feed = Robolectric.buildActivity(NewCommunityMain.class).setup().get();
        tap(feed.findViewById(R.id.ll_ask_search));
        until(() -> shadowOf(feed).peekNextStartedActivity() != null);
        AskSearchActivity search = next(feed, AskSearchActivity.class);
        waitFor(search, "信用卡", "征信", "提额");
        ViewGroup hotWords = search.findViewById(R.id.ask_search_lv);
        for (int i = 0; i < hotWords.getChildCount(); i++) {
            if (texts(hotWords.getChildAt(i)).contains("征信")) {
                tap(hotWords.getChildAt(i));
            }
        }
        waitFor(search, "征信报告多久更新一次");
        assertEquals("征信", lastReceived("/bsbbs-mobile/invitation/search.json").get("keyword"));
        // the ask row below the results keeps the search open
        pick(search.findViewById(R.id.lv_search_reslut), "没有找到想要的？发帖提问");
        assertFalse(search.isFinishing());
        assertEquals(null, shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void theOlderCommunityShowsItsSectionsAndTheEssencePostsOfOne() throws Exception {
        newProcess();
        loggedIn("13916200002");
        newCommunityActivity home = Robolectric.buildActivity(newCommunityActivity.class).setup().get();
        waitFor(home, "征信问答", "用卡交流", "分期还是全额还款划算");

        pick(home.findViewById(R.id.gv_community), "征信问答");
        ModularCommunityActivity section = next(home, ModularCommunityActivity.class);
        waitFor(section, "逾期记录会保留多久？", "查询次数太多有影响吗");
        assertEquals("1", lastReceived("/zxbbs/community/getTypeList.action").get("typeId"));
        assertFalse(texts(section.getWindow().getDecorView()).contains("分期还是全额还款划算"));

        tap(section.findViewById(R.id.tv_modular_essence_content_community));
        until(() -> !texts(section.getWindow().getDecorView()).contains("查询次数太多有影响吗"));
        assertEquals("1", lastReceived("/zxbbs/community/getTypeJhList.action").get("typeId"));
        assertTrue(texts(section.getWindow().getDecorView()).contains("逾期记录会保留多久？"));
    }

    @Test
    public void anAnswerToAReplyFromAPostsReminderGoesUnderThatReply() throws Exception {
        newProcess();
        loggedIn("13916200012");
        newCommunityActivity home = Robolectric.buildActivity(newCommunityActivity.class).setup().get();
        waitFor(home, "征信问答");
        pick(home.findViewById(R.id.gv_community), "征信问答");
        ModularCommunityActivity section = next(home, ModularCommunityActivity.class);
        waitFor(section, "逾期记录会保留多久？");
        pick(section.findViewById(R.id.xList_content_community), "逾期记录会保留多久？");
        String bbsId = "" + started(section, newAskActivity.class).getIntExtra("bbsId", 0);

        // one member replies to the post, from the screen its reminder opens
        Intent reminder = new Intent(RuntimeEnvironment.getApplication(), newEhEmDetailActivity.class).putExtra("bbsid", bbsId);
        newEhEmDetailActivity post = Robolectric.buildActivity(newEhEmDetailActivity.class, reminder).setup().get();
        waitFor(post, "逾期记录会保留多久？");
        tap(post.findViewById(R.id.tv_ehem_reply));
        answer(post, "半年内少于六次就好");

        // another answers that reply from its row
        loggedIn("13916200013");
        tap(item(post.findViewById(R.id.lv_ehem_replies), R.id.tv_comment_reply, "半年内少于六次就好"));
        answer(post, "贷后管理的查询不算");
        assertTrue(texts(item(post.findViewById(R.id.lv_ehem_replies), R.id.comment_two_listview, "半年内少于六次就好"))
                .contains("139****0013回复139****0012：贷后管理的查询不算"));
    }

    /** Writes the reply on the ask screen the post's screen opened, and returns to the post once it is sent. */
    private static void answer(newEhEmDetailActivity post, String text) throws Exception {
        Intent asked = started(post, newEhemAskActivity.class);
        newEhemAskActivity ask = Robolectric.buildActivity(newEhemAskActivity.class, asked).setup().get();
        ((TextView) ask.findViewById(R.id.post_content)).setText(text);
        tap(ask.findViewById(R.id.post_submit));
        until(ask::isFinishing);
        shadowOf(post).receiveResult(asked, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        until(() -> texts(post.getWindow().getDecorView()).stream().anyMatch(shown -> shown.endsWith(text)));
    }

    @Test
    public void theOldBbsListsTheArticlesOfAMenuOpensOneAndListsItInMyFavourites() throws Exception {
        newProcess();
        inOlderHost("13916200003");
        CommunityActivity bbs = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        tap(bbs.findViewById(R.id.ll_s_bkgl));
        until(() -> shadowOf(bbs).peekNextStartedActivity() != null);
        ArticleListActivity articles = next(bbs, ArticleListActivity.class);
        AdapterView<?> list = articles.findViewById(R.id.xListView);
        waitFor(articles, "新手办卡", "用卡技巧", "第一张信用卡怎么选", "办卡被拒的常见原因");

        tap(withText(articles.findViewById(R.id.menu_layout), "用卡技巧"));
        until(() -> texts(list).contains("免息期怎么算") && !texts(list).contains("第一张信用卡怎么选"));
        pick(list, "免息期怎么算");
        until(() -> shadowOf(articles).peekNextStartedActivity() != null);
        ArticleReplyListActivity article = next(articles, ArticleReplyListActivity.class);
        waitFor(article, "免息期怎么算");

        tap(article.findViewById(R.id.collection_ll));
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MyArticleActivity favourites = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        waitFor(favourites, "我的收藏", "免息期怎么算");
        assertFalse(texts(favourites.getWindow().getDecorView()).contains("第一张信用卡怎么选"));
    }

    @Test
    public void aTapOnTheOldBbsTopImageWithoutAnAdvertOpensNothing() throws Exception {
        newProcess();
        CommunityActivity bbs = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        tap(bbs.findViewById(R.id.img_advert));
        assertTrue(shadowOf(bbs).peekNextStartedActivity() == null);
    }

    @Test
    public void theBbsPostListShowsItsMenusPostsAndTopAdvert() throws Exception {
        newProcess();
        PostListActivity posts = Robolectric.buildActivity(PostListActivity.class).setup().get();
        waitFor(posts, "办卡攻略", "征信有逾期还能办房贷吗");
        View advert = posts.findViewById(R.id.img_advert);
        until(advert::hasOnClickListeners);
        tap(advert);
        Intent opened = started(posts, WebViewActivity.class);
        assertEquals("https://h5.app.example/bbs/class.html", opened.getStringExtra("url"));
        assertEquals("征信知识课堂", opened.getStringExtra("title"));
    }

    @Test
    public void aQuestionAskedInTheBbsShowsInItsQuestionList() throws Exception {
        newProcess();
        inOlderHost("13916200004");
        PostAskListActivity asks = askList();
        waitFor(asks, "信用卡年费怎么免");

        tap(asks.findViewById(R.id.goNext));
        Intent asking = started(asks, SubmitActivity.class);
        SubmitActivity ask = Robolectric.buildActivity(SubmitActivity.class, asking).setup().get();
        ((TextView) ask.findViewById(R.id.post_title)).setText("网贷记录影响房贷吗");
        ((TextView) ask.findViewById(R.id.post_content)).setText("用过两次网贷，都已还清。");
        tap(ask.findViewById(R.id.next));
        until(ask::isFinishing);
        shadowOf(asks).receiveResult(asking, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        waitFor(asks, "网贷记录影响房贷吗", "信用卡年费怎么免");
        assertEquals("发帖成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyToABbsPostReturnsToThatPostsRepliesListingItAndAReplyToItIsAddressedToItsAuthor() throws Exception {
        newProcess();
        String firstReplier = inOlderHost("13916200005");
        PostAskListActivity asks = askList();
        waitFor(asks, "征信有逾期还能办房贷吗");
        pick(asks.findViewById(R.id.xListView), "征信有逾期还能办房贷吗");
        until(() -> shadowOf(asks).peekNextStartedActivity() != null);
        ActivityController<PostRepliesActivity> shown = Robolectric.buildActivity(PostRepliesActivity.class,
                started(asks, PostRepliesActivity.class)).setup();
        PostRepliesActivity replies = shown.get();
        waitFor(replies, "两年前有一次逾期，现在想办房贷。");

        tap(replies.findViewById(R.id.layout_reply));
        SubmitReplyActivity reply = next(replies, SubmitReplyActivity.class);
        ((TextView) reply.findViewById(R.id.post_reply_content)).setText("结清满五年后记录不再展示");
        tap(reply.findViewById(R.id.submit));
        until(() -> shadowOf(reply).peekNextStartedActivity() != null);
        // The host hands the intent to the running replies screen when its launch mode keeps one instance.
        Intent back = started(reply, PostRepliesActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, reply.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        shown.newIntent(back);
        waitFor(replies, "结清满五年后记录不再展示", "两年前有一次逾期，现在想办房贷。");

        // Another member answers that reply from its row.
        inOlderHost("13916200006");
        tap(item(replies.findViewById(R.id.listview), R.id.reply_to_reply, "结清满五年后记录不再展示"));
        SubmitReplyActivity answer = next(replies, SubmitReplyActivity.class);
        ((TextView) answer.findViewById(R.id.post_reply_content)).setText("五年从结清那天算起");
        tap(answer.findViewById(R.id.submit));
        until(() -> shadowOf(answer).peekNextStartedActivity() != null);
        assertEquals(firstReplier, lastReceived("/zxbbs/addReply4Bbs.action").get("replyUserId"));
        shown.newIntent(started(answer, PostRepliesActivity.class));
        waitFor(replies, "五年从结清那天算起", "139****0006 @ 139****0005");
    }

    @Test
    public void aBbsPushForARemovedPostCanBeRefreshedAndAnswered() throws Exception {
        newProcess();
        inOlderHost("13916200009");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PostRepliesActivity.class).putExtra("bbsId", 999999);
        PostRepliesActivity replies = Robolectric.buildActivity(PostRepliesActivity.class, push).setup().get();
        replies.onRefresh();
        until(() -> Backend.received("/zxbbs/getBbsRepliesById.action").stream().filter(p -> "999999".equals(p.get("e.ID"))).count() == 2);
        tap(replies.findViewById(R.id.layout_reply));
        assertEquals(999999, started(replies, SubmitReplyActivity.class).getIntExtra("bbsId", 0));
    }

    @Test
    public void theOlderMainGroupMarksRepliesToTheMembersTopicUntilTheyAreListed() throws Exception {
        newProcess();
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        loggedIn("13916200007");
        SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class).setup().get();
        ((TextView) send.findViewById(R.id.et_community_send_topic_title)).setText("公积金能提前还贷吗");
        ((TextView) send.findViewById(R.id.et_community_send_topic_desc)).setText("想用公积金还一部分房贷。");
        until(() -> ((RecyclerView) send.findViewById(R.id.rv_tags)).getAdapter() != null);
        tap(send.findViewById(R.id.goNext));
        until(send::isFinishing);

        loggedIn("13916200008");
        NewCommunityMain feed = Robolectric.buildActivity(NewCommunityMain.class).setup().get();
        waitFor(feed, "公积金能提前还贷吗");
        tap(item(feed.findViewById(R.id.lv_community), R.id.ll_bbs_item_text, "公积金能提前还贷吗"));
        NewCommunityDetailActivity detail = next(feed, NewCommunityDetailActivity.class);
        waitFor(detail, "公积金能提前还贷吗");
        ((TextView) detail.findViewById(R.id.et_edit)).setText("可以，先问公积金中心");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> texts(detail.findViewById(R.id.lv_detail)).contains("可以，先问公积金中心"));

        loggedIn("13916200007");
        // The group hosts its home tab through LocalActivityManager, which on this host's SDK checks the intent
        // against the SDK sandbox with a system context the host lacks; a device without the sandbox skips it.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        MainGroupActivity group = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        until(() -> group.findViewById(R.id.img_remind_wen).getVisibility() == View.VISIBLE);
        assertEquals(1, app.getHasNotReadCound());
        until(() -> popupAdverts().size() == 1);
        ImageView picture = popupAdverts().get(0).findViewById(R.id.img_advertisement);
        // The advert's own picture, not the one shown when it fails to load.
        until(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
        assertTrue(popupAdverts().get(0).isShowing() && picture.isShown());
        assertFalse(ShadowToast.showedToast("网络不稳定，请稍后重试！"));

        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class).setup().get();
        tap(mine.findViewById(R.id.rl_reply));
        waitFor(mine, "可以，先问公积金中心");
        MainGroupActivity reopened = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        until(() -> app.getHasNotReadCound() == 0);
        assertEquals(View.GONE, reopened.findViewById(R.id.img_remind_wen).getVisibility());
        until(() -> Backend.received("/zxbbs/getAPPAdImg.action").size() == 2);
        long settled = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > settled);
        assertEquals(1, popupAdverts().size());
    }

    @Test
    public void leavingTheOlderHomeWhileItsPopupAdvertLoadsShowsNoAdvert() throws Exception {
        newProcess();
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        loggedIn("13916200011");
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).setup();
        // the popup advert is asked for 4 s after the start; the user leaves before its answer is in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.pause().stop().destroy();
        until(() -> !app.getAdvertTimestamp(app).isEmpty());
        // its picture loads on a thread of its own, which hands it to the screen when done
        long settled = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > settled && !loadingAdvertPicture());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popupAdverts().isEmpty());
    }

    @Test
    public void aMemberDeletesTheirOwnTopicFromMyCommunityAndOnlyThisAppCanAskForADeletion() throws Exception {
        newProcess();
        loggedIn("13916200012");
        SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class).setup().get();
        ((TextView) send.findViewById(R.id.et_community_send_topic_title)).setText("信用卡分期划算吗");
        ((TextView) send.findViewById(R.id.et_community_send_topic_desc)).setText("想把一笔消费分十二期。");
        until(() -> ((RecyclerView) send.findViewById(R.id.rv_tags)).getAdapter() != null);
        tap(send.findViewById(R.id.goNext));
        until(send::isFinishing);

        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class).setup().get();
        View list = mine.findViewById(R.id.lv_message);
        waitFor(mine, "信用卡分期划算吗");
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags("android.myVote.delete.action") & Context.RECEIVER_NOT_EXPORTED);
        tap(item(list, R.id.tv_delete_note, "信用卡分期划算吗"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        until(() -> !texts(list).contains("信用卡分期划算吗"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnAReplyAddressesTheAnswerToItsAuthorAndOnlyThisAppCanChooseTheTarget() throws Exception {
        newProcess();
        loggedIn("13916200013");
        NewCommunityMain feed = Robolectric.buildActivity(NewCommunityMain.class).setup().get();
        waitFor(feed, "第一次申请贷款要注意什么");
        tap(item(feed.findViewById(R.id.lv_community), R.id.ll_bbs_item_text, "第一次申请贷款要注意什么"));
        NewCommunityDetailActivity detail = next(feed, NewCommunityDetailActivity.class);
        waitFor(detail, "第一次申请贷款要注意什么");
        TextView edit = detail.findViewById(R.id.et_edit);
        edit.setText("额度先别用满");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> texts(detail.findViewById(R.id.lv_detail)).contains("额度先别用满"));

        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags("android.new.community.reply") & Context.RECEIVER_NOT_EXPORTED);
        tap(item(detail.findViewById(R.id.lv_detail), R.id.ll_item, "额度先别用满"));
        until(() -> !"回复  楼主".equals(edit.getHint().toString()));
        edit.setText("谢谢提醒");
        tap(detail.findViewById(R.id.rl_send));
        until(() -> "谢谢提醒".equals(lastReceived("/bsbbs-mobile/reply/sendReply.json").get("content")));
        assertFalse(lastReceived("/bsbbs-mobile/reply/sendReply.json").get("replyId").isEmpty());
    }

    /** The flags the receiver of the action was registered with. */
    private static int receiverFlags(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(action)).findFirst().get().flags;
    }

    @Test
    public void secondLevelRepliesGivenToAFirstLevelReplyShowUnderThatReplysRow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EhemOneAdapter adapter = new EhemOneAdapter(host, new Handler(Looper.getMainLooper()));
        List<EhemReplyOneList> firsts = new Gson().fromJson("[{\"id\":1,\"userId\":\"7\",\"nickName\":\"甲\",\"content\":\"先还信用卡\"},"
                + "{\"id\":2,\"userId\":\"8\",\"nickName\":\"乙\",\"content\":\"先还房贷\"}]", new TypeToken<List<EhemReplyOneList>>() { }.getType());
        List<ReplyTwoList> answers = new Gson().fromJson("[{\"id\":3,\"userId\":8,\"nickName\":\"乙\",\"content\":\"同意\"}]",
                new TypeToken<List<ReplyTwoList>>() { }.getType());
        adapter.setData(firsts, 0, "");
        adapter.setSubReplies(1, answers); // before any row is bound
        ViewGroup list = new FrameLayout(host);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list); // the row bound last
        assertEquals(View.GONE, first.findViewById(R.id.ll_lv_two).getVisibility());
        adapter.setSubReplies(0, answers);
        first = adapter.getView(0, first, list); // as the list binds it again
        for (View row : new View[] {first, second}) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_lv_two).getVisibility());
            assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.comment_two_listview)).getAdapter().getCount());
        }
    }

    @Test
    public void secondLevelRepliesGivenToAQuestionsReplyShowUnderThatReplysRow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AskCommentOneAdapter adapter = new AskCommentOneAdapter(host, new Handler(Looper.getMainLooper()));
        List<ReplyOneList> firsts = new Gson().fromJson("[{\"id\":1,\"userId\":\"7\",\"nickName\":\"甲\",\"content\":\"可以免\"},"
                + "{\"id\":2,\"userId\":\"8\",\"nickName\":\"乙\",\"content\":\"刷满六次\"}]", new TypeToken<List<ReplyOneList>>() { }.getType());
        List<ReplyTwoList> answers = new Gson().fromJson("[{\"id\":3,\"userId\":8,\"nickName\":\"乙\",\"content\":\"同意\"}]",
                new TypeToken<List<ReplyTwoList>>() { }.getType());
        adapter.setData(firsts, firsts.size());
        adapter.setTwoLevelData(1, answers); // before any row is bound
        ViewGroup list = new FrameLayout(host);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list); // the row bound last
        assertEquals(View.GONE, first.findViewById(R.id.ll_lv_two).getVisibility());
        adapter.setTwoLevelData(0, answers);
        first = adapter.getView(0, first, list); // as the list binds it again
        for (View row : new View[] {first, second}) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_lv_two).getVisibility());
            assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.comment_two_listview)).getAdapter().getCount());
        }
    }

    private static boolean loadingAdvertPicture() {
        return Thread.getAllStackTraces().values().stream().anyMatch(frames -> Arrays.stream(frames)
                .anyMatch(frame -> frame.getClassName().startsWith(HomeAdvertDialog.class.getName() + "$")));
    }

    /** The popup advert dialogs of the older home shown so far. */
    private static List<Dialog> popupAdverts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeAdvertDialog).collect(Collectors.toList());
    }
}
