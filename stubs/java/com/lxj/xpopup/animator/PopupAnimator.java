// Stand-in for the XPopup library (not served): a popup's show and dismiss animation.
package com.lxj.xpopup.animator;

import android.view.View;

public class PopupAnimator {
    public View targetView;

    public PopupAnimator(View target) {
        targetView = target;
    }

    public void animateShow() {
        targetView.setAlpha(1f);
    }

    public void animateDismiss() {
        targetView.setAlpha(0f);
    }
}
