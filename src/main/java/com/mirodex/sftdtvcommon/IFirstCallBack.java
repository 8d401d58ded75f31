package com.mirodex.sftdtvcommon;

/**
 * Player lifecycle hooks: start play, restart after an error, device lookup, init done with the
 * serial code, and stop on disconnect.
 */
public interface IFirstCallBack
{
    /**
     * @return
     * 数字电视的播放全集从此处开始，开启一个新的线程。
     */
    public int FireTimePlay();

    /**
     * @return
     * 报错重启时调用。
     */
    public int PlayerRestart();

    /**
     * @return
     * 查询 Dtv驱动是否已经准备好。
     */
    public int FindDevice();
    /**
     * @return
     * 插入后Dtv初始化完毕
     */
    public int UsbInitOK(String devSncode);
    /**
     * @return
     * 异常或拔插时停止播放
     */
    public int UsbDisconnect();
}
