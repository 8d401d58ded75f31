/*
 * Writes raw bytes to a file under external storage for debugging. A constructor builds the path,
 * FileOpen creates any missing folders and the file and opens the stream, then FileWrite appends
 * and flushes each buffer, and FileClose ends it. The calls must come in that order because all
 * three share the fos stream.
 */
package com.mirodex.sftdtvcommon;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDebugSft {
    private File filep; // 文件封装对象
    private final String TAG = "Sftfile";

    FileOutputStream fos = null;// 声明一个文件输出字节流对象

    public String mygloblepath; // 文件保存的路径

    /**
     * The path is the external storage root joined with the given relative path by "/", e.g.
     * "dtv/ts.bin" gives "<root>/dtv/ts.bin".
     */
    public FileDebugSft(String path)
    {
        mygloblepath=Environment.getExternalStorageDirectory().getPath()+"/"+path;
        Log.e(TAG,"file path:"+mygloblepath);
    }
    /**
     * Same as the one-argument constructor, with path1 as the folder and path2 as the file name.
     */
    public FileDebugSft(String path1,String path2)
    {
        mygloblepath=Environment.getExternalStorageDirectory().getPath()+"/"+path1+"/"+path2;
        Log.e(TAG,"file path:"+mygloblepath);
    }

    /**
     * Opening a FileOutputStream without append mode truncates an existing file, so each FileOpen
     * starts empty. Errors are only printed, and 0 is returned either way.
     */
    public int FileOpen() {
        //If file not exist,create it
        filep = new File(mygloblepath);// 实例化File类的对象，指定要操作的文件
        if (!filep.exists()) // 判断要操作的文件是否存在
        {
            //If not exist the dir
            File dir = filep.getParentFile();
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            //create a file
            try {
                filep.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        try {
            Log.e(TAG,"FileOutputStream0");
            fos = new FileOutputStream(filep);// 进行实例化操作
            Log.e(TAG,"FileOutputStream1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes the first size bytes of content and flushes them at once. Before FileOpen, fos is
     * null; the exception is caught and printed, and 0 is still returned.
     */
    public int FileWrite(byte [] content,int size) {
        try{
            fos.write(content,0,size); // 将指定的字节数组写入文件中
            fos.flush(); // 刷新此流，
            } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 0 whether or not the close succeeds.
     */
    public int FileClose() {
        try{
            fos.close(); // 关闭输出流
            } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
