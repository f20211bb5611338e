/*
 * Gives each mipmap image resource an integer identifier as a compile-time constant inlined into
 * callers. Values follow the ASCII order of the names, so numbered or coloured variants sharing a
 * prefix usually get neighbouring numbers.
 */
package com.valmeren.mine;

public final class R$mipmap {
    /**
     * bg_mine_bottom at 2131623939 is the lowest value here, because 'b' sorts before 'i'.
     */
    public static final int bg_mine_bottom = 2131623939;
    public static final int ic_add_green = 2131623970;
    public static final int ic_add_picture = 2131623972;
    public static final int ic_arrow_down_location = 2131623975;
    /**
     * ic_battery_green, ic_battery_red and ic_battery_yellow are consecutive (2131623987 to
     * 2131623989), ordered by colour name.
     */
    public static final int ic_battery_green = 2131623987;
    public static final int ic_battery_red = 2131623988;
    public static final int ic_battery_yellow = 2131623989;
    public static final int ic_del_img = 2131624000;
    public static final int ic_launcher = 2131624021;
    public static final int ic_launcher_round = 2131624022;
    public static final int ic_mine_add_picture = 2131624033;
    public static final int ic_mine_all = 2131624034;
    public static final int ic_mine_arrow_down = 2131624035;
    /**
     * ic_mine_arrow_down_2 at 2131624036 directly follows ic_mine_arrow_down at 2131624035. The
     * same holds for ic_mine_arrow_right and ic_mine_arrow_right_2 at 2131624037 and 2131624038.
     */
    public static final int ic_mine_arrow_down_2 = 2131624036;
    public static final int ic_mine_arrow_right = 2131624037;
    public static final int ic_mine_arrow_right_2 = 2131624038;
    public static final int ic_mine_auth_flag = 2131624040;
    public static final int ic_mine_complete = 2131624041;
    public static final int ic_mine_copy = 2131624042;
    /**
     * ic_mine_menu_1 to ic_mine_menu_6 hold 2131624043 to 2131624048, so ic_mine_menu_1 + 5 equals
     * ic_mine_menu_6. That holds only while no new name sorts between them.
     */
    public static final int ic_mine_menu_1 = 2131624043;
    public static final int ic_mine_menu_2 = 2131624044;
    public static final int ic_mine_menu_3 = 2131624045;
    public static final int ic_mine_menu_4 = 2131624046;
    public static final int ic_mine_menu_5 = 2131624047;
    public static final int ic_mine_menu_6 = 2131624048;
    public static final int ic_mine_pop_arrow_drop_up = 2131624049;
    public static final int ic_mine_search = 2131624050;
    public static final int ic_mine_search_grey = 2131624051;
    public static final int ic_mine_tip_grey = 2131624052;
    public static final int ic_mine_tip_red = 2131624053;
    public static final int ic_mine_tip_white = 2131624054;
    public static final int ic_mine_wait_delivery = 2131624055;
    public static final int ic_mine_wait_take_goods = 2131624056;
    public static final int ic_phone_green = 2131624078;
    /**
     * ic_type_alipay, ic_type_bank and ic_type_wechat take 2131624093 to 2131624095.
     */
    public static final int ic_type_alipay = 2131624093;
    public static final int ic_type_bank = 2131624094;
    public static final int ic_type_wechat = 2131624095;
    /**
     * The five ic_withdraw_ fields are consecutive from 2131624097 to 2131624101, ordered checked,
     * green, grey, normal, red.
     */
    public static final int ic_withdraw_checked = 2131624097;
    public static final int ic_withdraw_green = 2131624098;
    public static final int ic_withdraw_grey = 2131624099;
    public static final int ic_withdraw_normal = 2131624100;
    public static final int ic_withdraw_red = 2131624101;
    public static final int mine_problem_arrow_down = 2131624120;

    private R$mipmap() {
    }
}
