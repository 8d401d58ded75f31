/*
 * Application subclass that acts as a process-wide singleton: onCreate stores the instance, and
 * the static helpers for version info, storage folders, strings and drawables all read it, so they
 * need onCreate to have run first. A static block sets the default pull-to-refresh header and
 * footer once per process. A static activity list, filled through addActivity and removeActivity,
 * lets finishAll close every tracked screen. gotoStart uses finishAll to clear the login token and
 * restart at a given activity.
 */
package com.dalvavia.baselib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dalvavia.baselib.common.SPStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends MultiDexApplication {

    static {
        // Runs when the class is loaded, before any SmartRefreshLayout is built. Layouts that
        // don't set their own header get a MaterialHeader tinted by the two color resources, and
        // layouts without their own footer get a ClassicsFooter with size-20 drawables.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.color666666);//背景白色 图标灰色
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    private static final String TAG = "----App";
    private static App instance;

    /**
     * Fails fast with IllegalStateException when called before onCreate has stored the instance,
     * instead of handing back null.
     */
    public static App sharedInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("app not init...");
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: ");
        // Stored first in onCreate so that the static helpers below can reach the application
        // object.
        instance = this;

        initLeakCanary();

        MultiDex.install(this);
    }

    private void initLeakCanary() {
    }

    //测试版本：true  发布版本：false
    public static boolean isApkInDebug() {
        try {
            // Reads the debuggable flag of the installed build. Any exception yields false,
            // including the null instance before onCreate.
            ApplicationInfo info = instance.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    //1 ----------------------------------------------------- Activity 管理
    private static List<Activity> actList = new ArrayList<>();

    /**
     * actList is static and holds each activity passed here until removeActivity drops it. Nothing
     * in this class adds or removes entries on its own.
     */
    public static void addActivity(Activity act) {
        actList.add(act);
        Log.e(TAG, "addActivity: " + actList.size());
    }

    public static void removeActivity(Activity act) {
        actList.remove(act);
        Log.e(TAG, "addActivity: " + actList.size());
    }

    public static void finishAll() {
        // Finishes the tracked activities that aren't already finishing, but leaves the list
        // unchanged; entries go away only through removeActivity.
        for (Activity activity : actList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    //2 ----------------------------------------------------- Activity 管理
    public void gotoStart(Class<?> cls) {
        SPStorage.getInstance().set(SPStorage.LOGIN_TOKEN, "");//清除token
        finishAll();
        // The token is cleared and the tracked screens are closed before the new one starts.
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        Intent intent = new Intent(App.this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //3 ----------------------------------------------------- 工程属性 group
    public static String getVersionName() {
        String versionName = null;
        try {
            // Returns null when the package lookup throws, whereas getVersionCode returns 0 in
            // that case.
            versionName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
    //4 ----------------------------------------------------- 常用

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Each path is an app-specific folder on external storage (media, media/video, media/Split),
     * created by getExternalFilesDir if absent. It can be null when that storage is unavailable.
     */
    public static File getPhotoPath() {
        return getContext().getExternalFilesDir("media");
    }

    public static File getVideoPath() {
        return getContext().getExternalFilesDir("media/video");
    }

    public static File getSplitPath() {
        return getContext().getExternalFilesDir("media/Split");
    }

    public static String getStrings(@StringRes int id){
        return instance.getString(id);
    }

    public static String getStrings(@StringRes int id, Object... format){
        return instance.getString(id, format);
    }

    public static Drawable getDrawables(@DrawableRes int id){
        return instance.getResources().getDrawable(id);
    }
}
