package com.taldavex.myapplication.views.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.Notice;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.adapter.NewMyNewsAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

//系统类
public class SystemNewsFragment extends BaseFragment {

    @InjectView(R.id.lv_info)
    XRecyclerView mXRecyclerView;
    /**
     * Pages here start at 1, unlike the order list. Load-more increments before the request is
     * sent.
     */
    private int pageIndex = 1;
    /**
     * This is filled from the response and compared with pageIndex to detect the last page. 0
     * means paging is not done.
     */
    private int pageSize=0;

    private List<Notice> notices = new ArrayList<>();
    private NewMyNewsAdapter newsAdapter;
    private int totalCount;

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_systemnews;
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        newsAdapter = new NewMyNewsAdapter(getActivity());
        mXRecyclerView.setAdapter(newsAdapter);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 and re-enables load-more, which the last page
                // disables.
                pageIndex = 1;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadSystemMessages();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadSystemMessages();
            }
        });

        loadSystemMessages();
    }

    /**
     * 获取系统消息内容
     */
    private void loadSystemMessages() {
        HashMap pm = new HashMap();
        pm.put("pageIndex", "" + pageIndex);
        pm.put("pageSize", "15");
        OkHttpClientUtils.getWithSuccessCallback(getActivity(), "https://api.lendhub.example/mdurian/message/v2/getSystemMsg.json", pm, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                    NoticeOutPut noticeOutPut = GsonUtil.fromJson(response, NoticeOutPut.class);
                    mXRecyclerView.refreshComplete();
                    mXRecyclerView.loadMoreComplete();
                    // A failed or empty page leaves the list, badge and stored count unchanged.
                    // Only a server message is toasted.
                    if (noticeOutPut.isSuccess() && noticeOutPut.getData().getResultObj().size() > 0) {
                        totalCount = noticeOutPut.getData().getTotalCount();
                        // Unread = total minus the total stored last time, e.g. 13 now and 10
                        // stored gives 3. The total is then saved, so the next response counts
                        // only newer messages.
                        int redCount = totalCount - (Integer) Utility.getPreferenceValue(getActivity(), "newsnum", 0);
                        ((NewsCenterActivity) getActivity()).setSystemCount(redCount);
                        Utility.savePreferenceValue(getActivity(), "newsnum", totalCount);
                        pageSize=noticeOutPut.getData().getPageSize();
                        // The footer is reset on every page and set again only on the last page.
                        newsAdapter.setFooterLayout(0);
                        if (pageIndex == 1) {
                            notices.clear();
                            newsAdapter.setFooterLayout(0);
                        }
                        for (Notice item : noticeOutPut.getData().getResultObj()) {
                            //对第一条记录特殊处理
                            if (notices.size() == 0) {
                                item.setShowTime(true);
                            } else {
                                Notice lastItem = notices.get(notices.size() - 1);
                                if (item.getPublishTimeString().equals(lastItem.getPublishTimeString())) {
                                    item.setShowTime(false);
                                } else {
                                    item.setShowTime(true);
                                }
                            }
                            notices.add(item);
                        }
                        newsAdapter.setData(notices);
                        // pageSize 0 clears the footer; reaching page pageSize shows the
                        // end-of-list footer. Either way, load-more is turned off.
                        if(pageSize==0||pageIndex==pageSize){
                            if(pageSize==0){
                                newsAdapter.setFooterLayout(0);
                            }
                            if(pageSize!=0){
                                newsAdapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                            }
                            mXRecyclerView.setLoadingMoreEnabled(false);
                        }
                    } else {
                        if (!TextUtils.isEmpty(noticeOutPut.getMessage())) {
                            ToastUtil.show2(getActivity(), noticeOutPut.getMessage());
                        }
                    }

            }

            @Override
            public void onError(String msg) {

            }
        });


    }

    @Override
    public void onFragmentDestroy() {
    }
}
