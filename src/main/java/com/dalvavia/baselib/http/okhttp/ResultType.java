package com.dalvavia.baselib.http.okhttp;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

/**
 * Turns a callback's type argument into a type that fastjson can parse into.
 */
public class ResultType {
    /**
     * A Class comes back as the same Class object; a generic type is rebuilt with its arguments
     * canonicalized, and a generic array becomes its array class when its component is a Class.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            return type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = canonicalize(args[i]);
            }
            return new ParameterizedTypeImpl(args, p.getOwnerType(), p.getRawType());
        } else if (type instanceof GenericArrayType) {
            Type component = canonicalize(((GenericArrayType) type).getGenericComponentType());
            if (component instanceof Class) {
                return java.lang.reflect.Array.newInstance((Class<?>) component, 0).getClass();
            }
        }
        return type;
    }
}
