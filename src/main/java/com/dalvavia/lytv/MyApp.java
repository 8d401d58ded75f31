package com.dalvavia.lytv;

import com.dalvavia.baselib.App;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.channel.FirstCallBack;
import com.mirodex.sftdtv.db.ProgramDB;

/**
 * The application: opens the channel store, hands the SDK its first-call callback and starts the
 * device connection.
 */
public class MyApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        ProgramDB.init(this);
        ChannelPlayer player = ChannelPlayer.getInstance();
        player.getDtv().setFirstCallBack(new FirstCallBack());
        player.init(this);
    }
}
