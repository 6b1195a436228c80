/*
 * Holds integer identifiers as public static final constants, grouped into nested classes by
 * naming group, with no methods and no state beyond the constants themselves. Each nested class
 * takes its values from its own run of 65536 consecutive integers, so a value from one group never
 * equals a value from another, even where two groups share a field name such as account or title.
 * Every field except the two StyleableRes arrays is a compile-time constant, so Java copies its
 * value into each class that reads it, and those classes must be recompiled whenever a value here
 * changes. The StyleableRes arrays repeat the AttrRes values as literal numbers, and their
 * companion index constants give the position of each AttrRes value inside its array.
 */
package com.example.robot;

/**
 * Works only as a namespace: it declares nothing but nested classes, so callers always qualify a
 * value by its group, as in ResourceIds.IdRes.title, and the group name is part of the identity,
 * because the same field name can carry different numbers in different groups.
 */
public final class ResourceIds {

    /**
     * Holds two values, 2130968576 and 2130968577, at the bottom of the block that runs to
     * 2130968576 + 65535 = 2131034111; the next group's block starts at 2131034112, which is
     * BoolRes.tb. Here declaration order matches value order.
     */
    public static final class AnimRes {

        /**
         * Offset 0 of the AnimRes block, which is three blocks of 65536 above AttrRes.istabs:
         * 2130771968 + 3 × 65536 = 2130968576.
         */
        public static final int anim_in = 2130968576;

        /**
         * Offset 1, the integer right after anim_in; the two fields are the only members of this
         * group, so these two numbers cover every AnimRes value.
         */
        public static final int anim_out = 2130968577;
    }

    /**
     * Holds eight values, 2130771968 to 2130771975, the lowest block of any group here. The fields
     * are declared in name order, not value order: istabs has offset 0 and fpv offset 1, yet fpv
     * appears third. Each of the eight values appears exactly once in the StyleableRes arrays,
     * which store the numbers as literals, so a value changed here and not changed there would
     * leave an array element that no longer matches any AttrRes field.
     */
    public static final class AttrRes {

        /**
         * Offset 2 in this block; StyleableRes.GeneralAttrs[2] holds the same number, the position
         * named by GeneralAttrs_bglrv.
         */
        public static final int bglrv = 2130771970;

        /**
         * Offset 3, one above bglrv although declared after it; equals GeneralAttrs[3], the slot
         * named by GeneralAttrs_fepc.
         */
        public static final int fepc = 2130771971;

        /**
         * Offset 1, equal to GeneralAttrs[1]; it is declared third among the AttrRes fields but
         * has the second-lowest value.
         */
        public static final int fpv = 2130771969;

        /**
         * The lowest value in the whole file, 2130771968, and the first element of GeneralAttrs,
         * which matches GeneralAttrs_istabs being 0.
         */
        public static final int istabs = 2130771968;

        /**
         * Offset 4 and the last of the five values copied into GeneralAttrs; the next value up,
         * plrv, begins PlrvAttrs rather than extending GeneralAttrs.
         */
        public static final int ped = 2130771972;

        /**
         * Offset 5, the first element of PlrvAttrs, whose index constant PlrvAttrs_plrv is 0.
         */
        public static final int plrv = 2130771973;

        /**
         * The highest AttrRes value, 2130771975, offset 7; it is stored at index 2 of PlrvAttrs
         * even though it is declared ahead of plrvtf.
         */
        public static final int plrvlp = 2130771975;

        /**
         * Offset 6, 2130771974, stored at index 1 of PlrvAttrs; PlrvAttrs_plrvtf is 1 to match.
         */
        public static final int plrvtf = 2130771974;
    }

    /**
     * Holds 30 values that fill 2131034112 to 2131034141 with no gaps and no repeats, declared in
     * name order rather than value order. The smallest, tb, is declared near the end, and the
     * largest, is_tour_start at offset 29, sits in the middle, so the last field on the page says
     * nothing about the highest number in use. The block base equals AnimRes.anim_in + 65536.
     */
    public static final class BoolRes {

        /**
         * Declared first but at offset 26, since 2131034138 − 2131034112 = 26.
         */
        public static final int action_settings_hidden = 2131034138;

        /**
         * Offset 27, one above action_settings_hidden, which is declared just before it.
         */
        public static final int enable_eb = 2131034139;

        /**
         * Offset 2; enable_plugin_example at offset 1 sits directly below it even though it is
         * declared afterward.
         */
        public static final int enable_plugin_dumper = 2131034114;

        public static final int enable_plugin_example = 2131034113;

        /**
         * Offset 28, far from the other enable_plugin_ fields at offsets 1 and 2, so the three are
         * not a contiguous run.
         */
        public static final int enable_plugin_hello = 2131034140;

        /**
         * Offset 17, 2131034129, one below show_welcome_alert at offset 18.
         */
        public static final int enable_statistics_plugin = 2131034129;

        /**
         * Offset 11, 2131034123, lying between tb_night_mode at 10 and tb_navi at 12.
         */
        public static final int extended_retry_config = 2131034123;

        /**
         * Offset 14; init_black_top at offset 13 is its lower neighbor, the reverse of their
         * declaration order.
         */
        public static final int init_black_music = 2131034126;

        public static final int init_black_top = 2131034125;

        /**
         * The is_ fields fill offsets 3 to 6 as is_tabs, is_ics, is_kk, is_honey_comb, then jump
         * to is_jb at 15 and is_tour_start at 29; this one is offset 6.
         */
        public static final int is_honey_comb = 2131034118;

        public static final int is_ics = 2131034116;

        /**
         * Offset 15, 2131034127, well apart from the other is_ fields clustered at offsets 3 to 6.
         */
        public static final int is_jb = 2131034127;

        public static final int is_kk = 2131034117;

        public static final int is_tabs = 2131034115;

        /**
         * The largest BoolRes value, 2131034141, offset 29 and the top of the used range in this
         * block.
         */
        public static final int is_tour_start = 2131034141;

        /**
         * Offset 24, 2131034136, directly below navi_map_full_screen at 25.
         */
        public static final int mp_pi = 2131034136;

        public static final int navi_map_full_screen = 2131034137;

        public static final int player_jc = 2131034121;

        /**
         * Offset 7, 2131034119, directly above is_honey_comb at 6.
         */
        public static final int reset_text_style = 2131034119;

        /**
         * Offset 23; together with the two fields below it, offsets 21 to 23 are the three
         * show_tour_ values, in the reverse of their declared order.
         */
        public static final int show_tour_tab_on_title = 2131034135;

        public static final int show_tour_until_first_offline_map_loaded = 2131034134;

        public static final int show_tour_util_first_screen_loaded = 2131034133;

        /**
         * Offsets 18, 19 and 20 belong to show_welcome_alert, show_version_alert and
         * show_update_alert, so this field, 2131034132, is the top of that run of three.
         */
        public static final int show_update_alert = 2131034132;

        public static final int show_version_alert = 2131034131;

        public static final int show_welcome_alert = 2131034130;

        /**
         * Offset 16, 2131034128, directly between is_jb at 15 and enable_statistics_plugin at 17.
         */
        public static final int statics_input = 2131034128;

        /**
         * The block base, 2131034112, offset 0; it is declared near the end only because of where
         * its name sorts.
         */
        public static final int tb = 2131034112;

        /**
         * The tb_ fields fall on every second value: tb_render is offset 8, tb_night_mode 10 and
         * this one 12, with unrelated fields in the gaps.
         */
        public static final int tb_navi = 2131034124;

        public static final int tb_night_mode = 2131034122;

        /**
         * Offset 8, 2131034120, the lowest of the three tb_ fields that follow tb itself.
         */
        public static final int tb_render = 2131034120;
    }

    /**
     * Holds seven values, 2131099648 to 2131099654, each used once and with no gaps. The base
     * equals BoolRes.tb + 65536. Declaration order is by name, so values run 3, 2, 1, 0, 5, 4, 6
     * as offsets down the page.
     */
    public static final class ColorRes {

        /**
         * Offset 3, 2131099651, declared first but not the block base.
         */
        public static final int dialog_background = 2131099651;

        public static final int popup_background = 2131099650;

