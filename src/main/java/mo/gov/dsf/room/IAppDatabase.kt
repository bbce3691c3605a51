/*
 * Room database holding the AppVersion, Message and WhiteList tables at schema version 4, with one
 * DAO per table. Callers reach the DAOs through IAppDatabase.database, which builds the database
 * file on first access using the application instance and then returns that same object.
 */
package mo.gov.dsf.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mo.gov.dsf.application.CustomApplication
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.react.domain.AppVersion
import mo.gov.dsf.room.entities.WhiteList

@Database(entities = [AppVersion::class,Message::class, WhiteList::class], version = 4)
@TypeConverters(CommonConverter::class)
abstract class IAppDatabase : RoomDatabase() {
    abstract fun appVersionDao(): AppVersionDao
    abstract fun messageDao(): MessageDao
    abstract fun whiteListDao(): WhiteListDao

    companion object {
        @Volatile
        private var INSTANCE: IAppDatabase? = null

        /**
         * Adds two nullable text columns, so existing rows get NULL in both.
         */
        private val MIGRATION_1_TO_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 在 AppVersion 表中添加 webUrlZh、webUrlPt 列
                database.execSQL("ALTER TABLE AppVersion ADD COLUMN webUrlZh TEXT")
                database.execSQL("ALTER TABLE AppVersion ADD COLUMN webUrlPt TEXT")
            }
        }

        private val MIGRATION_2_TO_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step run even when the table is already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS `WhiteList` (\n" +
                        "    `url` TEXT NOT NULL PRIMARY KEY\n" +
                        ")")
            }
        }

        val database: IAppDatabase
            get() {
                val instance = INSTANCE
                if (instance == null) {
                    synchronized(this) {
                        // A thread that waited on the lock returns the instance the first thread
                        // built, so only one database gets built.
                        INSTANCE?.let { return it }
                        // Only the 1→2 and 2→3 migrations are registered, so other upgrade paths
                        // use the destructive fallback, which drops and recreates the tables.
                        // Queries are also allowed on the main thread.
                        val database = Room.databaseBuilder(
                            CustomApplication.getInstance(),
                            IAppDatabase::class.java,
                            "dsf-tax-db"
                        )
                            .addMigrations(MIGRATION_1_TO_2, MIGRATION_2_TO_3)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                        INSTANCE = database
                        return database
                    }
                }
                return instance
            }
    }
}
