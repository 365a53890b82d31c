// Stand-in for the galsanex tool library's GlobalScreenShot (com.galsanex.treefinancetools): saves
// a picture of a view as a PNG through SaveImageInBackgroundTask, then runs the finisher. The status
// and navigation bar flags steer the original's capture animation, which the stand-in doesn't show.
package com.galsanex.treefinancetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class GlobalScreenShot {

    private final Context context;

    public GlobalScreenShot(Context context) {
        this.context = context;
    }

    public void takeScreenshot(View view, Runnable finisher, boolean statusBarVisible, boolean navBarVisible) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            new SaveImageInBackgroundTask().execute(context, png.toByteArray());
        }
        finisher.run();
    }
}
