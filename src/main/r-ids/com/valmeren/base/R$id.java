/*
 * Maps each view-id name to a distinct int constant, held as static final fields of a final,
 * non-instantiable class. Callers have these compile-time constants inlined when they compile.
 * Because the values are constant expressions, they can also serve as case labels in a switch over
 * an int. The names are in ASCII order and the values rise strictly with them, from 2131296359 to
 * 2131297689. That range lies above every R$drawable value (at most 2131165671) and below every
 * R$layout value (from 2131492892), so no id value equals a drawable or layout value in this
 * package.
 */
package com.valmeren.base;

public final class R$id {
    public static final int agreeBtn = 2131296359;
    public static final int appbar_layout = 2131296371;
    public static final int btn_commit = 2131296475;
    public static final int cancel_text = 2131296491;
    public static final int cl_box = 2131296512;
    public static final int confirm_text = 2131296531;
    public static final int day = 2131296551;
    public static final int etSearch = 2131296612;
    /**
     * flSelectCity comes before fl_appbar because uppercase 'S' sorts before '_'. The same rule
     * places ivBack before iv_action and tvCancel before tv_action.
     */
    public static final int flSelectCity = 2131296653;
    public static final int fl_appbar = 2131296655;
    public static final int fl_content = 2131296656;
    public static final int full_width = 2131296671;
    public static final int half_width = 2131296683;
    public static final int head_container = 2131296685;
    public static final int hour = 2131296694;
    public static final int icon = 2131296698;
    public static final int image = 2131296703;
    public static final int img = 2131296712;
    public static final int img_check_flag = 2131296716;
    public static final int img_close = 2131296717;
    public static final int img_download = 2131296719;
    public static final int img_full_display = 2131296722;
    public static final int img_hand = 2131296723;
    public static final int img_header_bg = 2131296724;
    public static final int img_play = 2131296733;
    public static final int img_play_state = 2131296734;
    public static final int img_video_view_back = 2131296742;
    public static final int img_volume = 2131296743;
    public static final int iv = 2131296758;
    public static final int ivBack = 2131296759;
    public static final int ivLocation = 2131296762;
    public static final int ivX = 2131296765;
    public static final int iv_action = 2131296766;
    public static final int iv_action2 = 2131296767;
    /**
     * iv_back (2131296772) and ivBack (2131296759) are separate fields with different values.
     * Swapping one spelling for the other changes which number a caller gets, even though the two
     * names differ only by spelling.
     */
    public static final int iv_back = 2131296772;
    public static final int iv_close = 2131296775;
    public static final int layout_menu = 2131296854;
    public static final int layout_parent = 2131296860;
    public static final int layout_turn_off = 2131296885;
    public static final int layout_video_guide = 2131296891;
    public static final int left = 2131296895;
    public static final int line = 2131296899;
    public static final int line1 = 2131296900;
    public static final int line2 = 2131296901;
    public static final int ll1 = 2131296911;
    public static final int ll2 = 2131296912;
    public static final int llCityContent = 2131296913;
    public static final int llContent = 2131296914;
    public static final int ll_base_root = 2131296915;
    public static final int ll_empty = 2131296916;
    public static final int loadingView = 2131296924;
    /**
     * lottieView (2131296928) and lottie_view (2131296930) are distinct constants. The same is
     * true of tvTitle and tv_title, tvContent and tv_content, and tvCancel and tv_cancel.
     */
    public static final int lottieView = 2131296928;
    public static final int lottie_view = 2131296930;
    public static final int min = 2131296966;
    public static final int month = 2131296971;
    /**
     * After month at 2131296971 the values jump to 2131297005. Declaration order tracks name
     * order, not spacing, so gaps of any size can sit between neighbours.
     */
    public static final int my_video_view = 2131297005;
    public static final int notAgreeExitBtn = 2131297019;
    public static final int progress = 2131297098;
    public static final int pwdInput = 2131297118;
    public static final int recycler_view_pay = 2131297135;
    public static final int recycler_view_type = 2131297140;
    public static final int refreshView = 2131297145;
    public static final int right = 2131297150;
    /**
     * rvCity through rvSearchCity occupy seven consecutive values, 2131297176 to 2131297182.
     */
    public static final int rvCity = 2131297176;
    public static final int rvDistract = 2131297177;
    public static final int rvItemCity = 2131297178;
    public static final int rvList = 2131297179;
    public static final int rvRecent = 2131297180;
    public static final int rvRecommend = 2131297181;
    public static final int rvSearchCity = 2131297182;
    public static final int second = 2131297210;
    public static final int sideBar = 2131297223;
    /**
     * surface_view, swipe and tab are consecutive values, 2131297275 to 2131297277.
     */
    public static final int surface_view = 2131297275;
    public static final int swipe = 2131297276;
    public static final int tab = 2131297277;
    /**
     * text_cancel and text_confirm are different constants from cancel_text and confirm_text
     * (2131296491 and 2131296531). Reversed word order gives a different name with its own value.
     */
    public static final int text_cancel = 2131297320;
    public static final int text_confirm = 2131297324;
    public static final int text_end_time = 2131297328;
    public static final int text_hint = 2131297330;
    public static final int text_pay = 2131297342;
    public static final int text_price = 2131297346;
    public static final int text_progress = 2131297347;
    public static final int text_start_time = 2131297352;
    public static final int text_title = 2131297354;
    public static final int text_turn_off_video_guide = 2131297355;
    public static final int timepicker = 2131297368;
    public static final int tv1 = 2131297401;
    public static final int tv2 = 2131297402;
    public static final int tvCancel = 2131297405;
    public static final int tvCity = 2131297407;
    public static final int tvContent = 2131297408;
    public static final int tvCount = 2131297409;
    public static final int tvDistract = 2131297411;
    public static final int tvForget = 2131297412;
    public static final int tvFragmentCount = 2131297413;
    public static final int tvKey = 2131297414;
    public static final int tvLocationAddress = 2131297415;
    public static final int tvName = 2131297416;
    public static final int tvOverlay = 2131297425;
    public static final int tvReLocation = 2131297426;
    public static final int tvSecondTitle = 2131297428;
    public static final int tvTitle = 2131297429;
    public static final int tv_action = 2131297437;
    public static final int tv_cancel = 2131297467;
    public static final int tv_content = 2131297482;
    public static final int tv_menu = 2131297531;
    /**
     * day, hour, min, month, second and year are spread through the class because fields sort by
     * name. Their values do not follow calendar order.
     */
    public static final int tv_title = 2131297606;
    public static final int webView = 2131297670;
    public static final int year = 2131297689;

    /**
     * This constructor is private and the class is final, so nothing can create or extend it. It
     * is a constant holder only.
     */
    private R$id() {
    }
}
