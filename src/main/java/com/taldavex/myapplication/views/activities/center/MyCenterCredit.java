/*
 * Lists the signed-in user's credit report entries in a swipe-to-delete list and reloads them from
 * the server on every onResume. reportUsers mirrors the adapter's rows and is indexed by list
 * position for both deleting and opening, so it is replaced together with the adapter data.
 * Deleting calls the server and, on success, removes the local row and sets the application's
 * reset-report flag. Tapping a row fetches that entry's report list and opens the history screen.
 * The other controls open the login screen and the no-login account cancellation screen.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ZxReportList;
import com.taldavex.myapplication.models.bean.ZxUserInfotList;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.ZxReportListOutPut;
import com.taldavex.myapplication.models.bean.output.ZxUserInfotListOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.cancelaccount.NoLoginCancelAccountFirstActivity;
import com.taldavex.myapplication.views.activities.center.adapter.MyCenterCreditAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenu;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuCreator;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuItem;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的征信页面
 */
public class MyCenterCredit extends BaseActivity {

    private ZXApplication app;
    private Context context;
    private TextView backButton;
    private TextView titleView;
    private MyCenterCreditAdapter adapter;
    private SwipeMenuListView listView;
    private LinearLayout addButton;
    private TextView cancelAccountButton;
    private TextView emptyView;

    /**
     * Set once in initViews, so every request from this screen signs and sends the same stamp,
     * even after resuming.
     */
    private String timestamp;
    private String userId;

