/*
 * A dialog preference for a clock blur amount from 0 to MAX_CLOCK_BLUR, chosen on a seek bar and
 * defaulting to 8. Opening the dialog loads the stored blur into the bar. Each move updates value
 * and passes it to the change listener, and only confirming with OK writes value out.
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

public class ClockBlurBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar = null;
	private int maxSize = Constants.MAX_CLOCK_BLUR;
	private int minSize = 0;
	private int stepSize = 1;
	private int value = 8;
    
    public ClockBlurBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.blur_clock_layout, null);
        seekBar = view.findViewById(R.id.seekbar);
        // 8 is used when nothing has been persisted, so an unset preference opens with the bar at
        // 8 of 15.
        value = getPersistedInt(8);
        seekBar.setKeyProgressIncrement(stepSize);
        seekBar.setMax(maxSize);
        seekBar.setProgress(value);
        // Listening only from here: setMax reports progress 0, which would replace value.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (stepSize >= 1) {
            // With stepSize 1 the progress passes through unchanged, keeping value between 0 and
            // 15.
            value = Math.round(progress / stepSize) * stepSize;
        } else {
            value = progress;
        }
        callChangeListener(Integer.valueOf(value));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && shouldPersist()) {
            // minSize is 0, so the stored blur is the bar position; cancel stores nothing.
            persistInt(value + minSize);
        }
        super.onClick(dialog, which);
    }
    
}
