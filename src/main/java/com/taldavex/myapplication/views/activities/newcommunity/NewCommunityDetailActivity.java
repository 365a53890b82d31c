/*
 * Shows one community post with its replies and lets the user like, collect, share and answer it.
 * initViews inflates a header into the XListView, registers a receiver for reply-target broadcasts
 * from list rows, and calls loadDetail; the response fills the header through bindDetail, which
 * then calls loadReplies for paged replies. Reply-target state (isReplying, isSubReply, reply ids,
 * positions) is set by the receiver or header taps, read by toSave when sending, and cleared by
 * resetReplyState. Picked images collect in imagePaths and are uploaded for file ids in
 * uploadedPaths before the reply goes out.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.CommunityFileUpdateInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailCommunityOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailReplyOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.ReplyOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.chat.uploadimage.DirectoryActivity;
import com.taldavex.myapplication.views.activities.community.Adapter.AskPhotoAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.CommunityOtherTopicAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.DetailAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.DetailVoteAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.ImagesAdapter;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.view.BottomViewDialog;
import com.taldavex.myapplication.views.view.IMMListener.SoftKeyboardStateHelper;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCommunityDetailActivity extends BaseFActivity {
    /**
     * Created in initViews and passed to ImagesAdapter with its window position;
     * bottomClickListener dismisses it before acting on the chosen option.
     */
    BottomViewDialog bottomDialog;
    @InjectView(R.id.et_edit)
    EditText et_edit;
    @InjectView(R.id.rl_ask_title)
    RelativeLayout rl_ask_title;
    @InjectView(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @InjectView(R.id.text_picnum)
    TextView picNum;
    private DetailAdapter detailAdapter;
    @InjectView(R.id.lv_detail)
    XListView xlv_detail;
    @InjectView(R.id.img_collection)
    ImageView img_collection;
    @InjectView(R.id.ll_whole_layout)
    LinearLayout ll_whole_layout;
    /**
     * Mirrors the server's collect flag: bindBbsMsg sets it from getCollect, and it flips only
     * after a successful add or cancel response, so the collect button picks cancelCollect or
     * addCollect from it.
     */
    private boolean collected = false;
    private String bbsId;//帖子Id
    /**
     * Row offset of the replied-to item inside the adapter; after a successful second-level reply
     * the list scrolls to the header count plus this value.
     */
    private int listViewPosition;//新回复的位置（ListView）
    /**
     * Zero-based; a refresh sets it to 0, which makes loadReplies replace the list, and load-more
     * increments it before comparing with totalPages.
     */
    int pageIndex = 0;//评论页数索引
    private ImagesAdapter imagesAdapter;
    /**
     * Local paths of images picked for the next reply, filled in onActivityResult and handed to
     * ImagesAdapter; the album picker is told a maximum of 9, matching the remaining-count label.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//图片地址集合（评论用）
    private boolean pictureVisible = false;//图片层是否可见
    /**
     * hasRead and replyNoticeId come from the launching intent and are sent with loadDetail only
     * when replyNoticeId is not empty.
     */
    private int hasRead;//是否已读
    private String replyNoticeId;//消息中心对应消息Id
    private boolean liked = false;//是否喜欢
    /**
     * Server file ids returned by the image upload; toSave joins them with commas into the picture
     * parameter.
     */
    private List<String> uploadedPaths = new ArrayList<>();//上传完成后的图片Id集合（评论时用）
    private String replyContent;//回复内容
    private View headView;//帖子详情头布局
    private LinearLayout likeLayout, replyLayout, shareLayout, headLayout, userInfoLayout;//点赞、评论、分享图标布局，头布局，用户信息布局
    private PolygonImageView userHead, userHeadImage;//用户头像
    private TextView titleView, descriptionView, nameView, timeView, likeCountView, chatCountView,
            topNameView, topTimeView, voteTitleView;//标题，描述，昵称，时间，点赞数，评论数
    private ImageView likeImage;//点赞图片
    /**
     * Both counts are kept as strings from the server and parsed with Integer.parseInt when a
     * reply or like changes them, so a non-numeric value throws NumberFormatException there.
     */
    private String replyCount, praiseCount;//评论数、点赞（喜欢）数
    private NoScrollListView relatedListView;//相关列表
    private NoScrollGridView imagesGrid;//图片宫格
    private LinearLayout voteLayout;
    private RecyclerView voteRecyclerView;
    private int displayWidth;
    private SliderLayout sliderLayout;
    private DetailVoteAdapter voteAdapter;
    private CommunityOtherTopicAdapter otherTopicAdapter;
    private AskPhotoAdapter photoAdapter;//帖子图片
    private ZXApplication app;
    /**
     * currentReplyUserId is the user the reply box currently targets; whenever a different user
     * becomes the target, clearImagesOnReply is set so pending images are dropped the next time
     * the picker opens.
     */
    private String replyTwoId, replyId, replyUserId, replyName, photoPath,currentReplyUserId;
    private String shareUrl, shareImage, shareDescription, shareTitle,authorId;//分享参数
    private WebView webView;//帖子详情（富文本）
    /**
     * Index into replies of the first-level reply that a new second-level reply is attached to in
     * toSave.
     */
    private int replyPosition;//回复的位置(回复层)
    private int itemLocalY;
    /**
     * With isReplying true, isSubReply true means the target is a first-level reply, so only
     * replyId is sent; false means a second-level reply, so replyTwoId is sent as well.
     */
    private boolean isSubReply = false;
    private boolean isReplying = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    et_edit.setHint("回复  " + replyName);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the keyboard's current state rather than forcing it
                    // open; requestFocus then puts the cursor in the reply box.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    et_edit.requestFocus();
                    break;
            }
        }
    };
    /**
     * Taken from the last reply page response and shared by onLoadMore and the end-of-list check
     * in loadReplies.
     */
    private int totalPages;

    @Override
    protected void onDestroy() {
        // Paired with the registration in initViews; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(replyReceiver);
        super.onDestroy();
    }

    /**
     * Set when the reply target changes to another user, and consumed (images cleared, flag reset)
     * when the picker is opened with camera permission granted.
     */
    private boolean clearImagesOnReply=false;
    /**
     * Each of the three target actions stores who is being answered, sets clearImagesOnReply by
     * comparing with the previous target, and posts message 3 to update the hint and raise the
     * keyboard.
     */
    private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = new Message();
            switch (intent.getAction()) {
                case "android.new.community.reply":
                    isReplying = true;
                    isSubReply = true;
                    Bundle bundle = intent.getExtras();
                    // The position extras arrive as strings and go through Integer.parseInt, so a
                    // missing or non-numeric value throws here.
                    itemLocalY = bundle.getInt("itemLocalY");
                    replyName = bundle.getString("name");
                    replyId = bundle.getString("replyId");
                    replyUserId = bundle.getString("replyUserId");
                    // When the target is the post author, the fixed original-poster label replaces
                    // the nickname in the hint.
                    if(TextUtils.equals(replyUserId,authorId)){
                        replyName="楼主";
                    }
                    // Example: previous target A, new target B sets the flag and makes B current;
                    // tapping B again leaves the flag false so picked images survive.
                    if (!TextUtils.equals(currentReplyUserId, replyUserId)) {
                        clearImagesOnReply=true;
                        currentReplyUserId =replyUserId;
                    }else{
                        clearImagesOnReply=false;
                    }
                    replyPosition = Integer.parseInt(bundle.getString("position"));
                    listViewPosition = Integer.parseInt(bundle.getString("listview_position"));
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
                // Same as the first-level case, but isSubReply is false and replyTwoId is stored
                // so toSave sends all three ids.
                case "android.new.community.replyTwo":
                    isReplying = true;
                    isSubReply = false;
                    Bundle bundle1 = intent.getExtras();
                    replyName = bundle1.getString("name");
                    replyUserId = bundle1.getString("replyUserId");
                    if(TextUtils.equals(replyUserId,authorId)){
                        replyName="楼主";
                    }
                    if (!TextUtils.equals(currentReplyUserId, replyUserId)) {
                        clearImagesOnReply=true;
                        currentReplyUserId =replyUserId;
                    }else{
                        clearImagesOnReply=false;
                    }
                    replyTwoId = bundle1.getString("replyTwoId");
                    replyId = bundle1.getString("replyId");
                    replyPosition = Integer.parseInt(bundle1.getString("position"));
                    listViewPosition = Integer.parseInt(bundle1.getString("listview_position"));
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
                // A tap in a reply's image grid makes the post author the target; replyUserId is
                // emptied because toSave sends authorId when isReplying is false.
                case "android.community.gv.click":
                    isReplying = false;
                    isSubReply = false;
                    replyUserId = "";
                    // The comparison must run before currentReplyUserId is overwritten with
                    // authorId below.
                    if (!TextUtils.equals(currentReplyUserId, authorId)) {
                        clearImagesOnReply=true;
                    }else{
                        clearImagesOnReply=false;
                    }
                    currentReplyUserId = authorId;
                    replyName = "楼主";
                    Bundle bundle2 = intent.getExtras();
                    replyPosition = Integer.parseInt(bundle2.getString("position"));
                    listViewPosition = Integer.parseInt(bundle2.getString("listview_position"));
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
                // The target is reset only when the box is empty, so text already typed keeps the
                // reply it was written for.
                case "android.shutdown.softInput":
                    if(TextUtils.isEmpty(et_edit.getText())){
                        resetReplyState();
                    }
                    break;
            }
        }
    };
    /**
     * Handles results for request code 101, the only code used by requestCameraPermission.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。

            switch (requestCode) {
                // Same steps as the granted branch in onClick: open or close the image row, then
                // drop images picked for a previous target.
                case 101:
                    toggleImagePicker();
                    if(clearImagesOnReply){
                        imagePaths.clear();
                        imagesAdapter.notifyDataSetChanged();
                        // Remaining-count label is 9 minus the adapter's path count; with 3 images
                        // it reads as 6 more allowed.
                        picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
                        clearImagesOnReply = false;
                    }

                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(NewCommunityDetailActivity.this, deniedPermissions)) {
                requestCameraPermission();
            }
            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(NewCommunityDetailActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showAlertDialog(context, "", "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object obj) {
                        // The package: scheme URI makes ACTION_APPLICATION_DETAILS_SETTINGS open
                        // this app's own entry.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });

            }


        }
    };
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts paging at 0, reloads both the reply list and the post header, and
            // re-enables pull-up loading that the end of the list may have turned off.
            pageIndex = 0;
            loadReplies();
            loadDetail(bbsId, false);
            xlv_detail.setPullLoadEnable(true);
        }

        @Override
        public void onLoadMore() {
            // Example with totalPages 3: pulls load pages 1 and 2; the next pull makes pageIndex
            // 3, so the end text is shown and pull-up is disabled instead.
            pageIndex++;
            if (pageIndex < totalPages) {

                loadReplies();
            } else {
                xlv_detail.showFooterText("你心里有底，我心里有你");
                xlv_detail.setShowFoot(false);
                xlv_detail.setPullLoadEnable(false);
            }

        }
    };
    /**
     * Replaced by the response list on page 0 and appended to on later pages; the adapter receives
     * it through update.
     */
    private List<DetailReplyOutput.PageBeanBean.ResultObjBean> replies=new ArrayList<>();

    /**
     * Each case may fill eventId, pageUa and eventName; one tracking call after the switch sends
     * them only when eventId was set, that is, on a share or on adding a collect.
     */
    @OnClick({R.id.back, R.id.img_share,R.id.img_collection, R.id.iv_picker, R.id.rl_send})
    void onClick(View v) {
        String eventId="";
        String pageUa="";
        String eventName="";
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.img_share:
                // Sharing needs the share URL from the detail response; before that arrives, the
                // button does nothing.
                if (!TextUtils.isEmpty(shareUrl)) {
                    // The event list is passed through to ShareActivity in the extras under
                    // "events".
                    String[] events=new String[]{"1041302010000","1041302020000","1041302040000","1041302050000","1041302060000",
                    "1041302070000","1041302080000"};
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("url", shareUrl);
                    intent.putExtra("imgpath", shareImage);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("descrip", shareDescription);
                    intent.putExtra("currentpage", ConstantUA.wenwenUa);
                    intent.putExtra("previouspage", ConstantUA.wenwenDetailUa);
                    Bundle bundle=new Bundle();
                    bundle.putStringArray("events",events);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    eventId="1041302000000";
                    pageUa=ConstantUA.wenwenItemDetailUa;
                    eventName="分享";
                }
                break;
            case R.id.img_collection:
                // A null account means the user is not signed in, so the login screen opens
                // instead of the collect request.
                if (Utility.getAccount(context) != null) {
                    if (collected) {
                        cancelCollect();
                    } else {
                        addCollect();
                        UACountUtil.trackButtonClick(ConstantUA.communityCollectUa,context);
                        MobclickAgent.onEvent(context, ConstantUA.communityCollectUa);
                        eventId="1041301000000";
                        pageUa=ConstantUA.wenwenItemDetailUa;
                        eventName="收藏";
                    }
                }else{
                    Intent loginIntent=new Intent(NewCommunityDetailActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.iv_picker:
                // Without camera permission, the first attempt shows an explanation dialog and
                // stores isAllowCamera so later attempts request the permission directly.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if(!Utility.getPreferenceBoolean(context,"isAllowCamera")){
                        AlertDialogUtil.getInstance().showAlertDialog(context, "", "我们即将获取您的拍照权限，以便功能可以正常使用。", "知道了", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object obj) {
                                Utility.savePreferenceBoolean(context,"isAllowCamera",true);
                                requestCameraPermission();
                            }
                        });
                    }else{
                        requestCameraPermission();
                    }

                } else {
                    toggleImagePicker();
                    if(clearImagesOnReply){
                        imagePaths.clear();
                        imagesAdapter.notifyDataSetChanged();
                        picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
                        clearImagesOnReply = false;
                    }
                }
                break;
            case R.id.rl_send:
                if (Utility.getAccount(context) != null) {
                    // Reading the text and sending run 500 ms after the tap on a main-thread
                    // Handler; an empty trimmed text stops with a toast and nothing is tracked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            replyContent = et_edit.getText().toString().trim();
                            if (TextUtils.isEmpty(replyContent)) {
                                ToastUtil.show2(context, "请填写回复内容");
                                return;
                            }
                            // With images, the upload runs first and the reply is sent from its
                            // callback; without images, the reply is sent at once with no picture
                            // parameter.
                            if (imagePaths != null && imagePaths.size() > 0) {
                                CommonUtil.uploadCommunityFiles(context, imagePaths, new CommunityFileUpdateInterface() {
                                    @Override
                                    public void onFilesUpdated(List<String> fileIds) {
                                        // The ids of this upload replace any left from an earlier
                                        // one, so only the current images are attached.
                                        if(uploadedPaths.size()>0){
                                            uploadedPaths.clear();
                                        }
                                        uploadedPaths.addAll(fileIds);
                                        // The AsyncTask is created and executed on the main thread
                                        // whatever thread the upload callback runs on, since
                                        // AsyncTask.execute must be called there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AjaxParams params = new AjaxParams();
                                                new toSave(params).execute();
                                            }
                                        });
                                    }
                                });
                            } else {
                                AjaxParams params = new AjaxParams();
                                new toSave(params).execute();
                            }
                            UACountUtil.trackEvent("1041303000000", ConstantUA.wenwenItemDetailUa, "回复", context);
                        }
                    },500);
                }else{
                    Intent intent = new Intent(NewCommunityDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;


        }
        if(!TextUtils.isEmpty(eventId)){
            UACountUtil.trackEvent(eventId,pageUa,eventName,context);
        }
    }

    /**
     * 申请拍照权限中
     */
    public void requestCameraPermission() {
        // Request code 101 ties the result to permissionListener; if a rationale is needed, the
        // confirm dialog's -2 result resumes the request and -1 leaves it.
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

                        AlertDialogUtil.getInstance().showConfirmDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object obj) {
                                switch ((int) obj) {
                                    case -2:
                                        rationale.resume();
                                        break;
                                    case -1:
                                        break;
                                }
                            }
                        });
                    }
                })

                .start();
    }

    /**
     * 切换显示或隐藏图片层
     */
    public void toggleImagePicker() {
        // Opening shows the image row and the remaining-count label; closing with no images also
        // resets the reply target and hides the keyboard.
        if (!pictureVisible) {
            rv_imgs.setVisibility(View.VISIBLE);
            if (imagesAdapter != null) {
                picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
                picNum.setVisibility(View.VISIBLE);
            }
            pictureVisible = true;
        } else {
            if (imagePaths.size() == 0) {
                resetReplyState();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_edit.getWindowToken(), 0);
            }
            rv_imgs.setVisibility(View.GONE);
            picNum.setVisibility(View.GONE);

            pictureVisible = false;
        }

    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Ends both the pull-down and pull-up indicators and stamps the refresh time, whichever of
        // the two was running.
        xlv_detail.stopRefresh();
        xlv_detail.stopLoadMore();
        xlv_detail.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected void initViews() {
        // The header is inflated and added before setAdapter below, and every header field used by
        // the bind methods is looked up here.
        initHeadView();
        InputMethodManager im=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_edit.getWindowToken(),0);
        bottomDialog = new BottomViewDialog(this, R.style.MyDialog);
        app = (ZXApplication) getApplication();
        // bbsid selects the post; hasread and replyid are present when the screen is opened from a
        // reply notice.
        bbsId = getIntent().getStringExtra("bbsid");
        hasRead = getIntent().getIntExtra("hasread", 0);
        replyNoticeId = getIntent().getStringExtra("replyid");

        et_edit.setHint("回复  楼主");

        xlv_detail.setPullLoadEnable(true);
        xlv_detail.setPullRefreshEnable(true);
        xlv_detail.setXListViewListener(listViewListener);

        // authorId and replyCount are still null at this point; the real values reach the adapter
        // through update once replies load.
        detailAdapter = new DetailAdapter(context, replies, authorId, replyCount);
        xlv_detail.setAdapter(detailAdapter);

        //设置广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.new.community.reply");
        intentFilter.addAction("android.new.community.replyTwo");
        intentFilter.addAction("android.community.gv.click");
        intentFilter.addAction("android.shutdown.softInput");
        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(replyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(replyReceiver, intentFilter);
        }
        // 创建一个线性布局管理器
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        // 设置RecyclerView 布局
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_imgs.setLayoutManager(layoutmanager);
        // The image dialog is placed at minus half the screen width and half the screen height, at
        // full display width; on a 1080 by 1920 screen that is x -540, y 960.
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
        lp.x=-ScreenUtil.getInstance(context).getWidth()/2; // 新位置X坐标
        lp.y=ScreenUtil.getInstance(context).getHeight()/2; // 新位置Y坐标
        lp.width = display.getWidth(); // 宽度
        imagesAdapter = new ImagesAdapter(context, imagePaths, bottomClickListener, bottomDialog, lp);
        rv_imgs.setAdapter(imagesAdapter);
        // Deleting an image only refreshes the remaining-count label; the adapter handles removing
        // the path.
        imagesAdapter.setDeleteListener(new ImagesAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
            }
        });


        // When the keyboard closes with an empty box and no picked images, the target falls back
        // to the post author.
        SoftKeyboardStateHelper softkeyboardstatehelper=new SoftKeyboardStateHelper(ll_whole_layout);
        //软键盘弹出监听，并实现其接口
        softkeyboardstatehelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardClosed() {
                if(TextUtils.isEmpty(et_edit.getText())&&imagePaths.size()==0){
                    resetReplyState();
                }
            }

            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
            }
        });
        // The first load shows a progress dialog; refreshes call it with false.
        loadDetail(bbsId, true);

    }

    /**
     * 绑定详情
     * @param output
     */

    public void bindDetail(DetailCommunityOutput output) {
        // authorId is set before anything else because the header listeners, the receiver and
        // resetReplyState compare against it; loadReplies runs last so replies load only after the
        // detail succeeded.
        DetailCommunityOutput.BbsMsgVOBean bbsMsgVO = output.getBbsMsgVO();
        authorId= bbsMsgVO.getUserId();
        currentReplyUserId=authorId;
        bindBbsMsg(bbsMsgVO);
        bindVote(bbsMsgVO,output);
        bindAdverts(output);
        bindRelated(output);
        loadReplies();
    }

    /**
     * 绑定内容
     * @param bbsMsgVO
     */
    public void bindBbsMsg(DetailCommunityOutput.BbsMsgVOBean bbsMsgVO) {
        // Tapping the header targets the post author; the clear flag is set only when the previous
        // target was someone else.
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReplying = false;
                isSubReply = false;
                et_edit.setHint("回复  楼主");
                if (!currentReplyUserId.equals(authorId)) {
                    clearImagesOnReply=true;
                    currentReplyUserId = authorId;
                }
            }
        });
        // Only changes the hint and raises the keyboard; the stored reply target is left as it is.
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_edit.setHint("回复 楼主");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                et_edit.requestFocus();

            }
        });

        bindContent(webView, descriptionView, bbsMsgVO);
        nameView.setVisibility(View.GONE);
        setTextOrEmpty(topNameView, bbsMsgVO.getNickname());
        timeView.setVisibility(View.GONE);
        setTextOrEmpty(topTimeView, bbsMsgVO.getSendTimeStr());

        setTextOrEmpty(likeCountView, bbsMsgVO.getPraiseCount());
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(context) != null) {
                    if (liked) {
                        cancelLikeBbs();
                    } else {
                        likeBbs();
                    }
                } else {
                    Intent loginIntent = new Intent(NewCommunityDetailActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    String[] events=new String[]{"1041302010000","1041302020000","1041302040000","1041302050000","1041302060000",
                            "1041302070000","1041302080000"};
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("url", shareUrl);
                    intent.putExtra("imgpath", shareImage);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("descrip", shareDescription);
                    intent.putExtra("currentpage", ConstantUA.wenwenUa);
                    intent.putExtra("previouspage", ConstantUA.wenwenDetailUa);
                    Bundle bundle=new Bundle();
                    bundle.putStringArray("events",events);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    UACountUtil.trackEvent("1041302000000",ConstantUA.wenwenItemDetailUa,"分享",context);
                }
            }
        });

        replyCount = bbsMsgVO.getReplyCount();
        setTextOrEmpty(chatCountView, bbsMsgVO.getReplyCount());
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Counts as hot when either the home or the type hot flag is "1"; badges go in the order
        // hot, essence, vote, each followed by a space, then the title, so a hot vote post reads
        // hot badge, vote badge, title.
        String isHot = bbsMsgVO.getIsHomeHot().equals("1") || bbsMsgVO.getIsTypeHot().equals("1") ? "1" : "0";
        if(!isHot.equals("0")){
            simplifySpanBuild.append(new SpecialImageUnit(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_new_community_detail_hot)).setGravity(3)).append(" ");
        }
        if(!bbsMsgVO.getIsJH().equals("0")){
            simplifySpanBuild.append(new SpecialImageUnit(context, BitmapFactory.decodeResource(getResources(), R.drawable.ncd_essence)).setGravity(3)).append(" ");
        }
        if(!bbsMsgVO.getVoteId().equals("0")){
            simplifySpanBuild.append(new SpecialImageUnit(context, BitmapFactory.decodeResource(getResources(), R.drawable.tag_vote)).setGravity(3)).append(" ");
        }

        simplifySpanBuild.append(bbsMsgVO.getTitle());
        titleView.setText(simplifySpanBuild.build());

        // Any value other than "0" marks the post as collected or liked; only that case is applied
        // here, and the other state comes from the field defaults or later toggles.
        if (!bbsMsgVO.getCollect().equals("0")) {
            img_collection.setImageDrawable(getResources().getDrawable(R.drawable.collect_y));
            collected = true;
        }

        praiseCount = bbsMsgVO.getPraiseCount();
        if (!bbsMsgVO.getGood().equals("0")) {
            liked = true;
            likeImage.setImageResource(R.drawable.ic_funline_dianzan1);
        }
        userHead.setVisibility(View.GONE);
        GlideUtils.loadImage(context,bbsMsgVO.getUserImg(),userHeadImage);
        // The picture grid is filled in every case, but bindContent hides it when the post is
        // shown in the WebView.
        photoAdapter = new AskPhotoAdapter(context, bbsMsgVO.getPictureList());
        imagesGrid.setAdapter(photoAdapter);

    }

    public void bindContent(WebView webView, TextView descriptionView, DetailCommunityOutput.BbsMsgVOBean bbsMsgVO) {
        // "textView" shows plain text; any other type uses the WebView, where "webView" loads the
        // content as HTML data and "html" loads the link URL, while other types leave it blank.
        if (bbsMsgVO.getContentType().equals("textView")) {
            webView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
            setTextOrEmpty(descriptionView, bbsMsgVO.getContent());
        } else {
            imagesGrid.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
            WebSettings settings = webView.getSettings();
            settings.setBuiltInZoomControls(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            //设置编码格式
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // This overrides the NARROW_COLUMNS algorithm set above: TEXT_AUTOSIZING from API 19,
            // NORMAL before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            if (bbsMsgVO.getContentType().equals("webView")) {
                if (!TextUtils.isEmpty(bbsMsgVO.getContent())) {
                    webView.loadData(bbsMsgVO.getContent(), "text/html; charset=utf-8", "utf-8");
                }
            } else if (bbsMsgVO.getContentType().equals("html")) {

                if (!TextUtils.isEmpty(bbsMsgVO.getLinkUrl())) {
                    webView.loadUrl(bbsMsgVO.getLinkUrl());
                }
            }
        }
    }

    /**
     * 绑定投票内容（有投票时执行）
     * @param output
     */
    public void bindVote(DetailCommunityOutput.BbsMsgVOBean bbsMsgVO,DetailCommunityOutput output){
        // The vote block is shown only when the post has a vote id other than "0" and the vote has
        // at least one option.
        if (!TextUtils.equals(bbsMsgVO.getVoteId(), "0")&&output.getVoteMsgVO()!=null) {
            if (output.getVoteMsgVO() != null
                    && output.getVoteMsgVO().getVoteOptionVOList() != null
                    && output.getVoteMsgVO().getVoteOptionVOList().size() > 0) {
                voteLayout = (LinearLayout) headView.findViewById(R.id.rl_vote);
                voteLayout.setVisibility(View.VISIBLE);
                int voteHeight = ScreenUtil.getInstance(context).dpToPx(45) * output.getVoteMsgVO().getVoteOptionVOList().size();
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = voteHeight;
                voteTitleView = (TextView) headView.findViewById(R.id.tv_vote_title);
                setTextOrEmpty(voteTitleView, output.getVoteMsgVO().getTitle());

                voteRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_vote);
                displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                voteRecyclerView.setLayoutManager(layoutmanager);
                // A related value above 0 passes true to the adapter; Integer.parseInt throws on a
                // null or non-numeric value.
                if (Integer.parseInt(output.getVoteMsgVO().getRelated()) > 0 ) {
                    voteAdapter = new DetailVoteAdapter(context, output.getVoteMsgVO().getVoteOptionVOList(), voteRecyclerView, displayWidth, app,true);
                } else {
                    voteAdapter = new DetailVoteAdapter(context, output.getVoteMsgVO().getVoteOptionVOList(), voteRecyclerView, displayWidth, app,false);
                }
                voteAdapter.setSelectedUuid("" + output.getVoteMsgVO().getOptionUuid());
                voteRecyclerView.setAdapter(voteAdapter);
                voteAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 绑定广告内容
     */
    public void bindAdverts(DetailCommunityOutput output){
        sliderLayout = (SliderLayout) headView.findViewById(R.id.slider_layout);
        if (output.getAdveMsgAssembleBOList() != null && output.getAdveMsgAssembleBOList().size() > 0) {
            // Height is screen height divided by 15 and doubled with integer division; a 1920 px
            // screen gives 128 times 2, 256 px.
            int sliderLayoutHeight = getWindowManager().getDefaultDisplay().getHeight() / 15 * 2;
            RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
            sliderLayoutParams.height = sliderLayoutHeight;
            sliderLayout.setLayoutParams(sliderLayoutParams);
            sliderLayout.setVisibility(View.VISIBLE);
            // Old slides are removed first so a refresh does not add duplicates.
            sliderLayout.removeAllSliders();
            for (int j = 0; j < output.getAdveMsgAssembleBOList().size(); j++) {
                final ProductMsgDetail advert = output.getAdveMsgAssembleBOList().get(j);
                TextSliderView textSliderView = new TextSliderView(context);
                textSliderView
                        .description(advert.getName())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .image(advert.getLogo())
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // The tracking id joins a fixed prefix, a plus sign and the advert
                                // id.
                                UACountUtil.trackEvent("1041304000000+"+advert.getId(),ConstantUA.wenwenItemDetailUa,"banner+点击",context);
                                UACountUtil.trackButtonClick(ConstantUA.communityDetailAdsUa,context);
                                MobclickAgent.onEvent(context, ConstantUA.communityDetailAdsUa);
                                WealthUtil.openProductDetail(context, advert);
                            }
                        });

                sliderLayout.addSlider(textSliderView);
                // Transformer, indicator, animation and the 3000 ms duration are set again on
                // every pass; the values are the same each time.
                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                PagerIndicator pagerIndicator = (PagerIndicator) headView.findViewById(R.id.custom_indicator);
                sliderLayout.setCustomIndicator(pagerIndicator);
                CustomAnimation myCustomAnimation = new CustomAnimation();
                sliderLayout.setCustomAnimation(myCustomAnimation);
                sliderLayout.setDuration(3000);
            }

        } else {
            sliderLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定相关内容
     */
    public void bindRelated(DetailCommunityOutput output){

        // With no related posts the list keeps its layout visibility; tapping an item opens
        // another instance of this screen for that post's id.
        if (output.getRelatedBbsList() != null && output.getRelatedBbsList().size() > 0) {
            relatedListView = (NoScrollListView) headView.findViewById(R.id.xList_content_community);
            relatedListView.setVisibility(View.VISIBLE);
            otherTopicAdapter = new CommunityOtherTopicAdapter(context, output.getRelatedBbsList());

            relatedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    UACountUtil.trackButtonClick(ConstantUA.communityRelevantUa,context);
                    MobclickAgent.onEvent(context, ConstantUA.communityRelevantUa);
                    Intent intent = new Intent(context, NewCommunityDetailActivity.class);

                    Log.i("DetailActivity", "onItemClick: " + output.getRelatedBbsList().get(position).getId());

                    intent.putExtra("bbsid", output.getRelatedBbsList().get(position).getId());
                    startActivity(intent);
                }
            });
            relatedListView.setAdapter(otherTopicAdapter);

        }
    }

    /**
     * Treats "0" like an empty value, so a like count of "0" shows blank and "12" shows 12;
     * cancelLikeBbs relies on blank meaning zero.
     */
    public void setTextOrEmpty(TextView label, String str) {
        if (TextUtils.isEmpty(str) || "0".equals(str)) {
            label.setText("");
        } else {
            label.setText(str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is RESULT_CANCELED, so cancelled camera or album screens add nothing.
        if(resultCode!=0){
            switch (requestCode) {
                case 1://拍照
                    // The camera result carries no path, so the file is rebuilt from the storage
                    // root and photoPath, which survives recreation through the saved instance
                    // state.
                    imagePaths.add(Environment.getExternalStorageDirectory().getPath() + photoPath);
                    break;
                case 2:
                    if (null != data) {
                        imagePaths.addAll(data.getStringArrayListExtra("paths"));
                    }
                    break;
                default:
                    break;
            }

            // The adapter is handed the same list again and the label recomputed, e.g. 9 minus 4
            // paths leaves 5.
            imagesAdapter.setImagePaths(imagePaths);
            picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Key code 0 is KEYCODE_UNKNOWN; for it the keyboard is hidden and, if nothing was
            // typed, the reply target is reset before normal dispatch continues.
            case 0:
                Log.i("DetailActivity", "dispatchKeyEvent: 0");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                if(TextUtils.isEmpty(et_edit.getText())){
                    resetReplyState();
                }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 重置回复状态及样式
     */
    public void resetReplyState() {
        // Makes the post author the target again and cancels any pending image clear, without
        // touching text or picked images.
        isReplying = false;
        isSubReply = false;
        et_edit.setHint("回复  楼主");
        clearImagesOnReply = false;
        currentReplyUserId = authorId;

    }

    /**
     * userId is sent only for a signed-in user; the notice id and read flag are added together
     * only when opened from a notice.
     */
    public void loadDetail(String bbsId, boolean showDialog) {
        HashMap params = new HashMap<>();
        params.put("id", bbsId);
        if (Utility.getAccount(context) != null) {
            params.put("userId", Utility.getAccount(context).getUserId());
        }
        params.put("location", app.getCityNow());
        if (!TextUtils.isEmpty(replyNoticeId)) {
            params.put("replyNoticeId", replyNoticeId);
            params.put("hasRead", hasRead + "");
        }

        OkHttpClientUtils.getWithSuccessCallback(NewCommunityDetailActivity.this, "https://api.community.example/bsbbs-mobile/bbs/look.json", params, showDialog, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                DetailCommunityOutput output = GsonUtil.fromJson(response, DetailCommunityOutput.class);
                // success arrives as the string "true"; the share fields are stored before binding
                // so the share buttons work once the header is shown.
                if (TextUtils.equals("true", output.getResult().getSuccess())) {
                    shareUrl = output.getBbsMsgVO().getShareUrl();
                    shareDescription = output.getBbsMsgVO().getShareContent();
                    shareTitle = output.getBbsMsgVO().getShareTitle();
                    shareImage = output.getBbsMsgVO().getShareImg();
                    bindDetail(output);
                } else {
                    ToastUtil.show2(context, output.getResult().getMessage());
                }

            }

            @Override
            public void onError(String errorString) {
            }
        });

    }


    /**
     * 获取回复列表
     */
    public void loadReplies() {
        // Requests the page in pageIndex; the response decides between replacing and appending by
        // that same value.
        HashMap<String,Object> params=new HashMap<>();
        params.put("bbsId", bbsId);
        params.put("pageIndex", pageIndex + "");
        HttpUtil.getBase(context,"https://api.community.example/bsbbs-mobile/reply/bbsReply.json",params,false,new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object response) {
                MyLog.debugDefault("回复信息：" + response.toString());
                DetailReplyOutput output= GsonUtil.fromJson(response.toString(),DetailReplyOutput.class);
                if (output.getResult().getSuccess().equals("true")){
                    totalPages = Integer.parseInt(output.getPageBean().getTotalPage());
                    if (pageIndex == 0) {
                        // Second-level replies are reversed in place before the list is stored, on
                        // both branches.
                        reverseTwoReplies(output.getPageBean().getResultObj());
                        // Page 0 replaces the list reference with the response list; an empty
                        // first page shows the prompt to post the first reply.
                        replies = output.getPageBean().getResultObj();
                        if (replies.size() == 0) {
                            xlv_detail.showFooterText("发表评论，和楼主对话吧");
                            xlv_detail.setShowFoot(false);
                        }
                    } else {
                        reverseTwoReplies(output.getPageBean().getResultObj());
                        replies.addAll(output.getPageBean().getResultObj());
                    }

                    detailAdapter.update(replies, authorId, replyCount);

                    finishRefresh();
                }else{
                    ToastUtil.show2(context,output.getResult().getMessage());
                    finishRefresh();
                }
                // Runs on success and failure alike; with totalPages 1 pull-up is disabled right
                // after page 0, while totalPages 0 never matches here.
                if (pageIndex + 1 == totalPages) {
                    xlv_detail.setPullLoadEnable(false);
                    xlv_detail.showFooterText("你心里有底，我心里有你");
                }
            }
        });

    }

    /**
     * Reverses each reply's second-level list in place; replies without such a list are skipped.
     */
    private void reverseTwoReplies(List<DetailReplyOutput.PageBeanBean.ResultObjBean> listo) {
        for (DetailReplyOutput.PageBeanBean.ResultObjBean bean : listo) {
            if (bean.getTwoReplyDTOList() != null) {
                Collections.reverse(bean.getTwoReplyDTOList());
            }
        }
    }
    /**
     * 收藏帖子
     */
    public void addCollect() {
        // Callers check for a signed-in account first, since getUserId is read from it without a
        // null check.
        HashMap<String,Object>params=new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("bbsId", bbsId);


        HttpUtil.getBase(context,"https://api.community.example/bsbbs-mobile/collect/like.json",params,true,new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                // The server message is always shown; the icon and collected flag change only when
                // success is "true", and a malformed body is only logged.
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    JSONObject result = new JSONObject(responseJson.getString("result"));
                    ToastUtil.show2(context, result.getString("message"));
                    if (TextUtils.equals(result.getString("success"), "true")) {
                        img_collection.setImageDrawable(getResources().getDrawable(R.drawable.collect_y));
                        collected = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



    }

    /**
     * 取消收藏帖子
     */
    public void cancelCollect() {
        HashMap<String,Object>params=new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("bbsId", bbsId);


        // Mirrors addCollect against the cancel endpoint, restoring the uncollected icon and flag
        // on success.
        HttpUtil.getBase(context,"https://api.community.example/bsbbs-mobile/collect/cancel.json",params,true,new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    JSONObject result = new JSONObject(responseJson.getString("result"));
                    ToastUtil.show2(context, result.getString("message"));
                    if (TextUtils.equals(result.getString("success"), "true")) {
                        img_collection.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_collect_nav));
                        collected = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



    }

    //点赞帖子

    public void likeBbs() {
        HashMap<String,Object>params=new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("bbsId", bbsId);


        HttpUtil.postBase(context,"https://api.community.example/bsbbs-mobile/good/like.json",params,true,new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    JSONObject result = new JSONObject(responseJson.getString("result"));
                    ToastUtil.show2(context, result.getString("message"));
                    if (TextUtils.equals(result.getString("success"), "true")) {
                        // On success both the stored count and the label go up; a blank label
                        // becomes "1", and "12" becomes "13".
                        praiseCount = Integer.parseInt(praiseCount) + 1 + "";
                        likeImage.setImageResource(R.drawable.ic_funline_dianzan1);
                        liked = true;
                        if (TextUtils.isEmpty(likeCountView.getText().toString())) {
                            likeCountView.setText("1");
                        } else {
                            likeCountView.setText((new BigDecimal(likeCountView.getText().toString()).intValue() + 1) + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



    }

    public void cancelLikeBbs() {
        HashMap<String,Object>params=new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("bbsId", bbsId);


        HttpUtil.postBase(context,"https://api.community.example/bsbbs-mobile/good/cancel.json",params,true,new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    JSONObject result = new JSONObject(responseJson.getString("result"));
                    ToastUtil.show2(context, result.getString("message"));
                    if (TextUtils.equals(result.getString("success"), "true")) {
                        // The label is decremented and shown blank when it reaches 0, e.g. "1"
                        // becomes empty; a blank label is left as it is.
                        praiseCount = Integer.parseInt(praiseCount) - 1 + "";
                        likeImage.setImageResource(R.drawable.ic_funline_dianzan);
                        liked = false;
                        if (!TextUtils.isEmpty(likeCountView.getText().toString())) {
                            likeCountView.setText((new BigDecimal(likeCountView.getText().toString()).intValue() - 1) + "");
                            if ("0".equals(likeCountView.getText().toString())) {
                                likeCountView.setText("");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



    }

    /**
     * All header views are found inside headView, not the activity layout, and the header is then
     * attached to the reply list.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(context).inflate(R.layout.view_new_community_head, null);
        likeLayout = (LinearLayout) headView.findViewById(R.id.line_dianzan);
        replyLayout = (LinearLayout) headView.findViewById(R.id.line_pinglun);
        shareLayout = (LinearLayout) headView.findViewById(R.id.line_share);
        userInfoLayout = (LinearLayout) headView.findViewById(R.id.ll_user_info);
        userInfoLayout.setVisibility(View.VISIBLE);
        headLayout = (LinearLayout) headView.findViewById(R.id.ll_head);
        webView = (WebView) headView.findViewById(R.id.wv_web);
        imagesGrid = (NoScrollGridView) headView.findViewById(R.id.gv_images);
        titleView = (TextView) headView.findViewById(R.id.tv_title);
        descriptionView = (TextView) headView.findViewById(R.id.tv_description);
        nameView = (TextView) headView.findViewById(R.id.tv_name);
        topNameView = (TextView) headView.findViewById(R.id.tv_top_name);
        timeView = (TextView) headView.findViewById(R.id.tv_time);
        topTimeView = (TextView) headView.findViewById(R.id.tv_top_time);
        likeCountView = (TextView) headView.findViewById(R.id.tv_like);
        likeImage = (ImageView) headView.findViewById(R.id.image_like);
        chatCountView = (TextView) headView.findViewById(R.id.tv_chat);
        userHead = (PolygonImageView) headView.findViewById(R.id.user_head);
        userHeadImage = (PolygonImageView) headView.findViewById(R.id.iv_user_head);
        xlv_detail.addHeaderView(headView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_community_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoPath must outlive activity recreation during the camera round trip, since
        // onActivityResult builds the image path from it.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    public BottomViewDialog.BottomClick bottomClickListener = new BottomViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int id) {
            // Option 1 takes a photo, option 2 opens the album picker and option 3 only closes the
            // dialog.
            bottomDialog.dismiss();
            switch (id) {
                case 3:
                    break;
                case 1:
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // mkdir creates only the last directory level, under the external storage
                        // root.
                        File file = new File(Environment.getExternalStorageDirectory() + "/credit/");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The timestamp in the name gives each photo its own file; the path is
                        // relative and joined to the storage root again in onActivityResult.
                        photoPath = "/credit/" + DateUtil.getTimeStamp() + ".jpg";
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), photoPath)));
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.show2(NewCommunityDetailActivity.this, "没有存储卡，无法拍照，请求相册选择图片！");
                    }
                    break;
                case 2:
                    Intent albumIntent = new Intent(NewCommunityDetailActivity.this, DirectoryActivity.class);
                    // The picker is told how many images are already chosen and the maximum of 9.
                    albumIntent.putExtra("imageSize", imagePaths.size());
                    albumIntent.putExtra("imageMaxCount", 9);
                    startActivityForResult(albumIntent, 2);
                    break;
            }

        }
    };

    /**
     * The constructor shows the loading view on the calling thread, doInBackground only assembles
     * the parameters, and onPostExecute hides the loading view and sends the reply.
     */
    public class toSave extends AsyncTask<Void, Void, Void> {

        private AjaxParams params;
        private LoadingView loading = new LoadingView(context);
        private boolean hasPictures = false;
        public toSave(AjaxParams params) {
            this.params = params;
            loading.show();
        }

        @Override
        protected Void doInBackground(Void... paras) {
            // Joins the ids with commas, e.g. a, b, c becomes "a,b,c"; no ids leaves it empty and
            // no picture parameter is sent.
            String picUuids = "";
            for (int i = 0; i < uploadedPaths.size(); i++) {
                if (i == 0) {
                    picUuids = uploadedPaths.get(i);
                } else {
                    picUuids = picUuids + "," + uploadedPaths.get(i);
                }
            }
            if (!TextUtils.isEmpty(picUuids)) {
                hasPictures = true;
            } else {
                hasPictures = false;
            }
            if(!TextUtils.isEmpty(picUuids)){
                params.put("picture", picUuids);
            }

            params.put("bbsId", bbsId);
            params.put("userId", Utility.getAccount(context).getUserId());
            params.put("content", replyContent);
            params.put("deviceId", DeviceInfo.getImei(context));
            // Replying to a reply sends replyUserId and replyId, plus replyTwoId for a
            // second-level target; replying to the post sends authorId as replyUserId.
            if (isReplying) {
                params.put("replyUserId", replyUserId);
                params.put("replyId", replyId);
                if (!isSubReply) {
                    params.put("replyTwoId", replyTwoId);
                }
            } else {
                params.put("replyUserId", authorId);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loading.dismiss();
            HttpUtil.uploadFileSimple(context,"https://api.community.example/bsbbs-mobile/reply/sendReply.json",params,true,new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object response) {
                    try {
                        JSONObject responseJson = new JSONObject(response.toString());
                        JSONObject result = new JSONObject(responseJson.getString("result"));
                        ToastUtil.show2(context, result.getString("message"));

                        if (TextUtils.equals(result.getString("success"), "true")) {

                            // After a successful send, both image lists are emptied and the
                            // adapter gets a fresh empty list, so the count returns to 9.
                            imagePaths.clear();
                            uploadedPaths.clear();
                            imagesAdapter.setImagePaths(new ArrayList<String>());
                            picNum.setText("还能添加" + (9 - imagesAdapter.getImagePaths().size()) + "张图片");
                            // Replies with pictures only show a toast that the images await
                            // review; no local row is added.
                            if(hasPictures){
                                ToastUtil.show2(context,"图片需要审核,请等待");
                            }else{

                                ReplyOutput output= GsonUtil.fromJson(responseJson.toString(),ReplyOutput.class);
                                // A reply to a reply is appended to the second-level list of
                                // replies at replyPosition; a reply to the post goes to the top of
                                // the list and raises replyCount.
                                if (isReplying){//回复的是二级回复
                                    DetailReplyOutput.PageBeanBean.TwoReplyDTOListBean twoReply=new DetailReplyOutput.PageBeanBean.TwoReplyDTOListBean();
                                    twoReply.setAtNickname(output.getReplyMsgVO().getAtNickname());
                                    twoReply.setAtUserId(replyUserId);
                                    twoReply.setContent(output.getReplyMsgVO().getContent());
                                    twoReply.setNickname(output.getReplyMsgVO().getNickname());
                                    twoReply.setPictureList(output.getReplyMsgVO().getPictureList());
                                    twoReply.setReplyId(output.getReplyMsgVO().getReplyId());
                                    twoReply.setUserId(Utility.getAccount(context).getUserId());
                                    // An existing non-empty second-level list is extended;
                                    // otherwise a new one-item list is set on the reply.
                                    if(replies.get(replyPosition).getTwoReplyDTOList()!=null&&replies.get(replyPosition).getTwoReplyDTOList().size()>0){
                                        replies.get(replyPosition).getTwoReplyDTOList().add(twoReply);
                                    }else{
                                        List<DetailReplyOutput.PageBeanBean.TwoReplyDTOListBean> list=new ArrayList<>();
                                        list.add(twoReply);
                                        replies.get(replyPosition).setTwoReplyDTOList(list);
                                    }

                                    detailAdapter.notifyDataSetChanged();
                                    xlv_detail.setSelection(xlv_detail.getHeaderViewsCount()+listViewPosition);
                                }else{//回复的是楼主
                                    replies.add(0,output.getReplyMsgVO());
                                    replyCount = Integer.parseInt(replyCount) + 1 + "";
                                    chatCountView.setText(replyCount);

                                    detailAdapter.update(replies, authorId, replyCount);
                                    // When this is the first reply, the footer that showed the
                                    // empty-list prompt is restored.
                                    if (1 == replies.size()) {
                                        xlv_detail.restoreFooter();
                                    }
                                }

                            }
                        }
                        // This runs whenever the response parses, successful or not: the text is
                        // cleared, the keyboard hidden, the target reset and an open image row
                        // hidden.
                        et_edit.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_edit.getWindowToken(), 0);
                        resetReplyState();
                        if (rv_imgs.getVisibility() == View.VISIBLE) {
                            rv_imgs.setVisibility(View.GONE);
                            picNum.setVisibility(View.GONE);
                            if(uploadedPaths!=null){
                                uploadedPaths.clear();
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });



        }
    }
}
