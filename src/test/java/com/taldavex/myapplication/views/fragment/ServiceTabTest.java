package com.taldavex.myapplication.views.fragment;

import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.withText;
import static com.taldavex.myapplication.StartSteps.loggedIn;
import static com.taldavex.myapplication.StartSteps.returning;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.CheckLargeImageActivity;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.search.EditSearchTextActivity;
import com.taldavex.myapplication.views.activities.search.SearchHavaDataActivity;
import com.taldavex.myapplication.views.activities.search.SearchQuestionDetailActivity;
import com.taldavex.myapplication.views.activities.search.SearchQuestionListActivity;
import com.taldavex.myapplication.views.activities.service.CarefulRecommendServiceActivity;
import com.taldavex.myapplication.views.activities.service.ServiceMyCollectActivity;
import com.taldavex.myapplication.views.activities.service.ServiceMyMessageActivity;
import com.taldavex.myapplication.views.activities.service.ServiceMyReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Backend;

/** The service tab, an article with its comments, the help search and my service messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ServiceTabTest {

    /** A logged-in user starts the app and opens the service tab; returns the main screen once articles show. */
    private static XnMainActivity serviceTab(String phone) throws Exception {
        XnMainActivity main = (XnMainActivity) returning(phone, null);
        tap(main.findViewById(R.id.line_ask));
        until(() -> texts(main.findViewById(R.id.service_recyclerview)).contains("征信报告多久更新一次"));
        return main;
    }

    private static ServiceDetailActivity openArticle(Activity from, String title) throws Exception {
        tap(row(from.findViewById(R.id.service_recyclerview), title));
        ServiceDetailActivity detail = next(from, ServiceDetailActivity.class);
        until(() -> texts(detail.findViewById(R.id.detail_recyclerview)).contains(title));
        return detail;
    }

    /** Taps the row that shows the text (an item click where the row lies in an adapter view, nested or not). */
    private static void pick(View list, String text) {
        View item = withText(list, text);
        assertTrue(text + " not shown", item != null);
        while (item.getParent() != list && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) item.getParent();
            int position = adapterView.getPositionForView(item);
            assertTrue(adapterView.performItemClick(item, position, adapterView.getItemIdAtPosition(position)));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            tap(item);
        }
    }

    private static void send(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.et_comment)).setText(text);
        tap(screen.findViewById(R.id.tv_send));
    }

    @Test
    public void theServiceTabShowsBannerToolsTopicsAndTheArticlesOfACategory() throws Exception {
        XnMainActivity main = serviceTab("13916000001");
        View list = main.findViewById(R.id.service_recyclerview);
        until(() -> texts(list).containsAll(Arrays.asList("征信查询", "房贷计算", "征信", "信用卡", "贷款")));
        until(() -> "征信报告怎么查".equals(((TextView) main.findViewById(R.id.tv_search_text)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_banner).getVisibility());
        assertFalse(texts(list).contains("信用卡提额的五个技巧"));

        tap(row(main.findViewById(R.id.list_screen), "信用卡"));
        until(() -> texts(list).contains("信用卡提额的五个技巧"));
        assertFalse(texts(list).contains("征信报告多久更新一次"));
        assertEquals("c2", lastReceived("/minfo/csinfo/article/queryPage.json").get("classify"));
    }

    @Test
    public void aFeaturedTopicShowsItsTitleAndItsArticles() throws Exception {
        XnMainActivity main = serviceTab("13916000007");
        tap(((RecyclerView) main.findViewById(R.id.list_special)).getChildAt(1));
        CarefulRecommendServiceActivity topic = next(main, CarefulRecommendServiceActivity.class);
        assertEquals("提额技巧", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        View list = topic.findViewById(R.id.service_recommend_recyclerview);
        until(() -> texts(list).containsAll(Arrays.asList("信用卡提额的五个技巧", "贷款被拒的常见原因")));
        assertFalse(texts(list).contains("征信报告多久更新一次"));
        assertEquals("t2", lastReceived("/minfo/csinfo/article/queryByChoice.json").get("choice"));
    }

    @Test
    public void aReaderCommentsRepliesPraisesCollectsAndViewsThePictures() throws Exception {
        XnMainActivity main = serviceTab("13916000002");
        ServiceDetailActivity detail = openArticle(main, "征信报告多久更新一次");
        View list = detail.findViewById(R.id.detail_recyclerview);
        until(() -> texts(list).containsAll(Arrays.asList("原来每月更新一次，长知识了", "逾期记录如何消除")));

        send(detail, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        tap(row(list, "原来每月更新一次，长知识了").findViewById(R.id.text_reply));
        assertEquals("回复 信用小白", ((TextView) detail.findViewById(R.id.et_comment)).getHint().toString());
        send(detail, "同感");
        until(() -> !Backend.received("/minfo/csinfo/reply/add.json").isEmpty());
        assertEquals("c-1", lastReceived("/minfo/csinfo/reply/add.json").get("commentId"));
        until(() -> texts(list).contains("139****0002: 同感"));
        tap((View) withText(list, "139****0002: 同感").getParent());
        assertEquals("回复 139****0002", ((TextView) detail.findViewById(R.id.et_comment)).getHint().toString());
        send(detail, "我也是");
        until(() -> texts(list).contains("139****0002 回复 139****0002: 我也是"));

        tap(row(list, "原来每月更新一次，长知识了").findViewById(R.id.img_dianzan));
        until(() -> texts(row(list, "原来每月更新一次，长知识了")).contains("4"));
        until(() -> !Backend.received("/minfo/csinfo/praise/add.json").isEmpty());
        assertEquals("c-1", lastReceived("/minfo/csinfo/praise/add.json").get("commentId"));
        tap(detail.findViewById(R.id.iv_collect));
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("701", lastReceived("/minfo/csinfo/collect/add.json").get("articleId"));

        RecyclerView pictures = row(list, "原来每月更新一次，长知识了").findViewById(R.id.recyclerview_img);
        tap(pictures.getChildAt(1));
        CheckLargeImageActivity viewer = next(detail, CheckLargeImageActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.text_title)).getText().toString());

        send(detail, "写得很清楚");
        until(() -> texts(list).contains("写得很清楚"));
        assertEquals("701", lastReceived("/minfo/csinfo/comment/add.json").get("articleId"));
    }

    @Test
    public void afterAPraiseTheOlderCommentsStillLoadOnTheNextPage() throws Exception {
        XnMainActivity main = serviceTab("13916000008");
        ServiceDetailActivity detail = openArticle(main, "征信报告多久更新一次");
        RecyclerView list = detail.findViewById(R.id.detail_recyclerview);
        until(() -> texts(list).contains("原来每月更新一次，长知识了"));
        for (int i = 1; i <= 15; i++) {
            String text = "第" + i + "条评论";
            send(detail, text);
            until(() -> texts(list).contains(text));
        }
        // Fifteen comments fill the first page; the oldest comes on the next, at the list's end.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> list.getAdapter().getItemCount() > firstPage);

        list.scrollToPosition(0);
        until(() -> texts(list).contains("第15条评论"));
        tap(row(list, "第15条评论").findViewById(R.id.img_dianzan));
        until(() -> list.getAdapter().getItemCount() == firstPage);
        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> list.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void aLinkInTheArticleSwitchesTheMainScreenToItsTab() throws Exception {
        XnMainActivity main = serviceTab("13916000003");
        ServiceDetailActivity detail = openArticle(main, "征信报告多久更新一次");
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        WebView page = detail.findViewById(R.id.web_article);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lanmevel://TabSelected/tabSelected?tabNo=1"));
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("loan", XnMainActivity.currentTab);
    }

    @Test
    public void theHelpSearchFindsQuestionsAndArticlesAndKeepsTheHistory() throws Exception {
        XnMainActivity main = serviceTab("13916000004");
        tap(main.findViewById(R.id.tv_search_text));
        EditSearchTextActivity search = next(main, EditSearchTextActivity.class);
        until(() -> texts(search.findViewById(R.id.ly_search_help)).containsAll(Arrays.asList("征信查询", "征信报告怎么查询")));

        TextView box = search.findViewById(R.id.et_serch_text);
        box.setText("逾期");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchHavaDataActivity results = next(search, SearchHavaDataActivity.class);
        View found = results.findViewById(R.id.list_service);
        until(() -> texts(found).containsAll(Arrays.asList("征信有逾期还能贷款吗", "信用卡逾期一天有影响吗", "逾期记录如何消除")));
        assertFalse(texts(found).contains("征信报告多久更新一次"));

        pick(found, "征信有逾期还能贷款吗");
        SearchQuestionDetailActivity answer = next(results, SearchQuestionDetailActivity.class);
        assertEquals("https://api.service.example/help-wap/question.html?source=app&problemId=p3",
                loadedUrl(answer.findViewById(R.id.web_view)));

        TextView again = results.findViewById(R.id.et_serch_text);
        again.setText("没有这个词");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> results.findViewById(R.id.rl_nodata_remind).getVisibility() == View.VISIBLE);

        EditSearchTextActivity back = Robolectric.buildActivity(EditSearchTextActivity.class).setup().get();
        until(() -> texts(back.findViewById(R.id.list_history_question)).contains("逾期"));
        tap(withText(back.findViewById(R.id.fl_quick_response), "信用卡"));
        next(back, SearchQuestionListActivity.class);
    }

    @Test
    public void myMessagesShowMyCollectionsAndTheRepliesToMyComments() throws Exception {
        XnMainActivity main = serviceTab("13916000005");
        ServiceDetailActivity detail = openArticle(main, "征信报告多久更新一次");
        send(detail, "我的评论");
        until(() -> texts(detail.findViewById(R.id.detail_recyclerview)).contains("我的评论"));
        tap(detail.findViewById(R.id.iv_collect));
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        loggedIn("13916000006");
        ServiceDetailActivity other = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("articleId", "701")).setup().get();
        View otherList = other.findViewById(R.id.detail_recyclerview);
        until(() -> texts(otherList).contains("我的评论"));
        tap(row(otherList, "我的评论").findViewById(R.id.text_reply));
        send(other, "说得对");
        until(() -> !Backend.received("/minfo/csinfo/reply/add.json").isEmpty());

        XnMainActivity again = serviceTab("13916000005");
        until(() -> again.findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);
        tap(again.findViewById(R.id.iv_message));
        ServiceMyMessageActivity messages = next(again, ServiceMyMessageActivity.class);
        assertEquals("1", ((TextView) messages.findViewById(R.id.tv_myreply_red)).getText().toString());

        tap(messages.findViewById(R.id.rl_myreply));
        ServiceMyReplyActivity replies = next(messages, ServiceMyReplyActivity.class);
        until(() -> texts(replies.findViewById(R.id.service_replay_recyclerview)).containsAll(Arrays.asList("说得对", "征信报告多久更新一次")));
        tap(messages.findViewById(R.id.tv_mycollect));
        ServiceMyCollectActivity collected = next(messages, ServiceMyCollectActivity.class);
        until(() -> texts(collected.findViewById(R.id.service_collect_recyclerview)).contains("征信报告多久更新一次"));
    }
}

