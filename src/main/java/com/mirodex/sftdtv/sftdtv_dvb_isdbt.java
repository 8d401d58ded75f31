/*
 * Drives a tuner device through a shared sftdtv instance to play a program, stream a recording
 * without playback, and scan frequencies for programs. Static fields hold the current sftdtv,
 * device, device info, one 32-slot pid array and the scan state, so every method here works on one
 * shared tuner session. Play and record turn TS writing off, rebuild the pid filter and retune,
 * then turn it back on. In DEVHWMode 1 the pid list goes to the device in one call; in other modes
 * pids are added one at a time through sftdtv. Scans copy their parameters into static fields and
 * start a thread that tunes, waits for lock, runs a program scan and reports through
 * IScanCallBack; the shared cancel flag stops that thread.
 */
package com.mirodex.sftdtv;

import android.annotation.SuppressLint;
import android.util.Log;

import com.mirodex.sftdtvcommon.DtvInterface;
import com.mirodex.sftdtvcommon.DtvInterface.SftDtvDevType;
import com.mirodex.sftdtvcommon.IEpgCallBack;
import com.mirodex.sftdtvcommon.MIRODEX_FREQ_LIST;
import com.mirodex.sftdtvcommon.SftDtvDevice;
import com.mirodex.sftdtvcommon.SftDtvInfo;
import com.mirodex.sftdtvcommon.SftUtil;

import java.io.File;
import java.util.Arrays;

public class sftdtv_dvb_isdbt {
	private static final String TAG = "----dvb_isdbt";
	/**
	 * Refreshed from sftdtv.DtvCurrentDtvInfo by play and record, or set from the caller's
	 * arguments by the scan methods. The scan threads read DEVHWMode from it.
	 */
	private static SftDtvInfo dvb_isdbt_CurrentDtvInfo;
	private static SftDtvDevice dvb_isdbt_CurrentDtvDevice;
	private static sftdtv current_dtv;
	/**
	 * Shared by play, record and scan. The scan methods and rcdonly_dvb_isdbt put 0x1FFF in slot
	 * 0, and the DEVHWMode 1 paths hand the device only that one entry. In play and record, six
	 * slots go to the table pids, so the program's other pids must number at most 26.
	 */
	private static int[] dvb_isdbt_pidlist = new int[32];
	/**
	 * Set by istb_dvb_CancelScan and by Playdvb_isdbt, polled by the scan threads about every 100
	 * ms, and cleared again when a scan thread ends.
	 */
	private static boolean dvb_isdbt_cancelscan;

	/**
	 * Scan parameters, copied in by the scan entry points before the thread starts.
	 * rcdonly_dvb_isdbt also reuses dvb_isdbt_devtype and dvb_isdbt_bandwith.
	 */
	private static int dvb_isdbt_startfreq, dvb_isdbt_stopfreq, dvb_isdbt_step,
			dvb_isdbt_bandwith;
	/**
	 * -1 until the first scan, 0 while a scan is set up or running, 1 once a scan thread has
	 * finished.
	 */
	private static int dvb_isdbt_scanstatus = -1;
	/**
	 * Set once the auto scan has found programs. After that, each later find waits an extra 2 s
	 * after its callback.
	 */
	private static boolean dvb_isdbt_findprogram;
	private static int dvb_isdbt_devtype;
	private static Thread dvb_isdbt_ScanThread;

	/**
	 * Returns true when the path already exists, even as a plain file, or when mkdir creates it.
	 * mkdir makes only the last level, so a missing parent directory gives false.
	 */
	static boolean isFolderExists(String strFolder)
	{
	  File file = new File(strFolder);
	  
	  if (!file.exists())
	  {
	    if (file.mkdir())
	    {
	    	return true;
	    }
	    else
	      return false;
	  }
	  
	      return true;
	}
	public static void Playdvb_isdbt(sftdtv class_sftdtv, ProgramInfo curProgram,int[] pidlist,IEpgCallBack aifepgCallBack)
	{
		int i;

		current_dtv = class_sftdtv;
		// A running scan is told to stop, and this waits up to 100 × 50 ms = 5 s for it to clear
		// Scanning before the tuner is retuned.
		if (current_dtv.Scanning) {
			dvb_isdbt_cancelscan = true;
			int timeoutcount = 100;
			while ((current_dtv.Scanning == true) && (timeoutcount > 0)) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				timeoutcount--;
			}
			// The flag is cleared whether or not the scan thread stopped within the wait.
			dvb_isdbt_cancelscan = false;

		}

