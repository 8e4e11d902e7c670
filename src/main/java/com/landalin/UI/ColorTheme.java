package com.landalin.UI;

/**
 * The colours that windows, titles and timers are painted with, and the index of the theme
 * picture they belong to.
 */
public class ColorTheme {
	public int theme;
	public int backColor;
	public int titleBackColor;
	public int titleTxtColor;
	public int softLightColor;
	public int hilightText;

	public ColorTheme(int theme, int backColor, int titleBackColor, int titleTxtColor,
			int softLightColor, int hilightText) {
		this.theme = theme;
		this.backColor = backColor;
		this.titleBackColor = titleBackColor;
		this.titleTxtColor = titleTxtColor;
		this.softLightColor = softLightColor;
		this.hilightText = hilightText;
	}

	public ColorTheme(ColorTheme other) {
		this(other.theme, other.backColor, other.titleBackColor, other.titleTxtColor,
				other.softLightColor, other.hilightText);
	}
}
