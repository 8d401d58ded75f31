/*
 * Bottom popup with wheel selectors for a date and time, where types picks which wheels WheelTime
 * shows. initPopupContent builds the wheels and seeds them from date, or from the current time
 * when date is null. The sure button writes the wheels' formatted value into the TextView passed
 * at construction.
 */
package com.dalvavia.baselib.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalvavia.baselib.PickerView.pickerView.WheelTime;
import com.dalvavia.baselib.R;

import java.util.Calendar;

public class TimePickerPopView extends BottomPopupView implements View.OnClickListener {
    private static final String TAG = "----TimePickerPopView";
    private WheelTime wheelTime;
    private boolean[] types;
    private TextView mTextView;

    public TimePickerPopView(@NonNull Context context, boolean[] types, TextView mTextView) {
        super(context);
        this.types = types;
        this.mTextView = mTextView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_time_view;
    }

    @Override protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        wheelTime=new WheelTime(this,types,17, 18);
        setTime();
        wheelTime.setItemsVisible(5);
        wheelTime.setAlphaGradient(true);
        wheelTime.setLineSpacingMultiplier(2.0f);
    }

    /**
     * Must be set before the popup content is initialised, because setTime reads it once, from
     * initPopupContent; null means start from now.
     */
    public Calendar date = null;
    private void setTime() {
        int year, month, day, hours, minute,seconds;
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March gives 2, and it is passed to setPicker
            // unchanged.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
            hours = date.get(Calendar.HOUR_OF_DAY);
            minute = date.get(Calendar.MINUTE);
            seconds = date.get(Calendar.SECOND);
        }
        wheelTime.setPicker(year, month, day, hours, minute,seconds);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tvCancel){
            dismiss();
        }else if(v.getId()==R.id.tvSure){
            // Sure only fills the TextView and leaves the popup open; only cancel calls dismiss
            // here.
            mTextView.setText(wheelTime.getTime());
        }
        // Logs the wheel value on every click, cancel included.
        Log.e(TAG, "onClick: "+wheelTime.getTime() );
    }
}
