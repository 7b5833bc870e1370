package com.melvinor.zombiecafeandroid;

/**
 * Generated color resource IDs. The values must match the packaged resource table, so they change
 * only when the resources are rebuilt.
 */
public final class R$color {
    public static final int error_message = 2131099649;
    public static final int screen_background = 2131099648;
}
