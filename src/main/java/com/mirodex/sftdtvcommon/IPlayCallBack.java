/*
 * Callback that tells the player to start video decoding.
 */
package com.mirodex.sftdtvcommon;

public interface IPlayCallBack
{
    /**
     * @return
     * 通知Dtv播放解码
     */
    public int PlayVideo();

}
