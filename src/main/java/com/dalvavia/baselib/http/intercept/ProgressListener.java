/*
 * Implements each progress callback as a no-op, so a subclass overrides only the callbacks it
 * needs.
 */
package com.dalvavia.baselib.http.intercept;

/**
 * des  进度接口空实现
 */
public class ProgressListener implements IProgressListener {
    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onDone(long totalSize) {
    }

    @Override
    public void onFail(String des) {
    }
}
