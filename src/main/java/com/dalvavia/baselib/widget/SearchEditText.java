/*
 * An EditText fixed to a single line, whose IME action key is Search. Null text watchers are
 * dropped before they reach EditText.
 */
package com.dalvavia.baselib.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Single-line search field. A null watcher is ignored.
 */
public class SearchEditText extends EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single-line mode also stops Enter from inserting a newline, so the IME shows the action
        // key instead.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watcher != null) super.addTextChangedListener(watcher);
    }
}
