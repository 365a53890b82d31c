// Stand-in for the welvarex OCR SDK's ID-card scanner screen (com.welvarex.idcard.XnIDCardActivity):
// there is no camera or recogniser, so the person types what the scanner would read from the side
// given by "com.welvarex.idcard.recognizeMode" (front: name, nation, address, ID number; back: issuing
// authority, validity). Confirming with every field filled returns result code 1 (recognised) and
// leaves in LFIntentTransportData the IDCard under "com.welvarex.card.scanResult" and, when the caller
// set "com.welvarex.card.rectifiedImage", a JPEG of a plain card bearing those fields under the same
// name. An empty field takes the focus instead. Leaving the screen returns RESULT_CANCELED.
package com.welvarex.idcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvarex.ocr.card.Card;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.utils.LFIntentTransportData;

import java.io.ByteArrayOutputStream;

public class XnIDCardActivity extends Activity {

    private static final String[] FRONT_FIELDS = {"姓名", "民族", "住址", "公民身份号码"};
    private static final String[] BACK_FIELDS = {"签发机关", "有效期限"};

    private boolean back;
    private EditText[] fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = getIntent().getSerializableExtra("com.welvarex.idcard.recognizeMode") == IDCardRecognizer.Mode.BACK;
        String[] labels = back ? BACK_FIELDS : FRONT_FIELDS;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        fields = new EditText[labels.length];
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(labels[i]);
            root.addView(fields[i]);
        }
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getText().toString().trim();
            if (values[i].isEmpty()) {
                fields[i].requestFocus();
                return;
            }
        }
        IDCard card = back
                ? new IDCard(Card.Side.BACK, null, null, null, null, values[0], values[1])
                : new IDCard(Card.Side.FRONT, values[0], values[1], values[2], values[3], null, null);
        LFIntentTransportData.getInstance().putData("com.welvarex.card.scanResult", card);
        if (getIntent().getBooleanExtra("com.welvarex.card.rectifiedImage", false)) {
            LFIntentTransportData.getInstance().putData("com.welvarex.card.rectifiedImage", cardImage(values));
        }
        setResult(1);
        finish();
    }

    private static byte[] cardImage(String[] lines) {
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(236, 240, 245));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 100 + i * 70, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