        /**
         * Offset 1, 2131099649, one above title_bar.
         */
        public static final int theme_accent = 2131099649;

        /**
         * The block base, 2131099648, offset 0, which makes it the smallest ColorRes value despite
         * being declared fourth.
         */
        public static final int title_bar = 2131099648;

        /**
         * Offset 5, one above title_bar_text_orange at offset 4, although this one is declared
         * first.
         */
        public static final int title_bar_text = 2131099653;

        public static final int title_bar_text_orange = 2131099652;

        /**
         * The largest ColorRes value, offset 6, 2131099654.
         */
        public static final int welcome_alert_title_text = 2131099654;
    }

    /**
     * Holds 29 values covering 2131165184 to 2131165212 with no gaps. The first thirteen fields
     * are not in value order: dialog_title_height holds the base although btn_height is declared
     * first, and the exe_ebs_xda_alert_ group runs width 7, top 8, right 9, left 10, min_height
     * 11, text_size 12. From exe_lmw_dialog_text_size onward each field is exactly one above the
     * field before it. The base equals ColorRes.title_bar + 65536.
     */
    public static final class DimenRes {

        /**
         * Offset 1, 2131165185, declared before the block base.
         */
        public static final int btn_height = 2131165185;

        /**
         * The block base, 2131165184, offset 0.
         */
        public static final int dialog_title_height = 2131165184;

        public static final int dialog_title_width = 2131165186;

        /**
         * Offsets 3, 4 and 5 hold exe_eb_min_height, exe_eb_width and exe_eb_width_plus in
         * declaration order.
         */
        public static final int exe_eb_min_height = 2131165187;

        public static final int exe_eb_width = 2131165188;

        public static final int exe_eb_width_plus = 2131165189;

        /**
         * Offset 6, the lowest of the seven exe_ebs_xda_alert_ values, which span offsets 6 to 12.
         */
        public static final int exe_ebs_xda_alert_height = 2131165190;

        /**
         * Offset 10, 2131165194, although declared second within its group.
         */
        public static final int exe_ebs_xda_alert_left = 2131165194;

        public static final int exe_ebs_xda_alert_min_height = 2131165195;

        public static final int exe_ebs_xda_alert_right = 2131165193;

        public static final int exe_ebs_xda_alert_text_size = 2131165196;

        public static final int exe_ebs_xda_alert_top = 2131165192;

        /**
         * Offset 7, 2131165191, the second-lowest in its group although declared last of the
         * seven.
         */
        public static final int exe_ebs_xda_alert_width = 2131165191;

        /**
         * Offset 13, 2131165197, where the strictly ascending part of this block begins.
         */
        public static final int exe_lmw_dialog_text_size = 2131165197;

        public static final int exe_lmw_title_text_size = 2131165198;

        public static final int exe_mb_input_aa_text_height = 2131165199;

        public static final int exe_mb_input_list_aa_text_height = 2131165200;

        public static final int exe_mb_input_list_text_height = 2131165201;

        public static final int exe_mbgp_menu_text_size = 2131165202;

        /**
         * Offsets 17 and 18 hold the legend height and width pair, 2131165203 and 2131165204.
         */
        public static final int exe_notify_legend_height = 2131165203;

        public static final int exe_notify_legend_width = 2131165204;

        public static final int exe_notify_exe_bar_margin_left = 2131165205;

        public static final int exe_notify_navi_xda_left_margin = 2131165206;

        /**
         * Offset 23, with exe_notify_twitter_avatar_height one above it at 2131165208.
         */
        public static final int exe_notify_twitter_avatar = 2131165207;

        public static final int exe_notify_twitter_avatar_height = 2131165208;

        public static final int exe_tour_razor_diff_height = 2131165209;

        public static final int exe_tour_razor_diff_width = 2131165210;

        public static final int exe_tour_razor_photo_width = 2131165211;

        /**
         * The largest DimenRes value, offset 28, 2131165212.
         */
        public static final int exe_tour_razor_selection_h = 2131165212;
    }

    /**
     * Holds 205 values, 2130837504 to 2130837708, each one above the field declared before it.
     * Fields are sorted by the character codes of their names, so upper-case ARTICLE_ names come
     * before every lower-case one and numbered names sort as text: bg_1 is 2130837512, bg_10 is
     * the next integer, 2130837513, and bg_2 arrives only at 2130837523, after bg_19. The base
     * equals AttrRes.istabs + 65536.
     */
    public static final class DrawableRes {

        /**
         * Offset 0, 2130837504; upper-case A sorts before any lower-case letter, which is why the
         * ARTICLE_ fields lead the group.
         */
        public static final int ARTICLE_green = 2130837504;

        public static final int ARTICLE_orange = 2130837505;

        public static final int ARTICLE_red = 2130837506;

        /**
         * Offsets 3 and 4 hold alert_ads_main_roid and alert_ads_periphery_roid, one apart.
         */
        public static final int alert_ads_main_roid = 2130837507;

        public static final int alert_ads_periphery_roid = 2130837508;

        public static final int apkdroids_marker = 2130837509;

        public static final int bdm = 2130837510;

        public static final int bdmd = 2130837511;

        /**
         * First of 21 bg_ values spanning 2130837512 to 2130837532; because names sort as text, a
         * bg_ suffix cannot be turned into its value by adding it to a base.
         */
        public static final int bg_1 = 2130837512;

        public static final int bg_10 = 2130837513;

        public static final int bg_11 = 2130837514;

        public static final int bg_12 = 2130837515;

        public static final int bg_13 = 2130837516;

        public static final int bg_14 = 2130837517;

        public static final int bg_15 = 2130837518;

        public static final int bg_16 = 2130837519;

        public static final int bg_17 = 2130837520;

        public static final int bg_18 = 2130837521;

        public static final int bg_19 = 2130837522;

        /**
         * Eleven above bg_1, since bg_10 through bg_19 take the ten values between them.
         */
        public static final int bg_2 = 2130837523;

        public static final int bg_20 = 2130837524;

        public static final int bg_21 = 2130837525;

        public static final int bg_3 = 2130837526;

        public static final int bg_4 = 2130837527;

        public static final int bg_5 = 2130837528;

        public static final int bg_6 = 2130837529;

        public static final int bg_7 = 2130837530;

        public static final int bg_8 = 2130837531;

        /**
         * The last bg_ value, 2130837532, offset 28, even though 9 is not the largest suffix.
         */
        public static final int bg_9 = 2130837532;

        public static final int bl_bg = 2130837533;

        public static final int bmd = 2130837534;

        public static final int btn = 2130837535;

        public static final int btn_1 = 2130837536;

        public static final int btn_register = 2130837537;

        public static final int btn_return = 2130837538;

        public static final int btn_ucs_1 = 2130837539;

        public static final int btn_ucs_2 = 2130837540;

        public static final int btsn = 2130837541;

        public static final int btsnd = 2130837542;

        public static final int btsnp = 2130837543;

        public static final int btsnpd = 2130837544;

        public static final int bw = 2130837545;

        public static final int bz0 = 2130837546;

        /**
         * Value 2130837547, offset 43, lying between bz0 and c1.
         */
        public static final int c = 2130837547;

        public static final int c1 = 2130837548;

        /**
         * Offset 45; c_bg sorts after c1 because the digit 1 has a lower character code than the
         * underscore.
         */
        public static final int c_bg = 2130837549;

        public static final int chat_window_head = 2130837550;

        public static final int chatmessage_item = 2130837551;

        public static final int check_off = 2130837552;

        /**
         * Heads a run of seven consecutive values, coin, then coin1 to coin6, at 2130837553 to
         * 2130837559, so for n from 1 to 6 the value of coinN is 2130837553 + n.
         */
        public static final int coin = 2130837553;

        public static final int coin1 = 2130837554;

        public static final int coin2 = 2130837555;

        public static final int coin3 = 2130837556;

        public static final int coin4 = 2130837557;

        public static final int coin5 = 2130837558;

        public static final int coin6 = 2130837559;

        public static final int des_v = 2130837560;

        public static final int dmap = 2130837561;

        public static final int drop_down_arrow = 2130837562;

        public static final int drop_down_arrow_dark = 2130837563;

        public static final int dsnm = 2130837564;

