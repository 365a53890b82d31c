package com.sybetro.pubmodle.ProductModel.OcrInformation.util;

import com.sybetro.pubmodle.Model.ocrmodule.LivenessCallModule;

/**
 * The ids the liveness service gave an uploaded liveness file, or null when the upload failed.
 */
public interface livenessFileCallBack {
    void hasLivenessData(LivenessCallModule livenessId);
}
