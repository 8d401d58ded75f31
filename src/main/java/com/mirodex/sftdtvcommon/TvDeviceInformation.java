/*
 * Plain holder for one TV device's address, state flags, serial and MAC strings.
 */
package com.mirodex.sftdtvcommon;

public class TvDeviceInformation {
	public  String ip_address;
	public  int device_on;
	public  int current_connect;
	public  String SN_code;	
	public  String mac_str;
}
