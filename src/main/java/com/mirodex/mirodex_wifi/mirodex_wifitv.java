/*
 * Adapts a Wi-Fi TV receiver to the SftDtvDevice methods inherited through sfttimetv_common, and
 * forwards almost every call to the static natives in wifitv_jni. DtvCheck detects the device,
 * empties the PID table and initialises the native library. DtvOpen stores the listener that
 * DtvInit later notifies. Beside the device, the class keeps a 64-slot PID table that it updates
 * on every add or remove, so DtvGetPidLit answers without asking the hardware. A static buffer
 * size is set by the tune methods or SetBufferSize and passed to native tuning and PID selection.
 */
package com.mirodex.mirodex_wifi;

import android.content.Context;
import android.util.Log;

import com.mirodex.sftdtvcommon.ISftDtvListener;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.mirodex.sftdtvcommon.SftUtil;
import com.mirodex.sftdtvcommon.sfttimetv_common;

public class mirodex_wifitv extends sfttimetv_common {
	private static final String TAG = "--wifitv";
	/**
	 * One wrapper is shared by every instance, and all its methods are static natives, so each
	 * call goes straight to the native library.
	 */
	private static wifitv_jni mywifi_tvhw = new wifitv_jni();
    private Context _g_context=null;
    /**
     * wifitv_pidlist holds PID values and wifitv_pidon marks each slot live (1) or free (0).
     * pidlien counts live slots and sizes the array that DtvGetPidLit returns.
     */
    private int wifitv_pidlist[] = new int [64];
    private int wifitv_pidon[]=new int[64];
    private int pidlien=0;
    ISftDtvListener wifitv_Listener=null;
    private int wifi_tv_snr=90;
    private int wifi_tv_pwr=90;
    /**
     * The field is static, so a tune or SetBufferSize on any instance changes the size that every
     * instance passes later.
     */
    static private int BUFFER_SIZE=7520;

	@Override
	public int DtvOpen(Context context,int HwMode,ISftDtvListener Listener){
        // DtvInit calls this listener without a null check, so DtvOpen must run before DtvInit.
        wifitv_Listener=Listener;
		return mywifi_tvhw.wifitv_open(HwMode);
	}

	@Override
	public SftDtvInfo DtvCheck(Context context) {

		
		byte name[];
		int exist=mywifi_tvhw.wifitv_check_device();
		Log.e(TAG,"wifi tv:"+exist);
        _g_context=context;
		// Only a check result of exactly 1 builds the info; any other value returns null.
		if(exist==1){
			SftDtvInfo a=new SftDtvInfo();
			name=mywifi_tvhw.wifitv_get_name();
			if(name!=null) 
			a.devName =new String(name);
			else 
				a.devName="wifitv";
			a.DeviceIn =1;/* 0:no device 1:found device */
		    a.DeviceIn=1;
		    a.ISDBTSupport=1;
		    a.DVBTSupport=1;
		    a.DVBT2Support=1;
		    a.TDMBSupport=1;
		    a.DEVHWMode=1;
		    a.DABSupport=0;
		    a.DABOSupport=0;
		    a.defaultMode=5;
		    a.defaultBw  =8;
		    // The table is emptied before the library init, so a re-detected device starts with no
		    // recorded PIDs.
		    for(int i=0;i<64;i++){
		    	wifitv_pidlist[i]=0;
		    	wifitv_pidon[i]=0;
		    }
		    pidlien=0;
			mywifi_tvhw.wifitvlib_init();
		    scan_test();
			
			Log.e(TAG,"wifi tv wifitvlib_init:");
		    return  a;
		}
		return null;
	}

	@Override
	public  int DtvInit(int devIa,int Devaddr){
		Log.e(TAG,"wifi tv DtvInit:");
		wifitv_Listener.SftdtvConnect();
		return 0;
	}
	
