/*
 * Builds LuaJ environments for the calculation scripts: standardGlobals loads the base, package,
 * bit32, table, coroutine, math, io, os and luajava libraries plus a string library subclass, then
 * installs the loader and compiler. getGlobals makes a fresh environment on each call and runs the
 * chosen script file in it, so the script's definitions are available to the caller and no Lua
 * state is shared between calls.
 */
package mo.gov.dsf.page.service.calculation.manager;

import java.util.Locale;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseIoLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class LuaManager {

	public volatile static LuaManager instance;

	public static LuaManager getInstance() {
		if (instance == null) {
			synchronized (LuaManager.class) {
				if (instance == null) {
					instance = new LuaManager();
				}
			}
		}
		return instance;
	}
	
	public static Globals standardGlobals() {
		Globals _Globals = new Globals();
		_Globals.load(new JseBaseLib());
		_Globals.load(new PackageLib());
		_Globals.load(new Bit32Lib());
		_Globals.load(new TableLib());
		// Takes the place of StringLib so string.format output does not depend on the device
		// locale. LuaJ 3.0.1 (the served build) has no format(String, double) hook: its
		// string.format writes numbers with String.valueOf, which is locale-free already.
		_Globals.load(new LocaleStringLib());
		_Globals.load(new CoroutineLib());
		_Globals.load(new JseMathLib());
		_Globals.load(new JseIoLib());
		_Globals.load(new JseOsLib());
		_Globals.load(new LuajavaLib());
		// LoadState and LuaC must be installed before loadfile, which needs them to read and
		// compile Lua source.
		LoadState.install(_Globals);
		LuaC.install(_Globals);
		return _Globals;
	}

	public Globals getGlobals(LuaType luaType) {
		Globals _Globals = standardGlobals();
		_Globals.loadfile(luaType.getLuaPath()).call();
		return _Globals;
	}

	public static class LocaleStringLib extends StringLib {
		/**
		 * Formats with Locale.ENGLISH so the decimal mark is a dot; for example %.2f with 1234.5
		 * gives 1234.50, and a bad format string falls back to 1234.5.
		 */
		public String format(String formatString, double number) {
			try {
				return String.format(Locale.ENGLISH, formatString, number);
			} catch (Throwable _Throwable) {
			}
			return String.valueOf(number);
		}
	}
	
	/**
	 * Each constant maps a calculator to its script path.
	 */
	public enum LuaType {
		HouseTax("assets/lua/house_tax.lua"),
		StampTax("assets/lua/stamp_tax.lua"),
		ServiceCharge("assets/lua/service_charge.lua"),
		ProfitTax("assets/lua/profit_tax.lua"),
		OccupationSixtyFive("assets/lua/occupation_sixty_five.lua"),
    	//六十五岁以下职业税计算公式
		OccupationSixtyFiveUnder("assets/lua/occupation_sixty_five_under.lua"),
		//六十五岁以上职业税计算公式
	    OccupationSixtyFiveUp("assets/lua/occupation_sixty_five_up.lua");

		private final String luaPath;
		LuaType(String luaPath){
			this.luaPath = luaPath;
		}

		public String getLuaPath(){
			return luaPath;
		}
	}
}
