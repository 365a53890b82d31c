/*
 * Bridges JavaScript calls from a Cordova web view to Android actions: opening another app from an
 * intent URI or a package name, copying text to the clipboard, and showing a PDF. execute
 * dispatches on the action string and stores the callback in a shared field, which the helper
 * methods later answer. Showing a PDF needs a native library. When that library is not loaded yet,
 * loadPDFPlugin downloads an ABI-specific zip through Volley, unpacks it into the app's private
 * "libs" directory, loads it and only then starts the PDF activity. A loading dialog stays up for
 * the whole wait.
 */
package com.galsanex.gfdagent.plugin;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.MDTDTools;
import com.galsanex.gfdagent.sdk.activity.PDFActivity;
import com.galsanex.gfdagent.sdk.net.ByteArrayRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.DialogHelper;
import com.galsanex.treefinancetools.FileUtils;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ZIP;
import com.galsanex.treefinancetools.pdfviewer.PDFPluginHelper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPlugin extends CordovaPlugin {

    /**
     * Action names are matched against the string sent from JavaScript, and any other name makes
     * execute return false.
     */
    private static final String PLUGIN_OPEN = "open";
    private static final String PLUGIN_OPEN_APP = "openApp";
    private static final String PLUGIN_OPEN_PDF = "openPDF";
    private static final String PLUGIN_CLIPBOARD = "clipboard";

    /**
     * Holds the callback from the most recent execute call and is overwritten on every call, so a
     * method that runs later answers whichever call came last.
     */
    CallbackContext callbackContext;
    /**
     * Created lazily on the first show and reused by later loads.
     */
    ProgressDialog loadingDialog;

    /**
     * Returns the argument at index as a string, or null when the array is too short, e.g. for
     * ["a.pdf"] index 1 gives null instead of throwing. A JSONException is printed and also yields
     * null.
     */
    private String getParamAtIndex(JSONArray args, int index) {
        String result = null;
        if (index < args.length()) {
            try {
                result = args.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        boolean handled = true;
        if (PLUGIN_OPEN.equals(action)) {
            openApp(getParamAtIndex(args, 0));
        } else if (PLUGIN_OPEN_APP.equals(action)) {
            doStartApplicationWithPackageName(getParamAtIndex(args, 0));
        } else if (PLUGIN_CLIPBOARD.equals(action)) {
            // Unlike the other actions, this reads its argument with getString, so a missing first
            // argument throws JSONException out of execute.
            copyToClipboard(args.getString(0));
        } else if (PLUGIN_OPEN_PDF.equals(action)) {
            // If the native library is already loaded, the viewer starts at once; otherwise it is
            // fetched first and the viewer starts after loading succeeds.
            if (PDFPluginHelper.hasLoadLibrary()) {
                startPDFActivity(args);
            } else {
                loadPDFPlugin(args);
            }
        } else {
            handled = false;
        }

        return handled;
    }

    public void startPDFActivity(JSONArray args) {
        startPDFActivity(args, callbackContext);
    }

    /**
     * Passes the URL from argument 0 and the title from argument 1 as extras, either of which may
     * be null. Success is reported as soon as the activity is started, before any PDF is shown.
     */
    private void startPDFActivity(JSONArray args, CallbackContext pdfCallback) {
        Intent intent = new Intent(cordova.getActivity(), PDFActivity.class);
        intent.putExtra("pdfUrl", getParamAtIndex(args, 0));
        intent.putExtra("pdfTitle", getParamAtIndex(args, 1));
        cordova.getActivity().startActivity(intent);
        pdfCallback.success();
    }

    public void loadPDFPlugin(final JSONArray args) {
        showLoadingView("初始化 PDF 插件...");
        // Captured now because another execute call may replace the shared field before the
        // download finishes.
        final CallbackContext pdfCallback = callbackContext;

        // The ABI name names both the remote zip and the local temporary file.
        final String supportABI = PDFPluginHelper.getSuportABI();
        final String url = String.format("https://appdownload.example/%1$s.zip",
                supportABI);
        final File pdfLibDir = cordova.getActivity().getDir("libs", Context.MODE_PRIVATE);

        Response.Listener loadListener = new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] response) {
                String filePath = pdfLibDir.getAbsolutePath() + File.separator + supportABI + ".zip";
                final File zipFile = new File(filePath);
                // Removes an archive left from an earlier attempt so byte2File writes a fresh
                // copy.
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                FileUtils.byte2File(response, pdfLibDir.getAbsolutePath(), supportABI + ".zip");

                try {
                    // Unpacks into the same libs directory, and loadSOLibrary then reports whether
                    // the library loaded. On this path the zip is deleted whether or not loading
                    // worked.
                    ZIP.UnZipFolder(filePath, pdfLibDir.getAbsolutePath());

                    final boolean loadSuc = PDFPluginHelper.loadSOLibrary();

                    //删除临时文件
                    zipFile.delete();

                    //刷新UI
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            if (loadSuc) {
                                startPDFActivity(args, pdfCallback);
                            } else {
                                ToastUtils.showShort(cordova.getActivity(), "PDF 插件初始化失败，稍后再试。");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    zipFile.delete();
                    MDTDTools.reportException(cordova.getActivity(), e);
                    hideLoadingView();
                    ToastUtils.showShort(cordova.getActivity(), "PDF 插件初始化失败，稍后再试。");
                    pdfCallback.error(-1);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // A failed download logs the message, then hides the dialog, reports the URL and
                // shows the same toast on the UI thread.
                LogUtil.e(error.getMessage());
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        MDTDTools.reportMessage(cordova.getActivity(), "load url error:" + url);
                        ToastUtils.showShort(cordova.getActivity(), "PDF 插件初始化失败，稍后再试。");
                    }
                });

            }
        };

        // Queued through VolleyUtil, and exactly one of the two listeners above handles the
        // outcome.
        ByteArrayRequest request = new ByteArrayRequest(url, loadListener, errorListener);
        VolleyUtil.addRequest(request);

    }

    public void copyToClipboard(String str) {
        // Replaces the primary clip with plain text labelled "text". No result is sent back to the
        // callback.
        ClipboardManager clipboard = (ClipboardManager) cordova.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
    }

    private void openApp(String uri) {
        try {
            // Parses an intent: URI. A parse error, or no activity able to handle the intent,
            // falls into the catch and returns -1.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector limits the launch to
            // activities that accept browsable links, so the URI cannot target one specific
            // component.
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            cordova.getActivity().startActivity(intent);
        } catch (Exception ex) {
            callbackContext.error(-1);
        }
    }

    private void doStartApplicationWithPackageName(String packagename) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and that case is reported as -1.
            Intent resolveIntent = cordova.getActivity().getPackageManager().getLaunchIntentForPackage(packagename);
            if (resolveIntent != null) {
                cordova.getActivity().startActivity(resolveIntent);
            } else {
                callbackContext.error(-1);
            }
        } catch (Exception e) {
            callbackContext.error(-1);
        }
    }


    /**
     * 可以修改显示文字 msg
     */
    public void showLoadingView(String msg) {
        // A blank message keeps the previous text. The dialog is shown only when it is not already
        // visible, so repeated calls reuse one dialog.
        try {
            if (loadingDialog == null)
                loadingDialog = DialogHelper.loadingDialog(cordova.getActivity());
            if (StringUtils.isNotTrimBlank(msg)) {
                loadingDialog.setMessage(msg);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏LoadingView对话框
     */
    public void hideLoadingView() {
        // Does nothing when the dialog was never created or is already hidden. Exceptions are
        // printed, not rethrown.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
