package com.melvinor.zombiecafeandroid;

/**
 * Generated drawable resource IDs. They are numbered consecutively in name order, from camera
 * (2130837504) to youtube (2130837509).
 */
public final class R$drawable {
    public static final int camera = 2130837504;
    public static final int facebook_icon = 2130837505;
    public static final int game_icon = 2130837506;
    public static final int icon_72 = 2130837507;
    public static final int twitter = 2130837508;
    public static final int youtube = 2130837509;
}
