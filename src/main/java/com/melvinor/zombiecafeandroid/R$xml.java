package com.melvinor.zombiecafeandroid;

/**
 * Generated XML resource IDs, numbered in name order.
 */
public final class R$xml {
    public static final int wallpaper = 2130968576;
    public static final int widget_info = 2130968577;
}
