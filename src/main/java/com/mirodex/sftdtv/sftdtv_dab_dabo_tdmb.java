/*
 * Tunes a DAB or T-DMB frequency for playback or recording, runs auto and single-frequency scans
 * on a background thread, and decodes the tuner's scan buffer into ProgramInfo entries. The scan
 * entry points store their arguments in static fields before starting the thread, and the thread
 * reads them back, so only one scan's settings exist at a time. Results go through the stored
 * IScanCallBack as scanStatus, ScanProgramInfo and progress calls, and a finished scan reports
 * progress(100) and then ScanFinish(0). dab_tdmb_CancelScan raises the cancel flag and blocks
 * until the scan thread sets the status back to 1.
 */
package com.mirodex.sftdtv;

import android.annotation.SuppressLint;
import android.util.Log;

import com.mirodex.sftdtvcommon.DtvInterface;
import com.mirodex.sftdtvcommon.IEpgCallBack;
import com.mirodex.sftdtvcommon.MIRODEX_FREQ_LIST;
import com.mirodex.sftdtvcommon.SftDtvDevice;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.mirodex.sftdtvcommon.SftUtil;

import java.io.File;
import java.util.Arrays;

public class sftdtv_dab_dabo_tdmb {
    private  static final String TAG="--dab_dabo_tdmb";
    private static IScanCallBack  dab_tdmb_callBack;
    /**
     * The scan threads and the decoder report only through this field; both scan methods set it
     * and dab_tdmb_callBack to the same object.
     */
    private static IScanCallBack dab_tdmb_callBackI;
    // Set and polled across the scan and cancel threads. The status is 1 while no scan runs.
    private static volatile int dab_tdmb_cancelscan=0;
    private static volatile int dab_tdmb_scanstatus=1;
    private static SftDtvInfo dab_tdmb_CurrentDtvInfo;
    private static  int dab_tdmb_devtype;
    private static int  dab_tdmb_startfreq;
    private static int  dab_tdmb_stopfreq;
    private static int  dab_tdmb_bandwith;
    private static int  dab_tdmb_step;
    private static Thread dab_tdmb_ScanThread;
    /**
     * Set by every play, record and scan call; its Scanning flag is checked by the auto scan
     * thread before it starts tuning.
     */
    private static sftdtv current_dtv;
    /**
     * Used by the scan threads for tuning and fetching scan info; play and record select services
     * through sftdtv.DtvCurrentDtvDevice instead.
     */
    private static SftDtvDevice dab_tdmb_CurrentDtvDevice;

