/*
 * Turns Wi-Fi broadcasts into AEvent notifications. Signal-strength changes send the current
 * WifiInfo, on/off changes send the integer Wi-Fi state, and network-state changes send the
 * NetworkInfo extra.
 */
package com.dalvavia.baselib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.dalvavia.baselib.event.AEvent;

public class NetReceiver extends BroadcastReceiver {
    private static final String TAG = "----NetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String throws NullPointerException when the intent has no action; any
        // action other than these three is ignored.
        switch (intent.getAction()) {
            case WifiManager.RSSI_CHANGED_ACTION://wifi信号强度
                // The RSSI broadcast itself is not read; the connection info is queried fresh from
                // WifiManager.
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo winfo = wm.getConnectionInfo();
                AEvent.notifyListener(AEvent.WIFI_RSSI, true, winfo);
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION://wifi开关状态
                // If the intent lacks the state extra, listeners receive WIFI_STATE_UNKNOWN.
                AEvent.notifyListener(AEvent.WIFI_STATE, true,
                        intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION://wifi 状态有变化
                Parcelable parcelableExtra = intent

                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                // When the network-info extra is missing, no NET_CONNECT event is sent.
                if (null != parcelableExtra) {

                    // A Parcelable of any other type here would throw ClassCastException.
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;

                    AEvent.notifyListener(AEvent.NET_CONNECT, true, networkInfo);
                }
                break;
        }
    }

}
