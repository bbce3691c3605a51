/*
 * Builds and checks the SQLite schema of the app's Room database and hands out its three DAOs.
 * When Room opens the file it uses createOpenDelegate. A new file gets createAllTables; an
 * existing one goes through onValidateSchema, which compares each live table with the expected
 * columns and stops at the first difference; onOpen then starts change tracking. Each DAO is
 * created on first request and shared by every caller of this database object. The same three
 * table names appear in the CREATE statements, the validation, the invalidation tracker and
 * clearAllTables, so a new entity has to be added to each list.
 */
package mo.gov.dsf.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.AppVersionDao_Impl;
import app.message.MessageDao_Impl;
import app.message.WhiteListDao_Impl;

/**
 * The Room implementation of IAppDatabase (what Room's compiler generates for it; Room.databaseBuilder
 * finds it by this name). The schema and the identity hashes are those Room computes for the
 * entities AppVersion, Message and WhiteList at version 4; the DAOs are the implementations in
 * app.message.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class IAppDatabase_Impl extends IAppDatabase {
  // Each DAO field is written once under the database's lock and read without it. Volatile makes
  // sure a thread that sees a non-null value also sees a fully built DAO.
  private volatile AppVersionDao _appVersionDao;

  private volatile MessageDao _messageDao;

  private volatile WhiteListDao _whiteListDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Room compares the identity_hash stored in room_master_table with the first hash and, failing
    // that, with the second. If neither matches at the same version, opening stops with an error
    // instead of using a schema the entities don't describe.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "94929870b54e2a311462b6262f4aeeed", "a9c5efda8789b463655159d6dbdba8c7") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // localId is the only key. As a nullable INTEGER PRIMARY KEY it is SQLite's rowid, so
        // inserting it as null gets a new id. Only versionCode, useDeveloperSupport and downloaded
        // are NOT NULL among the INTEGER columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppVersion` (`id` TEXT, `appName` TEXT, `type` TEXT, `bundleName` TEXT, `displayNameTc` TEXT, `displayNameSc` TEXT, `displayNamePt` TEXT, `displayNameEn` TEXT, `componentName` TEXT, `iconUrl` TEXT, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `bundleUrl` TEXT, `webUrlZh` TEXT, `webUrlPt` TEXT, `lastModified` TEXT, `useDeveloperSupport` INTEGER NOT NULL, `initialProperties` TEXT, `localId` INTEGER, `downloaded` INTEGER NOT NULL, `localBundleDir` TEXT, `downloadTime` INTEGER, PRIMARY KEY(`localId`))");
        // The three key columns are NOT NULL, which is why Message gives id, lang and type
        // non-null empty-string defaults. mails has no column because it is ignored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `status` TEXT, `lang` TEXT NOT NULL, `title` TEXT, `content` TEXT, `type` TEXT NOT NULL, `userId` TEXT, `publishDatetime` TEXT, `readDatetime` TEXT, `Code` INTEGER NOT NULL, `msg` TEXT, `action` TEXT, PRIMARY KEY(`id`, `lang`, `type`))");
        // One url per row; the primary key keeps duplicate urls out.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WhiteList` (`url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // INSERT OR REPLACE on a fixed row id leaves exactly one hash row. It must be written with
        // the tables, because later opens read it back to check the schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94929870b54e2a311462b6262f4aeeed')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity tables, not room_master_table. When Room rebuilds the file
        // destructively, createAllTables runs afterwards and rewrites the hash row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppVersion`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WhiteList`");
      }

      // No seed rows are written after the tables are created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the tracking that tells observers of the three tables about writes made through
        // this database.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before migration steps and removes Room's full-text sync triggers so they don't get
        // in the way of table changes.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity matches the 22 columns. Each entry gives the name, SQLite type, NOT NULL
        // flag, position in the primary key (0 for none) and default. Every entry must agree with
        // the CREATE statement, or validation fails.
        final Map<String, TableInfo.Column> _columnsAppVersion = new HashMap<String, TableInfo.Column>(22);
        _columnsAppVersion.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("bundleName", new TableInfo.Column("bundleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNameTc", new TableInfo.Column("displayNameTc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNameSc", new TableInfo.Column("displayNameSc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNamePt", new TableInfo.Column("displayNamePt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNameEn", new TableInfo.Column("displayNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("componentName", new TableInfo.Column("componentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("bundleUrl", new TableInfo.Column("bundleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlZh", new TableInfo.Column("webUrlZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlPt", new TableInfo.Column("webUrlPt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("useDeveloperSupport", new TableInfo.Column("useDeveloperSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("initialProperties", new TableInfo.Column("initialProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 and nullable, matching PRIMARY KEY(`localId`) on a plain INTEGER column.
        _columnsAppVersion.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("localBundleDir", new TableInfo.Column("localBundleDir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAppVersion = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppVersion = new TableInfo("AppVersion", _columnsAppVersion, _foreignKeysAppVersion, _indicesAppVersion);
        // TableInfo.read describes the live table, and equality covers columns, foreign keys and
        // indices. For example, a stored AppVersion table without downloadTime gives an invalid
        // result whose text shows both the Expected and the Found descriptions.
        final TableInfo _existingAppVersion = TableInfo.Companion.read(connection, "AppVersion");
        if (!_infoAppVersion.equals(_existingAppVersion)) {
          return new RoomOpenDelegate.ValidationResult(false, "AppVersion(mo.gov.dsf.react.domain.AppVersion).\n"
                  + " Expected:\n" + _infoAppVersion + "\n"
                  + " Found:\n" + _existingAppVersion);
        }
        final Map<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(12);
        // id, lang and type carry key positions 1, 2 and 3, the order of PRIMARY KEY(`id`, `lang`,
        // `type`). Listing them in another order would fail against a table built by
        // createAllTables.
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("publishDatetime", new TableInfo.Column("publishDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("readDatetime", new TableInfo.Column("readDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Code is the only non-key NOT NULL column of Message.
        _columnsMessage.put("Code", new TableInfo.Column("Code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.Companion.read(connection, "Message");
        if (!_infoMessage.equals(_existingMessage)) {
          // Returning at the first mismatch leaves the later tables unchecked. The text names the
          // entity class, so the failing model can be found.
          return new RoomOpenDelegate.ValidationResult(false, "Message(mo.gov.dsf.page.message.domain.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final Map<String, TableInfo.Column> _columnsWhiteList = new HashMap<String, TableInfo.Column>(1);
        _columnsWhiteList.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWhiteList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWhiteList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhiteList = new TableInfo("WhiteList", _columnsWhiteList, _foreignKeysWhiteList, _indicesWhiteList);
        final TableInfo _existingWhiteList = TableInfo.Companion.read(connection, "WhiteList");
        if (!_infoWhiteList.equals(_existingWhiteList)) {
          return new RoomOpenDelegate.ValidationResult(false, "WhiteList(mo.gov.dsf.room.entities.WhiteList).\n"
                  + " Expected:\n" + _infoWhiteList + "\n"
                  + " Found:\n" + _existingWhiteList);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty and the tracker
    // watches just the three named tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppVersion", "Message", "WhiteList");
  }

  @Override
  public void clearAllTables() {
    // false says there are no foreign keys, so rows are deleted from the three tables without
    // switching foreign-key checks off and on.
    super.performClear(false, "AppVersion", "Message", "WhiteList");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters its queries need, so Room can check that each one was
    // supplied when the database was built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppVersionDao.class, AppVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WhiteListDao.class, WhiteListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so both the spec set and the list below are empty.
    // Moving to another version depends on what the database builder is given.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppVersionDao appVersionDao() {
    // Double-checked creation. Once the field is set, the unlocked read is the fast path. The
    // second check inside the lock covers a race: threads A and B both read null, A takes the
    // lock, builds and returns; B then finds the field set and returns A's instance.
    if (_appVersionDao != null) {
      return _appVersionDao;
    } else {
      synchronized(this) {
        if(_appVersionDao == null) {
          _appVersionDao = new AppVersionDao_Impl(this);
        }
        return _appVersionDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Same pattern, locking on the database object itself, so the first creations of the three
    // DAOs also wait for each other.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public WhiteListDao whiteListDao() {
    // Same double-checked creation as the other two getters.
    if (_whiteListDao != null) {
      return _whiteListDao;
    } else {
      synchronized(this) {
        if(_whiteListDao == null) {
          _whiteListDao = new WhiteListDao_Impl(this);
        }
        return _whiteListDao;
      }
    }
  }
}
