/*
 * Assigns integer identifiers to view ids by name, all as compile-time constants, so code that
 * uses them carries the numbers directly. Values rise with the ASCII order of the names: digits
 * come before capital letters, capitals before the underscore, and the underscore before lowercase
 * letters. That is why tv1, tv2, tvAddress and tv_account_type appear here with rising values. No
 * field depends on another and there is no call order; the class only carries constants.
 */
package com.valmeren.mine;

public final class R$id {
    /**
     * btnBind at 2131296466 sorts before btn_bottom at 2131296472 because capital B (code 66)
     * comes before the underscore (code 95). The jump of six covers numbers that no field here
     * uses.
     */
    public static final int btnBind = 2131296466;
    public static final int btn_bottom = 2131296472;
    public static final int btn_code = 2131296474;
    public static final int btn_confirm = 2131296476;
    public static final int btn_search = 2131296481;
    public static final int btn_submit = 2131296482;
    public static final int btn_top = 2131296483;
    /**
     * An id is a plain int with no resource kind in its Java type. Passing one where another kind
     * of resource is expected still compiles; only the number decides what is referred to.
     */
    public static final int container = 2131296533;
    /**
     * day, hour, min, second, month and year are scattered through the list because position
     * follows name order, not meaning. month at 2131296971 lands between minutes_wv and
     * optionspicker.
     */
    public static final int day = 2131296551;
    /**
     * The edit_ fields run from edit_alipay_account at 2131296584 to edit_search at 2131296604.
     * Most are consecutive, but 2131296591, 2131296592, 2131296595, 2131296602 and 2131296603 are
     * skipped, and no field here holds them.
     */
    public static final int edit_alipay_account = 2131296584;
    public static final int edit_alipay_name = 2131296585;
    public static final int edit_card_number = 2131296586;
    public static final int edit_cardholder_name = 2131296587;
    public static final int edit_check_code = 2131296588;
    public static final int edit_code = 2131296589;
    public static final int edit_content = 2131296590;
    public static final int edit_opening_bank = 2131296593;
    public static final int edit_opening_branch = 2131296594;
    public static final int edit_password_again = 2131296596;
    public static final int edit_password_forget = 2131296597;
    public static final int edit_phone = 2131296598;
    public static final int edit_point_address = 2131296599;
    public static final int edit_point_name = 2131296600;
    public static final int edit_price = 2131296601;
    public static final int edit_search = 2131296604;
    /**
     * etSearch (2131296612) and edit_search (2131296604) are distinct values, so they cannot be
     * used in place of each other.
     */
    public static final int etSearch = 2131296612;
    public static final int footer_bar = 2131296666;
    public static final int hour = 2131296694;
    /**
     * hours_wv at 2131296695 directly follows hour at 2131296694, because a name sorts immediately
     * after any shorter name that is its prefix when nothing else falls between.
     */
    public static final int hours_wv = 2131296695;
    public static final int img_check_flag = 2131296716;
    public static final int img_del = 2131296718;
    public static final int img_empty = 2131296720;
    public static final int img_logo = 2131296727;
    /**
     * img_password_state and img_password_state_again hold the adjacent values 2131296731 and
     * 2131296732. The _again name extends the first one, so it sorts right after it.
     */
    public static final int img_password_state = 2131296731;
    public static final int img_password_state_again = 2131296732;
    public static final int img_select = 2131296737;
    public static final int img_type = 2131296741;
    /**
     * iv at 2131296758 is lower than each iv_ field that follows, because a name that is a prefix
     * of another sorts first.
     */
    public static final int iv = 2131296758;
    public static final int iv_alipay_picture = 2131296768;
    public static final int iv_auth = 2131296770;
    public static final int iv_avatar = 2131296771;
    public static final int iv_back = 2131296772;
    public static final int iv_close = 2131296775;
    public static final int iv_del = 2131296778;
    public static final int iv_electricity_level = 2131296779;
    public static final int iv_have = 2131296781;
    public static final int iv_icon = 2131296782;
    public static final int iv_nothing = 2131296788;
    public static final int iv_picture = 2131296791;
    public static final int iv_point = 2131296795;
    public static final int iv_state = 2131296798;
    public static final int iv_tip = 2131296802;
    /**
     * iv_tip, iv_tip_left and iv_tip_right take the consecutive values 2131296802, 2131296803 and
     * 2131296804, ordered by the suffix after the shared prefix.
     */
    public static final int iv_tip_left = 2131296803;
    public static final int iv_tip_right = 2131296804;
    public static final int iv_voucher = 2131296806;
    public static final int iv_wechat_picture = 2131296807;
    public static final int keyboard_view = 2131296810;
    /**
     * The layout_ fields span 2131296813 to 2131296894 with gaps. For example, layout_add at
     * 2131296817 skips 2131296816, which no field here holds.
     */
    public static final int layout_about = 2131296813;
    public static final int layout_account_input = 2131296814;
    public static final int layout_account_security = 2131296815;
    public static final int layout_add = 2131296817;
    public static final int layout_alipay_picture = 2131296818;
    public static final int layout_alipay_root = 2131296819;
    public static final int layout_auth = 2131296821;
    public static final int layout_bank_card = 2131296822;
    public static final int layout_bank_card_root = 2131296823;
    public static final int layout_bind_alipay = 2131296824;
    public static final int layout_bind_wechat = 2131296825;
    public static final int layout_clear = 2131296827;
    public static final int layout_confirm_time = 2131296828;
    public static final int layout_delivery_auth = 2131296830;
    public static final int layout_edit = 2131296832;
    public static final int layout_exception = 2131296834;
    public static final int layout_feedback = 2131296835;
    public static final int layout_have = 2131296844;
    /**
     * layout_log_out (2131296852) and layout_sign_out (2131296875) are separate ids with unrelated
     * values; they are not aliases of each other.
     */
    public static final int layout_log_out = 2131296852;
    public static final int layout_login_password = 2131296853;
    public static final int layout_menu = 2131296854;
    public static final int layout_name = 2131296856;
    public static final int layout_noting = 2131296857;
    public static final int layout_parent = 2131296860;
    public static final int layout_payment_password = 2131296862;
    public static final int layout_phone = 2131296863;
    public static final int layout_privacy_policy = 2131296866;
    public static final int layout_received_to_account = 2131296867;
    public static final int layout_refuse_reason = 2131296868;
    public static final int layout_root = 2131296869;
    public static final int layout_search_bar_root = 2131296872;
    public static final int layout_service_community = 2131296873;
    public static final int layout_sign_out = 2131296875;
    public static final int layout_tip = 2131296880;
    public static final int layout_tip_group = 2131296881;
    public static final int layout_today_complete = 2131296882;
    public static final int layout_today_receive_order = 2131296883;
    public static final int layout_type = 2131296886;
    public static final int layout_user_agreement = 2131296888;
    public static final int layout_version = 2131296889;
    public static final int layout_wallet = 2131296892;
    public static final int layout_wechat_picture = 2131296893;
    public static final int layout_wechat_root = 2131296894;
    public static final int ll_empty = 2131296916;
    /**
     * min at 2131296966 precedes minutes_wv at 2131296968 because min is a prefix of minutes_wv.
     * The value 2131296967 between them belongs to no field in this class.
     */
    public static final int min = 2131296966;
    public static final int minutes_wv = 2131296968;
    public static final int month = 2131296971;
    public static final int optionspicker = 2131297075;
    public static final int recycler_mine_bottom = 2131297129;
    public static final int recycler_view_img = 2131297131;
    public static final int recycler_view_keyboard = 2131297132;
    public static final int recycler_view_list = 2131297133;
    public static final int recycler_view_type = 2131297140;
    public static final int recycler_view_voucher = 2131297141;
    public static final int recycler_view_wallet = 2131297142;
    public static final int refresh_layout = 2131297146;
    /**
     * rl_point_0 through rl_point_5 are the six consecutive values 2131297157 to 2131297162, so
     * rl_point_0 + 3 equals rl_point_3 (2131297160). Arithmetic like this holds only while these
     * names stay adjacent in the sort with nothing inserted between them.
     */
    public static final int rl_point_0 = 2131297157;
    public static final int rl_point_1 = 2131297158;
    public static final int rl_point_2 = 2131297159;
    public static final int rl_point_3 = 2131297160;
    public static final int rl_point_4 = 2131297161;
    public static final int rl_point_5 = 2131297162;
    /**
     * rvUptown at 2131297183 sorts after rl_point_5 because 'v' comes after 'l'. It also follows
     * recycler_view_wallet at 2131297142, since 'v' comes after 'e' in the second letter.
     */
    public static final int rvUptown = 2131297183;
    public static final int second = 2131297210;
    /**
     * tab_layout_device (2131297279) and tab_layout_settlement (2131297282) are not adjacent; the
     * values in between belong to no field here.
     */
    public static final int tab_layout_device = 2131297279;
    public static final int tab_layout_settlement = 2131297282;
    public static final int text_account = 2131297310;
    public static final int text_balance = 2131297313;
    public static final int text_balance_title = 2131297314;
    public static final int text_bind_state_alipay = 2131297316;
    public static final int text_bind_state_bank_card = 2131297317;
    public static final int text_bind_state_wechat = 2131297318;
    public static final int text_cancel = 2131297320;
    public static final int text_certified_state = 2131297322;
    public static final int text_confirm = 2131297324;
    public static final int text_count = 2131297326;
    public static final int text_hint = 2131297330;
    public static final int text_hint1 = 2131297331;
    public static final int text_hint2 = 2131297332;
    public static final int text_hint_input_code = 2131297333;
    public static final int text_left = 2131297337;
    public static final int text_navi_type = 2131297340;
    public static final int text_password_state = 2131297341;
    public static final int text_payment_password_state = 2131297343;
    public static final int text_phone_number = 2131297344;
    public static final int text_right = 2131297351;
    public static final int text_type = 2131297356;
    public static final int timepicker = 2131297368;
    public static final int toolbar_root = 2131297380;
    /**
     * tv2 at 2131297402 is just below tvAddress at 2131297403 because '2' (code 50) precedes 'A'
     * (code 65). Likewise tvWriteOff at 2131297430 sits just below tv_account_type at 2131297431
     * because 'W' (code 87) precedes '_' (code 95).
     */
    public static final int tv1 = 2131297401;
    public static final int tv2 = 2131297402;
    public static final int tvAddress = 2131297403;
    public static final int tvCity = 2131297407;
    public static final int tvDistance = 2131297410;
    public static final int tvName = 2131297416;
    /**
     * tvOrderStatus1 to tvOrderStatus4 hold 2131297417 to 2131297420, and tvOrderTip1 to
     * tvOrderTip4 continue at 2131297421 to 2131297424. Status comes first because 'S' precedes
     * 'T'.
     */
    public static final int tvOrderStatus1 = 2131297417;
    public static final int tvOrderStatus2 = 2131297418;
    public static final int tvOrderStatus3 = 2131297419;
    public static final int tvOrderStatus4 = 2131297420;
    public static final int tvOrderTip1 = 2131297421;
    public static final int tvOrderTip2 = 2131297422;
    public static final int tvOrderTip3 = 2131297423;
    public static final int tvOrderTip4 = 2131297424;
    public static final int tvSearch = 2131297427;
    public static final int tvWriteOff = 2131297430;
    /**
     * The tv_ block starts at 2131297431 and ends with tv_withdraw_price at 2131297619, with gaps
     * such as 2131297432 to 2131297434 before tv_accumulated_settled_title.
     */
    public static final int tv_account_type = 2131297431;
    public static final int tv_accumulated_settled_title = 2131297435;
    public static final int tv_accumulated_settled_value = 2131297436;
    public static final int tv_add = 2131297438;
    public static final int tv_address = 2131297439;
    public static final int tv_agent_area = 2131297441;
    public static final int tv_agent_name = 2131297442;
    public static final int tv_agent_phone = 2131297443;
    public static final int tv_alipay_account_number = 2131297445;
    public static final int tv_alipay_name = 2131297446;
    public static final int tv_all = 2131297447;
    public static final int tv_all_order = 2131297448;
    public static final int tv_amount = 2131297449;
    public static final int tv_app_name = 2131297450;
    public static final int tv_apply_time = 2131297451;
    public static final int tv_auth_now = 2131297454;
    public static final int tv_balance = 2131297455;
    public static final int tv_bank_card_number = 2131297456;
    public static final int tv_bind = 2131297457;
    public static final int tv_bind_hint_content = 2131297458;
    public static final int tv_bind_hint_title = 2131297459;
    public static final int tv_bind_time = 2131297460;
    public static final int tv_business_hours = 2131297461;
    public static final int tv_cabinet = 2131297463;
    public static final int tv_cache = 2131297464;
    public static final int tv_cardholder_name = 2131297468;
    public static final int tv_certified_time = 2131297469;
    public static final int tv_check_time = 2131297470;
    public static final int tv_community_address = 2131297472;
    public static final int tv_community_elevator = 2131297473;
    public static final int tv_community_name = 2131297474;
    public static final int tv_confirm = 2131297479;
    public static final int tv_confirm_time = 2131297480;
    public static final int tv_content = 2131297482;
    /**
     * tv_copy_alipay and tv_copy_bank hold the adjacent values 2131297486 and 2131297487, ordered
     * by 'a' before 'b'.
     */
    public static final int tv_copy_alipay = 2131297486;
    public static final int tv_copy_bank = 2131297487;
    public static final int tv_detail_address = 2131297496;
    public static final int tv_device_code_number = 2131297497;
    public static final int tv_device_num = 2131297498;
    public static final int tv_device_total_num = 2131297499;
    public static final int tv_door_number = 2131297500;
    public static final int tv_electricity_level = 2131297502;
    public static final int tv_elevator = 2131297503;
    public static final int tv_end_time = 2131297504;
    public static final int tv_exception_reason = 2131297505;
    public static final int tv_fee_rate = 2131297508;
    public static final int tv_handling_fee = 2131297517;
    public static final int tv_id_number = 2131297518;
    public static final int tv_income = 2131297520;
    public static final int tv_insufficient_balance = 2131297524;
    public static final int tv_last_time = 2131297526;
    public static final int tv_location_area = 2131297527;
    public static final int tv_low_price = 2131297528;
    public static final int tv_menu = 2131297531;
    public static final int tv_mine_balance_tip = 2131297532;
    public static final int tv_name = 2131297534;
    public static final int tv_nickname = 2131297537;
    public static final int tv_num = 2131297538;
    public static final int tv_order = 2131297541;
    public static final int tv_order_number = 2131297543;
    public static final int tv_order_total_num = 2131297546;
    public static final int tv_password_rule = 2131297550;
    public static final int tv_phone = 2131297554;
    public static final int tv_phone_number = 2131297555;
    public static final int tv_point_num = 2131297557;
    public static final int tv_post_station = 2131297558;
    public static final int tv_price = 2131297560;
    public static final int tv_received_account_time = 2131297572;
    public static final int tv_received_bank = 2131297573;
    public static final int tv_refuse_reason = 2131297574;
    public static final int tv_reset = 2131297576;
    public static final int tv_result_content = 2131297577;
    public static final int tv_result_title = 2131297578;
    public static final int tv_search = 2131297579;
    public static final int tv_select_picture_hint = 2131297581;
    public static final int tv_service_time = 2131297583;
    public static final int tv_settlement_time = 2131297585;
    public static final int tv_start_time = 2131297589;
    public static final int tv_state = 2131297590;
    public static final int tv_submit_time = 2131297593;
    public static final int tv_time = 2131297603;
    public static final int tv_tip_num = 2131297605;
    public static final int tv_title = 2131297606;
    public static final int tv_today_complete_value = 2131297607;
    public static final int tv_today_receive_value = 2131297608;
    public static final int tv_type = 2131297610;
    public static final int tv_value = 2131297611;
    public static final int tv_version = 2131297612;
    public static final int tv_view_point = 2131297613;
    public static final int tv_wait_confirm_settled_title = 2131297614;
    public static final int tv_wait_confirm_settled_value = 2131297615;
    public static final int tv_withdraw_account = 2131297616;
    public static final int tv_withdraw_all = 2131297617;
    public static final int tv_withdraw_order_number = 2131297618;
    public static final int tv_withdraw_price = 2131297619;
    /**
     * view_bottom_line_check_code at 2131297644 is followed by view_bottom_line_password_again at
     * 2131297646. The number 2131297645 is held by no field here.
     */
    public static final int view_bottom_line_check_code = 2131297644;
    public static final int view_bottom_line_password_again = 2131297646;
    public static final int view_bottom_line_password_forget = 2131297647;
    public static final int view_bottom_line_phone = 2131297648;
    /**
     * view_pager_device (2131297653) and view_pager_settlement (2131297657) are four apart, with
     * no field here in between.
     */
    public static final int view_pager_device = 2131297653;
    public static final int view_pager_settlement = 2131297657;
    /**
     * year at 2131297689 is the highest value in this class and the last name in the sort order.
     */
    public static final int year = 2131297689;

    /**
     * The private constructor prevents instances; the class exists only for its static constants.
     */
    private R$id() {
    }
}