    /**
     * Replaced by the server list in loadCreditReports and shrunk by deleteReport; positions from
     * the list index into it.
     */
    private List<ZxUserInfotList> reportUsers = new ArrayList<>();
    private List<ZxReportList> reports = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_center_credit;
    }

    @Override
    protected void initViews() {
        // deleteReport later uses this application object to set the reset-report flag.
        app = (ZXApplication) getApplicationContext();
        context = this;
        timestamp = String.valueOf((new Timestamp(System.currentTimeMillis())).getTime());
        // userId comes from the stored account and goes into the signed requests below.
        userId = Utility.getAccount(context).getUserId();
        findViews();
        // initSwipeMenu creates the adapter that loadCreditReports and deleteReport use, so it
        // must run before either of them.
        initSwipeMenu();
        bindListeners();
    }

    private void loadCreditReports(){
        final HashMap<String,Object> parameters = new HashMap<>();
        // The sign is getMD5.hash of userId, timestamp and a fixed key concatenated, then
        // upper-cased; for example, userId 7 and stamp S hash the string "7S" followed by the key.
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(userId)
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("user_id", userId);
        HttpUtil.getBaseLong(context, "https://api.example/V4/getCreditReportUserList.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {
                        ZxUserInfotListOutPut output = GsonUtil.fromJson(object.toString(), ZxUserInfotListOutPut.class);
                        if (output.getCode() == 0) {
                            // An empty list hides the list and shows emptyView, and a non-empty
                            // one does the reverse, so exactly one of the two is visible after a
                            // successful load.
                            if(output.getUserInfotList().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                            adapter.setCredits(output.getUserInfotList());
                            // reportUsers takes the server list so that its indices match the rows
                            // just handed to the adapter.
                            reportUsers = output.getUserInfotList();
                        }else{
                            ToastUtil.show2(context, output.getMsg());
                        }

                    }
                });
    }

    private void deleteReport(final int position){
        final HashMap<String, Object> parameters = new HashMap<>();
        // The row's autoId identifies the entry to delete and is the value that is both signed and
        // sent.
        final int autoID = reportUsers.get(position).getAutoId();
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(autoID)
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("autoid", autoID);
        HttpUtil.getBaseLong(context, "https://api.example/V4/delCreditReportUser.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {

                        BaseTowOutput output = GsonUtil.fromJson(object.toString(), BaseTowOutput.class);
                        if(output.getCode() == 0){
                            // On success the same position is removed locally and the adapter is
                            // refreshed without a server reload; the application's reset-report
                            // flag is then set to true.
                            reportUsers.remove(position);
                            adapter.setCredits(reportUsers);
                            app.setIsResetReport(true);
                        }
                        // The server message is toasted on both success and failure.
                        ToastUtil.show2(context, output.getMsg());
                    }
                });
    }

    private void openReportList(int position) {

        final HashMap<String, Object> parameters = new HashMap<>();
        int autoID = reportUsers.get(position).getAutoId();
        // The sign order is userId, autoId, timestamp, key, unlike deleteReport, which omits
        // userId.
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(userId)
                .append(autoID)
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("autoid", autoID);
        parameters.put("user_id", userId);
        HttpUtil.getBaseLong(context, "https://api.example/V4/getReportList.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {
                        ZxReportListOutPut output = GsonUtil.fromJson(object.toString(), ZxReportListOutPut.class);
                        if (output.getCode() == 0) {
                            // On success the report list is kept and the history screen starts
                            // with the reply's autoid in the allOrOne extra; the message is
                            // toasted either way.
                            reports = output.getReportList();
                            Intent intent = new Intent(context, MyReportHistoryActivity.class);
                            intent.putExtra("allOrOne",output.getAutoid());
                            startActivity(intent);
                        }
                        ToastUtil.show2(context, output.getMsg());
                    }
                });
    }

    private void initSwipeMenu() {

        titleView.setText("我的征信");

        adapter = new MyCenterCreditAdapter(context);
        listView.setAdapter(adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The creator adds one item to each row menu, so the only menu index is 0, which
                // the menu click listener maps to deletion.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                // 80 dp converted to pixels for the current screen density by dpToPx; at density
                // 2.0, for example, the item is 160 px wide.
                deleteItem.setWidth(dpToPx(80));
                deleteItem.setIcon(R.drawable.ljt);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                // 0xFFFFFFFF is opaque white in ARGB.
                deleteItem.setTitleColor(0xFFFFFFFF);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
    }

    private void bindListeners() {

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is recorded in two event counters under the same event name before
                // the login screen opens.
                UACountUtil.countEvent("XYGJ-center-myzhengxin-tianjia", context);
                MobclickAgent.onEvent(context, "XYGJ-center-myzhengxin-tianjia");
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });

        cancelAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("XYGJ-center-myzhengxin-zhuxiao", context);
                MobclickAgent.onEvent(context, "XYGJ-center-myzhengxin-zhuxiao");
                Intent intent = new Intent();
                intent.setClass(context, NoLoginCancelAccountFirstActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Only index 0 exists, the delete item added in initSwipeMenu; any other index
                // falls through with no action.
                switch (index){
                    case 0 :
                        UACountUtil.countEvent("XYGJ-center-myzhengxin-shanchu", context);
                        MobclickAgent.onEvent(context, "XYGJ-center-myzhengxin-shanchu");
                        deleteReport(position);
                        break;
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UACountUtil.countEvent("XYGJ-center-zhengxingl-chakanbaogao", context);
                MobclickAgent.onEvent(context, "XYGJ-center-zhengxingl-chakanbaogao");
                openReportList(position - 1); // position 0 is the list header
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViews() {

        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        cancelAccountButton = (TextView) findViewById(R.id.tv_no_login_cancel_user);
        listView = (SwipeMenuListView) findViewById(R.id.lv_my_center_credit);
        addButton = (LinearLayout) findViewById(R.id.ll_add_dialog);
        emptyView = (TextView) findViewById(R.id.tv_no_login_zx);
    }


    private int dpToPx(int dp) {
        // applyDimension multiplies dp by the display density and the cast truncates toward zero;
        // for example, 80 dp at density 1.5 gives 120 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here refreshes the list whenever the screen returns to the foreground, for
        // example after the login screen opened from the add button closes.
        loadCreditReports();
    }
}
