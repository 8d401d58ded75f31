/*
 * Drives Wi-Fi setup on the TV device through native wifitv_jni calls, turning byte buffers into
 * strings. A connect request stores the caller's callback in a static field and starts a
 * background status loop. That loop repeatedly asks the callback to connect and polls its status.
 * On success it reads the check result as JSON and reports success only when the ipaddr field
 * passes SftUtil.Isipv4. Because the callback is static, a later connect replaces the one that an
 * earlier loop still uses.
 */
package com.mirodex.sftdtv.network;

import android.util.Log;

import com.mirodex.sftdtvcommon.IWiFi_Connect_Function;
import com.mirodex.sftdtvcommon.SftUtil;
import com.mirodex.mirodex_wifi.wifitv_jni;

import org.json.JSONObject;

public class SftWifiManager {

    private static IWiFi_Connect_Function Actcallback;

    /**
     * Makes up to eight attempts, each a 5 s wait followed by up to three status polls 1 s apart,
     * so failure is reported after at most about 64 s.
     */
    static Thread WIFI_CONN_T = new Thread() {
        @Override
        public void run() {
            int i = 8;
            while (i-- > 0) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Actcallback.CurrentDeviceConnect();

                int n = 3;
                while (n-- > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.e("WIFI","status"+Actcallback.CurrentConnectStatus());
                    if (Actcallback.CurrentConnectStatus()) {
                        String check_str = wifitv_wifi_check();

                        try {
                            JSONObject json_object = new JSONObject(check_str);
                            String ipaddr = json_object.optString("ipaddr");

                            if (ipaddr != null) {
                                if (SftUtil.Isipv4(ipaddr)) {
                                    Actcallback.CurrentConnect(true);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A connected status without a valid address ends the loop at once with
                        // false, and no further attempts are made.
                        Actcallback.CurrentConnect(false);
                        return;
                    }
                }
            }
            // Reached only when no poll saw a connected status in any of the eight attempts.
            if (i <= 0)
                Actcallback.CurrentConnect(false);
        }
    };

    public static String wifitv_wifi_scan() {
        // The result holds a length at offset 0, read by byte2int, and the text follows from
        // offset 4.
        byte[] send_buf = new byte[8192];
        byte[] result_buf = wifitv_jni.wifitv_wifi_scan(send_buf, 8192);
        if (result_buf != null) {
            int send_len = SftUtil.byte2int(result_buf, 0);
            return SftUtil.BytesToString(result_buf, 4, send_len);
        } else {
            return null;
        }
    }

    /**
     * Issues the same native connect as wifitv_wifi_connect, but with no callback and no status
     * loop.
     */
    public static void tvConnectWifi(String ssid, String password, String encryption){
        wifitv_jni.wifitv_wifi_connect(ssid.getBytes(), ssid.getBytes().length,
                password.getBytes(), password.getBytes().length,
                encryption.getBytes(), encryption.getBytes().length);
    }

    public static int wifitv_wifi_connect(String ssid, String password, String encryption, IWiFi_Connect_Function callback) {

        Actcallback = callback;
        wifitv_jni.wifitv_wifi_connect(ssid.getBytes(), ssid.getBytes().length,
                password.getBytes(), password.getBytes().length,
                encryption.getBytes(), encryption.getBytes().length);
        // a Thread starts once, so each connect runs the status loop on a thread of its own
        new Thread(WIFI_CONN_T).start();
        // The outcome arrives later through the callback and not through this return value.
        return -1;
    }

    public static String wifitv_wifi_check() {
        byte[] ret_buf = new byte[256];
        byte[] data_buf = "null".getBytes();

        byte[] result_buf = wifitv_jni.wifitv_wifi_check(ret_buf, data_buf, 4);
        if (result_buf != null) {
            return SftUtil.BytesToString(result_buf, result_buf.length);
        } else {
            return null;
        }
    }
}
