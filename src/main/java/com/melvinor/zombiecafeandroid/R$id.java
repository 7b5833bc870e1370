package com.melvinor.zombiecafeandroid;

/**
 * Generated view IDs. The numbers do not follow the field order: billing_supported holds the
 * lowest value (2131230720) and button_one the highest (2131230735).
 */
public final class R$id {
    public static final int CRAMImage = 2131230732;
    public static final int Widget_Text1 = 2131230734;
    public static final int billing_supported = 2131230720;
    public static final int button0 = 2131230726;
    public static final int button_one = 2131230735;
    public static final int description = 2131230727;
    public static final int glsurfaceview = 2131230731;
    public static final int item_name = 2131230729;
    public static final int item_quantity = 2131230730;
    public static final int layout = 2131230724;
    public static final int log = 2131230722;
    public static final int mPreview = 2131230725;
    public static final int message = 2131230723;
    public static final int owned_items = 2131230721;
    public static final int payload_text = 2131230728;
    public static final int widget = 2131230733;
}
