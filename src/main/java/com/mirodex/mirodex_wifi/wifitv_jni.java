/*
 * Declares the receiver's native interface as static methods with no Java bodies, so every call
 * runs in the native library. The instance that mirodex_wifitv holds only gives it access to them.
 * Most return an int status that the wrapper hands back unchanged. Others return byte or int
 * arrays, and mirodex_wifitv tests some of these for null.
 */
package com.mirodex.mirodex_wifi;

public class wifitv_jni {
	public static  native int wifitvlib_init();
	public static  native int wifitv_open(int WifiMode);
	public static  native int  wifitv_close();	
	public static  native int wifitv_removeallpid();
	public static  native int wifitv_removepid(int[] pids,int Numbers);
	public static  native int wifitv_addpid(int[] pids,int Numbers);
	public static  native int wifitv_start_ts_transmit();
	public static  native int wifitv_stop_ts_transmit();
	public static  native int wifitv_setblockmode(int mode);
	/**
	 * BufferSize receives 7520 for type 2 and 37600 otherwise when called from DtvTune.
	 */
	public static  native int wifitv_tuner(int type,int FreqinKhz,int BandwidthinMhz,int BufferSize);
	public static  native int wifitv_getlock();
	/**
	 * mirodex_wifitv reads index 0 of each array after this call, so each array needs at least one
	 * element.
	 */
	public static  native int wifitv_gethwinfo(int[] in,int [] out,int[]other);
	public static  native int wifitv_getsurpport_mode();
	public static  native int check_WiFi_Tv_Connect(byte data[],int length);
	public static  native byte[] wifitv_wifi_check(byte data[],byte supportlist[],int size);
	public static  native int wifitv_wifi_connect(byte name[],int nameLength,byte password[],int psLength,byte type[],int typeLength);
	public static  native byte[] wifitv_wifi_scan(byte data[],int dataLength);
	
    public static  native int wifitvlib_release();
    /**
     * mirodex_wifitv takes a non-null result as success and reads the serial from the array it
     * passed in.
     */
    public static  native byte[]  wifitv_get_sncode(byte sncode[],int size);    
    public static  native int[] wifitv_get_dev_info(int[] Dev_Ip_list,int size);
    public static  native byte[]  wifitv_get_name();
    public static  native int wifitv_select_pidservice(int HWMode,int[] pids,int pidnumber,int BUFFER_LENGTH);
	public static  native int wifitv_check_new();
    public static  native int[]  wifitv_getdabtdmbScaninfo(int [] data,int len);
    public static native int wifitv_check_device();
    public static  native int wifitv_tvtune_select_pidservice_resetchannel(int HWMode,int type, int FreqinKhz, int dvs,int[] pids,int pidnumber,int BUFFER_LENGTH);


    public static  native int wifitv_wifi_setRecordPath(byte FilePath[],int length);
    public static  native int wifitv_wifi_startRecord();
    public static  native int wifitv_wifi_stopRecord();
	
}
