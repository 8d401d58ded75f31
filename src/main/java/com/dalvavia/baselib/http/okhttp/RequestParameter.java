package com.dalvavia.baselib.http.okhttp;

/**
 * One request parameter: its name and its value, which may be any object.
 */
public class RequestParameter {
    private final String key;
    private final Object obj;

    public RequestParameter(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public String getKey() {
        return key;
    }

    public Object getObj() {
        return obj;
    }
}
