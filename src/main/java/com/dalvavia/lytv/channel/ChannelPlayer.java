/*
 * Wraps one sftdtv client, built for a fixed host and port, behind a lazily created shared
 * instance, and forwards playback, tuning, recording and exit calls to it. init hands the client
 * the context, the current network state and the last play record from ProgramDB, so it is meant
 * to run before playback starts. getDeviceConState allows use of the device only when the network
 * is up, a device is reported and the stored serial code matches.
 */
package com.dalvavia.lytv.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;
import com.mirodex.sftdtv.sftdtv;
import com.mirodex.sftdtvcommon.IEpgCallBack;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.baselib.toast.Toasty;
import com.dalvavia.baselib.util.NetWorkUtil;

public class ChannelPlayer {
    private static final String TAG = "----ChannelPlayer";
    /**
     * Declared volatile so that the double-checked lock in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile ChannelPlayer instance;
    private final String URL = "dtv.server.example";
    private final int PORT = 12686;
    private sftdtv dtv;
    private Context mContext;

    public static ChannelPlayer getInstance() {
        if (instance == null) {
            synchronized (ChannelPlayer.class) {
                if (instance == null) {
                    instance = new ChannelPlayer();
                }
            }
        }
        return instance;
    }

    public ChannelPlayer() {
        dtv = new sftdtv(URL, PORT);
    }

    public void init(Context context) {
        mContext = context;
        Log.e(TAG, "init: -------------开始");
        ProgramInfo playRecord = ProgramDB.getInstance().getPlayRecord();
        // Network state is read once here, so this call does not pass on any later change in
        // connectivity.
        dtv.DeviceInit(mContext, NetWorkUtil.isNetworkConnected(mContext), playRecord, 5, 8);
        Log.e(TAG, "init: -------------结束");
    }

    public sftdtv getDtv() {
        return dtv;
    }

    public void playProgram(ProgramInfo programInfo, IEpgCallBack iEpgCallBack) {
        dtv.Playdvb_sftdtv(dtv, programInfo, iEpgCallBack);
    }

    public void onPause() {
        // Tuning happens before play is disabled, using the device type and bandwidth held in
        // sftdtv's static fields.
        dtv.DtvTune(sftdtv.cur_devtype, 0, sftdtv.cur_bandwith);
        dtv.DtvDisablePlay();
    }

    public void ApkExit() {
        dtv.ApkExit();
    }

    public int getChannelType(int index) {
        return dtv.getChannelType(index);
    }

    /**
     * Returns true only when the network is up, the device reports a non-zero DeviceIn and the
     * stored SN matches devsncode ignoring case, so a stored ab12 against a device AB12 passes.
     * With no network it returns false and shows no toast.
     */
    public boolean getDeviceConState(Context context) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            SftDtvInfo sftDtvInfo = dtv.getCurrentDeviceInformation();
            Log.e(TAG, "getDeviceConState: " + sftDtvInfo);
            if (sftDtvInfo != null && sftDtvInfo.DeviceIn != 0) {//有盒子
                String deviceId = SPStorage.getInstance().get(SPStorage.SN_CODE, "");
                Log.e(TAG, "sn=" + deviceId + ", devsncode=" + sftDtvInfo.devsncode);
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(sftDtvInfo.devsncode) && deviceId.equalsIgnoreCase(sftDtvInfo.devsncode)) {//序列号一致
                    return true;
                } else {
                    Toasty.error("SN_CODE is NULL").show();
                }
            } else {
                Toasty.error("SftDtvInfo is NULL").show();
            }
        }
        return false;
    }

    /**
     * The path is set first so that it is in place when recording starts.
     */
    public void startRecord(String file) {
        dtv.setRecordPath(file);
        dtv.startRecord();
    }

    public void stopRecord() {
        dtv.stopRecord();
    }
}
