// Stand-in for the galsanex tool library's PDFPluginHelper (com.galsanex.treefinancetools.pdfviewer).
// The PDF plugin's native renderer, which the original downloads per CPU ABI and loads, is an engine
// outside this build: the stand-in names the device's ABI, and the renderer never loads, so callers
// take their "plugin failed" path.
package com.galsanex.treefinancetools.pdfviewer;

import android.os.Build;

public final class PDFPluginHelper {

    private PDFPluginHelper() {
    }

    public static String getSuportABI() {
        return Build.SUPPORTED_ABIS[0];
    }

    public static boolean hasLoadLibrary() {
        return false;
    }

    public static boolean loadSOLibrary() {
        return false;
    }
}
