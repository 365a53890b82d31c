/*
 * Shows a full-window panel of share targets, builds one web-link payload from the launching
 * Intent, and reports the outcome back to the caller. onCreate reads the extras, builds the UMWeb,
 * wires the click listeners and then staggers the entrance animations. Each platform button goes
 * through shareTo and the single shareListener. Every finishing callback sets result code 2101
 * with a "result" extra, then closes the activity. Copy-link puts a fixed link on the clipboard,
 * cancel plays the exit animations and finishes, and every button also logs an analytics event
 * through UACountUtil. Saved state, activity results and destruction are forwarded to UMShareAPI.
 */
package com.taldavex.myapplication.views.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

public class ShareActivity extends Activity{

    @InjectView(R.id.ll_qq) LinearLayout llQQ;//分享到QQ
    @InjectView(R.id.rl_cancel) RelativeLayout rlCancel;//点击取消
    @InjectView(R.id.ll_wx_friend) LinearLayout llWxFriend;//分享到微信朋友圈
    @InjectView(R.id.ll_wx) LinearLayout llWx;//分享到微信好友
    @InjectView(R.id.ll_sina) LinearLayout llSina;//分享到新浪微博
    @InjectView(R.id.ll_qqzone) LinearLayout llQQzone;//分享到QQ空间
    @InjectView(R.id.ll_copy) LinearLayout llCopy;//分享到复制链接
    /**
     * Root of the panel. playHideAnimations slides it out after the buttons and before the
     * activity finishes.
     */
    @InjectView(R.id.mainbottom) ConstraintLayout mainLayout;

    /**
     * Holds this activity, set in onCreate. It is used for toasts, animations, the clipboard
     * service and the isFinishing check in shareTo.
     */
    private Context context;
    /**
     * Built once in initShareContent and reused for every platform tap.
     */
    private UMWeb shareWeb;// 分享的内容
    private String url;// 分享的链接
    private String imagePath;// 分享的图片地址或者URL
    private String title;// 分享的 标题
    private String description;// 分享的 内容
    private String currentPage;
    private String previousPage;
    /**
     * Embedded in every analytics event id between "+" separators. An absent extra is concatenated
     * as the text "null", giving for example "1060404100000+null+" plus the channel name.
     */
    private String openUrl;
    /**
     * Created in onCreate on the main thread, so every animation runnable posted to it runs on the
     * UI thread.
     */
    private Handler handler;
    /**
     * The text copyLink places on the clipboard; the url extra is not used for copying.
     */
    private String shareUrl = "http://dwz.cn/5xjc5Q";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
        getWindow().setWindowAnimations(R.style.ActivityInOutAnimition);
        setContentView(R.layout.activity_sharedialog);
        context = this;
        // Must come after setContentView, because inject looks up the ids in the inflated content
        // and fails on any that are missing.
        ButterKnife.inject(this);
        handler = new Handler();

        // Order matters: initShareContent reads the fields that readIntentExtras fills, and the
        // listeners and animations need the views that inject has set.
        readIntentExtras();
        initShareContent();
        setClickListeners();

