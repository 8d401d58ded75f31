/*
 * Shows the home menu as a vertical list, or as a two-column grid with 10 dp gaps when isGrid is
 * true, filled by HomeAdapter. Tapping an entry opens a screen: live TV and live radio open
 * ProgramAct when ProgramDB already holds programs and ScanAct otherwise, while record and setting
 * entries open RecodeAct and SettingAct. initData relies on reHome having been found by initView,
 * and the click listener reads mAdapter, so it only works once initData has run.
 */
package com.dalvavia.lytv.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirodex.sftdtv.db.ProgramDB;
import com.dalvavia.baselib.Recycler.BaseRecyclerAdapter;
import com.dalvavia.baselib.Recycler.DividerGridItemDecoration;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.util.Utils;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.adapter.HomeAdapter;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.model.Home;

/**
 * Home menu screen. Each item's Home.type value picks the screen to open; the click handler is set
 * in initData once the adapter exists.
 */
public class HomeAct extends BaseActivity {
    /**
     * Only read in initView, so it must be set before initView runs to change the layout manager;
     * nothing in this class sets it to true.
     */
    boolean isGrid = false;
    private RecyclerView reHome;
    private HomeAdapter mAdapter;
    private ProgramDB mProgramDB;

    @Override
    protected void initView() {
        findViewById(R.id.ivBack).setVisibility(View.GONE);
        reHome = findViewById(R.id.reHome);
        if (isGrid) {
            reHome.setLayoutManager(new GridLayoutManager(reHome.getContext(), 2));
            // The 10 dp spacing is converted to pixels for the grid decoration, and the
            // transparent colour means the divider adds space without a visible line.
            int spacingInPixels = Utils.dp2px(10, mContext);
            int colorMargin = getResources().getColor(R.color.transparent);
            reHome.addItemDecoration(new DividerGridItemDecoration(spacingInPixels, colorMargin));
        } else {
            reHome.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept so each click can check the current program count; the list is fetched on each tap,
        // so programs added by a scan are seen the next time.
        mProgramDB = ProgramDB.getInstance();
        mAdapter = new HomeAdapter(this);
        reHome.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home;
    }

    /**
     * Built during construction, before mAdapter exists; the lambda only reads mAdapter when a
     * click arrives, and by then initData has assigned it.
     */
    private BaseRecyclerAdapter.OnItemClickListener mItemClickListener = (view, viewHolder, position) -> {
        Home home = mAdapter.getItem(position);
        Intent intent;
        // LIVE_TV and LIVE_RADIO both open ProgramAct and differ only in the isVideo extra (true
        // for TV, false for radio). Any other type does nothing.
        switch (home.type) {
            case IContent.LIVE_TV:
                // With an empty program list there is nothing to show, so the user is sent to
                // ScanAct to find channels first.
                if (mProgramDB.getProgramList().size() > 0) {
                    intent = new Intent(mContext, ProgramAct.class);
                    intent.putExtra("isVideo", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, ScanAct.class);
                    startActivity(intent);
                }
                break;
            case IContent.LIVE_RADIO:
                if (mProgramDB.getProgramList().size() > 0) {
                    intent = new Intent(mContext, ProgramAct.class);
                    intent.putExtra("isVideo", false);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, ScanAct.class);
                    startActivity(intent);
                }
                break;
            case IContent.RECORD:
                intent = new Intent(mContext, RecodeAct.class);
                startActivity(intent);
                break;
            case IContent.SETTING:
                intent = new Intent(mContext, SettingAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    };
}
