/*
 * Hosts a web page in a CustomWebView and bridges it to native features. onCreate wires the views,
 * installs the WebView's chrome and page clients, exposes a ComJSInterface to the page under the
 * name "comjs", and only then lets subclasses supply content through bindWebView and
 * bindBackground. Native results reach the page in two ways: callJs injects a PGCallback(...)
 * call, while onActivityResult, the image chooser callbacks and the payment check in onResume
 * answer through the jsInterface reply methods. The pageLoaded and loadError flags are shared by
 * the page client, the retry button and back handling. filePathCallback holds one pending file
 * pick until a result branch or the cancel listener consumes it. Image compression runs on a
 * worker thread and reports back on the UI thread.
 */
package com.torrizo.app.loansdklib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrizo.app.loansdklib.chooser.FileChooserContract;
import com.torrizo.app.loansdklib.chooser.ImageChooser;
import com.torrizo.app.loansdklib.interfaces.OnOpenActivityListener;
import com.torrizo.app.loansdklib.interfaces.OnOpenFuyouListener;
import com.torrizo.app.loansdklib.interfaces.OnOpenMailImportListener;
import com.torrizo.app.loansdklib.mode.KeyValue;
import com.torrizo.app.loansdklib.util.AppLog;
import com.torrizo.app.loansdklib.util.BitmapCompressor;
import com.torrizo.app.loansdklib.util.CheckUtils;
import com.torrizo.app.loansdklib.util.JsResponse;
import com.torrizo.app.loansdklib.util.JsStringEscaper;
import com.torrizo.app.loansdklib.util.PageTracker;
import com.torrizo.app.loansdklib.util.ResponseParser;
import com.torrizo.app.loansdklib.view.CustomWebView;
import com.torrizo.app.loansdklib.view.SimpleLoadingDialog;
import com.torrizo.app.loansdklib.view.TitleLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses implement bindWebView and bindBackground. Both run at the end of onCreate, after the
 * clients and the "comjs" bridge are attached, so a page loaded there already has the bridge and
 * progress handling in place.
 */
public abstract class BaseWebActivity extends Activity implements View.OnClickListener, FileChooserContract.ResultListener {

    protected CustomWebView webView;
    protected ImageView bgImage;
    protected RelativeLayout netErrorLayout;
    protected Button retryButton;
    protected ProgressBar progressBar;
    protected TitleLayout titleLayout;

    /**
     * Fallback URL for the retry button when the failed request left no URL in the button's tag.
     * Nothing in this class assigns it, so while it stays null a retry without a tag reloads
     * nothing.
     */
    protected String startUrl;

    /**
     * Created lazily by the first open* call and reused afterwards. onDestroy sets it to null, so
     * later activity results skip it.
     */
    protected ImageChooser imageChooser;
    /**
     * Compression quality for the PNG encoding in onFileChosen and compressAndSendImage; 0 is
     * treated as 100. Each open* call overwrites it.
     */
    protected int imageQuality;
    /**
     * When non-empty, onResume looks for a pending payment result and passes it to this page
     * callback name through callJs.
     */
    protected String callbackName;

    protected ComJSInterface jsInterface;
    /**
     * Set true by the first onPageFinished that is not preceded by a network error, and never
     * reset here. Until then, back simply finishes the activity.
     */
    protected boolean pageLoaded = false;
    /**
     * Set by onReceivedError for host-lookup, timeout and connect errors, and cleared by the retry
     * button. While it is true, onPageFinished cannot mark the page as loaded.
     */
    protected boolean loadError = false;

    private boolean unusedFlag = false;

    private String titleName = "";
    /**
     * Time in milliseconds of the last counted press for exitOnSecondBack. It starts at 0, so the
     * first call only records a time.
     */
    private long lastBackPressTime;

    /**
     * Read from the "extra_from_type" extra. Only the value "ec_from_type" changes finish, which
     * then shows a result toast.
     */
    private String fromType;

