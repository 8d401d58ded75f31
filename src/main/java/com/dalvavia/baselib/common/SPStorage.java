/*
 * Process-wide wrapper around one private SharedPreferences file, created lazily from App's
 * context on the first getInstance call. Typed set overloads put a value through one shared editor
 * and commit at once, and the matching get overloads read it back with a default; other objects
 * are stored as fastjson strings. saveUser and saveWifiInfo write several fields under fixed keys
 * in one commit each. getUser and getWifiInfo rebuild the objects from those keys, using empty
 * strings for missing ones.
 */
package com.dalvavia.baselib.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dalvavia.baselib.App;
import com.dalvavia.baselib.base.CaptureWifiInfo;
import com.dalvavia.baselib.base.User;

import java.util.Set;

/**
 * SharedPreference存储类
 */

public class SPStorage {
    /**
     * 登录凭证
     */
    public static final String LOGIN_TOKEN = "token";
    /**
     * 是否注册
     */
    public static final String IS_REGISTER = "register";
    /**
     * 手机号
     */
    public static final String PHONE_NUM = "phone";
    /**
     * Wifi名称
     */
    public static final String WIFI_SSID = "ssid";
    /**
     * Wifi的Mac地址
     */
    public static final String WIFI_BSSID = "bssid";
    /**
     * 设备id
     */
    public static final String SN_CODE = "deviceId";
    /**
     * 是否使用扫码
     */
    public static final String IS_SCAN_CODE = "scanCode";
    /**
     * 是否首次
     */
    public static final String IS_FIRST = "first";

    /**
     * 免费KB
     */
    public static final String FREE_KBO = "freeKbo";

    /**
     * 协议
     */
    public static final String IS_AGREE_TERMS = "agreeTerms";
    /**
     * 国家id
     */
    public static final String SP_COUNTRY_ID = "CountrySelID";
    /**
     * 模式id
     */
    public static final String SP_MODE_ID ="modeSelID";
    /**
     * SharedPreferences文件名
     */
    private final String SP_NAME = "wifi_sp";
    /**
     * The same editor instance serves every write; each write method commits its own puts before
     * returning.
     */
    private final SharedPreferences mSp;
    private final SharedPreferences.Editor mEditor;
    private static volatile SPStorage instance = null;

    private SPStorage() {

        // Reads App's context, so the first getInstance call depends on that context being
        // available.
        mSp = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static SPStorage getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check inside the lock stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (SPStorage.class) {
                if (instance == null) {
                    instance = new SPStorage();
                }
            }
        }
        return instance;
    }

    public void set(String key, int value) {
        mEditor.putInt(key, value);
        // commit writes synchronously on the calling thread; its boolean result is ignored, so a
        // failed write goes unreported.
        mEditor.commit();
    }

    public void set(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void set(String key, float value) {
        mEditor.putFloat(key,  value);
        mEditor.commit();
    }

    public void set(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void set(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void set(String key, Object value) {
        // A value typed as Integer matches this overload before unboxing is tried, so it is stored
        // as the JSON string 1, and get(key, int) on it would then throw ClassCastException.
        mEditor.putString(key, JSON.toJSONString(value));
        mEditor.commit();
    }

    public void set(String key, Set<String> value) {
        mEditor.putStringSet(key, value);
        mEditor.commit();
    }

    public int get(String key, int defValue) {
        // Reading a key stored with a different type throws ClassCastException from
        // SharedPreferences.
        return mSp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public float get(String key, float defValue) {
        return mSp.getFloat(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public <T> T get(String key,Class clazz){
        // A missing key yields the empty string, which is passed to fastjson as is.
        String json=mSp.getString(key,"");
        return (T) JSON.parseObject(json,clazz);
    }

    public Set<String> get(String key, Set<String> defValue) {
        return mSp.getStringSet(key, defValue);
    }
    public void saveUser(User user){
        // The phone goes under the PHONE_NUM key and the token under LOGIN_TOKEN, so those
        // constants read these values.
        mEditor.putString("id",user.getId());
        mEditor.putString("userName",user.getUserName());
        // deviceId is also the SN_CODE key and is written by saveWifiInfo, so the later of the two
        // saves decides the stored value.
        mEditor.putString("deviceId",user.getDeviceId());
        mEditor.putString("imei",user.getImei());
        mEditor.putString("uuid",user.getUuid());
        mEditor.putString("vender",user.getVender());
        mEditor.putString("osVersion",user.getOsVersion());
        mEditor.putString("appVersion",user.getAppVersion());
        mEditor.putString("model",user.getModel());
        mEditor.putString("smartcardId",user.getSmartcardId());
        mEditor.putString("phone",user.getPhone());
        mEditor.putString("sex",user.getSex());
        mEditor.putString("age",user.getAge());
        mEditor.putString("createDate",user.getCreateDate());
        mEditor.putString("code",user.getCode());
        mEditor.putString("token",user.getToken());
        mEditor.commit();
    }
    /**
     * Every field saveUser writes is read back except the token, which stays unset on the returned
     * user; it can be read with get(LOGIN_TOKEN, "").
     */
    public User getUser(){
        User user=new User();
        user.setId(get("id",""));
        user.setUserName(get("userName",""));
        user.setDeviceId(get("deviceId",""));
        user.setImei(get("imei",""));
        user.setUuid(get("uuid",""));
        user.setVender(get("vender",""));
        user.setOsVersion(get("osVersion",""));
        user.setAppVersion(get("appVersion",""));
        user.setModel(get("model",""));
        user.setSmartcardId(get("smartcardId",""));
        user.setPhone(get("phone",""));
        user.setSex(get("sex",""));
        user.setAge(get("age",""));
        user.setCreateDate(get("createDate",""));
        user.setCode(get("code",""));
        return user;
    }
    public void saveWifiInfo(CaptureWifiInfo captureWifiInfo){
        // Keys match WIFI_SSID, WIFI_BSSID and SN_CODE, so those constants read the same values.
        mEditor.putString("ssid",captureWifiInfo.getSsid());
        mEditor.putString("pwd",captureWifiInfo.getPwd());
        mEditor.putString("bssid",captureWifiInfo.getBssid());
        mEditor.putString("deviceId",captureWifiInfo.getSnCode());
        mEditor.commit();
    }
    public CaptureWifiInfo getWifiInfo(){
        CaptureWifiInfo captureWifiInfo=new CaptureWifiInfo();
        captureWifiInfo.setSsid(get("ssid",""));
        captureWifiInfo.setPwd(get("pwd",""));
        captureWifiInfo.setBssid(get("bssid",""));
        captureWifiInfo.setSnCode(get("deviceId",""));
        return captureWifiInfo;
    }

}
