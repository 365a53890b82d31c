// Stand-in for the welvarex liveness SDK's result (com.welvarex.liveness.util.LFReturnResult): one
// image result per motion, in the order the motions were asked for.
package com.welvarex.liveness.util;

import com.welvarex.liveness.LFLivenessSDK;

import java.io.Serializable;

public class LFReturnResult implements Serializable {

    private final LFLivenessSDK.LFLivenessImageResult[] imageResults;

    public LFReturnResult(LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }

    public LFLivenessSDK.LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }
}
