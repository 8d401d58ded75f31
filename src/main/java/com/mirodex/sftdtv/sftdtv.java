/*
 * Wraps the current tuner device and a native parsing library behind one object that the app uses
 * to find a device, initialise it, scan for programs, play, read signal quality and receive EPG
 * data. found_device picks the device from DtvDeviceList. pre_init_device then opens and
 * initialises it, and after_init_device gives the device identifier, network flag and CAS endpoint
 * to the native parser and starts the transport stream. TS data reaches the native side through
 * the listener installed by DtvOpen. A device-change poller, the playback watchdog and the EPG
 * poller run as background threads and share the static and instance flags. Scans go to separate
 * DVB/ISDB-T and DAB/T-DMB helpers, and scan results are turned into ProgramInfo by
 * DtvProgramDecodeAndCallback.
 */
package com.mirodex.sftdtv;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mirodex.sftdtv.api.ISignalCallback;
import com.mirodex.sftdtvcommon.DtvInterface;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvBandwidth;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvDevType;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvPlayStatus;
import com.mirodex.sftdtvcommon.EpgNodeInfo;
import com.mirodex.sftdtvcommon.FileDebugSft;
import com.mirodex.sftdtvcommon.IDeviceInOut;
import com.mirodex.sftdtvcommon.IEpgCallBack;
import com.mirodex.sftdtvcommon.IFirstCallBack;
import com.mirodex.sftdtvcommon.ISftDtvListener;
import com.mirodex.sftdtvcommon.SftDtvDevice;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.mirodex.sftdtvcommon.SftUtil;
import com.mirodex.sftdtvcommon.TvDeviceInformation;
import com.mirodex.mirodex_wifi.mirodex_wifitv;

import java.util.Arrays;
import java.util.Map;

/**
 * Most state is static, so every instance shares the current device, mode, bandwidth and init
 * flags. Callbacks, scan flags, the watchdog state and UsbConnectOK belong to each instance.
 */
public class sftdtv {
	private static final String TAG = "--sftdtv";
	private static final String TAGEPR = "--sftepr";
	/**
	 * Replaced by the constructor arguments and passed to the native parser by after_init_device;
	 * being static, the last constructed instance wins.
	 */
	private static String CASSERVICE = "10.239.31.7";
	private static int CASPORT = 12686;
	/**
	 * Device identifier text, set by UpdateDeviceUUID or by DeviceListParseNode for the connected
	 * device. While it is still null, after_init_device uses a built-in identifier.
	 */
	private static String GetDG_str = null;
	/**
	 * Byte size of one EPG record as read by EpgDecodeNode: five 4-byte fields (20 bytes) plus a
	 * 32-byte name.
	 */
	private static final int EPGEsize=52;
	/**
	 * Program numbers that getChannelType reports as 1; entries of ppvChannelList are reported as
	 * 2.
	 */
	private static final int commonencChannelList[]={3202,3203,3204,3205};
	private static final int ppvChannelList[]={3206};
	
	
	/**
	 * Mode and bandwidth used by the next open, init, connect tune and native parser start.
	 * SetDtvMode, DeviceReinit, DeviceInit, setdefaultmode and DtvScanAuto change them.
	 */
	public static int  cur_devtype=SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT;
	public static int  cur_bandwith=SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG;
	public static int  last_epg_number=0;
	/**
	 * Cleared by every TS data callback and incremented on each PLAYING tick of the watchdog, so
	 * it counts half-second ticks without data.
	 */
	private static int PlayerWdgCount=0;
	private static SftDtvJni dtvjni = new SftDtvJni();
	public static SftDtvDevice DtvCurrentDtvDevice=null;
	public static SftDtvInfo   DtvCurrentDtvInfo=null;
	private static mirodex_wifitv mirodex_wifitv = new mirodex_wifitv();
	/**
	 * Candidates tried in order by found_device; the first that reports DeviceIn == 1 becomes the
	 * current device.
	 */
	private static SftDtvDevice[] DtvDeviceList={mirodex_wifitv};
	/**
	 * pre_init_device is set when pre_init_device finishes and makes DeviceInit return early;
	 * pre_init_device_started is set on entry and is checked by check_pre_init_device.
	 */
	private static boolean pre_init_device=false;
	private static boolean pre_init_device_started=false;
	private Context _mcontext;
	/**
	 * Makes DeviceInit a one-time setup: later calls only update the mode, bandwidth and last
	 * program.
	 */
	private static boolean init_fun_called=false;
	private static IEpgCallBack epgcall = null;
	private static boolean GetDG_Id = false;
	private IFirstCallBack firstCallBack;
	private static boolean TsDataWriteEnable = false;
	/**
	 * Six fixed PIDs followed by up to 58 caller PIDs, rebuilt by each DtvSetPidlist call.
	 */
	private static int[] pidlist = new int[64];
	private static int pidlistsize = 0;
	private IDeviceInOut usbdev_inout_call;
	/**
	 * 27648 equals 64 times Esize (432).
	 */
	private static final int SCANBUFFER_SIZE = 27648;
	private int[] scanbuffer;
	/**
	 * Ints per program record; DtvProgramDecodeSignal reads fields at fixed offsets inside it, the
	 * CA PIDs starting at 100.
	 */
	private static final int Esize = 432;
	public IScanCallBack autoscancallBackI;
	private int autoscanstartfreq;
	private int autoscanstopfreq;
	private int autoscanbandwith;
	private int autoscanstep;
	private int autoscandevtype;
	private ISignalCallback mCallback;
	/**
	 * Identifier bytes and length handed to TvParseInit; the length is kept in a one-element
	 * array.
	 */
	private static byte[] sftuuid = new byte[40];
	private static int[] sftuuissize = new int[1];
	static int Tstimecount = 0;
	
