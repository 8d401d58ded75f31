/*
 * Drives the home menu, scan screen and program list activities under Robolectric against the
 * device that ChannelPlayer holds. Its static helpers are also used by ScanFallbackTest and
 * SettingTest. Each test starts from a fresh preference store, waits for the device to finish
 * initialising, and empties ProgramDB, so rows inserted or scanned by one test never reach
 * another. Scans run off the main thread, so tests poll with waitFor, which drains the main looper
 * between checks so that posted UI updates land.
 */
package com.dalvavia.lytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.lytv.act.HomeAct;
import com.dalvavia.lytv.act.PlayerAct;
import com.dalvavia.lytv.act.ProgramAct;
import com.dalvavia.lytv.act.RecodeAct;
import com.dalvavia.lytv.act.ScanAct;
import com.dalvavia.lytv.act.SettingAct;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.model.XmlParser;
import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home menu, channel scan and the TV/radio lists, on the box stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void idle() {
        // Runs every task queued on the main looper; label, progress and list updates posted
        // during a scan show up only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms until the condition holds or the deadline passes, idling the looper
     * between checks so that posted work can make the condition true. The condition is checked
     * once more after the loop, so a result arriving at the deadline still passes, and otherwise
     * the assert fails with "timed out".
     */
    static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Robolectric does not lay out views on its own, so list rows exist as children only after
     * this measure and layout; the fixed 480 by 1600 bounds decide how many rows become children.
     */
    static void layout(android.view.View view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 1600);
    }

    static Intent started(Activity activity) {
        // The shadow hands each started intent out once, so repeated calls return successive
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a stored program on 522000 kHz with audio pid 514. A videoPids above zero gives it
     * video pid 513, while zero leaves the video list empty, making it a radio program.
     */
    static ProgramInfo program(String name, int number, int videoPids, int scrambling) {
        ProgramInfo p = new ProgramInfo();
        p.setPname(name);
        p.setProgram_number(number);
        p.setMode(0);
        p.setFreq_KHz(522000);
        p.setLen_video_pid(videoPids);
        p.setVideo_pid(videoPids > 0 ? "[513]" : "[]");
        p.setLen_audio_pid(1);
        p.setAudio_pid("[514]");
        p.setPidlist("[513, 514]");
        p.setScrambling(scrambling);
        return p;
    }

    static List<String> texts(ListView list, int textId) {
        // The list is laid out first so its rows exist; the text with textId is then read from
        // each child in display order.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** A fresh preference store: the library keeps its first one for the process. */
    static void freshStorage() throws Exception {
        java.lang.reflect.Field instance = SPStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the private static field to null drops the store kept from an earlier test.
        instance.set(null, null);
    }

    @Before
    public void connected() throws Exception {
        freshStorage();
        // The device connects asynchronously when the app starts, so each test waits up to five
        // seconds for InitFinish.
        waitFor(ChannelPlayer.getInstance().getDtv()::InitFinish, 5000);
        // Starting with no stored programs decides what the home menu's first item opens.
        ProgramDB.getInstance().deleteAll();
    }

    /**
     * Lays out the RecyclerView so the item at position exists as a child, clicks it, and returns
     * the intent the click started.
     */
    private Intent clickHome(HomeAct home, int position) {
        RecyclerView list = home.findViewById(R.id.reHome);
        layout(list);
        list.getChildAt(position).performClick();
        return started(home);
    }

    @Test
    public void homeItemsOpenTheirScreens() {
        HomeAct home = Robolectric.setupActivity(HomeAct.class);
        // With no programs stored, the first item opens the scan screen; once one video program is
        // inserted, it opens ProgramAct with isVideo true.
        assertEquals(ScanAct.class.getName(), clickHome(home, 0).getComponent().getClassName());
        ProgramDB.getInstance().insert(program("City TV", 301, 1, 0));
        Intent tv = clickHome(home, 0);
        assertEquals(ProgramAct.class.getName(), tv.getComponent().getClassName());
        assertTrue(tv.getBooleanExtra("isVideo", false));
        // A default of true means this passes only if the extra is present and set to false.
        assertFalse(clickHome(home, 1).getBooleanExtra("isVideo", true));
        assertEquals(RecodeAct.class.getName(), clickHome(home, 2).getComponent().getClassName());
        assertEquals(SettingAct.class.getName(), clickHome(home, 3).getComponent().getClassName());
    }

    @Test
    public void homeLeavesRadioOutForJapanese() {
        RuntimeEnvironment.setQualifiers("ja");
        HomeAct home = Robolectric.setupActivity(HomeAct.class);
        // Under the "ja" qualifier the menu holds three items, one fewer than the four positions
        // clicked in the test above.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.reHome)).getAdapter().getItemCount());
    }

    private ScanAct openScan() {
        ScanAct scan = Robolectric.setupActivity(ScanAct.class);
        idle();
        return scan;
    }

    /**
     * Clicks scan and checks that the button turned to Cancel. It waits up to 20 seconds for the
     * label to change back, then up to 2 more seconds for the SDK's Scanning flag to clear, so no
     * scan thread is still running when the next step starts.
     */
    private void scanAndWait(ScanAct scan) throws InterruptedException {
        Button button = scan.findViewById(R.id.btnScan);
        button.performClick();
        assertEquals("Cancel", button.getText().toString());
        waitFor(() -> !"Cancel".contentEquals(button.getText()), 20000);
        waitFor(() -> !ChannelPlayer.getInstance().getDtv().Scanning, 2000);
    }

    @Test
    public void scanStoresAndListsWhatItFinds() throws Exception {
        ScanAct scan = openScan();
        Spinner country = scan.findViewById(R.id.spCountry);
        // Row 5 of the country adapter is Singapore; the row is built straight from the adapter,
        // so its flag and label can be checked without opening the spinner.
        android.view.View row = country.getAdapter().getView(5, null, country);
        assertEquals(R.drawable.country_sg, shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivCountry))
                .getDrawable()).getCreatedFromResId());
        assertEquals("Singapore", ((TextView) row.findViewById(R.id.tvCountry)).getText().toString());
        // getCountryImageID must agree with the drawable of getCountryRes, and a multi-word name
        // still resolves to its flag.
        assertEquals(com.dalvavia.lytv.unit.CountryUnit.getCountryRes("New Zealand").drawableID,
                com.dalvavia.lytv.unit.CountryUnit.getCountryImageID("New Zealand"));
        assertEquals(R.drawable.country_st, com.dalvavia.lytv.unit.CountryUnit.getCountryImageID("Sao Tome and Principe"));

        scanAndWait(scan);
        // After the scan the frequency label has moved off zero, the button reads Rescan, progress
        // is 100, and three programs are both stored and shown in the grid.
        assertFalse("Frequency: 0 MHz".contentEquals(((TextView) scan.findViewById(R.id.tvFreq)).getText()));
        assertEquals("Rescan", ((Button) scan.findViewById(R.id.btnScan)).getText().toString());
        assertEquals(100, ((android.widget.ProgressBar) scan.findViewById(R.id.pbProgress)).getProgress());
        assertEquals("3 programs found", ((TextView) scan.findViewById(R.id.tvMode)).getText().toString());
        assertEquals(3, ProgramDB.getInstance().getProgramList().size());
        GridView grid = scan.findViewById(R.id.gvProgram);
        assertEquals(3, grid.getAdapter().getCount());

        // Grid position 1 is the second program found, so PlayerAct receives Traffic Radio as its
        // serializable "program" extra.
        grid.performItemClick(null, 1, 1);
        Intent play = started(scan);
        assertEquals(PlayerAct.class.getName(), play.getComponent().getClassName());
        assertEquals("Traffic Radio", ((ProgramInfo) play.getSerializableExtra("program")).getPname());
    }

    @Test
    public void relayedAndScrambledProgramsAreDroppedForCountry65() throws Exception {
        ScanAct scan = openScan();
        ((Spinner) scan.findViewById(R.id.spModel)).setSelection(0);
        idle();
        // Mode position 0 of the default country, Singapore, whose id is 65, is scanned; of what
        // it finds, only City TV and Jazz FM must end up stored.
        scanAndWait(scan);
        List<String> names = new ArrayList<>();
        for (ProgramInfo p : ProgramDB.getInstance().getProgramList()) names.add(p.getPname());
        assertEquals(List.of("City TV", "Jazz FM"), names);
    }

    @Test
    public void scanButtonCancelsARunningScan() throws Exception {
        // The controller is kept so the same activity can later be paused, resumed and destroyed.
        org.robolectric.android.controller.ActivityController<ScanAct> controller =
                Robolectric.buildActivity(ScanAct.class).setup();
        ScanAct scan = controller.get();
        idle();
        Spinner country = scan.findViewById(R.id.spCountry);
        // Country 0 is chosen, and the two clicks below start a scan and cancel it at once.
        country.setSelection(0);
        idle();
        Button button = scan.findViewById(R.id.btnScan);
        button.performClick();
        button.performClick();
        waitFor(() -> !"Cancel".contentEquals(button.getText()), 5000);
        // The cancel is answered at once; the cancelled thread holds Scanning a while longer.
        waitFor(() -> !ChannelPlayer.getInstance().getDtv().Scanning, 5000);

        // programs found so far are listed on resume; tapping one cancels the scan and plays it
        country.setSelection(5);
        // Back on Singapore mode 0 the scan restarts. The test waits only until tvMode shows a
        // count, so the scan is still running when the activity is paused and resumed.
        idle();
        ((Spinner) scan.findViewById(R.id.spModel)).setSelection(0);
        idle();
        button.performClick();
        TextView found = scan.findViewById(R.id.tvMode);
        waitFor(() -> found.getText().length() > 0, 10000);
        controller.pause().resume();
        ((GridView) scan.findViewById(R.id.gvProgram)).performItemClick(null, 0, 0);
        // Tapping the first listed program must start an activity and let the scan end, leaving
        // the button reading Scan.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null, 5000);
        waitFor(() -> !ChannelPlayer.getInstance().getDtv().Scanning, 5000);
        assertEquals("Scan", button.getText().toString());

        // leaving the screen cancels its scan
        button.performClick();
        // Destroying the activity during a scan must clear Scanning within one second.
        controller.pause().stop().destroy();
        waitFor(() -> !ChannelPlayer.getInstance().getDtv().Scanning, 1000);
    }

    @Test
    public void storedSpinnerPositionsComeBack() {
        // Positions set on this first ScanAct (Japan at country index 4, mode 0) must be restored
        // by a second instance; freshStorage runs only in @Before, so the store survives between
        // the two.
        ScanAct first = openScan();
        ((Spinner) first.findViewById(R.id.spCountry)).setSelection(4);
        idle();
        ((Spinner) first.findViewById(R.id.spModel)).setSelection(0);
        idle();
        ScanAct again = openScan();
        assertEquals("Japan", ((XmlParser.Country) ((Spinner) again.findViewById(R.id.spCountry)).getSelectedItem()).name);
        assertEquals(0, ((Spinner) again.findViewById(R.id.spModel)).getSelectedItemPosition());
    }

    @Test
    public void programListShowsSearchesAndOpensThePlayer() {
        ProgramDB db = ProgramDB.getInstance();
        // Two video programs and one radio program are stored; City News is scrambled but is still
        // listed.
        db.insert(program("City TV", 301, 1, 0));
        db.insert(program("Jazz FM", 302, 0, 0));
        db.insert(program("City News", 303, 1, 1));
        ProgramAct tv = Robolectric.buildActivity(ProgramAct.class,
                new Intent().putExtra("isVideo", true)).setup().get();
        ListView list = tv.findViewById(R.id.lvChannel);
        // With isVideo true only the video programs are shown, in insertion order, and typing
        // "News" in the search field narrows the list by name.
        assertEquals(List.of("City TV", "City News"), texts(list, R.id.tvTitle));
        ((TextView) tv.findViewById(R.id.etCardSearch)).setText("News");
        assertEquals(List.of("City News"), texts(list, R.id.tvTitle));

        // The click lands on the filtered list, so position 0 is City News, and the player gets
        // that program with position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = started(tv);
        assertEquals("City News", ((ProgramInfo) play.getSerializableExtra("program")).getPname());
        assertEquals(0, play.getIntExtra("position", -1));

        ProgramAct radio = Robolectric.buildActivity(ProgramAct.class,
                new Intent().putExtra("isVideo", false)).setup().get();
        // With isVideo false only the radio program is listed.
        assertEquals(List.of("Jazz FM"), texts(radio.findViewById(R.id.lvChannel), R.id.tvTitle));
    }
}
