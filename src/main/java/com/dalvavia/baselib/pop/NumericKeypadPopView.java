/*
 * Numeric keypad popup that runs in one of two modes, chosen by popupInfo.enableDrag. With drag
 * on, a SmartDragLayout owns the motion: show and dismiss call its open and close, the popup's own
 * animator and duration are switched off, and the layout's OnCloseListener callbacks finish the
 * show or dismiss lifecycle. With drag off, each override falls back to the BasePopupView
 * behaviour.
 */
package com.dalvavia.baselib.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.keyboard.NumericKeypad;

public class NumericKeypadPopView extends BasePopupView {
    private EditText editText;
    private SmartDragLayout sdlView;

    public NumericKeypadPopView(@NonNull Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_numeric_keypad_view;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        sdlView=findViewById(R.id.sdlView);
        NumericKeypad keypad = findViewById(R.id.keyboard_view);
        // The keypad's confirm closes the popup through dismiss, so it takes the same drag-aware
        // path as a tap on the background.
        keypad.setConfirmListener(() -> dismiss());
        keypad.setEditText(editText);
        sdlView.enableDrag(popupInfo.enableDrag);
        sdlView.dismissOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        sdlView.hasShadowBg(popupInfo.hasShadowBg);
        getPopupImplView().setTranslationX(popupInfo.offsetX);
        getPopupImplView().setTranslationY(popupInfo.offsetY);
        sdlView.setOnCloseListener(new SmartDragLayout.OnCloseListener() {
            @Override
            public void onClose() {
                doAfterDismiss();
            }

            @Override
            public void onOpen() {
                // In drag mode the show completes only when the layout has finished opening;
                // calling the superclass method directly skips the override below, which does
                // nothing in drag mode.
                NumericKeypadPopView.super.doAfterShow();
            }
        });
        sdlView.setOnClickListener((v)->{dismiss();});
    }

    @Override
    protected void doAfterShow() {
        if(!popupInfo.enableDrag) {
            super.doAfterShow();
        }
    }

    @Override
    public void doShowAnimation() {
        if(popupInfo.enableDrag) {
            sdlView.open();
        }else {
            super.doShowAnimation();
        }
    }

    @Override
    public void doDismissAnimation() {
        if(popupInfo.enableDrag) {
            sdlView.close();
        }else {
            super.doDismissAnimation();
        }
    }

    @Override
    public int getAnimationDuration() {
        return popupInfo.enableDrag?0:super.getAnimationDuration();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return popupInfo.enableDrag?null:super.getPopupAnimator();
    }

    @Override
    public void dismiss() {
        if(popupInfo.enableDrag) {
            // Ignores a second dismiss while the layout is still closing; the lifecycle then
            // finishes in onClose through doAfterDismiss.
            if (popupStatus == PopupStatus.Dismissing) return;
            popupStatus = PopupStatus.Dismissing;
            if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this);
            clearFocus();
            sdlView.close();
        }else {
            super.dismiss();
        }
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 falls back to the window width, so on a 1080-pixel-wide window it gives
        // 1080.
        return popupInfo.maxWidth == 0 ? XPopupUtils.getWindowWidth(getContext()) : popupInfo.maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        // No inner layout is inflated; the content comes from pop_numeric_keypad_view through
        // getPopupLayoutId.
        return 0;
    }
    @Override protected View getTargetSizeView() {
        return getPopupImplView();
    }
}
