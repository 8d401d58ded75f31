/*
 * Shows a bottom popup holding a PlateKeyboard and links it to the EditText given at construction;
 * the link is made in initPopupContent, after the superclass has inflated pop_keyboard_view, so
 * findViewById can find the keyboard.
 */
package com.dalvavia.baselib.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.keyboard.PlateKeyboard;

public class KeyboardPopView extends BottomPopupView {
    private EditText editText;

    public KeyboardPopView(@NonNull Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_keyboard_view;
    }

    @Override protected void initPopupContent() {
        super.initPopupContent();
        PlateKeyboard keyboardView = findViewById(R.id.keyboard_view);
        keyboardView.setEditText(editText);
    }
}
