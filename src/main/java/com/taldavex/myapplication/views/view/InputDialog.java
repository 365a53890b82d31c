/*
 * Shows a single-line text prompt as a title-less dialog about 80% of the screen wide, with cancel
 * and save actions wired in the constructor. Save passes the typed text to an optional
 * InputInfoListener only when the text is non-empty, then closes the soft keyboard and dismisses.
 * show clears the field each time, so earlier input never reappears.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.AppKeyBoardMgr;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class InputDialog extends Dialog{

    View inputView;
    EditText inputEd;

    /**
     * Optional; when it is null, save still closes the dialog but the input is dropped.
     */
    InputInfoListener inputInfoListener;
    public InputDialog(@NonNull final Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        inputView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        setContentView(inputView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is a fraction of the screen width, e.g. a 1080 px screen gives 864 px, and the
        // height follows the content.
        params.width = (int) (0.8D * DensityUtils.getScreenWidth(context));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited params back to the window so the new width takes effect.
        onWindowAttributesChanged(params);

        inputEd = (EditText) inputView.findViewById(R.id.edit_input);

        inputView.findViewById(R.id.text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inputView.findViewById(R.id.text_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputInfoListener != null && !TextUtils.isEmpty(inputEd.getText().toString())) {
                    inputInfoListener.onInputConfirmed(inputEd.getText().toString());
                }

                // This runs whether or not text was sent, so every save closes both the keyboard
                // and the dialog.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制关闭键盘
                imm.hideSoftInputFromWindow(inputEd.getWindowToken(),0);
                InputDialog.this.dismiss();
                AppKeyBoardMgr.hideKeyboardDelayed(inputEd);
            }
        });
    }

    public void setInputInfoListener(InputInfoListener inputInfoListener) {
        this.inputInfoListener = inputInfoListener;
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show() resets the field each time the same instance is reused.
        inputEd.setText("");
    }

    public interface InputInfoListener{
        void onInputConfirmed(String input);
    }


}
