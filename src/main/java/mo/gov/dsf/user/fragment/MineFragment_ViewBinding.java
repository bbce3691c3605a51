/*
 * Butter Knife binding for MineFragment: on the UI thread the constructor assigns the seven
 * widgets the fragment uses from the inflated view, failing if an id is missing or has another
 * type. unbind drops its reference to the fragment first and then nulls every one of those fields,
 * so any later use of the widgets inside the fragment would find null.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.itemLogin = Utils.findRequiredViewAsType(source, R.id.item_login, "field 'itemLogin'", LinearItem.class);
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemVersion'", LinearItem.class);
    target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
    target.itemClearCache = Utils.findRequiredViewAsType(source, R.id.item_clear_cache, "field 'itemClearCache'", LinearItem.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.switchPersonalMessage = Utils.findRequiredViewAsType(source, R.id.switch_personal_message, "field 'switchPersonalMessage'", SwitchCompat.class);
    target.switchTaxMessage = Utils.findRequiredViewAsType(source, R.id.switch_tax_message, "field 'switchTaxMessage'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A binding can be cleared only once, because a second unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLogin = null;
    target.itemVersion = null;
    target.rgLanguage = null;
    target.itemClearCache = null;
    target.seekBar = null;
    target.switchPersonalMessage = null;
    target.switchTaxMessage = null;
  }
}
