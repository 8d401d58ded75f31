/*
 * Queries Wi-Fi device connections; CurrentDeviceConnect returns 0, 1 or 10.
 */
package com.mirodex.sftdtvcommon;

public interface IWiFi_Connect_Function{
    public boolean CurrentConnect(boolean check);
    public boolean CurrentConnectStatus();
    //0 连接超时   1 连接成功  10未连接
    public int CurrentDeviceConnect();
}
