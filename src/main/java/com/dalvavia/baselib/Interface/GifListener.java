/*
 * Callback with one no-argument method, gifPlayComplete, for implementers to supply.
 */
package com.dalvavia.baselib.Interface;

public interface GifListener {

    void gifPlayComplete();
}