        public static final int dts = 2130837565;

        public static final int dtst = 2130837566;

        public static final int end = 2130837567;

        /**
         * Arrows 0 to 3 occupy 2130837568 to 2130837571, so arrow n is 2130837568 + n for n from 0
         * to 3.
         */
        public static final int ex_ismap_ico_arrow_0 = 2130837568;

        public static final int ex_ismap_ico_arrow_1 = 2130837569;

        public static final int ex_ismap_ico_arrow_2 = 2130837570;

        public static final int ex_ismap_ico_arrow_3 = 2130837571;

        /**
         * Offset 68; exe_ names sort after ex_ ones because the underscore comes before the letter
         * e in character order.
         */
        public static final int exe_buttonbg = 2130837572;

        public static final int exe_buttonbg_left = 2130837573;

        public static final int exe_buttonbg_right = 2130837574;

        /**
         * First of the exe_cloud_ run, offset 71; cl_logo sorts before cld_logo because the
         * underscore precedes d.
         */
        public static final int exe_cloud_title_bar_cl_logo = 2130837575;

        public static final int exe_cloud_title_bar_cld_logo = 2130837576;

        public static final int exe_cloud_title_bar_login_interactive_selector = 2130837577;

        public static final int exe_cloud_title_bar_navi_buttons = 2130837578;

        public static final int exe_cloud_title_bar_navi_interactive_selector = 2130837579;

        public static final int exe_cloud_title_bar_refresh = 2130837580;

        public static final int exe_cloud_title_bar_refresh_back_selector = 2130837581;

        public static final int exe_cloud_title_bar_refresh_selector = 2130837582;

        public static final int exe_cloud_title_bg = 2130837583;

        public static final int exe_cloud_title_bg_selector = 2130837584;

        public static final int exe_cloud_title_default_bg = 2130837585;

        public static final int exe_cloud_ui_wrapper_button_interactive_bg = 2130837586;

        public static final int exe_cloud_ui_wrapper_input_shape = 2130837587;

        public static final int exe_cloud_ui_wrapper_spinner_background = 2130837588;

        public static final int exe_cloud_ui_wrapper_spinner_popup_background = 2130837589;

        /**
         * Offsets 86 and 87 hold exe_default_header and its _bw variant, adjacent because one name
         * extends the other.
         */
        public static final int exe_default_header = 2130837590;

        public static final int exe_default_header_bw = 2130837591;

        public static final int exe_default_title_bar_bg = 2130837592;

        public static final int exe_go_button = 2130837593;

        /**
         * Starts the exe_messagebox_ run at offset 90, which continues through
         * exe_messagebox_titlebar_bg at offset 108.
         */
        public static final int exe_messagebox_border = 2130837594;

        public static final int exe_messagebox_button_interactive_bg = 2130837595;

        public static final int exe_messagebox_header_bg = 2130837596;

        public static final int exe_messagebox_header_bg_napi = 2130837597;

        public static final int exe_messagebox_header_bg_roid = 2130837598;

        public static final int exe_messagebox_left_bar = 2130837599;

        public static final int exe_messagebox_nofity_interactive_selector = 2130837600;

        public static final int exe_messagebox_nofity_pointor = 2130837601;

        public static final int exe_messagebox_nofity_pointor_napi = 2130837602;

        public static final int exe_messagebox_nofity_pointor_roid = 2130837603;

        public static final int exe_messagebox_rect = 2130837604;

        public static final int exe_messagebox_rect_2 = 2130837605;

        public static final int exe_messagebox_slider_pointor = 2130837606;

        public static final int exe_messagebox_slider_selector = 2130837607;

        public static final int exe_messagebox_slider_slider_control = 2130837608;

        public static final int exe_messagebox_slider_slider_normal = 2130837609;

        public static final int exe_messagebox_slider_slider_pressed = 2130837610;

        public static final int exe_messagebox_slider_slider_track = 2130837611;

        public static final int exe_messagebox_titlebar_bg = 2130837612;

        /**
         * Offsets 109 to 111 hold exe_mn_buttons, exe_mn_buttons_h and exe_mn_buttons_selector, in
         * that order because h sorts before s.
         */
        public static final int exe_mn_buttons = 2130837613;

        public static final int exe_mn_buttons_h = 2130837614;

        public static final int exe_mn_buttons_selector = 2130837615;

        public static final int exe_mn_head_bg = 2130837616;

        public static final int exe_mn_refresh_btn = 2130837617;

        public static final int exe_navi_bw = 2130837618;

        public static final int exe_navi_list_buttons = 2130837619;

        public static final int exe_navi_list_buttons_selector = 2130837620;

        public static final int exe_navi_purple_ball = 2130837621;

        public static final int exe_notify_navi_xda = 2130837622;

        /**
         * The day and night variants sit one and two above exe_notify_navi_xda at 2130837622.
         */
        public static final int exe_notify_navi_xda_day = 2130837623;

        public static final int exe_notify_navi_xda_night = 2130837624;

        public static final int exe_notify_ring = 2130837625;

        public static final int exe_on_light = 2130837626;

        public static final int exe_report_xda = 2130837627;

        public static final int exe_snapshot = 2130837628;

        public static final int fb_black = 2130837629;

        public static final int fb_logo_white = 2130837630;

        public static final int fre_action_remove = 2130837631;

        public static final int g_1 = 2130837632;

        public static final int g_2 = 2130837633;

        public static final int g_3 = 2130837634;

        public static final int g_4 = 2130837635;

        public static final int g_5 = 2130837636;

        public static final int gbl = 2130837637;

        public static final int gbt = 2130837638;

        public static final int gdm = 2130837639;

        public static final int gdp = 2130837640;

        public static final int gdt = 2130837641;

        public static final int globe = 2130837642;

        public static final int gts = 2130837643;

        public static final int gtst = 2130837644;

        public static final int halomap_white = 2130837645;

        /**
         * The off and on variants are adjacent, 2130837646 and 2130837647, with off first because
         * f sorts before n.
         */
        public static final int ic_exe_buttonlight_off = 2130837646;

        public static final int ic_exe_buttonlight_on = 2130837647;

        public static final int ic_exe_theme = 2130837648;

        public static final int ic_launcher = 2130837649;

        public static final int imd = 2130837650;

        /**
         * Starts 24 incar_ values, 2130837651 to 2130837674; several plain names have a _sel or
         * _hover twin exactly one value above, for example incar_exit at 2130837654 and
         * incar_exit_sel at 2130837655.
         */
        public static final int incar_back = 2130837651;

        public static final int incar_background = 2130837652;

        public static final int incar_bar = 2130837653;

        public static final int incar_exit = 2130837654;

        public static final int incar_exit_sel = 2130837655;

        public static final int incar_galaxy = 2130837656;

        public static final int incar_gps_bar = 2130837657;

        public static final int incar_gps_in = 2130837658;

        public static final int incar_gps_scan = 2130837659;

        public static final int incar_gps_scanline = 2130837660;

        public static final int incar_location = 2130837661;

        public static final int incar_logo = 2130837662;

        public static final int incar_mark = 2130837663;

        public static final int incar_mark_bg = 2130837664;

        public static final int incar_max_icon = 2130837665;

        public static final int incar_max_icon_hover = 2130837666;

        public static final int incar_menu = 2130837667;

        public static final int incar_menu_sel = 2130837668;

        public static final int incar_music_next = 2130837669;

        public static final int incar_music_next_sel = 2130837670;

        /**
         * Value 2130837671, with incar_music_play_sel directly above at 2130837672.
         */
        public static final int incar_music_play = 2130837671;

        public static final int incar_music_play_sel = 2130837672;

        public static final int incar_music_previous = 2130837673;

        public static final int incar_music_previous_sel = 2130837674;

        public static final int navi_bar_bg = 2130837675;

        /**
         * Offset 172, 2130837676, with nd1_night one above.
         */
        public static final int nd1 = 2130837676;

        public static final int nd1_night = 2130837677;

        public static final int nd2 = 2130837678;

        public static final int nd2_night = 2130837679;

        public static final int nd3_night = 2130837680;

