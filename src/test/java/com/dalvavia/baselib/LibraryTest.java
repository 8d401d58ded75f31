/*
 * Exercises the rest of the library through Robolectric, the way callers use it. It covers list
 * and pager adapters with filtering, selection and a camera cell; preference storage of values and
 * JSON objects; the network event bus and its receiver; photo capture into the media store; the
 * search spinner; custom views; and the base fragment and activity. It also checks toasts. Several
 * results arrive on the main looper rather than at once, among them filter results, handler-posted
 * events and spinner updates. The tests therefore poll with short sleeps, call idle() between
 * checks, and stop at a deadline. Names is a small adapter several tests share.
 */
package com.dalvavia.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalvavia.baselib.CustomView.Marquee;
import com.dalvavia.baselib.CustomView.SearchSpinner;
import com.dalvavia.baselib.CustomView.SectorProgressView;
import com.dalvavia.baselib.CustomView.SquareLayout;
import com.dalvavia.baselib.adapter.CommonAdapter;
import com.dalvavia.baselib.adapter.CommonPagerAdapter;
import com.dalvavia.baselib.adapter.ViewHolder;
import com.dalvavia.baselib.base.BaseFragment;
import com.dalvavia.baselib.base.BaseView;
import com.dalvavia.baselib.base.CaptureWifiInfo;
import com.dalvavia.baselib.base.User;
import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.baselib.common.TakePhoto;
import com.dalvavia.baselib.event.AEvent;
import com.dalvavia.baselib.event.IEventListener;
import com.dalvavia.baselib.receiver.NetReceiver;
import com.dalvavia.baselib.toast.Toasty;
import com.dalvavia.baselib.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The rest of the library as callers use it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Runs every task queued on the main looper. Posted filter results and handler messages only
     * take effect after this call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of list_item: the text, and the lock shown for names with a star. */
    static class Names extends CommonAdapter<String> {
        /**
         * When camera is true, the adapter puts a camera cell at position 0 ahead of the data,
         * which shifts every item one position down.
         */
        Names(boolean camera) {
            super(R.layout.list_item, null, null, 0, camera);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            // ivEncrypt is shown only for names ending in "*". A reused row therefore has to set
            // it back to GONE, which the adapter test checks.
            holder.setText(R.id.tvTitle, item)
                    .setTextColor(R.id.tvTitle, 0xFF112233)
                    .setSelected(R.id.tvTitle, getCheckResult(item))
                    .setBackgroundResource(R.id.tvTitle, R.color.bg_color)
                    .setVisibility(R.id.ivEncrypt, item.endsWith("*"));
        }
    }

    /**
     * Starts the adapter's filter and waits up to 3 s for its completion callback, idling the main
     * looper every 10 ms because the results are published there. It returns a copy of the data
     * list so later refreshes cannot change the result.
     */
    private static List<String> filter(CommonAdapter<String> adapter, String text) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        long end = System.currentTimeMillis() + 3000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        return new ArrayList<>(adapter.getDataList());
    }

    @Test
    public void adapterRowsUseTheViewHolderSetters() {
        // Without the camera cell, position 1 is "Pay TV*", so the lock is visible.
        Names adapter = new Names(false);
        adapter.refreshData(Arrays.asList("City TV", "Pay TV*"));
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(1, null, parent);
        TextView title = row.findViewById(R.id.tvTitle);
        assertEquals("Pay TV*", title.getText().toString());
        assertEquals(0xFF112233, title.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivEncrypt).getVisibility());
        // The shadow drawable reports the resource it was created from, which confirms
        // setBackgroundResource used R.color.bg_color.
        assertEquals(R.color.bg_color, shadowOf(title.getBackground()).getCreatedFromResId());
        // Passing the earlier row as convertView makes the adapter rebind that same view to "City
        // TV", so the lock turns GONE.
        View reused = adapter.getView(0, row, parent);
        assertTrue(reused == row);
        assertTrue(adapter.getItemViewType(0) < adapter.getViewTypeCount());
        assertEquals(View.GONE, row.findViewById(R.id.ivEncrypt).getVisibility());

        // The pie is added under the ivCover id after the row was built. setPercent, reached
        // through the row's tag holder, must invalidate it.
        SectorProgressView pie = new SectorProgressView(RuntimeEnvironment.getApplication());
        pie.setId(R.id.ivCover);
        ((ViewGroup) row).addView(pie);
        ((ViewHolder) row.getTag()).setPercent(R.id.ivCover, 40f);
        assertTrue(shadowOf(pie).wasInvalidated());
    }

    @Test
    public void cameraCellSelectionAndRemoval() {
        Names adapter = new Names(true);
        adapter.refreshData(Arrays.asList("a", "b", "c"));
        // Three items plus the camera cell give a count of 4.
        assertEquals(4, adapter.getCount());
        List<View> photos = new ArrayList<>();
        // Clicking the camera cell passes its view to this listener instead of treating it as a
        // data row.
        adapter.setOnTakePhotoListener(photos::add);
        adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication())).performClick();
        assertEquals(1, photos.size());
        // Position 0 has no item; data starts at position 1.
        assertNull(adapter.getItem(0));
        assertEquals("a", adapter.getItem(1));

        // The first setSelectMap on "b" returns true and makes it the only selected item.
        // Repeating it on the same item returns false.
        assertTrue(adapter.setSelectMap("b"));
        assertEquals(Collections.singletonList("b"), adapter.getSelectItems());
        assertFalse(adapter.setSelectMap("b"));
        // Select-all counts the three data items only, not the camera cell.
        adapter.setSelectAll(true);
        assertEquals(3, adapter.getSelectCount());

        int[] changes = {0};
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // With the camera cell at 0, position 2 is "b" (0 camera, 1 "a", 2 "b"). Removing it
        // leaves "a" and "c" and notifies observers exactly once.
        adapter.removeByPosition(2);
        assertEquals(Arrays.asList("a", "c"), adapter.getDataList());
        assertEquals(1, changes[0]);
    }

    @Test
    public void filterMatchesWordPrefixesOfTheCurrentData() throws Exception {
        Names adapter = new Names(false);
        adapter.refreshData(Arrays.asList("New York", "Boston", "Yokohama"));
        // "yo" matches at the start of a word regardless of case: "York" in "New York" and
        // "Yokohama", but not "Boston".
        assertEquals(Arrays.asList("New York", "Yokohama"), filter(adapter, "yo"));
        // Empty text brings back the full list of three.
        assertEquals(3, filter(adapter, "").size());
        // After a refresh the filter works on the new list, not on the earlier cities.
        adapter.refreshData(Arrays.asList("Bonn", "Berlin", "Oslo"));
        assertEquals(Arrays.asList("Bonn", "Berlin"), filter(adapter, "b"));
        assertTrue(filter(adapter, "x").isEmpty());
    }

    @Test
    public void pagerAdapterAddsAndRemovesPageViews() {
        List<View> destroyed = new ArrayList<>();
        // The subclass supplies page views through getView and gets each removed page back through
        // destroy.
        CommonPagerAdapter adapter = new CommonPagerAdapter() {
            @Override
            public void destroy(View view) {
                destroyed.add(view);
            }

            @Override
            public View getView(int position, ViewGroup container) {
                return new TextView(container.getContext());
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
        // The page view is added to the container and returned as the page's key object.
        Object page = adapter.instantiateItem(pager, 1);
        assertEquals(1, pager.getChildCount());
        assertTrue(adapter.isViewFromObject(pager.getChildAt(0), page));
        // destroyItem removes the view from the container and passes that same object to destroy.
        adapter.destroyItem(pager, 1, page);
        assertEquals(0, pager.getChildCount());
        assertEquals(Collections.singletonList(page), destroyed);
    }

    @Test
    public void storageKeepsValuesAndObjectsAsJson() {
        // set has one overload per value type. get picks its overload from the type of the
        // default, which it returns for a missing key.
        SPStorage sp = SPStorage.getInstance();
        sp.set("n", 3);
        sp.set("l", 4L);
        sp.set("f", 1.5f);
        sp.set("b", true);
        sp.set("s", "x");
        sp.set("set", new HashSet<>(Arrays.asList("p", "q")));
        assertEquals(3, sp.get("n", 0));
        assertEquals(4L, sp.get("l", 0L));
        assertEquals(1.5f, sp.get("f", 0f), 0);
        assertTrue(sp.get("b", false));
        assertEquals("x", sp.get("s", ""));
        // Casting the null default selects the Set<String> overload.
        assertEquals(new HashSet<>(Arrays.asList("p", "q")), sp.get("set", (java.util.Set<String>) null));

        User user = new User();
        user.setUserName("ann");
        user.setPhone("555");
        user.setToken("tok");
        // An object is stored as JSON and read back by naming its class.
        sp.set("user", user);
        User back = sp.get("user", User.class);
        assertEquals("ann", back.getUserName());
        assertEquals("tok", back.getToken());

        // saveUser also stores the token under LOGIN_TOKEN, where a plain string get finds it.
        sp.saveUser(user);
        assertEquals("555", sp.getUser().getPhone());
        assertEquals("tok", sp.get(SPStorage.LOGIN_TOKEN, ""));
        CaptureWifiInfo wifi = new CaptureWifiInfo();
        wifi.setSsid("HomeNet");
        wifi.setSnCode("SN1");
        // Saving Wi-Fi info also copies its sn code into the saved user's device id, as the
        // getDeviceId check shows.
        sp.saveWifiInfo(wifi);
        assertEquals("HomeNet", sp.getWifiInfo().getSsid());
        assertEquals("SN1", sp.getUser().getDeviceId());
    }

    /** Records the events it gets; a one-shot listener removes itself on the first. */
    static class Events implements IEventListener {
        /**
         * Each entry is "eventID=obj", so a Wi-Fi state of 3 is recorded as "wifi_state=3".
         */
        final List<String> got = new ArrayList<>();
        boolean oneShot;

        @Override
        public void dispatchEvent(String eventID, boolean processing, Object obj) {
            got.add(eventID + "=" + obj);
            // Removing itself while being notified. The test checks that the other listener still
            // gets the same event and that this one gets no later events.
            if (oneShot) AEvent.removeNetListener(this);
        }
    }

    @Test
    public void networkChangesReachEveryEventListener() throws Exception {
        Events first = new Events(), second = new Events();
        second.oneShot = true;
        AEvent.addNetListener(first);
        AEvent.addNetListener(second);
        NetReceiver receiver = new NetReceiver();
        // WIFI_STATE_ENABLED is 3, and the receiver forwards it as the wifi_state event payload.
        Intent wifi = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);
        receiver.onReceive(RuntimeEnvironment.getApplication(), wifi);
        assertEquals(Collections.singletonList("wifi_state=3"), first.got);
        assertEquals(Collections.singletonList("wifi_state=3"), second.got);

        // Uses the active network info from Robolectric's connectivity manager. The receiver turns
        // the network-state broadcast into a net_connect event.
        NetworkInfo info = RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        assertTrue(first.got.get(1).startsWith("net_connect="));
        // second removed itself after the first event, so it stays at one entry.
        assertEquals(1, second.got.size());

        // With a handler on the main looper, a notify from a worker thread is posted there instead
        // of being delivered on the worker.
        AEvent.setHandler(new Handler(Looper.getMainLooper()));
        Thread worker = new Thread(() -> AEvent.notifyListener(AEvent.MESSAGE, true, "hi"));
        worker.start();
        worker.join();
        // Even after join, first still has two entries; the message only arrives once idle() runs
        // the main looper.
        assertEquals(2, first.got.size());
        idle();
        assertEquals("message=hi", first.got.get(2));
        AEvent.removeNetListener(first);
        // first was removed before this notify, so its list stays at three entries.
        AEvent.notifyListener(AEvent.MESSAGE, true, "gone");
        assertEquals(3, first.got.size());
    }

    /** The media store of a device that still takes file paths, as this app's target SDK has it. */
    public static class PathMediaStore extends android.content.ContentProvider {
        /**
         * Keeps every ContentValues passed to insert so the test can read the columns takePicture
         * wrote.
         */
        final List<android.content.ContentValues> inserted = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(android.net.Uri uri) {
            return null;
        }

        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            inserted.add(values);
            // The returned row id is the insert count, so the first insert returns id 1.
            return android.content.ContentUris.withAppendedId(uri, inserted.size());
        }

        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void takePhotoAsksTheCameraForAFileAndAddsItToTheGallery() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PathMediaStore media = new PathMediaStore();
        // Registered under the media store authority so the gallery row inserted by takePicture
        // lands here.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // A fake camera activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category, so
        // the capture intent resolves and is started for a result.
        ComponentName camera = new ComponentName("camera", "camera.Shoot");
        android.content.IntentFilter shoot = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoot.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, shoot);
        // With storage mounted, the photo file goes under DCIM/camera; the next check shows that
        // unmounted storage falls back to the activity's cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = TakePhoto.takePicture(activity, 7);
        assertTrue(photo.getPath(), photo.getParent().endsWith("DCIM/camera"));
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The inserted media row carries the file's absolute path in its DATA column.
        assertEquals(photo.getAbsolutePath(), media.inserted.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertTrue(started.intent.hasExtra(MediaStore.EXTRA_OUTPUT));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File cached = TakePhoto.takePicture(activity, 8);
        assertEquals(activity.getCacheDir(), cached.getParentFile());

        // galleryAddPic broadcasts a media-scanner intent whose data URI points to the file.
        TakePhoto.galleryAddPic(activity, photo);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(photo.getPath(), scan.getData().getPath());
    }

    @Test
    public void searchSpinnerFiltersAndSelectsWithAHint() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The hint comes from the attribute set. Until a choice is made, there is no selected item
        // and the position is -1.
        SearchSpinner spinner = new SearchSpinner(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hintText, "Pick a city").build());
        activity.setContentView(spinner);
        Names cities = new Names(false);
        cities.refreshData(Arrays.asList("Berlin", "Bonn", "Oslo"));
        spinner.setAdapter(cities);
        assertNull(spinner.getSelectedItem());
        assertEquals(-1, spinner.getSelectedItemPosition());

        long now = SystemClock.uptimeMillis();
        // A touch-down opens a popup holding a SearchView and a list. A query in the SearchView
        // filters the same adapter the spinner holds.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((SearchView) popup.getContentView().findViewById(R.id.search)).setQuery("o", false);
        ListView items = popup.getContentView().findViewById(R.id.listItems);
        // One deadline shared by every wait in this test.
        long end = System.currentTimeMillis() + 3000;
        // "o" is a word prefix only in "Oslo", so the wait ends when the list shows one item.
        while (items.getAdapter().getCount() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Oslo", items.getAdapter().getItem(0));
        // Picking the item closes the popup and restores all three rows, so the selected position
        // refers to the full list, where "Oslo" is at 2.
        items.performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
        while (cities.getCount() != 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("Oslo", spinner.getSelectedItem());

        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((SearchView) popup.getContentView().findViewById(R.id.search)).setQuery("b", false);
        // "b" narrows the list to Berlin and Bonn. Dismissing without a pick brings back all three
        // rows.
        while (cities.getCount() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        popup.dismiss();
        while (cities.getCount() != 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(3, cities.getCount());
    }

    @Test
    public void customViewsMeasureAndScroll() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Measured at 300 by 100, the square layout takes its width as its height.
        SquareLayout square = new SquareLayout(activity);
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(300, square.getMeasuredHeight());
        // Marquee reports being focused right after construction.
        assertTrue(new Marquee(activity).isFocused());

        // Two items at 300 by 300 produce one child view per item.
        com.dalvavia.baselib.CustomView.ScrollZoomListView list = new com.dalvavia.baselib.CustomView.ScrollZoomListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        assertEquals(2, list.getChildCount());

        BaseView base = new BaseView(activity);
        TextView child = new TextView(activity);
        base.addView(child, new RelativeLayout.LayoutParams(10, 10));
        // layoutBeCenter is protected, so it is called from an anonymous subclass initializer. It
        // works on a child of another BaseView and sets CENTER_IN_PARENT on that child's
        // RelativeLayout params.
        new BaseView(activity) {
            {
                layoutBeCenter(child);
            }
        };
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
    }

    /** A fragment on item_child that counts its set-ups. */
    public static class Page extends BaseFragment {
        /**
         * Counts initData calls, one per time the fragment's view is set up.
         */
        int setUps;

        @Override
        protected int getLayoutId() {
            return R.layout.item_child;
        }

        @Override
        protected void initView(View view) {
            ((TextView) view).setText("page");
        }

        @Override
        protected void initData(android.os.Bundle savedInstanceState) {
            setUps++;
        }
    }

    @Test
    public void fragmentsInflateOnceAndSetUpEachTime() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Page page = new Page();
        // commitNow runs the transaction right away, so the view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View first = page.getView();
        assertEquals("page", ((TextView) first).getText().toString());
        // Detaching and reattaching rebuilds the view in the fragment lifecycle. The same inflated
        // view comes back while initData runs again, which gives two set-ups.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue(first == page.getView());
        assertEquals(2, page.setUps);
    }

    /** A page that records the request codes of the results it gets. */
    public static class ResultPage extends Page {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode);
        }
    }

    /** A plain screen on the base activity. */
    public static class Host extends com.dalvavia.baselib.base.BaseActivity {

        @Override
        protected int getLayoutId() {
            return R.layout.item_child;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData(android.os.Bundle savedInstanceState) {
        }
    }

    @Test
    public void baseActivityHandsAFragmentItsResultOnce() {
        // The page's result must reach it through this BaseActivity subclass.
        Host host = Robolectric.setupActivity(Host.class);
        ResultPage page = new ResultPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fragment starts the activity through its host. The shadow feeds back a result, and
        // the page records code 7 exactly once.
        page.startActivityForResult(new Intent("pick"), 7);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(7), page.results);

    }

    @Test
    public void toastsShowTheirText() {
        // showToast puts the plain string into the latest toast.
        Utils.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Toasty.error builds its own TextView view with the text on a nine-patch background.
        android.widget.Toast error = Toasty.error("failed");
        TextView view = (TextView) error.getView();
        assertEquals("failed", view.getText().toString());
        assertTrue(view.getBackground() instanceof NinePatchDrawable);
        // Toasty.info also accepts a string resource and shows its resolved text.
        assertEquals("Please connect a TV device",
                ((TextView) Toasty.info(R.string.con_device).getView()).getText().toString());
    }
}
