/*
 * Plays either a live channel through the tuner (ChannelPlayer and its sftdtv) or a recorded file
 * in an IjkVideoView, under a bottom grid with three tabs: all channels, favourites and
 * recordings. initData reads the "program" or "record" extra, starts playback and fills the grid
 * through setPageSelector; grid taps, prev and next then route live channels into playProgram and
 * files into playing. Shared state ties these together: mTabs picks the list, mPosition indexes
 * it, curProgramID and curFilePath mark the highlighted item, mCurProgram holds the live channel
 * and startingPlay blocks overlapping switches. onPause pauses, onStop either backgrounds or fully
 * releases the player, and onResume reopens what was playing after a release.
 */
package com.dalvavia.lytv.act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;
import com.mirodex.sftdtv.sftdtv;
import com.mirodex.sftdtvcommon.EpgNodeInfo;
import com.mirodex.sftdtvcommon.IEpgCallBack;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.toast.Toasty;
import com.dalvavia.baselib.util.Utils;
import com.dalvavia.lytv.MyApp;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.adapter.ProgramAdapter;
import com.dalvavia.lytv.adapter.RecordAdapter;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.unit.FileUnit;
import com.dalvavia.lytv.unit.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.media.IjkVideoView;

public class PlayerAct extends BaseActivity {
    private static final String TAG = "----PlayerAct";
    // 三个底部Tab，0：所有频道，1：收藏频道，2：所有录像
    private int mTabs = 0;
    /**
     * Id of the selected live channel, used by ProgramAdapter.setSelID for the highlight;
     * setCurSelect sets it to 0 when a recording is chosen.
     */
    private long curProgramID = 0;
    /**
     * Path of the selected recording; setCurSelect sets it to null for a live channel, which is
     * how onResume tells the two cases apart.
     */
    private String curFilePath = "";
    // 当前列表中的位置
    private int mPosition;
    // 是否按下返回键
    private boolean mBackPressed = false;
    // Set when onStop released the player, so that onResume opens it again.
    private boolean released = false;
    // 是否全屏显示，True-全屏
    private boolean isFullscreen = false;
    // 是否点击进入观影模式 True-点击
    private boolean lookScreen = false;
    // 是否正在录像
    private boolean isRecording = false;
    /**
     * Both arrays are indexed by tab (0 all channels, 1 favourites, 2 recordings) and line up with
     * mLayouts and imageViews; tabSelector picks the selected or default icon from them.
     */
    private int[] mIntDef = {R.drawable.ic_isdbt, R.drawable.ic_favorite_video, R.drawable.ic_record_video};
    private int[] mIntSel = {R.drawable.ic_isdbt_sle, R.drawable.ic_favorited_video, R.drawable.ic_recorded_video};
    private RelativeLayout rlyPlayerLeft, rlyVideoHead, rlyBottom;
    private LinearLayout llyRecording, llyAllChannel, llyFavorite, llyRecord;
    private ImageView iv_scan, iv_record, iv_favorite, iv_fullscreen;
    //底部TabUI
    private LinearLayout[] mLayouts;
    private ImageView[] imageViews;
    private ImageView ivAllChannel, ivAllFavorite, ivAllRecord;
    private ImageView ivPre, ivNext, ivPlay, ivRecordImg, ivNoChannel;
    private LinearLayout llyTipControl;
    private ProgramDB mProgramDB;
    private TextView tvVideoTitle, tvCurrentTime, tvEndTime;
    private TableLayout hud_view;
    private GridView gvProgram;
    /**
     * Whole seconds since the current recording started, recomputed on every chronometer tick.
     */
    private long countUp;
    private Chronometer tvChronometer;
    // 节目切换中，防止重复切换
    private boolean startingPlay = false;
    // 节目列表适配器
    private ProgramAdapter mPAdapter;
    private RecordAdapter mRAdapter;
    private ProgressBar videoLoading;
    private SeekBar seekBar;
    private ProgramInfo mCurProgram;
    private IjkVideoView svPlayer;
    private List<EpgNodeInfo> mEpgList;
    private sftdtv dtv;
    private long time;
    /* 获取EPG默认消息回调函数 */
    private IEpgCallBack mEpgCallBack = (info) -> {
        if (!mEpgList.contains(info)) {
            mEpgList.add(info);
        }
        runOnUiThread(() -> {

        });
    };