        /**
         * From here each ndN is 2130837681 + 2 × (N − 4) with its _night field one above; for nd9
         * that gives 2130837681 + 10 = 2130837691.
         */
        public static final int nd4 = 2130837681;

        public static final int nd4_night = 2130837682;

        public static final int nd5 = 2130837683;

        public static final int nd5_night = 2130837684;

        public static final int nd6 = 2130837685;

        public static final int nd6_night = 2130837686;

        public static final int nd7 = 2130837687;

        public static final int nd7_night = 2130837688;

        public static final int nd8 = 2130837689;

        public static final int nd8_night = 2130837690;

        public static final int nd9 = 2130837691;

        public static final int nd9_night = 2130837692;

        /**
         * Offset 189; nd_bb sorts after nd9_night because the digit 9 has a lower character code
         * than the underscore.
         */
        public static final int nd_bb = 2130837693;

        public static final int nd_night_bb = 2130837694;

        /**
         * nds names come in triples of plain, _day and _night, so ndsN is 2130837695 + 3 × (N −
         * 1); for nds4 that gives 2130837704.
         */
        public static final int nds1 = 2130837695;

        public static final int nds1_day = 2130837696;

        public static final int nds1_night = 2130837697;

        public static final int nds2 = 2130837698;

        public static final int nds2_day = 2130837699;

        public static final int nds2_night = 2130837700;

        public static final int nds3 = 2130837701;

        public static final int nds3_day = 2130837702;

        public static final int nds3_night = 2130837703;

        public static final int nds4 = 2130837704;

        public static final int nds4_day = 2130837705;

        public static final int nds4_night = 2130837706;

        public static final int ps1 = 2130837707;

        /**
         * The largest DrawableRes value, offset 204, 2130837708.
         */
        public static final int ps2 = 2130837708;
    }

    /**
     * Holds 532 values, 2131296256 to 2131296787, each one above the field declared before it, so
     * the field at position k, counting from 0, is 2131296256 + k. The fields are not in name
     * order. Since every value is distinct and is a compile-time constant, any set of these fields
     * can serve as case labels in one switch without duplicates. Some names repeat in other groups
     * with other numbers: IdRes.title is 2131296262 while LayoutRes.title is 2130903164.
     */
    public static final class IdRes {

        /**
         * The block base, 2131296256, the highest base in the file; it is eight blocks of 65536
         * above AttrRes.istabs and one block above MenuRes.contextual.
         */
        public static final int account = 2131296256;

        public static final int actionbar = 2131296257;

        public static final int actionbar_title = 2131296258;

        public static final int actionbar_icon = 2131296259;

        public static final int name = 2131296260;

        public static final int avatar = 2131296261;

        /**
         * Offset 6; LayoutRes.title has a different value, so the group name decides which number
         * is meant.
         */
        public static final int title = 2131296262;

        public static final int content = 2131296263;

        public static final int subtitle = 2131296264;

        public static final int summary = 2131296265;

        public static final int win8_popup_window = 2131296266;

        public static final int popup_content = 2131296267;

        public static final int popup_close = 2131296268;

        /**
         * weather_day_ numbers do not track values: weather_day_10 through weather_day_14 take
         * offsets 13 to 17, ahead of weather_day_5 at offset 27 and weather_day_0 at offset 43.
         */
        public static final int weather_day_10 = 2131296269;

        public static final int weather_day_11 = 2131296270;

        public static final int weather_day_12 = 2131296271;

        public static final int weather_day_13 = 2131296272;

        public static final int weather_day_14 = 2131296273;

        public static final int weather_icon = 2131296274;

        public static final int weather_temperature = 2131296275;

        public static final int weather_humidity = 2131296276;

        public static final int weather_pressure = 2131296277;

        public static final int weather_visibility = 2131296278;

        public static final int weather_update_time = 2131296279;

        public static final int server = 2131296280;

        public static final int version_info = 2131296281;

        public static final int version_name = 2131296282;

        /**
         * Offset 27, 2131296283, with weather_icon_5 and weather_temp_5 at the next two values.
         */
        public static final int weather_day_5 = 2131296283;

        public static final int weather_icon_5 = 2131296284;

        public static final int weather_temp_5 = 2131296285;

        public static final int tip = 2131296286;

        public static final int weather_day_6 = 2131296287;

        public static final int weather_icon_6 = 2131296288;

        public static final int weather_day_7 = 2131296289;

        public static final int weather_icon_7 = 2131296290;

        public static final int weather_day_8 = 2131296291;

        public static final int weather_icon_8 = 2131296292;

        public static final int weather_day_9 = 2131296293;

        public static final int weather_icon_9 = 2131296294;

        public static final int weather_city = 2131296295;

        public static final int ip = 2131296296;

        public static final int weather_nopointer = 2131296297;

        public static final int weather_week = 2131296298;

        /**
         * Offset 43; weather_day_1 is 2131296303, weather_day_2 2131296306 and weather_day_4
         * 2131296311, so the gaps between days vary and no formula turns a day number into its
         * value.
         */
        public static final int weather_day_0 = 2131296299;

        public static final int weather_explain = 2131296300;

        public static final int weather_hours = 2131296301;

        public static final int weather_hours_charts = 2131296302;

        public static final int weather_day_1 = 2131296303;

        public static final int weather_langs = 2131296304;

        public static final int weather_minu = 2131296305;

        public static final int weather_day_2 = 2131296306;

        public static final int weather_tmax = 2131296307;

        public static final int weather_tmin = 2131296308;

        public static final int weather_day_3 = 2131296309;

        public static final int weather_weather0 = 2131296310;

        public static final int weather_day_4 = 2131296311;

        public static final int weather_winds = 2131296312;

        public static final int weather_wind_speed = 2131296313;

        public static final int weather_wind_direction = 2131296314;

        public static final int weather_rain = 2131296315;

        public static final int actionbar_compat = 2131296316;

        public static final int actionbar_home = 2131296317;

        public static final int actionbar_refresh = 2131296318;

        public static final int actionbar_progress = 2131296319;

        public static final int view_switcher = 2131296320;

        public static final int view_switcher_first = 2131296321;

        public static final int view_switcher_second = 2131296322;

        public static final int empty_view = 2131296323;

        public static final int list_header = 2131296324;

        public static final int list = 2131296325;

        public static final int list_footer = 2131296326;

        public static final int favorite_header = 2131296327;

        public static final int favorite_list = 2131296328;

        public static final int favorite_empty = 2131296329;

        /**
         * Offset 74; a field with a longer name, detail_add_favorite_layout, holds a separate
         * value, 2131296404.
         */
        public static final int add_favorite_layout = 2131296330;

        public static final int near_by_button = 2131296331;

        public static final int places_picker = 2131296332;

        public static final int distance = 2131296333;

        public static final int distance_unit = 2131296334;

        public static final int place = 2131296335;

        public static final int place_address = 2131296336;

        public static final int duration = 2131296337;

        public static final int divide = 2131296338;

        public static final int route_summary = 2131296339;

        public static final int route_steps = 2131296340;

        public static final int route_icon = 2131296341;

        public static final int atv = 2131296342;

        public static final int atv_label = 2131296343;

        public static final int transport_icon = 2131296344;

        public static final int transport_name = 2131296345;

        public static final int transport_type = 2131296346;

        public static final int travel_time = 2131296347;

        public static final int desc = 2131296348;

        public static final int desc2 = 2131296349;

        public static final int desc3 = 2131296350;

        public static final int info_layout = 2131296351;

        public static final int info_icon = 2131296352;

        public static final int info_text = 2131296353;

        public static final int info_button = 2131296354;

        public static final int message_layout = 2131296355;

        public static final int message_text = 2131296356;

        public static final int send_button = 2131296357;

        public static final int chat_input_layout = 2131296358;

        public static final int chat_send = 2131296359;

        public static final int input = 2131296360;

        public static final int input_hint = 2131296361;

        public static final int input_clear = 2131296362;

        public static final int chat_list = 2131296363;

        public static final int password = 2131296364;

        public static final int network_not_connected = 2131296365;

        public static final int chat_register = 2131296366;

        public static final int chat_list_footer = 2131296367;

        public static final int chat_login = 2131296368;

        public static final int chat_logout = 2131296369;

        public static final int gallery_indicator = 2131296370;

