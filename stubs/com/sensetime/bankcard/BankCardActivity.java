// Stand-in for SenseTime's bank-card scanner screen (com.sensetime.bankcard.BankCardActivity): there
// is no camera or recogniser, so the person types the number the scanner would read. The screen shows
// the caller's "com.sensetime.card.scanTips" and a number field; confirming a non-empty number returns
// result code 1 (recognised) with a BankCard under "com.sensetime.card.scanResult" and, when the
// caller set "com.sensetime.card.image", a JPEG of a plain card bearing that number under
// "com.sensetime.card.image". Leaving the screen returns 0 (scan cancelled).
package com.sensetime.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class BankCardActivity extends Activity {

    private EditText numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra("com.sensetime.card.scanTips"));
        numberView = new EditText(this);
        numberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberView.setHint("卡号");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(tips);
        root.addView(numberView);
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        String number = numberView.getText().toString().replace(" ", "");
        if (number.isEmpty()) {
            numberView.requestFocus();
            return;
        }
        Intent data = new Intent();
        data.putExtra("com.sensetime.card.scanResult", new BankCard(number));
        if (getIntent().getBooleanExtra("com.sensetime.card.image", false)) {
            data.putExtra("com.sensetime.card.image", cardImage(number));
        }
        setResult(1, data);
        finish();
    }

    private static byte[] cardImage(String number) {
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 60, 110));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(56);
        canvas.drawText(number, 60, 330, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
