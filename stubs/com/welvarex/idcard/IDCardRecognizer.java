// Stand-in for the welvarex OCR SDK's ID-card recogniser (com.welvarex.idcard.IDCardRecognizer): only
// its side-to-scan mode, which callers pass to XnIDCardActivity as "com.welvarex.idcard.recognizeMode".
package com.welvarex.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT, BACK
    }
}