    /**
     * Returns true when the folder already exists or mkdir creates it; mkdir makes only the last
     * path element, so it returns false when the parent folder is missing.
     */
    static boolean isFolderExists(String strFolder){
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }




/**
 * Tunes pinfo's frequency, selects the services in rpidlist and starts playback with call.
 * rpidlist must hold at least two entries, since indexes 0 and 1 are read for logging and the info
 * file name. The calling thread is blocked for about 500 ms.
 */
public static void  Playdvb_dab_tdmb(sftdtv t, ProgramInfo pinfo, final int[] rpidlist, final IEpgCallBack call)
{

    current_dtv =t;

    int cpuNumber = Runtime.getRuntime().availableProcessors();

    current_dtv.DtvSetPidlist(null,0,0,0);
    Log.e(TAG, "Playdvb mode 2:" +pinfo.getMode());
    String pname=pinfo.getPname()+pinfo.getFreq_KHz();
    sftdtv_dab_dabo_tdmb.isFolderExists("/sdcard/Tv");
    String sfitinfo_s = "/sdcard/Tv/"+pinfo.getMode()
            +pinfo.getFreq_KHz()+(rpidlist[0])+(rpidlist[1])+".sftinfo";
    Log.e(TAG, "Playdvb cpuNumber:" + cpuNumber);

    // Stream writing stays off through tuning, service selection and player setup, and is turned
    // back on only after the pause below.
    t.TsWriteEnabled(false);
    Log.e(TAG, "Playdvb Khz:" + pinfo.getFreq_KHz());
    t.DtvTune(pinfo.getMode(), pinfo.getFreq_KHz(), DtvInterface.Khztosfttimebandwith(pinfo.getBandwith_MHz()));
    Log.e(TAG, "Playdvb pidlist0:" + rpidlist[0] + ",pidlist1:" + rpidlist[1] + ",length:" + rpidlist.length);
    // Service selection goes through the static device on sftdtv, not through t.
    sftdtv.DtvCurrentDtvDevice.wifitv_select_pidservice(2, rpidlist, 2);
    t.DtvEnablePlay(pinfo.getProgram_number(),call);
    // Only the first parsed audio pid reaches the player, and an empty list gives 0; the video pid
    // below is chosen the same way.
    int tapidt[] = SftUtil.stringToIntArr(pinfo.getAudio_pid());
    int tapid;
    if (tapidt.length > 0)
        tapid = tapidt[0];
    else
        tapid = 0;
    int tvpidt[] = SftUtil.stringToIntArr(pinfo.getVideo_pid());
    int tvpid;
    if (tvpidt.length > 0)
        tvpid = tvpidt[0];
    else
        tvpid = 0;

    t.RtvSetPlayerInfo(tvpid, tapid, pinfo.getFreq_KHz(), pinfo.getScrambling());
    Log.e(TAG, "playVideopidlist: " + Arrays.toString(t.DtvGetPidLit()));
    // The pause sits between player setup and enabling record reading and writing; an interrupt
    // only prints the stack trace and the method carries on.
    try {
        Thread.sleep(500);
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
    t.TsReadcordEnable(true);
    t.TsWriteEnabled(true);

    Log.e(TAG, "playVideopidlist: finish "+Arrays.toString(t.DtvGetPidLit()));



}

    /**
     * Same sequence as Playdvb_dab_tdmb but without DtvEnablePlay, so the stream is tuned and
     * recorded with no play callback. An empty rpidlist returns before anything changes; any other
     * list must still hold two entries because index 1 is read.
     */
    public static void  rcdonly_dab_tdmb(sftdtv t, ProgramInfo pinfo, final int[] rpidlist)
    {
        if(rpidlist.length<=0)
            return;
        current_dtv =t;

        int cpuNumber = Runtime.getRuntime().availableProcessors();

        current_dtv.DtvSetPidlist(null,0,0,0);
        Log.e(TAG, "Playdvb mode 2:" +pinfo.getMode());
        String pname=pinfo.getPname()+pinfo.getFreq_KHz();
        sftdtv_dab_dabo_tdmb.isFolderExists("/sdcard/Tv");
        String sfitinfo_s = "/sdcard/Tv/"+pinfo.getMode()
                +pinfo.getFreq_KHz()+(rpidlist[0])+(rpidlist[1])+".sftinfo";
        Log.e(TAG, "Playdvb cpuNumber:" + cpuNumber);

        t.TsWriteEnabled(false);
        Log.e(TAG, "Playdvb Khz:" + pinfo.getFreq_KHz());
        t.DtvTune(pinfo.getMode(), pinfo.getFreq_KHz(), DtvInterface.Khztosfttimebandwith(pinfo.getBandwith_MHz()));
        Log.e(TAG, "Playdvb pidlist0:" + rpidlist[0] + ",pidlist1:" + rpidlist[1] + ",length:" + rpidlist.length);
        sftdtv.DtvCurrentDtvDevice.wifitv_select_pidservice(2, rpidlist, 2);
        int tapidt[] = SftUtil.stringToIntArr(pinfo.getAudio_pid());
        int tapid;
        if (tapidt.length > 0)
            tapid = tapidt[0];
        else
            tapid = 0;
        int tvpidt[] = SftUtil.stringToIntArr(pinfo.getVideo_pid());
        int tvpid;
        if (tvpidt.length > 0)
            tvpid = tvpidt[0];
        else
            tvpid = 0;

        t.RtvSetPlayerInfo(tvpid, tapid, pinfo.getFreq_KHz(), pinfo.getScrambling());
        Log.e(TAG, "playVideopidlist: " + Arrays.toString(t.DtvGetPidLit()));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        t.TsReadcordEnable(true);
        t.TsWriteEnabled(true);

        Log.e(TAG, "playVideopidlist: finish "+Arrays.toString(t.DtvGetPidLit()));




    }





    /**
     * The startfreq and stopfreq arguments are replaced by the first and last entries of
     * dtmbfreq_list times 1000. Returns 1 at once; results arrive only through the callback on the
     * scan thread.
     */
    public static int dab_tdmb_ScanAuto(sftdtv currentdvb,final SftDtvDevice CurrentDtvDevice, final SftDtvInfo CurrentDtvInfo, int devtype, int tuner, int startfreq, int stopfreq, int bandwith, final IScanCallBack dab_tdmb_call)
    {


            sftdtv_dab_dabo_tdmb.dab_tdmb_devtype = devtype;
            sftdtv_dab_dabo_tdmb.current_dtv = currentdvb;
            // running again, so dab_tdmb_CancelScan waits for this scan's end
            dab_tdmb_scanstatus = 0;
            startfreq =MIRODEX_FREQ_LIST.dtmbfreq_list[0].frequency*1000;
            stopfreq = MIRODEX_FREQ_LIST.dtmbfreq_list[MIRODEX_FREQ_LIST.dtmbfreq_list.length-1].frequency*1000;
            dab_tdmb_startfreq = startfreq;
            dab_tdmb_stopfreq = stopfreq;
            dab_tdmb_step = 1536;
            dab_tdmb_bandwith =bandwith;
            dab_tdmb_callBack =dab_tdmb_call;

            dab_tdmb_CurrentDtvDevice = CurrentDtvDevice;
            dab_tdmb_CurrentDtvInfo = CurrentDtvInfo;
            dab_tdmb_callBackI = dab_tdmb_call;
            current_dtv.DtvSetPidlist(null,0,0,0);
            Log.e(TAG, "wifi tv scan:start:" + startfreq + "stop:" + stopfreq);
            // The thread reads only the static fields set above, so another scan started before
            // this one finishes replaces the settings it uses.
            dab_tdmb_ScanThread = new Thread(new Runnable() {
                byte[] datatmp = new byte[1024];

                @Override
                @SuppressLint("NewApi")
                public void run() {
                    int freq = dab_tdmb_startfreq;
                    if ( current_dtv.Scanning == true) {
                        return;
                    } else
                        current_dtv.Scanning = true;
                    double counts = 0;
                    // Example: with 40 entries each frequency adds 2.5, so after three entries
                    // counts is 7.5 and 7 is reported. Skipped entries add nothing, and the final
                    // progress(100) covers the rest.
                    double total = MIRODEX_FREQ_LIST.dtmbfreq_list.length;

                    for(int i = 0; i< MIRODEX_FREQ_LIST.dtmbfreq_list.length; i++) {

                            freq = MIRODEX_FREQ_LIST.dtmbfreq_list[i].frequency*1000;
                            // Entries outside the stored bounds are skipped and add nothing to
                            // counts; when the list is in ascending order none are skipped.
                            if (freq < dab_tdmb_startfreq||freq>dab_tdmb_stopfreq) {
                                continue;
                            }
                            // A return of 0 is taken as success: signal values are read and
                            // reported with status 1, then the tuner's scan info is decoded. Any
                            // other value reports status 0 with zero quality and strength.
                            // Example: a list entry of 200 gives freq 200000 and scanStatus(200,
                            // ...).
                            int rets = dab_tdmb_CurrentDtvDevice.DtvTune(dab_tdmb_devtype, freq, dab_tdmb_bandwith);

                            Log.e(TAG, "tuneret:" + rets);
                            if (rets == 0) {
                                int[] strengthadj = new int[1], quadj = new int[1], lockadj = new int[1];
                                current_dtv.getSignalSnrandrpwr(strengthadj, quadj, lockadj);
                                dab_tdmb_callBackI.scanStatus(freq / 1000, 1, quadj[0], strengthadj[0]);
                                int infobuffer[] = new int[1024];
                                int[] scaninfo = dab_tdmb_CurrentDtvDevice.wifitv_getdabtdmbScaninfo(infobuffer, 1024);
                                if (scaninfo != null) {
                                    Log.e(TAG, "proogLen:" + (scaninfo[0]));
                                    // Esize 16 is passed along, but the decoder takes the entry
                                    // stride from scaninfo[1].
                                    dabtdmp_ProgramDecodeAndCallback(scaninfo, 16, freq, dab_tdmb_devtype);
                                }
                            } else {
                                dab_tdmb_callBackI.scanStatus(freq / 1000, 0, 0, 0);
                            }
                        // each listed frequency adds an equal share of the 100% progress
                        counts = counts + 100.0 / total;
                        int dd;
                        // Repeated additions of 100/total can sum to slightly over 100, so the
                        // value is capped.
                        if (counts >= 100)
                            dd = 100;
                        else
                            dd = (int) (counts);
                            dab_tdmb_callBackI.progress(dd);
                        // Cancel is checked only after a frequency is handled, so a cancel waits
                        // for the current tune and decode to finish.
                        if (dab_tdmb_cancelscan == 1) {
                            break;
                        }
                    }
                    // Reached on both completion and cancel; setting the status to 1 after
                    // ScanFinish is what lets dab_tdmb_CancelScan return.
                    dab_tdmb_callBackI.progress(100);
                    dab_tdmb_callBackI.ScanFinish(0);
                    dab_tdmb_scanstatus = 1;
                    current_dtv.Scanning = false;
                    return;
                }
            });
            current_dtv.Scanning = false;
            dab_tdmb_ScanThread.start();
        return 1;
    }




    /**
     * Returns -1 without a device.
     */
    public static int  dab_tdmb_Scansingle(sftdtv currentdvb,final SftDtvDevice CurrentDtvDevice, final SftDtvInfo CurrentDtvInfo, final int devtype, final int freq, final int bandwith, final IScanCallBack dab_tdmb_call)
    {
        if (CurrentDtvDevice==null)
        {
            return -1;
        }
        current_dtv =currentdvb;
        // running again, so dab_tdmb_CancelScan waits for this scan's end
        dab_tdmb_scanstatus = 0;
        dab_tdmb_devtype =devtype;
        dab_tdmb_startfreq = freq;
        dab_tdmb_bandwith = bandwith;
        dab_tdmb_callBack = dab_tdmb_call;


        dab_tdmb_CurrentDtvDevice =CurrentDtvDevice;
        dab_tdmb_CurrentDtvInfo = CurrentDtvInfo;

        dab_tdmb_callBackI=dab_tdmb_call;
        current_dtv.DtvSetPidlist(null,0,0,0);
        dab_tdmb_ScanThread=new Thread(new Runnable() {
            byte [] datatmp=new byte[1024];
            @Override
            @SuppressLint("NewApi")
            public void run() {
                int freq=dab_tdmb_startfreq;

                if(freq< dab_tdmb_startfreq || freq>dab_tdmb_stopfreq )
                {
                    dab_tdmb_callBackI.progress(100);
                    dab_tdmb_callBackI.ScanFinish(0);
                    dab_tdmb_scanstatus =1;
                    current_dtv.Scanning=false;
                    return;
                }

                // Tunes once at the given frequency; a successful tune decodes the scan info, and
                // progress(100) and ScanFinish(0) follow whether or not the tune succeeded.
                int ret=dab_tdmb_CurrentDtvDevice.DtvTune(dab_tdmb_devtype,freq,dab_tdmb_bandwith);
                Log.e(TAG,"tuneret s:"+ret);
                if(ret==0)
                {
                    int infobuffer[] = new int[1024];
                    int [] scaninfo=dab_tdmb_CurrentDtvDevice.wifitv_getdabtdmbScaninfo(infobuffer, 1024);
                    if(scaninfo!=null)
                    {
                        Log.e(TAG,"proogLen s:"+(scaninfo[0]));
                        dabtdmp_ProgramDecodeAndCallback(infobuffer,0x10,freq,dab_tdmb_devtype);
                    }
                }
                dab_tdmb_callBackI.progress(100);
                dab_tdmb_callBackI.ScanFinish(0);
                dab_tdmb_scanstatus =1;
                current_dtv.Scanning=false;
                return;
            }

        });
        current_dtv.Scanning=false;
        dab_tdmb_ScanThread.start();

        return 1;
    }

    /**
     * Blocks the caller, polling every 100 ms, until the scan thread sets the status to 1; when no
     * scan is running the status is already 1 and it returns at once. Clearing the flag afterwards
     * keeps the next auto scan from stopping after its first frequency. Always returns 0.
     */
    public static int dab_tdmb_CancelScan()
    {
        dab_tdmb_cancelscan =1;
        Log.e(TAG,"DtvCancelScan");
        while( dab_tdmb_scanstatus ==0)
        {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        dab_tdmb_cancelscan =0;
        return 0;
    }


    /**
     * Reads one entry starting at data[start]: start+1 is a mode code, start+2 and start+3 are the
     * two pids, start+4 is the program number, and the name comes from the 64 values from start+5.
     * The freq argument, not the logged data[start], is stored.
     */
    private static ProgramInfo dabtdmp_ProgramDecodeSignal(int data[],int start,int Esize,int freq,int mode)
    {
        ProgramInfo tpi=new ProgramInfo();
        tpi.setFreq_KHz(freq);
        Log.e(TAG,"tdmb scan freq:"+data[start]);
        int tmode;
        // Codes 0 to 2 give tmode 2 and any other code gives 0; tmode is only logged, and the mode
        // argument is what gets stored.
        switch(data[start + 1])
        {
            case 0:
                tmode=2;
                break;
            case 1:
                tmode=2;
                break;
            case 2:
                tmode=2;
                break;
            default:
                tmode=0;
                break;

        }
        tpi.setMode(mode);
        Log.e(TAG,"tdmb scan tmode:"+tmode);
        tpi.setBandwith_MHz(15);
        tpi.setProgram_number(0);
        tpi.setScrambling(0);
        // The 64 ints from start+5 are turned into bytes, then into the program name string.
        String ppname=StvtvVariable.bytestring(StvtvVariable.int2byte(data, start + 5, 64),0,164);
        Log.e(TAG,"tdmb scan ppname:"+ppname);
        tpi.setPname(ppname);
        tpi.setPMT_pid(0);
        tpi.setPCR_pid(0);
        // Audio, video and CA lists are stored as the text [0] with length 1.
        tpi.setVideo_pid(Arrays.toString(new int[]{0}));
        tpi.setLen_video_pid(1);
        tpi.setAudio_pid(Arrays.toString(new int[]{0}));
        tpi.setLen_audio_pid(1);
        // Example: data[start+2]=3 and data[start+3]=7 store the pidlist as the text [3, 7] with
        // length 2.
        int [] pidlist=new int[]{data[start+2],data[start+3]};
        tpi.setPidlist(Arrays.toString(pidlist));
        tpi.setLen_pidlist(2);
        // Replaces the 0 set earlier with the entry's program number.
        tpi.setProgram_number(data[start+4]);
        Log.e(TAG,"tdmb scan pidList0:"+pidlist[0]+",pidList1:"+pidlist[1]);
        tpi.setCa_idlist(Arrays.toString(new int[]{0}));
        tpi.setCa_pidlist_len(1);
        return tpi;
    }


    // data[0] holds the program count, data[1] the entry size; entries start at index 2
    public static  int dabtdmp_ProgramDecodeAndCallback(int data[],int Esize,int freq,int mode)
    {
        // A null buffer returns -1; otherwise the method returns 0, and a count of 0 reports
        // nothing.
        if (data == null) {
            return -1;
        }

        int PackageNumber = data[0];
        int entity_Size = data[1];
        for (int i = 0; i < PackageNumber; i++) {
            Log.e(TAG,"DtvScanAuto: Esize="+entity_Size);
            // Entry i starts at i*entity_Size+2. Example: count 2 and size 70 decode entries
            // starting at indexes 2 and 72.
            final ProgramInfo tp=dabtdmp_ProgramDecodeSignal(data,i*entity_Size+2,entity_Size,freq, mode);
            // Without a stored callback the entry is decoded and then dropped.
            if(dab_tdmb_callBackI!=null)
            {
                Log.e(TAG,"DtvScanAuto: 003");
                dab_tdmb_callBackI.ScanProgramInfo(tp);
            }

        }
        return 0;
    }



}
