package com.mirodex.sftdtvcommon;

/**
 * Device description returned by DtvCheck. DeviceIn is 0 when absent and 1 when present. DEVHWMode
 * follows the SftDtvDevHwMode codes, with 0 for unknown.
 */
public class SftDtvInfo
{

	public int DeviceIn;  //设备是否已插入或连接，0 未插入/未连接  1 插入/连接
	// 特殊芯片，例如wifi版wt400，需要连接指定SSID 的热点
	////需检测是否已连接该热点，如果连接了，就进行打开操作，如果未连接，APP 要求用户连接该热点。
	public int DEVHWMode;  // 硬件模式   0：未知    1：USB  2：SPI/SDIO   3：NETWORK
	public int ISDBTSupport; // 是否支持 ISDB-T
	public int DVBTSupport; // 是否支持 DVB-T
	public int DVBT2Support; // 是否支持 DVB-T2
	public int TDMBSupport; // 是否支持 T-DMB
	public int DABSupport; // 是否支持 DAB+
	public int DABOSupport; // 是否支持 DAB
	/**
	 * Default mode and bandwidth the app starts with for this device.
	 */
	public int defaultMode; // 默认TV  使用
	public int defaultBw; // 默认模式 带宽
	public String devName; // 芯片型号名称
	public String devsncode; // 芯片SN_CODE

	/**
	 * ISDBT               Support    ?support    SPI   USB
	 * DVBT2               support    Support     SPI   Wifi
	 * DVBT                Support    Support     SPI   USB
	 * DMB                 Support    Support     SPI   USB
	 * FM/GNSS             Support     No         SPI   USB
	 * 
	 */
	@Override
	public String toString()
	{
		// Lists every field. devName and devsncode print as "null" when unset.
		return "SftDtvInfo{" +
				"devName='" + devName + '\'' +
				", devsncode='" + devsncode + '\'' +
				", DeviceIn=" + DeviceIn +
				", DEVHWMode=" + DEVHWMode +
				", ISDBTSupport=" + ISDBTSupport +
				", DVBTSupport=" + DVBTSupport +
				", DVBT2Support=" + DVBT2Support +
				", TDMBSupport=" + TDMBSupport +
				", DABSupport=" + DABSupport +
				", DABOSupport=" + DABOSupport +
				", defaultMode=" + defaultMode +
				", defaultBw=" + defaultBw +
				'}';
	}
}