        public static final int gallery = 2131296371;

        public static final int map_view = 2131296372;

        public static final int map_zoom = 2131296373;

        public static final int map_auto_close = 2131296374;

        /**
         * Offset 119; LayoutRes.check_box holds 2130903059, a different number under the same
         * name.
         */
        public static final int check_box = 2131296375;

        public static final int check_box_label = 2131296376;

        public static final int comment_count = 2131296377;

        public static final int add_comment = 2131296378;

        public static final int comment_list = 2131296379;

        public static final int comment_empty = 2131296380;

        public static final int comment_loading = 2131296381;

        public static final int comment_more = 2131296382;

        public static final int comment_header = 2131296383;

        public static final int comment_footer = 2131296384;

        public static final int app_wifi_enabled = 2131296385;

        public static final int network = 2131296386;

        public static final int gps_error = 2131296387;

        public static final int gps_status = 2131296388;

        public static final int gps_icon = 2131296389;

        public static final int screen_area = 2131296390;

        public static final int screen_mask = 2131296391;

        public static final int screen_overlay = 2131296392;

        public static final int chat_message_avatar = 2131296393;

        public static final int chat_message_time = 2131296394;

        public static final int chat_message_head_layout = 2131296395;

        public static final int chat_messsage_layout = 2131296396;

        public static final int comment_writer = 2131296397;

        public static final int comment_avatar = 2131296398;

        public static final int comment_avatar_info = 2131296399;

        public static final int comment_summary = 2131296400;

        public static final int comment_ratingbar = 2131296401;

        public static final int comment_ratingbar_text = 2131296402;

        public static final int detail_add_favorite_btn = 2131296403;

        public static final int detail_add_favorite_layout = 2131296404;

        public static final int detail_my_info_layout = 2131296405;

        public static final int detail_map = 2131296406;

        public static final int detail_map_layout = 2131296407;

        public static final int detail_desc = 2131296408;

        public static final int detail_comment_layout_new_comment_ratingbar = 2131296409;

        public static final int detail_comment_layout_new_comment_layout = 2131296410;

        public static final int detail_comment_layout_new_comment_btn = 2131296411;

        public static final int detail_comment_layout = 2131296412;

        public static final int detail_comment = 2131296413;

        /**
         * Offset 158; LayoutRes.cancel_ok_button_bar is 2130903058, so the two are never
         * interchangeable.
         */
        public static final int cancel_ok_button_bar = 2131296414;

        public static final int favorite_checkbox = 2131296415;

        public static final int favorite_name = 2131296416;

        public static final int favorite_address = 2131296417;

        public static final int favorite_icon = 2131296418;

        public static final int favorite_delete = 2131296419;

        public static final int filter_layout = 2131296420;

        public static final int filter_button = 2131296421;

        public static final int filter_list = 2131296422;

        public static final int filter_text = 2131296423;

        public static final int show_ps1 = 2131296424;

        public static final int show_ps2 = 2131296425;

        /**
         * Offset 170, 2131296426; LayoutRes.sa has the same name with the value 2130903139.
         */
        public static final int sa = 2131296426;

        public static final int render = 2131296427;

        public static final int render_mode = 2131296428;

        public static final int render_quality = 2131296429;

        public static final int date = 2131296430;

        public static final int time = 2131296431;

        public static final int time_zone = 2131296432;

        public static final int clock = 2131296433;

        public static final int alarm = 2131296434;

        public static final int button_bl = 2131296435;

        public static final int night_button = 2131296436;

        public static final int alpha_text = 2131296437;

        public static final int cancel = 2131296438;

        public static final int confirm = 2131296439;

        public static final int apply = 2131296440;

        public static final int bl_japan = 2131296441;

        public static final int bl_noda = 2131296442;

        public static final int bl_bolero = 2131296443;

        public static final int bl_flyamerica = 2131296444;

        public static final int bl_tdu = 2131296445;

        public static final int bl_mujapan = 2131296446;

        public static final int bl_pilotwings = 2131296447;

        public static final int bl_custom = 2131296448;

        public static final int bl_list = 2131296449;

        public static final int bl_preview = 2131296450;

        public static final int bl_title = 2131296451;

        public static final int bl_summary = 2131296452;

        public static final int bl_apply = 2131296453;

        public static final int bl_reset = 2131296454;

        public static final int grid_layout = 2131296455;

        public static final int grid_item = 2131296456;

        public static final int grid_icon = 2131296457;

        public static final int grid_name = 2131296458;

        public static final int grid_view = 2131296459;

        public static final int grid_empty = 2131296460;

        public static final int grid_loading = 2131296461;

        public static final int grid_more = 2131296462;

        public static final int grid_header = 2131296463;

        public static final int grid_footer = 2131296464;

        public static final int contents = 2131296465;

        public static final int net_fail_ebs_layout = 2131296466;

        public static final int net_fail_text = 2131296467;

        public static final int net_fail_retry = 2131296468;

        public static final int grid_subtitle = 2131296469;

        public static final int grid_title = 2131296470;

        public static final int snapshot_view = 2131296471;

        /**
         * The mdr0 and mdr1 variants are scattered: loaded_mdr0 is 2131296472 but loaded_mdr1 is
         * 2131296476, and loading_mdr0 and loading_mdr1 sit at 2131296478 and 2131296479.
         */
        public static final int loaded_mdr0 = 2131296472;

        public static final int install_or_launch_btn = 2131296473;

        public static final int install_progress = 2131296474;

        public static final int install_status = 2131296475;

        public static final int loaded_mdr1 = 2131296476;

        public static final int loaded_mdr_list = 2131296477;

        public static final int loading_mdr0 = 2131296478;

        public static final int loading_mdr1 = 2131296479;

        public static final int mdr_layout = 2131296480;

        public static final int mdr_title = 2131296481;

        public static final int mdr_size = 2131296482;

        public static final int mdr_progress = 2131296483;

        public static final int mdr_cancel = 2131296484;

        public static final int mdr_delete = 2131296485;

        public static final int mdr_update = 2131296486;

        public static final int mdr_status = 2131296487;

        public static final int mdr_icon = 2131296488;

        public static final int ok = 2131296489;

        public static final int downloading_mdr0 = 2131296490;

        public static final int exiting_mdr0 = 2131296491;

        public static final int downloading_mdr1 = 2131296492;

        public static final int exiting_mdr1 = 2131296493;

        public static final int save = 2131296494;

        public static final int second_level = 2131296495;

        public static final int second_level_sdcard_size_hint = 2131296496;

        public static final int second_level_sdcard_size = 2131296497;

        public static final int second_level_hint = 2131296498;

        public static final int second_level_list = 2131296499;

        public static final int second_level_title = 2131296500;

        public static final int first_level = 2131296501;

        public static final int first_level_hint = 2131296502;

        public static final int first_level_list = 2131296503;

        public static final int first_level_title = 2131296504;

        public static final int third_level = 2131296505;

        public static final int third_level_hint = 2131296506;

        public static final int checked_list = 2131296507;

        public static final int checked_count = 2131296508;

        /**
         * window1 to window3 are consecutive, 2131296509 to 2131296511, so windowN is 2131296508 +
         * N for N from 1 to 3.
         */
        public static final int window1 = 2131296509;

        public static final int window2 = 2131296510;

        public static final int window3 = 2131296511;

        /**
         * Offset 256, 2131296512; the checked_ fields are not adjacent, since checked_list is
         * 2131296507 and checked_count 2131296508.
         */
        public static final int checked_count_text = 2131296512;

        public static final int check_all = 2131296513;

        public static final int check_none = 2131296514;

        public static final int near_by_list = 2131296515;

        public static final int near_by = 2131296516;

        public static final int near_by_title = 2131296517;

        public static final int cur = 2131296518;

        public static final int cur_text = 2131296519;

        public static final int zoom_in = 2131296520;

        public static final int zoom_out = 2131296521;

        public static final int zoom_layout = 2131296522;

        public static final int resetImageButton = 2131296523;

        public static final int rotateImageButton = 2131296524;

        public static final int smooth_image_layout = 2131296525;

        public static final int smooth_image_view = 2131296526;

        public static final int image_title = 2131296527;

