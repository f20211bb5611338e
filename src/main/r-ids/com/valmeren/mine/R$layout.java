/*
 * Gives each layout resource an integer identifier as a compile-time constant that callers inline.
 * Values rise in the ASCII order of the names, so the activity_, dialog_, fragment_, item_,
 * layout_, mine_ and popwind prefixes form contiguous runs in that order. Numbers between
 * neighbours that no field holds show up as gaps in the runs.
 */
package com.valmeren.mine;

public final class R$layout {
    /**
     * The activity_ run spans 2131492893 to 2131492945. Gaps such as 2131492897 to 2131492901,
     * before activity_bind_alipay, hold no field here.
     */
    public static final int activity_about = 2131492893;
    public static final int activity_account_security = 2131492894;
    public static final int activity_add_collection_point = 2131492895;
    public static final int activity_add_community = 2131492896;
    public static final int activity_bind_alipay = 2131492902;
    public static final int activity_bind_bank_card = 2131492903;
    public static final int activity_check_phone = 2131492908;
    public static final int activity_device = 2131492911;
    public static final int activity_feedback = 2131492913;
    public static final int activity_feedback_success = 2131492914;
    public static final int activity_login_password = 2131492917;
    public static final int activity_my_certified = 2131492920;
    public static final int activity_operation_result = 2131492921;
    public static final int activity_payment_password = 2131492924;
    public static final int activity_personal_info = 2131492925;
    public static final int activity_point = 2131492926;
    public static final int activity_search_settlement = 2131492929;
    public static final int activity_select_uptown = 2131492931;
    public static final int activity_service_community = 2131492932;
    public static final int activity_setting = 2131492933;
    public static final int activity_settlement = 2131492934;
    public static final int activity_settlement_detail = 2131492935;
    public static final int activity_wallet = 2131492940;
    public static final int activity_wallet_record = 2131492941;
    public static final int activity_withdraw = 2131492943;
    public static final int activity_withdraw_detail = 2131492944;
    public static final int activity_withdraw_success = 2131492945;
    /**
     * dialog_withdraw_input_password at 2131492979 is 34 above activity_withdraw_success, and
     * nothing here falls in that span.
     */
    public static final int dialog_withdraw_input_password = 2131492979;
    public static final int fragment_device_list = 2131493005;
    public static final int fragment_mine = 2131493009;
    public static final int item_common_problem_child = 2131493021;
    public static final int item_common_problem_group = 2131493022;
    public static final int item_community_record = 2131493023;
    public static final int item_device = 2131493026;
    /**
     * item_keyboard_delete, item_keyboard_empty and item_keyboard_normal are consecutive
     * (2131493030 to 2131493032), ordered by their last word.
     */
    public static final int item_keyboard_delete = 2131493030;
    public static final int item_keyboard_empty = 2131493031;
    public static final int item_keyboard_normal = 2131493032;
    public static final int item_list_uptown_search_result = 2131493035;
    public static final int item_mine_menu = 2131493037;
    public static final int item_point = 2131493054;
    public static final int item_problem_type = 2131493056;
    public static final int item_select_feedback = 2131493063;
    public static final int item_select_picture = 2131493064;
    public static final int item_service_community = 2131493071;
    public static final int item_settlement = 2131493072;
    public static final int item_settlement_voucher = 2131493073;
    public static final int item_wallet_record = 2131493077;
    public static final int item_withdraw_type = 2131493078;
    /**
     * The layout_ run starts at 2131493090 and ends at layout_search_bar, 2131493130.
     */
    public static final int layout_confirm_button = 2131493090;
    public static final int layout_empty_uptown = 2131493101;
    public static final int layout_input_check_code = 2131493103;
    public static final int layout_input_password_again = 2131493106;
    public static final int layout_input_password_forget = 2131493107;
    public static final int layout_mine_date_picker_view = 2131493113;
    public static final int layout_mine_time_picker = 2131493114;
    public static final int layout_operation_menu_mine = 2131493117;
    public static final int layout_password_input_keyboard = 2131493122;
    public static final int layout_receive_info_alipay = 2131493126;
    public static final int layout_receive_info_bank_card = 2131493127;
    public static final int layout_receive_info_wechat = 2131493128;
    public static final int layout_search_bar = 2131493130;
    /**
     * mine_layout_data_list, mine_layout_input_phone and mine_tab_item_type hold 2131493160 to
     * 2131493162 in name order.
     */
    public static final int mine_layout_data_list = 2131493160;
    public static final int mine_layout_input_phone = 2131493161;
    public static final int mine_tab_item_type = 2131493162;
    /**
     * popwind_mine_balance_tip at 2131493210 comes before popwindow_bind_success at 2131493211.
     * After the shared "popwind", '_' (code 95) precedes 'o' (code 111).
     */
    public static final int popwind_mine_balance_tip = 2131493210;
    public static final int popwindow_bind_success = 2131493211;
    public static final int popwindow_mine_refuse_reason_tip = 2131493212;
    public static final int popwindow_mine_settled_tip = 2131493213;
    public static final int popwindow_mine_wait_settled_tip = 2131493214;
    public static final int popwindow_password_keyboard = 2131493216;
    public static final int popwindow_point_type = 2131493217;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private R$layout() {
    }
}
