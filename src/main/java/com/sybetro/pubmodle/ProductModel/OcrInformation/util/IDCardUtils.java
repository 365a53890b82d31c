package com.sybetro.pubmodle.ProductModel.OcrInformation.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.ocrmodule.LivenessCallModule;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.welvarex.liveness.ui.LivenessActivity;

import net.tsz.afinal.http.AjaxParams;

import java.io.File;

/**
 * The liveness check for the host app, as the OCR screen runs it: the liveness screen asking for blink,
 * mouth, nod and yaw with one image each, then the upload of its encrypted result for a liveness id.
 */
public class IDCardUtils {

    public static final String SDCARD_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/liveness";

    /** The Intent that starts the liveness screen, its files going to path; null when the folder can't be made. */
    public static Intent getLiveness(Activity activity, String path) {
        File folder = new File(path);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        Intent intent = new Intent(activity, LivenessActivity.class);
        intent.putExtra("outType", "multiImg");
        intent.putExtra("com.welvarex.liveness.motionSequence", "BLINK MOUTH NOD YAW ");
        intent.putExtra("soundNotice", true);
        intent.putExtra("complexity", "easy");
        intent.putExtra("key_detect_image_result", true);
        intent.putExtra("key_detect_proto_buf_result", true);
        return intent;
    }

    /** Uploads the liveness file at filePath and hands on the ids the service gives it (null on a bad answer). */
    public static void getLivessId(Activity activity, String filePath, final livenessFileCallBack callBack) {
        AjaxParams params = new AjaxParams();
        try {
            params.put("file", new File(filePath));
        } catch (Exception e) {
            callBack.hasLivenessData(null);
            return;
        }
        params.put("api_id", SSDManager.getInstance().getLIVEAPP_ID());
        params.put("api_secret", SSDManager.getInstance().getLIVEAPP_SECRET());
        HttpUtilForProductModel.fileUpload(activity, "https://cloudapi.welvarex.cn/resources/upload_liveness_data", params,
                true, new UpdateDataInterface() {
                    @Override
                    public void updateData(Object response) {
                        LivenessCallModule module = null;
                        try {
                            module = new Gson().fromJson(response.toString(), LivenessCallModule.class);
                        } catch (RuntimeException ignored) {
                        }
                        callBack.hasLivenessData(module == null || module.getLiveness_data_id() == null ? null : module);
                    }
                });
    }
}