        public static final int image_desc = 2131296528;

        public static final int image_progress = 2131296529;

        public static final int image_pager = 2131296530;

        public static final int scroller = 2131296531;

        public static final int brightness_value_text = 2131296532;

        public static final int brightness_seekbar = 2131296533;

        public static final int brightness_auto = 2131296534;

        public static final int delete_title_ibtn = 2131296535;

        public static final int edit_title_ibtn = 2131296536;

        public static final int add_title_ibtn = 2131296537;

        public static final int title_text = 2131296538;

        public static final int title_left = 2131296539;

        public static final int title_right = 2131296540;

        public static final int title_back = 2131296541;

        public static final int title_menu = 2131296542;

        public static final int title_refresh = 2131296543;

        public static final int title_search = 2131296544;

        public static final int title_share = 2131296545;

        public static final int title_logo = 2131296546;

        public static final int title_progress = 2131296547;

        public static final int title_divider = 2131296548;

        public static final int title_layout = 2131296549;

        public static final int title_icon = 2131296550;

        public static final int title_subtitle_text = 2131296551;

        public static final int title_close = 2131296552;

        public static final int normal_navi_layout = 2131296553;

        public static final int normal_navi_title = 2131296554;

        public static final int normal_navi_list = 2131296555;

        public static final int normal_navi_switch_button = 2131296556;

        public static final int switch_drawer_list_normal_view = 2131296557;

        public static final int switch_drawer_list_normal_view_arrow = 2131296558;

        public static final int switch_drawer_list_offline_map_view_arrow = 2131296559;

        public static final int switch_drawer_list_offline_map_view = 2131296560;

        /**
         * Center, right and left are declared in that order, so their values, 2131296561 to
         * 2131296563, follow that order and not left-to-right.
         */
        public static final int switch_map_drawer_offline_map_center = 2131296561;

        public static final int switch_map_drawer_offline_map_right = 2131296562;

        public static final int switch_map_drawer_offline_map_left = 2131296563;

        public static final int menu_about = 2131296564;

        public static final int menu_exit = 2131296565;

        public static final int menu_help = 2131296566;

        public static final int menu_settings = 2131296567;

        public static final int menu_search = 2131296568;

        public static final int menu_share = 2131296569;

        public static final int save_offline_menu = 2131296570;

        public static final int delete_offline_menu = 2131296571;

        public static final int update_offline_menu = 2131296572;

        public static final int menu_refresh = 2131296573;

        public static final int menu_feedback = 2131296574;

        public static final int menu_night_mode = 2131296575;

        public static final int menu_full_screen = 2131296576;

        public static final int menu_brightness = 2131296577;

        public static final int menu_favorite = 2131296578;

        public static final int menu_layers = 2131296579;

        public static final int full_screen_header = 2131296580;

        public static final int full_screen_footer = 2131296581;

        public static final int full_screen_title = 2131296582;

        public static final int full_screen_text = 2131296583;

        public static final int full_screen_image = 2131296584;

        public static final int full_screen_content_layout = 2131296585;

        public static final int status_icon = 2131296586;

        public static final int status_text = 2131296587;

        public static final int status_progress = 2131296588;

        public static final int fs_close_btn = 2131296589;

        public static final int fs_back_btn = 2131296590;

        public static final int fs_next_btn = 2131296591;

        public static final int exe_ui_wrapper_ebs_xda_alert = 2131296592;

        public static final int exe_ui_wrapper_ebs_xda_push = 2131296593;

        public static final int exe_ui_wrapper_lmw = 2131296594;

        public static final int exe_ui_wrapper_messagebox = 2131296595;

        public static final int fs_prev_btn = 2131296596;

        public static final int fs_text_btn = 2131296597;

        public static final int up_next = 2131296598;

        public static final int alpha_panel = 2131296599;

        public static final int mbe_info_exe_content = 2131296600;

        public static final int mbe_info_image = 2131296601;

        public static final int mbe_info_text = 2131296602;

        public static final int mbe_info_title = 2131296603;

        public static final int mbe_info_button = 2131296604;

        public static final int mbe_info_layout = 2131296605;

        public static final int mbe_menu_layout = 2131296606;

        public static final int mbe_menu_title = 2131296607;

        public static final int mbe_menu_list = 2131296608;

        public static final int mbe_menu_button = 2131296609;

        public static final int mbe_header = 2131296610;

        public static final int mbe_footer = 2131296611;

        public static final int mbe_close = 2131296612;

        public static final int tab_layout = 2131296613;

        public static final int tab_content = 2131296614;

        public static final int tab_indicator = 2131296615;

        public static final int tab_settings = 2131296616;

        public static final int tab_favorite = 2131296617;

        public static final int tab_map = 2131296618;

        public static final int tab_more = 2131296619;

        public static final int tab_nearby = 2131296620;

        public static final int tab_offline = 2131296621;

        public static final int tab_title = 2131296622;

        public static final int tab_host = 2131296623;

        public static final int tab_group = 2131296624;

        public static final int transport_header = 2131296625;

        public static final int transport_list = 2131296626;

        public static final int transport_list_header_container = 2131296627;

        public static final int transport_list_footer = 2131296628;

        public static final int transport_empty = 2131296629;

        public static final int load_more = 2131296630;

        public static final int load_text = 2131296631;

        public static final int load_indicator = 2131296632;

        public static final int load_progress = 2131296633;

        public static final int attraction_list = 2131296634;

        public static final int attraction_name = 2131296635;

        public static final int attraction_address = 2131296636;

        public static final int attraction_more = 2131296637;

        /**
         * Offset 382; LayoutRes.detail_score_info carries the same name with the value 2130903064.
         */
        public static final int detail_score_info = 2131296638;

        public static final int detail_score_info_layout = 2131296639;

        public static final int detail_score_text = 2131296640;

        public static final int detail_score_ratingbar = 2131296641;

        public static final int attraction_image = 2131296642;

        public static final int attraction_rating = 2131296643;

        public static final int attraction_width = 2131296644;

        public static final int attraction_height = 2131296645;

        public static final int detail_attraction_image = 2131296646;

        public static final int detail_attraction_image_flip_flow = 2131296647;

        public static final int detail_attraction_image_flip_indicator = 2131296648;

        public static final int detail_attraction_image_flip_pages = 2131296649;

        public static final int detail_image_cover_layout = 2131296650;

        public static final int detail_attraction_title = 2131296651;

        public static final int detail_attraction_details = 2131296652;

        public static final int detail_block = 2131296653;

        public static final int detail_header = 2131296654;

        public static final int detail_footer = 2131296655;

        public static final int detail_loading = 2131296656;

        public static final int detail_progress = 2131296657;

        public static final int detail_content = 2131296658;

        public static final int detail_scroll = 2131296659;

        public static final int detail_title_bar = 2131296660;

        public static final int detail_back = 2131296661;

        public static final int detail_share = 2131296662;

        public static final int detail_more = 2131296663;

        public static final int detail_load_fail = 2131296664;

        public static final int detail_load_fail_text = 2131296665;

        public static final int detail_load_retry = 2131296666;

        public static final int win8_detail_layout = 2131296667;

        public static final int win8_detail_title = 2131296668;

        public static final int win8_detail_waiting = 2131296669;

        public static final int win8_detail_waiting_text = 2131296670;

        public static final int win8_layout_detail_share = 2131296671;

        public static final int win8_layout_detail_share_email = 2131296672;

        public static final int win8_layout_detail_share_twitter = 2131296673;

        public static final int win8_layout_detail_share_facebook = 2131296674;

        public static final int win8_layout_detail_share_whatsapp = 2131296675;

        public static final int win8_layout_detail_share_weibo = 2131296676;

        public static final int win8_layout_detail_share_cancel = 2131296677;

        public static final int eula_layout = 2131296678;

        public static final int eula_title = 2131296679;

        public static final int eula_accept = 2131296680;

        public static final int eula_decline = 2131296681;

        public static final int eula_checkbox = 2131296682;

        public static final int eula_web_view = 2131296683;

        public static final int eula_progress = 2131296684;

        public static final int handsfree_layout = 2131296685;

        public static final int handsfree_button = 2131296686;

        public static final int handsfree_text = 2131296687;

