/*
 * Collects a request's URL, method and parameters in Builder, wraps them in a client object and
 * hands that to the OkHttpManage singleton, which calls buildRequest to turn it into an okhttp
 * Request. GET parameters become the query string, while POST parameters become either a fastjson
 * body or a form body. The builder's setters decide the method and encoding, so the order in which
 * they are called matters.
 */
package com.dalvavia.baselib.http.okhttp;

import android.net.Uri;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dalvavia.baselib.http.ServerURL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * des  okHttp的包装类
 */
public class BaseOkHttpClient {
    private static final String TAG = "----BaseOkHttpClient";
    private Builder mBuilder;

    /**
     * Instances that send requests come from Builder.build(), which supplies the builder that
     * buildRequest reads.
     */
    public BaseOkHttpClient() {
    }

    private BaseOkHttpClient(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }

    public Request buildRequest() {
        Request.Builder reqBuild = new Request.Builder();
        // GET carries the parameters in the URL, while POST keeps the URL as set and carries them
        // in the body.
        if (mBuilder.method == "GET") {
            reqBuild.url(buildGetRequestParam());
            reqBuild.get();
        } else if (mBuilder.method == "POST") {
            reqBuild.url(mBuilder.url);
            reqBuild.post(buildPostRequestParam());
        }
        Log.e(TAG, "buildRequest: " + reqBuild.build());
        return reqBuild.build();
    }

    /**
     * 拼接get路径
     *
     * @return 比如 http://203.0.113.10/goods/category/all/do?type=onl
     */
    private String buildGetRequestParam() {
        // With no parameters the URL is returned as is, so no bare "?" is added.
        if (mBuilder.params.size() <= 0) return mBuilder.url;

        Uri.Builder queryBuilder = Uri.parse(mBuilder.url).buildUpon();

        for (RequestParameter param : mBuilder.params) {
            queryBuilder.appendQueryParameter(param.getKey(), param.getObj() == null ? "" : param.getObj().toString());
        }
        return queryBuilder.build().toString();
    }

    private RequestBody buildPostRequestParam() {
        if (mBuilder.isJsonParam) {
            String jsonStr;
            // noKey only takes effect with exactly one parameter, whose value is serialized alone:
            // ids=[1,2] sends [1,2] instead of {"ids":[1,2]}. With more parameters the keys are
            // kept.
            if (mBuilder.noKey && mBuilder.params.size() == 1) {
                jsonStr = JSON.toJSONString(mBuilder.params.get(0).getObj());
            } else {
                Map<String, Object> paramsMap = new ArrayMap<>();
                // With a repeated key the later value replaces the earlier one here, whereas form
                // and GET encoding send both.
                for (RequestParameter param : mBuilder.params) {
                    paramsMap.put(param.getKey(), param.getObj());
                }
                jsonStr = JSON.toJSONString(paramsMap);
            }
            Log.e(TAG, "buildJsonParam: " + jsonStr);
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (RequestParameter param : mBuilder.params) {
                // Null values are sent as empty strings, as in the GET query.
                formBuilder.add(param.getKey(), param.getObj() == null ? "" : param.getObj().toString());
            }
            return formBuilder.build();
        }
    }

    /**
     * The manager builds the Request from this wrapper and delivers the result to callBack on the
     * main thread.
     */
    public void enqueue(BaseCallBack callBack) {
        OkHttpManage.getInstance().request(this, callBack);
    }

    /**
     * The interceptor is added just before the request and applies to that request only.
     */
    public void enqueue(Interceptor netinterceptor, BaseCallBack callBack) {
        OkHttpManage.getInstance().setNetworkInterceptor(netinterceptor)
                .request(this, callBack);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * url stays null until url() is called.
         */
        private String url, method = "GET";//请求路径 和 请求方式 默认是GET
        /**
         * isJsonParam starts false, but post() and json() turn it on.
         */
        private boolean isJsonParam, noKey = false;//请求参数的类型 ,表单， json

        private List<RequestParameter> params = new ArrayList<>();   //请求的参数

        private Builder() {
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }


        public Builder url(String serverURL) {
            // The path is appended to the base from ServerURL, e.g. "/goods/detail/do" becomes
            // base + "/goods/detail/do".
            this.url = ServerURL.getInstance().getServerURL(serverURL);
            return this;
        }

        public Builder get() {
            this.method = "GET";
            return this;
        }

        public Builder post() {
            this.method = "POST";
            // post() always resets the encoding to JSON, so noJson() has to come after it to send
            // a form; form() does both in one call.
            this.isJsonParam = true;
            return this;
        }

        public Builder form() {
            this.method = "POST";
            this.isJsonParam = false;
            return this;
        }

        public Builder json() {
            this.isJsonParam = true;
            // post() sets the JSON flag again and switches the method to POST.
            return post();
        }

        public Builder noJson() {
            // Changes only the body encoding, not the method.
            this.isJsonParam = false;
            return this;
        }

        public Builder noKey() {
            this.noKey = true;
            return this;
        }

        public Builder addParam(String key, Object obj) {
            if (params == null) params = new ArrayList<>();
            params.add(new RequestParameter(key, obj));
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            if (this.params == null) this.params = new ArrayList<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                this.params.add(new RequestParameter(entry.getKey(), entry.getValue()));
            }
            return this;
        }
    }

}
