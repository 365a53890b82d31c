// Stand-in for the welvarex liveness SDK (com.welvarex.liveness.LFLivenessSDK): only its per-motion
// image result, which LivenessActivity returns.
package com.welvarex.liveness;

import java.io.Serializable;

public class LFLivenessSDK {

    public static class LFLivenessImageResult implements Serializable {

        public byte[] image;

        public LFLivenessImageResult(byte[] image) {
            this.image = image;
        }
    }
}
