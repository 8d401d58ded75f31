/*
 * Callback that passes one EPG entry when the program guide refreshes.
 */
package com.mirodex.sftdtvcommon;

public interface IEpgCallBack
{
    /**
     * @param nodeInfo
     * 通知节目单刷新
     */
    public void EpgListUpdate(EpgNodeInfo nodeInfo);
}
