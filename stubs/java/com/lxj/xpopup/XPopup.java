// Stand-in for the XPopup library (not served): the builder's confirm popup, shown as a real
// dialog whose buttons run the given listeners.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds and returns a platform AlertDialog, whereas the library's asConfirm returns its
         * own confirm popup view.
         */
        public AlertDialog asConfirm(String title, String content, String cancelText, String confirmText,
                                     OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                     boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText, (d, w) -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            return builder.create();
        }
    }
}
