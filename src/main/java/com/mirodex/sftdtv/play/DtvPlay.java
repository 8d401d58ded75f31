/*
 * Finds a DTV receiver, opens it and feeds its transport stream to a native parser. The
 * constructor runs initPlay, which checks each entry of sDevices. If one is present it requests
 * USB permission and opens it; otherwise a background thread retries every second. Opening
 * registers a listener: its connect event tunes the device, reads the UUID as the serial, and
 * starts the parser and stream. Its data event copies bytes to a scan file and, while
 * TsWriteEnabled is on, to the native buffer and any record file. Device type and bandwidth come
 * from the found device and are reused for open, init, tune and parser setup.
 */
package com.mirodex.sftdtv.play;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.mirodex.sftdtv.SftDtvJni;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvBandwidth;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvDevType;
import com.mirodex.sftdtvcommon.FileDebugSft;
import com.mirodex.sftdtvcommon.IFirstCallBack;
import com.mirodex.sftdtvcommon.ISftDtvListener;
import com.mirodex.sftdtvcommon.SftDtvDevice;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.mirodex.sftdtvcommon.SftUtil;
import com.mirodex.mirodex_wifi.mirodex_wifitv;

public class DtvPlay {

    private static final String TAG = "----DtvPlay";
    private static final int BUFFER_SIZE = 27648;
    private int []scanBuffer;

    /**
     * Chooses the network flag, 1 or 0, that is passed to TvParseInit.
     */
    private boolean mNetState;
    private final String ACTION_USB_PERMISSION = "com.android.sftime.USB_PERMISSION";
    public SftDtvDevice mDtvDevice = null;
    public SftDtvInfo mDtvInfo = null;
    /**
     * These defaults are always replaced by the constructor arguments.
     */
    private String mCasIp = "10.239.31.7";
    private int mCasPort = 12686;
    private Context mContext;
    private boolean deviceFound = false;
    private boolean Scanning = false;
    /**
     * Set by TsWriteEnabled; while it is true, each data callback goes to the native buffer and,
     * if one is open, to the record file.
     */
    private boolean tsDataWriteEnable = false;
    private boolean usbConnectOK = false;
    /**
     * Both defaults are replaced in findDevice by the found device's defaultMode and defaultBw.
     */
    public int curDevType=SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT;
    public int curBandWith=SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG;
    private IDeviceFoundListener mDeviceFoundListener;
    private IUsbDeviceInOut mDeviceInOut;
    private IFirstCallBack mFirstCallBack;

    private FileDebugSft mFileSft = null;
    private FileDebugSft mFileScan;
    private FileDebugSft mFileRecord;
    /**
     * findDevice checks these in order, and the first whose DtvCheck reports DeviceIn == 1 is
     * used.
     */
    private SftDtvDevice []sDevices ={
            new mirodex_wifitv(),
    };
    private SftDtvJni mDtvJni = new SftDtvJni();

    public DtvPlay(Context context, boolean network, String casip, int casport) {
        super();
        mContext = context;
        mNetState = network;
        mCasIp = casip;
        mCasPort = casport;
        scanBuffer = new int[BUFFER_SIZE];
        // initPlay runs before any listener setter can be called, so on the immediate path neither
        // listener is notified; only the polling thread calls them.
        initPlay();
    }

    public void setDeviceFoundListener(IDeviceFoundListener deviceFoundListener) {
        mDeviceFoundListener = deviceFoundListener;
    }

    public void setDeviceInOut(IUsbDeviceInOut deviceInOut) {
        mDeviceInOut = deviceInOut;
    }

