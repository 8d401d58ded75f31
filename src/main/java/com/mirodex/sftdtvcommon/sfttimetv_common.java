/*
 * Default implementation of the SftDtvDevice methods, in which nearly every call does nothing and
 * returns 0, null or false. A subclass such as mirodex_wifitv overrides what its hardware supports
 * and inherits these defaults for the rest. The one exception is getDeviceUUID, which reports a
 * fixed 20-character serial.
 */
package com.mirodex.sftdtvcommon;

import android.content.Context;

public class sfttimetv_common extends SftDtvDevice {
	private static final String TAG = "--tvcom";

	@Override
	public boolean CheckIfWifiTvConnectOk(String ssid) {
		return false;
	}

	@Override
	public void DeviceReset() {

	}

	@Override
	public int DtvAddPid(int pid) {
		return 0;
	}

	@Override
	public SftDtvInfo DtvCheck(Context context) {
		// Returning null tells callers that no device was found, the same result mirodex_wifitv
		// gives when its check fails.
		return null;
	}

	@Override
	public int DtvClose() {
		return 0;
	}

	@Override
	public int[] DtvGetPidLit() {
		// null here means there is no PID list, matching the empty case in mirodex_wifitv.
		return null;
	}

	@Override
	public int DtvGetlockstatus() {
		return 0;
	}

	@Override
	public int DtvInit(int devIa, int Devaddr) {
		return 0;
	}

	@Override
	public int DtvOpen(Context context, int HwMode, ISftDtvListener Listener) {
		return 0;
	}

	@Override
	public int DtvRemoveAllPid() {
		return 0;
	}

	@Override
	public int DtvRemovePid(int pid) {
		return 0;
	}

	@Override
	public int DtvSetPidMode(int Mode) {
		return 0;
	}

	@Override
	public int DtvStartTs() {
		return 0;
	}

	@Override
	public int DtvStopTs() {
		return 0;
	}

	@Override
	public int DtvTune(int FreInKhz, int Bandwidthinmhz, int mode) {
		return 0;
	}

	@Override
	public int Dtvrelease() {
		return 0;
	}

	@Override
	public int SetBufferSize(int size) {
		return 0;
	}

	@Override
	public int checkDeviceNew() {
		return 0;
	}

	@Override
	public int getDeviceUUID(byte[] buff, int[] length) {
		// Copies the 20 bytes of the fixed string into buff, sets length[0] to 20 and returns 0;
		// buff needs room for at least 20 bytes.
		return SftUtil.StringToKey("SFT12345678912345678",20,buff,length);
	}

	@Override
	public int getProductId() {
		return 0;
	}

	@Override
	public int getSignalSnr() {
		return 0;
	}

	@Override
	public int getSignalSnrandrpwr(int[] snr, int[] pwr, int[] otherinfo) {
		return 0;
	}

	@Override
	public int getSignalStrength() {
		return 0;
	}

	@Override
	public int getVendorId() {
		return 0;
	}

	@Override
	public int setRecordPath(String FilePath) {
		return 0;
	}

	@Override
	public int startRecord() {
		return 0;
	}

	@Override
	public int stopRecord() {
		return 0;
	}

	@Override
	public int tvtune_select_pidservice_resetchannel(int type,
			int frequencyKHz, int BandwidthMHz, int dvs, int[] pids,
			int pidnumber) {
		return 0;
	}

	@Override
	public int[] wifitv_get_dev_info(int[] Dev_Ip_list, int size) {
		return null;
	}

	@Override
	public int[] wifitv_getdabtdmbScaninfo(int[] data, int len) {
		return null;
	}

	@Override
	public int wifitv_select_pidservice(int type, int[] pids, int pidnumber) {
		return 0;
	}

}
