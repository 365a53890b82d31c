// Stand-in for the welvarex liveness SDK's file helper (com.welvarex.liveness.util.LivenessUtils):
// writes bytes to dir/name and gives the file's path, or null when it can't be written.
package com.welvarex.liveness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessUtils {

    public static String saveFile(byte[] data, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
