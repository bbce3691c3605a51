/*
 * Maps drawable resource names to the int IDs that Android resource APIs take, with one static
 * field per drawable. Every ID in the class begins with 0x7f08. Down the file the IDs increase in
 * the order the names sort character by character, with gaps where a value has no field here. The
 * fields are static but not final, so they are not compile-time constants: Java rejects them as
 * switch case labels, and each read happens at run time rather than being inlined into callers.
 * The private constructor leaves the static fields as the only way in.
 */
package mo.gov.dsf;

public final class R$drawable {
  /**
   * The lowest ID here is 0x7f08008b. The two banner fields differ by exactly one only because
   * their names sort side by side, so the gap between their values carries no meaning beyond
   * identity.
   */
  public static int banner_net_error_pt = 0x7f08008b;

  public static int banner_net_error_zh = 0x7f08008c;

  public static int benefit_the_public_and_enterprises = 0x7f08008d;

  /**
   * bg_1 and bg_2 are 0x7f08008e and 0x7f08008f, so the suffix digit happens to line up with an
   * offset here, but that match comes from name order, not from the digit itself.
   */
  public static int bg_1 = 0x7f08008e;

  public static int bg_2 = 0x7f08008f;

  public static int bg_dsf = 0x7f080090;

  public static int bg_radius = 0x7f080091;

  public static int bg_toolbar = 0x7f080092;

  public static int bg_translucent = 0x7f080093;

  /**
   * After bg_translucent at 0x7f080093 the next value is 0x7f0800b1, a jump of 30, so stepping
   * through a numeric range of IDs would land on values that no field in this class names.
   */
  public static int default_image = 0x7f0800b1;

  public static int edit_shape_corner = 0x7f0800bb;

  /**
   * The gradient fields fill 0x7f0800be to 0x7f0800c7 without a gap: 0xc7 minus 0xbe is 9, plus
   * one gives the ten fields from gradient_blue to gradient_yellow.
   */
  public static int gradient_blue = 0x7f0800be;

  public static int gradient_blue2 = 0x7f0800bf;

  public static int gradient_blue3 = 0x7f0800c0;

  public static int gradient_blue4 = 0x7f0800c1;

  public static int gradient_cheng = 0x7f0800c2;

  public static int gradient_green = 0x7f0800c3;

  public static int gradient_green2 = 0x7f0800c4;

  public static int gradient_purple = 0x7f0800c5;

  public static int gradient_red = 0x7f0800c6;

  public static int gradient_yellow = 0x7f0800c7;

  public static int home_icon_1 = 0x7f0800c8;

  public static int home_icon_2 = 0x7f0800c9;

  public static int home_icon_arrrow = 0x7f0800ca;

  /**
   * A name that extends another sorts straight after it: ic_arrow_down is 0x7f0800cc and
   * ic_arrow_down_12dp is 0x7f0800cd. ic_arrow_right2 (0x7f0800d1) comes before
   * ic_arrow_right_24dp (0x7f0800d2) because the character 2 sorts before the underscore.
   */
  public static int ic_arrow_down = 0x7f0800cc;

  public static int ic_arrow_down_12dp = 0x7f0800cd;

  public static int ic_arrow_down_white = 0x7f0800ce;

  public static int ic_arrow_left = 0x7f0800cf;

  public static int ic_arrow_right = 0x7f0800d0;

  public static int ic_arrow_right2 = 0x7f0800d1;

  public static int ic_arrow_right_24dp = 0x7f0800d2;

  public static int ic_arrow_up = 0x7f0800d3;

  public static int ic_arrow_up_white = 0x7f0800d4;

  public static int ic_back_white_24dp = 0x7f0800d6;

  public static int ic_banner_close = 0x7f0800d7;

  public static int ic_business_tax = 0x7f0800d8;

