/*
 * Runs an automatic channel scan on the tuner, stores each program it finds in ProgramDB and shows
 * them in a grid whose items open PlayerAct. Country and model spinners are filled from XmlParser,
 * their positions are persisted in mStorage, and choosing a country reloads the models.
 * scanProgram clears the database and starts DtvScanAuto with the first frequency range of the
 * selected model. The scan callback posts messages to a main-looper Handler that updates the
 * progress bar, the program count and the button text. mScanning marks a running scan, turns the
 * scan button into cancel and makes a grid tap cancel the scan before playback.
 */
package com.dalvavia.lytv.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirodex.sftdtv.IScanCallBack;
import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.db.ProgramDB;
import com.mirodex.sftdtv.sftdtv;
import com.mirodex.sftdtvcommon.SftUtil;
import com.dalvavia.baselib.base.BaseActivity;
import com.dalvavia.baselib.base.Constant;
import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.adapter.CountryAdapter;
import com.dalvavia.lytv.adapter.ModelAdapter;
import com.dalvavia.lytv.adapter.ProgramAdapter;
import com.dalvavia.lytv.channel.ChannelPlayer;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.model.XmlParser;
import com.dalvavia.lytv.unit.Unit;

import java.util.ArrayList;
import java.util.List;

public class ScanAct extends BaseActivity {
    private static final String TAG = "----" + ScanAct.class.getSimpleName();
    /**
     * Message codes the scan callback sends to handler: progress percent in arg1, scan end, and a
     * newly counted program.
     */
    private final int PROGRESS = 1;
    private final int SCAN_FINISH = 2;
    private final int SCAN_CHANNEL_NUM = 3;