        public static final int in_car_layout = 2131296688;

        public static final int in_car_menu = 2131296689;

        public static final int in_car_exit = 2131296690;

        public static final int in_car_back = 2131296691;

        public static final int in_car_location = 2131296692;

        public static final int in_car_gps = 2131296693;

        public static final int in_car_music = 2131296694;

        public static final int in_car_music_next = 2131296695;

        public static final int in_car_music_play = 2131296696;

        public static final int in_car_music_previous = 2131296697;

        public static final int in_car_title = 2131296698;

        public static final int in_car_logo = 2131296699;

        public static final int bottom_weather_layout = 2131296700;

        public static final int bottom_weather_title_bar = 2131296701;

        public static final int bottom_weather_title_time_layout = 2131296702;

        /**
         * Starts thirteen consecutive values, time_0 at 2131296703 through time_12 at 2131296715,
         * so time_n is 2131296703 + n for n from 0 to 12.
         */
        public static final int bottom_weather_title_time_0 = 2131296703;

        public static final int bottom_weather_title_time_1 = 2131296704;

        public static final int bottom_weather_title_time_2 = 2131296705;

        public static final int bottom_weather_title_time_3 = 2131296706;

        public static final int bottom_weather_title_time_4 = 2131296707;

        public static final int bottom_weather_title_time_5 = 2131296708;

        public static final int bottom_weather_title_time_6 = 2131296709;

        public static final int bottom_weather_title_time_7 = 2131296710;

        public static final int bottom_weather_title_time_8 = 2131296711;

        public static final int bottom_weather_title_time_9 = 2131296712;

        public static final int bottom_weather_title_time_10 = 2131296713;

        public static final int bottom_weather_title_time_11 = 2131296714;

        public static final int bottom_weather_title_time_12 = 2131296715;

        public static final int bottom_weather_title_date = 2131296716;

        public static final int bottom_weather_title_day = 2131296717;

        public static final int bottom_weather_title_week = 2131296718;

        public static final int bottom_weather_scan_layout = 2131296719;

        public static final int bottom_weather_scanner = 2131296720;

        public static final int bottom_weather_scan_bar = 2131296721;

        public static final int bottom_weather_time_of_sun_rise = 2131296722;

        public static final int bottom_weather_sun_rise_icon = 2131296723;

        public static final int bottom_weather_time_of_sun_set = 2131296724;

        public static final int bottom_weather_sun_set_icon = 2131296725;

        public static final int bottom_weather_time_layout = 2131296726;

        public static final int bottom_weather_time_now = 2131296727;

        public static final int bottom_weather_list = 2131296728;

        public static final int bottom_weather_title_menu = 2131296729;

        public static final int bottom_weather_title_refresh = 2131296730;

        public static final int bottom_weather_title_rlayout = 2131296731;

        public static final int bottom_weather_title_back = 2131296732;

        public static final int bottom_weather_title_switch_btn = 2131296733;

        public static final int bottom_weather_title_location = 2131296734;

        public static final int bottom_weather_page_indicator = 2131296735;

        public static final int bottom_weather_page_id = 2131296736;

        public static final int bottom_weather_main_container = 2131296737;

        public static final int bottom_weather_main_temperature = 2131296738;

        public static final int bottom_weather_main_type = 2131296739;

        public static final int bottom_weather_main_temperature_today = 2131296740;

        public static final int bottom_weather_main_temperature_tomorrow = 2131296741;

        public static final int bottom_weather_main_detail_container = 2131296742;

        public static final int bottom_weather_main_detail_text = 2131296743;

        public static final int tab_search = 2131296744;

        public static final int fb_login = 2131296745;

        public static final int facebook = 2131296746;

        public static final int fb_logout = 2131296747;

        public static final int google_plus = 2131296748;

        public static final int weibo = 2131296749;

        public static final int twitter = 2131296750;

        public static final int auto = 2131296751;

        public static final int sync_layout = 2131296752;

        public static final int sync_device = 2131296753;

        public static final int sync_status = 2131296754;

        public static final int sync_progress = 2131296755;

        public static final int sync_button = 2131296756;

        public static final int sync_time = 2131296757;

        public static final int sync_title = 2131296758;

        public static final int sync_cloud = 2131296759;

        public static final int system_info_layout = 2131296760;

        public static final int system_info_title = 2131296761;

        public static final int system_version = 2131296762;

        public static final int system_memory = 2131296763;

        public static final int system_info = 2131296764;

        public static final int system_storage = 2131296765;

        public static final int report_bug = 2131296766;

        public static final int report_text = 2131296767;

        public static final int scroller_content = 2131296768;

        public static final int share_layout = 2131296769;

        public static final int share_list = 2131296770;

        public static final int share_title = 2131296771;

        public static final int share_button = 2131296772;

        public static final int upgrade_layout = 2131296773;

        public static final int upgrade_text = 2131296774;

        public static final int upgrade_button = 2131296775;

        /**
         * Offset 520; venice_menu is one above, and both names also appear in LayoutRes at
         * 2130903168 and 2130903169.
         */
        public static final int venice_info = 2131296776;

        public static final int venice_menu = 2131296777;

        public static final int welcome_layout = 2131296778;

        public static final int welcome_title = 2131296779;

        public static final int welcome_text = 2131296780;

        public static final int welcome_button = 2131296781;

        public static final int welcome_image = 2131296782;

        public static final int welcome_check = 2131296783;

        public static final int welcome_close = 2131296784;

        public static final int lock_mode_layout = 2131296785;

        public static final int lock_mode_button = 2131296786;

        /**
         * The largest IdRes value and the largest in the file, 2131296787, well below
         * Integer.MAX_VALUE of 2147483647, so every value fits in an int.
         */
        public static final int lock_mode_text = 2131296787;
    }

    /**
     * Holds 131 values, 2130903040 to 2130903170, each one above the field declared before it.
     * Several names overlap IdRes, such as account, sa, title and detail_score_info, and
     * incar_menu also appears in DrawableRes; every value here still lies in this group's block,
     * so LayoutRes.account, 2130903041, never equals IdRes.account, 2131296256. The base equals
     * DrawableRes.ARTICLE_green + 65536.
     */
    public static final class LayoutRes {

        /**
         * The block base, 2130903040, offset 0.
         */
        public static final int above_rating_bar = 2130903040;

        public static final int account = 2130903041;

        public static final int act_cloudui = 2130903042;

        /**
         * act_layout_cloudui2 and act_layout_cloudui4 take the adjacent values 2130903043 and
         * 2130903044; the digits in their names do not step the value.
         */
        public static final int act_layout_cloudui2 = 2130903043;

        public static final int act_layout_cloudui4 = 2130903044;

        public static final int app = 2130903045;

        public static final int app_about = 2130903046;

        public static final int app_browser = 2130903047;

        public static final int app_content = 2130903048;

        public static final int app_wifi = 2130903049;

        public static final int arrival_map = 2130903050;

        public static final int attraction_details = 2130903051;

        public static final int auto_brightness_preference = 2130903052;

        public static final int auto_fullscreen = 2130903053;

        public static final int bg_navi = 2130903054;

        public static final int bl = 2130903055;

        public static final int blue_mode = 2130903056;

        public static final int brightness_dialog = 2130903057;

        public static final int cancel_ok_button_bar = 2130903058;

        public static final int check_box = 2130903059;

        public static final int checked_list = 2130903060;

        public static final int comment = 2130903061;

        public static final int cu_preference = 2130903062;

        public static final int detail = 2130903063;

        public static final int detail_score_info = 2130903064;

        public static final int dialog_image_pager = 2130903065;

        public static final int eula = 2130903066;

        public static final int exe_active_sample = 2130903067;

        public static final int exe_activity_calling = 2130903068;

        public static final int exe_activity_snapshot = 2130903069;

        public static final int exe_cloud_title_bar = 2130903070;

        public static final int exe_ebs_xda_alert = 2130903071;

        public static final int exe_ebs_xda_push = 2130903072;

        public static final int exe_lmw = 2130903073;

        public static final int exe_messagebox = 2130903074;

        public static final int exe_messagebox_tmp_box_head = 2130903075;

        public static final int exe_mn_head = 2130903076;

