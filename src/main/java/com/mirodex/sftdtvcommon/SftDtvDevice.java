package com.mirodex.sftdtvcommon;

import android.content.Context;

/**
 * Contract each hardware driver implements. DtvCheck describes the device. DtvOpen connects it and
 * takes the listener that carries TS data. Tuning takes frequency and bandwidth in kHz.
 * SetBufferSize expects a multiple of 1024*1024. Most int results are 0 for OK and other values
 * for errors.
 */
public abstract class SftDtvDevice {

    /*!
       @brief     获取设备信息，在获取设备列表时调用,具体应用可以查看设备信息，必须包含设备 名称、SNCODE、 所支持的模式等
 @return   设备信息
*/
    public abstract SftDtvInfo DtvCheck(Context context);
    /*!
    @brief     打开设备，连接到设备时调用
    @param ISftDtvListener 后台服务里的相应接口，在 TS 对接方式时，通过这个接口的通知发送ts数据。
    @param mode     连接类型 USB\SPI\NET 等
   */
    public abstract int DtvOpen(Context context, int mode, ISftDtvListener iSftDtvListener);

    /**
     * Closes the connection made by DtvOpen.
     */
    public abstract int DtvClose();

    /**
     * Wi-Fi devices need their own hotspot, so this reports whether the link for devname is up.
     */
    public abstract boolean CheckIfWifiTvConnectOk(String devname);

    public abstract int getDeviceUUID(byte []uuid,int uuid_len[]);

    /*!
        @brief      获取了当前芯片的锁定状态是数字TV驱动中的一个重要接口
        @return   0-No Lock  other-lock
        这个接口也需要一直调用时以获取锁定状态。
    */
    public abstract int DtvGetlockstatus();



    /*!
    @brief  get some device info
    @return   0- machine type 0.no support DTMB,no support DAB/DAB+,no support DVB-T/T2,support ISDB-T,support CMMB
                  (For example, API returns 1 and machine type is 1.)
     1- machine type 1.support DTMB,no support DAB/DAB+,no support DVB-T/T2,no support ISDB-T,no support CMMB
     (For example, API returns 2 and machine type is 2.)
     */
    public abstract int checkDeviceNew();


    /**-----------------------------------------------------------
     * @brief      Reset the device.Header file: sftdtv_hostlib.h
     ----------------------------------------------------------*/
    public abstract void DeviceReset();

    /**-----------------------------------------------------------
     * @brief      tune by use mode, band width, frequency.Header file: sftdtv_hostlib.h
     * @param     frequency         -   bandwidth    - band width
     * @param     mode        - demod mode
     *   0: DVB or dtvmode = 0
     *   1:only for DAB mode = 1
     *   2: only for ISDB or dtvmode = 5
     *   3: CMMB bandwidth = 7
     *   4: only for DTMB mode = 15
     *   5: fm,dont need change band width
     * @return 1 -invaild     0- ok

    ----------------------------------------------------------*/
    public abstract int DtvTune(int frequency, int mode, int bandwidth);


    /**
     * Signal level readings. Their scale is set by the implementation.
     */
    public abstract int getSignalStrength();
    public abstract int getSignalSnr();
    //获取信号强度、信噪比、LDPC 与 FEC
    public abstract int getSignalSnrandrpwr(int[] pwr, int[] snr, int[] ldpc);
    /*
     @brief     初始化天线。Header file: sftdtv_hostlib.h
     @param mode         - 模式
        0: DVB or dtvmode = 0
        1:only for DAB mode = 1
        2: only for ISDB or dtvmode = 5
        3: CMMB bandwidth = 7
        4: only for DTMB mode = 15
        5: fm,dont need change band width
     @param bandwidth    - 带宽
        8000  ---Dvbt ,dvb2
        6000  ---Isdbt
        1536  ---DTMB
  @return   0 - OK    other - ERROR
*/
    public abstract int DtvInit(int mode, int bandwidth);

    /*
       @brief     关闭。Header file: sftdtv_hostlib.h
       @return   0 - OK    other - ERROR

    */
    public abstract int Dtvrelease();

    /**
     * Recording goes to the path given to setRecordPath.
     */
    public abstract int startRecord();
    public abstract int stopRecord();

    /*
       @brief     设置接收缓冲区大小。Header file: sftdtv_hostlib.h
       @param size - 缓冲区大小，1024*1024的整数倍
       @return   0 -新增成功     other - ERROR
     */
    public abstract int SetBufferSize(int size);


    /*
     @brief     启动读取数据。Header file: sftdtv_hostlib.h
     @return   0 -OK     other - ERROR
   */
    public abstract int DtvStartTs();

    /*
      @brief     停止读取数据。Header file: sftdtv_hostlib.h
      @return   0 -OK     other - ERROR
    */
    public abstract int DtvStopTs();

    /*!

@brief     add a PID
@param pid         - PID to be added
@return     sftdtv_errtype
*/
    public abstract int DtvAddPid(int pid);


    /**
     * Counterpart of DtvAddPid, and returns the same error type.
     */
    public abstract int DtvRemovePid(int pid);

    /*!
   @brief    Remove all PID
   @return     sftdtv_errtype
*/
    public abstract int DtvRemoveAllPid();


    /**
     * Returns the PIDs currently in the filter.
     */
    public abstract int[] DtvGetPidLit();


    /*!
   @brief     设置PID过滤模式
   @param mode  - 0 ：阻塞式读取方式         1：非阻塞式读取方式
   @return     sftdtv_errtype
   */

    public abstract int DtvSetPidMode(int mode);

    /*!
  @brief     设置录制文件保存路径。
  @param path  - 全路径， 如d:\test.ts
  @return    sftdtv_errtype
    */
    public abstract int setRecordPath(String path);

    /*!
      @brief     选择 PID 和 SERIAL
      @param serial      - 流代码
      @param pids        - 需要过滤的 PID
      @param nums        - 流代码数量
      @return    sftdtv_errtype
      */
    public abstract int wifitv_select_pidservice(int serial, int pids[], int nums);

    /*!
     @brief     调谐频点后，获取DEVICE	INFO
     @param scan_rlt     -编号
     @param length       -真实长度
     */
    ///连接WIFI 设备
    public abstract int[] wifitv_get_dev_info(int scan_rlt[], int length);
    /*!

 @brief     Scan and return dabtdmb channel info inster to buffer[]
 @param pseg[17]      - 每段文件名的长度
 @param max_segment_name_len - 文件名最大长度
 */
    public abstract int[] wifitv_getdabtdmbScaninfo(int pseg[], int max_segment_name_len);

    /**
     * USB vendor and product ids of the device.
     */
    public abstract int getVendorId();

    public abstract int getProductId();

    /**-----------------------------------------------------------
     * @brief      tuner frequency by use mode band width, select pidLists and serial, reset demod.
     * @param  fre         -  频率 单位kHz
     * @param  mode        - 设备模式
     * @param  bandwidth    - 带宽 单位Khz
     * @param  pidnum        - pid 数量.
     * @param  pidLists        - pid 数组
     * @param  serial            - 通道号
     * @return     0 -正常     other - ERROR
     ----------------------------------------------------------*/
    public abstract int tvtune_select_pidservice_resetchannel(int fre, int mode, int bandwidth, int pidnum, int pidLists[], int serial);
}
