package mo.gov.dsf.room

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

/**
 * 数据访问的基类
 */
abstract class BaseDao<T> {

    /**
     * 插入一条新数据，如果数据已经存在了，就替换之前的数据
     * 成功的话，返回插入行对应的ID，失败的话返回-1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg objs: T): LongArray?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T): Long
    /**
     * 批量插入数据，如果数据已经存在了，就替换掉之前的数据。
     * 成功的话，返回插入行对应的ID，失败的话返回-1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(personList: List<T>): List<Long>

    /**
     * this method is used to update data of db
     * return update lines
     */
    @Update
    abstract fun update(vararg obj: T): Int

    /**
     * this method is used to sql rawQuery
     * return list
     */
    @RawQuery
    abstract fun doQueryBySQL(query: SupportSQLiteQuery): MutableList<T>?

    /**
     * this method is used to sql rawQuery
     * return single obj
     */
    @RawQuery
    abstract fun doFind(query: SupportSQLiteQuery): T

    /**
     * this method is used to sql rawQuery
     * return list
     */
    @RawQuery
    abstract fun doFindAll(query: SupportSQLiteQuery): MutableList<T>?

    /**
     * this method is used to sql rawQuery delete
     * return line
     */
    @RawQuery
    abstract fun doDeleteAll(query: SupportSQLiteQuery): Int

    /**
     * this method is used to sql rawQuery delete
     * return line
     */
    @RawQuery
    abstract fun doDeleteByParams(query: SupportSQLiteQuery): Int

    /**
     * this method is used to sql rawQuery limit
     * return list
     */
    @RawQuery
    abstract fun doQueryByLimit(query: SupportSQLiteQuery): MutableList<T>?

    /**
     * this method is used to sql rawQuery limit
     * return list
     */
    @RawQuery
    abstract fun doQueryByOrder(query: SupportSQLiteQuery): MutableList<T>?

    /**
     * delete obj
     */
    @Delete
    abstract fun delete(obj: T)
    @Delete
    abstract fun delete(obj: List<T>)

    /**
     * this method is used to get table name
     * return table name
     */
    fun getTableName(): String{
        // the runtime class is the generated implementation, so the generic type sits one level up
        val entityType = this.javaClass.superclass.getGenericSuperclass() as ParameterizedType
        // T must be a concrete entity class, and its simple name must equal the table name, e.g.
        // Message for BaseDao<Message>.
        val t = entityType.actualTypeArguments[0] as Class<*>
        return t.simpleName
    }

    /**
     * this method is used to search db
     * return
     */
    fun find(id:String): T? {
        // Only the table name is spliced into the SQL text; the id is bound as a parameter.
        return doFind(SimpleSQLiteQuery("select * from ${getTableName()} where id = ?", arrayOf<Any>(id)))
    }

    /**
     * this method is used to search db
     * return
     */
    fun findAll(): MutableList<T>? {
        return doFindAll(SimpleSQLiteQuery("select * from ${getTableName()}"))
    }
    /**
     * One placeholder per id, e.g. three ids give IN (?,?,?); a null result falls back to an empty
     * list.
     */
    fun findByIds(ids: List<String>): List<T> {
        return doFindAll(
            SimpleSQLiteQuery(
                "SELECT * FROM ${getTableName()} WHERE id IN (${ids.joinToString(",") { "?" }})",
                ids.toTypedArray()
            )
        ) ?: emptyList()
    }
    /**
     * this method is used to search db
     * return
     */
    fun findCode(code:String): T? {
        return doFind(SimpleSQLiteQuery("select * from ${getTableName()} where code = ?", arrayOf<Any>(code)))
    }

    /**
     * this method is used to search db
     * return
     */
    fun deleteByParams(params: String, value:String): Int {
        // params is inserted into the SQL text as a column name, so it must name a column of this
        // table; only value is bound.
        return doDeleteByParams(SimpleSQLiteQuery("delete from ${getTableName()} where ${params}=?", arrayOf<Any>(value)))
    }

    /**
     * limit query data
     * @param string  [string[0] is column name,string[1] is column value]
     * @param limit
     * @param offset
     * return query data
     */
    fun doQueryByLimit(string: Array<String>, limit: Int = 10, offset: Int = 0): MutableList<T>? {
        // string needs at least two entries: string[0] goes into the SQL as the column name,
        // string[1] is bound. With limit 10 and offset 20 this returns matches 21 to 30.
        return doQueryByLimit(SimpleSQLiteQuery("SELECT * FROM ${getTableName()} WHERE ${string[0]} = ? limit $limit offset $offset", arrayOf<Any>(string[1])))
    }

    /**
     * limit query data order
     * @param string  [string[0] is column name]
     * @param limit
     * @param offset
     * return query data
     */
    fun doQueryByOrder(string: Array<String>, limit: Int = 10, offset: Int = 0): MutableList<T>? {
        return doQueryByLimit(SimpleSQLiteQuery("SELECT * FROM ${getTableName()} ORDER BY ${string[0]} desc limit '$limit' offset '$offset'"))
    }


}
