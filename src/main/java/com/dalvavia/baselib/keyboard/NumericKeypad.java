/*
 * Builds a three-column grid of buttons in a fixed order and sends each tap through onKey. The
 * confirm key notifies the listener. Every other key edits the attached EditText through the
 * static type method, which PlateKeyboard also uses. Taps made before setEditText change nothing.
 */
package com.dalvavia.baselib.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * Digits 1 to 9, a decimal point, 0 and delete, then a confirm key that tells the listener.
 */
public class NumericKeypad extends GridLayout {
    /**
     * PlateKeyboard uses this same label for its delete key, so type recognises it there too.
     */
    static final String DELETE = "⌫";
    static final String CONFIRM = "OK";
    private EditText mEditText;
    private OnConfirmListener mConfirmListener;

    public NumericKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // Thirteen keys in three columns make four full rows, with OK alone on a fifth.
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", DELETE, CONFIRM}) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> onKey(key));
            addView(button);
        }
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        mConfirmListener = listener;
    }

    private void onKey(String key) {
        // Confirm is checked first, so it works even when no EditText is attached.
        if (CONFIRM.equals(key)) {
            if (mConfirmListener != null) mConfirmListener.onConfirm();
            return;
        }
        if (mEditText == null) return;
        type(mEditText.getText(), key);
    }

    /**
     * Types the key into the text; the delete key removes the last character.
     */
    static void type(Editable text, String key) {
        if (DELETE.equals(key)) {
            // Delete on empty text leaves it empty.
            if (text.length() > 0) text.delete(text.length() - 1, text.length());
        } else {
            // Every other key, the point included, is appended at the end regardless of the cursor
            // or of what is already there.
            text.append(key);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
