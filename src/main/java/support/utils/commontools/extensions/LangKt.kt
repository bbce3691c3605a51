/*
 * Stores the chosen Lang name under LANG_KEY and turns it into a Context that uses the matching
 * Locale. doAutoLang reads the stored name and hands it to toChangeLang, falling back to the
 * device locale. saveChangeLang writes a new name, then relaunches through the given class.
 * getLangName and getLanguage both read through getLanguageEnmus.
 */
@file:JvmName("LangKt")

package support.utils.commontools.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import java.util.Locale
import support.utils.commontools.manager.AppManager
import support.utils.commontools.utils.MyLog
import support.utils.commontools.utils.RxDataStoreUtils

const val LANG_KEY = "m-lang"
/**
 * Built on first access; LANG_KEY is both the store's name and the key read and written here.
 */
val langCache: RxDataStore<Preferences> by lazy {RxPreferenceDataStoreBuilder(mApplication,LANG_KEY).build()}
fun Context.doAutoLang():Context{
    return when(with(RxDataStoreUtils) { langCache.readString(LANG_KEY) }){
        Lang.en.name->toChangeLang(Lang.en)
        Lang.pt.name->toChangeLang(Lang.pt)
        Lang.zh_CN.name->toChangeLang(Lang.zh_CN)
        Lang.zh_TW.name->toChangeLang(Lang.zh_TW)
        else -> {
            val local=Locale.getDefault()
            // Only the language code is checked, so a device in pt_BR or en_US gives pt or en; any
            // other language falls to zh_TW.
            when{
                local.language.contains("pt")->toChangeLang(Lang.pt)
                local.language.contains("en")->toChangeLang(Lang.en)
                else -> toChangeLang(Lang.zh_TW)
            }
        }
    }
}
fun Context.getLangName():String{
    return getLanguageEnmus().langName
}
fun Context.getLanguage():String{
    return getLanguageEnmus().name
}
/**
 * 獲取語言語言
 */
fun Context.getLanguageEnmus():Lang{
    // Unlike doAutoLang, an absent or unmatched value gives zh_TW without looking at the device
    // locale.
    return when(with(RxDataStoreUtils) { langCache.readString(LANG_KEY) }){
        Lang.en.name-> Lang.en
        Lang.pt.name-> Lang.pt
        Lang.zh_CN.name-> Lang.zh_CN
        Lang.zh_TW.name-> Lang.zh_TW
        else -> Lang.zh_TW
    }
}
/**保存切換語言*/
fun Context.saveChangeLang(lang:Lang,clas:Class<*>){
    MyLog.d("寫入語言",lang.name)
    // Blocking until the write finishes means the activity started below reads the new name.
    with(RxDataStoreUtils) { langCache.writeValue(LANG_KEY, lang.name) }.blockingGet()
    AppManager.doAppExit()
    startActivity(Intent(this,clas))
}
/**切換語言*/
fun Context.toChangeLang(lang:Lang):Context {
    val s = when (lang) {
        Lang.pt->Locale("pt","PT")
        Lang.en->Locale.ENGLISH
        Lang.zh_CN->Locale.CHINA
        else->Locale.TRADITIONAL_CHINESE
    }
    Locale.setDefault(s)
    // The configuration is copied, so the receiver's resources keep their locale; only the
    // returned context uses s.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(s)
    return createConfigurationContext(configuration)
}
