package com.landalin.wallpapersutils;

public final class Constants {
    // Google Play package:
    public static final String APP_NAME = "com.landalin.balloons";
    // PRO version package:
    public static final String PRO_NAME = "com.landalin.balloonspro";
    public static final String MY_AD_APP_NAME = "com.landalin.artpost";    //app name for advertising in app
    public static final String DEV_HASH = "17KTQ8XIUI76Y82EP8D2PYPOE0RDI";
    /**
     * Same spelling as GOOGLE below, so the two strings can be compared.
     */
    public static final String MARKET = "Google";   // Google or Samsung

    /**
     * Name of the SharedPreferences file holding the wallpaper settings.
     */
    public static final String SHARED_PREFS_NAME = "wallpaper_settings";

    // Display options:
    public static final boolean UNITY3D_DEBUG = false;     // DEBUG mode
    public static final boolean ADMOB_ADS = false;          // show AdMob Adds
    public static final boolean NO_PRO = true;             // NO_PRO version
    // Market options ----------------------------------------------
    // Google Play deeplinks as simple links:
    public static final String GOOGLE_SITE_LINK = "http://play.google.com/store/apps/details?id=";

    // Google Play deeplinks as market URI:
    public static final String GOOGLE_MARKET_LINK = "market://details?id=";
    //Google Play Store  Open Specific Publisher portfolio:
    public static final String GOOGLE_LANDALIN_PAGE = "market://search?q=pub:SampleDev";
    // Samsung store deeplinks as market URI:
    public static final String SAMSUNG_SITE_LINK = "http://play.google.com/store/apps/details?id=";
    /**
     * Ends with a slash so a product ID can be appended directly.
     */
    public static final String SAMSUNG_MARKET_LINK = "samsungapps://ProductDetail/";
    public static final String SAMSUNG_LANDALIN_PAGE = "samsungapps://SellerDetail/YOUR_SELLER_ID";
    public static final String GOOGLE = "Google";
    public static final String SAMSUNG_ID = "8719AC1A60CA8F7E709280FC8EA8915E";
    public static final String SONY_ID = "D2B891B987DD1C70C93F4036F0EE4641";

    public static final String MY_ADS_FILE = "https://ads.example/ads.txt";

    // Codes for IDs:
    public static final String ICON_ID = "YOUR_ICON_ID";
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String ENTRY_ID = "YOUR_ENTRY_ID";
    public static final String INTEREST_ID = "YOUR_INTEREST_ID";
    public static final String AUDIO_ID = "YOUR_AUDIO_ID";
    public static final String NOT_ID = "YOUR_NOT_ID";
    // Points objects Sliders values:
    public static final int MIN_SIZE = 40;
	public static final int MAX_SIZE = 90;
	// speed range:
	public static final int MIN_SPEED = 1;
	/**
	 * SpeedBarPreference stores speeds up to this, with half of it (10) as its default; its
	 * minimum is its own field of 3, not MIN_SPEED.
	 */
	public static final int MAX_SPEED = 20;
	// amount objects range:
	public static final int MAX_OBJECTS = 50;
	// Clock size:
	public static final int MIN_CLOCK_SIZE = 20;
	/**
	 * ClockSizeBarPreference stores sizes offset by MIN_CLOCK_SIZE, up to MAX_CLOCK_SIZE.
	 */
	public static final int MAX_CLOCK_SIZE = 170;
	// blur
	public static final int MAX_CLOCK_BLUR = 15;
	// alpha
	public static final int MAX_CLOCK_ALPHA = 255;

    //StartApp advertising options:
    // application ID for StartApp SDK:
    public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
    public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
	// no Interstitial ads:
	public static final boolean NO_INTERSTITIAL = true;
	
	//SDKPlant advertising options:
	public static final String SDKPLANT_APP_ID = "";

    // Leadbolt AppWall ads:
    public static final String APP_WALL = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_APP_WALL_SECTION_ID";

    // Leadbolt Banners ads:
    public static final String HTML_BANNER = "<html><body style='margin:0;padding:0;'><script type='text/javascript' src='http://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_BANNER_SECTION_ID'></script></script></body></html>";
    // JuicyLWP package:
    public static final String JUICY_LWP = "com.landalin.juice";

} //end of Constants
