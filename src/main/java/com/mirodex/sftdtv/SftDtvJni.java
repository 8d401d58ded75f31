/*
 * Declares static native entry points into the SftDtv library for playback, EPG, stream parsing,
 * HTTP upload and scan status. The library is loaded once, when the class initializes. A few Java
 * helpers sit beside the natives: the build time is read into a fixed byte buffer and turned into
 * a string. PreviewCallback, marked as the JNI-layer progress callback, forwards each id to
 * whichever listener setCallback last stored in the shared static field.
 */
package com.mirodex.sftdtv;

import android.util.Log;

import com.mirodex.sftdtvcommon.ProGressCallback;
import com.mirodex.sftdtvcommon.SftUtil;

/**
 * 功能描述：
 * SFT相关的JNI服务
 */
public class SftDtvJni {

    /**
     * One listener for the whole process; each setCallback call replaces it, and while it is null
     * PreviewCallback only logs.
     */
    public static ProGressCallback gCallback = null;

    public native static int DtvSetAvpid(int program_number, int[] audio_pids, int len_audio_pids, int[] video_pids, int len_video_pids);

    public native static int StartTvPlay(int playmode);
    public native static int StopTvPlay();

    public native static int DtvGetBuildTime(byte[] hhmmss);

    public native static int GetTvEpg();

    public native static int Get_EPG_list(byte[] listinfo);

    public native static int DtvSetPidlist(int[] intpidlist, int listnum, int en, int iav);

    public native static int TvHttpUpload(byte[] janinfo, int len_janinfo, byte[] TfileName, int lenfileName, byte[] EfileName, int len_EfileName, byte[] mac, int len_mac);

    public native static int TvHttpUpload2(byte[] janinfo, int len_janinfo, byte[] TfileName, int lenfileName, byte[] EfileName, int len_EfileName, byte[] mac, int len_mac);

    public native static int TvHttpPostText(byte[] MaccodeSrc, int len_MaccodeSrc, byte[] PartName, int len_PartName, byte[] Username, int len_Username, byte[] Userpwd, int len_Userpwd);

    public native static int TvParseInit(byte[] dbHttpAddr, int len_dbHttpAddr, int csTimeDelay, byte[] czpath, int len_czpath, int cztimelow, int cztimehigh);

    public native static int WriteBuffer(byte[] input, int len_input);

    public native static int TvParseRelase();

    public native static int StartTvParse(int dtvType, int freq, int type);

    public native static int StopTvParse();

    public native static int ApkExit();
    public native static int DtvScanGetStatus();

    public native static int[] DtvScanGetScaninfo(int onid[], int maxlen, int type);

    // 加载 'SftDtv' 本地库
    static {
        // Static initializer, so the library is in place before any native method of this class
        // can be called.
        System.loadLibrary("SftDtv");
    }

    public static int setCallback(ProGressCallback callback) {
        gCallback = callback;
        return 0;
    }

    /**
     * jni获取编译版本时间
     */
    public static String GetJniBuildTime() {
        byte[] hhmmss = new byte[64];
        // The native return value is not checked; the string is always built from the full 64-byte
        // buffer.
        DtvGetBuildTime(hhmmss);
        return SftUtil.BytesToString(hhmmss, 0, 64);
    }

    // jni层回调，通知进度
    public static void PreviewCallback(int id) {
        // With no listener set, the progress id is only written to the log.
        if (gCallback != null) {
            gCallback.setProgress(id);
        }
        Log.d("pppp", "PreviewCallback OK:" + id);
    }


}