  /**
   * ic_cer1 to ic_cer8 hold eight consecutive IDs, so for these fields alone ic_cer1 + (n - 1)
   * equals the ID of ic_cerN: n = 8 gives 0x7f0800df + 7 = 0x7f0800e6. The same holds for
   * ic_checked1 to ic_checked4 right after them, at 0x7f0800e7 to 0x7f0800ea.
   */
  public static int ic_cer1 = 0x7f0800df;

  public static int ic_cer2 = 0x7f0800e0;

  public static int ic_cer3 = 0x7f0800e1;

  public static int ic_cer4 = 0x7f0800e2;

  public static int ic_cer5 = 0x7f0800e3;

  public static int ic_cer6 = 0x7f0800e4;

  public static int ic_cer7 = 0x7f0800e5;

  public static int ic_cer8 = 0x7f0800e6;

  public static int ic_checked1 = 0x7f0800e7;

  public static int ic_checked2 = 0x7f0800e8;

  public static int ic_checked3 = 0x7f0800e9;

  public static int ic_checked4 = 0x7f0800ea;

  /**
   * The green set is ordered down, right, up by spelling, not by direction, at 0x7f0800ed,
   * 0x7f0800ee and 0x7f0800ef. The white pair follows at 0x7f0800f0 and 0x7f0800f1.
   */
  public static int ic_circle_green_arrow_down = 0x7f0800ed;

  public static int ic_circle_green_arrow_right = 0x7f0800ee;

  public static int ic_circle_green_arrow_up = 0x7f0800ef;

  public static int ic_circle_white_arrow_down = 0x7f0800f0;

  public static int ic_circle_white_arrow_up = 0x7f0800f1;

  public static int ic_close_24dp = 0x7f0800f4;

  public static int ic_close_gray_24dp = 0x7f0800f5;

  public static int ic_close_white_24dp = 0x7f0800f6;

  public static int ic_dianzishouju = 0x7f0800f7;

  /**
   * Once suffixes reach two digits the order stops being numeric. ic_drawer_1 is 0x7f0800f8,
   * ic_drawer_10 is 0x7f0800f9 and ic_drawer_2 is 0x7f0800ff, so ic_drawer_1 + 1 is the ID of
   * ic_drawer_10, not ic_drawer_2. Any lookup by number has to go through the named fields.
   */
  public static int ic_drawer_1 = 0x7f0800f8;

  public static int ic_drawer_10 = 0x7f0800f9;

  public static int ic_drawer_11 = 0x7f0800fa;

  public static int ic_drawer_12 = 0x7f0800fb;

  public static int ic_drawer_13 = 0x7f0800fc;

  public static int ic_drawer_14 = 0x7f0800fd;

  public static int ic_drawer_15 = 0x7f0800fe;

  public static int ic_drawer_2 = 0x7f0800ff;

  public static int ic_drawer_3 = 0x7f080100;

  public static int ic_drawer_4 = 0x7f080101;

  public static int ic_drawer_5 = 0x7f080102;

  public static int ic_drawer_6 = 0x7f080103;

  public static int ic_drawer_7 = 0x7f080104;

  public static int ic_drawer_8 = 0x7f080105;

  public static int ic_drawer_9 = 0x7f080106;

  public static int ic_dsf_logo = 0x7f080107;

  public static int ic_exclamation = 0x7f080108;

  /**
   * ic_exclamation is 0x7f080108 and ic_gov_account is 0x7f08010b, so 0x7f080109 and 0x7f08010a
   * belong to no field in this class.
   */
  public static int ic_gov_account = 0x7f08010b;

  public static int ic_gov_pay = 0x7f08010c;

  public static int ic_home_bg2 = 0x7f08010d;

  public static int ic_home_cal1 = 0x7f08010e;

  public static int ic_home_cal2 = 0x7f08010f;

  public static int ic_home_cal3 = 0x7f080110;

  public static int ic_home_cal4 = 0x7f080111;

  public static int ic_home_cal5 = 0x7f080112;

  public static int ic_home_checked3 = 0x7f080113;

  public static int ic_home_checked5 = 0x7f080114;

