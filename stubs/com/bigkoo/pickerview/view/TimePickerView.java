// Stands in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView): a bottom dialog over the given layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * The layout holds NumberPickers with the ids year, month, day, hour, min, second (those it lacks are not
 * shown); the chosen time stays between the range's start and end.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        View contentView = LayoutInflater.from(context).inflate(options.layoutRes, null);
        contentView.setBackgroundColor(options.bgColor);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            NumberPicker wheel = id == 0 ? null : contentView.findViewById(id);
            if (wheel == null) {
                continue;
            }
            if (!options.type[i]) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            wheels[i] = wheel;
            String label = options.labels[i];
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            wheel.setFormatter(value -> value + label);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Before Android 10 the text colour, text size and divider settings are not applied
            // here, whereas the library's own wheels use them on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(options.textSizeContent * context.getResources().getDisplayMetrics().density);
                // The divider colour only matters when fully transparent, which hides the divider;
                // any other colour leaves the platform divider, unlike the library, which draws it
                // in that colour.
                if (Color.alpha(options.dividerColor) == 0) {
                    wheel.setSelectionDividerHeight(0);
                }
            }
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheelChanged(field, newValue - offset));
        }
        refreshWheels();

        // Always a dialog at the bottom here; the library by default lays the picker over the
        // activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onWheelChanged(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel offers the values allowed by the range, given the fields before it. */
    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (i == 0 || sameUpTo(start, i)) {
                min = start.get(field);
            }
            if (i == 0 || sameUpTo(end, i)) {
                max = end.get(field);
            }
            if (min + offset > wheel.getMaxValue()) {
                wheel.setMaxValue(max + offset);
                wheel.setMinValue(min + offset);
            } else {
                wheel.setMinValue(min + offset);
                wheel.setMaxValue(max + offset);
            }
            wheel.setValue(selected.get(field) + offset);
        }
    }

    private boolean sameUpTo(Calendar bound, int index) {
        for (int j = 0; j < index; j++) {
            if (selected.get(FIELDS[j]) != bound.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen time to the OnTimeSelectListener. */
    public void returnData() {
        options.timeSelectListener.onTimeSelect(selected.getTime(), null);
    }
}
