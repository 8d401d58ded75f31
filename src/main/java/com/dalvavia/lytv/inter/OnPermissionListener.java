/*
 * A pair of callbacks that report whether a permission request was granted or refused.
 */
package com.dalvavia.lytv.inter;

public interface OnPermissionListener {
    void onAllow();

    void onReject();
}
