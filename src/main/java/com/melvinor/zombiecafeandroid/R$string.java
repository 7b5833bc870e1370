package com.melvinor.zombiecafeandroid;

/**
 * Generated string resource IDs. The fields are sorted by name, but the values are not. app_name
 * holds the lowest value, 2131165184, and eula_refuse the highest, 2131165235.
 */
public final class R$string {
    public static final int allow = 2131165188;
    public static final int android_test_canceled = 2131165214;
    public static final int android_test_item_unavailable = 2131165216;
    public static final int android_test_purchased = 2131165215;
    public static final int android_test_refunded = 2131165217;
    public static final int app_name = 2131165184;
    public static final int application_error = 2131165189;
    public static final int billing_not_supported_message = 2131165196;
    public static final int billing_not_supported_title = 2131165195;
    public static final int buy = 2131165202;
    public static final int buy10SB = 2131165211;
    public static final int buy20SB = 2131165212;
    public static final int buy50SB = 2131165213;
    public static final int buy_button = 2131165192;
    public static final int cannot_connect_message = 2131165198;
    public static final int cannot_connect_title = 2131165197;
    public static final int check_license = 2131165185;
    public static final int checking_license = 2131165186;
    public static final int crash_dialog_comment_prompt = 2131165231;
    public static final int crash_dialog_ok_toast = 2131165232;
    public static final int crash_dialog_text = 2131165230;
    public static final int crash_dialog_title = 2131165229;
    public static final int crash_notif_text = 2131165228;
    public static final int crash_notif_ticker_text = 2131165226;
    public static final int crash_notif_title = 2131165227;
    public static final int delete = 2131165222;
    public static final int dont_allow = 2131165187;
    public static final int edit_payload = 2131165204;
    public static final int edit_payload_accept = 2131165206;
    public static final int edit_payload_clear = 2131165207;
    public static final int edit_payload_title = 2131165205;
    public static final int eula_accept = 2131165234;
    public static final int eula_refuse = 2131165235;
    public static final int eula_title = 2131165233;
    public static final int hello = 2131165219;
    public static final int help_url = 2131165201;
    public static final int items_for_sale = 2131165208;
    public static final int items_you_own = 2131165209;
    public static final int latest_title = 2131165223;
    public static final int learn_more = 2131165200;
    public static final int post = 2131165221;
    public static final int quit_button = 2131165193;
    public static final int recent_transactions = 2131165210;
    public static final int request = 2131165218;
    public static final int restoring_transactions = 2131165199;
    public static final int select_item = 2131165203;
    public static final int unlicensed_dialog_body = 2131165191;
    public static final int unlicensed_dialog_title = 2131165190;
    public static final int upload = 2131165220;
    public static final int welcome = 2131165194;
    public static final int widget_label = 2131165225;
    public static final int widget_title = 2131165224;
}
