package com.dalvavia.baselib.http;

import com.dalvavia.baselib.common.SPStorage;

/**
 * des  请求路径工具类
 *
 */
public class ServerURL {
    public static final String IP = "203.0.113.10";//正式服务器Ip的地址
    public static final String URL = "http://" + IP;//服务器Url地址
    public static final String URL_FORMAL = "http://" + IP;      //正式服务器地址
    public static final String URL_DEBUG = "http://" + IP;     //测试服务器地址
    /**
     * SPStorage setting of the server to use instead of the fixed one, e.g. "http://host:8080".
     */
    public static final String SP_SERVER_URL = "serverUrl";
    private static volatile ServerURL instance;//单例引用

    public static ServerURL getInstance() {
        if (instance == null) {
            synchronized (ServerURL.class) {
                if (instance == null) {
                    instance = new ServerURL();
                }
            }
        }
        return instance;
    }

    /**
     * 拼服务器完整路径  比如：服务器地址 /goods/detail/do
     *
     * @param serverURL 路径，比如：/goods/detail/do
     * @return 完整路径
     */
    public String getServerURL(String serverURL) {
        return SPStorage.getInstance().get(SP_SERVER_URL, URL_DEBUG) + serverURL;    // 测试接口
    }
}
