package com.melvinor.zombiecafeandroid;

/**
 * Generated layout resource IDs, one for each layout, numbered consecutively in name order
 * starting at 2130903040.
 */
public final class R$layout {
    public static final int billing = 2130903040;
    public static final int billing_not_supported = 2130903041;
    public static final int camera = 2130903042;
    public static final int edit_payload = 2130903043;
    public static final int item_row = 2130903044;
    public static final int main = 2130903045;
    public static final int widget_layout = 2130903046;
}
