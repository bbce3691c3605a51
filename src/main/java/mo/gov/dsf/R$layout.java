/*
 * Maps layout resource names to the int IDs that Android inflation and setContentView calls
 * accept, with one static field per layout. All IDs begin with 0x7f0c and increase down the file
 * in name order, with gaps where a value has no field here. The fields are static but not final,
 * so they are read at run time and cannot serve as switch case labels. The private constructor
 * blocks instances.
 */
package mo.gov.dsf;

public final class R$layout {
  /**
   * The activity_ fields start at 0x7f0c001c and run without a gap through activity_qrcode_scan at
   * 0x7f0c0026.
   */
  public static int activity_auth_code = 0x7f0c001c;

  public static int activity_calendar = 0x7f0c001d;

  public static int activity_edit_tax_info_address = 0x7f0c001e;

  public static int activity_edit_tax_info_confirm = 0x7f0c001f;

  public static int activity_guide = 0x7f0c0020;

  public static int activity_main = 0x7f0c0021;

  public static int activity_payment_paid_confirm = 0x7f0c0022;

  public static int activity_payment_pay_detail = 0x7f0c0023;

  public static int activity_payment_pay_result = 0x7f0c0024;

  public static int activity_payment_pending = 0x7f0c0025;

  public static int activity_qrcode_scan = 0x7f0c0026;

  /**
   * 0x7f0c0027 falls between activity_qrcode_scan and this field and has no field here, so the
   * activity IDs are not one dense range.
   */
  public static int activity_search_result_tax_notice = 0x7f0c0028;

  public static int activity_search_result_tax_rebate = 0x7f0c0029;

  public static int activity_search_result_tax_refund_info = 0x7f0c002a;

  public static int activity_search_result_validity_business = 0x7f0c002b;

  /**
   * Each search screen has a search_ field and a search_result_ field. Because result_ sorts
   * before tax_ and validity_, the four result fields come first at 0x7f0c0028 to 0x7f0c002b, and
   * the plain search fields follow at 0x7f0c002c to 0x7f0c002f.
   */
  public static int activity_search_tax_notice = 0x7f0c002c;

  public static int activity_search_tax_rebate = 0x7f0c002d;

  public static int activity_search_tax_refund_info = 0x7f0c002e;

  public static int activity_search_validity_business = 0x7f0c002f;

  public static int activity_search_vehicle_detail = 0x7f0c0030;

  public static int activity_select_login = 0x7f0c0031;

  public static int activity_setting_contact_us = 0x7f0c0032;

  public static int activity_setting_feedback = 0x7f0c0033;

  public static int activity_setting_place = 0x7f0c0034;

  public static int activity_splash = 0x7f0c0035;

  public static int activity_tax_benefit = 0x7f0c0036;

  public static int activity_tax_calculate_engineer_contract = 0x7f0c0037;

  public static int activity_tax_calculate_income_supplementary = 0x7f0c0038;

  public static int activity_tax_calculate_occupational = 0x7f0c0039;

  public static int activity_tax_calculate_rent_contract = 0x7f0c003a;

  public static int activity_tax_calculate_rent_contract_and_notary_fee = 0x7f0c003b;

  public static int activity_tax_calculate_stamp_duty_special = 0x7f0c003c;

  public static int activity_tax_calculate_stamp_duty_transfer = 0x7f0c003d;

  public static int activity_tax_calculate_urban_housing = 0x7f0c003e;

  public static int activity_tax_formalities_detail = 0x7f0c003f;

  public static int activity_tax_reminder = 0x7f0c0040;

  public static int activity_user_and_privacy = 0x7f0c0041;

  public static int activity_user_bank_record = 0x7f0c0042;

  public static int activity_user_edit_tax_information = 0x7f0c0043;

  public static int activity_user_income_notice_detail = 0x7f0c0044;

  public static int activity_user_job_and_income_record = 0x7f0c0045;

  public static int activity_user_mailing_address = 0x7f0c0046;

  public static int activity_user_message_detail = 0x7f0c0047;

