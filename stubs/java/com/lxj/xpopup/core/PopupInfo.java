// Stand-in for the XPopup library (not served): the settings of one popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean enableDrag = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
}
