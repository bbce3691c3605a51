/*
 * Maps AppVersion objects to rows of the AppVersion table and back, on top of a RoomDatabase.
 * Three statement adapters, built in the constructor, bind an entity's fields to positional
 * parameters: one inserts or replaces all 22 columns, one deletes by localId, and one rewrites
 * every column of the row whose localId matches. The write methods hand these adapters to
 * DBUtil.performBlocking. The query methods prepare a statement, bind its arguments, step through
 * the rows and build AppVersion objects. They do this either through a shared row mapper that
 * tolerates missing columns or through inline mapping that requires every column. A single
 * CommonConverter instance turns downloadTime between Date and long on all paths, booleans are
 * stored as 1 or 0, and each statement the query methods prepare is closed in a finally block.
 */
package app.message;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mo.gov.dsf.react.domain.AppVersion;
import mo.gov.dsf.room.AppVersionDao;
import mo.gov.dsf.room.CommonConverter;

/**
 * Implements the abstract AppVersionDao against __db. The raw-query methods take a
 * SupportSQLiteQuery whose SQL comes from the caller, while getAppVersionsByName and
 * getAppVersionsByUrl hold their SQL inline.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppVersionDao_Impl extends AppVersionDao {
  // Each method passes this database to DBUtil.performBlocking together with the work to run on a
  // connection; no statement or connection is kept in a field between calls.
  public final RoomDatabase __db;

  // Produces and binds the INSERT OR REPLACE statement; all three insert overloads go through it.
  public final EntityInsertAdapter<AppVersion> __insertAdapterOfAppVersion;

  // Binds only localId, so a delete matches rows by localId alone and ignores every other field of
  // the entity passed in.
  public final EntityDeleteOrUpdateAdapter<AppVersion> __deleteAdapterOfAppVersion;

  // Binds all 22 column values plus localId once more for the WHERE clause; only update uses it.
  public final EntityDeleteOrUpdateAdapter<AppVersion> __updateAdapterOfAppVersion;

  // One converter shared by insert and update binding (Date to long) and by every row reader (long
  // to Date). It is created here rather than supplied by the database, and getRequiredConverters
  // lists none.
  public final CommonConverter __converter;

  // The adapters are built eagerly but only read entity fields and __converter when a write method
  // calls them. The converter is therefore assigned first, so it is set by the time any bind runs.
  public AppVersionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__converter = new CommonConverter();
    // Parameter indices 1 to 22 follow the column list in createQuery one for one. Adding,
    // removing or reordering a column means changing both the bind calls and the SQL together, or
    // values land in the wrong column.
    this.__insertAdapterOfAppVersion = new EntityInsertAdapter<AppVersion>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AppVersion entity) {
        // Reference-typed fields bind SQL NULL explicitly instead of passing null to bindText; the
        // same null-or-value pattern repeats for each nullable field below.
        if (entity.getWebUrlZh() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getWebUrlZh());
        }
        if (entity.getWebUrlPt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getWebUrlPt());
        }
        // localId is a boxed Long bound as an integer, and a null here stores NULL in that column.
        // insertAndReturnId later reports the row id SQLite assigned to the inserted row.
        if (entity.getLocalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLocalId());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppName());
        }
        if (entity.getBundleName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBundleName());
        }
        if (entity.getComponentName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getComponentName());
        }
        if (entity.getBundleUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getBundleUrl());
        }
        if (entity.getDisplayNameTc() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDisplayNameTc());
        }
        if (entity.getDisplayNameSc() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDisplayNameSc());
        }
        if (entity.getDisplayNamePt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDisplayNamePt());
        }
        if (entity.getDisplayNameEn() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDisplayNameEn());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getIconUrl());
        }
        // versionCode is bound without a null check, unlike the reference fields, and is widened
        // to long for bindLong.
        statement.bindLong(14, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getVersionName());
        }
        if (entity.getType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getType());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true, so this pair round-trips exactly.
        final int _tmp = entity.isUseDeveloperSupport() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getLastModified() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getLastModified());
        }
        final int _tmp_1 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        // downloadTime goes through the converter with no null check in this class, and whatever
        // long the converter returns is stored as it is.
        statement.bindLong(20, __converter.date(entity.getDownloadTime()));
        if (entity.getLocalBundleDir() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getLocalBundleDir());
        }
        if (entity.getInitialProperties() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getInitialProperties());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an insert that clashes with an existing row on a unique or primary-key
        // constraint removes that row and inserts this one instead of failing. The 22 placeholders
        // match the 22 bind calls above, in the same order.
        return "INSERT OR REPLACE INTO `AppVersion` (`webUrlZh`,`webUrlPt`,`localId`,`id`,`appName`,`bundleName`,`componentName`,`bundleUrl`,`displayNameTc`,`displayNameSc`,`displayNamePt`,`displayNameEn`,`iconUrl`,`versionCode`,`versionName`,`type`,`useDeveloperSupport`,`lastModified`,`downloaded`,`downloadTime`,`localBundleDir`,`initialProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete adapter binds a single value, so the entity's other 21 fields play no part in
    // which row is removed.
    this.__deleteAdapterOfAppVersion = new EntityDeleteOrUpdateAdapter<AppVersion>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AppVersion entity) {
        // The only placeholder is the WHERE value. With a null localId, the comparison localId =
        // NULL is never true in SQL, so nothing is deleted.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AppVersion` WHERE `localId` = ?";
      }
    };
    // Binds the same 22 SET values in the same order as the insert adapter, then binds localId a
    // 23rd time as the key of the WHERE clause.
    this.__updateAdapterOfAppVersion = new EntityDeleteOrUpdateAdapter<AppVersion>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AppVersion entity) {
        if (entity.getWebUrlZh() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getWebUrlZh());
        }
        if (entity.getWebUrlPt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getWebUrlPt());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLocalId());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppName());
        }
        if (entity.getBundleName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBundleName());
        }
        if (entity.getComponentName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getComponentName());
        }
        if (entity.getBundleUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getBundleUrl());
        }
        if (entity.getDisplayNameTc() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDisplayNameTc());
        }
        if (entity.getDisplayNameSc() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDisplayNameSc());
        }
        if (entity.getDisplayNamePt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDisplayNamePt());
        }
        if (entity.getDisplayNameEn() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDisplayNameEn());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getIconUrl());
        }
        statement.bindLong(14, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getVersionName());
        }
        if (entity.getType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getType());
        }
        final int _tmp = entity.isUseDeveloperSupport() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getLastModified() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getLastModified());
        }
        final int _tmp_1 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        statement.bindLong(20, __converter.date(entity.getDownloadTime()));
        if (entity.getLocalBundleDir() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getLocalBundleDir());
        }
        if (entity.getInitialProperties() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getInitialProperties());
        }
        // Parameter 23 picks the row. Parameter 3 writes localId back with the same value, so
        // update never changes a row's key, and a null localId matches no row.
        if (entity.getLocalId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getLocalId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its own changes,
        // raising an exception instead of replacing other rows as the insert does.
        return "UPDATE OR ABORT `AppVersion` SET `webUrlZh` = ?,`webUrlPt` = ?,`localId` = ?,`id` = ?,`appName` = ?,`bundleName` = ?,`componentName` = ?,`bundleUrl` = ?,`displayNameTc` = ?,`displayNameSc` = ?,`displayNamePt` = ?,`displayNameEn` = ?,`iconUrl` = ?,`versionCode` = ?,`versionName` = ?,`type` = ?,`useDeveloperSupport` = ?,`lastModified` = ?,`downloaded` = ?,`downloadTime` = ?,`localBundleDir` = ?,`initialProperties` = ? WHERE `localId` = ?";
      }
    };
  }

  // Reports no type converters for the database to provide, since CommonConverter is constructed
  // directly in the constructor.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one AppVersion from the row the statement currently points at. It is called once per
  // row by doFindAll, doFind and the three doQueryBy methods. Each column is looked up by name and
  // skipped when absent, so a raw query that selects only some columns still maps. Any field it
  // skips keeps whatever a new AppVersion holds.
  private AppVersion __entityCursorConverter_mgoGovDsfReactDomainAppVersion(
      @NonNull final SQLiteStatement statement) {
    // getColumnIndex returns -1 for a column the result doesn't contain. Because the mapper runs
    // once per row, these lookups repeat for every row.
    final int _cursorIndexOfWebUrlZh = SQLiteStatementUtil.getColumnIndex(statement, "webUrlZh");
    final int _cursorIndexOfWebUrlPt = SQLiteStatementUtil.getColumnIndex(statement, "webUrlPt");
    final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndex(statement, "localId");
    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _cursorIndexOfAppName = SQLiteStatementUtil.getColumnIndex(statement, "appName");
    final int _cursorIndexOfBundleName = SQLiteStatementUtil.getColumnIndex(statement, "bundleName");
    final int _cursorIndexOfComponentName = SQLiteStatementUtil.getColumnIndex(statement, "componentName");
    final int _cursorIndexOfBundleUrl = SQLiteStatementUtil.getColumnIndex(statement, "bundleUrl");
    final int _cursorIndexOfDisplayNameTc = SQLiteStatementUtil.getColumnIndex(statement, "displayNameTc");
    final int _cursorIndexOfDisplayNameSc = SQLiteStatementUtil.getColumnIndex(statement, "displayNameSc");
    final int _cursorIndexOfDisplayNamePt = SQLiteStatementUtil.getColumnIndex(statement, "displayNamePt");
    final int _cursorIndexOfDisplayNameEn = SQLiteStatementUtil.getColumnIndex(statement, "displayNameEn");
    final int _cursorIndexOfIconUrl = SQLiteStatementUtil.getColumnIndex(statement, "iconUrl");
    final int _cursorIndexOfVersionCode = SQLiteStatementUtil.getColumnIndex(statement, "versionCode");
    final int _cursorIndexOfVersionName = SQLiteStatementUtil.getColumnIndex(statement, "versionName");
    final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(statement, "type");
    final int _cursorIndexOfUseDeveloperSupport = SQLiteStatementUtil.getColumnIndex(statement, "useDeveloperSupport");
    final int _cursorIndexOfLastModified = SQLiteStatementUtil.getColumnIndex(statement, "lastModified");
    final int _cursorIndexOfDownloaded = SQLiteStatementUtil.getColumnIndex(statement, "downloaded");
    final int _cursorIndexOfDownloadTime = SQLiteStatementUtil.getColumnIndex(statement, "downloadTime");
    final int _cursorIndexOfLocalBundleDir = SQLiteStatementUtil.getColumnIndex(statement, "localBundleDir");
    final int _cursorIndexOfInitialProperties = SQLiteStatementUtil.getColumnIndex(statement, "initialProperties");
    final AppVersion _entity = new AppVersion();
    // Each block reads and sets a field only when its column is present. The
    // null-check-then-getText pattern keeps SQL NULL as a Java null.
    if (_cursorIndexOfWebUrlZh != -1) {
      final String _tmpWebUrlZh;
      if (statement.isNull(_cursorIndexOfWebUrlZh)) {
        _tmpWebUrlZh = null;
      } else {
        _tmpWebUrlZh = statement.getText(_cursorIndexOfWebUrlZh);
      }
      _entity.setWebUrlZh(_tmpWebUrlZh);
    }
    if (_cursorIndexOfWebUrlPt != -1) {
      final String _tmpWebUrlPt;
      if (statement.isNull(_cursorIndexOfWebUrlPt)) {
        _tmpWebUrlPt = null;
      } else {
        _tmpWebUrlPt = statement.getText(_cursorIndexOfWebUrlPt);
      }
      _entity.setWebUrlPt(_tmpWebUrlPt);
    }
    // localId is read into a boxed Long so that a NULL column stays null instead of becoming a
    // number.
    if (_cursorIndexOfLocalId != -1) {
      final Long _tmpLocalId;
      if (statement.isNull(_cursorIndexOfLocalId)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = statement.getLong(_cursorIndexOfLocalId);
      }
      _entity.setLocalId(_tmpLocalId);
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      if (statement.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = statement.getText(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfAppName != -1) {
      final String _tmpAppName;
      if (statement.isNull(_cursorIndexOfAppName)) {
        _tmpAppName = null;
      } else {
        _tmpAppName = statement.getText(_cursorIndexOfAppName);
      }
      _entity.setAppName(_tmpAppName);
    }
    if (_cursorIndexOfBundleName != -1) {
      final String _tmpBundleName;
      if (statement.isNull(_cursorIndexOfBundleName)) {
        _tmpBundleName = null;
      } else {
        _tmpBundleName = statement.getText(_cursorIndexOfBundleName);
      }
      _entity.setBundleName(_tmpBundleName);
    }
    if (_cursorIndexOfComponentName != -1) {
      final String _tmpComponentName;
      if (statement.isNull(_cursorIndexOfComponentName)) {
        _tmpComponentName = null;
      } else {
        _tmpComponentName = statement.getText(_cursorIndexOfComponentName);
      }
      _entity.setComponentName(_tmpComponentName);
    }
    if (_cursorIndexOfBundleUrl != -1) {
      final String _tmpBundleUrl;
      if (statement.isNull(_cursorIndexOfBundleUrl)) {
        _tmpBundleUrl = null;
      } else {
        _tmpBundleUrl = statement.getText(_cursorIndexOfBundleUrl);
      }
      _entity.setBundleUrl(_tmpBundleUrl);
    }
    if (_cursorIndexOfDisplayNameTc != -1) {
      final String _tmpDisplayNameTc;
      if (statement.isNull(_cursorIndexOfDisplayNameTc)) {
        _tmpDisplayNameTc = null;
      } else {
        _tmpDisplayNameTc = statement.getText(_cursorIndexOfDisplayNameTc);
      }
      _entity.setDisplayNameTc(_tmpDisplayNameTc);
    }
    if (_cursorIndexOfDisplayNameSc != -1) {
      final String _tmpDisplayNameSc;
      if (statement.isNull(_cursorIndexOfDisplayNameSc)) {
        _tmpDisplayNameSc = null;
      } else {
        _tmpDisplayNameSc = statement.getText(_cursorIndexOfDisplayNameSc);
      }
      _entity.setDisplayNameSc(_tmpDisplayNameSc);
    }
    if (_cursorIndexOfDisplayNamePt != -1) {
      final String _tmpDisplayNamePt;
      if (statement.isNull(_cursorIndexOfDisplayNamePt)) {
        _tmpDisplayNamePt = null;
      } else {
        _tmpDisplayNamePt = statement.getText(_cursorIndexOfDisplayNamePt);
      }
      _entity.setDisplayNamePt(_tmpDisplayNamePt);
    }
    if (_cursorIndexOfDisplayNameEn != -1) {
      final String _tmpDisplayNameEn;
      if (statement.isNull(_cursorIndexOfDisplayNameEn)) {
        _tmpDisplayNameEn = null;
      } else {
        _tmpDisplayNameEn = statement.getText(_cursorIndexOfDisplayNameEn);
      }
      _entity.setDisplayNameEn(_tmpDisplayNameEn);
    }
    if (_cursorIndexOfIconUrl != -1) {
      final String _tmpIconUrl;
      if (statement.isNull(_cursorIndexOfIconUrl)) {
        _tmpIconUrl = null;
      } else {
        _tmpIconUrl = statement.getText(_cursorIndexOfIconUrl);
      }
      _entity.setIconUrl(_tmpIconUrl);
    }
    if (_cursorIndexOfVersionCode != -1) {
      final int _tmpVersionCode;
      // versionCode has no isNull check. It is read as a long and narrowed to int, which keeps
      // only the low 32 bits; for example, a stored 4294967297 (2^32 + 1) reads back as 1.
      _tmpVersionCode = (int) (statement.getLong(_cursorIndexOfVersionCode));
      _entity.setVersionCode(_tmpVersionCode);
    }
    if (_cursorIndexOfVersionName != -1) {
      final String _tmpVersionName;
      if (statement.isNull(_cursorIndexOfVersionName)) {
        _tmpVersionName = null;
      } else {
        _tmpVersionName = statement.getText(_cursorIndexOfVersionName);
      }
      _entity.setVersionName(_tmpVersionName);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      if (statement.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = statement.getText(_cursorIndexOfType);
      }
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfUseDeveloperSupport != -1) {
      final boolean _tmpUseDeveloperSupport;
      final int _tmp;
      _tmp = (int) (statement.getLong(_cursorIndexOfUseDeveloperSupport));
      // Any nonzero value counts as true: a stored 1 or 2 gives true and only 0 gives false.
      _tmpUseDeveloperSupport = _tmp != 0;
      _entity.setUseDeveloperSupport(_tmpUseDeveloperSupport);
    }
    if (_cursorIndexOfLastModified != -1) {
      final String _tmpLastModified;
      if (statement.isNull(_cursorIndexOfLastModified)) {
        _tmpLastModified = null;
      } else {
        _tmpLastModified = statement.getText(_cursorIndexOfLastModified);
      }
      _entity.setLastModified(_tmpLastModified);
    }
    if (_cursorIndexOfDownloaded != -1) {
      final boolean _tmpDownloaded;
      final int _tmp_1;
      _tmp_1 = (int) (statement.getLong(_cursorIndexOfDownloaded));
      _tmpDownloaded = _tmp_1 != 0;
      _entity.setDownloaded(_tmpDownloaded);
    }
    if (_cursorIndexOfDownloadTime != -1) {
      final Date _tmpDownloadTime;
      final long _tmp_2;
      // downloadTime is read as a raw long without an isNull check and turned back into a Date by
      // the same converter that produced the long when binding.
      _tmp_2 = statement.getLong(_cursorIndexOfDownloadTime);
      _tmpDownloadTime = __converter.date(_tmp_2);
      _entity.setDownloadTime(_tmpDownloadTime);
    }
    if (_cursorIndexOfLocalBundleDir != -1) {
      final String _tmpLocalBundleDir;
      if (statement.isNull(_cursorIndexOfLocalBundleDir)) {
        _tmpLocalBundleDir = null;
      } else {
        _tmpLocalBundleDir = statement.getText(_cursorIndexOfLocalBundleDir);
      }
      _entity.setLocalBundleDir(_tmpLocalBundleDir);
    }
    if (_cursorIndexOfInitialProperties != -1) {
      final String _tmpInitialProperties;
      if (statement.isNull(_cursorIndexOfInitialProperties)) {
        _tmpInitialProperties = null;
      } else {
        _tmpInitialProperties = statement.getText(_cursorIndexOfInitialProperties);
      }
      _entity.setInitialProperties(_tmpInitialProperties);
    }
    return _entity;
  }

  // Runs the caller's raw query and returns the first column of its first row as an int, or 0 when
  // the query yields no row. Any further rows are never read.
  @Override
  public int doDeleteAll(@NonNull final SupportSQLiteQuery sQuery) {
    // copyFrom takes over the SQL and bound arguments of the SupportSQLiteQuery. toRoomRawQuery
    // then exposes that SQL string and a function that replays the same arguments onto a prepared
    // statement.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The arguments have to be bound before the first step, because step executes the
        // statement with whatever is bound at that moment.
        _internalQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        // step returns false when the query yields no row, which makes the result 0. Otherwise the
        // long in column 0 is narrowed to int.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, stepping or reading throws.
        _stmt.close();
      }
    });
  }

  // Follows the same steps as doDeleteAll: bind the caller's arguments, step once, and return
  // column 0 of the first row as an int, or 0 when there is none.
  @Override
  public int doDeleteByParams(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Maps every row of the caller's query through the tolerant row mapper and returns them in the
  // order SQLite yields them. The list is empty, not null, when nothing matches, and its raw List
  // type still holds only AppVersion items.
  @Override
  public List doFindAll(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    // The flags passed to performBlocking are isReadOnly true and inTransaction false: the read
    // runs on a read connection without an explicit transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        // Each successful step advances to the next row, and the mapper reads the row it lands on;
        // the loop ends when step returns false.
        while (_stmt.step()) {
          final AppVersion _item;
          _item = __entityCursorConverter_mgoGovDsfReactDomainAppVersion(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row mapped to an AppVersion, or null when the query yields no row. Rows
  // after the first are never read, so a query matching several rows returns whichever one SQLite
  // yields first.
  @Override
  public AppVersion doFind(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final AppVersion _result;
        // Only one step is taken, so the mapper sees just the first row.
        if (_stmt.step()) {
          _result = __entityCursorConverter_mgoGovDsfReactDomainAppVersion(_stmt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the delete adapter on a writable connection inside a transaction (flags false, true). It
  // returns nothing, so the caller can't tell whether any row had the entity's localId.
  @Override
  public void delete(final AppVersion entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfAppVersion.handle(_connection, entity);
      return null;
    });
  }

  // Updates each entity by its localId within one transaction and returns handleMultiple's total
  // count of changed rows. An entity whose localId matches no row adds 0; for example, two
  // entities of which only one exists give 1. An OR ABORT failure throws out of the block.
  @Override
  public int update(final AppVersion... params) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __updateAdapterOfAppVersion.handleMultiple(_connection, params);
    });
  }

  // Returns the row id of the inserted row. Under OR REPLACE, a row clashing on a constraint is
  // removed first, so the id refers to the newly inserted row.
  @Override
  public long insert(final AppVersion entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAppVersion.insertAndReturnId(_connection, entity);
    });
  }

  // Deletes each entity by localId within one transaction. An empty list deletes nothing, and
  // entities with a null localId match no row.
  @Override
  public void delete(final List<? extends AppVersion> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfAppVersion.handleMultiple(_connection, entities);
      return null;
    });
  }

  // Returns one row id per entity in the order given, all inserted within one transaction; the
  // array's length equals the number of entities passed.
  @Override
  public long[] insert(final AppVersion... params) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAppVersion.insertAndReturnIdsArray(_connection, params);
    });
  }

  // List form of the batch insert: the ids come back as a List<Long> in the same order as the
  // entities.
  @Override
  public List<Long> insert(final List<? extends AppVersion> entities) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAppVersion.insertAndReturnIdsList(_connection, entities);
    });
  }

  // Uses the same read loop as doFindAll. Any limit lives in the caller's SQL, and this method
  // maps every row that SQL returns.
  @Override
  public List<AppVersion> doQueryByLimit(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        while (_stmt.step()) {
          final AppVersion _item;
          _item = __entityCursorConverter_mgoGovDsfReactDomainAppVersion(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Row order is whatever the caller's SQL produces, and the loop keeps that order when filling
  // the list.
  @Override
  public List<AppVersion> doQueryByOrder(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        while (_stmt.step()) {
          final AppVersion _item;
          _item = __entityCursorConverter_mgoGovDsfReactDomainAppVersion(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs arbitrary caller SQL and maps each row with the tolerant mapper, so a projection with
  // fewer columns still produces AppVersion objects with only those fields set.
  @Override
  public List<AppVersion> doQueryBySQL(@NonNull final SupportSQLiteQuery sQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        while (_stmt.step()) {
          final AppVersion _item;
          _item = __entityCursorConverter_mgoGovDsfReactDomainAppVersion(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose appName equals name, mapped with the strict inline reader. Passing
  // null binds NULL, and because appName = NULL is never true in SQL, the result is then an empty
  // list rather than the rows with a null appName.
  @Override
  public List<AppVersion> getAppVersionsByName(final String name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The SQL is fixed and selects every column, which the strict column lookups below depend
      // on.
      final String _sql = "SELECT * FROM AppVersion WHERE appName = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        // getColumnIndexOrThrow throws when a column is missing instead of returning -1. The
        // indices are resolved once, before the loop, and reused for every row, so each column is
        // looked up a single time per call.
        final int _cursorIndexOfWebUrlZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webUrlZh");
        final int _cursorIndexOfWebUrlPt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webUrlPt");
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _cursorIndexOfBundleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundleName");
        final int _cursorIndexOfComponentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "componentName");
        final int _cursorIndexOfBundleUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundleUrl");
        final int _cursorIndexOfDisplayNameTc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameTc");
        final int _cursorIndexOfDisplayNameSc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameSc");
        final int _cursorIndexOfDisplayNamePt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNamePt");
        final int _cursorIndexOfDisplayNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameEn");
        final int _cursorIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconUrl");
        final int _cursorIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _cursorIndexOfVersionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionName");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfUseDeveloperSupport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useDeveloperSupport");
        final int _cursorIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
        final int _cursorIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded");
        final int _cursorIndexOfDownloadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadTime");
        final int _cursorIndexOfLocalBundleDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localBundleDir");
        final int _cursorIndexOfInitialProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initialProperties");
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        // Each row builds a fresh AppVersion and sets all 22 fields unconditionally, unlike the
        // shared mapper, which skips columns the result lacks.
        while (_stmt.step()) {
          final AppVersion _item;
          _item = new AppVersion();
          final String _tmpWebUrlZh;
          if (_stmt.isNull(_cursorIndexOfWebUrlZh)) {
            _tmpWebUrlZh = null;
          } else {
            _tmpWebUrlZh = _stmt.getText(_cursorIndexOfWebUrlZh);
          }
          _item.setWebUrlZh(_tmpWebUrlZh);
          final String _tmpWebUrlPt;
          if (_stmt.isNull(_cursorIndexOfWebUrlPt)) {
            _tmpWebUrlPt = null;
          } else {
            _tmpWebUrlPt = _stmt.getText(_cursorIndexOfWebUrlPt);
          }
          _item.setWebUrlPt(_tmpWebUrlPt);
          // As in the shared mapper, localId stays null for a NULL column because it is read into
          // a boxed Long.
          final Long _tmpLocalId;
          if (_stmt.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
          }
          _item.setLocalId(_tmpLocalId);
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpAppName;
          if (_stmt.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_cursorIndexOfAppName);
          }
          _item.setAppName(_tmpAppName);
          final String _tmpBundleName;
          if (_stmt.isNull(_cursorIndexOfBundleName)) {
            _tmpBundleName = null;
          } else {
            _tmpBundleName = _stmt.getText(_cursorIndexOfBundleName);
          }
          _item.setBundleName(_tmpBundleName);
          final String _tmpComponentName;
          if (_stmt.isNull(_cursorIndexOfComponentName)) {
            _tmpComponentName = null;
          } else {
            _tmpComponentName = _stmt.getText(_cursorIndexOfComponentName);
          }
          _item.setComponentName(_tmpComponentName);
          final String _tmpBundleUrl;
          if (_stmt.isNull(_cursorIndexOfBundleUrl)) {
            _tmpBundleUrl = null;
          } else {
            _tmpBundleUrl = _stmt.getText(_cursorIndexOfBundleUrl);
          }
          _item.setBundleUrl(_tmpBundleUrl);
          final String _tmpDisplayNameTc;
          if (_stmt.isNull(_cursorIndexOfDisplayNameTc)) {
            _tmpDisplayNameTc = null;
          } else {
            _tmpDisplayNameTc = _stmt.getText(_cursorIndexOfDisplayNameTc);
          }
          _item.setDisplayNameTc(_tmpDisplayNameTc);
          final String _tmpDisplayNameSc;
          if (_stmt.isNull(_cursorIndexOfDisplayNameSc)) {
            _tmpDisplayNameSc = null;
          } else {
            _tmpDisplayNameSc = _stmt.getText(_cursorIndexOfDisplayNameSc);
          }
          _item.setDisplayNameSc(_tmpDisplayNameSc);
          final String _tmpDisplayNamePt;
          if (_stmt.isNull(_cursorIndexOfDisplayNamePt)) {
            _tmpDisplayNamePt = null;
          } else {
            _tmpDisplayNamePt = _stmt.getText(_cursorIndexOfDisplayNamePt);
          }
          _item.setDisplayNamePt(_tmpDisplayNamePt);
          final String _tmpDisplayNameEn;
          if (_stmt.isNull(_cursorIndexOfDisplayNameEn)) {
            _tmpDisplayNameEn = null;
          } else {
            _tmpDisplayNameEn = _stmt.getText(_cursorIndexOfDisplayNameEn);
          }
          _item.setDisplayNameEn(_tmpDisplayNameEn);
          final String _tmpIconUrl;
          if (_stmt.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl);
          }
          _item.setIconUrl(_tmpIconUrl);
          final int _tmpVersionCode;
          // The same narrowing applies: only the low 32 bits of the stored long reach versionCode.
          _tmpVersionCode = (int) (_stmt.getLong(_cursorIndexOfVersionCode));
          _item.setVersionCode(_tmpVersionCode);
          final String _tmpVersionName;
          if (_stmt.isNull(_cursorIndexOfVersionName)) {
            _tmpVersionName = null;
          } else {
            _tmpVersionName = _stmt.getText(_cursorIndexOfVersionName);
          }
          _item.setVersionName(_tmpVersionName);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final boolean _tmpUseDeveloperSupport;
          final int _tmp;
          // Any nonzero stored value becomes true, matching the 1/0 encoding the adapters write.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfUseDeveloperSupport));
          _tmpUseDeveloperSupport = _tmp != 0;
          _item.setUseDeveloperSupport(_tmpUseDeveloperSupport);
          final String _tmpLastModified;
          if (_stmt.isNull(_cursorIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getText(_cursorIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final boolean _tmpDownloaded;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDownloaded));
          _tmpDownloaded = _tmp_1 != 0;
          _item.setDownloaded(_tmpDownloaded);
          final Date _tmpDownloadTime;
          final long _tmp_2;
          // downloadTime is read without a null check and converted by the shared converter, the
          // inverse of the conversion applied when binding.
          _tmp_2 = _stmt.getLong(_cursorIndexOfDownloadTime);
          _tmpDownloadTime = __converter.date(_tmp_2);
          _item.setDownloadTime(_tmpDownloadTime);
          final String _tmpLocalBundleDir;
          if (_stmt.isNull(_cursorIndexOfLocalBundleDir)) {
            _tmpLocalBundleDir = null;
          } else {
            _tmpLocalBundleDir = _stmt.getText(_cursorIndexOfLocalBundleDir);
          }
          _item.setLocalBundleDir(_tmpLocalBundleDir);
          final String _tmpInitialProperties;
          if (_stmt.isNull(_cursorIndexOfInitialProperties)) {
            _tmpInitialProperties = null;
          } else {
            _tmpInitialProperties = _stmt.getText(_cursorIndexOfInitialProperties);
          }
          _item.setInitialProperties(_tmpInitialProperties);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works the same way as getAppVersionsByName but filters on bundleUrl. A null bundleUrl likewise
  // binds NULL, matches nothing and yields an empty list.
  @Override
  public List<AppVersion> getAppVersionsByUrl(final String bundleUrl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The SQL again selects every column so that the strict lookups below find all 22 of them.
      final String _sql = "SELECT * FROM AppVersion WHERE bundleUrl = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Only one argument is bound, at index 1, the single placeholder in the SQL.
        if (bundleUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bundleUrl);
        }
        // The column positions are resolved once before stepping. A missing column fails here,
        // before any row is read.
        final int _cursorIndexOfWebUrlZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webUrlZh");
        final int _cursorIndexOfWebUrlPt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webUrlPt");
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _cursorIndexOfBundleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundleName");
        final int _cursorIndexOfComponentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "componentName");
        final int _cursorIndexOfBundleUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundleUrl");
        final int _cursorIndexOfDisplayNameTc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameTc");
        final int _cursorIndexOfDisplayNameSc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameSc");
        final int _cursorIndexOfDisplayNamePt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNamePt");
        final int _cursorIndexOfDisplayNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayNameEn");
        final int _cursorIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconUrl");
        final int _cursorIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _cursorIndexOfVersionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionName");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfUseDeveloperSupport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useDeveloperSupport");
        final int _cursorIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
        final int _cursorIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded");
        final int _cursorIndexOfDownloadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadTime");
        final int _cursorIndexOfLocalBundleDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localBundleDir");
        final int _cursorIndexOfInitialProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initialProperties");
        final List<AppVersion> _result = new ArrayList<AppVersion>();
        // The loop runs once per matching row and adds a fully populated AppVersion each time.
        while (_stmt.step()) {
          final AppVersion _item;
          _item = new AppVersion();
          final String _tmpWebUrlZh;
          if (_stmt.isNull(_cursorIndexOfWebUrlZh)) {
            _tmpWebUrlZh = null;
          } else {
            _tmpWebUrlZh = _stmt.getText(_cursorIndexOfWebUrlZh);
          }
          _item.setWebUrlZh(_tmpWebUrlZh);
          final String _tmpWebUrlPt;
          if (_stmt.isNull(_cursorIndexOfWebUrlPt)) {
            _tmpWebUrlPt = null;
          } else {
            _tmpWebUrlPt = _stmt.getText(_cursorIndexOfWebUrlPt);
          }
          _item.setWebUrlPt(_tmpWebUrlPt);
          final Long _tmpLocalId;
          if (_stmt.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
          }
          _item.setLocalId(_tmpLocalId);
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpAppName;
          if (_stmt.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_cursorIndexOfAppName);
          }
          _item.setAppName(_tmpAppName);
          final String _tmpBundleName;
          if (_stmt.isNull(_cursorIndexOfBundleName)) {
            _tmpBundleName = null;
          } else {
            _tmpBundleName = _stmt.getText(_cursorIndexOfBundleName);
          }
          _item.setBundleName(_tmpBundleName);
          final String _tmpComponentName;
          if (_stmt.isNull(_cursorIndexOfComponentName)) {
            _tmpComponentName = null;
          } else {
            _tmpComponentName = _stmt.getText(_cursorIndexOfComponentName);
          }
          _item.setComponentName(_tmpComponentName);
          final String _tmpBundleUrl;
          if (_stmt.isNull(_cursorIndexOfBundleUrl)) {
            _tmpBundleUrl = null;
          } else {
            _tmpBundleUrl = _stmt.getText(_cursorIndexOfBundleUrl);
          }
          _item.setBundleUrl(_tmpBundleUrl);
          final String _tmpDisplayNameTc;
          if (_stmt.isNull(_cursorIndexOfDisplayNameTc)) {
            _tmpDisplayNameTc = null;
          } else {
            _tmpDisplayNameTc = _stmt.getText(_cursorIndexOfDisplayNameTc);
          }
          _item.setDisplayNameTc(_tmpDisplayNameTc);
          final String _tmpDisplayNameSc;
          if (_stmt.isNull(_cursorIndexOfDisplayNameSc)) {
            _tmpDisplayNameSc = null;
          } else {
            _tmpDisplayNameSc = _stmt.getText(_cursorIndexOfDisplayNameSc);
          }
          _item.setDisplayNameSc(_tmpDisplayNameSc);
          final String _tmpDisplayNamePt;
          if (_stmt.isNull(_cursorIndexOfDisplayNamePt)) {
            _tmpDisplayNamePt = null;
          } else {
            _tmpDisplayNamePt = _stmt.getText(_cursorIndexOfDisplayNamePt);
          }
          _item.setDisplayNamePt(_tmpDisplayNamePt);
          final String _tmpDisplayNameEn;
          if (_stmt.isNull(_cursorIndexOfDisplayNameEn)) {
            _tmpDisplayNameEn = null;
          } else {
            _tmpDisplayNameEn = _stmt.getText(_cursorIndexOfDisplayNameEn);
          }
          _item.setDisplayNameEn(_tmpDisplayNameEn);
          final String _tmpIconUrl;
          if (_stmt.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl);
          }
          _item.setIconUrl(_tmpIconUrl);
          final int _tmpVersionCode;
          // versionCode goes through the same long-to-int narrowing as in the other readers.
          _tmpVersionCode = (int) (_stmt.getLong(_cursorIndexOfVersionCode));
          _item.setVersionCode(_tmpVersionCode);
          final String _tmpVersionName;
          if (_stmt.isNull(_cursorIndexOfVersionName)) {
            _tmpVersionName = null;
          } else {
            _tmpVersionName = _stmt.getText(_cursorIndexOfVersionName);
          }
          _item.setVersionName(_tmpVersionName);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final boolean _tmpUseDeveloperSupport;
          final int _tmp;
          // Only 0 maps to false; every other stored value maps to true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfUseDeveloperSupport));
          _tmpUseDeveloperSupport = _tmp != 0;
          _item.setUseDeveloperSupport(_tmpUseDeveloperSupport);
          final String _tmpLastModified;
          if (_stmt.isNull(_cursorIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getText(_cursorIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final boolean _tmpDownloaded;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDownloaded));
          _tmpDownloaded = _tmp_1 != 0;
          _item.setDownloaded(_tmpDownloaded);
          final Date _tmpDownloadTime;
          final long _tmp_2;
          // downloadTime is converted back from its stored long by the same converter instance the
          // adapters use.
          _tmp_2 = _stmt.getLong(_cursorIndexOfDownloadTime);
          _tmpDownloadTime = __converter.date(_tmp_2);
          _item.setDownloadTime(_tmpDownloadTime);
          final String _tmpLocalBundleDir;
          if (_stmt.isNull(_cursorIndexOfLocalBundleDir)) {
            _tmpLocalBundleDir = null;
          } else {
            _tmpLocalBundleDir = _stmt.getText(_cursorIndexOfLocalBundleDir);
          }
          _item.setLocalBundleDir(_tmpLocalBundleDir);
          final String _tmpInitialProperties;
          if (_stmt.isNull(_cursorIndexOfInitialProperties)) {
            _tmpInitialProperties = null;
          } else {
            _tmpInitialProperties = _stmt.getText(_cursorIndexOfInitialProperties);
          }
          _item.setInitialProperties(_tmpInitialProperties);
          _result.add(_item);
        }
        // The result is an empty list, never null, when no row has the given bundleUrl.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
