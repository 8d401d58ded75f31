/*
 * Shows programs from ProgramDB in a swipe list and opens PlayerAct for the one tapped. initData
 * reads the "isVideo" extra, installs the adapter and loads the first list. After that, every
 * finished edit of the search box stores the text in keyword and reloads the list. Each load
 * queries ProgramDB with the video flag and the keyword, and hands the result to the adapter.
 */
package com.dalvavia.lytv.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;
import com.mirodex.sftdtvcommon.DtvInterface;
import com.dalvavia.baselib.SwipeListView.SwipeMenuListView;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.widget.SearchEditText;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.adapter.ProgramAdapter;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.unit.Unit;

import java.util.List;

public class ProgramAct extends BaseActivity {
    private final static String TAG = "----" + ProgramAct.class.getSimpleName();
    private SwipeMenuListView lvChannel;
    private SearchEditText etCardSearch;
    private String keyword = "";
    /**
     * Comes from the launching intent's "isVideo" extra and is false when the extra is absent.
     */
    private boolean isVideo = false;
    private ProgramAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_program;
    }

    @Override
    protected void initView() {
        etCardSearch = findViewById(R.id.etCardSearch);
        lvChannel = findViewById(R.id.lvChannel);
        findViewById(R.id.ivBack).setOnClickListener(this);

        etCardSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both early callbacks also store the text, but only afterTextChanged reloads, so
                // the query always sees the final text.
                keyword = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                getProgramList();
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // getProgramList dereferences mAdapter, so the adapter must exist before any search edit
        // or load.
        mAdapter = new ProgramAdapter(Unit.getLayoutID(IContent.DEFAULT_LIST));
        lvChannel.setAdapter(mAdapter);
        lvChannel.setOnItemClickListener((parent, view, position, id) ->
                openAct((ProgramInfo) parent.getItemAtPosition(position), position));
        getProgramList();
    }

    /**
     * A program in DAB/T-DMB mode counts as video whatever its PIDs; any other program counts as
     * video only when its video PID length is above zero.
     */
    private boolean programIsVideo(ProgramInfo program) {
        if(program.getMode() == DtvInterface.SftDtvDevType.SFTHOSTLIB_DEVMD_DAB_TDMB) {
            return true;
        } else {
            return program.getLen_video_pid() > 0;
        }
    }

    private void getProgramList() {
        List<ProgramInfo> videoProgramList = ProgramDB.getInstance().getProgramListByName(isVideo, keyword);
        mAdapter.refreshData(videoProgramList);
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
    /**
     * PlayerAct receives the ProgramInfo under "program" and its list index under "position".
     */
    private void openAct(ProgramInfo program, int position){
        Intent action = new Intent(mContext, PlayerAct.class);
        action.putExtra("program", program);
        action.putExtra("position", position);
        startActivity(action);
    }
}
