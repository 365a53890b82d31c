/*
 * A full-screen dialog that shows an advert image with an optional title strip of name and
 * content. The constructor inflates the layout, sizes the window to the screen and starts the
 * title request. The title request fills the strip or hides it. The dialog appears only once
 * loadAdvertImage has downloaded the image on a worker thread and handed it back to the UI thread,
 * where show is called.
 */
package com.taldavex.myapplication.views.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.AdverTitle;
import com.taldavex.myapplication.utils.ToastUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class HomeAdvertDialog extends Dialog {

    public ImageView advertImage;
    /**
     * Points to the same view as advertImage; both are set in initView.
     */
    public ImageView advertView;
    private ImageView closeImage;
    public RelativeLayout mainLayout;
    private LinearLayout titleLayout;
    private TextView nameText;
    private TextView contentText;
    /**
     * Kept so the image callback can post to the UI thread and check the activity's state before
     * calling show.
     */
    private Activity activity;

    public HomeAdvertDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;
        // Window features have to be requested before content is set, so this line stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_advert_dialog_view);
        // initView has to run before requestAdvertConfig, because the request callbacks write to
        // titleLayout, nameText and contentText.
        initView();
        requestAdvertConfig();
    }


    protected void initView() {
        advertImage = (ImageView) findViewById(R.id.img_advertisement);
        advertView = advertImage;
        closeImage = (ImageView) findViewById(R.id.img_close);
        titleLayout = (LinearLayout) findViewById(R.id.line_title);
        nameText = (TextView) findViewById(R.id.text_name);
        contentText = (TextView) findViewById(R.id.text_content);
        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);

        Window dialogWindow = this.getWindow();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Service.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width comes from the default display and height from DensityUtils, so the dialog window
        // fills the screen.
        lp.width = d.getWidth();
        lp.height = DensityUtils.getScreenHeight(getContext());
        dialogWindow.setAttributes(lp);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; a worker thread that is still loading may
                // call show again after this.
                dismiss();
            }
        });
    }

    public void loadAdvertImage(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Glide's get() blocks until the download ends, which is why this runs on a new
                // Thread and not on the UI thread.
                try {

                    // 先下载原始尺寸的图片文件，再在主线程显示
                    final String path = Glide.with(getContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get().getPath();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is only shown while its activity is alive; isDestroyed
                            // exists from API 17 only, so older versions check isFinishing alone.
                            if (activity != null && !activity.isFinishing()
                                    && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                                // The image is loaded from the local file downloaded above, and
                                // the fallback drawable is shown if decoding fails.
                                Glide.with(activity).load(path).error(R.drawable.appkefu_card_photofail).into(advertImage);
                                show();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Every failure is only logged, so the dialog stays hidden when the download
                    // fails.
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * setImageUrl and showAdvert both start the same download-and-show sequence.
     */
    public void setImageUrl(String url) {
        loadAdvertImage(url);
    }

    public void showAdvert(String url) {
        loadAdvertImage(url);
    }

    /**
     * 获取广告配置信息
     */
    private void requestAdvertConfig() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("instanceCode", "BOMB_SCREEN_ADS_CONFIG");
        RequestUtils.getInstance().requestData("https://api.credit.example/mfabric/cspadve/v2/product/getScreenAdve.json", params, 2, new AbRequestResultListener() {
            @Override
            public void success(String method, String result) {
                super.success(method, result);
                // An empty result leaves the title strip in whatever state the layout gave it.
                if (!TextUtils.isEmpty(result)) {
                    AdverTitle adverTitle = JSONObject.parseObject(result, AdverTitle.class);
                    if ("Y".equals(adverTitle.getShowFlag())) {
                        titleLayout.setVisibility(View.VISIBLE);
                        nameText.setText(adverTitle.getRealName());
                        contentText.setText(adverTitle.getContent());
                    } else {
                        // INVISIBLE rather than GONE keeps the strip's space, so the image does
                        // not move between the two cases.
                        titleLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void errorData(String url, String data, String msg) {
                super.errorData(url, data, msg);
                // 没有开启头信息显示 默认使用不显示头信息的样式展示广告图
                ToastUtil.show2(activity, data);
                // On failure the title strip is hidden just as when showFlag is not Y.
                titleLayout.setVisibility(View.INVISIBLE);
            }
        });
    }


}
