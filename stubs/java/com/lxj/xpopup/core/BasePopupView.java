// Stand-in for the XPopup library (not served): a popup is a FrameLayout that show() adds over
// the activity's content, inflating getPopupLayoutId() and, inside it, getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean contentBuilt;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getPopupLayoutId();

    protected int getImplLayoutId() {
        return 0;
    }

    /** Adds this popup over the activity's content and runs its show animation. */
    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        popupStatus = PopupStatus.Showing;
        if (!contentBuilt) {
            contentBuilt = true;
            buildContent();
            initPopupContent();
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(getMaxWidth() > 0 ? getMaxWidth() : LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        doShowAnimation();
        doAfterShow();
        return this;
    }

    /** Inflates the popup layout into this view. */
    protected void buildContent() {
        LayoutInflater.from(getContext()).inflate(getPopupLayoutId(), this, true);
    }

    protected void initPopupContent() {
        int impl = getImplLayoutId();
        ViewGroup container = getPopupContainer();
        if (impl != 0 && container != null) {
            LayoutInflater.from(getContext()).inflate(impl, container, true);
        }
    }

    /** The view that holds the implementation layout: the popup layout's root. */
    protected ViewGroup getPopupContainer() {
        return getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
    }

    public View getPopupImplView() {
        ViewGroup container = getPopupContainer();
        return container.getChildCount() > 0 ? container.getChildAt(0) : container;
    }

    protected View getTargetSizeView() {
        return getPopupImplView();
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupImplView());
    }

    /**
     * Fixed at 0 in this stub, while the library reports a nonzero animation duration by default.
     */
    public int getAnimationDuration() {
        return 0;
    }

    public void doShowAnimation() {
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateShow();
    }

    public void doDismissAnimation() {
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateDismiss();
    }

    protected void doAfterShow() {
        popupStatus = PopupStatus.Show;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    /**
     * Here the view is removed and onDismiss runs straight after the dismiss animation is started,
     * whereas the library waits out the animation duration first.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
    }

    protected void onDismiss() {
    }
}
