/*
 * Rebuilds its ten-column grid after every key press. While the attached text is empty it offers
 * the province characters, otherwise digits and letters, always followed by the delete key shared
 * with NumericKeypad. Each tap edits the text through NumericKeypad.type, then picks the next key
 * set from the new length.
 */
package com.dalvavia.baselib.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * Keyboard for licence plates: the province characters first; once one is typed, letters and
 * digits. The last key deletes.
 */
public class PlateKeyboard extends GridLayout {
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private EditText mEditText;

    public PlateKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(10);
        showKeys(PROVINCES);
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
        // The key set follows the text already present, so an EditText that already holds text
        // opens on letters and digits.
        showKeys(editText.length() == 0 ? PROVINCES : LETTERS);
    }

    private void showKeys(String keys) {
        removeAllViews();
        for (int i = 0; i < keys.length(); i++) {
            addKey(String.valueOf(keys.charAt(i)));
        }
        addKey(NumericKeypad.DELETE);
    }

    private void addKey(String key) {
        Button button = new Button(getContext());
        button.setText(key);
        button.setOnClickListener(v -> onKey(key));
        addView(button);
    }

    private void onKey(String key) {
        if (mEditText == null) return;
        Editable text = mEditText.getText();
        NumericKeypad.type(text, key);
        // Deleting the last character brings the province keys back.
        showKeys(text.length() == 0 ? PROVINCES : LETTERS);
    }
}
