/*
 * Drives an on-screen keyboard, loaded from the symbols keyboard XML, that sits in the hosting
 * activity's layout and types into a single EditText. The constructor looks up the KeyboardView
 * and its RelativeLayout container by id and attaches keyListener, whose onKey edits the field's
 * text at the caret. show and hide switch the container's visibility and update keyboardVisible to
 * match.
 */
package com.taldavex.myapplication.views.view.KeyBoard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;

/**
 * 类说明   自定义键盘
 */
public class KeyboardUtil {
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private RelativeLayout keyboardLayout;
    private EditText editText;
    private Context context;
    private Activity activity;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
    private boolean keyboardVisible;

    /**
     * 构造函数
     *
     * @param activity 该类所在的activity
     * @param context  上下文
     * @param editText 输入框
     */
    public KeyboardUtil(Activity activity, Context context, EditText editText) {
        this.activity = activity;
        this.context = context;
        this.editText = editText;
        keyboard = new Keyboard(context,R.xml.symbols);
        // Both views come from the activity's current layout, which must already contain these
        // ids; a missing one yields null and configKeyboard then fails.
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardLayout = (RelativeLayout) activity.findViewById(R.id.rl_keyboard);
        configKeyboard();
    }

    /**
     * 配置键盘的事件监听
     */
    private void configKeyboard() {

        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {
        }

        /**
         * 按键被松开时调用
         */
        @Override
        public void onRelease(int primaryCode) {
        }

        /**
         * 按键被点击时调用
         */
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Every branch uses only the selection start; the end of any selected range is
            // ignored.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        // Removes the one character before the caret, e.g. caret at 3 in "abcd"
                        // deletes "c" and leaves "abd".
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == 57419) { // go left
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) { // go right
                // Moving right stops at the text length, which is the last valid caret position.
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            } else {// 按键输入
                // Any other code is cast to a char and inserted at the caret, so key codes in the
                // keyboard XML must be the character values themselves.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

    };


    /**
     * 键盘展示
     */
    public void show() {
        int visibility = keyboardLayout.getVisibility();
        // Calling show while already visible does nothing and leaves keyboardVisible unchanged.
        if ((visibility == View.GONE) || (visibility == View.INVISIBLE)) {
            keyboardLayout.setVisibility(View.VISIBLE) ;
            setKeyboardVisible(true);
        }

    }

    /**
     * 键盘消失
     */
    public void hide() {
        int visibility = keyboardLayout.getVisibility();
        // Only a VISIBLE container is collapsed to GONE; an INVISIBLE one is left as is and the
        // flag is not changed.
        if (visibility == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE) ;
            setKeyboardVisible(false);
        }
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public void showKeyboard() {
        show();
    }

    public void hideKeyboard() {
        hide();
    }
}
