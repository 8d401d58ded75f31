/*
 * Shows the settings screen as an expandable list built by SettingAdapter and handles its clicks.
 * Group taps keep at most one group open at a time. Entry taps switch on the entry's signature
 * string to open channel scanning, open the system Wi-Fi settings, confirm and exit the app, or
 * toast the device serial code. initData binds the adapter to the list view that initView looks up
 * and wires, and the back icon finishes the activity.
 */
package com.dalvavia.lytv.act;

import android.content.Intent;
import android.icu.util.VersionInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;

import com.lxj.xpopup.XPopup;
import com.mirodex.sftdtv.sftdtv;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.toast.Toasty;
import com.dalvavia.lytv.MyApp;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.adapter.SettingAdapter;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.model.SetItem;
import com.dalvavia.lytv.model.Setting;

public class SettingAct extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private static final String TAG = "----SetAct";
    public final static int RESULT_CODE = 97;
    private SettingAdapter mAdapter;
    private ExpandableListView lvSetting;
    private VersionInfo mVersion;
    /**
     * Position of the group tapped last; -1 until the first group tap, and it is never reset after
     * that.
     */
    private int lastClick = -1;
    private boolean isGetRemoteLog = false;


    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initView() {
        lvSetting = findViewById(R.id.lvSetting);
        lvSetting.setOnGroupClickListener(this);
        lvSetting.setOnChildClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new SettingAdapter(mContext);
        lvSetting.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // On the first tap lastClick is -1, so only this branch runs: -1 can never equal a group
        // position. Example: tap group 1 and it expands, then lastClick becomes 1.
        if (lastClick == -1) {
            lvSetting.expandGroup(groupPosition);
        }
        // Example: group 0 is open and group 2 is tapped, so 0 collapses and 2 expands. Tapping 2
        // again reaches the else branch and toggles it closed.
        if (lastClick != -1 && lastClick != groupPosition) {
            lvSetting.collapseGroup(lastClick);
            lvSetting.expandGroup(groupPosition);
        } else if (lastClick == groupPosition) {
            if (lvSetting.isGroupExpanded(groupPosition))
                lvSetting.collapseGroup(groupPosition);
            else if (!lvSetting.isGroupExpanded(groupPosition))
                lvSetting.expandGroup(groupPosition);
        }
        lastClick = groupPosition;
        // Returning true marks the click as handled, so the list does not also run its own expand
        // toggle and undo the step above.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Looks up the tapped entry's signature through the adapter's live list. Every entry needs
        // a non-null signature, because a switch on a null String throws.
        String sig = mAdapter.getSetList().get(groupPosition).getChildren().get(childPosition).getSig();
        switch (sig) {
            case "A":
                startActivity(new Intent(this, ScanAct.class));
                break;
            case "H":
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
            case "J":
                /*
                * 直接退出
                * */
                new XPopup.Builder(mContext)
                        .asConfirm(getString(R.string.exit_app), getString(R.string.direct_exit_app), getString(R.string.cancel), getString(R.string.confirm), () -> {
                            // The player is told to exit first; then every activity is finished
                            // and the process is ended with status 0.
                            ChannelPlayer.getInstance().ApkExit();

                            MyApp.finishAll();
                            System.exit(0);
                        }, () -> {
                        }, false)
                        .show();

                break;
            case "Q":
                sftdtv dtv = ChannelPlayer.getInstance().getDtv();
                // With no dtv object nothing is shown. With a dtv object but no device
                // information, a connect-device prompt is shown in place of the serial.
                if (dtv != null) {
                    SftDtvInfo currentDeviceInformation = dtv.getCurrentDeviceInformation();
                    if (currentDeviceInformation != null) {
                        String devsncode = currentDeviceInformation.devsncode;
                        Toasty.info(devsncode).show();
                    } else {
                        Toasty.info(R.string.con_device).show();
                    }
                }
                break;
        }
        // Returning false reports the child click as not consumed.
        return false;
    }
}
