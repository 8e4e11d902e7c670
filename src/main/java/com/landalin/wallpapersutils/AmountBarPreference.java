/*
 * A dialog preference that lets the user pick an object count with a seek bar running from 0 to
 * MAX_OBJECTS. Opening the dialog loads the stored count, or MAX_OBJECTS when none is stored, into
 * the bar. Each move updates value and notifies the change listener, and only the OK button writes
 * value to storage; cancelling leaves the stored count as it was.
 */
package com.landalin.wallpapersutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.activities.R;

public class AmountBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar = null;
    private int maxObjects = Constants.MAX_OBJECTS;
    private int minObjects = 0;
    private int stepSize = 1;
    private int value = Constants.MAX_OBJECTS;
    private SharedPreferences mPrefs;

    public AmountBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.amount_layout, null);
        seekBar = view.findViewById(R.id.seekbar);
        value = getPersistedInt(Constants.MAX_OBJECTS);
        seekBar.setKeyProgressIncrement(stepSize);
        seekBar.setMax(maxObjects);
        seekBar.setProgress(value);
        // Listening only from here: setMax reports progress 0, which would replace value.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (stepSize >= 1) {
            // With stepSize 1 this is just progress; progress / stepSize is integer division, so
            // Math.round gets a whole number and larger steps snap down.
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
            // minObjects is 0, so the stored count equals the bar position.
            persistInt(value + minObjects);
        }
        super.onClick(dialog, which);
    }
}
