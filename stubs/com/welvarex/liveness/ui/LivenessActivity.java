// Stand-in for the welvarex liveness screen (com.welvarex.liveness.ui.LivenessActivity): there is no
// camera or face detector. The screen asks for each motion of "com.welvarex.liveness.motionSequence"
// (space-separated: BLINK, MOUTH, NOD, YAW) in turn, and the person confirms each one. After the last,
// it returns RESULT_OK with an LFReturnResult under "key_detect_result": one image result per motion,
// in order, whose image (when "key_detect_image_result" is set) is a JPEG of a plain frame naming the
// motion; with "key_detect_proto_buf_result" set, LFProtoBufUtil then holds the detection record.
// An empty sequence, or leaving the screen, returns RESULT_CANCELED.
package com.welvarex.liveness.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.util.LFProtoBufUtil;
import com.welvarex.liveness.util.LFReturnResult;

import java.io.ByteArrayOutputStream;

public class LivenessActivity extends Activity {

    private String[] motions;
    private LFLivenessSDK.LFLivenessImageResult[] results;
    private final StringBuilder record = new StringBuilder();
    private int done;
    private TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LFProtoBufUtil.setProtoBuf(null);
        String sequence = getIntent().getStringExtra("com.welvarex.liveness.motionSequence");
        motions = sequence == null ? new String[0] : sequence.trim().split("\\s+");
        if (motions.length == 0 || motions[0].isEmpty()) {
            finish();
            return;
        }
        results = new LFLivenessSDK.LFLivenessImageResult[motions.length];
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        prompt = new TextView(this);
        Button next = new Button(this);
        next.setText("完成");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionDone();
            }
        });
        root.addView(prompt);
        root.addView(next);
        setContentView(root);
        showPrompt();
    }

    private void showPrompt() {
        prompt.setText("请" + label(motions[done]) + " (" + (done + 1) + "/" + motions.length + ")");
    }

    private void motionDone() {
        String motion = motions[done];
        boolean withImage = getIntent().getBooleanExtra("key_detect_image_result", false);
        results[done] = new LFLivenessSDK.LFLivenessImageResult(withImage ? frame(label(motion)) : null);
        record.append(motion).append('@').append(System.currentTimeMillis()).append('\n');
        done++;
        if (done < motions.length) {
            showPrompt();
            return;
        }
        if (getIntent().getBooleanExtra("key_detect_proto_buf_result", false)) {
            LFProtoBufUtil.setProtoBuf(record.toString().getBytes());
        }
        setResult(RESULT_OK, new Intent().putExtra("key_detect_result", new LFReturnResult(results)));
        finish();
    }

    private static String label(String motion) {
        switch (motion) {
            case "BLINK":
                return "眨眼";
            case "MOUTH":
                return "张嘴";
            case "NOD":
                return "点头";
            case "YAW":
                return "摇头";
            default:
                return motion;
        }
    }

    private static byte[] frame(String text) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        canvas.drawText(text, 60, 320, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