  public static int ic_home_m12 = 0x7f080115;

  public static int ic_home_m5 = 0x7f080116;

  public static int ic_home_tax1 = 0x7f080117;

  public static int ic_home_tax2 = 0x7f080118;

  public static int ic_home_tax3 = 0x7f080119;

  public static int ic_income_assessment_notice = 0x7f08011a;

  public static int ic_job_and_income_record = 0x7f08011b;

  /**
   * ic_launcher_foreground is 0x7f08011d, two above ic_job_and_income_record at 0x7f08011b, which
   * leaves one value between them without a field.
   */
  public static int ic_launcher_foreground = 0x7f08011d;

  public static int ic_login_dsf = 0x7f08011e;

  public static int ic_login_smart = 0x7f08011f;

  public static int ic_mailing_address = 0x7f080123;

  public static int ic_menu_24dp = 0x7f080124;

  public static int ic_menu_todo = 0x7f080125;

  public static int ic_more_white_24dp = 0x7f080126;

  public static int ic_paper_icon = 0x7f08012c;

  /**
   * Each 25dp variant follows its base name directly: ic_payment_bnu is 0x7f08012d and
   * ic_payment_bnu_25dp is 0x7f08012e. The chinese_bank pair likewise sits at 0x7f08012f and
   * 0x7f080130.
   */
  public static int ic_payment_bnu = 0x7f08012d;

  public static int ic_payment_bnu_25dp = 0x7f08012e;

  public static int ic_payment_chinese_bank = 0x7f08012f;

  public static int ic_payment_chinese_bank_25dp = 0x7f080130;

  public static int ic_payment_mpay = 0x7f080131;

  public static int ic_payment_self = 0x7f080132;

  public static int ic_payment_tips = 0x7f080133;

  /**
   * The three radio button fields run from 0x7f080135 to 0x7f080137 in the order checked, unabled,
   * uncheck, which is set by spelling alone.
   */
  public static int ic_radio_button_checked = 0x7f080135;

  public static int ic_radio_button_unabled = 0x7f080136;

  public static int ic_radio_button_uncheck = 0x7f080137;

  public static int ic_report1 = 0x7f080138;

  public static int ic_report2 = 0x7f080139;

  public static int ic_report3 = 0x7f08013a;

  public static int ic_report4 = 0x7f08013b;

  public static int ic_report5 = 0x7f08013c;

  public static int ic_report6 = 0x7f08013d;

  public static int ic_report7 = 0x7f08013e;

  public static int ic_scan = 0x7f080140;

  public static int ic_search_business_registration = 0x7f080142;

  public static int ic_search_motor = 0x7f080143;

  public static int ic_search_motor_vehicle_green = 0x7f080144;

  public static int ic_search_professional_tax = 0x7f080145;

  public static int ic_search_tax_rebate_plan = 0x7f080146;

  public static int ic_search_title_2 = 0x7f080147;

  public static int ic_search_vehicle = 0x7f080148;

  public static int ic_search_year = 0x7f080149;

  public static int ic_setting_contact = 0x7f08014a;

  public static int ic_setting_other = 0x7f08014b;

  public static int ic_setting_place_address = 0x7f08014c;

  public static int ic_setting_place_worktime = 0x7f08014d;

  public static int ic_special_tax = 0x7f08014e;

  public static int ic_splash_dsf = 0x7f08014f;

  public static int ic_stat_notification = 0x7f080150;

  /**
   * As with the drawer set, ic_tax_formalities_10 and _11 sort between _1 and _2. So _2 is
   * 0x7f080154, three above _1 at 0x7f080151, and _9 ends the run at 0x7f08015b.
   */
  public static int ic_tax_formalities_1 = 0x7f080151;

  public static int ic_tax_formalities_10 = 0x7f080152;

  public static int ic_tax_formalities_11 = 0x7f080153;

  public static int ic_tax_formalities_2 = 0x7f080154;

  public static int ic_tax_formalities_3 = 0x7f080155;