		dvb_isdbt_CurrentDtvInfo = sftdtv.DtvCurrentDtvInfo;
		dvb_isdbt_CurrentDtvDevice = sftdtv.DtvCurrentDtvDevice;

		int dvb_isdbt_hw_num_cpu = Runtime.getRuntime().availableProcessors();

		// Loads the caller's pid list first. The DEVHWMode 1 branch then replaces it with the list
		// that has the table pids added.
		current_dtv.DtvSetPidlist(pidlist, pidlist.length, 1, curProgram.getScrambling());
		
		// TS writing stays off while the filter and tuner change. It comes back on only at the
		// end, so the early return below leaves it off.
		current_dtv.TsWriteEnabled(false);
		
		if (dvb_isdbt_CurrentDtvInfo == null)
			return ;


		if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1)
		{
		
			// Example: pidlist {0x0, 0x100, 0x101, 0x11} gives {0x0, 0x1, 0x10, 0x11, 0x12, 0x14,
			// 0x100, 0x101} with length 8. Pids the program repeats among themselves are still
			// copied twice.
			int pidlist_isdbt_len = 0;
			// PSI/SI tables first, then the program's own pids without duplicates
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0;
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x1;
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x10;
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x11;
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x12;
			dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x14;

			for (i = 0 ; i < pidlist.length ; i++)
			{
				if ((pidlist[i] == 0) || (pidlist[i] == 0x1) || (pidlist[i] == 0x10) 
					|| (pidlist[i] == 0x11) || (pidlist[i] == 0x12) || (pidlist[i] == 0x14))
					continue;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = pidlist[i];

			}
			current_dtv.DtvSetPidlist(dvb_isdbt_pidlist, pidlist_isdbt_len, 1, curProgram.getScrambling());
					
			
			// Prints all 32 slots, so entries past pidlist_isdbt_len from earlier calls show up
			// too.
			Log.e(TAG, "pidlist_isdbt" + Arrays.toString(dvb_isdbt_pidlist));	
			Log.e(TAG, "curProgram.getFreq_KHz():" + curProgram.getFreq_KHz()+",curProgram.getBandwith_MHz():"+curProgram.getBandwith_MHz());
			
			// The device receives the merged list and its length together with frequency, mode and
			// bandwidth, so retuning and the pid change happen in one call.
			sftdtv.DtvCurrentDtvDevice.tvtune_select_pidservice_resetchannel(curProgram.getFreq_KHz(),curProgram.getMode(),curProgram.getBandwith_MHz(), 2, dvb_isdbt_pidlist, pidlist_isdbt_len);

		}
		else
		{
				// Tunes to frequency 0 first. The pids are added between this call and the real
				// tune below, so the filter is complete before the new frequency is selected.
				current_dtv.DtvTune(curProgram.getMode(),0, DtvInterface.Khztosfttimebandwith(curProgram.getBandwith_MHz()));
				Log.e(TAG, "playVideopidlist 1111: " + curProgram.getPidlist());
		
				current_dtv.DtvSetPidMode(1);// mirodex mode
		
				current_dtv.DtvAddPid(0x0);
				current_dtv.DtvAddPid(0x1);
				current_dtv.DtvAddPid(0x10);
				current_dtv.DtvAddPid(0x11);
				current_dtv.DtvAddPid(0x12);
				current_dtv.DtvAddPid(0x14);
				current_dtv.DtvAddPid(pidlist);			
				// CA ids are added only when the program reports a nonzero CA pid list length.
				if (curProgram.getCa_pidlist_len() > 0)
				{
					current_dtv.DtvAddPid(SftUtil.stringToIntArr(curProgram.getCa_idlist()));
				}
				
				Log.e(TAG, "playVideopidlist x: " + curProgram.getPidlist());
				
				current_dtv.DtvTune(curProgram.getMode(),curProgram.getFreq_KHz(), DtvInterface.Khztosfttimebandwith(curProgram.getBandwith_MHz()));
				Log.e(TAG, "DtvTunex: " + curProgram.getPidlist());
		}
		// Starts playback for the program number and hands over the EPG callback. Both hardware
		// modes pass through here.
		current_dtv.DtvEnablePlay(curProgram.getProgram_number(), aifepgCallBack);
		int audiopid = 0, videopid = 0;
		int[] program_tmppidlist;
		
		int[] tmppdilist = null;

		// Only the first audio and the first video pid are used. If the string gives no values,
		// the pid stays 0.
		tmppdilist = SftUtil.stringToIntArr(curProgram.getAudio_pid());
		if (tmppdilist.length > 0)
			audiopid = tmppdilist[0];
		program_tmppidlist = SftUtil.stringToIntArr(curProgram.getVideo_pid());
		if (program_tmppidlist.length > 0)
			videopid = program_tmppidlist[0];

		current_dtv.RtvSetPlayerInfo(videopid, audiopid,curProgram.getFreq_KHz(),curProgram.getScrambling());
		Log.e(TAG, "playVideopidlist: " + Arrays.toString(current_dtv.DtvGetPidLit()));

		current_dtv.TsWriteEnabled(true);

	}

	/**
	 * Works like Playdvb_isdbt but without DtvEnablePlay or player info, so only the transport
	 * stream is written. With no pid list, or a program whose getLen_pidlist is 0, the whole
	 * stream is selected instead.
	 */
	public static void rcdonly_dvb_isdbt(sftdtv class_sftdtv, ProgramInfo curProgram,int[] pidlist)
	{
		int i;
		current_dtv = class_sftdtv;
		
		dvb_isdbt_CurrentDtvInfo = sftdtv.DtvCurrentDtvInfo;
		dvb_isdbt_CurrentDtvDevice = sftdtv.DtvCurrentDtvDevice;

		// Slot 0 is set before the null check. It is the only entry the DEVHWMode 1 no-pid path
		// passes to the device.
		dvb_isdbt_pidlist[0]=0x1FFF;
		current_dtv.TsWriteEnabled(false);
		
		if (dvb_isdbt_CurrentDtvInfo == null)
			return ;


		// Both pidlist and the program's pid count must be nonzero to filter by program. Otherwise
		// the else branch passes the full stream.
		if ((pidlist != null) && (curProgram.getLen_pidlist() != 0))
		{	
			if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1)
			{
				
				int pidlist_isdbt_len = 0;

				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x1;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x10;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x11;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x12;
				dvb_isdbt_pidlist[pidlist_isdbt_len++] = 0x14;

				for (i = 0 ;i < pidlist.length; i++)
				{
					if ((pidlist[i] == 0) || (pidlist[i] == 0x1) || (pidlist[i] == 0x10) || (pidlist[i] == 0x11) || 
						(pidlist[i] == 0x12) || (pidlist[i] == 0x14))
						continue;
					
					dvb_isdbt_pidlist[pidlist_isdbt_len++] = pidlist[i];
				
				}
				current_dtv.DtvSetPidlist(dvb_isdbt_pidlist, pidlist_isdbt_len, 1, curProgram.getScrambling());

				Log.e(TAG, "pidlist_isdbt" + Arrays.toString(dvb_isdbt_pidlist));	
				Log.e(TAG, "curProgram.getFreq_KHz():" + curProgram.getFreq_KHz()+",curProgram.getBandwith_MHz():"+curProgram.getBandwith_MHz());
				
				sftdtv.DtvCurrentDtvDevice.tvtune_select_pidservice_resetchannel(curProgram.getFreq_KHz(),curProgram.getMode(),curProgram.getBandwith_MHz(), 2, dvb_isdbt_pidlist, pidlist_isdbt_len);
				
			}
			else
			{
					current_dtv.DtvTune(curProgram.getMode(),0, DtvInterface.Khztosfttimebandwith(curProgram.getBandwith_MHz()));
					Log.e(TAG, "playVideopidlist 1111: " + curProgram.getPidlist());
			
					current_dtv.DtvSetPidMode(1);// mirodex mode
			
					current_dtv.DtvAddPid(0x0);
					current_dtv.DtvAddPid(0x1);
					current_dtv.DtvAddPid(0x10);
					current_dtv.DtvAddPid(0x11);
					current_dtv.DtvAddPid(0x12);
					current_dtv.DtvAddPid(0x14);
					current_dtv.DtvAddPid(pidlist);			
					if (curProgram.getCa_pidlist_len() > 0)
					{
						current_dtv.DtvAddPid(SftUtil.stringToIntArr(curProgram.getCa_idlist()));
					}
					
					Log.e(TAG, "playVideopidlist x: " + curProgram.getPidlist());
					
					current_dtv.DtvTune(curProgram.getMode(),curProgram.getFreq_KHz(), DtvInterface.Khztosfttimebandwith(curProgram.getBandwith_MHz()));
					Log.e(TAG, "DtvTunex: " + curProgram.getPidlist());
			}
		}
		else
		{
			if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1)
			{
				current_dtv.DtvSetPidlist(null, 0, 0,0);
				// Uses dvb_isdbt_devtype and dvb_isdbt_bandwith from the last scan call, or 0 if
				// no scan has run. The frequency is passed in kHz, as elsewhere.
				dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, curProgram.getFreq_KHz(),dvb_isdbt_bandwith);
				dvb_isdbt_CurrentDtvDevice.wifitv_select_pidservice(1,dvb_isdbt_pidlist, 1);
			}
			else
			{
				// The filter is reduced to 0x1FFF, then pid mode 2 is set, which the trailing
				// comment describes as all.
				current_dtv.DtvRemoveAllPid();
				current_dtv.DtvAddPid(0X1FFF);
				current_dtv.DtvSetPidlist(null, 0, 0,0);
				current_dtv.DtvSetPidMode(2);//all 
			}
		}
		// Unlike the play path, there is no scan wait here, and a running scan keeps its own TS
		// write setting until it ends.
		current_dtv.TsWriteEnabled(true);

	}


	/**
	 * ISDB-T gets freq_list, DVB-T and DVB-T2 share dvbt_freq_list, and any other type gets null,
	 * which callers must handle.
	 */
	public static MIRODEX_FREQ_LIST.FrequencyTable[] GetFreqTable(int DtvDevType)
	{
		
		if (DtvDevType == SftDtvDevType.SFTHOSTLIB_DEVMD_ISDBT) {
			return MIRODEX_FREQ_LIST.freq_list;
		}
		else if ((DtvDevType == SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT)
				|| (DtvDevType == SftDtvDevType.SFTHOSTLIB_DEVMD_DVBT2)) {
			return MIRODEX_FREQ_LIST.dvbt_freq_list;
		}
		return null;
	}

	
	/**
	 * Returns -1 with no device, 0 when DtvSetPidMode(2) does not return 1 (only in DEVHWMode 0),
	 * and 1 once the scan thread has started. Results arrive later through aifscallBack.
	 */
	public static int istb_dvb_ScanAuto(sftdtv class_sftdtv, SftDtvDevice CurrentDtvDevice,SftDtvInfo CurrentDtvInfo,int DevType,int startfreq,int stopfreq, int step, int bandwith,IScanCallBack aifscallBack)
		{

			if (CurrentDtvDevice == null) {
				Log.e(TAG, "no device");
				return -1;
			}
			current_dtv = class_sftdtv;

			dvb_isdbt_scanstatus = 0;

			dvb_isdbt_devtype = DevType;
			dvb_isdbt_startfreq = startfreq;
			dvb_isdbt_stopfreq = stopfreq;
			dvb_isdbt_step = step;
			dvb_isdbt_bandwith = bandwith;
			// A bandwidth of 0 falls back to the step. For example, step 6000 with bandwith 0
			// scans with bandwith 6000.
			if (dvb_isdbt_bandwith == 0)
			{
				dvb_isdbt_bandwith= dvb_isdbt_step;
			}
			Log.e(TAG, "istb_dvb_ScanAutoStep:" + dvb_isdbt_startfreq+",stop:"+ dvb_isdbt_stopfreq+",step:"+ dvb_isdbt_step+",bw="+ dvb_isdbt_bandwith);

			current_dtv.autoscancallBackI = aifscallBack;
			dvb_isdbt_CurrentDtvDevice = CurrentDtvDevice;
			dvb_isdbt_CurrentDtvInfo = CurrentDtvInfo;
			// Recording is turned off before the filter is set to 0x1FFF for scanning.
			current_dtv.TsReadcordEnable(false);
			int ret = 1;
			
			dvb_isdbt_pidlist[0] = 0x1FFF;
			
			Log.e(TAG, "DtvScanAuto 4:" + dvb_isdbt_CurrentDtvInfo.DEVHWMode);
			if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 0)
			{
				current_dtv.DtvRemoveAllPid();
				current_dtv.DtvAddPid(0x1FFF);
				current_dtv.DtvSetPidlist(null, 0, 0,0);
				ret = current_dtv.DtvSetPidMode(2);
			}
			Log.e(TAG, "DtvScanAuto 5:" + dvb_isdbt_CurrentDtvInfo.DEVHWMode);
			if (ret == 1) {

						// Frequency 0 is tuned before the thread starts, and again between and
						// after frequencies.
						dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0,dvb_isdbt_bandwith);

						Log.e(TAG, "DtvScanAuto: "
								+ Arrays.toString(current_dtv.DtvGetPidLit()) +"dvb_isdbt_bandwith:"+dvb_isdbt_bandwith);


						dvb_isdbt_ScanThread = new Thread(new Runnable() {
							byte[] datatmp = new byte[1024];
							@SuppressLint("NewApi")
							@Override
							public void run() {
								// A thread that finds Scanning already set returns at once,
								// without callbacks or cleanup.
								if (current_dtv.Scanning)
									return;
								current_dtv.Scanning = true;
								dvb_isdbt_scanstatus = 0;
								
								int[] program_number = new int[1];
								int[] signal_status = new int[1];
								int[] signal_quality = new int[1];
								int percentage;
								int tuner_ret = 0;
								int startfreq = dvb_isdbt_startfreq;
								// progress gained per scanned frequency
								double step = 100.0 / ((dvb_isdbt_stopfreq-dvb_isdbt_startfreq)/dvb_isdbt_step);
								// Reports at least 1% right away. With 10 steps, step is 10 and
								// progress(10) is sent first.
								if (step>=1.0)
								{
									current_dtv.autoscancallBackI.progress((int) step);
									current_dtv.autoscancallBackI.scanStatus(dvb_isdbt_startfreq/1000, 0, signal_status[0], program_number[0]);
								}
								else
								{
									current_dtv.autoscancallBackI.progress(1);
									current_dtv.autoscancallBackI.scanStatus(dvb_isdbt_startfreq/1000, 0, signal_status[0], program_number[0]);
								}

								if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 0)
								{
									current_dtv.DtvRemoveAllPid();
									current_dtv.DtvAddPid(0x1FFF);
									current_dtv.DtvSetPidlist(null, 0, 0,0);
									current_dtv.DtvSetPidMode(2);
								}
								else
								{	
									current_dtv.DtvSetPidlist(null, 0, 0,0);
								}
								Log.e(TAG, "DtvScanAuto: " + Arrays.toString(current_dtv.DtvGetPidLit()));
								current_dtv.TsWriteEnabled(true);
								double progress = 0.0;
								
								for (startfreq = dvb_isdbt_startfreq; startfreq <= dvb_isdbt_stopfreq; startfreq += dvb_isdbt_step) {
									Log.e(TAG, "auto scan :" + startfreq+"dvb_isdbt_bandwith:"+dvb_isdbt_bandwith);
									if ((startfreq >= dvb_isdbt_startfreq)
											&& (startfreq <= dvb_isdbt_stopfreq)) {
										Log.e(TAG, "auto scan0 :" + startfreq+"dvb_isdbt_bandwith:"+dvb_isdbt_bandwith);
										tuner_ret = dvb_isdbt_CurrentDtvDevice.DtvTune(
												dvb_isdbt_devtype, startfreq, dvb_isdbt_bandwith);
										Log.e(TAG, "auto scan1 :" + startfreq+"dvb_isdbt_bandwith:"+dvb_isdbt_bandwith);
										Log.e(TAG, "auto scan tuner_ret:" + tuner_ret);

										// In DEVHWMode 1 the tuner result decides. A nonzero
										// tuner_ret counts the frequency as done, reports it as
										// not locked and skips the lock wait.
										if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1) {
											if (dvb_isdbt_cancelscan) {
												break;
											
											}

											if (tuner_ret != 0)
											{
												progress += step;
												if(progress >= 100.0)	{
													percentage = 100;
												}else{
													percentage = (int) progress;
												}
												Log.e(TAG, "percentagexx=%"+ percentage+",step="+step);
												Log.e(TAG, "DtvScanAuto: 009" + percentage);

												current_dtv.getSignalSnrRssi(program_number, signal_status, signal_quality);
												current_dtv.autoscancallBackI.progress(percentage);
												current_dtv.autoscancallBackI.scanStatus(
													startfreq/1000, 0, signal_status[0], program_number[0]);
												continue;

											}
												
											Log.e(TAG, "auto scan sss");
										
											// Sends the device the single 0x1FFF entry from slot
											// 0.
											dvb_isdbt_CurrentDtvDevice.wifitv_select_pidservice(1,dvb_isdbt_pidlist, 1);

										}

										
										
										Log.e(TAG, "auto scan 1");

										progress += step;
										if(progress >= 100.0)	{
											percentage = 100;
										}else{
											percentage = (int) progress;
										}
										Log.e(TAG, "percentage=%" + percentage);
										Log.e(TAG, "DtvScanAuto: 009" + percentage);

										current_dtv.autoscancallBackI.progress(percentage);





										// Waits up to 80 × 100 ms = 8 s for lock. In DEVHWMode 1
										// the first pass counts as locked without asking the
										// device.
										int timeoutcount = 80;
										for (; timeoutcount > 0; timeoutcount--){
											try {
												Thread.sleep(100);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}

											if (dvb_isdbt_cancelscan) {
												break;
											}


											if ((dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1)  || (dvb_isdbt_CurrentDtvDevice
													.DtvGetlockstatus() == 1)) {
												Log.e(TAG, "get lock");
		

												current_dtv.getSignalSnrRssi(
														program_number, signal_status,
														signal_quality);


												// Reports the frequency as locked (1) before
												// starting the program scan on it.
												current_dtv.autoscancallBackI.scanStatus(
														startfreq/1000, 1, signal_status[0], program_number[0]);
												current_dtv.DtvScanStart(dvb_isdbt_devtype, startfreq, dvb_isdbt_bandwith);
												int scanstatus = 0;
												// Polls the program scan up to 250 × 100 ms = 25 s.
												// Status -1 means no program and 1 means programs
												// are ready. Any other value keeps polling.
												int timeoutcount1 = 250;
												for (; timeoutcount1 > 0; timeoutcount1--){
													try {
														Thread.sleep(100);
													} catch (InterruptedException e) {
														e.printStackTrace();
													}

													if (dvb_isdbt_cancelscan) {									
														break;
													}
													scanstatus = current_dtv.DtvScanGetStatus();
													if (scanstatus == -1){//no program

														Log.e(TAG, "scan no program @" + startfreq);
														break;
													}
													else if (scanstatus == 1){//get program
														Log.e(TAG, "DtvScanAuto: 000");
														int[] program_number1 = null;
														// Scan info is read for current_dtv.country_id. A
														// null result skips the decode but still ends the
														// poll.
														program_number1 = current_dtv.DtvScanGetScaninfo(current_dtv.country_id);
														if (program_number1 != null)
														{
															Log.e(TAG, "DtvScanAuto: 001");
															current_dtv.DtvProgramDecodeAndCallback(program_number1,program_number1.length);
															if (dvb_isdbt_findprogram == true)
															{
																try {
																	Thread.sleep(2000);
																} catch (InterruptedException e) {
																	e.printStackTrace();
																}
															}
															dvb_isdbt_findprogram = true;
															Log.e(TAG, "scan get program:" + program_number1[0]);
														}
														break;

													}

												}

												// Reached only when all 250 polls ran out. A cancel
												// or a status break leaves the counter above 0.
												if (timeoutcount1 <= 0) {
													Log.e(TAG, "scan timeout @"	+ startfreq);

												}
												// The program scan is stopped on every exit from the
												// poll, and this frequency's lock wait ends.
												current_dtv.DtvScanStop();
												break;
											}																					

												

											// Lock status -1 ends the wait early and reports the
											// frequency as not locked. Any other status keeps
											// waiting until the 80 tries run out.
											if ((dvb_isdbt_CurrentDtvDevice
													.DtvGetlockstatus() == -1)) {
												Log.e(TAG, "connot lock");
												// cannot lock
												current_dtv.getSignalSnrRssi(
														program_number, signal_status,
														signal_quality);


												current_dtv.autoscancallBackI.scanStatus(
														startfreq/1000, 0, signal_status[0], program_number[0]);												
												break;
											}
										}

										Log.e(TAG, "auto scan 3");
										dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0,dvb_isdbt_bandwith);
										Log.e(TAG, "auto scan 4");
										
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										if (dvb_isdbt_cancelscan) {
											break;
										}
									}
								}
								
								// Cleanup runs after a normal end and after a cancel. On a cancel,
								// progress and ScanFinish are skipped here because
								// istb_dvb_CancelScan has already reported them.
								current_dtv.DtvScanStop();
								dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0,dvb_isdbt_bandwith);

								if (!dvb_isdbt_cancelscan) {
									current_dtv.autoscancallBackI.progress(100);
									current_dtv.autoscancallBackI.ScanFinish(0);
								}
								dvb_isdbt_cancelscan = false;

								dvb_isdbt_scanstatus = 1;
								current_dtv.Scanning = false;

								// TS writing is turned off last, after Scanning is cleared.
								current_dtv.TsWriteEnabled(false);
							}
						});
						current_dtv.Scanning = false;
						dvb_isdbt_ScanThread.start();

				return 1;
			} else {
				current_dtv.Scanning = false;
				return 0;
			}


		}
	

	/**
	 * Returns 0 with no device, -1 when CheckFreqok rejects startfreq, 0 when DtvSetPidMode(2)
	 * fails, and 1 once the thread has started. The callback is stored before the frequency check.
	 */
	public static int dvb_isdbt_ScanSignal(sftdtv class_sftdtv, SftDtvDevice CurrentDtvDevice,SftDtvInfo CurrentDtvInfo, int DevType,
				int startfreq, int bandwith, IScanCallBack aifscallBack) {
		if (CurrentDtvDevice == null) {
			Log.e(TAG, "no device");
			return 0;
		}
		current_dtv = class_sftdtv;
		// The scan thread reports to this callback.
		current_dtv.autoscancallBackI = aifscallBack;
		if (current_dtv.CheckFreqok(startfreq) == false)
			return -1;
		dvb_isdbt_scanstatus = 0;
		dvb_isdbt_devtype = DevType;
		dvb_isdbt_startfreq = startfreq;
		dvb_isdbt_bandwith = bandwith;
		dvb_isdbt_CurrentDtvDevice = CurrentDtvDevice;
		dvb_isdbt_CurrentDtvInfo = CurrentDtvInfo;
		current_dtv.TsReadcordEnable(false);

	
		// Frequency 0 is tuned and the pid list cleared before the filter is set up for the scan.
		dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0,dvb_isdbt_bandwith);
		
		current_dtv.DtvSetPidlist(null, 0, 0,0);
		
		Log.e(TAG, "DtvScansingle 0: "
  						+ Arrays.toString(current_dtv.DtvGetPidLit()));

		

		dvb_isdbt_pidlist[0] = 0x1FFF;
		int ret = 1;
		if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 0)
		{
			current_dtv.DtvRemoveAllPid();
			current_dtv.DtvAddPid(0x1FFF);
			current_dtv.DtvSetPidlist(null, 0, 0,0);
			ret = current_dtv.DtvSetPidMode(2);
		}
		if (ret == 1) {
			dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0, dvb_isdbt_bandwith);
			Log.e(TAG, "DtvScansingle 1: "
  						+ Arrays.toString(current_dtv.DtvGetPidLit()));
    		dvb_isdbt_ScanThread = new Thread(new Runnable() {
    			byte[] datatmp = new byte[1024];
    
    			@SuppressLint("NewApi")
    			@Override
    			public void run() {
    			
    				// In DEVHWMode 0 the thread replaces the 0x1FFF filter with 0x2000 and waits
    				// 10 ms before setting pid mode 2.
    				if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 0)
				{
					current_dtv.DtvRemoveAllPid();
					current_dtv.DtvAddPid(0x2000);	
		
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		
					current_dtv.DtvSetPidMode(2);
				}
				

    				current_dtv.TsWriteEnabled(true);
    				current_dtv.autoscancallBackI.progress(1);
					Log.e(TAG, "DtvScansingle 2: "
								+ Arrays.toString(current_dtv.DtvGetPidLit()));
					int tuner_ret = dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, dvb_isdbt_startfreq, dvb_isdbt_bandwith);
					Log.e(TAG, "DtvScansingle 3: "
								+ tuner_ret);
    				// Only DEVHWMode 1 with a zero tuner result selects the pid service. A nonzero
    				// result ends the wait loop on its first pass without any per-frequency
    				// report.
    				if (dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1 && tuner_ret ==0)
				{
	    				Log.e(TAG, "DtvScansingle 4: "
								+ tuner_ret);			
					dvb_isdbt_CurrentDtvDevice.wifitv_select_pidservice(1,dvb_isdbt_pidlist, 1);

				}
				// Same lock wait as the auto scan: up to 80 tries about 100 ms apart, where
				// DEVHWMode 1 or lock status 1 starts the program scan.
				int timeoutcount = 80;
				for (; timeoutcount > 0; timeoutcount--){
				
					if (dvb_isdbt_cancelscan) {

						break;
					}		
		
					if (tuner_ret != 0)
						break;
	

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.e(TAG, "DtvScansingle 5: "
								+ tuner_ret);
		
					if ((dvb_isdbt_CurrentDtvDevice
    								.DtvGetlockstatus() == 1)||(dvb_isdbt_CurrentDtvInfo.DEVHWMode == 1)) {
					
				
						// The poll allows 250 passes of 100 ms. A cancel, status -1, status 1 or
						// the timeout each end the lock wait too.
						int timetmp = 250;
						int ScanRet = -1;	
						current_dtv.DtvScanStart(dvb_isdbt_devtype, dvb_isdbt_startfreq, dvb_isdbt_bandwith);
						while (true)
						{
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
		        		
							if (dvb_isdbt_cancelscan) {
        			
								break;
							}
		        					
							ScanRet = current_dtv.DtvScanGetStatus();
							if (ScanRet == -1)//no program
							{
								Log.e(TAG, "scan no program @"
									+ dvb_isdbt_startfreq);
								break;
				
							} 
							else if (ScanRet == 1) {//get program
								Log.e(TAG, "scan get program @"
									+ dvb_isdbt_startfreq);
								int[] program_number1 = null;
								program_number1 = current_dtv.DtvScanGetScaninfo(current_dtv.country_id);
								if (program_number1 != null)
								{
		
									Log.e(TAG, "scan DtvScanGetScaninfo:"
										+ program_number1[0]);
									current_dtv.DtvProgramDecodeAndCallback(program_number1,program_number1.length);
				
									// Unlike the auto scan, this path reads dvb_isdbt_findprogram
									// but never sets it.
									if (dvb_isdbt_findprogram == true)
									{
										try {
											Thread.sleep(2000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
				
									}
				
				
								}
								break;
							}
							timetmp--;
							if (timetmp <= 0) {
								Log.e(TAG, "scan timeout @"	+ dvb_isdbt_startfreq);
								break;
							}
						}
		
						break;
		
					}

					if ((dvb_isdbt_CurrentDtvDevice
							.DtvGetlockstatus() == -1)) 
					{
						break;
					}

				}
        		
				// Same cleanup as the auto scan thread: stop the scan, tune to 0, report the
				// finish unless cancelled, then clear the flags and turn TS writing off.
				current_dtv.DtvScanStop();
				dvb_isdbt_CurrentDtvDevice.DtvTune(dvb_isdbt_devtype, 0,dvb_isdbt_bandwith);
		
				if (!dvb_isdbt_cancelscan) {
					current_dtv.autoscancallBackI.progress(100);
					current_dtv.autoscancallBackI.ScanFinish(0);
				}
				dvb_isdbt_cancelscan = false;

				dvb_isdbt_scanstatus = 1;
				current_dtv.Scanning = false;
		
				current_dtv.TsWriteEnabled(false);
				Log.e(TAG, "scan complete" + dvb_isdbt_startfreq);
				

    			}
    		});

			dvb_isdbt_ScanThread.start();
			return 1;
		} else {
			current_dtv.Scanning = false;
			return 0;
		}
    	

	}

	/**
	 * Reports 100% and ScanFinish at once, before the scan thread notices the flag. It needs
	 * current_dtv and its autoscancallBackI from an earlier call.
	 */
	public static int istb_dvb_CancelScan() {
		// The scan threads see the flag at their next poll. They then skip their own progress and
		// ScanFinish, so the finish is reported once. A null current_dtv or callback throws here.
		dvb_isdbt_cancelscan = true;
		Log.e(TAG, "DtvCancelScan in");
		current_dtv.autoscancallBackI.progress(100);
		current_dtv.autoscancallBackI.ScanFinish(0);		
		return 0;
	}

}
