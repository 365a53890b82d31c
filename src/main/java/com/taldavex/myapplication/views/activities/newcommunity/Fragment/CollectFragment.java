/*
 * Lists the current account's entries from the collect service in a pull-to-refresh list, and
 * removes one when a broadcast asks for it. onActivityCreated wires the list listener, registers
 * the receiver and loads page 0. Later pulls call loadPage, whose reply fills the shared messages
 * list that the adapter shows and then stops both spinners. A broadcast with bbsId and position
 * stores the position and calls cancelCollect, which asks the service to drop the entry and, on
 * success, takes it out of messages. The receiver registered in onActivityCreated is unregistered
 * in onDestroy, so the two stay paired.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.MyMessageOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskMainAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectFragment extends Fragment {
    @InjectView(R.id.lv_message)
    XListView xListView;
    @InjectView(R.id.rl_no_result)
    RelativeLayout rl_no_result;
    private View rootView;
    private AskMainAdapter adapter;
    private ZXApplication app;
    private Context context;
    /**
     * Row index from the last broadcast. cancelCollect reads messages at this index, so it must
     * fall inside the rows loaded so far.
     */
    private int position = 0;
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The position extra arrives as text and is parsed before cancelCollect runs, so a
            // missing or non-numeric value throws here.
            if (intent.getAction().equals("android.myVote.deleteCollect.action")) {
                String bbsId = intent.getStringExtra("bbsId");
                position = Integer.parseInt(intent.getStringExtra("position"));
                cancelCollect(bbsId);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls reuse the same view, so the bound
        // fields keep pointing at it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collect, null);
            ButterKnife.inject(this, rootView);
        }
        context = getActivity();
        // A reused view may still sit in the container from the last call, and a view can have
        // only one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = (ZXApplication) getActivity().getApplication();
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listViewListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.myVote.deleteCollect.action");
        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(deleteReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(deleteReceiver, intentFilter);
        }

        adapter = new AskMainAdapter(getContext(), 2, app, null);
        xListView.setAdapter(adapter);
        loadPage(0);
    }

    /**
     * Runs after every reply and whenever paging runs out, stopping the header and footer spinners
     * and stamping the refresh label with the current time.
     */
    private void finishLoading() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * Refresh resets pageNo to 0; load-more advances it first and loads only while it stays below
     * totalPages. With totalPages 3, two pulls load pages 1 and 2, and the third makes pageNo 3,
     * so it toasts that no data is left and just stops the spinners.
     */
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            pageNo = 0;
            loadPage(0);
        }

        @Override
        public void onLoadMore() {
            pageNo++;
            if (pageNo < totalPages)
                loadPage(pageNo);
            else {
                ToastUtil.show2(getActivity(), "已经没有更多数据了");
                finishLoading();
            }
        }
    };

    private int pageNo = 0;
    /**
     * Starts at 1, so until a reply sets it, load-more stops after page 0.
     */
    private int totalPages = 1;

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }

    /**
     * Page 0 replaces this reference with the server's list, and later pages append to it.
     */
    private List<BbsMsgBean> messages = new ArrayList<>();

    /**
     * A null parse shows the empty view. A successful reply with rows shows the list, replaces or
     * extends messages by pageIndex and updates totalPages. A successful empty page 0 clears
     * messages and shows the empty view, while an empty later page changes nothing. Any other
     * reply toasts the server message.
     */
    public void loadPage(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("userId", Utility.getAccount(context).getUserId());
        HttpUtil.getBase(getActivity(), "https://api.service.example/bsbbs-mobile/collect/myBbs.json", params, false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object respData) {
                        MyMessageOutput output = GsonUtil.fromJson(respData.toString(), MyMessageOutput.class);
                        if (output == null || output.getResult().getSuccess().equals("true")) {
                            if (output != null) {
                                if (output.getPageBean().getResultObj() != null && output.getPageBean().getResultObj().size() > 0) {
                                    rl_no_result.setVisibility(View.GONE);
                                    xListView.setVisibility(View.VISIBLE);
                                    if (pageIndex == 0) {
                                        messages = output.getPageBean().getResultObj();
                                    } else {
                                        messages.addAll(output.getPageBean().getResultObj());
                                    }
                                    totalPages = Integer.parseInt(output.getPageBean().getTotalPage());

                                    adapter.setItems(messages);
                                } else if (pageIndex == 0) {
                                    messages = new ArrayList<>();
                                    adapter.setItems(messages);
                                    xListView.setVisibility(View.GONE);
                                    rl_no_result.setVisibility(View.VISIBLE);
                                }
                            } else {
                                xListView.setVisibility(View.GONE);
                                rl_no_result.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.show2(getActivity(), output.getResult().getMessage());
                        }
                        finishLoading();
                    }
                });

    }

    public void cancelCollect(final String bbsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("bbsId", bbsId);
        // The row object is captured before the request, so the reply removes that object, found
        // with indexOf, rather than whatever sits at position by then.
        final BbsMsgBean collected = messages.get(position);
        HttpUtil.getBase(getActivity(), "https://api.service.example/bsbbs-mobile/collect/cancel.json", params, false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object respData) {
                        try {
                            JSONObject jsobj = new JSONObject(respData.toString());
                            // The result field is read as text and parsed as its own object. Its
                            // message is toasted whatever the outcome, and only success equal to
                            // true changes the list.
                            JSONObject jsobj2 = new JSONObject(jsobj.getString("result"));
                            ToastUtil.show2(getActivity(), jsobj2.getString("message"));
                            if (jsobj2.getString("success").equals("true")) {
                                int removedAt = messages.indexOf(collected);
                                messages.remove(collected);
                                adapter.notifyDataSetChanged();
                                // Selects the row above the removed one, or the top. Removing
                                // index 3 selects 2, while index 0 or a not-found -1 selects 0.
                                if (removedAt <= 0) {
                                    xListView.setSelection(0);
                                } else {
                                    xListView.setSelection(removedAt - 1);
                                }
                                if (messages.size() <= 0) {
                                    xListView.setVisibility(View.GONE);
                                    rl_no_result.setVisibility(View.VISIBLE);
                                } else {
                                    xListView.setVisibility(View.VISIBLE);
                                    rl_no_result.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not such JSON is only logged, and the list stays as
                            // it was.
                            e.printStackTrace();
                        }
                    }
                });

    }
}
