/*
 * Exercises the sftdtv SDK through the device instance ChannelPlayer holds, each test first
 * waiting for its initialisation. The current mode and bandwidth live in static fields of sftdtv,
 * so tests set them with DeviceReinit or DeviceInit before scanning. Scans report through the Scan
 * callback, which gathers programs and releases a latch on ScanFinish. Tests then also wait for
 * Scanning to clear, since the flag can outlast that callback. Later tests cover playback,
 * recording, a second front end, the Wi-Fi helpers, ProgramDB and the byte decoders.
 */
package com.mirodex.sftdtv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvavia.lytv.channel.ChannelPlayer;
import com.mirodex.sftdtv.db.ProgramDB;
import com.mirodex.sftdtv.network.SftWifiManager;
import com.mirodex.sftdtv.play.DtvPlay;
import com.mirodex.sftdtvcommon.EpgNodeInfo;
import com.mirodex.sftdtvcommon.TvDeviceInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The SDK's jobs on the box stand-in, through the device that MyApp connects at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SftDtvTest {
    /**
     * The serial code the connected device reports, checked by several tests.
     */
    static final String SERIAL = "SFTBOX20240001A7C3";
    private sftdtv dtv;

    /**
     * Unlike ScreensTest.waitFor, this does not drain the main looper; it only sleeps between
     * checks.
     */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Collects the programs of one scan and its end. */
    static class Scan implements IScanCallBack {
        /**
         * The synchronized list, volatile progress and latch let the test thread read what the
         * callbacks wrote from another thread.
         */
        final List<ProgramInfo> programs = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch finished = new CountDownLatch(1);
        volatile int lastProgress;

        public void ScanFinish(int errCode) {
            finished.countDown();
        }

        public void progress(int percent) {
            lastProgress = percent;
        }

        public void ScanProgramInfo(ProgramInfo programInfo) {
            programs.add(programInfo);
        }

        public void scanStatus(int strength, int pellq, int mer, int ifagc) {
        }

        List<ProgramInfo> await() throws InterruptedException {
            // Waits up to 20 seconds for ScanFinish, then returns the programs in the order the
            // callback received them.
            assertTrue("scan did not finish", finished.await(20, TimeUnit.SECONDS));
            return programs;
        }
    }

    static List<String> names(List<ProgramInfo> programs) {
        List<String> names = new ArrayList<>();
        for (ProgramInfo p : programs) names.add(p.getPname());
        return names;
    }

    @Before
    public void connected() throws Exception {
        dtv = ChannelPlayer.getInstance().getDtv();
        waitFor(dtv::InitFinish, 5000);
    }

    /**
     * Sets the mode by name, then scans from start to end in step kHz using the cur_devtype and
     * cur_bandwith that DeviceReinit left. It checks that the last progress report was 100 before
     * waiting for Scanning to clear.
     */
    private List<ProgramInfo> scan(String mode, int start, int end, int step) throws InterruptedException {
        dtv.DeviceReinit(mode);
        Scan scan = new Scan();
        dtv.DtvScanAuto(sftdtv.cur_devtype, start, end, step, sftdtv.cur_bandwith, scan);
        List<ProgramInfo> found = scan.await();
        assertEquals(100, scan.lastProgress);
        waitFor(() -> !dtv.Scanning, 2000);
        return found;
    }

    @Test
    public void deviceIsFoundAndConnected() {
        assertEquals(SERIAL, dtv.getCurrentDeviceInformation().devsncode);
        TvDeviceInformation[] devices = dtv.GetDeviceList();
        assertEquals(1, devices.length);
        assertEquals(SERIAL, devices[0].SN_code);
        assertEquals(1, devices[0].current_connect);
        assertTrue(dtv.DeviceConnectOk(SERIAL));
        assertEquals("SFT WiFi TV", sftdtv.DtvCurrentDtvInfo.devName);

        // Removing 0x100 from {0x100, 0x101} leaves {0x101}, and an emptied pid list is reported
        // as null rather than an empty array.
        dtv.DtvRemoveAllPid();
        dtv.DtvAddPid(new int[]{0x100, 0x101});
        dtv.DtvRemovePid(0x100);
        assertArrayEquals(new int[]{0x101}, dtv.DtvGetPidLit());
        dtv.DtvRemoveAllPid();
        assertNull(dtv.DtvGetPidLit());
    }

    @Test
    public void reinitPicksModeAndBandwidthByName() {
        String[] names = {"ISDB-T", "ISDBT", "DVB-T", "DVB-T2", "T-DMB"};
        // Each pair is cur_devtype then cur_bandwith after DeviceReinit with that name; ISDB-T and
        // ISDBT give the same pair.
        int[][] expected = {{5, 8}, {5, 8}, {0, 0}, {15, 0}, {2, 15}};
        for (int i = 0; i < names.length; i++) {
            dtv.DeviceReinit(names[i]);
            assertArrayEquals(names[i], expected[i], new int[]{sftdtv.cur_devtype, sftdtv.cur_bandwith});
        }
        dtv.DeviceReinit("ATSC");
        // ATSC, which is not in the list, yields the same pair as T-DMB, the name set just before
        // it.
        assertArrayEquals(expected[4], new int[]{sftdtv.cur_devtype, sftdtv.cur_bandwith});
    }

    @Test
    public void aStoredProgramPicksTheModeWhenTheBoxIsFound() {
        // Each case lists the stored mode and bandwidth in kHz, then the expected cur_devtype and
        // cur_bandwith. Modes 7 and 9 both end at 5 and 8, the same values passed as DeviceInit's
        // last two arguments.
        int[][] cases = {{0, 8000, 0, 0}, {15, 7000, 15, 1}, {5, 6000, 5, 8}, {2, 1536, 2, 15}, {7, 8000, 5, 8},
                {9, 8000, 5, 8}};
        for (int[] c : cases) {
            ProgramInfo last = program("last", c[0], 1);
            last.setBandwith_MHz(c[1]);
            dtv.DeviceInit(RuntimeEnvironment.getApplication(), true, last, 5, 8);
            // found_device returns 0 once the box is found, after which the statics reflect the
            // stored program.
            assertEquals(0, dtv.found_device());
            assertArrayEquals("mode " + c[0], new int[]{c[2], c[3]}, new int[]{sftdtv.cur_devtype, sftdtv.cur_bandwith});
        }
    }

    @Test
    public void autoScanDecodesTheMultiplexOfEachMode() throws Exception {
        // 474000 to 538000 in 8000 steps visits 474000, 482000 and so on up to 538000, including
        // 522000 where the DVB-T programs sit.
        List<ProgramInfo> dvbt = scan("DVB-T", 474000, 538000, 8000);
        assertEquals(List.of("City TV", "Jazz FM", "Movies Plus"), names(dvbt));
        ProgramInfo tv = dvbt.get(0), radio = dvbt.get(1), pay = dvbt.get(2);
        assertEquals(522000, tv.getFreq_KHz());
        assertEquals(301, tv.getProgram_number());
        assertEquals("[513]", tv.getVideo_pid());
        assertEquals(1, tv.getLen_video_pid());
        assertEquals(0, radio.getLen_video_pid());
        assertEquals(1, radio.getLen_audio_pid());
        // The pay program is marked scrambled and carries its CA id list.
        assertEquals(1, pay.getScrambling());
        assertEquals("[5]", pay.getCa_idlist());

        assertEquals(List.of("News HD", "Classic FM", "Sports HD"), names(scan("DVB-T2", 474000, 538000, 8000)));
        // From 473000 in 6000 steps the scan reaches 521000 (473000 + 8 × 6000), the frequency the
        // single-signal test below tunes directly.
        assertEquals(List.of("NHK Sogo", "Radio Tokyo", "WOWOW Prime"), names(scan("ISDB-T", 473000, 533000, 6000)));
        List<ProgramInfo> tdmb = scan("T-DMB", 174000, 240000, 2000);
        assertEquals(List.of("Seoul TV", "Traffic Radio", "Music Box"), names(tdmb));
        // T-DMB programs carry mode 2, the same cur_devtype that DeviceReinit gave T-DMB.
        assertEquals(2, tdmb.get(0).getMode());
    }

    @Test
    public void singleFrequencyScanAndCancel() throws Exception {
        dtv.DeviceReinit("ISDB-T");
        Scan one = new Scan();
        // Scanning a single signal at 521000 kHz with devtype 5 and bandwidth 8 finds the three
        // ISDB-T programs. Calling the ISDB-T module directly with the current device and info
        // finds the same three.
        dtv.DtvScanSignal(5, 521000, 8, one);
        assertEquals(3, one.await().size());
        waitFor(() -> !dtv.Scanning, 2000);
        Scan two = new Scan();
        sftdtv_dvb_isdbt.dvb_isdbt_ScanSignal(dtv, sftdtv.DtvCurrentDtvDevice, sftdtv.DtvCurrentDtvInfo, 5, 521000, 8, two);
        assertEquals(3, two.await().size());
        waitFor(() -> !dtv.Scanning, 2000);
        // Devtype 9 returns 0, and Scanning is false straight after the call.
        assertEquals(0, dtv.DtvScanSignal(9, 521000, 8, new Scan()));
        assertFalse(dtv.Scanning);

        dtv.DeviceReinit("DVB-T");
        Scan cancelled = new Scan();
        // A full 474000 to 858000 range is started and cancelled at once; the callback still gets
        // ScanFinish, and Scanning clears within 5 seconds.
        dtv.DtvScanAuto(0, 474000, 858000, 8000, 0, cancelled);
        assertEquals(0, dtv.DtvCancelScan());
        cancelled.await();
        waitFor(() -> !dtv.Scanning, 5000);
    }

    @Test
    public void playDeliversEpgAndSignal() throws Exception {
        ProgramInfo tv = scan("ISDB-T", 473000, 533000, 6000).get(0);
        List<EpgNodeInfo> events = Collections.synchronizedList(new ArrayList<>());
        // Filled by the signal callback as snr, rssi and locked; the latch shows at least one
        // reading arrived.
        int[] signal = new int[3];
        CountDownLatch reading = new CountDownLatch(1);
        dtv.setSignalCallback((snr, rssi, locked) -> {
            signal[0] = snr;
            signal[1] = rssi;
            signal[2] = locked;
            reading.countDown();
        });
        // Playing the first ISDB-T program turns PlayEnable on and feeds EPG events to the
        // listener, the first of them NHK Sogo 1 with event id 10240.
        dtv.Playdvb_sftdtv(dtv, tv, events::add);
        assertTrue(dtv.PlayEnable);
        waitFor(() -> events.size() >= 3, 5000);
        assertEquals("NHK Sogo 1", events.get(0).eppname);
        assertEquals(10240, events.get(0).event_id);
        assertTrue(reading.await(8, TimeUnit.SECONDS));
        assertEquals(28, signal[0]);
        assertEquals(1, signal[2]);
        // The result is not used; getSignalSnr afterwards reports the same 28 as the callback.
        sftdtv.DtvCurrentDtvDevice.getSignalStrength();
        assertEquals(28, sftdtv.DtvCurrentDtvDevice.getSignalSnr());
        assertEquals("isdb-t", dtv.GetPlayerName());
        dtv.DtvDisablePlay();
        assertFalse(dtv.PlayEnable);
    }

    @Test
    public void recordingWritesTransportStreamPackets() throws Exception {
        // 474000 to 530000 in 8000 steps still reaches 522000, where City TV lies.
        ProgramInfo tv = scan("DVB-T", 474000, 530000, 8000).get(0);
        dtv.sftdtv_data_rcd_only(dtv, tv);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.ts");
        assertEquals(0, dtv.setRecordPath(file.getPath()));
        assertEquals(0, dtv.startRecord());
        Thread.sleep(200);
        dtv.stopRecord();
        long size = file.length();
        // The file holds whole 188-byte transport stream packets and starts with the 0x47 sync
        // byte.
        assertTrue(size >= 188 && size % 188 == 0);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            assertEquals(0x47, in.read());
        }
        // After stopRecord the file stops growing: its length is unchanged 50 ms later.
        Thread.sleep(50);
        assertEquals(size, file.length());

        // a program without pids records its whole multiplex, tuned in kHz
        ProgramInfo whole = program("whole", 0, 0);
        // Only the frequency is copied over; after tuning, the device reports locked as 1.
        whole.setFreq_KHz(tv.getFreq_KHz());
        dtv.sftdtv_data_rcd_only(dtv, whole);
        int[] snr = new int[1], rssi = new int[1], locked = new int[1];
        dtv.getSignalSnrRssi(snr, rssi, locked);
        assertEquals(1, locked[0]);
    }

    @Test
    public void apkExitShutsTheDeviceDown() throws Exception {
        dtv.Playdvb_sftdtv(dtv, scan("DVB-T2", 474000, 538000, 8000).get(0), node -> { });
        // ApkExit on a playing device turns PlayEnable off.
        dtv.ApkExit();
        assertFalse(dtv.PlayEnable);
    }

    @Test
    public void secondFrontEndConnectsTheBox() throws Exception {
        // A separate DtvPlay built with the application, host and port creates its own device,
        // which within 3 seconds reports the same serial.
        DtvPlay play = new DtvPlay(RuntimeEnvironment.getApplication(), true, "dtv.server.example", 12686);
        assertNotNull(play.mDtvDevice);
        waitFor(() -> SERIAL.equals(play.mDtvInfo.devsncode), 3000);
    }

    @Test
    public void wifiScanCheckAndConnect() throws Exception {
        // The scan result is JSON text naming networks by ssid.
        assertTrue(SftWifiManager.wifitv_wifi_scan().contains("\"ssid\":\"HomeNet\""));
        SftWifiManager.tvConnectWifi("HomeNet", "secret", "WPA2");
        String check = SftWifiManager.wifitv_wifi_check();
        // After connecting, the check returns JSON whose ssid is the joined network and whose
        // ipaddr passes Isipv4.
        org.json.JSONObject json = new org.json.JSONObject(check);
        assertEquals("HomeNet", json.getString("ssid"));
        assertTrue(com.mirodex.sftdtvcommon.SftUtil.Isipv4(json.getString("ipaddr")));
    }

    @Test
    public void wifiConnectReportsTheBoxOnTheNetworkEachTime() throws Exception {
        // Both connect calls return -1, and the latch needs two CurrentConnect(true) calls within
        // 10 seconds, one per connect.
        CountDownLatch connected = new CountDownLatch(2);
        com.mirodex.sftdtvcommon.IWiFi_Connect_Function box = new com.mirodex.sftdtvcommon.IWiFi_Connect_Function() {
            public boolean CurrentConnect(boolean check) {
                if (check) connected.countDown();
                return check;
            }

            public boolean CurrentConnectStatus() {
                return true;
            }

            public int CurrentDeviceConnect() {
                return 1;
            }
        };
        assertEquals(-1, SftWifiManager.wifitv_wifi_connect("HomeNet", "secret", "WPA2", box));
        assertEquals(-1, SftWifiManager.wifitv_wifi_connect("HomeNet", "secret", "WPA2", box));
        assertTrue(connected.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void programStoreFiltersVideoRadioNamesAndFlags() {
        ProgramDB db = ProgramDB.getInstance();
        db.deleteAll();
        // Seoul has mode 2 and no video pids yet lands in the video list, not the radio one.
        ProgramInfo tv = program("City TV", 0, 1), radio = program("Jazz FM", 0, 0), dmb = program("Seoul", 2, 0);
        db.insert(tv);
        db.insert(radio);
        db.insert(dmb);
        // insert assigns an id to the object passed in.
        assertNotNull(tv.getId());
        assertEquals(List.of("City TV", "Seoul"), names(db.getProgramListByName(true, "")));
        assertEquals(List.of("Jazz FM"), names(db.getProgramListByName(false, "")));
        assertEquals(List.of("City TV"), names(db.getProgramListByName(true, "City")));
        assertTrue(db.getProgramListByName(false, "City").isEmpty());

        assertNull(db.getPlayRecord());
        radio.setPlaying(true);
        radio.setFavorite(true);
        db.update(radio);
        // Updating a program that was never inserted adds no row; the full list still holds three
        // programs.
        db.update(program("detached", 0, 0));
        assertEquals("Jazz FM", db.getPlayRecord().getPname());
        assertEquals(List.of("Jazz FM"), names(db.getFavoriteList()));
        assertEquals(List.of("City TV", "Jazz FM", "Seoul"), names(db.getProgramList()));
        db.deleteAll();
        assertTrue(db.getProgramList().isEmpty());
    }

    @Test
    public void programsAreEqualByProgramNumber() {
        // Equality and hashCode follow the program number alone: A and B are equal despite their
        // names, while the copy of A set to 7 is not.
        ProgramInfo a = program("A", 0, 1), b = program("B", 0, 1), c = program("A", 0, 1);
        c.setProgram_number(7);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertFalse(a.equals(c));
        assertFalse(a.equals(null));
        assertFalse(a.equals("A"));
    }

    @Test
    public void epgTextTimesBandwidthsAndAddressesAreDecoded() {
        byte[] noon = {0x00, 0x30, 0x04}; // 04:30:00 UTC shows at UTC+8
        assertEquals("12:30 PM", com.mirodex.sftdtvcommon.SftUtil.UtcTotime(noon, 0));
        assertEquals("12:45 PM", com.mirodex.sftdtvcommon.SftUtil.UtcEnd(noon, 0, new byte[]{0x00, 0x15, 0x00}, 0));
        // The expected value is 12:34:56 counted in seconds, 45296.
        assertEquals(12 * 3600 + 34 * 60 + 56, com.mirodex.sftdtvcommon.SftUtil.UtcTotimeBcd(new byte[]{0x56, 0x34, 0x12}, 0));
        // A trailing dot makes the address invalid.
        assertFalse(com.mirodex.sftdtvcommon.SftUtil.Isipv4("192.168.1.10."));
        assertTrue(com.mirodex.sftdtvcommon.SftUtil.Isipv4("192.168.1.10"));
        // 7000 kHz survives the round trip through the SDK's bandwidth code.
        assertEquals(7000, com.mirodex.sftdtvcommon.DtvInterface.sfttimebandwithtoKhz(
                com.mirodex.sftdtvcommon.DtvInterface.Khztosfttimebandwith(7000)));

        String a = "\u3042";
        // The arguments are the bytes, a start offset, a byte count and a starting code; 3, 7 and
        // 8 cover each whole array.
        assertEquals("AB", StvtvVariable.charsetTrans(new byte[]{0x0e, 'A', 'B'}, 0, 3, 0));
        assertEquals(a + a + a, StvtvVariable.charsetTrans(
                new byte[]{0x24, 0x22, 0x1B, 0x7D, (byte) 0xA2, 0x24, 0x22}, 0, 7, 0x41));
        assertEquals(a + a + a, StvtvVariable.charsetTrans(
                new byte[]{0x1B, 0x7D, (byte) 0xA2, 0x24, 0x22, 0x1B, 0x7D, (byte) 0xA2}, 0, 8, 0));
        // Reads two bytes from offset 2, past the two leading zero bytes.
        assertEquals(a, StvtvVariable.charsettrans_shift_JIS(new byte[]{0, 0, (byte) 0x82, (byte) 0xA0}, 2, 2));
        // Two newly built Subscribe objects compare equal.
        assertEquals(new com.mirodex.sftdtv.model.Subscribe(), new com.mirodex.sftdtv.model.Subscribe());
    }

    /**
     * Sets only the name, mode, video pid count and one audio pid; the program number is left
     * unset, so programs built here compare equal until one is given a number.
     */
    static ProgramInfo program(String name, int mode, int videoPids) {
        ProgramInfo p = new ProgramInfo();
        p.setPname(name);
        p.setMode(mode);
        p.setLen_video_pid(videoPids);
        p.setLen_audio_pid(1);
        return p;
    }
}