	 /**
     * tune the devcie to special dvb channel.
     * 
     * @param Type
     *            devcie select.
     * @param FreqinKhz
     *            channle frequence based on k Hz
     * @param bandwidth
     *            channel bandwidth
     * @return
     *  
     */
	@Override
	public  int DtvTune(int Type,int FreqinKhz,int bandwidth){
		 // Type 2 selects 7520 and every other type selects 37600; the choice stays in force for
		 // later calls to wifitv_select_pidservice.
		 if(2==Type)BUFFER_SIZE=7520;
		 else  BUFFER_SIZE=37600;
		 return mywifi_tvhw.wifitv_tuner( Type, FreqinKhz, bandwidth, BUFFER_SIZE);
	 }
	@Override
	public  int DtvGetlockstatus(){
		return mywifi_tvhw.wifitv_getlock();
	}
	/**
     * set  devcie to  Ts mode.
     */
	@Override
	public int	DtvSetPidMode(int mode){
		return mywifi_tvhw.wifitv_setblockmode(mode);
	}
	@Override
	public int	DtvAddPid(int pid){
	    int pid_buff[] = new int [1];
	    pid_buff[0]=pid;
	    // The pid also takes the first free slot of the table that DtvGetPidLit reads.
	    for(int i=0;i<64;i++){
	        if(wifitv_pidon[i]==0){
	            wifitv_pidlist[i]=pid;
	            wifitv_pidon[i]=1;
	            pidlien++;
	            break;
	        }
	    }
		// The device call is made whether or not a slot was free, so with all 64 slots live the
		// pid reaches the device but not DtvGetPidLit.
		return mywifi_tvhw.wifitv_addpid(pid_buff, 1);
	}
	@Override
	public int	DtvRemovePid(int pid){
	    int pid_buff[] = new int [1];
	    pid_buff[0]=pid;
	    for(int i=0;i<64;i++){
	        // Only the first live slot holding the pid is freed, so a pid added twice needs two
	        // removals to leave the table.
	        if(wifitv_pidon[i]==1&&wifitv_pidlist[i]==pid){
	            wifitv_pidon[i]=0;
	            pidlien--;
	            break;
	        }
	    }
		return mywifi_tvhw.wifitv_removepid(pid_buff,1);
	}
	@Override
	public int	DtvRemoveAllPid(){
	    for(int i=0;i<64;i++){
	        wifitv_pidon[i]=0;
	    }
	    pidlien=0;
		return mywifi_tvhw.wifitv_removeallpid();
	}
	@Override
	public int[] DtvGetPidLit(){
        int len=0;
        int[] pid_indev = null;
        // With no live PID the method returns null, not an empty array.
        if(pidlien<=0){
            return pid_indev;
        }
        pid_indev=new int[pidlien];
        // Live slots are copied in slot order, so a pid re-added into an earlier freed slot comes
        // before older ones.
        for(int i=0;i<64;i++){
            if(wifitv_pidon[i]==1)
                pid_indev[len++]=wifitv_pidlist[i];
        }
		return pid_indev;
	}
	@Override
	public int getSignalSnr(){
		// Returns the cached value, which starts at 90. getSignalStrength refreshes it with the
		// power value.
		return wifi_tv_snr;
	}
	@Override
	public int getSignalStrength(){
    	int[] snr=new int[1];
    	int[] pwr=new int[1];
    	int[] other=new int[1];
		// The native call fills index 0 of each array, and both cached values are replaced.
		mywifi_tvhw.wifitv_gethwinfo(snr, pwr, other);
		wifi_tv_pwr=pwr[0];
		wifi_tv_snr=snr[0];
       		return wifi_tv_pwr;
	}
	 /**
     * get  signal snr  ,signal strength and ber.
     * 
     * @param snr  signal snr 
     * @param pwr  signal strength     dbm
     * @param otherinfo signlal ber  if have  
     * @return 0 success  other failure.
     */
	@Override
	public int getSignalSnrandrpwr(int snr[], int pwr[],int[] otherinfo){
		int rc=mywifi_tvhw.wifitv_gethwinfo(snr, pwr, otherinfo);
        Log.e("WIFIJNI","rssi:"+pwr[0]);
		return rc;
	}
    @Override
    public int DtvClose(){
    	return mywifi_tvhw.wifitv_close();
    }
    @Override
    public int Dtvrelease(){
    	return mywifi_tvhw.wifitvlib_release();
    }
    @Override
    public int DtvStartTs(){
    	return mywifi_tvhw.wifitv_start_ts_transmit();
    }
    @Override
    public int DtvStopTs(){
    	return mywifi_tvhw.wifitv_stop_ts_transmit();
    }
	@Override
	public int getDeviceUUID(byte[] buff,int[]length) {
		int rc=0;
		byte[] buff_b =  new byte[64];
		// Success is judged by a non-null return, but the 20 bytes copied come from buff_b as the
		// call filled it. buff must hold at least 21 bytes, because a zero goes at index 20.
		if(mywifi_tvhw.wifitv_get_sncode(buff_b, 64) != null)
		{
            length[0]=20;
            System.arraycopy(buff_b,0,buff,0,20);
            buff[20]=0;
			Log.e(TAG,"wifisn="+SftUtil.BytesToString(buff,20));
			rc=0;

		}else{
			rc=-1;
		}
		return rc;
	}
	@Override
	public int getProductId() {
		return 0;
	}
	@Override
	public int getVendorId() {
		return 0;
	}
	@Override
	public void DeviceReset() {
	}
	@Override
	public int[] wifitv_get_dev_info(int[] Dev_Ip_list,int size){
		return mywifi_tvhw.wifitv_get_dev_info(Dev_Ip_list, size);
	}
	 /**
     * set   Ts  pid .
     * 
     * @param type  2 maps to 0, anything else to 1
     *            
     * @param pids
     *            pid
     * @param pidnumber
     *            add pid's number.
     * @return
     *  
     */
	@Override
	public int wifitv_select_pidservice(int type,int[] pids,int pidnumber){
		
		int rc=0;
		// Type 2 reaches the device as 0, and 1 or 3 both become 1; the size sent is whatever the
		// last tune or SetBufferSize left.
		if(type==2)
			type=0;
		else
			type=1;
		rc=mywifi_tvhw.wifitv_select_pidservice(type,pids,pidnumber,BUFFER_SIZE);
		return rc;
	}
    @Override
    public int tvtune_select_pidservice_resetchannel(int HWMode,int type, int FreqinKhz, int dvs,int[] pids,int pidnumber) {
        int rc=0;
        // dvs is folded the same way as type in wifitv_select_pidservice, and type picks the
        // buffer size as in DtvTune.
        if(dvs==2)
            dvs=0;
        else
            dvs=1;
        if(2==type)BUFFER_SIZE=7520;
       else  BUFFER_SIZE=37600;
        rc=mywifi_tvhw.wifitv_tvtune_select_pidservice_resetchannel(HWMode,type, FreqinKhz, dvs,pids,pidnumber,BUFFER_SIZE);
        return rc;
    }
	@Override
	public int[] wifitv_getdabtdmbScaninfo(int[] data,int len){
		return mywifi_tvhw.wifitv_getdabtdmbScaninfo(data, len);
	}
    @Override
    public int SetBufferSize(int size) {
        BUFFER_SIZE=size;
        return 0;
    }
	@Override
	public  boolean CheckIfWifiTvConnectOk(String ssid){
		// The SSID is sent as platform-default-charset bytes with their count; only a native
		// result of 1 counts as connected.
		if(mywifi_tvhw.check_WiFi_Tv_Connect(ssid.getBytes(),ssid.getBytes().length)==1)
			return true;
		return false;
	}
    @Override
    public int setRecordPath(String FilePath){
        Log.e(TAG,"record filename="+FilePath);
        return mywifi_tvhw.wifitv_wifi_setRecordPath(FilePath.getBytes(), FilePath.getBytes().length);
    }
    @Override
    public int startRecord(){
        return mywifi_tvhw.wifitv_wifi_startRecord();
    }
    @Override
    public int stopRecord(){
        return mywifi_tvhw.wifitv_wifi_stopRecord();
    }

    @Override
    public int checkDeviceNew(){
        return mywifi_tvhw.wifitv_check_new();
    }

  private int scan_test() {
        return 0;
    }




}