	/**
	 * Stores the CAS endpoint in static fields, so it applies to every instance. The poller thread
	 * never leaves its loop: every 2 s, when the current device reports checkDeviceNew() == 1, it
	 * runs pre_init_device and after_init_device on that thread.
	 */
	public sftdtv(String casservice, int casport)
	{
		CASSERVICE = casservice;
		CASPORT = casport;
		// poll the current device and reinitialise it when it has been replaced
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (DtvCurrentDtvDevice != null && DtvCurrentDtvDevice.checkDeviceNew() == 1) {
						Log.e(TAG, "device changed need reinit");
						pre_init_device();
						after_init_device();
					}
				}
			}
		}).start();
		Log.e(TAG, "CASSERVICE=" + CASSERVICE + ",CASPORT=" + CASPORT);
	}
	
	/**
	 * Reinitialises only when the mode changes. A change of bandwidth alone is stored without
	 * reopening the device and is used at the next init.
	 */
	public void SetDtvMode(int mode,int bandwith)
	{
		if(cur_devtype!=mode)
		{			
			cur_devtype=mode;
			cur_bandwith=bandwith;	
			pre_init_device();
			after_init_device();
		}
		cur_devtype=mode;
		cur_bandwith=bandwith;		
	}
	
	
	/**
	 * Set once found_device picks a device and never cleared in this class. Gates usbPermission,
	 * playback and the signal queries.
	 */
	private static boolean DtvInit_OK = false;
	private static final String SCAN_RCD_DIR = "sftrcd";
	private static final String SCAN_RCD_SUFFIX = "sftts";
	/**
	 * Message code that the main-looper handler maps to pre_init_device.
	 */
	private static final int SFTDTV_MSG_PRINIT = 18000;
	/**
	 * Program given to DeviceInit; found_device uses its mode to choose the startup mode.
	 */
	private ProgramInfo lastplayinfo=null;
	/**
	 * Keeps the program's mode and converts its bandwidth when the device reports support for that
	 * mode; DAB/T-DMB accepts either TDMB or DAB support. Every other case, CMMB and unsupported
	 * modes included, falls through to the device's defaultMode and defaultBw. Without device info
	 * nothing changes.
	 */
	private void setdefaultmode(ProgramInfo pi)
	{
		if (DtvCurrentDtvInfo== null) {
			Log.e(TAG, "modemodemode=" + DtvInit_OK+"333"+UsbConnectOK);
			return ;
		}
		int mode=pi.getMode();
		Log.e(TAG, "modemodemode=" + mode);
		if(mode==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT)
		{
			if(DtvCurrentDtvInfo.DVBTSupport==1)
			{
				cur_devtype=mode;			
				cur_bandwith=DtvInterface.Khztosfttimebandwith(pi.getBandwith_MHz());
				return ;
			}
		}
		else if(mode==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2)
		{
			if(DtvCurrentDtvInfo.DVBT2Support==1)
			{
				cur_devtype=mode;			
				cur_bandwith=DtvInterface.Khztosfttimebandwith(pi.getBandwith_MHz());
				return ;
			}
		}
		else if(mode==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			if(DtvCurrentDtvInfo.ISDBTSupport==1)
			{
				cur_devtype=mode;			
				cur_bandwith=DtvInterface.Khztosfttimebandwith(pi.getBandwith_MHz());
				return ;
			}
		}
		else if(mode==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
		{
			Log.e(TAG, "modemodemode=" + DtvCurrentDtvInfo.TDMBSupport+"222:"+DtvCurrentDtvInfo.DABSupport);
			if(DtvCurrentDtvInfo.TDMBSupport==1||DtvCurrentDtvInfo.DABSupport==1)
			{				
				cur_devtype=mode;			
				cur_bandwith=DtvInterface.Khztosfttimebandwith(pi.getBandwith_MHz());
				return ;
			}
		}
		else if(mode==SftDtvDevType.SFTHOSTLIB_DEVMD_CMMB)
		{
			cur_devtype=DtvCurrentDtvInfo.defaultMode;			
			cur_bandwith=DtvCurrentDtvInfo.defaultBw;
		}	
		cur_devtype=DtvCurrentDtvInfo.defaultMode;			
		cur_bandwith=DtvCurrentDtvInfo.defaultBw;
	}
	
	/**
	 * Sets the mode and bandwidth as given, without checking device support, but only once device
	 * info exists.
	 */
	private void setdefaultmode(int mode,int defaultbw)
	{
		if (DtvCurrentDtvInfo== null) 
		{
			Log.e(TAG, "modemodemode=" + DtvInit_OK+"333"+UsbConnectOK);
			return ;
		}
		Log.e(TAG, "modemodemode=" + mode);
		cur_devtype=mode;			
		cur_bandwith=defaultbw;
	}
	/**
	 * Calls DtvCheck on each candidate with the stored context and stops at the first with
	 * DeviceIn == 1. On a find, the mode comes from lastplayinfo when one is set; otherwise a
	 * DVB-T mode is replaced by the device default and any other current mode is kept. Returns 0
	 * on a find and -1 otherwise.
	 */
	public int found_device() {
		boolean find_ret = false;
		for (int i = 0; i < DtvDeviceList.length; i++) {
			SftDtvInfo dtvinfo = DtvDeviceList[i].DtvCheck(_mcontext);
			if (dtvinfo != null) {
				if (dtvinfo.DeviceIn == 1) {
					DtvCurrentDtvInfo = dtvinfo;
					DtvCurrentDtvDevice = DtvDeviceList[i];
					find_ret = true;
					break;
				}
			}
		}
		if (find_ret == true) {
			Log.e(TAG, "devicefound,name:" + DtvCurrentDtvInfo.devName);
			Log.e(TAG, "lastplayinfo=" + lastplayinfo);
			if (lastplayinfo != null) {
				setdefaultmode(lastplayinfo);
			}
			else
			{
				if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT)
				{
					cur_devtype=DtvCurrentDtvInfo.defaultMode;				
					cur_bandwith=DtvCurrentDtvInfo.defaultBw;
				}
			}
			// The retry thread in DeviceInit loops until this flag is set.
			DtvInit_OK = true;	
			return 0;
		} else {
			Log.e(TAG, "No device found");
			return -1;
		}
	}
	
	
	
	/**
	 * Opens the current device in cur_devtype, initialises it with cur_devtype and cur_bandwith,
	 * then reopens the debug files. The open and init results are only logged: with no device both
	 * give -1, yet the files are still reopened and the flags still set.
	 */
	public int pre_init_device() {
		pre_init_device_started = true;
		Log.e(TAG, "pre_init_device DtvOpen=" + DtvOpen(_mcontext, cur_devtype));
		Log.e(TAG, "pre_init_device DtvInit=" + DtvInit(cur_devtype, cur_bandwith));
		// The files of an earlier init are closed before they are opened again.
		if (Fsft != null) Fsft.FileClose();
		if (Fsft_scan != null) Fsft_scan.FileClose();
		Fsft = new FileDebugSft("playtest.ts");
		Fsft.FileOpen();
		// Fsft_scan receives raw TS from the data callback while Scanning is true.
		Fsft_scan = new FileDebugSft("santest.ts");
		Fsft_scan.FileOpen();
		pre_init_device = true;
		return 0;
	}
	
	/**
	 * Gives the identifier, network flag, CAS endpoint and current mode to the native parser, then
	 * starts TS when a device is known. It runs again from the connect callback after
	 * UpdateDeviceUUID, so the parser is re-initialised with the identifier read from the device.
	 */
	public int after_init_device() {		
		if (GetDG_str == null) {
			sftuuid = "SCE80011019A1234580B".getBytes();	
			sftuuissize[0] = 16;
		}
		else{
			 sftuuid=GetDG_str.getBytes();
			 sftuuissize[0]=GetDG_str.length();			
		}
		// The third TvParseInit argument is 1 when the first DeviceInit call reported a working
		// network and 0 otherwise.
		if (network_ok)
			dtvjni.TvParseInit(sftuuid, sftuuissize[0], 1,(CASSERVICE.getBytes()),CASSERVICE.length(), CASPORT, cur_devtype);
		else
			dtvjni.TvParseInit(sftuuid, sftuuissize[0], 0,(CASSERVICE.getBytes()),CASSERVICE.length(), CASPORT, cur_devtype);		
		// Without a device found yet there is no stream to start.
		if (DtvCurrentDtvDevice != null)
			DtvCurrentDtvDevice.DtvStartTs();
		return 0;
	}
	private boolean network_ok=false;
	/**
	 * Maps a mode name to a mode and bandwidth and reinitialises. An unknown name keeps the
	 * current mode and bandwidth but still reinitialises. Matching is case-sensitive, so "isdb-t"
	 * matches nothing, and a null name throws NullPointerException.
	 */
	public int DeviceReinit(String modename)
	{
		Log.e(TAG, "modemode:" + modename);
		if(modename.equals("ISDB-T")||modename.equals("ISDBT"))
		{
			cur_devtype=SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT;
			cur_bandwith=SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG;
		}
		else if(modename.equals("DVB-T"))
		{
			cur_devtype=SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT;
			cur_bandwith=SftDtvBandwidth.SFT_DTV_BW_8_MHZ;
		}
		else if(modename.equals("DVB-T2"))
		{
			cur_devtype=SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2;
			cur_bandwith=SftDtvBandwidth.SFT_DTV_BW_8_MHZ;
		}
		else if(modename.equals("T-DMB"))
		{
			cur_devtype=SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB;
			cur_bandwith=SftDtvBandwidth.SFT_DTV_BW_1_5_MHZ;
		}
		Log.e(TAG, "DeviceReinit cur_devtype:" + cur_devtype+",cur_bandwith:"+cur_bandwith);		
		pre_init_device();
		after_init_device();
		return 0;
	}
	/**
	 * Stores the mode, bandwidth and last program on every call; everything else runs only on the
	 * first call. If a device is found at once, USB permission is requested and pre_init_device
	 * runs on the calling thread. Otherwise a thread polls found_device every second. On a find it
	 * requests permission, reports the insert, posts pre_init_device to the main thread and calls
	 * FindDevice. Returns -1 from the first full run even when a device was found, and 0 from the
	 * early returns.
	 */
	public int DeviceInit(Context mcontext,boolean network_state,ProgramInfo playinfo,int playmode,int playbandwith)
	{
		lastplayinfo=playinfo;
		cur_devtype=playmode;
		cur_bandwith=playbandwith;		
		if(init_fun_called)
		{
			return 0;
		}
		network_ok=network_state;
		init_fun_called=true;	
		_mcontext=mcontext;
		if(pre_init_device==true)
		{
			return 0;
		}
		// Allocated only here, so DtvScanGetScaninfo depends on DeviceInit having run this far.
		scanbuffer=new int[SCANBUFFER_SIZE];
		Log.e(TAG, "get uuid interface:DeviceInit in="+DtvInit_OK);
		found_device();
		Log.e(TAG, "get uuid interface:DeviceInit DtvInit_OK="+DtvInit_OK);
		if(DtvInit_OK)
		{
			Log.e(TAG, "get uuid interface:DeviceInit find device 0="+DtvInit_OK);
			// usbPermission can block this thread until access to the USB device is granted.
			usbPermission();
			pre_init_device();
		}
		else
		{
			// keep looking for a device in the background until one shows up
			Thread pre_init_thread = new Thread(new Runnable() {

				@Override
				public void run() {
					while (!DtvInit_OK)
					{
						found_device();
						Log.e(TAG, "DtvInit_OK0:" + DtvInit_OK);
						if (!DtvInit_OK)
						{
							Log.e(TAG, "DtvInit_OK1:" + DtvInit_OK);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Log.e(TAG, "DtvInit_OK3:" + DtvInit_OK);	
							continue;
						}
						Log.e(TAG, "get uuid interface:DeviceInit find device 1="+DtvInit_OK);
						usbPermission();
						if(usbdev_inout_call!=null)
						{
							usbdev_inout_call.usb_device_event(true);
						}					
						// pre_init_device is posted to the main looper instead of running on this
						// polling thread.
						msg_device_preinit();
						if (firstCallBack != null) {
							Log.e(TAG, "SecondCallBack:" + DtvInit_OK);
							firstCallBack.FindDevice();
						} else {
							Log.e(TAG, "pre_init_device:" + DtvInit_OK);
						}
						break;
					}
				}
			});
			pre_init_thread.start();
		}		
		return -1;
	}
	public boolean GetUsbConnectStatus()
	{
		return UsbConnectOK;
	}
	/**
	 * Opens the device and installs the listener that drives the rest of startup. On connect it
	 * tunes at frequency 0 in the current mode, reads the device identifier, reports UsbInitOK,
	 * reruns after_init_device, marks the USB link up and starts the playback watchdog.
	 */
	public int DtvOpen(Context context, int devtype) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		return DtvCurrentDtvDevice.DtvOpen(context, devtype, new ISftDtvListener() {
			@Override
			public void SftdtvConnect() {
				DtvCurrentDtvDevice.DtvTune(cur_devtype, 0, cur_bandwith);			
				Log.e(TAG, "SftdtvConnect firstCallBack:" + String.valueOf(firstCallBack));
				Log.e(TAG, "get uuid interface:DeviceInit SftdtvConnect="+DtvInit_OK);
				UpdateDeviceUUID();
				if (firstCallBack != null) {
					Log.e(TAG, "UsbInitOK");
					firstCallBack.UsbInitOK(GetDG_str);
				}			
				after_init_device();
				UsbConnectOK = true;
				// Starting the same Thread twice throws IllegalThreadStateException;
				// PlayMonitorhasstart is set by the watchdog thread itself once it runs.
				if(PlayMonitorhasstart==false)
				 PlayMonitor.start();
				Log.e(TAG, "SftdtvConnect");
			}

			@Override
			public void SftdtvDisconnect() {
				Log.e(TAG, "SftdtvDisconnect");
				if (firstCallBack != null)
					firstCallBack.UsbDisconnect();
			}

			@Override
			public void SftdtvDataCallback(byte[] tsdata, int datalen) {
				if (tsdata == null)
					return;
				if(Scanning)
				{
					Fsft_scan.FileWrite(tsdata, datalen);
				}
				// This reset is how PlayMonitorThread learns that data is still arriving.
				PlayerWdgCount=0;
				if (TsDataWriteEnable) {
					
					Log.e(TAG, "tsDatalen=" + datalen);
					dtvjni.WriteBuffer(tsdata, datalen);
					// Read once, as DtvScanStop may clear it on another thread.
					FileDebugSft record = ScanRecord;
					if (record != null)
						record.FileWrite(tsdata, datalen);
				}
			}

			@Override
			public void SftdtvControlCallback(int val) {

			}

		});
	}
	
	public int DtvInit(int devtype, int bandwith) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}	
		return DtvCurrentDtvDevice.DtvInit(devtype, bandwith);
	}
	
	/**
	 * Handshake flags between the thread started by EpgProcessStart and EpgProcessStop. They are
	 * static, so all instances share them.
	 */
	private static boolean EpgRunning = false;
	private static boolean EpgStop = false;
	/**
	 * Returns 0, not -1, when there is no device.
	 */
	public int DtvTune(int devtype, int freq, int bandwith) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		return DtvCurrentDtvDevice.DtvTune(devtype, freq, bandwith);
	}
	
	public int DtvSetPidMode(int mode) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		return DtvCurrentDtvDevice.DtvSetPidMode(mode);
	}
	
	public int DtvAddPid(int pid) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		return DtvCurrentDtvDevice.DtvAddPid(pid);
	}
	
	/**
	 * Adds PIDs one at a time and ignores each result, so it returns 0 in every case, including
	 * when there is no device.
	 */
	public int DtvAddPid(int[] pidlist) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		for (int i = 0; i < pidlist.length; i++)
			DtvCurrentDtvDevice.DtvAddPid(pidlist[i]);
		return 0;
	}
	
	public int DtvRemovePid(int pid) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		return DtvCurrentDtvDevice.DtvRemovePid(pid);
	}
	
	/**
	 * Starts parsing in the native library; the device is only checked for presence.
	 */
	public int DtvParseStart(int devtype, int freq, int bandwith) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		Log.e(TAG, "scan DtvParseStart 2");
		return dtvjni.StartTvParse(devtype, freq, bandwith);
	}

	public int DtvParseStop() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		return dtvjni.StopTvParse();
	}
	
	public int DtvRemoveAllPid() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		return DtvCurrentDtvDevice.DtvRemoveAllPid();
	}
	
	public int[] DtvGetPidLit() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return null;
		}
		return DtvCurrentDtvDevice.DtvGetPidLit();
	}
	
	/**
	 * Stops TS, closes both debug files, then closes the device. The files must already have been
	 * opened by pre_init_device.
	 */
	public int DtvClose() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}	
		DtvCurrentDtvDevice.DtvStopTs();
		Fsft.FileClose();
		Fsft_scan.FileClose();
		return DtvCurrentDtvDevice.DtvClose();
	}
	
	public int Dtvrelease() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		return DtvCurrentDtvDevice.Dtvrelease();
	}
	
	private boolean findprogram = false;
	
	/**
	 * Starts a single-frequency parse and opens a record file named after the frequency; for
	 * example, 474000 gives "474000.sftts" in the sftrcd directory. The data callback writes to it
	 * only while TS writing is enabled. A call made while a scan is running returns 0 without
	 * restarting.
	 */
	public int DtvScanStart(int devtype, int frequency, int bandwith) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		Log.e(TAG, "scan DtvParseStart");
		if (ScanStart == true)
		{
			return 0;
		}
		ScanStart = true;
		findprogram = false;		
		ScanRecord = new FileDebugSft(SCAN_RCD_DIR, frequency+"."+SCAN_RCD_SUFFIX);
		ScanRecord.FileOpen();
		return DtvParseStart(devtype, frequency, bandwith);
	}
	
	public int DtvScanGetStatus() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		return dtvjni.DtvScanGetStatus();
	}
	
	/**
	 * Fills the buffer allocated by DeviceInit through the native library, with at most maxpnumber
	 * programs requested.
	 */
	public int[] DtvScanGetScaninfo(int maxpnumber) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return null;
		}
		return dtvjni.DtvScanGetScaninfo(scanbuffer, SCANBUFFER_SIZE, maxpnumber);
	}
	
	/**
	 * Closes the record file and clears the field before stopping the native parser. A call with
	 * no scan running returns 0.
	 */
	public int DtvScanStop() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		if (ScanStart == false)
			return 0;
		ScanStart = false;		
		ScanRecord.FileClose();
		ScanRecord=null;
		Log.e(TAG, "DtvParseStop");
		DtvParseStop();
		return 0;
	}
	
	
	/**
	 * Path built from external storage and SCAN_RCD_DIR, the directory name that DtvScanStart
	 * gives FileDebugSft.
	 */
	public String getRcdFiledir()
	{
		return Environment.getExternalStorageDirectory().getPath() + "/" + SCAN_RCD_DIR;
	}
	
	public String getRcdFileSuffix()
	{
		return SCAN_RCD_SUFFIX;
	}
	
	/**
	 * True once a device has been found, and stays true from then on.
	 */
	public boolean IsUsbIn() {

		return DtvInit_OK;
	}
	
	/**
	 * Needs both a found device and the connect callback from DtvOpen.
	 */
	public boolean InitFinish() {
		Log.e(TAG, "get DtvInit_OK="+DtvInit_OK);
		return DtvInit_OK == true && UsbConnectOK == true;
	}
	
	public void SetUsbInOutCAllBack(IDeviceInOut usbdev_inout_call1) {
		usbdev_inout_call = usbdev_inout_call1;
	}
	
	public void DeviceReset() {
		if (DtvInit_OK == false)
			return;
		DtvCurrentDtvDevice.DeviceReset();
	}
	
	/**
	 * Set by the connect callback; nothing in this class clears it, the disconnect callback
	 * included.
	 */
	private boolean UsbConnectOK = false;
	
	final String ACTION_USB_PERMISSION = "com.android.sftime.USB_PERMISSION";
	
	/**
	 * Acts only for devices with DEVHWMode 0. For each attached USB device matching the current
	 * device's vendor and product id that has no permission yet, it requests permission and then
	 * polls every 200 ms. The calling thread blocks until permission is granted.
	 */
	public void usbPermission() {
		if (DtvInit_OK == false)
			return;
		if (DtvCurrentDtvInfo.DEVHWMode != 0)
			return;		
		UsbManager muUsbManager = (UsbManager) _mcontext.getSystemService(Context.USB_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(_mcontext, 0,
				new Intent(ACTION_USB_PERMISSION), 0);
		Map<String, UsbDevice> deviceList = muUsbManager.getDeviceList();
		for (UsbDevice usbDevice : deviceList.values()) {
			if (usbDevice.getProductId() == DtvCurrentDtvDevice.getProductId()
					&& usbDevice.getVendorId() == DtvCurrentDtvDevice.getVendorId()) {
				if (!muUsbManager.hasPermission(usbDevice)) {
					muUsbManager.requestPermission(usbDevice, pi);
				}
				else
				{
					continue;
				}
				// block until the user has granted access
				while (muUsbManager.hasPermission(usbDevice) == false) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Replaces the context used by found_device, DtvOpen and usbPermission.
	 */
	public int DeviceResetContext(Context mcontext1)
	{
		_mcontext=mcontext1;
		return 0;
	}
	
	/**
	 * In ISDB-T mode the device power is turned into a 0 to 100 level: above -55 gives 100, below
	 * -85 gives 0, and between them (p + 85) * 3.3 is truncated. For example, -70 gives 15 * 3.3 =
	 * 49.5, truncated to 49. In other modes puSignalRssi is left as passed in. Returns -1 until a
	 * device is found and connected.
	 */
	public int getSignalSnrandrpwr(int puSignalSnr[],int puSignalRssi[],int puSignalLock[])
	{
		if (DtvInit_OK == false)
			return -1;
		if (UsbConnectOK == false)
			return -1;
		int[] tmpRssi=new int[1];
		int ret= DtvCurrentDtvDevice.getSignalSnrandrpwr(puSignalSnr, tmpRssi, puSignalLock);
		if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			//isdbt case
			 if (tmpRssi[0] > -55) {
					puSignalRssi[0] = 100;
				} else if (tmpRssi[0] < -85) {
					puSignalRssi[0] = 0;
				} else {
					puSignalRssi[0] = (int) ((float) (tmpRssi[0] + 85) * 3.3);
				}
		}
		return ret;
	}
	
	/**
	 * Returns the device's unscaled values; the watchdog's restart checks compare against these.
	 */
	public int getSignalSnrRssi(int puSignalSnr[],int puSignalRssi[],int puSignalLock[])
	{
		if (DtvInit_OK == false)
			return -1;
		if (UsbConnectOK == false)
			return -1;
		return DtvCurrentDtvDevice.getSignalSnrandrpwr(puSignalSnr, puSignalRssi, puSignalLock);
	}
	/**
	 * Reads up to 40 identifier bytes from the device. On success (0) it stores them as GetDG_str
	 * and as devsncode of the current info, so the next after_init_device uses them. Returns -1
	 * when there is no device or the read fails.
	 */
	public int UpdateDeviceUUID() {
		byte[] uuid = new byte[40];
		int[] uuidsize = new int[1];
		Log.e(TAG, "get uuid interface:DtvCurrentDtvDevice="+DtvCurrentDtvDevice);
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		Log.e(TAG, "get uuid interface:DtvCurrentDtvDevice="+DtvCurrentDtvDevice);
		if (DtvCurrentDtvDevice.getDeviceUUID(uuid, uuidsize) == 0) {
			GetDG_str = SftUtil.BytesToString(uuid, uuidsize[0]);
			Log.e(TAG, "get uuid interface:GetDG_str="+GetDG_str);
			DtvCurrentDtvInfo.devsncode=GetDG_str;
			GetDG_Id = true;
			return 0;
		} 
		else
		{
			GetDG_Id = false;
			return -1;
		}
	}
	
	/**
	 * Puts six fixed PIDs before the caller's list and sends the result to the native layer. The
	 * copied count is the smallest of sizeofpidlist, the array length and the 58 free slots, and
	 * never below 0. For example, sizeofpidlist 70 with a 70-long array copies 58 PIDs and passes
	 * a total of 64. A null list sends only the six fixed PIDs.
	 */
	public int DtvSetPidlist(int[] pidlist1, int sizeofpidlist, int devtype, int mode) {
		pidlist[0] = 0;
		pidlist[1] = 0x01;
		pidlist[2] = 0x10;
		pidlist[3] = 0x11;
		pidlist[4] = 0x12;
		pidlist[5] = 0x14;
		int count = Math.max(0, Math.min(sizeofpidlist, Math.min(pidlist1 == null ? 0 : pidlist1.length, pidlist.length - 6)));
		for (int i = 0; i < count; i++) {
			pidlist[i + 6] = pidlist1[i];
		}
		dtvjni.DtvSetPidlist(pidlist, count + 6, devtype, mode);
		return 0;
	}
	
	/**
	 * Guards DtvScanStart and DtvScanStop; it is separate from Scanning, which DtvScanSignal sets.
	 */
	private boolean ScanStart = false;
	private FileDebugSft ScanRecord = null;
	
	private static boolean record_enable=false;
	public int TsReadcordEnable(boolean readcord_en)
	{
		record_enable=readcord_en;
		return 0;
	}
	
	
	/**
	 * Bound to the main looper, so pre_init_device posted from background threads runs on the main
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SFTDTV_MSG_PRINIT:
			pre_init_device();
				break;			
			}
			return false;
		}
	});
	
	/**
	 * Removing pending copies first makes a burst of calls collapse into one pre_init_device run
	 * about 5 ms later.
	 */
	public void msg_device_preinit() {
		handler.removeMessages(SFTDTV_MSG_PRINIT);
		handler.sendMessageDelayed(handler.obtainMessage(SFTDTV_MSG_PRINIT), 5);
	}
	
	/**
	 * Pre-initialises only when a device has been found and pre_init_device has not been entered
	 * yet.
	 */
	public int check_pre_init_device()
	{
		if(DtvInit_OK && !pre_init_device_started)
		{
			pre_init_device();
		}
		return 0;
	}
	private FileDebugSft Fsft=null;
	private FileDebugSft Fsft_scan=null;
	
	/**
	 * Static flag, so it controls the data callbacks of every instance.
	 */
	public int TsWriteEnabled(boolean enable) {		
		TsDataWriteEnable = enable;		
		return 0;
	}
	
	/**
	 * While true, the watchdog is held in IDLE and TS is copied to the scan debug file.
	 */
	public boolean Scanning = false;
	public boolean PlayEnable=false;
	/**
	 * One-element out arrays shared across watchdog ticks. Between reads they keep the last
	 * values, so IDLE and PLAYING act on a lock value up to about 5 s old.
	 */
	int[] current_snr=new int[1];
	int[] current_pwr=new int[1];
	int[] current_locked=new int[1];
	/**
	 * 6656 bytes hold 128 EPG records of 52 bytes.
	 */
	byte[] myepglist =new byte[6656];
	private boolean PlayMonitorhasstart=false;
	Thread PlayMonitor=new Thread(new Runnable() {			
		@Override
		public void run() {
			
			PlayMonitorhasstart=true;
			PlayMonitorThread();
		}
	});
	// playback watchdog states: 1 wait for lock, 2 watch playback, 3 and 4 wait for
	// a good signal and restart the player, 5 settle after a restart
	private int PlayMonitorThread()
	{
		// The watchdog thread ends here if the mode is DAB/T-DMB when it starts.
		if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
			return 0;
		// While playing, the signal is read every 10 ticks of 500 ms, about every 5 s; the first
		// read comes on the 11th enabled tick.
		int delay_count=10;
		int wdg_count=0;
		while(true)
		{
			if(PlayEnable==true)
			{
				if (delay_count <= 0) {
					getSignalSnrandrpwr(current_snr, current_pwr, current_locked);
					if(mCallback!=null)
					{
						//cur_snr, cur_rssi, cur_locked
						mCallback.result(current_snr[0],current_pwr[0],current_locked[0]);
					}
					delay_count=10;
				}
				delay_count--;
			}
			// A scan forces IDLE on every tick, so no restart can fire while scanning.
			if(Scanning)
			{
				PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE;
			}
			switch(PlayStatus)
			{				
			case SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE:
				if(PlayEnable==false||Scanning)
				{
					
				}
				else if(current_locked[0]==1)
				{		
					 // Entering PLAYING clears the no-data counter, so earlier gaps do not count.
					 PlayerWdgCount=0;
					 PlayStatus = SftDtvPlayStatus.SFTHOSTLIB_PLAY_PLAYING;
				}
				break;
			case SftDtvPlayStatus.SFTHOSTLIB_PLAY_PLAYING:
				if (PlayEnable==false)
				{
					PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE;
					 
				}
				else
				{
					PlayerWdgCount++;
					// PlayerWdgCount is cleared by every TS data callback. More than 9 ticks means
					// no data for about 5 s. Eight bad ticks in a row, about 4 s, move to the
					// restart states.
					if (current_locked[0] == 0||PlayerWdgCount>9) {
						wdg_count++;
						if (wdg_count > 7) {
							PlayStatus = SftDtvPlayStatus.SFTHOSTLIB_PLAY_LOCK_LOST;
							wdg_count = 0;
						}
					} else {
						wdg_count = 0;
					}
				}						
				break;
			case SftDtvPlayStatus.SFTHOSTLIB_PLAY_LOCK_LOST:
				// A restart needs power above -75 and SNR above 21 on two successive ticks, state
				// 3 then state 4. The power is read in dBm here, as getSignalSnrandrpwr gives a
				// percentage or nothing.
				getSignalSnrRssi(current_snr, current_pwr, current_locked);
				if(current_pwr[0]>-75&&current_snr[0]>21)
				{
					PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_LOCK_REOK;
				}
				break;
			case SftDtvPlayStatus.SFTHOSTLIB_PLAY_LOCK_REOK:				
				getSignalSnrRssi(current_snr, current_pwr, current_locked);
				if(current_pwr[0]>-75&&current_snr[0]>21)
				{
					 if (firstCallBack != null) 
					 {
							firstCallBack.PlayerRestart();
					 }
					// PlayerRestart is called once; RESTART then waits six ticks, about 3 s,
					// before returning to IDLE.
					PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_RESTART;
					 wdg_count=0;
				}
				break;
			case SftDtvPlayStatus.SFTHOSTLIB_PLAY_RESTART:
				wdg_count++;
				if(wdg_count>5)
				{
					PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE;
					wdg_count=0;
				}				
				break;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e3) {
				e3.printStackTrace();
			}
		}
		
		
	}
	
	public int RtvSetPlayerInfo(int video_pid,int audio_pid,int freq_KHz,int encrypt)
	{
		this.current_videopid=video_pid;
		this.current_audiopid=audio_pid;
		this.current_freq=freq_KHz;
		this.current_encrypt=encrypt;
		return 0;
	}
	
	public int current_videopid=0;
	public int current_audiopid=0;
	public int current_freq=0;
	public int current_encrypt=0;
	
	/**
	 * Watchdog state, written by DtvEnablePlay on the caller's thread and by the watchdog thread.
	 */
	private int PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE;
	/**
	 * Resets the watchdog to IDLE, starts native play with the scramble mode, starts the EPG
	 * poller and then TS. EPG nodes go to epgCall, which is static and so shared by all instances.
	 * Each call starts another EPG thread, so calls should be paired with DtvDisablePlay.
	 */
	public  int DtvEnablePlay(int Scramblemode, IEpgCallBack epgCall) {
		if (DtvInit_OK == false)
			return -1;
		epgcall = epgCall;
		
		PlayStatus=SftDtvPlayStatus.SFTHOSTLIB_PLAY_IDLE;
		Log.e(TAG, "EnablePlay enable");
		PlayEnable=true;
		dtvjni.StartTvPlay(Scramblemode);
		EpgProcessStart();
		return DtvCurrentDtvDevice.DtvStartTs();
	}
	
	/**
	 * Stops TS before waiting for the EPG thread, then stops native play. It can block for about a
	 * second while the EPG thread finishes its sleep and read.
	 */
	public int DtvDisablePlay() {
		if (DtvInit_OK == false)
			return -1;
		Log.e(TAG, "EnablePlay disable");
		PlayEnable=false;
		DtvCurrentDtvDevice.DtvStopTs();
		EpgProcessStop();
		return dtvjni.StopTvPlay();
	}
	
	public void setFirstCallBack(IFirstCallBack firstCallBack1) {
		firstCallBack = firstCallBack1;
	}

	/**
	 * Polls the native EPG count every second. When the count is positive, it copies the list into
	 * myepglist and decodes it, reporting each node to epgcall. last_epg_number keeps the latest
	 * count.
	 */
	private int EpgProcessStart()
	{
		last_epg_number=0;
		// Set before the thread starts, so a stop that comes first waits for it and ends it.
		EpgStop=false;
		EpgRunning=true;
		Thread EpgProcess = new Thread(new Runnable() {
			@Override
			public void run() {
				int epg_number=0;
				while (EpgStop==false) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					epg_number = dtvjni.GetTvEpg();
					if (epg_number > 0) {
						int epg_list_len=dtvjni.Get_EPG_list(myepglist);
						if(epg_list_len>0)
						{
							EpgDecode(myepglist,epg_list_len);
						}
					}
					last_epg_number = epg_number;
				}
				EpgRunning=false;
			}
		});
		EpgProcess.start();
		return 0;
	}
	
	
	/**
	 * The stop flag stays set until the EPG thread clears EpgRunning. It is then reset so the next
	 * start is not stopped at once.
	 */
	private int EpgProcessStop()
	{
		EpgStop=true;
		while(EpgRunning==true)
		{
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.e(TAG, "epg stop");
		EpgStop=false;		
		return 0;
	}
	
	// an EPG node holds event id, MJD date, start time, length, language code and a 32-byte name
	private int EpgDecodeNode(byte[] epglist,int place)
	{
		int eventid = SftUtil.byte2int(epglist, place);
		String EpgMJDStr = SftUtil.MjdToDate(SftUtil.byte2int(epglist, place + 4));
		String EPgUTCstr = SftUtil.UtcTotime(epglist, place + 8);
		SftUtil.byte2int(epglist, place + 12);
		int lanCode = SftUtil.byte2int(epglist, place + 16);
		String eppname = StvtvVariable.bytestring(epglist, place + 20, 32);
		EpgNodeInfo node = new EpgNodeInfo();
		node.event_id = eventid;
		node.MJDStr = EpgMJDStr;
		node.UTC = EPgUTCstr;
		node.Lcode = lanCode;
		node.starttime = EPgUTCstr;
		node.stoptime = SftUtil.UtcEnd(epglist, place + 8, epglist, place + 12);
		node.eppname = eppname;
		node.UTCBCD = SftUtil.UtcTotimeBcd(epglist, place + 8);
		if (epgcall != null)
			epgcall.EpgListUpdate(node);
		return 0;
	}
	
	/**
	 * epg_length is taken as a record count. Decoding stops at the last full 52-byte record that
	 * fits in the array, so at most 128 with myepglist.
	 */
	private int EpgDecode(byte[] epglist,int epg_length)
	{		
		for(int i=0;i<epg_length && (i + 1) * EPGEsize <= epglist.length;i++) {
			EpgDecodeNode(epglist, i * EPGEsize);
		}
		return 0;
	}
	
	
	/**
	 * Clamps a count read from the buffer to the ints left between start and end, and a negative
	 * count gives 0. For example, count 10 with start 148 and end 150 gives 2.
	 */
	private static int boundedCount(int count, int start, int end) {
		if (count < 0)
			return 0;
		return Math.min(count, Math.max(0, end - start));
	}
	
	/**
	 * Decodes one record from place. Ints 0 to 3 hold mode, frequency, bandwidth and program
	 * number, and 4 to 44 the name packed four bytes per int. Then come scrambling at 45, PMT PID
	 * at 46 and PCR PID at 47. Video PIDs start at 48 with their count at 56, audio PIDs at 52
	 * with count 57, the PID list at 58 with count 90, and CA PIDs at 100 with count 91. Lists are
	 * stored as Arrays.toString text, such as "[256, 257]".
	 */
	private ProgramInfo DtvProgramDecodeSignal(int[] scanbuffer,int place,int sizeofEdata) {
		// Each list count is bounded by the record end or the buffer end, whichever comes first.
		int end = Math.min(scanbuffer.length, place + sizeofEdata);
		ProgramInfo pi =new ProgramInfo();
		pi.setMode(scanbuffer[place]);
		pi.setFreq_KHz(scanbuffer[place + 1]);
		pi.setBandwith_MHz(scanbuffer[place + 2]);
		pi.setProgram_number(scanbuffer[place + 3]);
		pi.setScrambling(scanbuffer[place + 45]);
		byte[] heap = StvtvVariable.int2byte(scanbuffer, place + 4, 41);
		int i = 0;
		//Then Program Name 
			Log.e(TAG, "charcode=" + heap[0]);
		pi.setPname(StvtvVariable.bytestring(
				heap, i, 41 * 4));
		pi.setPMT_pid(scanbuffer[place + 46]);
		/// PCR PID
		pi.setPCR_pid(scanbuffer[place + 47]);
		/// Video PID LIST
		int videopidnumber = boundedCount(scanbuffer[place + 56], place + 48, end);
		int[] vp = new int[videopidnumber];
		for (i = 0; i < videopidnumber; i++) {
			vp[i] = scanbuffer[place + 48 + i];
		}
		pi.setVideo_pid(Arrays.toString(vp));
		pi.setLen_video_pid(videopidnumber);
		/// Audio PID LIst
		int audiopidnumber = boundedCount(scanbuffer[place + 57], place + 48 + 4, end);
		int[] ap = new int[audiopidnumber];
		for (i = 0; i < audiopidnumber; i++) {
			ap[i] = scanbuffer[place + 48 + i + 4];
		}
		pi.setAudio_pid((Arrays.toString(ap)));
		pi.setLen_audio_pid(audiopidnumber);
		/// Pid List
		int pidlistnumber = boundedCount(scanbuffer[place + 90], place + 58, end);
		int[] apidlist = new int[pidlistnumber];
		for (i = 0; i < pidlistnumber; i++) {
			apidlist[i] = scanbuffer[place + 58 + i];
		}
		pi.setPidlist(Arrays.toString(apidlist));
		pi.setLen_pidlist(pidlistnumber);
		/// CA PID LIst
		int CApidlistnumber = boundedCount(scanbuffer[place + 91], place + 100, end);
			int[] CApidlist = new int[CApidlistnumber];
			for (i = 0; i < CApidlistnumber; i++) {
				CApidlist[i] = scanbuffer[place + 100 + i];
			}
			Log.e(TAG, "setCa_idlist" + Arrays.toString(CApidlist));
			pi.setCa_idlist(Arrays.toString(CApidlist));
			pi.setCa_pidlist_len(CApidlistnumber);
		// Program number 3201 always gets a fixed name in place of the decoded one.
		if (pi.getProgram_number() == 3201)			
			pi.setPname("S+A");
		return pi;
	}
	
	/**
	 * Index 0 holds the program count and records follow from index 1, Esize ints each, so record
	 * i starts at 1 + i * 432; the third starts at 865. Records that would run past the array are
	 * skipped. Without a scan callback, records are decoded but dropped. Returns -1 only for a
	 * null buffer.
	 */
	public int DtvProgramDecodeAndCallback(int[] scanbuffer, int maxpnumber) 
	{		
		if (scanbuffer == null)
			return -1;
		int Pnumber = scanbuffer[0];
		Log.e(TAG, "DtvScanAuto Pnumber:" + Pnumber);
		for (int i = 0; i < Pnumber && 1 + (i + 1) * Esize <= scanbuffer.length; i++) 
		{
			Log.e(TAG, "DtvScanAuto: 002");
			ProgramInfo pi = DtvProgramDecodeSignal(scanbuffer, 1 + i * Esize, Esize) ;
			if (autoscancallBackI != null) {
				Log.e(TAG, "DtvScanAuto: 003");
				autoscancallBackI.ScanProgramInfo(pi);
			}
		}
		return 0;
	}
	/**
	 * Sets the mode and callback even when a scan is running, and returns 0 in that case. DVB-T,
	 * DVB-T2 and ISDB-T go to the DVB/ISDB-T helper and DAB/T-DMB to the DAB helper; any other
	 * mode clears Scanning. Returns 1 whenever dispatch is reached, whatever the helper does.
	 */
	public int DtvScanAuto(int devtype, int startfreq, int stopfreq,
			int step, int bandwidth,IScanCallBack autoscancallBackI1) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return -1;
		}
		Log.e(TAG, "DtvScanAuto:" + cur_devtype + ",Scanning=" + Scanning);
		cur_devtype=devtype;
		this.autoscancallBackI=autoscancallBackI1;
		if(Scanning==true)
			return 0;
		if(devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2||devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT||devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			Log.e(TAG, "DtvScanAuto:" + devtype + ",Scanning 0=" + Scanning);
			sftdtv_dvb_isdbt.istb_dvb_ScanAuto(this,DtvCurrentDtvDevice,DtvCurrentDtvInfo,devtype,startfreq,stopfreq,step,bandwidth,autoscancallBackI1);		
		}
		else if(devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
		{
			Log.e(TAG, "DtvScanAuto 2:" + devtype);
			sftdtv_dab_dabo_tdmb.dab_tdmb_ScanAuto(this,DtvCurrentDtvDevice,DtvCurrentDtvInfo,devtype,startfreq,stopfreq,step,bandwidth,autoscancallBackI1);
		}
		else
		{
			Scanning=false;
		}
		return 1;
	}
	
	/**
	 * Sets Scanning before dispatch, so a second call returns 0 at once, and returns the helper's
	 * result. Here the flag is cleared only on the frequency check and for unsupported modes; it
	 * also returns 0 with no device.
	 */
	public int DtvScanSignal(int devtype, int frequency, int bandwith,IScanCallBack onevpscancallBackI) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		if (Scanning == true)
			return 0;
		Scanning = true;  
		if (!CheckFreqok(frequency)) {
			Scanning = false;
			return -1;
		}
		
		autoscancallBackI=onevpscancallBackI;
		if(devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2||devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT||devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			return sftdtv_dvb_isdbt.dvb_isdbt_ScanSignal(this,DtvCurrentDtvDevice,DtvCurrentDtvInfo,devtype,frequency,bandwith,onevpscancallBackI);				
		}
		else  if(devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
		{
			return sftdtv_dab_dabo_tdmb.dab_tdmb_Scansingle(this,DtvCurrentDtvDevice,DtvCurrentDtvInfo,devtype,frequency,bandwith,onevpscancallBackI);
		}
		else
		{
			// No scan runs for an unsupported mode.
			Scanning = false;
			return 0;
		}
	}
	
	public boolean CheckFreqok(int freq)
	{
		return true;
	}
	
	public int DtvScanGetstatus() {
		return scanstatus;
	}
	private Thread ScanThread = null;
	private boolean autoscanmode = false;
	private boolean cancelscan = false;
	private int scanstatus = 1;
	/**
	 * Picks the helper by the current mode, which DtvScanAuto sets to the scan's mode. Other modes
	 * return 0.
	 */
	public int DtvCancelScan() {
		if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2||cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT||cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			return sftdtv_dvb_isdbt.istb_dvb_CancelScan();
		}
		else if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
		{
			return sftdtv_dab_dabo_tdmb.dab_tdmb_CancelScan();
		}
		else
		{
			return 0;
		}
	}
	
	
	/**
	 * Returns 1 for a number in commonencChannelList, 2 for one in ppvChannelList and 0 otherwise;
	 * for example, 3206 gives 2 and 3201 gives 0.
	 */
	public int getChannelType(int programnumber)
	{
		int len;
		len = commonencChannelList.length;
		for(int i=0;i<len;i++)
		{
			if(commonencChannelList[i]==programnumber)
			{
				return 1;
			}
		}
		int len1 = ppvChannelList.length;
		for(int i=0;i<len1;i++)
		{
			if(ppvChannelList[i]==programnumber)
			{
				return 2;
			}
		}
		return 0;
	}
	
	public int select_device(int device_index)
	{
		return 0;
	}
	
	/**
	 * Reads one record of ints: mac_str from 5 ints (20 bytes), ip_address from 4, SN_code from 8,
	 * then current_connect at 17 and device_on at 18. A record with current_connect 1 also becomes
	 * the device identifier that after_init_device uses next, so DtvCurrentDtvInfo must be
	 * non-null.
	 */
	private TvDeviceInformation DeviceListParseNode(int[] DeviceList,int device_offset)
	{
		TvDeviceInformation tvi=new TvDeviceInformation();
		tvi.mac_str=StvtvVariable.bytestring(StvtvVariable.int2byte(DeviceList, device_offset, 5), 0, 20);
		tvi.ip_address=StvtvVariable.bytestring(StvtvVariable.int2byte(DeviceList, device_offset+5, 4), 0, 16);
		tvi.SN_code=StvtvVariable.bytestring(StvtvVariable.int2byte(DeviceList, device_offset+9, 8), 0, 32);
		tvi.current_connect=DeviceList[device_offset+17];
		if(tvi.current_connect==1)
		{
			GetDG_str=tvi.SN_code;
			DtvCurrentDtvInfo.devsncode=tvi.SN_code;
		}
		tvi.device_on=DeviceList[device_offset+18];
		return tvi;
	}
	
	/**
	 * Index 0 holds the device count and index 1 the record size in ints; record i starts at 2 +
	 * size * i and needs 19 ints. The offset is computed as a long so a large size cannot wrap,
	 * and parsing stops at the first record that does not fit. For example, count 3, size 20 and
	 * length 50 parses offsets 2 and 22 but not 42, since 42 + 19 > 50. A count of 0 or less gives
	 * null.
	 */
	private TvDeviceInformation[] DeviceListParse(int[] DeviceList)
	{
		int device_number=DeviceList[0];
		int device_struct_size=DeviceList[1];
		Log.e(TAG, "get device information,device_number"+device_number);
		if(device_number>0)
		{
			// Capping at the array length keeps a corrupt count from allocating a huge array.
			device_number=Math.min(device_number, DeviceList.length);
			TvDeviceInformation[] tvi=new TvDeviceInformation[device_number];
			int parsed=0;
			for(int i=0;i<device_number;i++)
			{
				long offset=(long)device_struct_size*i+2;
				if(offset<2||offset+19>DeviceList.length)
				{
					break;
				}
				tvi[i]=DeviceListParseNode(DeviceList,(int)offset);
				parsed++;
				if(tvi[i]!=null)
				{
					Log.e(TAG, "get device information,sn code"+tvi[i].SN_code);
				}
			}
			// The array is trimmed to the parsed records, so it has no null slots.
			return parsed==device_number?tvi:Arrays.copyOf(tvi, parsed);
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Asks the device to fill a 2048-int buffer. No device, or null from the device, gives null.
	 */
	public TvDeviceInformation[] GetDeviceList()
	{
		if(this.DtvCurrentDtvDevice==null)
		{
			return null;
		}
		int[] DeviceList=new int[1024*2];		
		DeviceList=DtvCurrentDtvDevice.wifitv_get_dev_info(DeviceList,1024*2);
		if(DeviceList==null)
		{
			return null;
		}
		else
		{
			return DeviceListParse(DeviceList);
		}
	}
	/**
	 * Refreshes the identifier first, so when the read succeeds, devsncode reflects the device's
	 * latest identifier.
	 */
	public SftDtvInfo getCurrentDeviceInformation() {
		
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return null;
		}
		if (DtvCurrentDtvInfo != null){
			UpdateDeviceUUID();
			Log.e(TAG, "get uuid interface:DeviceInit getCurrentDeviceInformation="+DtvCurrentDtvInfo.devsncode);
		}
		
		return DtvCurrentDtvInfo;
	}
	
	/**
	 * Shuts down in order: stop play if enabled, close files and device, release the device, wait
	 * for the EPG thread, then release the native parser and the native side. Does nothing when
	 * there is no device.
	 */
	public void ApkExit() {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return;
		}
		if(PlayEnable==true)
		DtvDisablePlay();
		Log.e(TAG, "ApkExit: 1");
		DtvClose();
		Dtvrelease();
		EpgProcessStop();
		dtvjni.TvParseRelase();
		Log.e(TAG, "ApkExit: 2");
		dtvjni.ApkExit();
		Log.e(TAG, "ApkExit: 3");
	}
	
	public void setSignalCallback(ISignalCallback mCallback ) {
		this.mCallback = mCallback;
	}
	
	public boolean DeviceConnectOk(String dev_SN) {
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return false;
		}
		return DtvCurrentDtvDevice.CheckIfWifiTvConnectOk(dev_SN);
	}
	/**
	 * DVB-T and DVB-T2 share one name; any other mode, or no device, gives "NULL".
	 */
	public String GetPlayerName()
	{
		if (DtvCurrentDtvDevice == null) {
			return "NULL";
		}		
		String Player_name="NULL";		
		if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT)
		{
			Player_name="isdb-t";
		}
		else if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT)
		{
			Player_name="t-t2";
		}
		else if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2)
		{
			Player_name="t-t2";
		}
		else if(cur_devtype==SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB)
		{
			Player_name="t-dmb";
		}
		return Player_name;
	}
	
	public int country_id;
	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}

	public int setRecordPath(String dir) {
		if (DtvCurrentDtvDevice == null) {
			return -1;
		}
		return DtvCurrentDtvDevice.setRecordPath(dir);
	}

	public int startRecord() {
		if (DtvCurrentDtvDevice == null) {
			return -1;
		}
		return DtvCurrentDtvDevice.startRecord();
	}

	public int stopRecord() {
		if (DtvCurrentDtvDevice == null) {
			return -1;
		}
		return DtvCurrentDtvDevice.stopRecord();
	}
	
	public int DtvEPGStart(int timeout)
	{
		return 0;
	}
	
	public int DtvEPGStop(int EPG_END_MODE)
	{
		return 0;
	}
	
