/*
 * Shows or hides the soft keyboard through the system `InputMethodManager`.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开键盘
     */
    public static void openKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // `toggleSoftInput` flips the current state, so calling this while the keyboard is showing
        // can hide it.
        imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * 关闭键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the edit text's window token, so the view must be attached to a window;
        // flags are 0.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