    /**
     * Auto-hide timer, 5 s with unused 1 s ticks. onFinish calls hideAll(false), which restarts
     * the timer, so the bars are hidden again every 5 s while the screen is untouched, until
     * onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            hideAll(false);
        }
    };

    @Override
    protected void initView() {
        svPlayer = findViewById(R.id.svPlayer);
        hud_view = findViewById(R.id.hud_view);
        tvVideoTitle = findViewById(R.id.tvVideoTitle);
        ivPre = findViewById(R.id.ivPre);
        ivNext = findViewById(R.id.ivNext);
        videoLoading = findViewById(R.id.videoLoading);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_record = findViewById(R.id.iv_record);
        ivPlay = findViewById(R.id.ivPlay);
        llyTipControl = findViewById(R.id.llyTipControl);
        rlyVideoHead = findViewById(R.id.rlyVideoHead);
        rlyBottom = findViewById(R.id.rlyBottom);
        rlyPlayerLeft = findViewById(R.id.rlyPlayerLeft);
        llyRecording = findViewById(R.id.llyRecording);
        tvChronometer = findViewById(R.id.tvChronometer);
        ivRecordImg = findViewById(R.id.ivRecordImg);

        iv_scan = findViewById(R.id.iv_scan);
        iv_favorite = findViewById(R.id.iv_favorite);
        ivAllChannel = findViewById(R.id.ivAllChannel);
        ivAllFavorite = findViewById(R.id.ivAllFavorite);
        ivAllRecord = findViewById(R.id.ivAllRecord);

        llyAllChannel = findViewById(R.id.llyAllChannel);
        llyFavorite = findViewById(R.id.llyFavorite);
        llyRecord = findViewById(R.id.llyRecord);
        gvProgram = findViewById(R.id.gvProgram);
        ivNoChannel = findViewById(R.id.ivNoChannel);

        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        seekBar = findViewById(R.id.sbVideoSeekBar);
        // Progress is on a 0 to 1000 scale rather than in milliseconds.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);

        iv_fullscreen.setOnClickListener(this);
        iv_record.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        iv_favorite.setOnClickListener(this);
        findViewById(R.id.flsPlay).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        llyAllChannel.setOnClickListener(this);
        llyFavorite.setOnClickListener(this);
        llyRecord.setOnClickListener(this);

        // The loading spinner shown by playProgram is hidden once the player reports it is
        // prepared.
        svPlayer.setOnPreparedListener((mp) -> videoLoading.setVisibility(View.GONE));
        svPlayer.setHudView(hud_view);

        llyTipControl.setVisibility(View.GONE);
        llyRecording.setVisibility(View.GONE);

        gvProgram.setOnItemClickListener((parent, view, position, id) -> {
            mPosition = position;
            // On tab 2 the grid holds File items from RecordAdapter, on the other tabs ProgramInfo
            // items, so the cast depends on mTabs matching the adapter in the grid.
            if (mTabs == 2) {
                File file = (File) parent.getItemAtPosition(position);
                // Id 0 plus the path marks a recording as the current selection; recording taps
                // are not gated by startingPlay because file playback does not use the tuner
                // thread.
                setCurSelect(0, file.getAbsolutePath());
                mRAdapter.setSelPath(curFilePath);
                playing(file, null);
                // Redraws the grid so the highlight moves to the tapped recording.
                mRAdapter.notifyDataSetChanged();
            } else {
                // Taps are ignored while a live switch is in progress. startingPlay is cleared by
                // playProgram's worker thread or its early return.
                if (!startingPlay) {
                    startingPlay = true;
                    ProgramInfo programInfo = (ProgramInfo) parent.getItemAtPosition(position);
                    setCurSelect(programInfo.getId(), null);
                    mPAdapter.setSelID(curProgramID);
                    playProgram(programInfo);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mProgramDB = ProgramDB.getInstance();
        dtv = ChannelPlayer.getInstance().getDtv();
        mLayouts = new LinearLayout[]{llyAllChannel, llyFavorite, llyRecord};
        imageViews = new ImageView[]{ivAllChannel, ivAllFavorite, ivAllRecord};
        mEpgList = new ArrayList<>();
        // Starting index for prev and next in the current list, 0 when the extra is missing.
        mPosition = getIntent().getIntExtra("position", 0);
        ProgramInfo program = (ProgramInfo) getIntent().getSerializableExtra("program");
        // A "program" extra takes priority over "record"; with neither, nothing plays and the grid
        // opens on tab 0.
        if (program != null) {
            if (!startingPlay) {
                startingPlay = true;
                setCurSelect(program.getId(), null);
                mTabs = 0;
                playProgram(program);
            }
        } else {
            File record = (File) getIntent().getSerializableExtra("record");
            if (record != null) {
                mTabs = 2;
                setCurSelect(0, record.getAbsolutePath());
                // program is null here, so playing takes its file branch.
                playing(record, program);
            }
        }
        // Starts the first 5 s auto-hide countdown for the head and bottom bars.
        timer.start();
        // Builds the grid for the chosen tab, with the current channel or file highlighted.
        setPageSelector(mTabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_player;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + svPlayer.isBackgroundPlayEnabled());
        // onStop released the player and paused the tuner, so what was playing is opened again.
        if (released) {
            released = false;
            // Checked first because a live selection sets curFilePath to null, letting control
            // fall through to the live channel.
            if (curFilePath != null) {
                playing(new File(curFilePath), null);
            } else if (mCurProgram != null) {
                ProgramInfo program = mCurProgram;
                // mCurProgram is cleared first, because playProgram returns early when handed the
                // same instance it holds as current.
                mCurProgram = null;
                playing(null, program);
            }
        }
        // Restarts playback that onPause paused.
        if (svPlayer != null && !svPlayer.isPlaying()) svPlayer.start();
    }

    /**
     * true shows the head and bottom bars, false hides them; every call restarts the 5 s timer, so
     * bars shown by a tap on flsPlay hide again after 5 s without touches.
     */
    private void hideAll(boolean show) {
        rlyVideoHead.setVisibility(show ? View.VISIBLE : View.GONE);
        rlyBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        timer.cancel();
        timer.start();
    }

