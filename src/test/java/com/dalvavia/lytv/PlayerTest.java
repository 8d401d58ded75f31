/*
 * Drives PlayerAct and RecodeAct under Robolectric with the shared ChannelPlayer and the ProgramDB
 * singleton reset before each test to three programs. Tests open the player with a program and its
 * list position as extras and wait for the video view to play. They then click controls through a
 * helper that spaces clicks and runs posted work, and check the title, the video path, the DTV
 * PlayEnable flag and the database. Recordings are four-byte .ts files written into MyApp's video
 * folder, which both the recordings list and the player's record tab read.
 */
package com.dalvavia.lytv;

import static com.dalvavia.lytv.ScreensTest.idle;
import static com.dalvavia.lytv.ScreensTest.layout;
import static com.dalvavia.lytv.ScreensTest.started;
import static com.dalvavia.lytv.ScreensTest.texts;
import static com.dalvavia.lytv.ScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalvavia.lytv.act.PlayerAct;
import com.dalvavia.lytv.act.RecodeAct;
import com.dalvavia.lytv.act.ScanAct;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.unit.FileUnit;
import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import tv.danmaku.ijk.media.media.IjkVideoView;

/**
 * The live player, recording and the recordings list, on the box and player stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * ProgramDB singleton, emptied and refilled before every test.
     */
    private ProgramDB db;

    /**
     * Builds a program through ScreensTest.program and then sets the mode and the frequency in
     * kHz; the video-pid argument is fifth here but third in ScreensTest.program.
     */
    static ProgramInfo program(String name, int number, int mode, int freq, int videoPids) {
        ProgramInfo p = ScreensTest.program(name, number, videoPids, 0);
        p.setMode(mode);
        p.setFreq_KHz(freq);
        return p;
    }

    @Before
    public void channels() throws Exception {
        // Waits on InitFinish, with the 5000 limit given to waitFor, before the database is
        // touched.
        waitFor(ChannelPlayer.getInstance().getDtv()::InitFinish, 5000);
        db = ProgramDB.getInstance();
        // Cleared so each test starts with exactly these three programs; the tests expect City TV,
        // Jazz FM and News HD at positions 0, 1 and 2.
        db.deleteAll();
        // City TV and Jazz FM share 522000 kHz, and Jazz FM has no video pids.
        db.insert(program("City TV", 301, 0, 522000, 1));
        db.insert(program("Jazz FM", 302, 0, 522000, 0));
        db.insert(program("News HD", 401, 15, 530000, 1));
    }

    private ActivityController<PlayerAct> open(Intent intent) {
        // setup runs create, start and resume, and idle then runs the work they posted.
        ActivityController<PlayerAct> controller = Robolectric.buildActivity(PlayerAct.class, intent).setup();
        idle();
        return controller;
    }

    private ActivityController<PlayerAct> play(int position) throws Exception {
        ProgramInfo program = db.getProgramList().get(position);
        // The player receives both the program and its list position; previous and next move from
        // that position.
        ActivityController<PlayerAct> controller = open(new Intent()
                .putExtra("program", program).putExtra("position", position));
        IjkVideoView video = controller.get().findViewById(R.id.svPlayer);
        // Waits on isPlaying, with the 5000 limit, before any control is touched.
        waitFor(video::isPlaying, 5000);
        return controller;
    }

    /**
     * The title bar shows the program name for live play and the file name for a recording.
     */
    private static String title(PlayerAct player) {
        return ((TextView) player.findViewById(R.id.tvVideoTitle)).getText().toString();
    }

    private static void click(PlayerAct player, int id) throws InterruptedException {
        Thread.sleep(520); // Utils.isFastClick lets one click through per 500 ms
        player.findViewById(id).performClick();
        idle();
    }

    @Test
    public void playingTunesMarksAndShowsTheProgram() throws Exception {
        ActivityController<PlayerAct> controller = play(0);
        PlayerAct player = controller.get();
        IjkVideoView video = player.findViewById(R.id.svPlayer);
        // Live play has no file path: the video view is given the DTV player's name as its path.
        assertEquals(ChannelPlayer.getInstance().getDtv().GetPlayerName(), video.getVideoPath());
        assertEquals("City TV", title(player));
        assertTrue(ChannelPlayer.getInstance().getDtv().PlayEnable);
        // Playing a program stores it as the play record.
        assertEquals("City TV", db.getPlayRecord().getPname());

        // Next from position 0 goes to Jazz FM at 1, and the play record follows.
        click(player, R.id.ivNext);
        waitFor(() -> "Jazz FM".equals(title(player)) && video.isPlaying(), 5000);
        assertEquals("Jazz FM", db.getPlayRecord().getPname());
        assertEquals(1, db.getProgramListByName(false, "").size());

        // home and back: the released player opens the program again
        controller.pause().stop().restart().resume();
        waitFor(() -> video.isPlaying() && ChannelPlayer.getInstance().getDtv().PlayEnable, 5000);
        assertEquals("Jazz FM", title(player));
    }

    @Test
    public void previousAndNextWrapAroundOnEachTab() throws Exception {
        PlayerAct player = play(0).get();
        // Previous from position 0 wraps to the last program, News HD at 2.
        click(player, R.id.ivPre);
        waitFor(() -> "News HD".equals(title(player)), 5000);
        ProgramInfo city = db.getProgramList().get(0);
        city.setFavorite(true);
        db.update(city);
        // On the favourites tab City TV is the only favourite.
        click(player, R.id.llyFavorite);
        click(player, R.id.ivPre); // position 1 is past the one favourite
        waitFor(() -> "City TV".equals(title(player)), 5000);
        click(player, R.id.llyAllChannel);
        // Back on all channels, previous from City TV at 0 wraps to News HD and next wraps back to
        // City TV.
        click(player, R.id.ivPre);
        waitFor(() -> "News HD".equals(title(player)), 5000);
        click(player, R.id.ivNext);
        waitFor(() -> "City TV".equals(title(player)), 5000);

        // Makes City TV and News HD favourites, so the favourites list holds two and next and
        // previous wrap between them.
        for (ProgramInfo p : db.getProgramList()) {
            p.setFavorite(!"Jazz FM".equals(p.getPname()));
            db.update(p);
        }
        click(player, R.id.llyFavorite);
        click(player, R.id.ivNext);
        waitFor(() -> "News HD".equals(title(player)), 5000);
        click(player, R.id.ivNext);
        waitFor(() -> "City TV".equals(title(player)), 5000);
        click(player, R.id.ivPre);
        waitFor(() -> "News HD".equals(title(player)), 5000);

        // Two recordings for the record tab, where previous and next step through files and set
        // the title to the file name and the video path to the file path.
        File a = recording("a.ts"), b = recording("b.ts");
        click(player, R.id.llyRecord);
        click(player, R.id.ivPre);
        assertEquals(a.getName(), title(player));
        click(player, R.id.ivPre);
        assertEquals(b.getName(), title(player));
        click(player, R.id.ivNext);
        assertEquals(a.getName(), title(player));
        assertEquals(a.getPath(), ((IjkVideoView) player.findViewById(R.id.svPlayer)).getVideoPath());
    }

    @Test
    public void favouriteReachesTheFavouritesTab() throws Exception {
        PlayerAct player = play(0).get();
        click(player, R.id.llyFavorite);
        // No favourites yet, so the favourites tab shows the empty-state image.
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivNoChannel).getVisibility());
        // The favourite button marks the playing program, City TV, in the database and swaps its
        // icon to ic_favorited.
        click(player, R.id.iv_favorite);
        assertTrue(db.getFavoriteList().get(0).getFavorite());
        assertEquals(R.drawable.ic_favorited, shadowOf(((android.widget.ImageView) player.findViewById(R.id.iv_favorite))
                .getDrawable()).getCreatedFromResId());
        click(player, R.id.llyFavorite);
        // Once the tab is shown again the grid lists the one favourite.
        GridView grid = player.findViewById(R.id.gvProgram);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        // A second press removes it from the favourites list.
        click(player, R.id.iv_favorite);
        assertTrue(db.getFavoriteList().isEmpty());
    }

    @Test
    public void screenControlsAndBack() throws Exception {
        ActivityController<PlayerAct> controller = play(0);
        PlayerAct player = controller.get();
        // Fullscreen toggles between sensor landscape and portrait orientation.
        click(player, R.id.iv_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        click(player, R.id.iv_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Six seconds of looper time with no input hide the header; a tap on the video area then
        // shows the bottom bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, player.findViewById(R.id.rlyVideoHead).getVisibility());
        click(player, R.id.flsPlay);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlyBottom).getVisibility());

        // After back and stop, playback and the DTV play flag are both off.
        player.onBackPressed();
        controller.pause().stop();
        assertFalse(((IjkVideoView) player.findViewById(R.id.svPlayer)).isPlaying());
        assertFalse(ChannelPlayer.getInstance().getDtv().PlayEnable);
        // After destroy the header is made visible by hand, and six more seconds must leave it
        // visible, so no hide task still runs on the looper.
        controller.destroy();
        player.findViewById(R.id.rlyVideoHead).setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlyVideoHead).getVisibility());
    }

    @Test
    public void scanButtonOpensScanAndClosesThePlayer() throws Exception {
        PlayerAct player = play(0).get();
        // Scan starts ScanAct and finishes the player.
        click(player, R.id.iv_scan);
        assertEquals(ScanAct.class.getName(), started(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void recordButtonRecordsTheStreamToAFile() throws Exception {
        PlayerAct player = play(0).get();
        // The first press starts recording and shows the recording banner; after 200 ms of real
        // time the second press stops it and hides the banner.
        click(player, R.id.iv_record);
        assertEquals(View.VISIBLE, player.findViewById(R.id.llyRecording).getVisibility());
        Thread.sleep(200);
        click(player, R.id.iv_record);
        assertEquals(View.GONE, player.findViewById(R.id.llyRecording).getVisibility());
        // Exactly one file is expected, a .ts whose length is a positive multiple of 188 bytes, so
        // only whole 188-byte units are written.
        List<File> files = FileUnit.getAllRecord();
        assertEquals(1, files.size());
        assertTrue(files.get(0).getName().endsWith(".ts"));
        assertTrue(files.get(0).length() > 0 && files.get(0).length() % 188 == 0);
    }

    /**
     * Writes a four-byte file into MyApp's video folder, where the recordings list and the
     * player's record tab look for .ts files.
     */
    static File recording(String name) throws Exception {
        File file = new File(MyApp.getVideoPath(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0x47, 0, 0x11, 0x10});
        }
        return file;
    }

    @Test
    public void recordingsAreListedFilteredAndPlayed() throws Exception {
        recording("REC_news.ts");
        File sport = recording("REC_sport.ts");
        ActivityController<RecodeAct> controller = Robolectric.buildActivity(RecodeAct.class).setup();
        RecodeAct records = controller.get();
        ListView list = records.findViewById(R.id.lvRecord);
        // Names are listed in ascending order, and typing in the search field narrows them to
        // names containing the text.
        assertEquals(List.of("REC_news.ts", "REC_sport.ts"), texts(list, R.id.tvTitle));
        ((TextView) records.findViewById(R.id.etCardSearch)).setText("sport");
        assertEquals(List.of("REC_sport.ts"), texts(list, R.id.tvTitle));

        // Tapping the only remaining row starts the player with the File itself in the "record"
        // extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = started(records);
        assertEquals(sport, play.getSerializableExtra("record"));
        // Opening that intent plays the file, with its name as title and its path as video path.
        PlayerAct player = open(play).get();
        assertEquals("REC_sport.ts", title(player));
        assertEquals(sport.getPath(), ((IjkVideoView) player.findViewById(R.id.svPlayer)).getVideoPath());

        // openMenu returns true once it opens the row's popup menu, whose first item starts the
        // same recording.
        assertTrue(((com.dalvavia.baselib.SwipeListView.SwipeMenuListView) list).openMenu(0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(sport, started(records).getSerializableExtra("record"));

        // A new file appears after pause and resume, and the "sport" filter still applies, so
        // REC_news.ts stays hidden.
        recording("REC_sport2.ts");
        controller.pause().resume();
        assertEquals(List.of("REC_sport.ts", "REC_sport2.ts"), texts(list, R.id.tvTitle));
        // After onBackPressed, new search text no longer changes the list.
        records.onBackPressed();
        ((TextView) records.findViewById(R.id.etCardSearch)).setText("news");
        assertEquals(List.of("REC_sport.ts", "REC_sport2.ts"), texts(list, R.id.tvTitle));
    }
}
