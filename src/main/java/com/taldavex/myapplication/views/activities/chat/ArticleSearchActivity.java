/*
 * Searches forum articles by a typed title keyword and opens a chosen result in
 * ArticleReplyListActivity. A text watcher switches the right button between cancel and confirm
 * wording and shows the clear icon only while the trimmed input is non-empty. Confirm, or Enter
 * with text, runs searchArticles, whose callback either replaces the list and its adapter or shows
 * the empty-state text. Tapping a result first fetches that article's detail and then passes the
 * returned object to the reply-list screen.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.output.ArticleListOutput;
import com.taldavex.myapplication.models.bean.output.ArticleOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.adapter.ArticleListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleSearchActivity extends BaseMainFActivity {

    private ZXApplication app;
    private Context context;

    @InjectView(R.id.center)
    EditText keyWordsEditText;

    @InjectView(R.id.goNext)
    TextView goNextTextView;

    @InjectView(R.id.fork_iv)
    ImageView forkImageView;

    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;

    @InjectView(R.id.list_view)
    ListView listView;

    /**
     * Replaced as a whole by each search that returns rows; item clicks index into whichever list
     * is current.
     */
    private List<Article> articles;
    private ArticleListAdapter adapter;


    private int menuId;

    @Override
    protected void initViews() {
        app=(ZXApplication)getApplication();
        context=this;

        menuId=getIntent().getIntExtra("bbsMenuId",0);

        articles=new ArrayList<Article>();


        keyWordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The decision uses trimmed text, so input of only spaces shows the cancel wording
                // and hides the clear icon.
                String input=keyWordsEditText.getText().toString().trim();
                if(TextUtils.isEmpty(input)){
                    goNextTextView.setText("取消");
                    forkImageView.setVisibility(View.GONE);
                }else {
                    goNextTextView.setText("确定");
                    forkImageView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_search_activity;
    }


    @OnClick(R.id.back)
    public void onBackClick(){
        closeWithAnimation();
    }

    @OnClick(R.id.goNext)
    public void onConfirmClick(){
        String input=keyWordsEditText.getText().toString().trim();
        // With empty trimmed input the button acts as cancel and closes the screen; otherwise it
        // runs the search.
        if(TextUtils.isEmpty(input)){
            this.closeWithAnimation();
        }else{
            searchArticles(input);
        }

    }

    @OnClick(R.id.fork_iv)
    public void onClearClick(){
        // Setting empty text also fires the watcher, which switches the button back to the cancel
        // wording.
        keyWordsEditText.setText("");
        forkImageView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter is handled on key-up; with empty input nothing is searched, and the event is still
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            //search
            String input=keyWordsEditText.getText().toString().trim();
            if(!TextUtils.isEmpty(input)){
                searchArticles(input);
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    private void searchArticles( String title) {

        HashMap<String, Object> params = new HashMap<>();
        // The keyword is sent only as the e.title parameter.
        params.put("e.title", title);
        HttpUtil.getBbs(this, "/zxbbs/getBbsArticleList.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                // 加载列表数据
                ArticleListOutput articleListOutput = GsonUtil.fromJson(data.toString(), ArticleListOutput.class);
                // A null or empty row list shows the no-data text and hides the list, while the
                // previous articles and adapter are kept.
                if (articleListOutput.getDataRows() != null && articleListOutput.getDataRows().size() != 0) {
                    articles = articleListOutput.getDataRows();
                    adapter = new ArticleListAdapter(ArticleSearchActivity.this, R.layout.article_list_item, articles);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The item listener is set again on every search that returns rows; position
                    // indexes the articles field, which now holds this response's rows.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Article article = articles.get(position);
                            openArticle(article);
                        }
                    });
                    noDataTextView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }


            }
        });
    }


    private void openArticle(Article article) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", article.getId());
        // The user id is sent so that the returned article carries this user's like and favorite
        // state.
        params.put("userId", Utility.getAccount(context).getUserId());
        HttpUtil.getBbs(this, "/zxbbs/getNewsDetailsById.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                ArticleOutput articleOutput = GsonUtil.fromJson(data.toString(), ArticleOutput.class);
                // The intent is sent whatever code the response carries, and the article extra is
                // whatever getNews returns.
                Intent intent = new Intent(ArticleSearchActivity.this,  ArticleReplyListActivity.class);
                intent.putExtra("article", articleOutput.getNews());
                startActivity(intent);
            }
        });
    }

}
