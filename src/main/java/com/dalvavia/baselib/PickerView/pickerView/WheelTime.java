package com.dalvavia.baselib.PickerView.pickerView;

import android.view.View;
import android.widget.NumberPicker;

import com.dalvavia.baselib.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The year, month, day, hour, minute and second wheels of picker_time_view. types[i] shows or hides
 * the wheel i in that order. Months are given and kept zero-based, as Calendar has them; getTime
 * shows them one-based, as "yyyy-MM-dd HH:mm:ss".
 */
public class WheelTime {
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final NumberPicker[] wheels = new NumberPicker[6];

    /**
     * The wheels are NumberPickers, which keep their own gravity, text size and look.
     */
    public WheelTime(View view, boolean[] types, int gravity, int textSize) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = view.findViewById(WHEEL_IDS[i]);
            wheels[i].setVisibility(types[i] ? View.VISIBLE : View.GONE);
            wheels[i].setWrapSelectorWheel(true);
        }
        wheels[0].setMinValue(START_YEAR);
        wheels[0].setMaxValue(END_YEAR);
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDays();
        wheels[0].setOnValueChangedListener(dayRange);
        wheels[1].setOnValueChangedListener(dayRange);
        updateDays();
    }

    /**
     * month is zero-based, as Calendar.MONTH.
     */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        wheels[0].setValue(year);
        wheels[1].setValue(month + 1);
        updateDays();
        // a day past the month's end is its last day
        wheels[2].setValue(Math.min(day, wheels[2].getMaxValue()));
        wheels[3].setValue(h);
        wheels[4].setValue(m);
        wheels[5].setValue(s);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * A NumberPicker always shows three rows, fading the outer ones, at its own spacing; these
     * three settings leave it so.
     */
    public void setItemsVisible(int itemsVisible) {
    }

    public void setAlphaGradient(boolean alphaGradient) {
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", wheels[0].getValue(), wheels[1].getValue(),
                wheels[2].getValue(), wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
    }
}
