/*
 * Shows a paged, pull-to-refresh list of posts of one content type and opens a detail screen for a
 * tapped post. initViews wires the list and adapter, then requests page 0. Each successful
 * response appends its posts to bbsMsgList, records the server's page count and hands the whole
 * list to the adapter. Pull-down resets to page 0 and empties the list before reloading, while
 * pull-up asks for the next page until pageIndex reaches totalPages. Every response, whether it
 * succeeds or not, ends by stopping both list indicators.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.ContentTypeOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.community.newGuanJieActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.GuanJieAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuanJieActivity extends BaseFActivity {

    @InjectView(R.id.back)
    TextView tvBack;
    @InjectView(R.id.center)
    TextView tvCenter;
    @InjectView(R.id.lv_guanjie)
    XListView lvGuanjie;

    private GuanJieAdapter adapter;
    /**
     * Zero-based page sent as pageIndex in the next request; onRefresh resets it and onLoadMore
     * raises it.
     */
    private int pageIndex = 0;
    /**
     * Filled from each successful response and stays 0 until the first one, so a pull-up before
     * then stops at once (pageIndex 1 is not below 0).
     */
    private int totalPages; // 总页数
    /**
     * Every post loaded so far, in page order. Item taps index into it, so it must match the rows
     * the adapter was given.
     */
    private List<BbsMsgBean> bbsMsgList = new ArrayList<BbsMsgBean>();

    @Override
    protected void initViews() {
        lvGuanjie.setPullLoadEnable(true);
        lvGuanjie.setPullRefreshEnable(true);
        adapter = new GuanJieAdapter(context);
        lvGuanjie.setAdapter(adapter);
        tvCenter.setText("管姐");
        setListeners();  //设置监听
        loadContentList(); //加载数据
    }

    private void setListeners(){
        lvGuanjie.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Emptying the list first means the page-0 response replaces the old rows instead
                // of being appended after them.
                bbsMsgList.clear();
                loadContentList();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                // Example: with totalPages 3, two pulls request pages 1 and 2. The third pull
                // makes pageIndex 3 and only shows the toast.
                if (pageIndex < totalPages) {
                    loadContentList();
                } else {
                    ToastUtil.show2(context, "没有更多数据了!");
                    lvGuanjie.stopLoadMore();
                }
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvGuanjie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView counts its header rows in position, so with one header the first post
                // arrives as position 1 and maps to index 0.
                int newPosition = position - lvGuanjie.getHeaderViewsCount(); // 获取正确的index
                BbsMsgBean msg = bbsMsgList.get(newPosition);
                Intent intent = new Intent(context, newGuanJieActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", msg.getLinkUrl());
                bundle.putString("title", msg.getTitle());
                // The picture URL is passed only when the post has at least one picture, and only
                // the first picture is used.
                if (msg.getPictureList() != null && msg.getPictureList().size() != 0) {
                    bundle.putString("imgurl", msg.getPictureList().get(0));
                }
                bundle.putInt("bbsId", msg.getId());
                bundle.putInt("isMsgGet", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadContentList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageIndex", pageIndex);
        // Ten posts per page, sent as a string; typeId selects the content type listed here.
        paramMap.put("pageSize", "10");
        paramMap.put("typeId", 7);
        HttpUtil.getBase(context, "https://api.example/bsbbs-mobile/invitation/contentType.json", paramMap, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                ContentTypeOutput data = GsonUtil.fromJson(obj.toString(), ContentTypeOutput.class);
                // success is compared as the string "true"; any other value, including null, shows
                // the server's message instead of adding rows.
                if ("true".equals(data.getResult().getSuccess())) {
                    totalPages = data.getBbsMsgList().getTotalPage();
                    bbsMsgList.addAll(data.getBbsMsgList().getResultObj());
                    adapter.setData(bbsMsgList);
                } else {
                    ToastUtil.show2(context, data.getResult().getMessage());
                }
                // This also runs on failure, so whichever indicator started the request is
                // stopped.
                stopRefreshing();
            }
        });
    }

    /**
     * Stops both indicators because a request may come from either a pull-down or a pull-up, then
     * stamps the header with the current time.
     */
    private void stopRefreshing() {
        lvGuanjie.stopRefresh();
        lvGuanjie.stopLoadMore();
        lvGuanjie.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_guanjie_activity;
    }
}
