package com.dalvavia.baselib.event;

/**
 * 回调接口
 */
public interface IEventListener {
    /**
     * 回调用消息行为
     *
     * @param eventID    目标事件ID
     * @param processing 附带的状态标志
     * @param obj        其他额外信息
     */
    void dispatchEvent(String eventID, boolean processing, Object obj);

}
