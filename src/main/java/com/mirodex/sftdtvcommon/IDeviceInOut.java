package com.mirodex.sftdtvcommon;

/**
 * usb 热插拔状态接口类
 *
 *
 */
public interface IDeviceInOut
{
	/**
	 * usb 热插拔状态
	 * @param in : true - 插入     false - 拔出
	 * @return
	 */
	public int usb_device_event(boolean in);

}
