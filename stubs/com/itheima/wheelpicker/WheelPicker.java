/*
 * Stand-in for WheelPicker (com.itheima.wheelpicker, not served): a wheel of text items built on
 * the framework's NumberPicker. setData fills it, setSelectedItemPosition turns it without
 * reporting, and a turn by the user reports the item now selected to its OnItemSelectedListener.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    /** Told the wheel, the item and its position when the user turns the wheel. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker wheelPicker, Object item, int position);
    }

    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (listener != null) {
                listener.onItemSelected(this, data.get(newValue), newValue);
            }
        });
    }

    public void setData(List<?> data) {
        this.data = data;
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        // the displayed values must cover the range both before and after it changes
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setTypeface(typeface);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