  public static int ic_tax_formalities_4 = 0x7f080156;

  public static int ic_tax_formalities_5 = 0x7f080157;

  public static int ic_tax_formalities_6 = 0x7f080158;

  public static int ic_tax_formalities_7 = 0x7f080159;

  public static int ic_tax_formalities_8 = 0x7f08015a;

  public static int ic_tax_formalities_9 = 0x7f08015b;

  public static int ic_tax_housing = 0x7f08015c;

  public static int ic_tax_income_supplementary = 0x7f08015d;

  public static int ic_tax_land_rent = 0x7f08015e;

  public static int ic_tax_list_engineering_contract = 0x7f08015f;

  public static int ic_tax_list_lease_contract_stamp = 0x7f080160;

  public static int ic_tax_list_lease_stamp = 0x7f080161;

  public static int ic_tax_list_normal = 0x7f080162;

  public static int ic_tax_list_property_transfer = 0x7f080163;

  public static int ic_tax_list_sixty_five = 0x7f080164;

  public static int ic_tax_list_sixty_five_up = 0x7f080165;

  public static int ic_tax_list_special = 0x7f080166;

  public static int ic_tax_occupational = 0x7f080167;

  public static int ic_tax_property_transfer = 0x7f080168;

  public static int ic_tax_stamp_duty = 0x7f080169;

  public static int ic_tax_tourism = 0x7f08016a;

  /**
   * ic_tax_tourism at 0x7f08016a and ic_user_address_label at 0x7f08016e leave three values,
   * 0x7f08016b to 0x7f08016d, without a field here.
   */
  public static int ic_user_address_label = 0x7f08016e;

  public static int ic_user_all_tax = 0x7f08016f;

  public static int ic_user_bank_account = 0x7f080170;

  public static int ic_user_bank_other = 0x7f080171;

  public static int ic_user_business_tax = 0x7f080172;

  public static int ic_user_debt_memo_green = 0x7f080173;

  public static int ic_user_debt_memo_red = 0x7f080174;

  public static int ic_user_house_address = 0x7f080175;

  public static int ic_user_house_tax = 0x7f080176;

  public static int ic_user_income_final = 0x7f080177;

  public static int ic_user_income_from = 0x7f080178;

  public static int ic_user_income_notice = 0x7f080179;

  public static int ic_user_income_notice_based = 0x7f08017a;

  public static int ic_user_income_total = 0x7f08017b;

  public static int ic_user_land_rent = 0x7f08017c;

  public static int ic_user_login = 0x7f08017d;

  public static int ic_user_money_gray = 0x7f08017e;

  public static int ic_user_money_yellow = 0x7f08017f;

  public static int ic_user_new_address = 0x7f080180;

  public static int ic_user_occupational_tax = 0x7f080181;

  public static int ic_user_other_info = 0x7f080182;

  public static int ic_user_quire = 0x7f080183;

  public static int ic_user_rebate_plan_total = 0x7f080184;

  public static int ic_user_refund_tax = 0x7f080185;

  public static int ic_user_send_success = 0x7f080186;

  public static int ic_user_supplementary_tax = 0x7f080187;

  public static int ic_user_tax_rebate_plan = 0x7f080188;

  public static int ic_webview_browser = 0x7f080189;

  public static int ic_webview_copylink = 0x7f08018a;

  public static int ic_webview_reload = 0x7f08018b;

  public static int ic_webview_share = 0x7f08018c;

  /**
   * icon_common follows ic_webview_share because the underscore (0x5f) sorts before the letter o
   * (0x6f). The next field, m8pdf, jumps from 0x7f08018d to 0x7f08019b, 14 higher.
   */
  public static int icon_common = 0x7f08018d;

  public static int m8pdf = 0x7f08019b;

  public static int memo_shouqi = 0x7f0801b2;

  public static int memo_zhangkai = 0x7f0801b3;

  public static int menu_main_message = 0x7f0801b4;

