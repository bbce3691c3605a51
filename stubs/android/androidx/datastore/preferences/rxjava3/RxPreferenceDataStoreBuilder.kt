// Stand-in for androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder (datastore-preferences-rxjava3),
// which the build's Maven repository does not serve. It builds a Preferences DataStore of the served
// datastore-preferences-core in the app's files/datastore/<name>.preferences_pb and wraps it as an RxDataStore.
package androidx.datastore.preferences.rxjava3

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

class RxPreferenceDataStoreBuilder(context: Context, private val name: String) {

    private val appContext: Context = context.applicationContext ?: context

    fun build(): RxDataStore<Preferences> {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            File(appContext.filesDir, "datastore/$name.preferences_pb")
        }
        return RxDataStore.create(dataStore, scope)
    }
}
