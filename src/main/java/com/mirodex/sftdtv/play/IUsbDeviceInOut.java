/*
 * Callback that DtvPlay's poll calls with true when a device appears.
 */
package com.mirodex.sftdtv.play;

public interface IUsbDeviceInOut {
    void usbState(boolean state);
}