    /**
     * true is file mode, showing the left play bar and play button and hiding record and
     * favourite; false is live mode, with the reverse.
     */
    private void showPlayBar(boolean show) {
        rlyPlayerLeft.setVisibility(show ? View.VISIBLE : View.GONE);
        iv_record.setVisibility(show ? View.GONE : View.VISIBLE);
        ivPlay.setVisibility(show ? View.VISIBLE : View.GONE);
        iv_favorite.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyAllChannel:
                mTabs = 0;
                setPageSelector(mTabs);
                break;
            case R.id.llyFavorite:
                mTabs = 1;
                setPageSelector(mTabs);
                break;
            case R.id.llyRecord:
                mTabs = 2;
                setPageSelector(mTabs);
                break;
            // 点击扫描，跳转ScanAct界面
            case R.id.iv_scan:
                startActivity(new Intent(mContext, ScanAct.class));
                finish();
                break;
            // 点击收藏
            case R.id.iv_favorite:
                // Only acts once a live channel has been played; the flag is written to ProgramDB
                // so the favourites tab reflects it.
                if (mCurProgram != null) {
                    mCurProgram.setFavorite(!mCurProgram.getFavorite());
                    updatePlayUI(mCurProgram);
                    mProgramDB.update(mCurProgram);
                }
                break;
            // 录像切换
            case R.id.iv_record:
                // The flag flips after the recording has been started or stopped, so the next tap
                // does the opposite.
                if (isRecording) {
                    stopChronometer();
                    isRecording = false;
                } else {
                    startChronometer();
                    isRecording = true;
                }
                break;
            // 上一个
            case R.id.ivPre:
                prev();
                break;
            // 下一个
            case R.id.ivNext:
                next();
                break;
            // 点击全屏后切换为横屏或者竖屏
            case R.id.iv_fullscreen:
                screenSwitch();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.flsPlay:
                hideAll(true);
                break;
            default:
                break;
        }
    }

    private void startChronometer() {
        llyRecording.setVisibility(View.VISIBLE);
        long startCount = SystemClock.elapsedRealtime();
        tvChronometer.setOnChronometerTickListener((chronometer) -> {
            // Example: 125 s elapsed gives countUp 125, shown as "02:05"; the red dot is visible
            // on even seconds and invisible on odd ones, so it blinks once per second.
            countUp = (SystemClock.elapsedRealtime() - startCount) / 1000;
            if (countUp % 2 == 0) {
                ivRecordImg.setVisibility(View.VISIBLE);
            } else {
                ivRecordImg.setVisibility(View.INVISIBLE);
            }
            // Minutes are not capped at 59: 3725 s shows as "62:05".
            String timeStr = String.format("%02d", countUp / 60) + ":" + String.format("%02d", countUp % 60);
            tvChronometer.setText(timeStr);
        });
        tvChronometer.start();
        // The recording file is placed in MyApp.getVideoPath() with a name from
        // Utils.getFileName(1).
        ChannelPlayer.getInstance().startRecord(MyApp.getVideoPath() + "/" + Utils.getFileName(1));
    }

    private void stopChronometer() {
        tvChronometer.stop();
        ChannelPlayer.getInstance().stopRecord();
        ivRecordImg.setVisibility(View.GONE);
        llyRecording.setVisibility(View.GONE);
    }

    /**
     * Steps back with wraparound: from 0, or from past the end of a shorter list, it goes to the
     * last item. On an empty list mPosition becomes -1 and nothing plays.
     */
    private void prev() {
        // Acts only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            mPosition--;
            // Tabs 0 and 1 are live lists, fetched fresh on each press, so mPosition can lie
            // beyond a list that has since shrunk.
            if (mTabs < 2) {
                List<ProgramInfo> data = mProgramDB.getProgramList();
                if (mTabs > 0) {
                    data = mProgramDB.getFavoriteList();
                }
                // Example with 3 items: mPosition 0 becomes -1 and wraps to 2; with an empty list
                // it becomes -1 and the size check below skips playback.
                if (mPosition < 0 || mPosition >= data.size()) {
                    mPosition = data.size() - 1;
                }
                if (data.size() > 0) {
                    ProgramInfo programInfo = data.get(mPosition);
                    // If a switch is already in progress nothing plays, but mPosition has still
                    // moved.
                    if (programInfo != null && !startingPlay) {
                        startingPlay = true;
                        setCurSelect(programInfo.getId(), null);
                        mPAdapter.setSelID(curProgramID);
                        playProgram(programInfo);
                    }
                }
            } else {
                List<File> data = FileUnit.getAllRecord();
                if (mPosition < 0 || mPosition >= data.size()) {
                    mPosition = data.size() - 1;
                }
                if (data.size() > 0) {
                    File file = data.get(mPosition);
                    if (file != null) {
                        setCurSelect(0, file.getPath());
                        mRAdapter.setSelPath(curFilePath);
                        playing(file, null);
                    }
                }
            }
        }
    }

    /**
     * Only one of the two values is meaningful at a time: a live channel passes its id and a null
     * path, and a recording passes 0 and its path.
     */
    public void setCurSelect(long id, String path) {
        curProgramID = id;
        curFilePath = path;
    }

    /**
     * Steps forward through the list of the current tab, with the same fast-click gate and
     * startingPlay check as prev.
     */
    private void next() {
        if (Utils.isFastClick()) {
            mPosition++;
            if (mTabs < 2) {
                List<ProgramInfo> data = mProgramDB.getProgramList();
                if (mTabs > 0) {
                    data = mProgramDB.getFavoriteList();
                }
                // Example with 3 items: mPosition 2 becomes 3 and wraps to 0; with an empty list
                // it stays 0 and the size check below skips playback.
                if (mPosition >= data.size()) {
                    mPosition = 0;
                }
                if (data.size() > 0) {
                    ProgramInfo programInfo = data.get(mPosition);
                    if (programInfo != null && !startingPlay) {
                        startingPlay = true;
                        setCurSelect(programInfo.getId(), null);
                        mPAdapter.setSelID(curProgramID);
                        playProgram(programInfo);
                    }
                }
            } else {
                List<File> data = FileUnit.getAllRecord();
                if (mPosition >= data.size()) {
                    mPosition = 0;
                }

                if (data.size() > 0) {
                    File file = data.get(mPosition);
                    if (file != null) {
                        setCurSelect(0, file.getPath());
                        mRAdapter.setSelPath(curFilePath);
                        playing(file, null);
                    }
                }
            }
        }
    }

    /**
     * A new adapter is built on every call, and setSelID or setSelPath runs before refreshData so
     * the current item is highlighted. Any index other than 1 or 2 is treated as tab 0. An empty
     * list shows ivNoChannel instead of the grid.
     */
    public void setPageSelector(int tabIndex) {
        mTabs = tabIndex;
        tabSelector(tabIndex);
        if (tabIndex == 2) {
            List<File> data = FileUnit.getAllRecord();
            if (data.size() > 0) {
                ivNoChannel.setVisibility(View.GONE);
                gvProgram.setVisibility(View.VISIBLE);
                mRAdapter = new RecordAdapter(Unit.getLayoutID(IContent.GRID_LIST));
                gvProgram.setAdapter(mRAdapter);
                mRAdapter.setSelPath(curFilePath);
                mRAdapter.refreshData(data);
            } else {
                gvProgram.setVisibility(View.GONE);
                ivNoChannel.setVisibility(View.VISIBLE);
            }
        } else {
            List<ProgramInfo> data;
            if (tabIndex == 1) {
                // mTabs is rewritten in each branch, so an out-of-range index leaves it at 0
                // rather than at the value passed in.
                mTabs = 1;
                data = mProgramDB.getFavoriteList();
            } else {
                data = mProgramDB.getProgramList();
                mTabs = 0;
            }
            if (data.size() > 0) {
                gvProgram.setVisibility(View.VISIBLE);
                ivNoChannel.setVisibility(View.GONE);
                mPAdapter = new ProgramAdapter(Unit.getLayoutID(IContent.GRID_LIST));
                gvProgram.setAdapter(mPAdapter);
                mPAdapter.setSelID(curProgramID);
                mPAdapter.refreshData(data);
            } else {
                gvProgram.setVisibility(View.GONE);
                ivNoChannel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void tabSelector(int tabIndex) {
        // Exactly one of the three tabs gets the selected icon and background; the rest are reset
        // to their defaults.
        for (int i = 0; i < 3; i++) {
            if (tabIndex == i) {
                imageViews[i].setImageResource(mIntSel[i]);
                mLayouts[i].setBackgroundResource(R.drawable.textview_select);
            } else {
                imageViews[i].setImageResource(mIntDef[i]);
                mLayouts[i].setBackgroundResource(R.drawable.textview_defult);
            }
        }
    }

    /**
     * A null channel leaves the favourite icon as it was.
     */
    private void updatePlayUI(ProgramInfo info) {
        if (info != null) {
            if (info.getFavorite()) {
                iv_favorite.setImageResource(R.drawable.ic_favorited);
            } else {
                iv_favorite.setImageResource(R.drawable.ic_favorite);
            }
        }
    }

    public void screenSwitch() {
        // Has no effect while lookScreen is true; otherwise isFullscreen records which orientation
        // was requested last, sensor landscape or portrait.
        if (!lookScreen) {
            isFullscreen = !isFullscreen;
            setRequestedOrientation(isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A file plays at once through the video view; a channel goes through playProgram only when no
     * switch is in progress; with neither, an error toast asks the user to pick a programme.
     */
    private void playing(File file, ProgramInfo program) {
        Log.e(TAG, "tvVideoTitle=" + program);
        if (file != null) {
            svPlayer.setVideoPath(file.getPath());
            svPlayer.start();
            showPlayBar(true);
            tvVideoTitle.setText(file.getName());
        } else if (program != null) {
            if (!startingPlay) {
                startingPlay = true;
                playProgram(program);
                tvVideoTitle.setText(program.getPname());
            }
        } else {
            Toasty.error("选择要播放的节目").show();
        }
    }

    private void playProgram(ProgramInfo programInfo) {
        // This compares object identity, not ids. Re-selecting the same instance only releases the
        // startingPlay lock and returns, so playback does not restart.
        if (programInfo == mCurProgram) {
            startingPlay = false;
            return;
        }
        updatePlayUI(programInfo);
        Log.e(TAG, "playing: ");
        // The tuner's current playback is disabled before tuning another channel, but only when
        // the view reports it is playing.
        if (svPlayer.isPlaying()) {
            ChannelPlayer.getInstance().getDtv().DtvDisablePlay();
        }
        Log.e(TAG, "time1: " + (System.currentTimeMillis() - time));
        // The old channel's playing flag is cleared in ProgramDB before the new one is set and
        // stored.
        if (mCurProgram != null) {
            mCurProgram.setPlaying(false);
            mProgramDB.update(mCurProgram);
        }

        videoLoading.setVisibility(View.VISIBLE);
        programInfo.setPlaying(true);
        mProgramDB.update(programInfo);
        mCurProgram = programInfo;
        mEpgList.clear();
        // The video view is pointed at dtv.GetPlayerName(), but the tuning and start run on a
        // worker thread. That thread clears startingPlay only after svPlayer.start(), so list, prev
        // and next switches stay blocked until then.
        svPlayer.setVideoPath(dtv.GetPlayerName());
        tvVideoTitle.setText(mCurProgram.getPname());
        Log.e(TAG, "time1: " + (System.currentTimeMillis() - time));

        // ChannelPlayer.playProgram tunes the channel and registers the EPG callback on this
        // thread, and svPlayer.start follows once it returns.
        new Thread(() -> {
            ChannelPlayer.getInstance().playProgram(mCurProgram, mEpgCallBack);
            svPlayer.start();
            Log.e(TAG, "playStart finish: " + programInfo.getPname());
            startingPlay = false;
        }).start();
        // Runs at once on the UI thread, before the worker thread has finished tuning.
        showPlayBar(false);
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any event other than ACTION_UP cancels the countdown, so the bars stay up while a finger
        // is down; lifting it restarts the 5 s count.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            timer.cancel();
        } else {
            timer.start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; onResume starts playback again.
        if (svPlayer != null && svPlayer.isPlaying()) {
            svPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " + svPlayer.isBackgroundPlayEnabled());
        // Leaving by other means with background play enabled only sends the player to the
        // background; leaving by back, or with background play disabled, releases the player,
        // pauses ChannelPlayer and sets released for onResume.
        if (!mBackPressed && svPlayer.isBackgroundPlayEnabled()) {
            svPlayer.enterBackground();
        } else {
            svPlayer.stopPlayback();
            svPlayer.release(true);
            svPlayer.stopBackgroundPlay();
            ChannelPlayer.getInstance().onPause();
            released = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish does not touch views after the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set here so that onStop, which runs after this returns, releases the player instead of
        // moving it to the background.
        mBackPressed = true;
    }
}