        playShowAnimations();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get( this ).onSaveInstanceState(outState);
    }

    /**
     * 初始化分享的内容
     */
    private void initShareContent() {
        // Missing extras stay null here. Title and description are passed through unchanged; only
        // the thumbnail has a fallback.
        shareWeb = new UMWeb(url);
        shareWeb.setTitle(title);
        // TextUtils.isEmpty treats null and "" alike, so either one selects the bundled default
        // drawable. Any other value goes to UMImage as given, whether it is a path or a URL.
        if(!TextUtils.isEmpty(imagePath)){
            shareWeb.setThumb(new UMImage(context, imagePath));
        }else{
            shareWeb.setThumb(new UMImage(context, R.drawable.ic_share_defualt));
        }
        shareWeb.setDescription(description);
    }

    private void setClickListeners() {
        //qq分享
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QQ);
                // The channel name is picked by index: 3 here, 1 for WEIXIN_CIRCLE, 0 for WEIXIN,
                // 2 for SINA, 4 for QZONE, 5 for copy and 6 for cancel. shareChannelNames
                // therefore needs at least seven entries. The share starts before the event is
                // tracked.
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[3], "", ConstantUA.shareChannelNames[3]);
            }
        });
        //微信朋友圈分享
        llWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[1], "", ConstantUA.shareChannelNames[1]);
            }
        });
        //微信好友分享
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN);
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[0], "", ConstantUA.shareChannelNames[0]);
            }
        });
        //新浪微博分享
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.SINA);
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[2], "", ConstantUA.shareChannelNames[2]);
            }
        });
        //QQ空间分享
        llQQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QZONE);
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[4], "", ConstantUA.shareChannelNames[4]);
            }
        });
        //复制链接
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[5], "", ConstantUA.shareChannelNames[5]);
            }
        });
        //取消
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set on this path, so the caller receives the default cancelled
                // result once playHideAnimations finishes the activity 600 ms later.
                UACountUtil.trackEvent("1060404100000+" + openUrl + "+" + ConstantUA.shareChannelNames[6], "", ConstantUA.shareChannelNames[6]);
                playHideAnimations();
            }
        });
    }

    private void readIntentExtras() {
        // getStringExtra returns null for any absent key, so each of these fields may be null.
        url = getIntent().getStringExtra("url");
        imagePath = getIntent().getStringExtra("imgpath");
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("descrip");
        currentPage = getIntent().getStringExtra("currentpage");
        previousPage = getIntent().getStringExtra("previouspage");
        openUrl = getIntent().getStringExtra("openurl");

        Bundle bundle = getIntent().getExtras();
        // Makes the window fill the screen in both directions, so the panel layout covers the
        // whole display.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }


//---------------------分享回调----------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can handle the results of the share flows it launched, which
        // then reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees what UMShareAPI holds for this activity once the activity is gone.
        UMShareAPI.get(this).release();
    }

    //---------分享的内容

    /**
     * 分享到指定平台
     */
    private void shareTo(SHARE_MEDIA type) {
        // Skips sharing once the activity is finishing, for example when a tap arrives after a
        // callback or the cancel path has called finish.
        if (!((Activity)context).isFinishing()) {
            // description goes along as text beside the UMWeb link. The platform chosen by type
            // carries out the share, and shareListener receives the outcome.
            new ShareAction(this).withText(description).withMedia(shareWeb).setPlatform(type).setCallback(shareListener).share();
        }
    }


    /**
     * onStart only shows a toast. Success, error and cancel each set result code 2101 with
     * "result" set to "1", "2" or "3" respectively, then finish the activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(context , "分享中...", Toast.LENGTH_LONG).show();

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context , "分享成功", Toast.LENGTH_LONG).show();
            // putExtra changes the Intent returned by getIntent() and returns it, so the caller
            // gets the launching Intent back with "result" added.
            setResult(2101, getIntent().putExtra("result", "1"));
            finish();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // getMessage may be null, in which case the log reads "分享失败null".
            MyLog.verbose("分享失败" + t.getMessage());
            Toast.makeText(context , "分享失败", Toast.LENGTH_LONG).show();
            setResult(2101, getIntent().putExtra("result", "2"));
            finish();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context , "取消分享", Toast.LENGTH_LONG).show();
            setResult(2101, getIntent().putExtra("result", "3"));
            finish();
        }
    };
    /**
     * 复制链接
     */
    public void copyLink() {
        // Copies shareUrl under the label "text" and leaves the panel open; only the cancel button
        // or a share callback closes it.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text",shareUrl));
        ToastUtil.show2(context , "复制成功，请在浏览器中打开");
    }


    private void playShowAnimations() {
        // Every delay is measured from this moment rather than chained. At 200 ms llWxFriend and
        // llQQzone appear, at 270 ms llWx and llCopy, at 330 ms llSina, and at 370 ms llQQ. Each
        // view is made VISIBLE before its enter animation starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llQQ.setVisibility(View.VISIBLE);
                llQQ.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 370);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llWxFriend.setVisibility(View.VISIBLE);
                llWxFriend.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llWx.setVisibility(View.VISIBLE);
                llWx.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 270);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llSina.setVisibility(View.VISIBLE);
                llSina.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 330);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llQQzone.setVisibility(View.VISIBLE);
                llQQzone.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llCopy.setVisibility(View.VISIBLE);
                llCopy.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_in));
            }
        }, 270);

    }


    private void playHideAnimations() {
        // Hide order, measured from this moment: 50 ms llWxFriend and llQQzone, 100 ms llWx and
        // llCopy, 150 ms llSina, 200 ms llQQ, then mainLayout at 300 ms and finish at 600 ms. This
        // leaves the panel's slide-down time to run before the activity closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llQQ.setVisibility(View.INVISIBLE);
                llQQ.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llWxFriend.setVisibility(View.INVISIBLE);
                llWxFriend.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llWx.setVisibility(View.INVISIBLE);
                llWx.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llSina.setVisibility(View.INVISIBLE);
                llSina.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 150);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llQQzone.setVisibility(View.INVISIBLE);
                llQQzone.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llCopy.setVisibility(View.INVISIBLE);
                llCopy.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_anim_out));
            }
        }, 100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The whole panel slides out with from_top_to_bottom only after every button has
                // started its exit animation.
                mainLayout.setVisibility(View.INVISIBLE);
                mainLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.from_top_to_bottom));
            }
        }, 300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the cancel path. Because setResult is never called here, the caller sees no
                // "result" extra.
                finish();
            }
        }, 600);
    }


}
