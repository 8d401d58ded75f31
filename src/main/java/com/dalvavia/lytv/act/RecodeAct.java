/*
 * Lists recorded files from FileUnit in a swipe list with a search box, and plays a record in
 * PlayerAct when it is tapped or when the first swipe-menu action is chosen. The list is reloaded
 * on every resume, so recordings made while away appear on return. It is also reloaded after every
 * edit of the search text. mFileList keeps the list last given to the adapter, and both click
 * handlers index into it by position.
 */
package com.dalvavia.lytv.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvavia.baselib.SwipeListView.SwipeMenu;
import com.dalvavia.baselib.SwipeListView.SwipeMenuListView;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.widget.SearchEditText;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.SwipeMenuCreator;
import com.dalvavia.lytv.adapter.RecordAdapter;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.unit.FileUnit;
import com.dalvavia.lytv.unit.Unit;

import java.io.File;
import java.util.List;

public class RecodeAct extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private static final String TAG = "----" + RecodeAct.class.getSimpleName();
    private SwipeMenuListView lvRecord;
    private SearchEditText etCardSearch;
    private RecordAdapter adapter;
    /**
     * Must hold the same items, in the same order, as the adapter, because list positions are used
     * directly as indexes into it.
     */
    private List<File> mFileList;
    private String keyword = "";
    /**
     * Kept so onBackPressed can detach this same watcher instance.
     */
    private TextWatcher mWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recode;
    }

    @Override
    protected void initView() {
        ((TextView)(findViewById(R.id.tvHeadTitle))).setText(R.string.records);
        findViewById(R.id.ivBack).setOnClickListener(this);

        lvRecord = findViewById(R.id.lvRecord);
        lvRecord.setOnItemClickListener(this);
        lvRecord.setOnMenuItemClickListener(this);
        etCardSearch = findViewById(R.id.etCardSearch);
        etCardSearch.addTextChangedListener(mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                getList();
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new RecordAdapter(Unit.getLayoutID(IContent.DEFAULT_LIST));
        lvRecord.setAdapter(adapter);
        lvRecord.setMenuCreator(new SwipeMenuCreator(mContext));
    }
    @Override
    protected void onResume() {
        // Runs before super.onResume and needs the adapter created in initData.
        getList();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
        }
    }

    private void getList() {
        // A null or empty keyword shows every record; any other text goes to the name search.
        if(!TextUtils.isEmpty(keyword)) {
            mFileList = FileUnit.getRecordByName(keyword);
        } else {
            mFileList = FileUnit.getAllRecord();
        }
        adapter.refreshData(mFileList);
    }

    //item单击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openAct(mFileList.get(position), position);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        File file = mFileList.get(position);
        // index is the position of the chosen action inside the swipe menu; action 0 opens the
        // record just like a plain tap.
        switch (index) {
            case 0: {
                openAct(file, position);
                break;
            }
            case 1: {
                break;
            }
        }
        return false;
    }

    private void openAct(File file, int position){
        Intent action = new Intent(this, PlayerAct.class);
        // File is Serializable, so it travels in the intent; PlayerAct gets it under "record"
        // together with its list position.
        action.putExtra("record", file);
        action.putExtra("position", position);
        startActivity(action);
    }

    @Override
    public void onBackPressed() {
        // The watcher is removed first so no text change during teardown calls getList again.
        etCardSearch.removeTextChangedListener(mWatcher);
        super.onBackPressed();
        finish();
    }
}
