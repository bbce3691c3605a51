/*
 * Builds LuaJ script environments and runs the bundled tax scripts in them. getInstance lazily
 * creates one shared manager, and newGlobals assembles a fresh Globals with the standard
 * libraries, a string library that formats numbers in English, and the source loader and compiler.
 * loadScript runs the script at a LuaType's path in a new Globals and returns it, so callers can
 * read what the script defined, and scripts never share Lua state.
 */
package mo.gov.dsf.tax.manager;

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
    /**
     * Volatile, so a thread that sees a non-null value in the double-checked lookup below also
     * sees a fully built manager.
     */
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

    /**
     * 格式化输出强制使用英文 Locale，失败时退回默认实现
     */
    public static class EnglishStringLib extends StringLib {
        /**
         * Formats with Locale.ENGLISH, so the output does not follow the device locale; for
         * example "%.2f" of 1234.5 gives "1234.50" and not "1234,50". Any Throwable, such as a
         * format Java rejects, falls back to LuaJ's own formatter.
         */
        @Override
        public String format(String format, double number) {
            String result;
            try {
                result = String.format(Locale.ENGLISH, format, number);
            } catch (Throwable t) {
                result = super.format(format, number);
            }
            return result;
        }
    }

    public static Globals newGlobals() {
        Globals globals = new Globals();
        globals.load(new JseBaseLib());
        globals.load(new PackageLib());
        globals.load(new Bit32Lib());
        globals.load(new TableLib());
        globals.load(new EnglishStringLib());
        globals.load(new CoroutineLib());
        globals.load(new JseMathLib());
        globals.load(new JseIoLib());
        globals.load(new JseOsLib());
        globals.load(new LuajavaLib());

        // Both installs are needed so that loadfile can read Lua source and compile it into a
        // callable chunk.
        LoadState.install(globals);
        LuaC.install(globals);
        return globals;
    }

    public Globals loadScript(LuaType type) {
        Globals globals = newGlobals();
        // call() runs the script's top level once, so the globals it assigns are present in the
        // returned table.
        globals.loadfile(type.getLuaPath()).call();
        return globals;
    }

    public enum LuaType {
        HouseTax("assets/lua/house_tax.lua"),
        StampTax("assets/lua/stamp_tax.lua"),
        ServiceCharge("assets/lua/service_charge.lua"),
        ProfitTax("assets/lua/profit_tax.lua"),
        OccupationSixtyFive("assets/lua/occupation_sixty_five.lua"),
        OccupationSixtyFiveUnder("assets/lua/occupation_sixty_five_under.lua"),
        OccupationSixtyFiveUp("assets/lua/occupation_sixty_five_up.lua");

        public String luaPath;

        LuaType(String luaPath) {
            this.luaPath = luaPath;
        }

        public String getLuaPath() {
            return luaPath;
        }
    }
}
