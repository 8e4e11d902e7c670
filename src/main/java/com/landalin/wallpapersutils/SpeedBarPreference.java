/*
 * A dialog preference for speed, edited on a seek bar that shows the speed minus minSpeed. Stored
 * speeds run 3..20 and map to progress 0..17. value holds the offset, and the minimum is added
 * back when the change listener is told and when OK persists; cancelling stores nothing.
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

public class SpeedBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    
    private SeekBar seekBar = null;
	private int maxSpeed = Constants.MAX_SPEED;
	/**
	 * This lower bound is set here and is higher than Constants.MIN_SPEED.
	 */
	private int minSpeed = 3;
	private int stepSize = 1;
	private int value = Constants.MAX_SPEED / 2;

    public SpeedBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.speed_layout, null);
        seekBar = view.findViewById(R.id.seekbar);
		// Without a stored speed the default is 10, shown as progress 7.
		value = getPersistedInt(Constants.MAX_SPEED / 2) - minSpeed;
        seekBar.setKeyProgressIncrement(stepSize);
        // 20 - 3 = 17 steps, so progress 17 persists MAX_SPEED.
        seekBar.setMax(maxSpeed - minSpeed);
        seekBar.setProgress(value);
        // Listening only from here: setMax reports progress 0, which would replace value.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (stepSize >= 1) {
            // With stepSize 1 the progress passes through, so dragging to 0 reports speed 3.
            value = Math.round(progress / stepSize) * stepSize;
        } else {
            value = progress;
        }
        callChangeListener(Integer.valueOf(value + minSpeed));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && shouldPersist()) {
            persistInt(value + minSpeed);
        }
        super.onClick(dialog, which);
    }
}
