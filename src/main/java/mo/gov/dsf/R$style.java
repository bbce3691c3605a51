/*
 * Maps style and theme names to their int IDs, all beginning with 0x7f14, for APIs that take a
 * style resource ID. The IDs rise in character-code order, so capitalised names come first.
 * textAppearanceButton, which starts lowercase, is therefore the highest at 0x7f140551.
 */
package mo.gov.dsf;

public final class R$style {
  public static int AppSplashTheme = 0x7f14000d;

  public static int AppTheme = 0x7f14000e;

  public static int AppTheme_CropEntity = 0x7f14000f;

  public static int AppTheme_GovEntity = 0x7f140010;

  public static int AppTheme_Login = 0x7f140011;

  public static int AppTheme_SelectAccount = 0x7f140012;

  /**
   * From AppTheme_SelectAccount at 0x7f140012 the next ID jumps to 0x7f14012a, so these style IDs
   * are far from contiguous.
   */
  public static int BottomActionButton = 0x7f14012a;

  public static int BottomActionButtonLeft = 0x7f14012b;

  public static int DefaultEditTextStyle = 0x7f14013e;

  public static int DefaultLabelStyle = 0x7f14013f;

  public static int MineTextTitle = 0x7f14016b;

  public static int PlaceItemPadding = 0x7f140173;

  public static int ProgressDialogStyle = 0x7f140182;

  public static int SearchVehiclePriceResultTextTitle = 0x7f140196;

  public static int SearchVehiclePriceTextTitle = 0x7f140197;

  public static int SearchVehicleTextTitle = 0x7f140198;

  public static int ToolbarTheme_Base = 0x7f1403a8;

  public static int TransparentTheme = 0x7f1403a9;

  public static int textAppearanceButton = 0x7f140551;

  private R$style() {
  }
}
