/*
 * A dialog preference for the clock size, kept between MIN_CLOCK_SIZE and MAX_CLOCK_SIZE. The seek
 * bar shows the size less MIN_CLOCK_SIZE, so its 0..150 range maps to sizes 20..170. value holds
 * that offset, and the minimum is added back both when the change listener is told and when OK
 * persists the size.
 */
package com.landalin.wallpapersutils;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.activities.R;

public class ClockSizeBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar = null;
	private int maxSize = Constants.MAX_CLOCK_SIZE;
	private int minSize = Constants.MIN_CLOCK_SIZE;
	private int stepSize = 1;
	private int defValue = 100;
	private int value = 100;

    public ClockSizeBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.clock_size_layout, null);
        seekBar = view.findViewById(R.id.seekbar);
        // A stored size of 100, which is also the default, becomes progress 80.
        value = getPersistedInt(defValue) - minSize;
        seekBar.setKeyProgressIncrement(stepSize);
        // The span 170 - 20 = 150 keeps the size within MAX_CLOCK_SIZE once the offset is added
        // back.
        seekBar.setMax(maxSize - minSize);
        seekBar.setProgress(value);
        // Listening only from here: setMax reports progress 0, which would replace value.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (stepSize >= 1) {
            // With stepSize 1 the progress is kept as is, and progress 80 is reported as 100.
            value = Math.round(progress / stepSize) * stepSize;
        } else {
            value = progress;
        }
        callChangeListener(Integer.valueOf(value + minSize));
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && shouldPersist()) {
            // Cancel leaves the stored size untouched.
            persistInt(value + minSize);
        }
        super.onClick(dialog, which);
    }
}
