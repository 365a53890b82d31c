/*
 * Collects a picture verification code: the caller supplies the image bytes, the user types what
 * the image shows, and taps are forwarded to a BtnCLickListener with the requestKey given at
 * construction. Tapping the image asks the listener for a new image, which the caller delivers
 * through showImage. The dialog is not cancelable, so closing goes through the listener and
 * closeDialog. The views exist only after onCreate has run.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;

public class MoxieLoginImgCodeDIalog extends Dialog {

    public interface BtnCLickListener{
        public void onRefreshClick(String requestKey);

        public void onConfirmClick(String code,String requestKey);

        public void onCloseClick(String requestKey);
    }

    private BtnCLickListener listener;

    private TextView tipView;

    private EditText codeInput;

    private ImageView codeImage;

    private Button nextButton;
    private RelativeLayout closeLayout;

    private String requestKey;

    /**
     * Copy of the last image passed to showImage; resetImage sets it back to null.
     */
    private byte[] imageBytes;

    /**
     * Kept for Glide, which loads the image within the scope of this context.
     */
    private Context context;

    public void closeDialog(){
        dismiss();
    }

    public void setListener(BtnCLickListener listener) {
        this.listener = listener;
    }

    public void resetImage(){
        imageBytes = null;
    }

    public  MoxieLoginImgCodeDIalog(@NonNull Context context, int themeResId, String requestKey){
        super(context,themeResId);
        this.context = context;
        this.requestKey = requestKey;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Null input is ignored; otherwise a clone is stored, and the original array is handed to
     * Glide, which decodes it and shows it in the image view. onCreate must have run first so that
     * codeImage is set.
     */
    public void showImage(byte[] bytes){
        if(null != bytes && (null == imageBytes || imageBytes != bytes)){
            imageBytes = bytes.clone();
            Glide.with(context).load(bytes).into(codeImage);
        }
    }

    public void showTip(String content){
        tipView.setText(content);
        tipView.setVisibility(View.VISIBLE);
    }

    public void clearCodeInput(){
        codeInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_img_code);
        initViews();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    clearCodeInput();
                    listener.onCloseClick(requestKey);
                }
            }
        });

        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the typed text before asking the listener for a new image; without a
                // listener nothing happens.
                if(null != listener){
                    clearCodeInput();
                    listener.onRefreshClick(requestKey);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString();
                // An empty code shows a toast and keeps the dialog open; otherwise the input is
                // cleared before the code is forwarded, so the field is empty if the caller keeps
                // the dialog open for another try.
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show2(getContext(),"验证码不能为空");
                }
                else{
                    clearCodeInput();
                    if(null != listener){
                        listener.onConfirmClick(code,requestKey);
                    }
                }
            }
        });
    }

    private void initViews() {
        tipView = (TextView)findViewById(R.id.dialog_tv_bankname);
        codeInput = (EditText)findViewById(R.id.dialog_et_code);
        codeImage = (ImageView)findViewById(R.id.dialog_iv_get_code);
        nextButton = (Button)findViewById(R.id.dialog_btn_gonext);
        closeLayout = (RelativeLayout)findViewById(R.id.dialog_rl_close);
    }


}
