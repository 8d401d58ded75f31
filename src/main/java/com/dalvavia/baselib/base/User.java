/*
 * Mutable holder for sixteen string fields about a user and their device, from ids and device
 * details to phone, sex, age and token. Each field has a getter and setter that neither check nor
 * convert, and every field starts as null.
 */
package com.dalvavia.baselib.base;

public class User {
    /**
     * The id is a string, so compare ids with equals, not ==.
     */
    private String id;
    private String userName;
    private String deviceId;
    /**
     * Stored as given; nothing here validates its length or digits.
     */
    private String imei;
    private String uuid;
    private String vender;
    private String osVersion;
    private String appVersion;
    private String model;
    private String smartcardId;
    private String phone;
    /**
     * Held as free text; nothing here limits it to a fixed set of values.
     */
    private String sex;
    /**
     * Age is text, so it must be parsed before any numeric comparison or arithmetic.
     */
    private String age;
    /**
     * Kept as a string in whatever format the setter received; nothing here parses or checks it.
     */
    private String createDate;
    /**
     * Stored and returned as is, with no meaning attached in this class.
     */
    private String code;
    /**
     * Held only in memory on this object; nothing here persists it or sends it anywhere.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVender() {
        return vender;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSmartcardId() {
        return smartcardId;
    }

    public void setSmartcardId(String smartcardId) {
        this.smartcardId = smartcardId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
