/*
 * Maps each colour name to a distinct int constant inside a final class that cannot be
 * instantiated. Each field is a static final int set to a literal, so Java treats it as a
 * compile-time constant. Code that reads one gets the number copied in when it is compiled, so a
 * changed value reaches callers only after they are rebuilt. The names are declared in ASCII
 * order, where uppercase sorts before '_' and '_' before lowercase. The values rise strictly along
 * that same order, from 2131034186 to 2131034599, so no two names share a number.
 */
package com.valmeren.base;

public final class R$color {
    public static final int base_bg = 2131034186;
    public static final int base_bg_black = 2131034187;
    public static final int black = 2131034188;
    /**
     * black_32 through black_80 take six consecutive values, 2131034189 to 2131034194. The numeric
     * suffixes belong to the names only and show no arithmetic link to the values.
     */
    public static final int black_32 = 2131034189;
    public static final int black_40 = 2131034190;
    public static final int black_50 = 2131034191;
    public static final int black_60 = 2131034192;
    public static final int black_70 = 2131034193;
    public static final int black_80 = 2131034194;
    public static final int bottom_menu_is_enable = 2131034195;
    public static final int bottom_menu_not_enable = 2131034196;
    /**
     * The run from base_bg to bottom_menu_not_enable is contiguous: eleven names on 2131034186 to
     * 2131034196. colorPrimary then jumps by 14 to 2131034210, so the numbering has holes, and a
     * new name cannot be assumed to take the next integer.
     */
    public static final int colorPrimary = 2131034210;
    /**
     * colorPrimary is declared before color_blue_front because 'P' sorts before '_' in ASCII. Its
     * value is correspondingly the smaller one, 2131034210 against 2131034211.
     */
    public static final int color_blue_front = 2131034211;
    public static final int color_line = 2131034214;
    public static final int color_menu_text_state = 2131034216;
    public static final int confirm_line = 2131034228;
    public static final int confirm_text_1 = 2131034229;
    public static final int confirm_text_2 = 2131034230;
    public static final int confirm_text_3 = 2131034231;
    public static final int divide = 2131034283;
    public static final int input_bg_color = 2131034315;
    public static final int input_confirm_text_color = 2131034316;
    public static final int main_black = 2131034337;
    public static final int main_blue = 2131034338;
    public static final int main_blue_70 = 2131034339;
    public static final int main_cyan = 2131034340;
    public static final int main_gray = 2131034341;
    public static final int main_green = 2131034342;
    public static final int main_line_color = 2131034343;
    public static final int main_orange = 2131034344;
    public static final int main_red = 2131034345;
    public static final int main_social_black = 2131034346;
    public static final int main_text = 2131034347;
    public static final int main_text_gray_yellow = 2131034348;
    public static final int main_text_yellow = 2131034349;
    public static final int main_yellow = 2131034350;
    public static final int message_bg = 2131034385;
    public static final int message_item_line = 2131034386;
    public static final int process_line_color = 2131034465;
    public static final int purple_200 = 2131034509;
    public static final int purple_500 = 2131034510;
    public static final int purple_700 = 2131034511;
    public static final int ripple = 2131034518;
    public static final int setting_bg = 2131034526;
    public static final int setting_item_line = 2131034527;
    public static final int teal_200 = 2131034535;
    public static final int teal_700 = 2131034536;
    public static final int text_33 = 2131034539;
    public static final int text_44 = 2131034540;
    public static final int text_55 = 2131034541;
    public static final int text_66 = 2131034542;
    public static final int text_80 = 2131034543;
    public static final int text_99 = 2131034544;
    public static final int text_a5 = 2131034545;
    public static final int text_aa = 2131034546;
    public static final int text_cb = 2131034547;
    public static final int text_cc = 2131034548;
    public static final int text_ee = 2131034549;
    public static final int title_bar_menu_bg_enable = 2131034550;
    public static final int title_bar_menu_bg_normal = 2131034551;
    public static final int transparent = 2131034555;
    /**
     * white through white_95 fill fifteen consecutive values, 2131034585 to 2131034599, the top of
     * this class. white_9 falls between white_87 and white_90 because the names are ordered as
     * text, not by suffix.
     */
    public static final int white = 2131034585;
    public static final int white_10 = 2131034586;
    public static final int white_15 = 2131034587;
    public static final int white_20 = 2131034588;
    public static final int white_30 = 2131034589;
    public static final int white_40 = 2131034590;
    public static final int white_50 = 2131034591;
    public static final int white_60 = 2131034592;
    public static final int white_70 = 2131034593;
    public static final int white_80 = 2131034594;
    public static final int white_87 = 2131034595;
    public static final int white_9 = 2131034596;
    public static final int white_90 = 2131034597;
    public static final int white_93 = 2131034598;
    public static final int white_95 = 2131034599;

    /**
     * As the only constructor it is private, and the class is final, so the class can have no
     * instances and no subclasses. It exists only to hold the static fields.
     */
    private R$color() {
    }
}