  public static int activity_user_personal_debt = 0x7f0c0048;

  public static int activity_user_rebate_plan_info = 0x7f0c0049;

  public static int activity_user_refund_tax_info = 0x7f0c004a;

  public static int activity_user_tax_return_inquiry = 0x7f0c004b;

  /**
   * activity_web (0x7f0c004c) precedes activity_webview (0x7f0c004d) because a name sorts before
   * any longer name it begins.
   */
  public static int activity_web = 0x7f0c004c;

  public static int activity_webview = 0x7f0c004d;

  /**
   * area_menu_pop is 0x7f0c004f, leaving 0x7f0c004e unnamed. The next field, dialog_andar_layout,
   * jumps to 0x7f0c0063.
   */
  public static int area_menu_pop = 0x7f0c004f;

  public static int dialog_andar_layout = 0x7f0c0063;

  public static int dialog_confirm = 0x7f0c0064;

  public static int dialog_copyright = 0x7f0c0065;

  public static int dialog_income_notice = 0x7f0c0066;

  /**
   * dialog_paying is 0x7f0c0068, two above dialog_income_notice. dialog_version_update ends the
   * dialog fields at 0x7f0c0069.
   */
  public static int dialog_paying = 0x7f0c0068;

  public static int dialog_version_update = 0x7f0c0069;

  /**
   * The fragment fields fill 0x7f0c006b to 0x7f0c007e with no gap: 0x7e minus 0x6b is 19, plus one
   * gives 20 fields.
   */
  public static int fragment_home = 0x7f0c006b;

  public static int fragment_message = 0x7f0c006c;

  public static int fragment_message_list = 0x7f0c006d;

  public static int fragment_mine = 0x7f0c006e;

  public static int fragment_nav_home = 0x7f0c006f;

  public static int fragment_nav_message = 0x7f0c0070;

  public static int fragment_nav_mine = 0x7f0c0071;

  public static int fragment_nav_payment = 0x7f0c0072;

  public static int fragment_payment = 0x7f0c0073;

  public static int fragment_search_list = 0x7f0c0074;

  public static int fragment_search_motor_detail_list = 0x7f0c0075;

  public static int fragment_search_motor_list = 0x7f0c0076;

  public static int fragment_tax_benefit = 0x7f0c0077;

  public static int fragment_tax_dsf_list = 0x7f0c0078;

  public static int fragment_tax_formalities_detail_list = 0x7f0c0079;

  public static int fragment_tax_formalities_list = 0x7f0c007a;

  public static int fragment_tax_information_list = 0x7f0c007b;

  public static int fragment_tax_occupational_list = 0x7f0c007c;

  public static int fragment_tax_stamp_duty_list = 0x7f0c007d;

  public static int fragment_user_occupation_tax_list = 0x7f0c007e;

  /**
   * After fragment_user_occupation_tax_list at 0x7f0c007e, the item_ fields begin at 0x7f0c0082,
   * four values higher, which leaves three values without a field.
   */
  public static int item_andar = 0x7f0c0082;

  public static int item_home_banner = 0x7f0c0083;

  public static int item_in = 0x7f0c0084;

  public static int item_message_list = 0x7f0c0085;

  public static int item_payment_chirdren_item = 0x7f0c0086;

  public static int item_payment_icon = 0x7f0c0087;

  public static int item_payment_pending = 0x7f0c0088;

  public static int item_payment_pending_title = 0x7f0c0089;

  public static int item_personal_debt = 0x7f0c008a;

  public static int item_personal_search_address_item = 0x7f0c008b;

  public static int item_personal_search_address_title = 0x7f0c008c;

  public static int item_personal_search_dash_line = 0x7f0c008d;

  public static int item_personal_search_item = 0x7f0c008e;

  public static int item_personal_search_solid_line = 0x7f0c008f;

  public static int item_personal_search_title = 0x7f0c0090;

  public static int item_search_tax_motor_brand_list = 0x7f0c0091;

  public static int item_search_tax_motor_list = 0x7f0c0092;

  public static int item_servers_icon = 0x7f0c0093;

