/*
 * Room DAO for WhiteList rows that adds a load of every stored entry.
 */
package mo.gov.dsf.room

import androidx.room.Dao
import androidx.room.Query
import mo.gov.dsf.room.entities.WhiteList

@Dao
abstract class WhiteListDao : BaseDao<WhiteList>() {
    @Query("select * from WhiteList")
    abstract fun loadAll(): List<WhiteList>
}
