/*
 * Exercises SettingAct's expandable list by calling its group and child click handlers directly,
 * each test first waiting for the device to initialise. The first child of groups 0, 1 and 2 opens
 * the scan screen, shows the device serial in a toast, and asks before exiting. Confirming exit is
 * caught by a temporary SecurityManager, so the exit status can be checked while the test JVM
 * keeps running.
 */
package com.dalvavia.lytv;

import static com.dalvavia.lytv.ScreensTest.idle;
import static com.dalvavia.lytv.ScreensTest.started;
import static com.dalvavia.lytv.ScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvavia.lytv.act.HomeAct;
import com.dalvavia.lytv.act.ScanAct;
import com.dalvavia.lytv.act.SettingAct;
import com.dalvavia.lytv.channel.ChannelPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen on the box stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private SettingAct setting;
    private ExpandableListView list;

    @Before
    public void open() throws Exception {
        waitFor(ChannelPlayer.getInstance().getDtv()::InitFinish, 5000);
        setting = Robolectric.setupActivity(SettingAct.class);
        list = setting.findViewById(R.id.lvSetting);
    }

    private void clickGroup(int group) {
        // The group index is also passed as the id; since the handler is called directly, the list
        // view receives no click of its own.
        setting.onGroupClick(list, null, group, group);
    }

    private void clickChild(int group) {
        // Opens the first child of group; idle then runs posted work such as the toast or dialog.
        setting.onChildClick(list, null, group, 0, 0);
        idle();
    }

    @Test
    public void groupsExpandAndCollapse() {
        assertEquals("Channels", ((com.dalvavia.lytv.model.Setting) list.getExpandableListAdapter().getGroup(0)).getTitle());
        clickGroup(0);
        assertTrue(list.isGroupExpanded(0));
        // Expanding group 2 collapses group 0, so at most one group stays open, and clicking an
        // open group closes it.
        clickGroup(2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));
        clickGroup(2);
        assertFalse(list.isGroupExpanded(2));
        clickGroup(2);
        assertTrue(list.isGroupExpanded(2));
    }

    @Test
    public void scanChannelsOpensTheScanScreen() {
        clickChild(0);
        assertEquals(ScanAct.class.getName(), started(setting).getComponent().getClassName());
    }

    @Test
    public void firmwareInfoShowsTheSerialCode() {
        clickChild(1);
        View toast = ShadowToast.getLatestToast().getView();
        // The toast's view is itself the TextView that holds the serial code.
        assertEquals("SFTBOX20240001A7C3", ((TextView) toast).getText().toString());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsEverything() {
        clickChild(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Close the app now?", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses only the dialog: the activity is not finishing and the
        // device stays initialised.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());
        assertTrue(ChannelPlayer.getInstance().getDtv().InitFinish());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitConfirmShutsDownAndFinishesEverything() {
        // HomeAct is started so the test can check that exit finishes it too.
        HomeAct home = Robolectric.setupActivity(HomeAct.class);
        clickChild(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the test stops the process from ending
        SecurityManager previous = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status, and the empty
        // checkPermission lets every other check pass so Robolectric can keep working.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        String exit = null;
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException expected) {
            exit = expected.getMessage();
        } finally {
            // The previous manager is restored in finally, whether or not the click exited.
            System.setSecurityManager(previous);
        }
        // exit stays null unless System.exit was reached, so these lines show an exit with status
        // 0 after both activities were finished and play was turned off.
        assertEquals("exit 0", exit);
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(ChannelPlayer.getInstance().getDtv().PlayEnable);
    }
}