  public static int menu_user_logout = 0x7f0801b5;

  /**
   * From menu_user_logout at 0x7f0801b5 the IDs jump by 38 to 0x7f0801db. Each nav_ field named
   * _normal is followed by its _selected field at the next value, for example 0x7f0801db and
   * 0x7f0801dc.
   */
  public static int nav_message_normal = 0x7f0801db;

  public static int nav_message_selected = 0x7f0801dc;

  public static int nav_mine_normal = 0x7f0801dd;

  public static int nav_mine_selected = 0x7f0801de;

  public static int nav_payment_normal = 0x7f0801df;

  public static int nav_payment_selected = 0x7f0801e0;

  public static int nav_personal_normal = 0x7f0801e1;

  public static int nav_personal_selected = 0x7f0801e2;

  public static int phone_number_bg = 0x7f0801f3;

  public static int phone_number_edit = 0x7f0801f4;

  public static int progress_bar_states = 0x7f0801f5;

  public static int qrcode_scan_flashlight_off = 0x7f0801f6;

  public static int qrcode_scan_flashlight_on = 0x7f0801f7;

  public static int qrcode_scan_line = 0x7f0801f8;

  /**
   * The seven selector fields are consecutive, from 0x7f0801fc to 0x7f080202, with
   * selector_radio_button directly before selector_radio_button_language.
   */
  public static int selector_home_tab = 0x7f0801fc;

  public static int selector_message_nav = 0x7f0801fd;

  public static int selector_mine_nav = 0x7f0801fe;

  public static int selector_payment_nav = 0x7f0801ff;

  public static int selector_personal_nav = 0x7f080200;

  public static int selector_radio_button = 0x7f080201;

  public static int selector_radio_button_language = 0x7f080202;

  /**
   * The shape fields run unbroken from 0x7f080203 to 0x7f08021e: 0x21e minus 0x203 is 27, plus one
   * gives 28 fields ending with shape_triangle.
   */
  public static int shape_andar_dialog = 0x7f080203;

  public static int shape_andar_dialog_title = 0x7f080204;

  public static int shape_circle_normal = 0x7f080205;

  public static int shape_circle_selected = 0x7f080206;

  public static int shape_copyright_detail = 0x7f080207;

  public static int shape_corner_blue = 0x7f080208;

  public static int shape_corner_common = 0x7f080209;

  public static int shape_corner_green = 0x7f08020a;

  public static int shape_corner_green2 = 0x7f08020b;

  public static int shape_corner_purple = 0x7f08020c;

  public static int shape_corner_yellow = 0x7f08020d;

  public static int shape_dash_line = 0x7f08020e;

  public static int shape_dialog = 0x7f08020f;

  public static int shape_gary_gradient_left = 0x7f080210;

  public static int shape_gary_gradient_right = 0x7f080211;

  public static int shape_memo_bottom = 0x7f080212;

  public static int shape_menu_body = 0x7f080213;

  public static int shape_paper_bg = 0x7f080214;

  public static int shape_payment_bg = 0x7f080215;

  public static int shape_radio_button_normal = 0x7f080216;

  public static int shape_radio_button_select = 0x7f080217;

  public static int shape_red_dot = 0x7f080218;

  public static int shape_search = 0x7f080219;

  public static int shape_table = 0x7f08021a;

  public static int shape_table_corners_green = 0x7f08021b;

  public static int shape_table_green = 0x7f08021c;

  public static int shape_tax_edit = 0x7f08021d;

  public static int shape_triangle = 0x7f08021e;

  /**
   * tax_address at 0x7f080221 skips two values after shape_triangle. tax_profile_info at
   * 0x7f080223 is the highest ID in the class.
   */
  public static int tax_address = 0x7f080221;

  public static int tax_common_bg = 0x7f080222;

  public static int tax_profile_info = 0x7f080223;

  /**
   * Private and empty, so code outside the class cannot create an instance, and the fields are
   * read through the class name.
   */
  private R$drawable() {
  }
}