  public static int item_setting_place_department = 0x7f0c0094;

  public static int item_setting_place_department_title = 0x7f0c0095;

  public static int item_setting_place_line = 0x7f0c0096;

  public static int item_setting_place_main = 0x7f0c0097;

  public static int item_setting_place_worktime = 0x7f0c0098;

  public static int item_setting_place_worktime_title = 0x7f0c0099;

  public static int item_table_tax_rebate = 0x7f0c009a;

  public static int item_tax_benefit = 0x7f0c009b;

  public static int item_tax_formalities = 0x7f0c009c;

  public static int item_tax_formalities_detail = 0x7f0c009d;

  public static int item_tax_reminder_circle = 0x7f0c009e;

  public static int item_tax_reminder_content = 0x7f0c009f;

  public static int item_user_edit_tax_address = 0x7f0c00a0;

  public static int item_user_edit_tax_address_result = 0x7f0c00a1;

  public static int item_user_income_notice_detail = 0x7f0c00a2;

  public static int item_user_income_notice_detail_foot = 0x7f0c00a3;

  public static int item_user_income_notice_detail_header = 0x7f0c00a4;

  public static int item_user_job_record = 0x7f0c00a5;

  public static int item_user_occupation_tax_list = 0x7f0c00a6;

  public static int item_user_submit_tax = 0x7f0c00a7;

  /**
   * The success variants sort as the base name, then _2, _3 and _4, then _header and _title,
   * giving 0x7f0c00a8 through 0x7f0c00ad. The digits fall in numeric order here only because none
   * has more than one digit.
   */
  public static int item_user_submit_tax_success = 0x7f0c00a8;

  public static int item_user_submit_tax_success_2 = 0x7f0c00a9;

  public static int item_user_submit_tax_success_3 = 0x7f0c00aa;

  public static int item_user_submit_tax_success_4 = 0x7f0c00ab;

  public static int item_user_submit_tax_success_header = 0x7f0c00ac;

  public static int item_user_submit_tax_success_title = 0x7f0c00ad;

  /**
   * The five layout_ fields are consecutive, from 0x7f0c00ae to 0x7f0c00b2. main_drawer_content
   * then jumps to 0x7f0c00bb.
   */
  public static int layout_empty_data = 0x7f0c00ae;

  public static int layout_error_data = 0x7f0c00af;

  public static int layout_no_login = 0x7f0c00b0;

  public static int layout_pdf = 0x7f0c00b1;

  public static int layout_recyclerview = 0x7f0c00b2;

  public static int main_drawer_content = 0x7f0c00bb;

  /**
   * menu_user holds a layout ID, 0x7f0c00da, like every field here. It is not a menu resource: the
   * IDs in R$menu start with 0x7f0e.
   */
  public static int menu_user = 0x7f0c00da;

  /**
   * phone_number_item at 0x7f0c0105 is 43 above menu_user, since 0x105 minus 0xda is 0x2b.
   */
  public static int phone_number_item = 0x7f0c0105;

  public static int simple_spinner_dropdown_item = 0x7f0c010d;

  public static int simple_spinner_item = 0x7f0c010e;

  public static int simple_spinner_item_tax_return_2 = 0x7f0c010f;

  /**
   * The toolbar and webview fields follow in name order from 0x7f0c0113 to 0x7f0c0117.
   * widget_linear_item then skips one value to 0x7f0c0119.
   */
  public static int toolbar_primary = 0x7f0c0113;

  public static int toolbar_primary_layout = 0x7f0c0114;

  public static int webview_menu_item = 0x7f0c0115;

  public static int webview_menu_pop = 0x7f0c0116;

  public static int webview_toolbar_layout = 0x7f0c0117;

  public static int widget_linear_item = 0x7f0c0119;

  public static int widget_slideview = 0x7f0c011a;

  public static int wigget_phone_number = 0x7f0c011b;

  public static int wigget_tax_memo = 0x7f0c011c;

  /**
   * Private and empty, so no instance is created, and code reads the fields through the class
   * name.
   */
  private R$layout() {
  }
}
