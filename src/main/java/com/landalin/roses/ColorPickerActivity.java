/*
 * Lets the user pick a color on a wheel linked to a saturation/value bar, starting from the
 * "color" extra, and saves it under "back_color_value" in the "wallpaper_settings" preferences
 * when the button is pressed. The button's rounded background follows the wheel's current color
 * through onColorChanged.
 */
package com.landalin.roses;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.landalin.adverts.Advert;

public class ColorPickerActivity extends Activity implements ColorPicker.OnColorChangedListener {
	private ColorPicker picker;
	private SVBar svBar;
	private Button button;
	/**
	 * Replaced in onCreate; onColorChanged recolors this same drawable and sets it on the button
	 * again.
	 */
	GradientDrawable shape = new GradientDrawable();

	Advert advert;
	
	private void initAds() {
		advert = new Advert(ColorPickerActivity.this);
		advert.showBanner();
		

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.color_picker_activity);
		initAds();
		picker = findViewById(R.id.picker);
		svBar = findViewById(R.id.svbar);
		button = findViewById(R.id.changeColorButton);

		// Links the bar to the wheel so both edit one color.
		picker.addSVBar(svBar);

		picker.setOnColorChangedListener(this);
		// -1 is 0xFFFFFFFF, opaque white, used when no extras arrive; if extras exist without
		// "color", getInt returns 0, transparent black.
		int color = -1;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			color = extras.getInt("color");
		}
		picker.setColor(color);

		shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(color);
		shape.setStroke(2, Color.WHITE);
		final float scale = getResources().getDimensionPixelSize(R.dimen.button_height);
		// Half the button height gives fully rounded ends, e.g. a 48 px button gets a 24 px
		// radius.
		shape.setCornerRadius(scale/2);
		button.setBackground(shape);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences mPrefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
				// The wallpaper engine listens on this same preferences file, so this write makes
				// it reload and repaint with the new background.
				mPrefs.edit().putInt("back_color_value", picker.getColor()).commit();
				// Makes the saved color the picker's old center color, so the next comparison
				// starts from it.
				picker.setOldCenterColor(picker.getColor());
				advert.showInterstitial(true);
				
			}
		});
	}

	@Override
	public void onColorChanged(int color) {
		shape.setColor(color);
		button.setBackground(shape);
	}

}
