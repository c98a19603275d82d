/*
 * Maps each string entry name to a fixed int resource ID, and holds nothing but these constants,
 * with no methods and no mutable state. The 445 values run without a gap from 0x7f110000 to
 * 0x7f1101bc. They rise in the ASCII order of the field names, so the low 16 bits of a value give
 * the field's zero-based position in that order. Every field is a compile-time constant, which
 * javac copies into any class that reads it, so other code depends only on the numbers as they
 * stood when that code was compiled.
 */
package com.syvitro.cal;

/**
 * Declared final with only static members, so it is used purely through its fields and never needs
 * an instance. The dollar sign is part of the simple name as declared here, so Java source refers
 * to this type as R$string in full.
 */
public final class R$string {
  /**
   * The first value, 0x7f110000, is the base of the run. Each later field holds this base plus its
   * zero-based position in name order; for example, abc_action_mode_done at position 3 holds
   * 0x7f110003. The 27 abc_ fields fill positions 0 through 26, that is 0x7f110000 to 0x7f11001a.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;
  public static final int abc_action_bar_up_description = 0x7f110001;
  public static final int abc_action_menu_overflow_description = 0x7f110002;
  public static final int abc_action_mode_done = 0x7f110003;
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;
  public static final int abc_activitychooserview_choose_application = 0x7f110005;
  public static final int abc_capital_off = 0x7f110006;
  public static final int abc_capital_on = 0x7f110007;
  /**
   * The nine abc_menu_*_shortcut_label fields are consecutive because their names share the
   * abc_menu_ prefix. abc_prepend_shortcut_label lands right after them at 0x7f110011 only because
   * of sort order, not because the code groups them.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;
  public static final int abc_prepend_shortcut_label = 0x7f110011;
  public static final int abc_search_hint = 0x7f110012;
  public static final int abc_searchview_description_clear = 0x7f110013;
  public static final int abc_searchview_description_query = 0x7f110014;
  public static final int abc_searchview_description_search = 0x7f110015;
  public static final int abc_searchview_description_submit = 0x7f110016;
  public static final int abc_searchview_description_voice = 0x7f110017;
  public static final int abc_shareactionprovider_share_with = 0x7f110018;
  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
  public static final int abc_toolbar_collapse_description = 0x7f11001a;
  public static final int about = 0x7f11001b;
  public static final int about_this_app = 0x7f11001c;
  public static final int alpha_percent = 0x7f11001d;
  /**
   * Order compares whole names character by character. So app_name (0x7f11001e) comes before
   * appbar_scrolling_view_behavior (0x7f11001f): at the fourth character, underscore (0x5F) is
   * lower than b (0x62).
   */
  public static final int app_name = 0x7f11001e;
  public static final int appbar_scrolling_view_behavior = 0x7f11001f;
  public static final int appraise = 0x7f110020;
  public static final int background = 0x7f110021;
  /**
   * The nine basepopup_ fields occupy 0x7f110022 through 0x7f11002a. That range comes from name
   * order, not from a reserved block. Any range test on these IDs would stop matching if a name
   * sorting inside basepopup_ were added.
   */
  public static final int basepopup_error_decorview = 0x7f110022;
  public static final int basepopup_error_destroyed = 0x7f110023;
  public static final int basepopup_error_non_act_context = 0x7f110024;
  public static final int basepopup_error_thread = 0x7f110025;
  public static final int basepopup_has_been_shown = 0x7f110026;
  public static final int basepopup_host = 0x7f110027;
  public static final int basepopup_shown_successful = 0x7f110028;
  public static final int basepopup_window_not_prepare = 0x7f110029;
  public static final int basepopup_window_prepared = 0x7f11002a;
  /**
   * before_date_in_gaokao (0x7f11002b) and date_in_gaokao (0x7f110043) share most of their text
   * but sit 24 positions apart, because placement depends on the start of the name. Related names
   * are not guaranteed to be neighbours.
   */
  public static final int before_date_in_gaokao = 0x7f11002b;
  public static final int bottom_sheet_behavior = 0x7f11002c;
  /**
   * cancel (0x7f11002d) and picture_cancel (0x7f110086) are distinct IDs, as are confirm and
   * picture_confirm. Comparing an ID against one of them never matches the other.
   */
  public static final int cancel = 0x7f11002d;
  public static final int character_counter_content_description = 0x7f11002e;
  public static final int character_counter_pattern = 0x7f11002f;
  /**
   * color (0x7f110030) comes before the ten color_ fields because a name always sorts ahead of any
   * longer name it prefixes. The text after color_ is only part of each identifier; a value such
   * as 0x7f110031 for color_blue_006DCC comes from position alone.
   */
  public static final int color = 0x7f110030;
  public static final int color_blue_006DCC = 0x7f110031;
  public static final int color_cyan_7db191 = 0x7f110032;
  public static final int color_dark = 0x7f110033;
  public static final int color_green_5bb75b = 0x7f110034;
  public static final int color_grey_9e9e9e = 0x7f110035;
  public static final int color_indigo_3f51b5 = 0x7f110036;
  public static final int color_pink_f09793 = 0x7f110037;
  public static final int color_purple_9563e7 = 0x7f110038;
  public static final int color_red_ec5c77 = 0x7f110039;
  public static final int color_yellow_faa732 = 0x7f11003a;
  public static final int confirm = 0x7f11003b;
  public static final int content = 0x7f11003c;
  /**
   * The five cpv_ fields run from 0x7f11003d to 0x7f110041, and cv_app_name follows at 0x7f110042.
   * app_name at 0x7f11001e is a separate entry with its own number, so the two IDs are not
   * interchangeable.
   */
  public static final int cpv_custom = 0x7f11003d;
  public static final int cpv_default_title = 0x7f11003e;
  public static final int cpv_presets = 0x7f11003f;
  public static final int cpv_select = 0x7f110040;
  public static final int cpv_transparency = 0x7f110041;
  public static final int cv_app_name = 0x7f110042;
  public static final int date_in_gaokao = 0x7f110043;
  public static final int delete = 0x7f110044;
  public static final int delete_success = 0x7f110045;
  public static final int details = 0x7f110046;
  public static final int expand_button_title = 0x7f110047;
  public static final int fab_transformation_scrim_behavior = 0x7f110048;
  public static final int fab_transformation_sheet_behavior = 0x7f110049;
  public static final int fcm_topic_invalid = 0x7f11004a;
  public static final int feedback = 0x7f11004b;
  /**
   * Weekday fields are spread through the table by name: fri is 0x7f11004c, mon 0x7f11006e, sat
   * 0x7f1100bf and sun 0x7f110198. Mapping a day index to an ID therefore needs an explicit choice
   * per day, because adding a fixed step to one ID does not reach the next day. In the six pairs
   * where a long name starts with the short one, such as fri and friday, the two are adjacent.
   */
  public static final int fri = 0x7f11004c;
  public static final int friday = 0x7f11004d;
  public static final int gaokao = 0x7f11004e;
  public static final int get_sms_code = 0x7f11004f;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110050;
  /**
   * The sixteen hw_ fields span 0x7f110051 to 0x7f110060. Their order follows the text after hw_,
   * not any numeric code. Being distinct constant expressions, they can all serve as case labels
   * in a single switch.
   */
  public static final int hw_api_unavailable = 0x7f110051;
  public static final int hw_bindfail_resolution_required = 0x7f110052;
  public static final int hw_canceled = 0x7f110053;
  public static final int hw_developer_error = 0x7f110054;
  public static final int hw_internal_error = 0x7f110055;
  public static final int hw_invalid_account = 0x7f110056;
  public static final int hw_license_check_failed = 0x7f110057;
  public static final int hw_network_error = 0x7f110058;
  public static final int hw_service_disabled = 0x7f110059;
  public static final int hw_service_invalid = 0x7f11005a;
  public static final int hw_service_missing = 0x7f11005b;
  public static final int hw_service_missing_permission = 0x7f11005c;
  public static final int hw_service_unsupported = 0x7f11005d;
  public static final int hw_service_version_update_required = 0x7f11005e;
  public static final int hw_sign_in_required = 0x7f11005f;
  public static final int hw_timeout = 0x7f110060;
  public static final int ic_close = 0x7f110061;
  public static final int ic_open = 0x7f110062;
  /**
   * The four input_ fields run from 0x7f110063 to 0x7f110066. input_title_hint sits between
   * input_phone_number and input_verify_code, so stepping one up from input_phone_number reaches
   * input_title_hint, not the verify entry.
   */
  public static final int input_content_hint = 0x7f110063;
  public static final int input_phone_number = 0x7f110064;
  public static final int input_title_hint = 0x7f110065;
  public static final int input_verify_code = 0x7f110066;
  public static final int loading_tips = 0x7f110067;
  public static final int logout = 0x7f110068;
  public static final int matter_content = 0x7f110069;
  public static final int matter_name = 0x7f11006a;
  public static final int message = 0x7f11006b;
  public static final int mob_notify_time_h = 0x7f11006c;
  public static final int mob_notify_time_min = 0x7f11006d;
  public static final int mon = 0x7f11006e;
  public static final int monday = 0x7f11006f;
  public static final int mtrl_chip_close_icon_content_description = 0x7f110070;
  public static final int note = 0x7f110071;
  /**
   * password_toggle_content_description (0x7f110072) sorts ahead of the four path_password_ fields
   * (0x7f110073 to 0x7f110076). Both start with pa, and at the third character s (0x73) is lower
   * than t (0x74).
   */
  public static final int password_toggle_content_description = 0x7f110072;
  public static final int path_password_eye = 0x7f110073;
  public static final int path_password_eye_mask_strike_through = 0x7f110074;
  public static final int path_password_eye_mask_visible = 0x7f110075;
  public static final int path_password_strike_through = 0x7f110076;
  /**
   * The seven pay_ fields run from 0x7f110077 to 0x7f11007d. pay_again_promotion comes before
   * pay_again_promotion_author because it is the shorter of two names with the same start.
   * pay_success comes before pay_success_to_home for the same reason.
   */
  public static final int pay_again_promotion = 0x7f110077;
  public static final int pay_again_promotion_author = 0x7f110078;
  public static final int pay_again_tips = 0x7f110079;
  public static final int pay_discounts = 0x7f11007a;
  public static final int pay_fail = 0x7f11007b;
  public static final int pay_success = 0x7f11007c;
  public static final int pay_success_to_home = 0x7f11007d;
  public static final int permission_to_setting = 0x7f11007e;
  /**
   * The 62 picture_ fields run from 0x7f11007f to 0x7f1100bc. A value's distance from 0x7f11007f
   * gives its place in this group; for example, picture_camera at 0x7f110083 is at offset 4, the
   * fifth entry.
   */
  public static final int picture_all_audio = 0x7f11007f;
  public static final int picture_audio = 0x7f110080;
  public static final int picture_audio_empty = 0x7f110081;
  public static final int picture_audio_error = 0x7f110082;
  public static final int picture_camera = 0x7f110083;
  public static final int picture_camera_roll = 0x7f110084;
  public static final int picture_camera_roll_num = 0x7f110085;
  public static final int picture_cancel = 0x7f110086;
  public static final int picture_choose_limit_seconds = 0x7f110087;
  public static final int picture_choose_max_seconds = 0x7f110088;
  public static final int picture_choose_min_seconds = 0x7f110089;
  public static final int picture_completed = 0x7f11008a;
  public static final int picture_confirm = 0x7f11008b;
  public static final int picture_data_exception = 0x7f11008c;
  public static final int picture_data_null = 0x7f11008d;
  public static final int picture_done = 0x7f11008e;
  public static final int picture_done_front_num = 0x7f11008f;
  public static final int picture_empty = 0x7f110090;
  public static final int picture_empty_audio_title = 0x7f110091;
  public static final int picture_empty_title = 0x7f110092;
  public static final int picture_error = 0x7f110093;
  public static final int picture_gif_tag = 0x7f110094;
  public static final int picture_go_setting = 0x7f110095;
  public static final int picture_jurisdiction = 0x7f110096;
  public static final int picture_know = 0x7f110097;
  public static final int picture_long_chart = 0x7f110098;
  /**
   * These three message fields are consecutive (0x7f110099 to 0x7f11009b). The word after
   * picture_message_ sets their order, so audio, max and video appear alphabetically.
   */
  public static final int picture_message_audio_max_num = 0x7f110099;
  public static final int picture_message_max_num = 0x7f11009a;
  public static final int picture_message_video_max_num = 0x7f11009b;
  public static final int picture_min_img_num = 0x7f11009c;
  public static final int picture_min_video_num = 0x7f11009d;
  public static final int picture_not_crop_data = 0x7f11009e;
  public static final int picture_original_image = 0x7f11009f;
  public static final int picture_pause_audio = 0x7f1100a0;
  public static final int picture_photo_camera = 0x7f1100a1;
  public static final int picture_photo_pictures = 0x7f1100a2;
  public static final int picture_photo_recording = 0x7f1100a3;
  public static final int picture_photograph = 0x7f1100a4;
  public static final int picture_play_audio = 0x7f1100a5;
  public static final int picture_please = 0x7f1100a6;
  public static final int picture_please_select = 0x7f1100a7;
  public static final int picture_preview = 0x7f1100a8;
  public static final int picture_preview_image_num = 0x7f1100a9;
  public static final int picture_preview_num = 0x7f1100aa;
  public static final int picture_prompt = 0x7f1100ab;
  public static final int picture_prompt_content = 0x7f1100ac;
  public static final int picture_quit_audio = 0x7f1100ad;
  public static final int picture_record_video = 0x7f1100ae;
  public static final int picture_recording_time_is_short = 0x7f1100af;
  public static final int picture_rule = 0x7f1100b0;
  public static final int picture_save_error = 0x7f1100b1;
  public static final int picture_save_success = 0x7f1100b2;
  public static final int picture_select = 0x7f1100b3;
  public static final int picture_send = 0x7f1100b4;
  public static final int picture_send_num = 0x7f1100b5;
  public static final int picture_stop_audio = 0x7f1100b6;
  public static final int picture_take_picture = 0x7f1100b7;
  public static final int picture_tape = 0x7f1100b8;
  public static final int picture_video_error = 0x7f1100b9;
  public static final int picture_video_toast = 0x7f1100ba;
  public static final int picture_warning = 0x7f1100bb;
  public static final int picture_webp_tag = 0x7f1100bc;
  public static final int policy_tips = 0x7f1100bd;
  public static final int relative_bottom_bug = 0x7f1100be;
  public static final int sat = 0x7f1100bf;
  public static final int saturday = 0x7f1100c0;
  public static final int save = 0x7f1100c1;
  public static final int save_fail = 0x7f1100c2;
  public static final int search_menu_title = 0x7f1100c3;
  public static final int select = 0x7f1100c4;
  public static final int selected_date = 0x7f1100c5;
  /**
   * The five set_ fields (0x7f1100c6 to 0x7f1100ca) are followed by setting_font at 0x7f1100cb.
   * Underscore (0x5F) sorts before t (0x74), so every set_ name precedes setting_.
   */
  public static final int set_event_date = 0x7f1100c6;
  public static final int set_graduate_year = 0x7f1100c7;
  public static final int set_nick_name_tips = 0x7f1100c8;
  public static final int set_wallpaper = 0x7f1100c9;
  public static final int set_widget = 0x7f1100ca;
  public static final int setting_font = 0x7f1100cb;
  /**
   * The smssdk_ fields form the longest prefix run: 165 fields from 0x7f1100cc to 0x7f110170. Four
   * authorize entries come first, then 81 desc entries, then 80 detail entries.
   */
  public static final int smssdk_authorize_dialog_accept = 0x7f1100cc;
  public static final int smssdk_authorize_dialog_reject = 0x7f1100cd;
  public static final int smssdk_authorize_dialog_title = 0x7f1100ce;
  public static final int smssdk_authorize_msg_sms = 0x7f1100cf;
  /**
   * The numbered desc fields go from smssdk_error_desc_206 at 0x7f1100d0 to smssdk_error_desc_618
   * at 0x7f11011f. The codes in the names are not contiguous: after 206 the next is 400, and 479,
   * 480, 488 and 509 are also absent. A name built from an arbitrary code may therefore match no
   * field. Every code here has three digits, so string order matches numeric order.
   */
  public static final int smssdk_error_desc_206 = 0x7f1100d0;
  public static final int smssdk_error_desc_400 = 0x7f1100d1;
  public static final int smssdk_error_desc_401 = 0x7f1100d2;
  public static final int smssdk_error_desc_402 = 0x7f1100d3;
  public static final int smssdk_error_desc_403 = 0x7f1100d4;
  public static final int smssdk_error_desc_404 = 0x7f1100d5;
  public static final int smssdk_error_desc_405 = 0x7f1100d6;
  public static final int smssdk_error_desc_406 = 0x7f1100d7;
  public static final int smssdk_error_desc_407 = 0x7f1100d8;
  public static final int smssdk_error_desc_408 = 0x7f1100d9;
  public static final int smssdk_error_desc_418 = 0x7f1100da;
  public static final int smssdk_error_desc_419 = 0x7f1100db;
  public static final int smssdk_error_desc_420 = 0x7f1100dc;
  public static final int smssdk_error_desc_450 = 0x7f1100dd;
  public static final int smssdk_error_desc_451 = 0x7f1100de;
  public static final int smssdk_error_desc_452 = 0x7f1100df;
  public static final int smssdk_error_desc_453 = 0x7f1100e0;
  public static final int smssdk_error_desc_454 = 0x7f1100e1;
  public static final int smssdk_error_desc_455 = 0x7f1100e2;
  public static final int smssdk_error_desc_456 = 0x7f1100e3;
  public static final int smssdk_error_desc_457 = 0x7f1100e4;
  public static final int smssdk_error_desc_458 = 0x7f1100e5;
  public static final int smssdk_error_desc_459 = 0x7f1100e6;
  public static final int smssdk_error_desc_460 = 0x7f1100e7;
  public static final int smssdk_error_desc_461 = 0x7f1100e8;
  public static final int smssdk_error_desc_462 = 0x7f1100e9;
  public static final int smssdk_error_desc_463 = 0x7f1100ea;
  public static final int smssdk_error_desc_464 = 0x7f1100eb;
  public static final int smssdk_error_desc_465 = 0x7f1100ec;
  public static final int smssdk_error_desc_466 = 0x7f1100ed;
  public static final int smssdk_error_desc_467 = 0x7f1100ee;
  public static final int smssdk_error_desc_468 = 0x7f1100ef;
  public static final int smssdk_error_desc_469 = 0x7f1100f0;
  public static final int smssdk_error_desc_470 = 0x7f1100f1;
  public static final int smssdk_error_desc_471 = 0x7f1100f2;
  public static final int smssdk_error_desc_472 = 0x7f1100f3;
  public static final int smssdk_error_desc_473 = 0x7f1100f4;
  public static final int smssdk_error_desc_474 = 0x7f1100f5;
  public static final int smssdk_error_desc_475 = 0x7f1100f6;
  public static final int smssdk_error_desc_476 = 0x7f1100f7;
  public static final int smssdk_error_desc_477 = 0x7f1100f8;
  public static final int smssdk_error_desc_478 = 0x7f1100f9;
  public static final int smssdk_error_desc_481 = 0x7f1100fa;
  public static final int smssdk_error_desc_482 = 0x7f1100fb;
  public static final int smssdk_error_desc_483 = 0x7f1100fc;
  public static final int smssdk_error_desc_484 = 0x7f1100fd;
  public static final int smssdk_error_desc_485 = 0x7f1100fe;
  public static final int smssdk_error_desc_486 = 0x7f1100ff;
  public static final int smssdk_error_desc_487 = 0x7f110100;
  /**
   * smssdk_error_desc_489 directly follows smssdk_error_desc_487 at 0x7f110101. Consecutive IDs
   * therefore differ by one even where the codes in their names skip a number.
   */
  public static final int smssdk_error_desc_489 = 0x7f110101;
  public static final int smssdk_error_desc_500 = 0x7f110102;
  public static final int smssdk_error_desc_501 = 0x7f110103;
  public static final int smssdk_error_desc_502 = 0x7f110104;
  public static final int smssdk_error_desc_503 = 0x7f110105;
  public static final int smssdk_error_desc_504 = 0x7f110106;
  public static final int smssdk_error_desc_505 = 0x7f110107;
  public static final int smssdk_error_desc_506 = 0x7f110108;
  public static final int smssdk_error_desc_507 = 0x7f110109;
  public static final int smssdk_error_desc_508 = 0x7f11010a;
  public static final int smssdk_error_desc_510 = 0x7f11010b;
  public static final int smssdk_error_desc_511 = 0x7f11010c;
  /**
   * The 6xx codes start here at 0x7f11010d and run through 618 with none missing, 19 fields in
   * all.
   */
  public static final int smssdk_error_desc_600 = 0x7f11010d;
  public static final int smssdk_error_desc_601 = 0x7f11010e;
  public static final int smssdk_error_desc_602 = 0x7f11010f;
  public static final int smssdk_error_desc_603 = 0x7f110110;
  public static final int smssdk_error_desc_604 = 0x7f110111;
  public static final int smssdk_error_desc_605 = 0x7f110112;
  public static final int smssdk_error_desc_606 = 0x7f110113;
  public static final int smssdk_error_desc_607 = 0x7f110114;
  public static final int smssdk_error_desc_608 = 0x7f110115;
  public static final int smssdk_error_desc_609 = 0x7f110116;
  public static final int smssdk_error_desc_610 = 0x7f110117;
  public static final int smssdk_error_desc_611 = 0x7f110118;
  public static final int smssdk_error_desc_612 = 0x7f110119;
  public static final int smssdk_error_desc_613 = 0x7f11011a;
  public static final int smssdk_error_desc_614 = 0x7f11011b;
  public static final int smssdk_error_desc_615 = 0x7f11011c;
  public static final int smssdk_error_desc_616 = 0x7f11011d;
  public static final int smssdk_error_desc_617 = 0x7f11011e;
  public static final int smssdk_error_desc_618 = 0x7f11011f;
  /**
   * smssdk_error_desc_server_busy (0x7f110120) sorts after every numbered desc field because s
   * (0x73) is above every digit, and no detail field carries this suffix. That one extra entry
   * fixes the spacing between matching pairs: each smssdk_error_detail_N equals
   * smssdk_error_desc_N plus 81 (0x51). For example, desc_206 is 0x7f1100d0 and detail_206 is
   * 0x7f110121.
   */
  public static final int smssdk_error_desc_server_busy = 0x7f110120;
  /**
   * The detail fields repeat the same 80 codes as the desc block, in the same order, ending with
   * smssdk_error_detail_618 at 0x7f110170. The offset of 81 holds only while both blocks list the
   * same codes and desc keeps exactly one extra entry. Nothing in the class enforces it, so
   * deriving detail IDs by adding to desc IDs breaks as soon as either block changes alone.
   */
  public static final int smssdk_error_detail_206 = 0x7f110121;
  public static final int smssdk_error_detail_400 = 0x7f110122;
  public static final int smssdk_error_detail_401 = 0x7f110123;
  public static final int smssdk_error_detail_402 = 0x7f110124;
  public static final int smssdk_error_detail_403 = 0x7f110125;
  public static final int smssdk_error_detail_404 = 0x7f110126;
  public static final int smssdk_error_detail_405 = 0x7f110127;
  public static final int smssdk_error_detail_406 = 0x7f110128;
  public static final int smssdk_error_detail_407 = 0x7f110129;
  public static final int smssdk_error_detail_408 = 0x7f11012a;
  public static final int smssdk_error_detail_418 = 0x7f11012b;
  public static final int smssdk_error_detail_419 = 0x7f11012c;
  public static final int smssdk_error_detail_420 = 0x7f11012d;
  public static final int smssdk_error_detail_450 = 0x7f11012e;
  public static final int smssdk_error_detail_451 = 0x7f11012f;
  public static final int smssdk_error_detail_452 = 0x7f110130;
  public static final int smssdk_error_detail_453 = 0x7f110131;
  public static final int smssdk_error_detail_454 = 0x7f110132;
  public static final int smssdk_error_detail_455 = 0x7f110133;
  public static final int smssdk_error_detail_456 = 0x7f110134;
  public static final int smssdk_error_detail_457 = 0x7f110135;
  public static final int smssdk_error_detail_458 = 0x7f110136;
  public static final int smssdk_error_detail_459 = 0x7f110137;
  public static final int smssdk_error_detail_460 = 0x7f110138;
  public static final int smssdk_error_detail_461 = 0x7f110139;
  public static final int smssdk_error_detail_462 = 0x7f11013a;
  public static final int smssdk_error_detail_463 = 0x7f11013b;
  public static final int smssdk_error_detail_464 = 0x7f11013c;
  public static final int smssdk_error_detail_465 = 0x7f11013d;
  public static final int smssdk_error_detail_466 = 0x7f11013e;
  public static final int smssdk_error_detail_467 = 0x7f11013f;
  public static final int smssdk_error_detail_468 = 0x7f110140;
  public static final int smssdk_error_detail_469 = 0x7f110141;
  public static final int smssdk_error_detail_470 = 0x7f110142;
  public static final int smssdk_error_detail_471 = 0x7f110143;
  public static final int smssdk_error_detail_472 = 0x7f110144;
  public static final int smssdk_error_detail_473 = 0x7f110145;
  public static final int smssdk_error_detail_474 = 0x7f110146;
  public static final int smssdk_error_detail_475 = 0x7f110147;
  public static final int smssdk_error_detail_476 = 0x7f110148;
  public static final int smssdk_error_detail_477 = 0x7f110149;
  public static final int smssdk_error_detail_478 = 0x7f11014a;
  public static final int smssdk_error_detail_481 = 0x7f11014b;
  public static final int smssdk_error_detail_482 = 0x7f11014c;
  public static final int smssdk_error_detail_483 = 0x7f11014d;
  public static final int smssdk_error_detail_484 = 0x7f11014e;
  public static final int smssdk_error_detail_485 = 0x7f11014f;
  public static final int smssdk_error_detail_486 = 0x7f110150;
  public static final int smssdk_error_detail_487 = 0x7f110151;
  public static final int smssdk_error_detail_489 = 0x7f110152;
  public static final int smssdk_error_detail_500 = 0x7f110153;
  public static final int smssdk_error_detail_501 = 0x7f110154;
  public static final int smssdk_error_detail_502 = 0x7f110155;
  public static final int smssdk_error_detail_503 = 0x7f110156;
  public static final int smssdk_error_detail_504 = 0x7f110157;
  public static final int smssdk_error_detail_505 = 0x7f110158;
  public static final int smssdk_error_detail_506 = 0x7f110159;
  public static final int smssdk_error_detail_507 = 0x7f11015a;
  public static final int smssdk_error_detail_508 = 0x7f11015b;
  public static final int smssdk_error_detail_510 = 0x7f11015c;
  public static final int smssdk_error_detail_511 = 0x7f11015d;
  public static final int smssdk_error_detail_600 = 0x7f11015e;
  public static final int smssdk_error_detail_601 = 0x7f11015f;
  public static final int smssdk_error_detail_602 = 0x7f110160;
  public static final int smssdk_error_detail_603 = 0x7f110161;
  public static final int smssdk_error_detail_604 = 0x7f110162;
  public static final int smssdk_error_detail_605 = 0x7f110163;
  public static final int smssdk_error_detail_606 = 0x7f110164;
  public static final int smssdk_error_detail_607 = 0x7f110165;
  public static final int smssdk_error_detail_608 = 0x7f110166;
  public static final int smssdk_error_detail_609 = 0x7f110167;
  public static final int smssdk_error_detail_610 = 0x7f110168;
  public static final int smssdk_error_detail_611 = 0x7f110169;
  public static final int smssdk_error_detail_612 = 0x7f11016a;
  public static final int smssdk_error_detail_613 = 0x7f11016b;
  public static final int smssdk_error_detail_614 = 0x7f11016c;
  public static final int smssdk_error_detail_615 = 0x7f11016d;
  public static final int smssdk_error_detail_616 = 0x7f11016e;
  public static final int smssdk_error_detail_617 = 0x7f11016f;
  public static final int smssdk_error_detail_618 = 0x7f110170;
  /**
   * The eleven ssr_ fields run from 0x7f110171 to 0x7f11017b: six footer entries, then five header
   * entries. The header set has no counterpart to ssr_footer_no_more_data, so the gap between
   * matching states varies. ssr_footer_failed to ssr_header_failed is 6 (0x7f110171 to
   * 0x7f110177), but ssr_footer_pulling to ssr_header_pulling is 5 (0x7f110174 to 0x7f110179).
   */
  public static final int ssr_footer_failed = 0x7f110171;
  public static final int ssr_footer_finish = 0x7f110172;
  public static final int ssr_footer_no_more_data = 0x7f110173;
  public static final int ssr_footer_pulling = 0x7f110174;
  public static final int ssr_footer_refreshing = 0x7f110175;
  public static final int ssr_footer_release = 0x7f110176;
  public static final int ssr_header_failed = 0x7f110177;
  public static final int ssr_header_finish = 0x7f110178;
  public static final int ssr_header_pulling = 0x7f110179;
  public static final int ssr_header_refreshing = 0x7f11017a;
  public static final int ssr_header_release = 0x7f11017b;
  public static final int status_bar_notification_info_overflow = 0x7f11017c;
  /**
   * The 24 str fields (0x7f11017d to 0x7f110194) use capitalised words, and ASCII places capitals
   * before lower case. That is why strToastCheckUpgradeError (0x7f110189) precedes
   * strToastCheckingUpgrade (0x7f11018a): U (0x55) is below i (0x69).
   */
  public static final int strNetworkTipsCancelBtn = 0x7f11017d;
  public static final int strNetworkTipsConfirmBtn = 0x7f11017e;
  public static final int strNetworkTipsMessage = 0x7f11017f;
  public static final int strNetworkTipsTitle = 0x7f110180;
  /**
   * Of the eight strNotification fields, strNotificationDownloadError, strNotificationDownloadSucc
   * and strNotificationDownloading fall in that order, 0x7f110185 to 0x7f110187. The capitals E
   * and S sort ahead of the lower-case i in Downloading.
   */
  public static final int strNotificationClickToContinue = 0x7f110181;
  public static final int strNotificationClickToInstall = 0x7f110182;
  public static final int strNotificationClickToRetry = 0x7f110183;
  public static final int strNotificationClickToView = 0x7f110184;
  public static final int strNotificationDownloadError = 0x7f110185;
  public static final int strNotificationDownloadSucc = 0x7f110186;
  public static final int strNotificationDownloading = 0x7f110187;
  public static final int strNotificationHaveNewVersion = 0x7f110188;
  public static final int strToastCheckUpgradeError = 0x7f110189;
  public static final int strToastCheckingUpgrade = 0x7f11018a;
  public static final int strToastYourAreTheLatestVersion = 0x7f11018b;
  /**
   * The nine strUpgradeDialog fields cover 0x7f11018c to 0x7f110194.
   * strUpgradeDialogUpdateTimeLabel comes before strUpgradeDialogUpgradeBtn because, after Up, d
   * (0x64) is lower than g (0x67).
   */
  public static final int strUpgradeDialogCancelBtn = 0x7f11018c;
  public static final int strUpgradeDialogContinueBtn = 0x7f11018d;
  public static final int strUpgradeDialogFeatureLabel = 0x7f11018e;
  public static final int strUpgradeDialogFileSizeLabel = 0x7f11018f;
  public static final int strUpgradeDialogInstallBtn = 0x7f110190;
  public static final int strUpgradeDialogRetryBtn = 0x7f110191;
  public static final int strUpgradeDialogUpdateTimeLabel = 0x7f110192;
  public static final int strUpgradeDialogUpgradeBtn = 0x7f110193;
  public static final int strUpgradeDialogVersionLabel = 0x7f110194;
  public static final int success = 0x7f110195;
  public static final int summary = 0x7f110196;
  public static final int summary_collapsed_preference_list = 0x7f110197;
  public static final int sun = 0x7f110198;
  public static final int sunday = 0x7f110199;
  public static final int system_default_channel = 0x7f11019a;
  /**
   * The five tab_ fields occupy 0x7f11019b to 0x7f11019f in the order about, cal, course, group,
   * info. That is name order only, so it need not match any order used elsewhere.
   */
  public static final int tab_about = 0x7f11019b;
  public static final int tab_cal = 0x7f11019c;
  public static final int tab_course = 0x7f11019d;
  public static final int tab_group = 0x7f11019e;
  public static final int tab_info = 0x7f11019f;
  public static final int target = 0x7f1101a0;
  public static final int text_size = 0x7f1101a1;
  public static final int thesday = 0x7f1101a2;
  public static final int this_app_introduce = 0x7f1101a3;
  public static final int thu = 0x7f1101a4;
  public static final int thursday = 0x7f1101a5;
  public static final int tips = 0x7f1101a6;
  public static final int title = 0x7f1101a7;
  public static final int toast_exit = 0x7f1101a8;
  public static final int tue = 0x7f1101a9;
  /**
   * The seven ucrop_ fields run from 0x7f1101aa to 0x7f1101b0. ucrop_gif_tag (0x7f1101ab) and
   * picture_gif_tag (0x7f110094) are separate entries with distinct numbers, so one never matches
   * the other in an ID comparison.
   */
  public static final int ucrop_crop = 0x7f1101aa;
  public static final int ucrop_gif_tag = 0x7f1101ab;
  public static final int ucrop_label_edit_photo = 0x7f1101ac;
  public static final int ucrop_label_original = 0x7f1101ad;
  public static final int ucrop_menu_crop = 0x7f1101ae;
  public static final int ucrop_rotate = 0x7f1101af;
  public static final int ucrop_scale = 0x7f1101b0;
  /**
   * v7_preference_off (0x7f1101b1) precedes v7_preference_on (0x7f1101b2) because f is lower than
   * n. The same rule puts abc_capital_off before abc_capital_on at the start of the table.
   */
  public static final int v7_preference_off = 0x7f1101b1;
  public static final int v7_preference_on = 0x7f1101b2;
  /**
   * The three wallpaper_ fields, 0x7f1101b3 to 0x7f1101b5, sit far from set_wallpaper
   * (0x7f1100c9), because only the start of a name decides its placement.
   */
  public static final int wallpaper_hms_invaild = 0x7f1101b3;
  public static final int wallpaper_hms_q1 = 0x7f1101b4;
  public static final int wallpaper_week_original = 0x7f1101b5;
  public static final int wed = 0x7f1101b6;
  public static final int wednesday = 0x7f1101b7;
  public static final int widget = 0x7f1101b8;
  /**
   * The four xm_ fields close the table at 0x7f1101b9 to 0x7f1101bc, since x sorts after every
   * other leading character used here.
   */
  public static final int xm_autherication_error = 0x7f1101b9;
  public static final int xm_internal_error = 0x7f1101ba;
  public static final int xm_invalid_payload = 0x7f1101bb;
  /**
   * This is the highest value, 0x7f1101bc. Its low 16 bits, 0x1bc or 444, are this field's
   * zero-based position, so the table holds 445 entries. Each field is a constant expression, so a
   * value changed here reaches other classes only when they are recompiled; classes compiled
   * earlier keep the number they copied.
   */
  public static final int xm_service_unavailable = 0x7f1101bc;
}
