/*
 * Implements every IFirstCallBack event with an empty handler that returns 0, so USB,
 * device-discovery and restart notifications are accepted but do nothing.
 */
package com.dalvavia.lytv.channel;

import com.mirodex.sftdtvcommon.IFirstCallBack;

public class FirstCallBack implements IFirstCallBack {
    @Override
    public int UsbDisconnect() {
        return 0;
    }

    @Override
    public int UsbInitOK(String s) {
        return 0;
    }

    @Override
    public int FindDevice() {
        return 0;
    }

    @Override
    public int FireTimePlay() {
        return 0;
    }

    @Override
    public int PlayerRestart() {
        return 0;
    }
}
