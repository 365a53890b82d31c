/*
 * Shows the user's deleted bills in a paged, pull-to-refresh list and lets each one be restored
 * after a confirm dialog. initViews8 wires the toolbar and starts the first page load. It also
 * sets up the list, its refresh and load-more listener, and the item click that opens the dialog.
 * loadBills fetches pages of ten, with pageIndex as the shared cursor: it advances when the
 * request is sent and rolls back on failure, while each response replaces or extends the adapter's
 * items and toggles the empty view. restoreBill posts the bill id and, on success, removes the
 * bill locally, broadcasts a refresh event and marks the result OK.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.bean.DeletedBank;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.DeletedBankAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeletedBillActivity extends BaseFragmentActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView text_title;
    @InjectView(R.id.deletebanklist)
    XRecyclerView deletebanklist;
    @InjectView(R.id.line_empty)
    LinearLayout emptyView;

    /**
     * Index of the next page to request: it starts at 0, loadBills increments it as each request
     * is sent, and a refresh resets it to 0.
     */
    private int pageIndex = 0;

    DeletedBankAdapter adapter;



    @Override
    public void initViews8() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Requests page 0; its callback reads adapter, which is assigned a few lines below.
        loadBills();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deletebanklist.setLayoutManager(linearLayoutManager);
        adapter = new DeletedBankAdapter(this);
        deletebanklist.setAdapter(adapter);
        deletebanklist.setItemAnimator(new DefaultItemAnimator());
        deletebanklist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 0 and re-enables load-more, which the last-page
                // check in loadBills may have turned off.
                pageIndex = 0;
                loadBills();
                deletebanklist.setLoadingMoreEnabled(true);

            }

            @Override
            public void onLoadMore() {
                loadBills();

            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<DeletedBank, DeletedBankAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, final DeletedBank model, int action, DeletedBankAdapter.ViewHolder holder) {
                super.onItemClick(position, model, action, holder);
                UACountUtil.trackEventInContext("1020221414000","","点击已删除项目",DeletedBillActivity.this);
                // Confirming restores the tapped bill and logs an event; cancelling only logs an
                // event.
                AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(DeletedBillActivity.this,"",
                        "确认还原账单「"+model.getBillName()+"」","取消","确认还原", new AlertDialogDoubleInterface() {
                            @Override
                            public void onPositive(Object obj) {
                                restoreBill(model);
                                UACountUtil.trackEventInContext("1020221415000","","确认还原",DeletedBillActivity.this);
                            }

                            @Override
                            public void onNegative(Object obj) {
                                UACountUtil.trackEventInContext("1020221416000"
                                        ,"","取消",DeletedBillActivity.this);
                            }
                        });
            }
        });
        UACountUtil.trackEventInContext("1020221413000","","进入「已删除账单」",this);



    }

    @Override
    public void initToolbar() {
        // Clears the built-in title so only text_title shows the screen name.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_glo_back_black);
        text_title.setText("已删除账单");

    }

    @Override
    public void onRelease() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deleted_bill;
    }

    @Override
    public void initData() {

    }

    public void loadBills() {
        HashMap<String, String> param = new HashMap<>();
        // Kept so onError can roll pageIndex back to the page that failed.
        final int requestedPage = pageIndex;
        // Sends the current index and then increments it, so after page 0 is requested pageIndex
        // is already 1 when the response arrives.
        param.put("pageIndex", "" + pageIndex ++);
        param.put("pageSize", "10");
        OkHttpClientUtils.getWithCallback(this, "https://api.service.example/mapi/cspuser/bill/queryDeletedList.json", param, true, new DataResponseIsHaveInterface() {

            @Override
            public void onResponse(String data) throws JSONException {
                deletebanklist.refreshComplete();
                deletebanklist.loadMoreComplete();
                JSONObject json = new JSONObject(data);
                int totalPage = json.getInt("totalPage");
                List<DeletedBank> list = JSONArray.parseArray(json.getString("resultObj"),DeletedBank.class);
                // 第一页替换列表，其余页追加
                if (pageIndex == 1) {
                    // pageIndex was advanced when the request went out, so a value of 1 identifies
                    // the response to page 0.
                    adapter.replaceItems(list);
                }else {
                    adapter.addItems(list);
                }
                // The empty placeholder shows whenever the adapter holds no items after this page
                // is merged.
                if (adapter.getItems().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }

                // pageIndex already points past the page just received, so equality marks the last
                // page: with totalPage 3, the response to page 2 leaves pageIndex at 3 and
                // disables load-more.
                if (pageIndex == totalPage) {
                    deletebanklist.setLoadingMoreEnabled(false);
                }

            }

            @Override
            public void onNoData() {
                // An empty result is handled like a failure, so the indicators stop and the page
                // index rolls back.
                onError(null);
            }

            @Override
            public void onError(String data) {
                // Stops both the refresh and load-more indicators so the list accepts gestures
                // again.
                deletebanklist.refreshComplete();
                deletebanklist.loadMoreComplete();
                // The failed page is requested again on the next load.
                pageIndex = requestedPage;
            }
        });
    }

    public void restoreBill(final DeletedBank bill) {
        HashMap<String, String> params = new HashMap<>();
        // billIds carries the single id of the tapped bill as a string.
        params.put("billIds", bill.getId()+"");
        OkHttpClientUtils.postWithCallback(this, "https://api.service.example/mapi/cspuser/bill/rollBack.json", params, true, new DataResponseIsHaveInterface() {

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                if (json.getBoolean("success")) {
                    // Acts only if the bill is still listed; the removal is local, and no page is
                    // reloaded.
                    if (adapter.getItems().contains(bill)) {
                        adapter.getItems().remove(bill);
                        adapter.notifyDataSetChanged();
                        // Tells other screens through the event bus to refresh their bills.
                        EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                        if (adapter.getItems().isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.GONE);
                        }
                        // RESULT_OK tells the launching activity that a bill was restored.
                        setResult(RESULT_OK);

                    }
                }
            }

            @Override
            public void onError(String data) {

            }
        });

    }
}
