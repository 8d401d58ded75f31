package com.dalvavia.baselib.http.okhttp;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * des  请求返回回调类
 */
public abstract class BaseCallBack<T> {
    public Type mType;

    public BaseCallBack() {
        //获得请求回来的值的类型
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        //获得当前的父类对象 会包含子类所有所有构造的所有参数 比如 继承BaseCallBack<JsonBean>
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return null;
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            //获取泛型类型参数（JsonBean）
            Type parameterType = parameterized.getActualTypeArguments()[0];
            return ResultType.canonicalize(parameterType);
        }
    }

    /**
     * 成功回调
     *
     * @param t 返回的数据
     */
    public abstract void onSuccess(T t);

    /**
     * 失败回调
     *
     * @param call 请求
     * @param e    异常
     */
    public abstract void onFailure(Call call, IOException e);

    /**
     * 返回的错误码
     *
     * @param code 返回的错误码信息，建议加Toast
     */
    public abstract void onError(int code);

}