        public static final int exe_navi_list = 2130903077;

        public static final int exe_tour_pei = 2130903078;

        public static final int exe_tour_razor = 2130903079;

        public static final int exe_tour_razor_narrow = 2130903080;

        public static final int exe_tour_razor_photo = 2130903081;

        public static final int existed_md_details = 2130903082;

        public static final int external_control_intent = 2130903083;

        public static final int fb = 2130903084;

        public static final int first_waiting = 2130903085;

        public static final int handsfree = 2130903086;

        public static final int in_car = 2130903087;

        /**
         * Offset 48; DrawableRes.incar_menu is 2130837667, a different number under the same name.
         */
        public static final int incar_menu = 2130903088;

        public static final int incar_music_service_menu = 2130903089;

        public static final int incar_power_menu = 2130903090;

        public static final int legend_menu = 2130903091;

        public static final int lock_mode = 2130903092;

        public static final int loaded_md_details = 2130903093;

        public static final int login_methods = 2130903094;

        public static final int md_data_downloader = 2130903095;

        public static final int md_download_era_dialog = 2130903096;

        public static final int mdr_view = 2130903097;

        public static final int messagebox_involved_apps = 2130903098;

        public static final int miniapp_button_bar = 2130903099;

        public static final int miniapp_empty_simple = 2130903100;

        public static final int miniapp_view = 2130903101;

        public static final int mp = 2130903102;

        public static final int new_eula = 2130903103;

        public static final int night_mode = 2130903104;

        public static final int normal = 2130903105;

        public static final int normal_menu = 2130903106;

        public static final int nx = 2130903107;

        /**
         * Declared before off_band and one below it, 2130903108 against 2130903109; in this group
         * values follow declaration position, not name sorting.
         */
        public static final int offline_map_delete = 2130903108;

        public static final int off_band = 2130903109;

        public static final int off_band_dia = 2130903110;

        public static final int off_band_menu = 2130903111;

        public static final int offline_map_entry_view_group = 2130903112;

        public static final int offline_map_radiogroup = 2130903113;

        public static final int offline_map_title_btns = 2130903114;

        public static final int ol_one_sync_cloud_common_detail = 2130903115;

        public static final int ol_one_sync_cloud_menu = 2130903116;

        public static final int ol_one_sync_cloud_mobile = 2130903117;

        public static final int pager = 2130903118;

        public static final int pager_header_layout = 2130903119;

        public static final int pawpager_menu = 2130903120;

        public static final int pawpager_push_talkaround = 2130903121;

        public static final int peripheryads_menu = 2130903122;

        public static final int place_name_cell = 2130903123;

        public static final int player_with_pager = 2130903124;

        public static final int play_list = 2130903125;

        public static final int popupwindow = 2130903126;

        public static final int preference_checkbox = 2130903127;

        public static final int preference_server = 2130903128;

        public static final int preference_slider = 2130903129;

        public static final int preference_text = 2130903130;

        public static final int preference_yesno = 2130903131;

        public static final int preview = 2130903132;

        public static final int quit = 2130903133;

        public static final int radio = 2130903134;

        public static final int refreshable_listview = 2130903135;

        public static final int reportbugs = 2130903136;

        public static final int restroom_page = 2130903137;

        public static final int robot_act_log_show = 2130903138;

        public static final int sa = 2130903139;

        public static final int search = 2130903140;

        public static final int search_menu = 2130903141;

        public static final int select_dialog = 2130903142;

        public static final int select_screens = 2130903143;

        public static final int select_server = 2130903144;

        public static final int settings_menu = 2130903145;

        public static final int settings_setting = 2130903146;

        public static final int share = 2130903147;

        public static final int share_to = 2130903148;

        public static final int share_to_gtk = 2130903149;

        public static final int share_to_list = 2130903150;

        public static final int social_network_header = 2130903151;

        public static final int st_snapshot = 2130903152;

        public static final int state_layout = 2130903153;

        /**
         * subway1 and subway2 sit at 2130903154 and 2130903155, so subwayN is 2130903153 + N for
         * these two.
         */
        public static final int subway1 = 2130903154;

        public static final int subway2 = 2130903155;

        public static final int switch_map_drawer_bar = 2130903156;

        public static final int switch_map_drawer_content = 2130903157;

        public static final int switch_map_drawer_list_offline_map_header = 2130903158;

        public static final int switch_map_drawer_list_offline_map_item = 2130903159;

        public static final int switch_map_drawer_list_title = 2130903160;

        public static final int switch_map_drawer_list_view = 2130903161;

        public static final int telavivcitypass_menu = 2130903162;

        public static final int tmp = 2130903163;

        public static final int title = 2130903164;

        public static final int titlebutton = 2130903165;

        public static final int travel_by_method = 2130903166;

        public static final int upgrade = 2130903167;

        public static final int venice_info = 2130903168;

        public static final int venice_menu = 2130903169;

        /**
         * The largest LayoutRes value, offset 130, 2130903170.
         */
        public static final int welcome_dialog = 2130903170;
    }

    /**
     * Holds six values, 2131230720 to 2131230725, in declaration order; the base equals
     * DimenRes.dialog_title_height + 65536, and IdRes starts one block higher at 2131296256.
     */
    public static final class MenuRes {

        public static final int contextual = 2131230720;

        public static final int menu_cu_preference_head = 2131230721;

        /**
         * Offset 2, 2131230722; its name ties it to no other field here, and its value lies only
         * in the MenuRes block.
         */
        public static final int menu_in_car = 2131230722;

        public static final int menu_preference = 2131230723;

        public static final int menu_search = 2131230724;

        /**
         * The largest MenuRes value, offset 5.
         */
        public static final int pastry_layout = 2131230725;
    }

    /**
     * Pairs each int array with index constants naming positions inside it:
     * GeneralAttrs[GeneralAttrs_bglrv] is GeneralAttrs[2], 2130771970, the same number as
     * AttrRes.bglrv. Both arrays list literal numbers in ascending order rather than referring to
     * AttrRes fields. Unlike the int fields, the arrays are not compile-time constants, so readers
     * fetch them at run time instead of copying them in.
     */
    public static final class StyleableRes {

        /**
         * Five elements, the AttrRes values at offsets 0 to 4 in order: istabs, fpv, bglrv, fepc,
         * ped. Its length of 5 means each GeneralAttrs_ index constant must stay in 0 to 4.
         */
        public static final int[] GeneralAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};

        /**
         * GeneralAttrs[2] is 2130771970, the value of AttrRes.bglrv.
         */
        public static final int GeneralAttrs_bglrv = 2;

        /**
         * GeneralAttrs[3] is 2130771971, the value of AttrRes.fepc.
         */
        public static final int GeneralAttrs_fepc = 3;

        /**
         * GeneralAttrs[1] is 2130771969, the value of AttrRes.fpv.
         */
        public static final int GeneralAttrs_fpv = 1;

        /**
         * GeneralAttrs[0] is 2130771968, the value of AttrRes.istabs and the lowest number in the
         * file.
         */
        public static final int GeneralAttrs_istabs = 0;

        /**
         * GeneralAttrs[4] is 2130771972, AttrRes.ped; this is the last valid index, and
         * GeneralAttrs[5] would throw ArrayIndexOutOfBoundsException.
         */
        public static final int GeneralAttrs_ped = 4;

        /**
         * Three elements, the AttrRes values at offsets 5 to 7, so together with GeneralAttrs the
         * two arrays hold all eight AttrRes values and share none.
         */
        public static final int[] PlrvAttrs = {2130771973, 2130771974, 2130771975};

        /**
         * PlrvAttrs[0] is 2130771973, the value of AttrRes.plrv.
         */
        public static final int PlrvAttrs_plrv = 0;

        /**
         * PlrvAttrs[2] is 2130771975, AttrRes.plrvlp and the last element; index 3 would be out of
         * bounds for this three-element array.
         */
        public static final int PlrvAttrs_plrvlp = 2;

        /**
         * PlrvAttrs[1] is 2130771974, the value of AttrRes.plrvtf, which is why this constant is 1
         * although it is declared last.
         */
        public static final int PlrvAttrs_plrvtf = 1;
    }
}