    private TitleLayout titleBar;
    /**
     * Chooses which of the two toasts finish shows when fromType matches; set through
     * setFinishSuccess.
     */
    private boolean finishSuccess;
    ProgressBar topProgressBar;
    /**
     * Message that makes the handler show the top progress bar. It is posted with a 1200 ms delay,
     * so loads that finish sooner never show the bar.
     */
    private static final int MSG_PROGRESS_DELAY = 0x0B; // 显示进度条。
    /**
     * Empty listener implementations handed to jsInterface at the end of onCreate.
     */
    private OnOpenActivityListener openActivityListener = new OnOpenActivityListener() {
    };
    private OnOpenMailImportListener openMailImportListener = new OnOpenMailImportListener() {
    };

    private OnOpenFuyouListener openFuyouListener = new OnOpenFuyouListener() {
    };

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * showTopProgress touches views safely. onProgressChanged may post many delayed messages while
     * the bar is hidden, so the first one handled removes the rest before showing the bar.
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_DELAY:
                    removeMessages(MSG_PROGRESS_DELAY);
                    showTopProgress();
                    break;
            }
        }
    };

    OnWebAdvertiseListener advertiseListener;
    OnWebViewClientListener webViewClientListener;
    /**
     * Pending receiver for a file pick. Each result branch and the cancel listener delivers one
     * value and then nulls it, so a stale result cannot be delivered twice.
     */
    ValueCallback<Uri> filePathCallback;
    /**
     * Receives every activity result first, before the image chooser, the JS interface and the
     * request-code branches.
     */
    private OnWebAdverActivityRefultListener activityResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras may be absent. A missing title becomes "" just below; a missing fromType
        // stays null, which finish checks with TextUtils.isEmpty.
        if (null != getIntent()) {
            titleName = getIntent().getStringExtra("title_name");
            fromType = getIntent().getStringExtra("extra_from_type");
        }

        if (titleName == null) { //可能不存在
            titleName = "";
        }

        // Must run before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.base_web_activity);

        initDefaults();

        webView = (CustomWebView) findViewById(R.id.CustomWebView_Main);
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_Main);
        bgImage = (ImageView) findViewById(R.id.ImageView_Bg);
        // Appending "" turns a null title into the text "null"; titleName was already defaulted to
        // "" above, so the title shows empty instead.
        titleLayout.setTitle(titleName + "");
        netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);

        // Clicks from the exit button, the retry button and the title's left image all go to
        // onClick, which tells them apart by view id.
        findViewById(R.id.Button_Exit).setOnClickListener(this);

        // initTitleBar looks up the same view id as titleLayout, so titleBar and titleLayout are
        // one view. It also makes the left image visible and routes its clicks to onClick.
        initTitleBar();

        retryButton = (Button) findViewById(R.id.Button_Retry);
        retryButton.setOnClickListener(this);

        topProgressBar = (ProgressBar) findViewById(R.id.webview_top_progressbar);
        topProgressBar.setProgress(0);
        // Runs before the bridge is added and before bindWebView, so the chrome and page clients
        // are installed before any page can start loading.
        initWebView();

        jsInterface = new ComJSInterface(this, webView);
        // Page scripts reach jsInterface as window.comjs.
        webView.addJavascriptInterface(jsInterface, "comjs");

        // The subclass hooks run only after the bridge exists.
        bindBackground(bgImage);
        bindWebView(webView);

        // The listeners are attached after bindWebView returns.
        jsInterface.setOnOpenMailImportListener(openMailImportListener);
        jsInterface.setOnOpenFuyouListener(openFuyouListener);
        jsInterface.setOnOpenActivityListener(openActivityListener);

    }

    private void initTitleBar() {
        titleBar = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        if (titleName == null) { //可能不存在
            titleName = "";
        }
        titleBar.setTitle(titleName + "");
        titleBar.getLeftImage().setVisibility(View.VISIBLE);
        titleBar.getLeftImage().setOnClickListener(this);
    }

    /**
     * 设置WebViewCLient的监听器
     *
     * @param clientListener WebViewClient的监听器
     */
    public void setWebViewClientListener(OnWebViewClientListener clientListener) {
        this.webViewClientListener = clientListener;
    }

    public TitleLayout getTitleBar() {
        return titleBar;
    }

    public abstract void bindWebView(WebView webView);

    public abstract void bindBackground(ImageView bgImage);

    /**
     * Unlike updateTitle, this also forces the bar visible and rebinds the left image's click to
     * onClick.
     */
    protected void setBarTitle(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setTitle(title);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    /**
     * Changes only the text and keeps the bar's visibility; it is called from onReceivedTitle with
     * non-empty titles.
     */
    private void updateTitle(String title) {
        if (titleLayout == null) {
            return;
        }
        titleLayout.setTitle(title);
    }

    /**
     * The payment check runs only when callbackName is set. A non-empty result is forwarded
     * through callJs after buildPayResult wraps it. AppConfig.reset runs on every such resume,
     * whether or not a result was found.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(callbackName)) {
            if (com.lanvilio.chinapay.payment.ChinaPayUtils.getResult() != null && !com.lanvilio.chinapay.payment.ChinaPayUtils.getResult().equals("")) {
                String resultStr = com.lanvilio.chinapay.payment.ChinaPayUtils.getResult();
                callJs(callbackName, buildPayResult(resultStr));
            }
            com.lanvilio.chinapay.payment.AppConfig.reset();
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread, including the bridge's. For
     * callback "pay" it loads javascript:PGCallback("pay","<escaped param>"). Only param goes
     * through JsStringEscaper, so callback must be a plain name without quotes or backslashes.
     */
    public void callJs(final String callback, final String param) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("MainActivity", "callback js : " + callback + ", " + param);

                // The runnable can run after onDestroy has nulled webView; in that case the call
                // is dropped.
                if (webView == null) {
                    return;
                }

                webView.loadUrl("javascript:PGCallback(\"" + callback + "\",\"" +
                        JsStringEscaper.escape(param) + "\")");
            }
        });
    }

    /**
     * ResponseParser reduces the raw result string to one key/value pair. The key becomes respCode
     * and the value respDesc, wrapped under "Result" with code 0 and message "success" whatever
     * respCode holds. A JSONException is only printed, so the object may lack one or both fields.
     */
    private String buildPayResult(String resultStr) {
        final int succeedCode = 0;

        KeyValue resultData = ResponseParser.parse(resultStr);

        JSONObject json = new JSONObject();

        try {
            json.put("respCode", resultData.getKey());
            json.put("respDesc", resultData.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return JsResponse.build(succeedCode, "success", "Result", "Result", json);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the bridge, drops the chooser and clears every pending handler message so no
     * delayed progress show touches a destroyed view. The WebView is removed from its parent
     * before destroy is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        jsInterface.release();
        jsInterface = null;

        imageChooser = null;
        handler.removeCallbacksAndMessages(null); // 删除所有

        // webView is nulled afterwards so callJs and other late callbacks see it is gone.
        if (webView != null) {
            ((ViewGroup) findViewById(R.id.RelativeLayout_Content)).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Each result first fans out to activityResultListener, imageChooser and jsInterface in that
     * order. Then come the request-code branches, which are separate if statements, so the
     * handlers above also see codes such as 10001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(activityResultListener != null) {
            activityResultListener.onActivityResultReceived(requestCode, resultCode, data);
        }

        if (imageChooser != null) {
            imageChooser.onActivityResult(requestCode, resultCode, data);
        }

        if (jsInterface != null) {
            jsInterface.onActivityResult(requestCode, resultCode, data);
        }

        // Code 100 with RESULT_OK: reads call_back_id, result_code (1 when absent), and bank_token
        // and cmd_id (both "" when missing or empty). It builds a response with result_code as its
        // code and sends it through replyJs to call_back_id.
        if (requestCode == 100 && resultCode == RESULT_OK && jsInterface != null) {
            if (data != null) {
                String callBakID = data.getStringExtra("call_back_id");
                int resultCode2 = data.getIntExtra("result_code", 1);
                String bankToken = "";
                if (!TextUtils.isEmpty(data.getStringExtra("bank_token"))) {
                    bankToken = data.getStringExtra("bank_token");
                }
                String cmd_id = "";
                if (!TextUtils.isEmpty(data.getStringExtra("cmd_id"))) {
                    cmd_id = data.getStringExtra("cmd_id");
                }
                try {
                    //返回数据
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("bank_token", bankToken);
                    dataJson.put("cmd_id", cmd_id);
                    String reponse = JsResponse.build(resultCode2, "", "alipay_account", dataJson);
                    jsInterface.replyJs(callBakID, reponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Code 1010 with RESULT_OK: sends a small JSON object built around call_back_result, as a
        // string, to the page callback named by call_back_id.
        if (requestCode == 1010 && resultCode == RESULT_OK) { //银联支付
            if (data != null) {
                String call_back_id = data.getStringExtra("call_back_id");
                String call_back_result = data.getStringExtra("call_back_result");
                try {
                    JSONObject json = new JSONObject();
                    json.put("error", null);
                    json.put("unionPayCode", call_back_result);
                    jsInterface.evaluateJs(call_back_id, json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Code 1011 with RESULT_OK: call_back_code defaults to 1 when missing. The message and
        // result strings are wrapped by JsResponse.build under "data" and evaluated against
        // call_back_id.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            if (data != null) {
                String call_back_id = data.getStringExtra("call_back_id");
                int call_back_code = data.getIntExtra("call_back_code", 1);
                String call_back_msg = data.getStringExtra("call_back_msg");
                String call_back_result = data.getStringExtra("call_back_result");
                try {
                    String result = JsResponse.build(call_back_code, call_back_msg, "data", call_back_result);
                    jsInterface.evaluateJs(call_back_id, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Result of openFileChooser. A cancelled pick or a missing intent yields a null Uri, which
        // is still delivered so the page is not left waiting, and the callback is cleared so it
        // fires only once.
        if (requestCode == 10001 && filePathCallback != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 10002 && filePathCallback != null) {
            Uri result = null;
            // Without mounted external storage, result stays null and only null is delivered.
            boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (resultCode == RESULT_OK && isSdCardExist) {

                File file = null;
                FileOutputStream fileOutputStream = null;
                try {
                    File sdcard = Environment.getExternalStorageDirectory();
                    File tempDir = new File(sdcard, "51zhangdan/temp");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // A fixed file name, so each capture overwrites the previous one.
                    file = new File(tempDir, "filechoosertmp.png");
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    // The stream is closed again in finally; by the Closeable contract, closing an
                    // already closed stream has no effect.
                    fileOutputStream.close();

                    result = Uri.fromFile(file);
                } catch (Exception e) {
                    AppLog.error("MainActivity", String.format("处理TakePicture图片数据出错.%s", e.getMessage()));
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            AppLog.error("MainActivity", String.format("关闭TakePicture图片数据出错.%s", e.getMessage()));
                        }
                    }
                }
            }
            // Delivered even when result is null, then cleared so this pick cannot be answered
            // twice.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    /**
     * Before the first successful load, back closes the activity. Afterwards, the press is handed
     * to the page as onBackKeyPress through the bridge, and the page decides whether to go back or
     * close.
     */
    @Override
    public void onBackPressed() {
        if (!pageLoaded) {
            finish();
            return;
        }

        // The else branch is reached only when jsInterface is null, which happens only after
        // onDestroy.
        if (pageLoaded && jsInterface != null)
            jsInterface.evaluateJs("onBackKeyPress", "");
        else
            finish();
    }

    /**
     * Finishes only when two calls fall within 2000 ms. Example: a call at t=10000 records 10000;
     * a call at 11500 finishes (1500 ≤ 2000); a call at 12500 would instead record a new time.
     * onConsoleMessage triggers it whenever the page reports PGCallback as undefined.
     */
    final void exitOnSecondBack() {
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Dispatches by view id: the exit button and the title's left image close the activity, and
     * the retry button reloads.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Button_Exit) {
            finish();
            return;
        }

        if (v.getId() == R.id.Button_Retry) {

            netErrorLayout.setVisibility(View.GONE);
            // The tag holds the failing URL stored by onReceivedError; it is empty when no error
            // has set it, and startUrl is used instead.
            String url = (String) v.getTag();
            if (CheckUtils.isEmpty(url)) url = startUrl;
            if (url != null)
                webView.loadUrl(url);

            // Cleared so the next onPageFinished can set pageLoaded once the retried page loads.
            loadError = false;
        }

        if (v.getId() == R.id.ImageView_Left) {
            finish();
        }
    }

    /**
     * Reached only through the delayed handler message, so the bar appears only for loads slower
     * than 1200 ms.
     */
    final void showTopProgress() {

        if(topProgressBar != null){
            if(topProgressBar.getVisibility() != View.VISIBLE) {
                topProgressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Also cancels any pending delayed show, so a message posted earlier in the load cannot reshow
     * the bar after the load is done.
     */
    final void hideTopProgress() {
        handler.removeMessages(MSG_PROGRESS_DELAY);
        if(topProgressBar != null){
            if(View.GONE != topProgressBar.getVisibility()){
                topProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showTitleBar() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the download handler and the chrome and page clients on webView. It runs once from
     * onCreate, before any page loads.
     */
    private void initWebView() {

        // Shared WebView setup from CheckUtils runs first, using the application context rather
        // than the activity.
        CheckUtils.setupWebView(getApplicationContext(), webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        // Downloads are passed to CheckUtils.openUrl instead of being handled inside the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                CheckUtils.openUrl(BaseWebActivity.this, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Show loading progress in the UI
            @Override
            public void onProgressChanged(WebView paramWebView, final int progress) {
                super.onProgressChanged(paramWebView, progress);
                // Below 99 the bar's value is updated and, while it is hidden, a delayed show is
                // posted; at 99 or more the bar is hidden and the pending show is cancelled.
                // Example: progress 30 at 0 ms, 60 at 500 ms and 100 at 900 ms cancels the show
                // before 1200 ms, so the bar never appears.
                if (progress < 99) {
                    if (topProgressBar != null) {
                        topProgressBar.setProgress(progress);
                        if (topProgressBar.getVisibility() != View.VISIBLE) {
                            handler.sendEmptyMessageDelayed(MSG_PROGRESS_DELAY, 1200);
                        }
                    }
                } else {
                    hideTopProgress();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // The dialog cannot be cancelled, so the user must choose allow or cancel. invoke
                // is passed retain=false, so the choice is not stored and the page is asked again
                // next time.
                final String geoOrigin = origin;
                final GeolocationPermissions.Callback geoCallback = callback;
                AlertDialog.Builder geoDialog = new AlertDialog.Builder(BaseWebActivity.this);
                geoDialog.setMessage(origin + " 请求获取您的位置信息");
                geoDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        geoCallback.invoke(geoOrigin, true, false);
                    }
                });
                geoDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                });
                geoDialog.setCancelable(false).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Routes each console level to the matching AppLog level. Returning true marks the
                // message as handled by this client.
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
                    AppLog.debug("MainActivity", String.format("%s -- From line %s of %s",
                            consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG
                        || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
                    AppLog.info("MainActivity", String.format("%s -- From line %s of %s",
                            consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    AppLog.warning("MainActivity", String.format("%s -- From line %s of %s",
                            consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    AppLog.error("MainActivity", String.format("%s -- From line %s of %s",
                            consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                    // Only this exact message text triggers exitOnSecondBack; other errors are
                    // just logged.
                    if ("Uncaught ReferenceError: PGCallback is not defined".equals(consoleMessage.message())) {
                        exitOnSecondBack();
                    }
                }

                return true;
            }

            @Deprecated
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Shows the page's alert as a non-cancellable native dialog with one OK button, so
                // result.confirm is the only way out. Returning true tells the WebView the alert
                // is being handled here.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(BaseWebActivity.this);
                alertDialog.setMessage(message);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                alertDialog.setCancelable(false).create().show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the title from the intent stays until the page
                // reports a real one.
                if (!TextUtils.isEmpty(title)) {
                    updateTitle(title);
                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the spinner, then notifies advertiseListener, webViewClientListener and
                // PageTracker, in that order, for every page start.
                super.onPageStarted(view, url, favicon);

                AppLog.debug("BankkaActivity", "onPageStarted: " + url);
                progressBar.setVisibility(View.VISIBLE);

                if (advertiseListener != null) {
                    advertiseListener.onAdvertiseShown(view, url);
                }
                if (webViewClientListener != null) {
                    webViewClientListener.onPageStarted(view, url, favicon);
                }
                PageTracker.trackPage(BaseWebActivity.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                AppLog.debug("BankkaActivity", "onPageFinished : " + url);
                progressBar.setVisibility(View.GONE);
                // pageLoaded turns true only on the first finish without a pending network error.
                // A page that failed and was cleared by loadData does not count until a retry
                // succeeds.
                if (!pageLoaded && !loadError)
                    pageLoaded = true;
                if (webViewClientListener != null) {
                    webViewClientListener.onPageFinished(view, url);
                }
            }

            // Every SSL error cancels the load, so a page with a certificate problem never
            // displays.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                AppLog.debug("BankaError", "onReceivedSslError");
                handler.cancel();
            }

            // This four-argument callback reports main-frame errors. Only host-lookup, timeout and
            // connect errors show the retry layout; other codes are only logged.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLog.debug("BankaError", "onReceivedError errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                    // Loading empty HTML replaces the WebView's built-in error page behind the
                    // error layout.
                    webView.loadData("", "text/html", "utf_8");
                    netErrorLayout.setVisibility(View.VISIBLE);
                    // Saved so the retry button can reload exactly the URL that failed.
                    retryButton.setTag(failingUrl);
                    loadError = true;
                }
            }

            // The listener may claim a URL first. Otherwise, schemes beginning with "file" or
            // "http" (which also covers https) and about:blank stay in the WebView, and anything
            // else is handed to CheckUtils.openUrl. Example: "tel:10086" has scheme "tel", so it
            // goes to openUrl and the WebView skips it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webViewClientListener != null && webViewClientListener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                if (Uri.parse(url).getScheme().startsWith("file")
                        || Uri.parse(url).getScheme().startsWith("http")
                        || "about:blank".equals(url)) {
                    return false;
                }
                CheckUtils.openUrl(BaseWebActivity.this, url);
                return true;
            }

        });
    }

    /**
     * Hides and shows the background image and the spinner together.
     */
    public void hideContent() {
        bgImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void showContent() {
        bgImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Picks an image from the gallery. Without mounted external storage it shows a toast and does
     * nothing. The chooser is built only once, so maxSize and maxFileSize from later calls are
     * ignored while the first instance is reused.
     */
    public void openImageChooser(int maxSize, int maxFileSize, final int quality) {

        if (!CheckUtils.isSdCardMounted()) {
            CheckUtils.showToast(BaseWebActivity.this, getString(R.string.no_sdcard));
            return;
        }

        imageQuality = quality;

        if (imageChooser == null) {
            imageChooser = new ImageChooser(BaseWebActivity.this, maxSize, maxFileSize);
            imageChooser.setResultListener(this);
        }

        imageChooser.chooseFromGallery();
    }

    /**
     * Same checks and reuse as openImageChooser. The crop size is set on the chooser, which is
     * then started with takePhoto.
     */
    public void openImageChooserWithCrop(int maxSize, int maxFileSize, final int quality, int cropSize) {

        if (!CheckUtils.isSdCardMounted()) {
            CheckUtils.showToast(BaseWebActivity.this, getString(R.string.no_sdcard));
            return;
        }

        imageQuality = quality;

        if (imageChooser == null) {
            imageChooser = new ImageChooser(BaseWebActivity.this, maxSize, maxFileSize);
            imageChooser.setResultListener(this);
        }

        imageChooser.setCropSize(cropSize);

        imageChooser.takePhoto();
    }

    /**
     * Same as openImageChooser but starts takePhoto; the chosen result comes back through
     * onFileChosen.
     */
    public void openCamera(int maxSize, int maxFileSize, final int quality) {

        if (!CheckUtils.isSdCardMounted()) {
            CheckUtils.showToast(BaseWebActivity.this, getString(R.string.no_sdcard));
            return;
        }

        imageQuality = quality;

        if (imageChooser == null) {
            imageChooser = new ImageChooser(BaseWebActivity.this, maxSize, maxFileSize);
            imageChooser.setResultListener(this);
        }

        imageChooser.takePhoto();
    }

    /**
     * Called by the chooser with either a file or only the result intent. Without a usable file,
     * the thumbnail Bitmap in the intent's "data" extra is encoded on the UI thread. With a file,
     * compressAndSendImage does the work on a worker thread. Both paths reply to the caller with
     * code 0 and a {"type":"png","base64":...} object under "Image".
     */
    @Override
    public void onFileChosen(Intent data, File image) {

        if (image == null || !image.exists()) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                // Without a thumbnail there is nothing to send, and no reply is made on this path.
                if (imageBitmap == null) {
                    return;
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.PNG, imageQuality == 0 ? 100 : imageQuality, bos);

                byte[] bytes = bos.toByteArray();
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "png");
                    // NO_WRAP keeps the Base64 text on one line, with no newline characters inside
                    // the JSON string.
                    String base64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
                    json.put("base64", base64);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String result = JsResponse.build(0, "", "Image", json);

                if (jsInterface != null) {
                    jsInterface.replyToCaller(result);
                }
            }
        } else {
            compressAndSendImage(image);
        }
    }

    /**
     * Shows a loading dialog, scales the file with BitmapCompressor on a new thread, and replies
     * through the bridge on the UI thread. A failed scale replies with code 1 and an empty object;
     * success replies with code 0 and the PNG Base64.
     */
    private void compressAndSendImage(final File image) {

        final SimpleLoadingDialog dialog = new SimpleLoadingDialog(this);
        dialog.setLoadingText("正在处理中...");
        // Read on the UI thread before the worker starts, so the worker never touches
        // imageChooser, which onDestroy sets to null.
        final int maxSize = imageChooser.getMaxSize();

        (new Thread() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) dialog.show();
                    }
                });

                Bitmap imageBitmap = null;
                imageBitmap = BitmapCompressor.compress(image, maxSize);

                if (imageBitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // jsInterface is checked on the UI thread because onDestroy may have
                            // nulled it while the worker was running.
                            if (jsInterface != null) {
                                jsInterface.replyToCaller(JsResponse.build(1, "", "Image", new JSONObject()));
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    return;
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.PNG, imageQuality == 0 ? 100 : imageQuality, bos);

                byte[] bytes = bos.toByteArray();
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "png");
                    String base64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
                    json.put("base64", base64);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (imageBitmap != null) {
                    // The bitmap is recycled once its bytes are captured, freeing its pixel memory
                    // before the reply is posted.
                    imageBitmap.recycle();
                }
                final String result = JsResponse.build(0, "", "Image", json);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsInterface != null) {
                            jsInterface.replyToCaller(result);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            ;
        }).start();
    }

    void openFileChooser(String callbackId) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(CheckUtils.isEmpty(callbackId) ? "*/*" : callbackId);
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 10001);
    }

    /**
     * No output Uri is supplied, so the camera returns only a thumbnail in the result intent,
     * which the 10002 branch writes to a file.
     */
    final void openCameraCapture() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, 10002);
    }

    private void initDefaults() {
    }

    /**
     * Called from onPageStarted with the WebView and the URL being started.
     */
    public interface OnWebAdvertiseListener {
        void onAdvertiseShown(View view, String url);
    }

    /**
     * 在OnPageStarted，OnPageFinished，ShouldOverrideUrl的时候调用界面的对应的回调方法
     */
    public interface OnWebViewClientListener {
        /**
         * Called from onPageStarted and onPageFinished after the built-in handling.
         * shouldOverrideUrl returning true stops the scheme checks and keeps the URL out of the
         * WebView.
         */
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        boolean shouldOverrideUrl(WebView view, String url);
    }

    /**
     * Receives every activity result before the other handlers in onActivityResult.
     */
    public interface OnWebAdverActivityRefultListener {
        void onActivityResultReceived(int requestCode, int resultCode, Intent intent);
    }

    /**
     * Chooses the toast finish shows when fromType is "ec_from_type".
     */
    public void setFinishSuccess(boolean finishSuccess) {
        this.finishSuccess = finishSuccess;
    }

    /**
     * Every exit path goes through here, including back presses, the exit buttons and
     * exitOnSecondBack. The toast shows only when fromType is exactly "ec_from_type".
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(fromType) && fromType.equals("ec_from_type")) {
            String msg;
            msg = finishSuccess ? "抓取成功,退出" : "抓取失败,退出";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        super.finish();
    }

    /**
     * 拍照，文件选择器
     */
    static class CameraOrFileChoiceListener implements DialogInterface.OnClickListener {
        /**
         * Both fields are filled in by whoever builds the dialog. Item 0 opens the camera (request
         * 10002); any other item opens the file chooser (request 10001), with callbackId passed on
         * as the MIME type.
         */
        String callbackId;
        BaseWebActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                activity.openCameraCapture();
            } else {
                activity.openFileChooser(callbackId);
            }
        }
    }

    /**
     * Runs when the camera-or-file dialog is dismissed without a choice. It delivers null to the
     * pending callback and clears it, so the page's file request still gets an answer.
     */
    static class FileChooserCancelListener implements DialogInterface.OnCancelListener {
        BaseWebActivity activity;

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
    }
}
