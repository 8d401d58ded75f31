package com.mirodex.sftdtvcommon;

/**
 * Device events sent to the service: connect, disconnect, TS data and control notices.
 */
public interface ISftDtvListener {
    /**
     * 连接上设备
     */
    public void SftdtvConnect();
    /**
     * 异常或拔插时停止播放
     */
    public void SftdtvDisconnect();
    /**
     * @param bytes
     * @param size
     * 设备的数据写入到此处
     */
    public void SftdtvDataCallback(byte[] bytes, int size);
    /**
     * 报错重启时调用。
     */
    public void  SftdtvControlCallback(int size);
}
