/*
 * Base for the app's activities. onCreate stores shared references, registers the activity with
 * App, inflates the layout from getLayoutId, then calls initView and initData in that order, and
 * finally registers a Wi-Fi broadcast receiver. onDestroy unregisters that receiver before
 * removing the activity from App. Subclasses supply the three abstract hooks and can reuse the
 * helpers for empty-state text, the soft keyboard and permission checks. Activity results that the
 * activity itself requested are passed on to every fragment it hosts.
 */
package com.dalvavia.baselib.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvavia.baselib.App;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.baselib.receiver.NetReceiver;
import com.dalvavia.baselib.statusBar.StatusBarUtil;
import com.dalvavia.baselib.util.Utils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "----BaseActivity";
    protected Context mContext;
    protected SPStorage mStorage;
    private NetReceiver mReceiver;
    //危险权限
    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.CHANGE_WIFI_STATE
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the status bar setting is applied again each time the activity
        // comes back to the foreground.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStorage=SPStorage.getInstance();
        mContext=this;
        App.addActivity(this);
        // The layout must be set before initView so views can be looked up there; initData runs
        // after initView and gets the saved state, which is null on a fresh start.
        setContentView(getLayoutId());
        initView();
        initData(savedInstanceState);
        //注册Wifi广播
        registerBroadcast();
    }

    /**
     * 设置空数据的界面
     *
     * @param textView
     * @param type     1:空数据，2:无网络，其他：其他异常
     * @return
     */
    protected TextView setNoData(TextView textView, int type) {
        Drawable drawable;
        switch (type) {
            case 1:
                drawable = getResources().getDrawable(R.mipmap.icon_null);
                break;
            case 2:
                drawable = getResources().getDrawable(R.mipmap.icon_no_network);
                break;
            default:
                drawable = getResources().getDrawable(R.mipmap.icon_other_error);
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setVisibility(View.VISIBLE);
        // Returns the same TextView so calls can be chained.
        return textView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that the activity requested is passed to every fragment in the support
        // fragment manager. super has already delivered one that a fragment requested, whose
        // request code carries the fragment's index above the low 16 bits.
        if ((requestCode >> 16) == 0 && getSupportFragmentManager().getFragments() != null) {
            if (getSupportFragmentManager().getFragments().size() > 0) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Nothing is hidden when no input connection is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    protected void showKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                // The view takes focus first because the input method opens for the focused view;
                // as in hideKeyboard, nothing happens when no input connection is active.
                view.requestFocus();
                imm.showSoftInput(view, 0);
            }
        }
    }

    /**
     * 检查所有主要权限
     */
    protected boolean checkPermissions() {
        // Below Android 6.0 dangerous permissions are granted at install time, so the check
        // passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isAllGranted = true;
            if (permissions.length == 0) {
                return isAllGranted;
            }
            for (String s : permissions) {
                // Stops at the first denied permission; only when every entry is granted does the
                // loop finish and true get returned.
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(), s) == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            return isAllGranted;
        } else {
            return true;
        }
    }


    /**
     * 注册广播
     */
    public void registerBroadcast() {
        // Created once and reused on later calls.
        if (mReceiver == null) {
            mReceiver = new NetReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made at the end of onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        //修复焦点View的内存泄露
        Utils.fixFocusedViewLeak(getApplication());
        // Mirrors App.addActivity in onCreate.
        App.removeActivity(this);
    }

}
