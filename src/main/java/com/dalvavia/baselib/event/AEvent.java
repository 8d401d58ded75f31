/*
 * Keeps a single static list of listener registrations, each pairing a string event ID with a
 * listener, and delivers notifyListener calls to every listener registered under the same ID, in
 * registration order. Where delivery runs depends on the calling thread: on the main thread it is
 * immediate, and elsewhere it goes through the handler given to setHandler if one was set. Pay and
 * network helpers register or remove one listener under fixed IDs in one call.
 */
package com.dalvavia.baselib.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * des  安卓版本的事件总线
 *
 */
public class AEvent {
    public static final String MESSAGE = "message";//接收到消息
    public static final String WIFI_RSSI = "wifi_rssi";//wifi信号强度
    public static final String WIFI_STATE = "wifi_state";//wifi开关状态
    public static final String NET_CONNECT = "net_connect";//网络连接状态

    public static final String PAY_MESSAGE = "pay_message";//付款消息的通信渠道

    private static final String TAG = "----AEvent";

    /**
     * Shared by every caller; holds at most one entry per ID and listener instance.
     */
    private static List<EventObj> callBackList = new ArrayList<>();
    private static Handler mHandler;

    /**
     * Only used for notifications raised off the main thread, whose listeners then run on this
     * handler's looper.
     */
    public static void setHandler(Handler handler) {
        mHandler = handler;
    }


    /**
     * Listeners are compared by identity, so registering the same instance twice under one ID is
     * ignored, while one instance may still register under several IDs.
     */
    public static void addListener(String eventID, IEventListener eventListener) {
        for (EventObj obj : callBackList) {
            if (obj.eventID.equals(eventID) && obj.eventListener == eventListener) return;
        }
        EventObj obj = new EventObj();
        obj.eventListener = eventListener;
        obj.eventID = eventID;
        callBackList.add(obj);
    }

    public static void removeListener(String eventID, IEventListener eventListener) {
        for (EventObj obj : callBackList) {
            if (obj.eventID.equals(eventID)
                    && obj.eventListener == eventListener) {
                // Returning straight after the removal stops the loop from going on over the
                // changed list.
                callBackList.remove(obj);
                return;
            }
        }
    }

    public static void notifyListener(String eventID, boolean sending, Object obj) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterating a copy lets a listener add or remove registrations while it is being
            // notified.
            for (EventObj mobj : new ArrayList<>(callBackList)) {
                if (mobj.eventID.equals(eventID)) {
                    mobj.eventListener.dispatchEvent(eventID, sending, obj);
                }
            }
        } else {
            if (mHandler != null) {
                // Delivery happens later on the handler's thread, so only listeners still
                // registered when the posted task runs are notified.
                mHandler.post(() -> {
                    for (EventObj mobj : new ArrayList<>(callBackList)) {
                        if (mobj.eventID.equals(eventID)) {
                            mobj.eventListener.dispatchEvent(eventID, sending, obj);
                        }
                    }
                });
            } else {
                // Without a handler, listeners run synchronously on the calling background thread.
                for (EventObj mobj : new ArrayList<>(callBackList)) {
                    if (mobj.eventID.equals(eventID)) {
                        mobj.eventListener.dispatchEvent(eventID, sending, obj);
                    }
                }
            }
        }
    }


    public static void addPayListener(IEventListener listener) {
        addListener(AEvent.PAY_MESSAGE, listener);
    }

    public static void removePayListener(IEventListener listener) {
        removeListener(AEvent.PAY_MESSAGE, listener);
    }

    /**
     * 注册网络有关的事件
     *
     * @param listener 监听器
     */
    public static void addNetListener(IEventListener listener) {
        // The listener gets all four network IDs and must use the eventID argument to tell them
        // apart.
        addListener(AEvent.MESSAGE, listener);
        addListener(AEvent.NET_CONNECT, listener);
        addListener(AEvent.WIFI_STATE, listener);
        addListener(AEvent.WIFI_RSSI, listener);
    }

    public static void removeNetListener(IEventListener listener) {
        removeListener(AEvent.MESSAGE, listener);
        removeListener(AEvent.NET_CONNECT, listener);
        removeListener(AEvent.WIFI_STATE, listener);
        removeListener(AEvent.WIFI_RSSI, listener);
    }


}
