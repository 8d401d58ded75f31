// Stand-in for the XPopup library (not served): a popup whose implementation layout sits at the
// bottom of the window; a touch outside it dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    private FrameLayout bottomContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupLayoutId() {
        return 0;
    }

    @Override
    protected void buildContent() {
        bottomContainer = new FrameLayout(getContext());
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    @Override
    protected ViewGroup getPopupContainer() {
        return bottomContainer;
    }
}
