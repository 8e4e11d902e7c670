package com.landalin.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

/**
 * Button that can jump up and down again and again to draw the eye.
 */
public class AnimatedButton extends Button {

	public AnimatedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * Starts a small jump, a fifth of the button height, that repeats until stopJumping.
	 */
	public void jumping() {
		Animation jump = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.2f);
		jump.setDuration(300);
		jump.setRepeatCount(Animation.INFINITE);
		jump.setRepeatMode(Animation.REVERSE);
		startAnimation(jump);
	}

	public void stopJumping() {
		clearAnimation();
	}
}
