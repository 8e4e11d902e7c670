package com.landalin.utils;

import android.content.Context;

import com.landalin.database.UnlockHelper;

/**
 * The wallpaper's store of chosen flowers: an UnlockHelper over one table of count rows.
 */
public class MySQLite extends UnlockHelper {

	public MySQLite(Context context, int count) {
		super(context, count, 0);
	}

	/**
	 * The 1-based ids of the chosen flowers, or null when none is chosen.
	 */
	public int[] getSelected() {
		return getSelected(TABLE_1);
	}
}
