/*
 * Room DAO for AppVersion rows, with two lookups, by app name or by bundle URL, added to the
 * generic helpers inherited from BaseDao.
 */
package mo.gov.dsf.room

import androidx.room.Dao
import androidx.room.Query
import mo.gov.dsf.react.domain.AppVersion

@Dao
abstract class AppVersionDao: BaseDao<AppVersion>() {

    @Query("SELECT * FROM AppVersion WHERE appName = :appName")
    abstract fun getAppVersionsByName(appName: String?): List<AppVersion>

    @Query("SELECT * FROM AppVersion WHERE bundleUrl = :bundleUrl")
    abstract fun getAppVersionsByUrl(bundleUrl: String?): List<AppVersion>

}
