/*
 * Mutable holder for server connection settings: a main host and port, a long-connection host and
 * port, a service name and password, and a picture host and port. Each field is read and written
 * only through its getter and setter, without validation, so ports stay 0 and strings stay null
 * until set.
 */
package com.dalvavia.baselib.base;

public class Config {
    /**
     * 网关或服务器地址
     */
    private String host;

    /**
     * 端口
     */
    private int port;

    /**
     * 长连接地址
     */
    private String longHost;

    /**
     * 长连接端口
     */
    private int longPort;

    /**
     * 服务名称
     */
    private String serverName;

    /**
     * 服务密码
     */
    private String serverPwd;

    /**
     * 图片服务器
     */
    private String pictureHost;

    /**
     * 图片服务器端口
     */
    private int picturePort;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Any int is accepted; no range check is made.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public String getLongHost() {
        return longHost;
    }

    public void setLongHost(String longHost) {
        this.longHost = longHost;
    }

    public int getLongPort() {
        return longPort;
    }

    public void setLongPort(int longPort) {
        this.longPort = longPort;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerPwd() {
        return serverPwd;
    }

    public void setServerPwd(String serverPwd) {
        this.serverPwd = serverPwd;
    }

    public String getPictureHost() {
        return pictureHost;
    }

    public void setPictureHost(String pictureHost) {
        this.pictureHost = pictureHost;
    }

    public int getPicturePort() {
        return picturePort;
    }

    public void setPicturePort(int picturePort) {
        this.picturePort = picturePort;
    }


    @Override
    public String toString() {
        // Every value, the int ports included, is wrapped in single quotes, e.g. port 8080 prints
        // as port='8080'; unset strings print as null.
        return "Config{" +
                "host='" + host + '\'' +
                ", port='" + port + '\'' +
                ", longHost='" + longHost + '\'' +
                ", longPort='" + longPort + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverPwd='" + serverPwd + '\'' +
                ", pictureHost='" + pictureHost + '\'' +
                ", picturePort='" + picturePort + '\'' +
                '}';
    }
}
