/*
 * Shows a bank picker. The bank list comes from a remote JSON endpoint and is grouped under one
 * letter per bank, taken from the pinyin of the first character of its name. A side index bar
 * jumps to a letter, a search box filters names into a second list, and tapping a bank opens a
 * login screen for it. loadBanks fills bankList and indexList. The side bar handler and the search
 * filter skip bankList while it is null. A bank tapped in either list starts MoxieWYLoginActivity
 * for a result, and an OK result is passed up to the caller before this screen closes.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.github.promeg.pinyinhelper.Pinyin;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.BankBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.moxie.MoxieWYLoginActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.SelectBankAdapter;
import com.taldavex.myapplication.views.view.WaveSideBar;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 选择银行
 */
public class SelectBankActivity extends BaseFragmentActivity{
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView titleText;
    @InjectView(R.id.edit_search)
    EditText searchEdit;
    @InjectView(R.id.rv_searchbanks)
    RecyclerView searchRecyclerView;
    @InjectView(R.id.rv_banklist)
    RecyclerView bankListView;
    @InjectView(R.id.side_bar)
    WaveSideBar mWaveSideBar;
    @InjectView(R.id.line_empty)
    LinearLayout emptyLayout;
    /**
     * bankAdapter backs the full sorted list and searchAdapter the filtered matches; both use the
     * same adapter class and the same click handling.
     */
    SelectBankAdapter bankAdapter;
    SelectBankAdapter searchAdapter;
    //从接口获取的银行列表
    List<BankBean> bankList;
    /**
     * Holds the distinct index letters in the order they first appear in the sorted bankList; the
     * side bar shows these letters.
     */
    List<String> indexList;
    /**
     * Sent with startActivityForResult and checked in onActivityResult so that only the login
     * screen's result closes this screen.
     */
    private int requestCode = 3000;
    /**
     * The same list instance is reused on every keystroke: it is cleared, refilled and handed to
     * searchAdapter again.
     */
    List<BankBean> searchResults = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        //隐藏Toolbar的标题
        mToolbar.setTitle("");
        // The visible title comes from this TextView, because the toolbar's own title is set
        // empty.
        titleText.setText("银行");
        mToolbar.setNavigationIcon(R.drawable.ic_glo_back_black);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择银行列表适配器
        bankAdapter = new SelectBankAdapter(this);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bankListView.setLayoutManager(manager);
        bankListView.setAdapter(bankAdapter);

        //搜索结果列表适配器
        searchAdapter = new SelectBankAdapter(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(manager1);
        searchRecyclerView.setAdapter(searchAdapter);

        //加载银行列表数据
        loadBanks();

        //右侧索引栏监听事件
        mWaveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Finds the first bank in list order whose index equals the tapped letter and puts
                // it at the top with zero offset. For example, if the first "G" bank is at
                // position 4, the list scrolls to 4. A letter with no bank does nothing.
                if(bankList!=null){
                    for(int i=0;i<bankList.size();i++){
                        if(bankList.get(i).getIndex().equals(index)){
                            ((LinearLayoutManager)bankListView.getLayoutManager()).scrollToPositionWithOffset(i,0);
                            return;
                        }
                    }
                }
            }
        });

        //搜索框
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计: 银行搜索
                UACountUtil.trackEvent("1020222310100","","搜索银行");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed, so input made only of spaces counts as empty. An empty
                // query hides both the search list and the empty-state layout.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    if(bankList!=null){
                        for(BankBean bank:bankList){
                            // The match is a case-sensitive substring test on the full bank name,
                            // using the trimmed query.
                            if(bank.getName().contains(s.toString().trim())){
                                searchResults.add(bank);
                            }
                        }
                        searchAdapter.setData(searchResults);
                    }
                    // searchResults is never null, so only the size decides. If the banks have not
                    // loaded yet, the cleared list is empty and the empty-state layout shows.
                    if(searchResults!=null&&searchResults.size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else{
                        emptyLayout.setVisibility(View.GONE);
                    }
                }else{
                    searchRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听RecyclerView的滑动事件，获取当前手机最上方的index，同步右侧索引栏
        bankListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when no item is visible, and the guard
                // skips that case. Otherwise the position indexes bankList directly, because
                // bankAdapter displays that same list.
                int topPosition = ((LinearLayoutManager)bankListView.getLayoutManager()).findFirstVisibleItemPosition();
                if(topPosition>=0){
                    String index = bankList.get(topPosition).getIndex();
                    mWaveSideBar.setSelectposition(index);
                }
            }
        });

        //银行列表点击事件
        bankAdapter.setItemCallback(new RecyclerItemCallback<BankBean, SelectBankAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, BankBean model, int tag, SelectBankAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //统计: 点击银行,记录点击具体哪个银行
                UACountUtil.trackEvent("1020222310160+"+model.getId(), "","点击银行（记录具体哪个银行）");
                Intent intent = new Intent(SelectBankActivity.this, MoxieWYLoginActivity.class);
                intent.putExtra("bankName",model.getName());
                intent.putExtra("bankId",model.getId());
                intent.putExtra("abbr",model.getAbbr());
                // Both click handlers pass the same three extras with the same requestCode; only
                // the tracking event id differs.
                startActivityForResult(intent,requestCode);
            }
        });

        //搜索结果点击事件
        searchAdapter.setItemCallback(new RecyclerItemCallback<BankBean, SelectBankAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, BankBean model, int tag, SelectBankAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //统计: 点击银行,记录点击具体哪个银行
                UACountUtil.trackEvent("1020222310110+"+model.getId(),"","点击银行（记录具体哪个银行）");
                Intent intent = new Intent(SelectBankActivity.this, MoxieWYLoginActivity.class);
                intent.putExtra("bankName",model.getName());
                intent.putExtra("bankId",model.getId());
                intent.putExtra("abbr",model.getAbbr());
                startActivityForResult(intent,requestCode);
            }
        });
    }

    /**
     * 从接口加载银行数据
     */
    private void loadBanks() {
        OkHttpClientUtils.getWithCallback(this, "https://api.banks.example/mdurian/bill/bank/queryList.json", new HashMap(), true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // An empty response leaves bankList and the side bar as they were.
                if(!TextUtils.isEmpty(response)){
                    bankList = JSONObject.parseArray(response, BankBean.class);
                    for(BankBean bank:bankList){
                        // The index is the first letter of the pinyin of the name's first
                        // character. For example, "工商银行" gives "GONG", which gives "G". It must be
                        // set before sorting and before indexList is built, because both steps
                        // read it.
                        bank.setIndex(Pinyin.toPinyin(bank.getName().charAt(0)).toUpperCase().charAt(0)+"");
                    }
                    indexList = new ArrayList<>();
                    // The sort runs before the letters are collected, so indexList follows the
                    // displayed order. The positions the side bar scrolls to then match the list.
                    Collections.sort(bankList);
                    for(BankBean bank:bankList){
                        // The contains check removes duplicates. For example, banks indexed G, G,
                        // J, Z give the list [G, J, Z].
                        if(!indexList.contains(bank.getIndex())){
                            indexList.add(bank.getIndex());
                        }
                    }
                    // The side bar and the adapter are updated from the same sorted list, so the
                    // letters and rows stay in step.
                    mWaveSideBar.setIndexItems(indexList.toArray(new String[indexList.size()]));
                    bankAdapter.setData(bankList);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled login returns to this picker
        // instead of closing it.
        if(resultCode==RESULT_OK&&requestCode==this.requestCode){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id that the injector looks up, or injection fails.
        return R.layout.activity_selectbank;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void readIntentExtras() {

    }
}
