package com.dalvavia.baselib.http.intercept;

/**
 * des  进度回调接口
 *
 */
public interface IProgressListener {
    /**
     * 进度回调
     *
     * @param current 当前进度
     * @param total   总进度
     */
    void onProgress(long current, long total);

    /**
     * 完成回调
     *
     * @param totalSize 总大小
     */
    void onDone(long totalSize);

    /**
     * 失败回调
     *
     * @param des 失败的描述
     */
    void onFail(String des);
}