    public void initPlay() {

        findDevice();
        if(deviceFound){
            usbPermission();
            initPreDevice();
        }else{
            // Poll for the device until it shows up
            new Thread(()->{
                // The loop ends as soon as findDevice sets deviceFound, after permission and open
                // have run once.
                while (!deviceFound){
                    findDevice();
                    if (deviceFound){
                        usbPermission();
                        initPreDevice();
                        if(mDeviceInOut!=null){
                            mDeviceInOut.usbState(true);
                        }
                        if (mDeviceFoundListener != null) {
                            mDeviceFoundListener.findDevice();
                        }
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            Log.d(TAG, "initPlay: "+e.getMessage());
                        }
                    }
                }
            }).start();
        }
    }

    private void findDevice(){
        // Reset first so that a check finding nothing reports false; in that case mDtvInfo and
        // mDtvDevice keep their old values.
        deviceFound = false;
        for (SftDtvDevice device : sDevices
        ) {
            SftDtvInfo info = device.DtvCheck(mContext);
            if (info != null && info.DeviceIn == 1) {
                mDtvInfo = info;
                mDtvDevice = device;
                curDevType = mDtvInfo.defaultMode;
                curBandWith = mDtvInfo.defaultBw;
                deviceFound = true;
                break;
            }
        }
    }
    /**
     * Applies only for DEVHWMode 0. Permission is requested for each attached USB device that
     * matches the chosen device's product and vendor IDs and lacks permission. The call then polls
     * every 200 ms and returns only once permission is granted.
     */
    public void usbPermission() {
        if (deviceFound) {

            if(mDtvInfo.DEVHWMode==0) {
                UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0,
                        new Intent(ACTION_USB_PERMISSION), 0);
                for (UsbDevice usb : mUsbManager.getDeviceList().values()) {
                    int productId = usb.getProductId();
                    int vendorId = usb.getVendorId();
                    if (productId == mDtvDevice.getProductId()
                            && vendorId == mDtvDevice.getVendorId()
                            && !mUsbManager.hasPermission(usb)) {
                        mUsbManager.requestPermission(usb, mPermissionIntent);
                        while (true) {
                            if (mUsbManager.hasPermission(usb)) {
                                break;
                            }
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public int TsWriteEnabled(boolean enable) {
        tsDataWriteEnable = enable;
        // Always returns 0.
        return 0;
    }

    public void initPreDevice() {

        if (mDtvDevice != null) {
            if (mDtvDevice.DtvOpen(mContext, curDevType, new ISftDtvListener() {
                @Override
                public void SftdtvConnect() {
                    // Order matters: tuning comes first, then the UUID is stored in devsncode
                    // before UsbInitOK and initAfterDevice read it as the serial.
                    mDtvDevice.DtvTune(curDevType, 0, curBandWith);
                    updateDeviceUUID();
                    Log.e(TAG, "SftdtvConnect: ");
                    if (mFirstCallBack != null) {
                        mFirstCallBack.UsbInitOK(mDtvInfo.devsncode);
                    }
                    initAfterDevice();
                    // Set only after the parser and stream have been started.
                    usbConnectOK = true;
                }

                @Override
                public void SftdtvDisconnect() {
                    Log.e(TAG, "SftdtvDisconnect");
                    if (mFirstCallBack != null) {
                        mFirstCallBack.UsbDisconnect();
                    }
                }

                @Override
                public void SftdtvDataCallback(byte[] data, int len) {
                    // Null buffers are dropped before any copy is made.
                    if (data == null) return;

                    if (Scanning) {
                        mFileScan.FileWrite(data, len);
                    }

                    if (tsDataWriteEnable) {
                        mDtvJni.WriteBuffer(data, len);
                        if (mFileRecord != null) {
                            mFileRecord.FileWrite(data, len);
                        }
                    }
                }

                @Override
                public void SftdtvControlCallback(int command) {

                }
            }) == 0) {
                // The debug files are opened only when both DtvOpen and DtvInit return 0.
                if (mDtvDevice.DtvInit(curDevType, curBandWith) == 0) {
                    // The files of an earlier open are closed before they are opened again.
                    if (mFileSft != null) mFileSft.FileClose();
                    if (mFileScan != null) mFileScan.FileClose();
                    mFileSft = new FileDebugSft("playtest.ts");
                    mFileSft.FileOpen();
                    mFileScan = new FileDebugSft("santest.ts");
                    mFileScan.FileOpen();
                }
            }
        }
    }

    public void initAfterDevice(){
        if(mDtvInfo!=null){
            byte []sn;
            int []len = new int[1];
            // With no serial a fixed string is used and len is set to 16, so only the first 16 of
            // its 20 bytes are passed.
            if(mDtvInfo.devsncode==null){
                sn = "SCE80011019A1234580B".getBytes();
                len[0] = 16;
            }else{
                sn = mDtvInfo.devsncode.getBytes();
                len[0] = mDtvInfo.devsncode.length();
            }
            if(mNetState){
                mDtvJni.TvParseInit(sn,len[0],1,mCasIp.getBytes(),mCasIp.length(),mCasPort,curDevType);
            }else{
                mDtvJni.TvParseInit(sn,len[0],0,mCasIp.getBytes(),mCasIp.length(),mCasPort,curDevType);
            }

            // The stream is started only after TvParseInit has run.
            mDtvDevice.DtvStartTs();
        }
    }
    private void updateDeviceUUID() {
        if (mDtvDevice != null) {
            // The device writes into a 40-byte buffer and puts the used length in uuid_len[0]; on
            // a nonzero return, devsncode keeps its earlier value.
            byte[] uuid = new byte[40];
            int[] uuid_len = new int[1];
            int ret = mDtvDevice.getDeviceUUID(uuid, uuid_len);
            if (ret == 0)
                mDtvInfo.devsncode = SftUtil.BytesToString(uuid, uuid_len[0]);
        }
    }
}
