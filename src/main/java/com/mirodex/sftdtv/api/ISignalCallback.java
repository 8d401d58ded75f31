package com.mirodex.sftdtv.api;

/**
 * Signal readings of the playing channel, about every 5 s: SNR, RSSI and the lock flag (1 locked).
 */
public interface ISignalCallback {
    void result(int snr, int rssi, int locked);
}
