/*
 * Splash screen that fades in the logo for 2000 ms while a background thread waits the same time,
 * then checks the location and storage permissions. If they are granted it opens HomeAct and
 * finishes; if they are refused it finishes. Each permission request keeps its listener in
 * listenerMap under its request code until onRequestPermissionsResult resolves it. A denial that
 * can still show a rationale rejects at once. A permanent denial shows a dialog that can open the
 * app's system details page, and returning from that page with request code 72 runs the whole
 * check again.
 */
package com.dalvavia.lytv.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.inter.OnPermissionListener;

public class WelcomeAct extends BaseActivity {
    /**
     * Used both as the fade duration and as the thread's wait, so the fade ends about when the
     * permission check starts.
     */
    private final int DELAY_TIME = 2000;
    /**
     * Appended after each refused permission's text so the dialog lists one permission per line.
     */
    private String lineSep = "\r\n";
    private ImageView ivLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    protected void initView() {
        ivLogo = findViewById(R.id.ivWelcome);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        playAnimation();
        // A background thread waits 2000 ms and then checks permissions on the UI thread. If
        // interrupted, it still goes on to the check, unless the splash was left meanwhile.
        new Thread(() -> {
            try {
                // wait() must be called while holding this object's monitor, otherwise it throws
                // IllegalMonitorStateException.
                synchronized (WelcomeAct.this) {
                    WelcomeAct.this.wait(DELAY_TIME);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                if (!isFinishing()) checkUserPermission();
            });
        }).start();
    }

    private void playAnimation() {
        // Fades from 40% to full opacity. setFillAfter keeps the logo opaque after the animation
        // ends instead of returning to its starting state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(DELAY_TIME);
        alphaAnimation.setFillAfter(true);
        ivLogo.startAnimation(alphaAnimation);
    }

    private void checkUserPermission() {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        checkPermissions(permissions, new OnPermissionListener() {
            @Override
            public void onAllow() {
                startAct();
            }

            @Override
            public void onReject() {
                finish();
            }
        });

    }

    private void startAct() {
        Intent intent = new Intent(mContext, HomeAct.class);
        startActivity(intent);
        // Finishing the splash keeps the back key in HomeAct from returning to it.
        finish();
    }

    /*---------------------权限处理---------------------------*/
    private SparseArray<OnPermissionListener> listenerMap = new SparseArray<>();

    public void checkPermissions(String[] permissions, OnPermissionListener listener) {
        // Below Android 6.0 permissions are granted at install time, so the listener is allowed at
        // once. An empty permission array is also allowed at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length != 0) {
            if (checkPermissions(permissions)) {
                if (listener != null) {
                    listener.onAllow();
                }
            } else {
                // The first request gets code 0. Entries are removed when their result arrives, so
                // a later request can reuse 0. A null listener is not stored, so the size and the
                // next code stay the same.
                int code = listenerMap.size();//以监听集合的大小作为请求码
                if (listener != null)
                    listenerMap.put(code, listener);
                ActivityCompat.requestPermissions(this, permissions, code);
            }
        } else {
            if (listener != null) {
                listener.onAllow();
            }
        }
    }

    //检查权限
    public boolean checkPermissions(String[] permissions) {
        // Stops at the first denied permission; an empty array counts as granted.
        for (String pStr : permissions) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), pStr);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 回调结果
     *
     * @param requestCode  请求code
     * @param permissions  请求权限
     * @param grantResults 回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results whose code has no stored listener are ignored.
        OnPermissionListener listener = listenerMap.get(requestCode);
        if (listener != null) {
            // The entry is removed before any callback, so each listener is resolved at most once
            // and its code is free for reuse.
            listenerMap.remove(requestCode);
            StringBuffer permitStr = new StringBuffer();
            for (int i = 0; i < grantResults.length; i++) {//此处的i 是权限数组的索引
                //判断权限回调
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A rationale flag of true means the user denied without choosing not to be
                    // asked again, so the request is rejected at once. False after a denial means
                    // a permanent refusal, and that permission's text is collected for the dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        listener.onReject();
                        return;
                    } else {
                        permitStr.append(getPermissionStr(permissions[i]));
                    }
                }
            }
            String permitRefuse = permitStr.toString();
            // Example: storage is refused permanently, so permitStr holds its text plus "\r\n" and
            // the dialog opens. If nothing added text, the listener is allowed.
            if (!TextUtils.isEmpty(permitRefuse)) {
                showDialog(permitRefuse, listener);
            } else {
                listener.onAllow();
            }
        }

    }

    /**
     * 显示提示框
     *
     * @param permission 拒绝的权限
     */
    private void showDialog(String permission, OnPermissionListener listener) {
        // The positive button opens this package's system details page using request code 72,
        // which onActivityResult watches for. The negative button and cancelling the dialog both
        // reject.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.Permission_prompt)
                .setMessage(permission)
                .setPositiveButton(R.string.setting, (dialog1, which) -> {
                    //从系统跳转到对应的权限设置
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 72);
                })
                .setNegativeButton(R.string.cancel, (dialog1, which) -> listener.onReject())
                .setOnCancelListener(dialog12 -> listener.onReject());
        dialog.create().show();
    }

    /**
     * 获取拒绝权限的字符串
     */
    private String getPermissionStr(String permission) {
        // A permission not listed below returns an empty string, so it adds nothing to the dialog
        // text.
        String result = "";
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                result = getString(R.string.ACCESS_FINE_LOCATION) + lineSep;
                break;
            case Manifest.permission.CAMERA:
                result = getString(R.string.CAMERA) + lineSep;
                break;
            case Manifest.permission.RECORD_AUDIO:
                result = getString(R.string.RECORD_AUDIO) + lineSep;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                result = getString(R.string.WRITE_EXTERNAL_STORAGE) + lineSep;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                result = getString(R.string.READ_PHONE_STATE) + lineSep;
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user returns from the app details page, the permissions are checked again
        // whatever the result code; a still-denied permission is requested again.
        if (requestCode == 72) {
            checkUserPermission();
        }
    }
}
