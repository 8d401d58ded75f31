/*
 * Collects device facts through static helpers. isRoot merges three root checks into one code: su
 * binaries, a Superuser package, and build tags. The other helpers read the SIM state, the carrier
 * name and the mobile data switch from TelephonyManager and ConnectivityManager. No state is kept
 * between calls.
 */
package com.mirodex.sftdtvcommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class GetPhoneInfo {
    private static final String TAG = "PACheckSysUtils";
    private static final int ROOT_MODE_003 = 100003;
    private static final int ROOT_MODE_002 = 100002;
    private static final int ROOT_MODE_001 = 100001;

    public GetPhoneInfo() {
    }

    /**
     * Only release builds signed with test keys have "test-keys" in Build.TAGS. Null tags give
     * false.
     */
    public static boolean checkDeviceDebuggable() {
        String buildTags = Build.TAGS;
        if (null != buildTags && buildTags.contains("test-keys")) {
            Log.i("PACheckSysUtils", "buildTags=" + buildTags);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks a single fixed path. Any exception, such as a denied file access, counts as false.
     */
    public static boolean checkSuperuserApk() {
        boolean result;
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                Log.i("PACheckSysUtils", "/system/app/Superuser.apk exist");
                return true;
            }

            result = false;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * The paths are tried in order, and the first one that exists decides the result without
     * trying the rest. The ls -l line must contain "root" at least twice, so indexOf and
     * lastIndexOf differ, e.g. owner and group both root. Otherwise the method returns false.
     */
    public static boolean isRootSU() {
        String[] paths = new String[]{"/system/xbin/su", "/system/bin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su", "/su/bin/su"};

        try {
            for (String path : paths) {
                if ((new File(path)).exists()) {
                    String permission = exec(new String[]{"ls", "-l", path});
                    Log.d("PACheckSysUtils", "isRooted = " + permission);
                    if (!TextUtils.isEmpty(permission) && permission.indexOf("root") != permission.lastIndexOf("root")) {
                        return true;
                    }

                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The checks run in priority order, and the first hit wins. A device with an su binary gives
     * 100003 even if it also has test-keys. The results equal the ROOT_MODE constants, and 0 means
     * no check matched.
     */
    public static int isRoot() {
        if (isRootSU()) {
            return 100003;
        } else if (checkSuperuserApk()) {
            return 100002;
        } else {
            return checkDeviceDebuggable() ? 100001 : 0;
        }
    }

    /**
     * Runs the command and joins its output lines with no separator. A null or empty array gives
     * null. On failure it returns whatever was read so far, possibly "".
     */
    private static String exec(String[] comm) {
        if (comm != null && comm.length > 0) {
            StringBuilder sb = new StringBuilder();
            ProcessBuilder commBuilder = new ProcessBuilder(comm);

            try {
                Process process = commBuilder.start();
                BufferedReader read = new BufferedReader(new InputStreamReader(process.getInputStream()));

                while (true) {
                    String line;
                    if ((line = read.readLine()) == null) {
                        process.getInputStream().close();
                        process.destroy();
                        break;
                    }

                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    private static boolean hasSim(Context context) {
        // An empty SIM operator means no SIM.
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        return !TextUtils.isEmpty(operator);
    }

    /**
     * Returns "" when there is no SIM or when mobile data is off or can't be read. Otherwise it
     * returns the network operator name.
     */
    public static String getCellularOperatorType(Context context) {
        if (!hasSim(context)) {
            return "";
        } else if (!isMobileDataEnabled(context)) {
            return "";
        } else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperatorName();
        }
    }

    /**
     * Calls the hidden getMobileDataEnabled through reflection. Any Throwable, including a missing
     * method, gives false.
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", new Class[0]);
            method.setAccessible(true);
            return ((Boolean) method.invoke(context.getSystemService(Context.CONNECTIVITY_SERVICE), new Object[0])).booleanValue();
        } catch (Throwable e) {
            Log.d("isMobileDataEnabled", "Check mobile data encountered exception");
            return false;
        }
    }

    /**
     * Unlike getCellularOperatorType, this checks neither the SIM nor mobile data.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * Returns true without reading any device setting.
     */
    public static boolean TimeAutoupdate() {
        return true;
    }
}
