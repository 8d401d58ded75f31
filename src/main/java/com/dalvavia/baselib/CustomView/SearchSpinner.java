/*
 * Spinner that replaces its own dropdown with a popup holding a SearchView above a ListView, both
 * backed by the spinner's adapter. A touch-down builds and shows the popup and dims the activity
 * window. Typing filters the shared adapter, and tapping a row clears the filter and selects that
 * item's index in a snapshot of the full item list. When a hint text attribute is set, the spinner
 * reports no selection until the user has picked a row from the popup.
 */
package com.dalvavia.baselib.CustomView;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.SpinnerAdapter;

import com.dalvavia.baselib.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSpinner extends AppCompatSpinner implements View.OnTouchListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private static final String TAG = "----SearchSpinner";
    /**
     * Snapshot of the adapter's rows, taken on an opening touch while it is empty. onItemClick
     * maps a picked item back to its full-list index through it.
     */
    private List mList;
    private Context mContext;
    /**
     * Found by unwrapping the constructor context. showWindow and setBackgroundAlpha use it for
     * system services and for the window.
     */
    private Activity mActivity;

    private BaseAdapter mAdapter;
    private PopupWindow ppWindow;
    private ListView listItems;
    private SearchView search;
    private String strHintText;
    /**
     * Set once the user picks a row. Together with strHintText, it decides whether getSelectedItem
     * and getSelectedItemPosition report a selection.
     */
    private boolean isDirty;

    public SearchSpinner(Context context) {
        this(context, null);
    }

    public SearchSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mActivity = scanForActivity(mContext);
        initData(attrs);
        initView();

    }

    private void initView() {
        mList = new ArrayList();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every path returns true, which consumes the touch, so the default spinner dropdown never
        // opens and no second popup is stacked on an open one.
        if (isShowing())
            return true;

        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN)
            return true;

        if (mAdapter != null) {
            Log.e(TAG, "Count=" + mAdapter.getCount() + " mList=" + mList.size());
            // Copies the adapter rows only while the snapshot is empty; once filled, the snapshot
            // is kept for later touches.
            if (mList.size() <= 0) {
                mList.clear();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    mList.add(mAdapter.getItem(i));
                }
            }
            Log.e(TAG, "Count=" + mAdapter.getCount() + " mList=" + mList.size());
            showWindow(view);
        }

        return true;
    }

    @Override
    public int getSelectedItemPosition() {
        // With a hint set and no pick made yet, this reports -1 (no selection) whatever the base
        // spinner holds.
        if (!(TextUtils.isEmpty(strHintText) || isDirty))
            return -1;
        return super.getSelectedItemPosition();
    }

    @Override
    public Object getSelectedItem() {
        if (!(TextUtils.isEmpty(strHintText) || isDirty))
            return null;
        return super.getSelectedItem();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The adapter serves the spinner and the popup list. It must be a BaseAdapter or this cast
        // throws, and onQueryTextChange needs it to be Filterable.
        super.setAdapter(adapter);
        mAdapter = (BaseAdapter) adapter;
    }


    private void initData(AttributeSet attrs) {
        // Only the hintText attribute is read. recycle returns the TypedArray to the system and
        // must follow the last read.
        TypedArray attrArray = mContext.obtainStyledAttributes(attrs, R.styleable.searchableSpinner);
        int count = attrArray.getIndexCount();
        int index;
        for (int i = 0; i < count; i++) {
            index = attrArray.getIndex(i);
            if (index == R.styleable.searchableSpinner_hintText) {
                strHintText = attrArray.getString(index);
            }
        }
        attrArray.recycle();
    }

    private void showWindow(View view) {
        View ppView = LayoutInflater.from(mContext).inflate(R.layout.search_spinner, null);
        // A new popup as wide as the spinner is built on each opening. It is focusable so that the
        // search field can take typing.
        ppWindow = new PopupWindow(ppView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ppWindow.setContentView(ppView);
        // An alpha of 0.4 dims the activity window while the popup is open; onDismiss restores it
        // to 1.
        setBackgroundAlpha(0.4f);
        ppWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
                // The next popup opens with an empty search box, so the shared adapter is
                // unfiltered.
                ((Filterable) mAdapter).getFilter().filter(null);
            }
        });
        ppWindow.setFocusable(true);
        ppWindow.setTouchable(true);
        ppWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        SearchManager searchManager = (SearchManager)
                mActivity.getSystemService(Context.SEARCH_SERVICE);

        //SearchView
        search = ppView.findViewById(R.id.search);
        search.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));

        //打开默认搜索
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);

        //取消焦点 隐藏键盘
        search.clearFocus();

        // Focus is cleared and the keyboard hidden so that opening the popup shows the list first,
        // until the search field is tapped.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);


        //ListView
        listItems = ppView.findViewById(R.id.listItems);
        listItems.setOnItemClickListener(this);
        // The list shares mAdapter with the spinner, so filtering here also changes the rows the
        // spinner's adapter returns. This is why the filter is cleared on dismiss and after a
        // pick.
        listItems.setAdapter(mAdapter);

        //TextFilter
        listItems.setTextFilterEnabled(true);

        ppWindow.showAsDropDown(view);
    }

    private void setBackgroundAlpha(float v) {
        // Changes the alpha of the whole activity window rather than drawing an overlay.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = v;
        mActivity.getWindow().setAttributes(params);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private Activity scanForActivity(Context context) {
        // Walks down the ContextWrapper chain through base contexts until it finds an Activity. It
        // returns null when the chain ends without one.
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    private boolean isShowing() {
        return (ppWindow != null) ? ppWindow.isShowing() : false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e(TAG, "" + mAdapter.getItem(position));
        // position is the position in the popup list's current, possibly filtered, rows. The spinner
        // selects the item's place in the full list once dismissing has cleared the filter.
        Object item = mAdapter.getItem(position);
        // Marked before selecting so that the overridden getters report the new pick. setSelection
        // runs in the filter-complete callback, after all rows are back. For example, rows [A, B,
        // C] filtered by "c" show only [C]: position 0 gives C, and once the filter clears,
        // mList.indexOf(C) is 2. indexOf matches by equals and takes the first duplicate.
        isDirty = true;
        if(isShowing()){
            ppWindow.dismiss();
        }
        ((Filterable) mAdapter).getFilter().filter(null, count -> setSelection(mList.indexOf(item)));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView doesn't run its own search
        // action. clearFocus also hides the keyboard.
        search.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query passes null rather than an empty string, the same call made on dismiss
        // and after a pick.
        if (TextUtils.isEmpty(newText)) {
            ((Filterable) listItems.getAdapter()).getFilter().filter(null);
        } else {
            ((Filterable) listItems.getAdapter()).getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onClose() {
        // Returning false lets SearchView run its default close handling.
        return false;
    }
}
