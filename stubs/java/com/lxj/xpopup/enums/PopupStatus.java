// Stand-in for the XPopup library (not served): the popup states that the pop views read.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
