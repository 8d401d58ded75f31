/*
 * Launches a camera app with a timestamped JPEG as its output target and returns that file,
 * choosing a folder on external storage or in the app cache. takePicture builds the name with
 * createFile and passes the location as a file Uri before Android N or as a MediaStore content Uri
 * after it. The photo arrives later through onActivityResult with the given requestCode, and
 * galleryAddPic can then ask the media scanner to index it. createTmpFile instead creates an empty
 * file right away. getCacheDirectory supplies the fallback folder for both paths.
 */
package com.dalvavia.baselib.common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalvavia.baselib.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TakePhoto {
    private static final String TAG = "----TakePhoto";
    private static final String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 拍照并存储照片
     * 返回拍照的文件路径
     */
    public static File takePicture(Activity context, int requestCode) {

        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Stays null when no activity can handle the capture intent; in that case nothing is
        // started, so callers must check for null.
        File imgFile = null;

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File sdroot = Environment.getExternalStorageDirectory();
            // When Utils.existSDCard() is false, the photo goes into the app's cache.
            if (Utils.existSDCard()) {
                sdroot = new File(sdroot, "/DCIM/camera/");
            } else {
                sdroot = getCacheDirectory(context, false);
            }
            imgFile = createFile(sdroot, "IMG_", ".jpg");

            // The size limit below is 1024 * 1024 * 4 = 4,194,304 bytes.
            if (imgFile != null) {
                //限制拍摄的照片的大小
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 4);
                // Android N and later reject file Uris passed to other apps. From N on, the file
                // is therefore registered in MediaStore first, and the returned content Uri is
                // handed to the camera instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    // The DATA column ties the new MediaStore row to the path chosen above, so the
                    // camera's output ends up at the returned file.
                    contentValues.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
                    Uri imageUri = context.getContentResolver().insert
                            (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
            }
            context.startActivityForResult(intent, requestCode);
        }
        return imgFile;
    }

    /**
     * Only makes sure the folder exists and builds the name, such as IMG_ plus yyyyMMdd_HHmmss
     * plus .jpg; no file is created on disk. Two calls within the same second produce the same
     * name.
     */
    private static File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = prefix + dateFormat.format
                (new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    /**
     * Asks the media scanner to add the picture to the gallery.
     */
    public static void galleryAddPic(Context context, File imgFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imgFile);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     *
     * @param context context
     * @return the created temporary image file
     * @throws IOException  Exception
     */
    public static File createTmpFile(Context context) throws IOException {
        File storageDir;
        if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_DCIM);
            // Falls back in order: DCIM, then DCIM/Camera, then the external-preferring cache. A
            // folder is used only if it already exists.
            if (!storageDir.exists()) {
                storageDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (!storageDir.exists()) {
                    storageDir = getCacheDirectory(context, true);
                }
            }
        } else {
            storageDir = getCacheDirectory(context, true);
        }
        // Unlike createFile, this creates an empty file immediately. A generated part between the
        // prefix and the suffix keeps repeated calls from colliding.
        return File.createTempFile(
                "IMG_",         /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        // If reading the state throws either caught error, the empty string fails the mounted
        // check and the internal cache is used.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) &&
                hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }

        // Reached when external was not requested, not mounted, not permitted, or could not be
        // created.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        // Last resort: a path built by hand from the package name. It is returned without checking
        // that it exists.
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Methode is used to get a cache directory based on the external storage.
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"),
                "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");

        // A failed mkdirs returns null, so getCacheDirectory falls back to the internal cache. On
        // first creation an empty .nomedia file marks the folder for media scanners to skip;
        // failure to write it is ignored.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException ignored) {
            }
        }
        return appCacheDir;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // Passes if either the calling process during IPC or this app holds the permission.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
