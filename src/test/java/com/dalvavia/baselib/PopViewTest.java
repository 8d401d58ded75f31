/*
 * Drives the library's pop-up views in Robolectric the way a host screen would. Each test builds a
 * view against a fresh activity whose only content is an EditText, shows it, then clicks keys,
 * buttons and pages. It then checks the target text, the popup status and whether the view is
 * still attached. The helpers press, shown and layout stand in for a user's tap, the visible state
 * and a real window size, and idle runs work queued on the main looper. The media test also
 * changes the static Constant.pathList and Constant.MAX_NUM and sets MAX_NUM to 9 at its end.
 */
package com.dalvavia.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavia.baselib.PickerView.pickerView.WheelTime;
import com.dalvavia.baselib.base.Constant;
import com.dalvavia.baselib.example.PlateEntryActivity;
import com.dalvavia.baselib.pop.MediaBrowsePopView;
import com.dalvavia.baselib.pop.NumericKeypadPopView;
import com.dalvavia.baselib.pop.PhotoBrowseAdapter;
import com.dalvavia.baselib.pop.TimePickerPopView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The library's pop views, opened from an activity as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class PopViewTest {
    /**
     * Rebuilt before every test by activity(), so no popup or typed text carries over from one
     * test to the next.
     */
    private AppCompatActivity activity;
    /**
     * The EditText the numeric keypad types into; it is also the activity's whole content view.
     */
    private EditText editText;

    @Before
    public void activity() {
        // setupActivity runs the activity through create, start and resume, so it has a live
        // window before any popup is shown.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        editText = new EditText(activity);
        activity.setContentView(editText);
    }

    /**
     * Runs every task currently queued on the main looper; tests call it after show and after
     * paging so that posted work has run before views are read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the decor view a fixed 480 by 800 pixel size; without a layout pass every view has
     * zero size and a touch at 10,10 would land on nothing.
     */
    private void layout() {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /**
     * Clicks the first child whose text matches key exactly; each child reached is cast to Button,
     * so any other child type met before the match ends the test with ClassCastException.
     */
    private static void press(ViewGroup keys, String key) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            Button button = (Button) keys.getChildAt(i);
            if (key.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        // A label that no button shows fails the test here rather than leaving the text unchanged.
        throw new AssertionError("no key " + key);
    }

    /**
     * A dismissed popup is detached from its parent, so a null parent stands for not on screen.
     */
    private boolean shown(View popup) {
        return popup.getParent() != null;
    }

    @Test
    public void plateKeyboardTypesIntoTheEditText() {
        // Goes through the example activity, whose click listener opens the plate keyboard, so the
        // popup is reached the way an app would reach it.
        PlateEntryActivity example = Robolectric.setupActivity(PlateEntryActivity.class);
        // The content frame's first child is the plate EditText passed to setContentView.
        EditText editText = (EditText) ((ViewGroup) example.findViewById(android.R.id.content)).getChildAt(0);
        editText.performClick();
        // The keyboard sits in the popup attached to the decor view, not in the content frame, so
        // it is looked up from the decor.
        ViewGroup keys = example.getWindow().getDecorView().findViewById(R.id.keyboard_view);
        press(keys, "京");
        press(keys, "A");
        press(keys, "8");
        assertEquals("京A8", editText.getText().toString());
        // The erase key removes one character from the end: "京A8" becomes "京A".
        press(keys, "⌫");
        assertEquals("京A", editText.getText().toString());
    }

    @Test
    public void numericKeypadTypesAndConfirmDismisses() {
        NumericKeypadPopView pop = new NumericKeypadPopView(activity, editText);
        pop.show();
        // show sets the status at once, so this check needs no looper idle.
        assertEquals(PopupStatus.Show, pop.popupStatus);
        ViewGroup keys = pop.findViewById(R.id.keyboard_view);
        press(keys, "4");
        press(keys, "2");
        assertEquals("42", editText.getText().toString());
        // OK both ends typing and dismisses, which detaches the popup and sets its status to
        // Dismiss.
        press(keys, "OK");
        assertFalse(shown(pop));
        assertEquals(PopupStatus.Dismiss, pop.popupStatus);
    }

    @Test
    public void numericKeypadClosesOnATouchOutside() {
        NumericKeypadPopView pop = new NumericKeypadPopView(activity, editText);
        pop.show();
        // Layout comes after show so the popup's views have real bounds before the touch is
        // dispatched.
        layout();
        View drag = pop.findViewById(R.id.sdlView);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, so they form a tap with no movement on
        // sdlView.
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(shown(pop));
    }

    /**
     * Builds a picker for the given wheel flags, in the same year, month, day, hour, minute,
     * second order as the ids in the next test, and fixes its start date so results never depend
     * on the clock.
     */
    private TimePickerPopView picker(boolean[] types, TextView target) {
        TimePickerPopView pop = new TimePickerPopView(activity, types, target);
        Calendar date = Calendar.getInstance();
        // 29 February 2024 checks that the day wheel accepts a leap day; Calendar months are
        // zero-based, so FEBRUARY is 1.
        date.set(2024, Calendar.FEBRUARY, 29, 13, 5, 9);
        // Assigned before show, and the Sure result below equals this date, so the wheels open on
        // it rather than on the current time.
        pop.date = date;
        pop.show();
        return pop;
    }

    @Test
    public void timePickerWritesThePickedTimeOnSure() {
        TextView target = new TextView(activity);
        // Seconds are switched off, yet the text written on Sure still ends in :09, so the output
        // format keeps all six fields.
        TimePickerPopView pop = picker(new boolean[]{true, true, true, true, true, false}, target);
        pop.findViewById(R.id.tvSure).performClick();
        assertEquals("2024-02-29 13:05:09", target.getText().toString());

        TextView untouched = new TextView(activity);
        untouched.setText("keep");
        TimePickerPopView other = picker(new boolean[]{true, true, true, false, false, false}, untouched);
        // Cancel must leave the target as it was and still dismiss the picker.
        other.findViewById(R.id.tvCancel).performClick();
        assertEquals("keep", untouched.getText().toString());
        assertFalse(shown(other));
    }

    @Test
    public void wheelTimeShowsTheSelectedFieldsAndKeepsMonthsZeroBased() {
        // With only year, month and day on, the first three wheels are VISIBLE and the three time
        // wheels are GONE.
        TimePickerPopView pop = picker(new boolean[]{true, true, true, false, false, false}, new TextView(activity));
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, pop.findViewById(ids[i]).getVisibility());
        }
        // A second WheelTime over the same popup with all six fields on, used only to call
        // setPicker and getTime directly.
        WheelTime wheel = new WheelTime(pop, new boolean[]{true, true, true, true, true, true}, 17, 18);
        // setPicker takes a zero-based month, so 0 prints as 01 and 11 as 12.
        wheel.setPicker(2023, 0, 31, 0, 0, 0);
        assertEquals("2023-01-31 00:00:00", wheel.getTime());
        // February 2023 has 28 days, so day 31 is clamped to 2023-02-28 rather than rolling into
        // March.
        wheel.setPicker(2023, 1, 31, 23, 59, 59);
        assertEquals("2023-02-28 23:59:59", wheel.getTime());
        // Single-digit hour, minute and second are zero-padded to 07:08:09.
        wheel.setPicker(2024, 11, 31, 7, 8, 9);
        assertEquals("2024-12-31 07:08:09", wheel.getTime());
    }

    /**
     * Writes one byte so the file exists and is not empty; the callers' extensions give the
     * browser an image, a video and an audio page.
     */
    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    @Test
    public void mediaBrowserPagesSelectsAndPlays() throws Exception {
        File dir = activity.getCacheDir();
        List<File> files = Arrays.asList(file(dir, "a.jpg"), file(dir, "b.mp4"), file(dir, "c.mp3"));
        // pathList is static, so selections from earlier code are cleared first; MAX_NUM of 1
        // makes the second check below be refused.
        Constant.pathList.clear();
        Constant.MAX_NUM = 1;
        List<String> closed = new ArrayList<>();
        // Opens on index 0; the callback stores each text it receives so the close can be checked
        // at the end.
        MediaBrowsePopView pop = new MediaBrowsePopView(activity, files, 0, (position, text) -> closed.add(text));
        pop.show();
        idle();
        TextView indicator = pop.findViewById(R.id.tvPagerIndicator);
        TextView leave = pop.findViewById(R.id.tvLeave);
        ImageView type = pop.findViewById(R.id.ivType);
        // The indicator is position plus one over the count, so index 0 of 3 shows 1/3; an image
        // page hides the type icon.
        assertEquals("1/3", indicator.getText().toString());
        assertEquals(View.GONE, type.getVisibility());

        CheckBox select = pop.findViewById(R.id.cbSelect);
        // Checking adds the current file's absolute path to pathList, and the leave button shows
        // the selected count over MAX_NUM.
        select.setChecked(true);
        assertEquals(Arrays.asList(files.get(0).getAbsolutePath()), Constant.pathList);
        assertEquals("OK (1/1)", leave.getText().toString());

        ViewPager pager = pop.findViewById(R.id.hvpImage);
        // Index 2 is the .mp3 file.
        pager.setCurrentItem(2);
        idle();
        // All three pages are pager children, and exactly one of them shows the audio background.
        assertEquals(3, pager.getChildCount());
        int audioPages = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.graphics.drawable.Drawable page = ((ImageView) pager.getChildAt(i)).getDrawable();
            if (page != null && shadowOf(page).getCreatedFromResId() == R.mipmap.audio_bg) audioPages++;
        }
        assertEquals(1, audioPages);
        assertEquals("3/3", indicator.getText().toString());
        assertEquals(R.mipmap.audio_big, shadowOf(type.getDrawable()).getCreatedFromResId());
        // With MAX_NUM already reached, the check is undone and pathList keeps its single entry.
        select.setChecked(true);
        assertFalse(select.isChecked());
        assertEquals(1, Constant.pathList.size());

        // Gives the shadow player a 1000 ms entry for the audio file so that preparing and
        // starting it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files.get(2).getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The first tap starts playback and stores the player in the private mediaPlayer field;
        // the second tap sets that field back to null.
        type.performClick();
        idle();
        android.media.MediaPlayer player = (android.media.MediaPlayer) field(pop, "mediaPlayer");
        assertNotNull(player);
        assertTrue(player.isPlaying());
        type.performClick();
        assertNull(field(pop, "mediaPlayer"));

        // Takes the Glide singleton before an adapter page is created and destroyed, then expects
        // the same instance afterwards.
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(activity);
        PhotoBrowseAdapter pages = new PhotoBrowseAdapter(files);
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        // instantiateItem and destroyItem run on a bare adapter and container, outside the popup's
        // pager.
        pages.destroyItem(container, 0, pages.instantiateItem(container, 0));
        assertEquals(com.bumptech.glide.Glide.get(activity), glide);
        // Index 1 is the .mp4 file; false skips the scroll animation.
        pager.setCurrentItem(1, false);
        // ASSERT makes any call on a player in the wrong state fail the test, and the IOException
        // is thrown when the video's data source is set, so the tap must give up without leaving a
        // player in the field.
        ShadowMediaPlayer.setCreateListener((created, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        ShadowMediaPlayer.addException(DataSource.toDataSource(files.get(1).getAbsolutePath()),
                new java.io.IOException("unreadable"));
        type.performClick();
        assertNull(field(pop, "mediaPlayer"));

        // Leaving dismisses the popup and calls the callback once, with an empty text.
        leave.performClick();
        assertFalse(shown(pop));
        assertEquals(Arrays.asList(""), closed);
        Constant.MAX_NUM = 9;
    }

    /**
     * getDeclaredField looks only at the popup's own runtime class, so the field must be declared
     * there, not in BasePopupView.
     */
    private static Object field(BasePopupView pop, String name) throws Exception {
        java.lang.reflect.Field f = pop.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(pop);
    }
}
