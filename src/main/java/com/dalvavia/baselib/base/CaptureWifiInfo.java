/*
 * Plain holder for a Wi-Fi SSID, password, BSSID and snCode. Each field has a getter and setter
 * that store and return it without checks, and every field starts as null.
 */
package com.dalvavia.baselib.base;

public class CaptureWifiInfo {
    private String ssid;
    private String pwd;
    private String bssid;
    private String snCode;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
