package com.mirodex.sftdtv;

/**
 * Callbacks for a scan: progress, each program found, and the final stop reason coded in
 * ScanFinish.
 */
public interface IScanCallBack {

	/**
	 * 停止扫描的回调
	 * @param state 0 不停止 1手动停止，2搜索完成。3数据空间不足，4其他
	 */
	void ScanFinish(int state);

	/**
	 * 搜索回调(并返回实时数据)
	 * @param streamid,network_id,num 搜索的频率参数
	 */
	void scanStatus(int iret,int streamid,int network_id,int num);
	
	/**
	 * 返回搜索到的节目
	 * @param programInfo 搜索节目
	 */
	void ScanProgramInfo(ProgramInfo programInfo);

	/**
	 * 扫描进度，百分比
	 */
	void progress(int percent);


}