/**
 * Passes the video and audio PIDs to the native layer with their counts given separately from the
 * arrays.
 */
public int DtvSetAvpid(int program_number,int[] vpid,int vlen,int[] apid,int alen)
{
	if (DtvCurrentDtvDevice == null) {
		return -1;
	}
	
	return dtvjni.DtvSetAvpid(program_number,vpid,vlen,apid,alen);
}
	
	
	/**
	 * Modes 15, 0 and 5 go to the DVB/ISDB-T helper and mode 2 to the DAB/T-DMB helper; any other
	 * mode does nothing. The PID list text is parsed before the device check.
	 */
	public void sftdtv_data_rcd_only(sftdtv sfttv,ProgramInfo pi)
	{
		int tempPidList[] = SftUtil.stringToIntArr(pi.getPidlist());
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return;
		}	
		if(pi.getMode()==15||pi.getMode()==0||pi.getMode()==5)
		{
			sftdtv_dvb_isdbt.rcdonly_dvb_isdbt(sfttv,pi,tempPidList);			
		}
		else if(pi.getMode()==2)
		{
			Log.e(TAG, "rcd only mode 1:" + pi.getMode());
			 sftdtv_dab_dabo_tdmb.rcdonly_dab_tdmb(sfttv,pi,tempPidList);
		}
	}
	
	/**
	 * Sends the program number and the video and audio PIDs to the native layer first, then hands
	 * the full PID list to the helper chosen by mode, with the same mode split as
	 * sftdtv_data_rcd_only.
	 */
	public void Playdvb_sftdtv(sftdtv sfttv,ProgramInfo pi,IEpgCallBack programcall)
	{
		int tempPidList[] = SftUtil.stringToIntArr(pi.getPidlist());
		if (DtvCurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return;
		}	
		Log.e(TAG, "set_pidlst,getPidlist+"+pi.getPidlist()+",getVideo_pid"+pi.getVideo_pid()+",getAudio_pid"+pi.getAudio_pid());
		DtvSetAvpid(pi.getProgram_number(), SftUtil.stringToIntArr(pi.getVideo_pid()),pi.getLen_video_pid(),SftUtil.stringToIntArr(pi.getAudio_pid()),pi.getLen_audio_pid());
		if(pi.getMode()==15||pi.getMode()==0||pi.getMode()==5)
		{
			sftdtv_dvb_isdbt.Playdvb_isdbt(sfttv,pi,tempPidList,programcall);			
		}
		else if(pi.getMode()==2)
		{
			Log.e(TAG, "Playdvb mode 1:" + pi.getMode());
			 sftdtv_dab_dabo_tdmb.Playdvb_dab_tdmb(sfttv,pi,tempPidList,programcall);
		}
	}
	
	
}
