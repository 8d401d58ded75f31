/*
 * Keeps one shared OkHttpClient.Builder and runs every wrapped request through it asynchronously,
 * handing the results back on the main thread. request builds a client from the builder, turns the
 * wrapper into a Request and enqueues it. OkHttp's callback thread then passes the body on as raw
 * text or decodes it with fastjson into the type captured by the callback. Successes, failures and
 * non-2xx codes are each posted through a main-looper Handler to onSuccess, onFailure or onError.
 * A network interceptor added just before a request is dropped again once that request's client is
 * built.
 */
package com.dalvavia.baselib.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvavia.baselib.http.intercept.TokenHeaderInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * des  okHttp的单例管理类
 */
public class OkHttpManage {
    private static final String TAG = "----OkHttpManage";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static OkHttpManage mInstance;

    public static synchronized OkHttpManage getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManage();
        }
        return mInstance;
    }

    /**
     * Each request builds its client from this shared configuration, so changes here carry over to
     * later requests.
     */
    private OkHttpClient.Builder mBuilder;

    private Handler mHandler;

    private OkHttpManage() {
        initOkHttp();
        // The send methods post through this main-looper handler, so callbacks run on the UI
        // thread rather than OkHttp's worker thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * httpclient配置
     */
    private void initOkHttp() {
        mBuilder = new OkHttpClient().newBuilder();
        //设置不使用代理
        mBuilder.proxy(Proxy.NO_PROXY);
        // 30000 ms is 30 seconds, and the same limit applies to read, connect and write.
        mBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        mBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        mBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        //设置请求头内容
        mBuilder.addNetworkInterceptor(new TokenHeaderInterceptor());
    }

    private static void logMessage(String message) {
        Log.e("logInterceptor", message);
    }


    /**
     * The added interceptor reaches only the next request(), which trims every interceptor after
     * the first.
     */
    public OkHttpManage setNetworkInterceptor(Interceptor interceptor) {
        mBuilder.addNetworkInterceptor(interceptor);
        return this;
    }

    public void request(BaseOkHttpClient wrapper, BaseCallBack callBack) {
        // The client is built before the trim, so an interceptor added by setNetworkInterceptor
        // takes part in this request.
        OkHttpClient client = mBuilder.build();
        // An interceptor given with one request serves that request alone; the token header stays.
        mBuilder.networkInterceptors().subList(1, mBuilder.networkInterceptors().size()).clear();
        Call call = client.newCall(wrapper.buildRequest());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败的回调
                if (callBack != null) {
                    sendFailureMessage(callBack, call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Codes outside 200 to 299 go to onError with the status code instead.
                if (response.isSuccessful()){
                    String jsonStr = response.body().string();
                    System.out.println(TAG + ":" + jsonStr);
                    if (callBack != null) {
                        // mType is null when the callback class extends BaseCallBack without a
                        // type argument, and then, as for String, the raw body text is passed on.
                        if (callBack.mType == null || callBack.mType == String.class) {
                            sendSuccessMessage(callBack, jsonStr);
                        } else {
                            try {
                                // Example: with mType JsonBean and body {"a":"x"} the callback
                                // receives a JsonBean whose a is "x".
                                Object result = JSON.parseObject(jsonStr, callBack.mType);
                                sendSuccessMessage(callBack, result);
                            } catch (JSONException e) {
                                // A body that is not of the expected type fails the call.
                                sendFailureMessage(callBack, call, new IOException(e));
                            }
                        }
                    } else {
                        Log.e(TAG, "onResponse成功: " + jsonStr);
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }
                }else {Log.e(TAG, "onResponse: " + response.body().string());
                if (callBack != null) {
                    sendErrorMessage(callBack, response.code());
                } else {
                    Log.e(TAG, "onResponse失败: " + response.code());
                }}



            }
        });
    }

    private void sendSuccessMessage(BaseCallBack callBack, Object result) {
        mHandler.post(() -> callBack.onSuccess(result));
    }

    private void sendFailureMessage(BaseCallBack callBack, Call call, IOException e) {
        mHandler.post(() -> callBack.onFailure(call, e));
    }

    private void sendErrorMessage(BaseCallBack callBack, int code) {
        mHandler.post(() -> callBack.onError(code));
    }
}
