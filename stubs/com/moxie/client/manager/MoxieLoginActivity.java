// Stand-in for the Moxie SDK's login screen (com.moxie.client.manager): a plain form for the running task of
// MoxieSDK, the mailbox address and its password ("email"), or the bank, account and password ("bank").
// Confirming a filled form ends the task with that login; leaving the screen ends it with none.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoxieLoginActivity extends Activity {

    private EditText bankView;
    private EditText accountView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean email = "email".equals(getIntent().getStringExtra("taskType"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(email ? "邮箱登录" : "网银登录");
        bankView = new EditText(this);
        bankView.setHint("银行");
        accountView = new EditText(this);
        accountView.setHint(email ? "邮箱地址" : "账号");
        passwordView = new EditText(this);
        passwordView.setHint("密码");
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button confirm = new Button(this);
        confirm.setText("登录");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(title);
        if (!email) {
            root.addView(bankView);
        }
        root.addView(accountView);
        root.addView(passwordView);
        root.addView(confirm);
        setContentView(root);
        MoxieSDK.getInstance().shown(this);
    }

    private void confirm() {
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            (account.isEmpty() ? accountView : passwordView).requestFocus();
            return;
        }
        MoxieSDK.getInstance().end(bankView.getText().toString().trim(), account, password);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            MoxieSDK.getInstance().left(this);
        }
    }
}
