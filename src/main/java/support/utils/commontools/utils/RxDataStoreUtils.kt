/*
 * Wraps a Preferences RxDataStore with extension functions that read typed values synchronously
 * and write them asynchronously. Each reader maps the first emitted Preferences snapshot to one
 * typed key. It turns a missing key or a stream error into a fixed default, and blocks the calling
 * thread in blockingFirst until that snapshot arrives. Writers copy the current snapshot into
 * MutablePreferences inside updateDataAsync and return the Single of the updated Preferences.
 * Objects are stored as strings, so readObject and readString share the string key space with the
 * object branch of writeValue.
 */
package support.utils.commontools.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava3.RxDataStore
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import support.utils.commontools.extensions.toJSON

object RxDataStoreUtils {

    /**
     * The !! throws when the key is absent, and onErrorReturn turns that throw into false, so a
     * missing key and a stored false read the same.
     */
    fun RxDataStore<Preferences>.readBoolean(strKey: String): Boolean {
        var value: Flowable<Boolean> = data()
            .map { preferences ->
                preferences[booleanPreferencesKey(strKey)]!!
            }.onErrorReturn {
                false
            }
        return value.blockingFirst() ?: false
    }

    /**
     * An absent key gives Double.NaN rather than zero, so callers can tell it apart from a stored
     * 0.0 only with isNaN, since NaN never equals itself.
     */
    fun RxDataStore<Preferences>.readDouble(strKey: String): Double {
        var value: Flowable<Double> = data()
            .map { preferences ->
                preferences[doublePreferencesKey(strKey)]!!
            }.onErrorReturn {
                Double.NaN
            }
        return value.blockingFirst() ?: Double.NaN
    }

    fun RxDataStore<Preferences>.readFloat(strKey: String): Float {
        var value: Flowable<Float> = data()
            .map { preferences ->
                preferences[floatPreferencesKey(strKey)]!!
            }.onErrorReturn {
                0.0f
            }
        return value.blockingFirst() ?: 0f
    }

    /**
     * An absent key yields 0, the same as a stored 0; readFloat and readLong follow the same rule
     * with 0f and 0L.
     */
    fun RxDataStore<Preferences>.readInt(strKey: String): Int {
        var value: Flowable<Int> = data()
            .map { preferences ->
                preferences[intPreferencesKey(strKey)]!!
            }.onErrorReturn {
                0
            }
        return value.blockingFirst() ?: 0
    }

    fun RxDataStore<Preferences>.readLong(strKey: String): Long {
        var value: Flowable<Long> = data()
            .map { preferences ->
                preferences[longPreferencesKey(strKey)]!!
            }.onErrorReturn {
                0L
            }
        return value.blockingFirst() ?: 0L
    }

    /**
     * Returns null when the key is absent; otherwise Gson parses the stored string into classOfT.
     */
    fun<T> RxDataStore<Preferences>.readObject(strKey: String, classOfT: Class<T>): T? {
        // Set from inside the onErrorReturn lambda, so it can only be read after blockingFirst has
        // driven the stream; the placeholder "{}" is never parsed because the flag check comes
        // first.
        var error = false
        var value: Flowable<String> = data()
            .map { preferences ->
                preferences[stringPreferencesKey(strKey)]!!
            }.onErrorReturn {
                error = true
                "{}"
            }
        // The error flag is only set once the flowable has been consumed
        val json = value.blockingFirst()
        if (error) return null
        return Gson().fromJson(json, classOfT) ?: return null
    }

    /**
     * An absent key returns the empty string, which matches a stored empty string.
     */
    fun RxDataStore<Preferences>.readString(strKey: String): String {
        var value: Flowable<String> = data()
            .map { preferences ->
                preferences[stringPreferencesKey(strKey)]!!
            }.onErrorReturn {
                ""
            }
        return value.blockingFirst() ?: ""
    }

    /**
     * Copies the snapshot and removes the entry stored under intPreferencesKey(key); the Single
     * emits the Preferences after the update.
     */
    fun RxDataStore<Preferences>.removeData(key: String): Single<Preferences> {
        return updateDataAsync { preferences ->
            val mutablePreferences: MutablePreferences = preferences.toMutablePreferences()
            mutablePreferences.remove(intPreferencesKey(key))
            Single.just(mutablePreferences)
        }
    }


    /**
     * The branch order picks the key type from the runtime class: writeValue("count", 5) takes the
     * Int branch, 5L takes the Long branch and "a" takes the String branch. Any other type, such
     * as a Short or a data class, falls through to the last branch. It is stored as the string
     * from toJSON under a string key, which readObject can read back.
     */
    fun RxDataStore<Preferences>.writeValue(strKey: String, value: Any): Single<Preferences> {
        if (value is Int) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(intPreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        if (value is String) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(stringPreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        if (value is Boolean) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(booleanPreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        if (value is Double) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(doublePreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        if (value is Float) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(floatPreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        if (value is Long) {
            return updateDataAsync { preferences ->
                val mutablePreferences = preferences.toMutablePreferences()
                mutablePreferences.set(longPreferencesKey(strKey), value)
                Single.just(mutablePreferences)
            }
        }
        // Object
        return updateDataAsync { preferences ->
            val mutablePreferences = preferences.toMutablePreferences()
            mutablePreferences.set(stringPreferencesKey(strKey), value.toJSON())
            Single.just(mutablePreferences)
        }
    }
}