    boolean isScan = false;
    boolean scanFinish = true;
    private ProgressBar pbProgress;
    private TextView tvMode;
    Button btnScan;
    private Spinner spModel;
    private Spinner spCountry;
    private EditText etFre;
    private GridView gvProgram;
    private ProgramDB mDB;
    private XmlParser mParser;
    private CountryAdapter mCountryAdapter;
    private ModelAdapter modelAdapter;
    private ProgramAdapter mProgramAdapter;
    private long mInt = 0;
    private int stepFreq = 0;
    /**
     * Model position to reapply after the country listener reloads the model list; it is static,
     * so every instance of this screen shares it.
     */
    private static int Spinnermodel_index = 0;
    /**
     * True only from initData until the first country selection, so only that first selection
     * restores the saved model position.
     */
    private static boolean SpinnerInitauto;
    /**
     * The id field of the chosen country from the XML, not its spinner position; it is passed to
     * the tuner and tested for the encrypted filter.
     */
    int countryID = 0;
    /**
     * Number of programs accepted in the current scan; it chooses the button label when the scan
     * ends.
     */
    int num = 0;
    boolean stopScan;
    private ProgressDialog mDialog;
    List<ProgramInfo> mProgramList;
    private ImageView ivBack;
    TextView tvFreq;
    private TextView tvPro;
    sftdtv dtv;
    /**
     * Set when a scan starts and cleared in the ScanFinish callback; read by the scan button, grid
     * taps and onDestroy.
     */
    boolean mScanning = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_scan;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvHeadTitle)).setText(R.string.scan_channels);
        pbProgress = findViewById(R.id.pbProgress);
        btnScan = findViewById(R.id.btnScan);
        btnScan.setOnClickListener(this);
        TextView tvFre = findViewById(R.id.tvFre);
        etFre = findViewById(R.id.etFre);
        spCountry = findViewById(R.id.spCountry);
        spModel = findViewById(R.id.spModel);
        tvFreq = findViewById(R.id.tvFreq);
        tvPro = findViewById(R.id.tvPro);
        tvMode = findViewById(R.id.tvMode);
        gvProgram = findViewById(R.id.gvProgram);
        etFre = findViewById(R.id.etFre);
        spCountry.setOnItemSelectedListener(new SelectedListener());
        spModel.setOnItemSelectedListener(new SelectedListener());
        gvProgram.setOnItemClickListener(mItemClickListener);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        tvFreq.setText(getString(R.string.frequency, 0));
        tvPro.setText(getString(R.string.pro, 0));

        tvFre.setVisibility(View.GONE); // 主页面不显示频点输入
        etFre.setVisibility(View.GONE);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        dtv = ChannelPlayer.getInstance().getDtv();
        mDialog = new ProgressDialog(this);
        mParser = new XmlParser();
        mDB = ProgramDB.getInstance();
        mCountryAdapter = new CountryAdapter();
        spCountry.setAdapter(mCountryAdapter);
        mCountryAdapter.refreshData(mParser.getCountryFromXml());
        modelAdapter = new ModelAdapter();
        spModel.setAdapter(modelAdapter);
        // Models for country id 1 are shown until the first country selection replaces them.
        modelAdapter.refreshData(mParser.getModelFromXml(1));
        mProgramAdapter = new ProgramAdapter(Unit.getLayoutID(IContent.GRID_LIST));
        gvProgram.setAdapter(mProgramAdapter);

        // Fallback positions used when nothing is stored; a stored position always wins over them,
        // and the JA branch has its own fallbacks.
        int mode_id = 2, country_id = 5;
        // Set before the spinner selections because selecting a country reloads the model list;
        // the listener then puts back Spinnermodel_index.
        SpinnerInitauto = true;
        if (SftUtil.isJA(this)) {
            country_id = 4;
            country_id = mStorage.get(SPStorage.SP_COUNTRY_ID, country_id);
            mode_id = mStorage.get(SPStorage.SP_MODE_ID, 0);
            Spinnermodel_index = mode_id;
            Log.e(TAG, "mode_id=" + mode_id + ",country_id=" + country_id);
            spCountry.setSelection(country_id, true);
            spModel.setSelection(mode_id, true);
        } else {
            country_id = 5;
            country_id = mStorage.get(SPStorage.SP_COUNTRY_ID, country_id);
            mode_id = mStorage.get(SPStorage.SP_MODE_ID, 2);
            Spinnermodel_index = mode_id;
            Log.e(TAG, "mode_id=" + mode_id + ",country_id=" + country_id);
            spCountry.setSelection(country_id, true);
            spModel.setSelection(mode_id, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows what the database holds now and resets the progress display, so a finished scan's
        // figures are cleared on return.
        mProgramAdapter.refreshData(mDB.getProgramList());
        pbProgress.setProgress(0);
        tvFreq.setText(getString(R.string.frequency, 0));
        tvPro.setText(getString(R.string.pro, 0) + "%");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScan: {
                // The same button starts a scan or, while one runs, asks the tuner to cancel it;
                // mScanning itself is cleared only by ScanFinish.
                if(mScanning){
                    dtv.DtvCancelScan();

                }else{
                    scanProgram();
                }

                break;
            }
            case R.id.ivBack: {
                finish();
                break;
            }
        }
    }

    private void scanProgram() {
        // A fresh list for each scan; it is replaced even when the checks below return early.
        mProgramList = new ArrayList<>();
        XmlParser.DtvModel model = (XmlParser.DtvModel) spModel.getSelectedItem();
        if (model == null)return;
        if (!dtv.InitFinish())return;
        // Only the first frequency range of the model is scanned.
        XmlParser.Freq freq = model.freqList.get(0);
        // Stored programs are wiped before the scan, so a cancelled scan leaves only the programs
        // found before the cancel.
        mDB.deleteAll();
        mProgramAdapter.refreshData(mProgramList);
        mInt = 0;
        btnScan.setText(R.string.cancel);
        mScanning = true;
        num = 0;
        tvMode.setText("");

        Log.e(TAG, "scanProgram: " + freq);
        // The device is reinitialised for the model by name and given the country id before the
        // scan starts.
        dtv.DeviceReinit(model.name);

        dtv.setCountry_id(countryID);
        dtv.DtvScanAuto(sftdtv.cur_devtype, freq.startFreq, freq.endFreq, freq.stepFreq, sftdtv.cur_bandwith, new IScanCallBack() {
            @Override
            public void ScanFinish(int errCode) {
                Log.e(TAG, "ScanFinish: " );
                mScanning = false;
                handler.sendEmptyMessage(SCAN_FINISH);
            }

            @Override
            public void progress(int percent) {
                Log.e(TAG, "progress: " + percent);
                Message message = handler.obtainMessage();
                message.what = PROGRESS;
                message.arg1 = percent;
                handler.sendMessage(message);
            }

            @Override
            public void ScanProgramInfo(ProgramInfo programInfo) {
                Log.e(TAG, "ScanProgramInfo: " + programInfo);
                // Programs that are null, have no audio PID, or equal one already found in this
                // scan are skipped.
                if (programInfo == null
                        || programInfo.getLen_audio_pid() <= 0
                        || mProgramList.contains(programInfo))return;
                if(countryID == 65) {// encrypted not show
                    if(programInfo.getScrambling() == 1) {
                        return;
                    }
                }

                // The count, the database row and the list entry are added together, then the
                // handler shows the new count.
                num++;
                ProgramDB.getInstance().insert(programInfo);
                mProgramList.add(programInfo);
                handler.sendEmptyMessage(SCAN_CHANNEL_NUM);
            }

            @Override
            public void scanStatus(int strength, int pellq, int mer, int ifagc) {
                // The signal strength reported during scanning is shown in the frequency label.
                runOnUiThread(() -> tvFreq.setText(getString(R.string.frequency, strength)));
            }
        });
    }
    /**
     * Runs on the main looper; returning false passes the message on to Handler.handleMessage as
     * well, which does nothing here.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case PROGRESS: {
                pbProgress.setProgress(msg.arg1);
                tvPro.setText(getString(R.string.pro, msg.arg1) + "%");
                break;
            }
            case SCAN_FINISH: {
                // With no programs found, the button reads scan again and Constant.havePop is
                // cleared; otherwise it reads rescan.
                btnScan.setText(num > 0 ? getString(R.string.rescan) : getString(R.string.scan));
                if(num <= 0) {
                    Constant.havePop = false;
                }
                // Passes the very list the callback filled, so the grid shows this scan's results.
                mProgramAdapter.refreshData(mProgramList);
                break;
            }
            case SCAN_CHANNEL_NUM: {
                tvMode.setText(mContext.getString(R.string.scan_program_num, num));
                break;
            }
        }
        return false;
    });

    private final class SelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == spCountry) {
                // The spinner position, not the country id, is stored, and initData reads it back
                // as a position.
                mStorage.set(SPStorage.SP_COUNTRY_ID, position);
                XmlParser.Country mCountry = (XmlParser.Country) parent.getItemAtPosition(position);
                countryID = mCountry.id;
                Log.e(TAG, "parent countryID: " + countryID);
                modelAdapter.refreshData(mParser.getModelFromXml(mCountry.id));
                if(SpinnerInitauto) {
                    spModel.setSelection(Spinnermodel_index,true);
                }
                // Cleared after the first country selection, so later country changes do not
                // reapply the saved model position.
                SpinnerInitauto=false;
            } else {
                Log.e(TAG, "parent SP_MODE_ID: " + position);
                // Only the model position is stored; the model itself is read from the spinner
                // when a scan starts.
                mStorage.set(SPStorage.SP_MODE_ID, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    // 子item的点击事件
    private AdapterView.OnItemClickListener mItemClickListener = (parent, view, position, id) -> {
        final ProgramInfo program = (ProgramInfo) parent.getItemAtPosition(position);
        // When no scan is running, playback starts at once. Otherwise the scan is cancelled first
        // and playback starts only if the cancel returns 0.
        if(!mScanning){
            isScan = false;
            stopScan = true;
            scanFinish = true;
            startPlay(program,position);
        }else{
            // The cancel runs on a new thread and its result is handled back on the UI thread; on
            // any result other than 0 the tap does nothing and the scan state stays as it was.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int ret = dtv.DtvCancelScan();
                    runOnUiThread(() -> {
                        if(ret == 0){
                            btnScan.setText(R.string.scan);
                            isScan = false;
                            stopScan = true;
                            scanFinish = true;
                            startPlay(program,position);
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * PlayerAct receives the program under "program" and its grid index under "position".
     */
    final void startPlay(ProgramInfo program, int position){
        Intent action = new Intent(ScanAct.this, PlayerAct.class);
        action.putExtra("program", program);
        action.putExtra("position", position);
        startActivity(action);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still running when the screen goes is cancelled, so it stops calling back.
        if (mScanning) dtv.DtvCancelScan();
    }
}
