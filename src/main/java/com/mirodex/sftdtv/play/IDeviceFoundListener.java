/*
 * Callback that DtvPlay's background poll calls once a device is found.
 */
package com.mirodex.sftdtv.play;

public interface IDeviceFoundListener {
    void findDevice();
}
