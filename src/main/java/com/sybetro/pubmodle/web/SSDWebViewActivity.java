/*
 * Hosts a JavaScript-bridge WebView page: it reads url, title and isShowBack from the launching
 * Intent, appends app parameters to the url and loads it with signed request headers. Named bridge
 * handlers let the page open further pages in new instances of this Activity, close it with result
 * codes for the caller, send a login broadcast, or open a city picker whose result reloads the
 * page with the chosen city. File inputs in the page go through SSDWebImagePickWindow; the pending
 * WebView callback is held in a field until onActivityResult or a cancelled popup answers and
 * clears it. The back key walks web history before closing.
 */
package com.sybetro.pubmodle.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.CommonUtil;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoLoginBean;
import com.sybetro.pubmodle.Model.TagUrlBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.utils.DateUtil;
import com.lanmevel.uamodule.util.MapUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.wangyal.util.GsonUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SSDWebViewActivity extends Activity {
    private static final String TAG = "SSDWebViewActivity";
    private static final int FILECHOOSER_RESULTCODE = 9;

    private SSDManager ssdManager;
    private String url = "";
    private String title = "";
    private BridgeWebView webView;
    private Context mContext;
    private TextView titleTextView;
    private ImageView backImg;
    private RelativeLayout rlTitle;
    private int main = 0;
    private boolean isShowBack;
    private ValueCallback<Uri> mUploadMessage;               //js图片选择上传变量，兼容低版本
    private ValueCallback<Uri[]> mFilePathCallbackArray;     //js图片选择上传变量，兼容高版本

    /**
     * Most recent picker popup; kept because onActivityResult reads its capture path after the
     * camera returns, so it must not be replaced between launch and result.
     */
    private SSDWebImagePickWindow h5ImagePicker = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_activity_web);
        ssdManager = SSDManager.getInstance();
        mContext = this;
        initData();
    }

    private void initData(){
        webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        titleTextView = (TextView) findViewById(R.id.center) ;
        backImg = (ImageView) findViewById(R.id.back) ;
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title) ;
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Extras from the launcher; isShowBack defaults to true, which is how pages opened through
        // goWeb get a back button.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isShowBack = getIntent().getBooleanExtra("isShowBack", true) ;
        backImg.setVisibility(isShowBack ?  View.VISIBLE : View.GONE);
        titleTextView.setText(title);

        Map<String, String> header = new HashMap<>();
        Map<String, Object> paramsMaps = new HashMap<String,Object>();

        // Channel read through CommonUtil; an empty value falls back to a fixed one so the
        // parameter is always sent.
        String channel = CommonUtil.getValue(mContext, "UMENG_CHANNEL");
        if(TextUtils.isEmpty(channel)){
            channel= "test";
        }
        paramsMaps.put("appDevice", "A");//平台 A：安卓
        paramsMaps.put("appVersion",  CommonUtil.getVersion(mContext));//版本号
        paramsMaps.put("appName", "sbd");//产品
        paramsMaps.put("appChannel", channel);//渠道
        String[] headUrls = url.split("[?]");
        String loadUrl = url;
        loadUrl += url.contains("?")?"&":"?";
        loadUrl = loadUrl +MapUtil.getInstance().buildQueryString(paramsMaps);
        String params =MapUtil.getInstance().buildQueryString(paramsMaps);
        if(headUrls.length>1){
            params+="&";
            params+=headUrls[1];
        }
        // MD5 hex of params, "&" and the sign key from SSDManager; changing the order of any part
        // changes the signature.
        String sign = getMD5_32small.toMd5Hex(params+"&"+ssdManager.getSbSignKey());
        header.put("X-XYGJ-APPID","YOUR_APP_ID");
        String nowTime = DateUtil.getNowTime();
        header.put("X-XYGJ-TIMESTAMP", nowTime);
        // The timestamp gets its own signature over time, app id and sign key, joined with "&".
        header.put("X-XYGJ-TIMESTAMP-SIGN",getMD5_32small.toMd5Hex(nowTime+"&"+"YOUR_APP_ID&"+ssdManager.getSbSignKey()));
        header.put("X-XYGJ-SIGN",sign);
        header.put("X-XYGJ-SIGNVERSION","1");
        // Headers go only with this load; the reload after city selection in onActivityResult
        // calls loadUrl without them.
        webView.loadUrl(loadUrl,header);
        Log.d(TAG, "==加载地址=="+loadUrl);

        // Opens the given page in a new instance of this Activity and replies to the page;
        // getString and getBoolean throw on a missing key, so any absent field gives the error
        // reply and nothing is started.
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {

                try {
                    JSONObject object = new JSONObject(data);
                    String title = object.getString("title");
                    String url = object.getString("url");
                    boolean isShowBack = object.getBoolean("isShowBack");

                    Log.d(TAG, "==启动=="+url);
                    Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("isShowBack", isShowBack);//是否显示返回按钮
                    startActivity(intent);
                    callBackFunction.onCallBack("success with android !");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackFunction.onCallBack("error with android !");
                }
            }
        });

        // Handles messages sent without a handler name, treating "url" as a link for an external
        // ACTION_VIEW app; the reply is sent even when parsing fails or no app can open the link.
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Log.d(TAG, "Android得到js发送来的消息 = " + data);
                try {
                    JSONObject object = new JSONObject(data);
                    String url = object.getString("url");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                callBackFunction.onCallBack("Android发消息给js");
            }
        });

        // Closes without replying to the page; the log shows this Activity's url field, not the
        // data sent.
        webView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Log.d(TAG, "==关闭==" + url);
                finish();
            }
        });

        // Result code 1 for agreement, 2 otherwise; malformed data or a missing flag leaves the
        // page open and sets no result.
        webView.registerHandler("agreeFn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    JSONObject object = new JSONObject(data);
                    boolean flag = object.getBoolean("flag");
                    if(flag){
                        setResult(1);
                    } else
                    {
                        setResult(2);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only a successful "login" operation broadcasts the account id and returns it with result
        // code 11; a failed login does nothing. Any other operate value calls Commit.AgentControl
        // and opens the city picker under request code 1, handled at the end of onActivityResult.
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Gson gson = new Gson();
                SheBaoLoginBean sheBaoLoginBean = gson.fromJson(data,SheBaoLoginBean.class);
                if("login".equals(sheBaoLoginBean.getOperate())){
                    if(sheBaoLoginBean.isLoginSuccess()){
                        Intent intent = new Intent();
                        intent.setAction("com.sybetro.message");
                        intent.putExtra("accountid",sheBaoLoginBean.getAccountId());
                        mContext.sendBroadcast(intent);

                        Intent resultData = new Intent();
                        resultData.putExtra("accountid",sheBaoLoginBean.getAccountId());
                        setResult(11,resultData);
                        finish();
                    }
                }else{
                    Commit.AgentControl(mContext, "91-shebao-"+ssdManager.getProductId()+"-city");
                    Intent intend = new Intent(mContext, ChoseCityActivity.class);
                    startActivityForResult(intend,1);
                }
            }
        });

        // This handler and bindCardResult both finish with result code 21 and a "result" extra, so
        // the caller can tell them apart only by the extra's type.
        webView.registerHandler("getResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                AddBankBean info = GsonUtil.getClass(data,AddBankBean.class);
                Intent resultData = new Intent();
                resultData.putExtra("result",info);
                setResult(21,resultData);
                finish();
            }
        });

        webView.registerHandler("bindCardResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                BaseTowOutput info = GsonUtil.getClass(data,BaseTowOutput.class);
                Intent resultData = new Intent();
                resultData.putExtra("result", info);

                setResult(21,resultData);
                finish();
            }
        });
        // No isShowBack extra is passed, so the new page takes the default and shows its back
        // button.
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                TagUrlBean tagUrlBean = GsonUtil.getClass(data,TagUrlBean.class);
                String title = tagUrlBean.getTitle();
                String url = tagUrlBean.getUrl();
                Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        // Acts only when msg equals the exact literal; any other message, or a missing field,
        // keeps the page open.
        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    String msg = jsonObject1.getString("msg");
                    String productId = jsonObject1.getString("productId");
                    String productName = jsonObject1.getString("productName");
                    if(msg.equals("再次申请")){
                        Commit.getProductModelDetail(productId, productName, mContext);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user on every request; the final false argument means WebView does not
                // retain the decision.
                new AlertDialog.Builder(SSDWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // 低版本WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older WebView versions call these openFileChooser methods by name, which is why
                // they carry no @Override; each stores the single-URI callback before the popup
                // opens.
                setUploadMessage(uploadMsg);
                openH5ImagePicker();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                setUploadMessage(uploadMsg);
                // Empty or image accept types open the picker; anything else gets null at once so
                // the page's file input is released rather than left waiting.
                if(acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")){
                    openH5ImagePicker();
                } else {
                    uploadMsg.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                setUploadMessage(uploadMsg);
                if(acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")){
                    openH5ImagePicker();
                } else {
                    uploadMsg.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier callback is answered with null before the new one is stored, since
                // only one callback can be held and each must be answered once.
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(null);
                    mFilePathCallbackArray = null;
                }
                mFilePathCallbackArray = filePathCallback;


                // Returning false with the field cleared tells WebView no chooser was shown;
                // returning true means this Activity now owes the callback an answer.
                try {
                    openH5ImagePicker();
                } catch (ActivityNotFoundException e) {
                    mFilePathCallbackArray = null;
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * A new window per request gives a fresh capture path; its listener replaces the window's own,
     * so resetAlpha is called here as well.
     */
    protected void openH5ImagePicker(){
        View view = getRootView(this);
        h5ImagePicker = new SSDWebImagePickWindow(this);
        h5ImagePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                h5ImagePicker.resetAlpha();
                // Dismissal without a pick (cancel button, outside tap or back) answers the held
                // callback with a cancel result; after a pick, the callback is left for
                // onActivityResult to answer.
                if (!h5ImagePicker.isChooseAction()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        if (mFilePathCallbackArray != null) {
                            mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null) );
                            mFilePathCallbackArray = null;
                        }
                    } else {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                    }
                }
            }
        });
        h5ImagePicker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static View getRootView(Activity context) {
        // The first child of the content frame is the root of the layout set in onCreate; it
        // serves only as the parent for showAtLocation.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&  webView.canGoBack()) {
            // When the launched url contains the listed address and the history is at its second
            // entry, back closes the Activity instead of returning to entry 0.
            int currentIndex = webView.copyBackForwardList().getCurrentIndex();
            if(currentIndex == 1 && url.contains("http://www.h5host.example/h5/index.aspx?com=creditLoanAll")){
                finish();
            }else{
                webView.goBack();
            }
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Any non-OK result first answers and clears the held callback, so for a cancel the
        // request-code branches below find it null and do nothing more.
        if(resultCode!=Activity.RESULT_OK){
            android.util.Log.e("XHChromeWebView", "FileChooser failed,result code:"+resultCode+" requestCode"+requestCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,resultData));
                    mFilePathCallbackArray = null;
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }
        // The camera returns no data; the image is the file named by EXTRA_OUTPUT, read back from
        // the popup's stored path.
        if(requestCode== SSDWebImagePickWindow.REQUESTCODE_CAMERA){
            Uri orginalUri = Uri.fromFile(new File(h5ImagePicker.getSavedCaptureImagePath()));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 取消时回调已在上面处理
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(orginalUri);
                    mUploadMessage = null;
                }
                return;
            }
            // Wraps the file URI in an Intent so parseResult, given RESULT_OK, reports it as the
            // single picked file.
            if (mFilePathCallbackArray != null) {
                //这里是针对从启动相机拍照后的回调
                Intent rData = new Intent();
                rData.setData(orginalUri);
                mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,rData));
                mFilePathCallbackArray = null;
            }
        }else if(requestCode== SSDWebImagePickWindow.REQUESTCODE_GALLERY){
            // 取消选择时返回的Intent可能为空
            Object temp = resultData != null ? resultData.getData() : null;
            // Lollipop and later pass the returned Intent straight to parseResult; older versions
            // pass its data only when it is a Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,resultData));
                    mFilePathCallbackArray = null;
                }
            } else {
                if(temp instanceof Uri){
                    Uri result = (Uri) temp;
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
        else if(requestCode==1 && resultCode == 11){
            SheBaoCity sheBaoCity = (SheBaoCity) resultData.getSerializableExtra("city");
            if(sheBaoCity!=null) {
                String citycode = sheBaoCity.getCode();
                String cityName = sheBaoCity.getName();
                String encodedName = URLEncoder.encode(cityName);
                int ishelp = sheBaoCity.getIshelp();
                // Joined with "&", so the launched url is expected to carry a query already; city
                // code "X", ishelp 0 and name "N" give url + "&citycode=X&ishelp=0&cityname=N".
                // Only the name is URL-encoded.
                String login_url = url + "&citycode=" + citycode + "&ishelp=" + ishelp + "&cityname=" + encodedName;
                // History and child views are cleared before the city page is loaded.
                webView.clearHistory();
                webView.removeAllViews();
                webView.loadUrl(login_url);
                Log.d(TAG, "login_url:" + login_url);
            }
        }
    }

}
