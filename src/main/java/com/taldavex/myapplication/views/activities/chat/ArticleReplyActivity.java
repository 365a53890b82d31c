/*
 * Lets the user type a reply to an article or comment, post it, and then return to the reply list.
 * Startup reads the article, parent comment id, replied-to user id and source from the intent and
 * wires four buttons. Both submit buttons post the trimmed text. Cancel, back and the hardware
 * back key all go through returnToList, which opens the reply list with the article and whether a
 * reply was posted, then closes this screen.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

/**
 * 回复文章的评论页面展示
 */
public class ArticleReplyActivity extends BaseMainFActivity implements View.OnClickListener {

    private Context context;
    private ZXApplication application;
    private TextView backView;
    private TextView nextView;
    private TextView submitView;
    private TextView cancelView;
    private TextView titleView;
    private EditText contentEdit;
    private String content;//用户输入的评论内容
    private Article article;
    private int articleId;
    /**
     * Parent comment id and replied-to user id default to 0 when the intent omits pId or ruserId,
     * and are sent to the server as they are.
     */
    private int parentId;
    private int replyUserId;
    private String source;//谁过来的
    /**
     * Set only after the server accepts a reply; returnToList passes it on as the flag extra so
     * the list screen can tell that a reply was posted.
     */
    private boolean replied = false;//是否有回复
    private String defaultTitle = "回复";

    @Override
    protected void initViews() {
        application = (ZXApplication)getApplication();
        context = this;

        article = (Article) getIntent().getSerializableExtra("article");
        articleId = article.getId();
        parentId = getIntent().getIntExtra("pId",0);
        replyUserId = getIntent().getIntExtra("ruserId",0);
        source = getIntent().getStringExtra("from");

        contentEdit = (EditText) findViewById(R.id.post_reply_content);
        backView = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        nextView = (TextView) findViewById(R.id.goNext);
        submitView = (TextView) findViewById(R.id.submit);
        cancelView = (TextView) findViewById(R.id.cancel);

        titleView.setText(defaultTitle);
        nextView.setText("提交");

        backView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            case R.id.submit:
            case R.id.goNext:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of posting.
                content = contentEdit.getEditableText().toString().trim();

                if (!TextUtils.isEmpty(content)){
                    submitReply();
                }else{
                    ToastUtil.show2(this, "请输入回复内容");
                }
                break;
            case R.id.cancel:
            case R.id.back:
                returnToList();
                break;
        }
    }

    /**
     * 该方法作用：向帖子回复页面传递数据并回跳
     * **/
    private void returnToList() {
        // Starts a fresh reply-list screen instead of returning a result, then closes this one
        // with closeWithAnimation.
        Intent intent = new Intent(this, ArticleReplyListActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("flag", replied);

        startActivity(intent);
        this.closeWithAnimation();
    }

    /**
     * 该方法的作用：向服务器端提交评论内容
     * */
    private void submitReply(){
        boolean loading = true;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("user_id",Utility.getAccount(context).getUserId());
        params.put("cid",parentId);// 评论id号
        params.put("content",content);//回复内容
        params.put("articleID",articleId);//所属评论文章ID
        params.put("ruser_id",replyUserId);//被回复人ID

        HttpUtil.getBbs(this,"/zxbbs/doRate.action",
                params,loading,new UpdateDataInterface(){

                    @Override
                    public void onDataUpdated(Object result) {
                        BaseTowOutput output= GsonUtil.fromJson(result.toString(), BaseTowOutput.class);
                        // A code of 0 counts as success; in either case the server's message is
                        // shown as a toast.
                        if (output.getCode() == 0){
                            ToastUtil.show2(ArticleReplyActivity.this, output.getMsg());
                            // replied must be true before returnToList runs, so the new list
                            // screen receives flag true.
                            replied = true;
                            returnToList();
                            contentEdit.setText("");
                        }else{
                            ToastUtil.show2(ArticleReplyActivity.this, output.getMsg());
                        }
                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //重写按键监听事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键返回到回复列表
            returnToList();

            // Returning true stops the default back handling from also running; returnToList
            // closes the screen instead.
            return true;// 返回键已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_activity_submit_reply;
    }
}
