/*
 * Implements WhiteListDao over the WhiteList table, reading and writing only its url column. The
 * constructor builds three statement adapters that bind an entity's url into INSERT OR REPLACE,
 * DELETE and UPDATE statements. The insert, update and delete methods reject a null argument, then
 * pass entities to those adapters inside DBUtil.performBlocking as a read-write transaction. The
 * do-prefixed methods instead take a caller-built SupportSQLiteQuery, bind its arguments, step the
 * prepared statement, and either map rows through readWhiteList or read a number from the first
 * column. Each prepared statement is closed in a finally block.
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
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mo.gov.dsf.room.WhiteListDao;
import mo.gov.dsf.room.entities.WhiteList;

public final class WhiteListDao_Impl extends WhiteListDao {
  /**
   * Every method borrows a connection from this database through DBUtil.performBlocking.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a row that hits a uniqueness conflict is replaced instead of
   * raising an error.
   */
  public final EntityInsertAdapter<WhiteList> insertAdapter;

  /**
   * Matches rows by url alone; a null url binds NULL, and in SQL `url = NULL` matches no row.
   */
  public final EntityDeleteOrUpdateAdapter<WhiteList> deleteAdapter;

  public final EntityDeleteOrUpdateAdapter<WhiteList> updateAdapter;

  public WhiteListDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapter<WhiteList>() {

            // Binds NULL explicitly when the url is null, since bindText takes a non-null string.
            public void bindEntity(SQLiteStatement statement, WhiteList property) {
                if (property.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, property.getUrl());
                }
            }

            @Override
            public void bind(SQLiteStatement st, WhiteList entity) {
                bindEntity(st, entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WhiteList` (`url`) VALUES (?)";
            }
        };
    this.deleteAdapter = new EntityDeleteOrUpdateAdapter<WhiteList>() {

            public void bindEntity(SQLiteStatement statement, WhiteList property) {
                if (property.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, property.getUrl());
                }
            }

            @Override
            public void bind(SQLiteStatement st, WhiteList entity) {
                bindEntity(st, entity);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `WhiteList` WHERE `url` = ?";
            }
        };
    // Binds the same entity url to both the SET value and the WHERE key.
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<WhiteList>() {

            public void bindEntity(SQLiteStatement statement, WhiteList property) {
                if (property.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, property.getUrl());
                }
                // Placeholder 2 is the WHERE key and receives the same url as placeholder 1.
                if (property.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, property.getUrl());
                }
            }

            @Override
            public void bind(SQLiteStatement st, WhiteList entity) {
                bindEntity(st, entity);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement and backs out its
                // changes.
                return "UPDATE OR ABORT `WhiteList` SET `url` = ? WHERE `url` = ?";
            }
        };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final WhiteList whiteList) {
    // Fails fast on null before any connection is taken.
    if (whiteList == null) {
      throw new NullPointerException();
    }
    // The flags are read-only false and in-transaction true; the block returns null because delete
    // has no result.
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      this.deleteAdapter.handle(_connection, whiteList);
      return null;
    });
  }

  @Override
  public long insert(final WhiteList whiteList) {
    if (whiteList == null) {
      throw new NullPointerException();
    }
    return DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      // Returns the row id that the insert statement reports for this entity.
      return this.insertAdapter.insertAndReturnId(_connection, whiteList);
    });
  }

  @Override
  public int update(final WhiteList... whiteList) {
    // Only a null array is rejected; an empty array reaches handleMultiple, changes nothing and
    // returns 0.
    if (whiteList == null) {
      throw new NullPointerException();
    }
    return DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      // Runs the UPDATE once per entity and returns the summed count of changed rows.
      return this.updateAdapter.handleMultiple(_connection, whiteList);
    });
  }

  @Override
   public long[] insert(final WhiteList... whiteList) {
      if (whiteList == null) {
         throw new NullPointerException();
      } else {
         return (long[])DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // Yields one id per entity, in array order; for example, two entities give a
            // two-element array.
            return this.insertAdapter.insertAndReturnIdsArray(_connection, whiteList);
         });
      }
   }

   @Override
   public List<Long> insert(final List<? extends WhiteList> whiteList) {
      if (whiteList == null) {
         throw new NullPointerException();
      } else {
         return (List)DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // Yields the ids as a list in the same order as the input list.
            return this.insertAdapter.insertAndReturnIdsList(_connection, whiteList);
         });
      }
   }

  @Override
   public void delete(final List<? extends WhiteList> whiteList) {
      if (whiteList == null) {
         throw new NullPointerException();
      } else {
         DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // Deletes each entity by url; the number of removed rows is not returned.
            this.deleteAdapter.handleMultiple(_connection, whiteList);
            return null;
         });
      }
   }

   @Override
   public List<WhiteList> loadAll() {
      // Read-only without a transaction (true, false), since this block only queries.
      return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         String _sql = "select * from WhiteList";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List _items;
         try {
            // Throws if the result has no url column, unlike readWhiteList, which tolerates that
            // case.
            int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            ArrayList<WhiteList> _result = new ArrayList();

            while(_stmt.step()) {
               String _tmpUrl;
               // A stored NULL stays null instead of becoming an empty string.
               if (_stmt.isNull(_columnIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _stmt.getText(_columnIndexOfUrl);
               }

               WhiteList _item = new WhiteList(_tmpUrl);
               _result.add(_item);
            }

            _items = _result;
         } finally {
            // Closes the statement even if stepping or reading a column throws.
            _stmt.close();
         }

         return _items;
      });
   }

  /**
   * Maps the current row of any caller-supplied query. A missing url column (index -1) and a NULL
   * value both give a WhiteList whose url is null, so queries that omit url still yield one entry
   * per row.
   */
  public final WhiteList readWhiteList(final SQLiteStatement _stmt) {
    final String _tmpUrl;
    final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
    if (_columnIndexOfUrl != -1) {
      if (_stmt.isNull(_columnIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
      }
    } else {
      _tmpUrl = null;
    }
    final WhiteList _result = new WhiteList(_tmpUrl);
    return _result;
  }

   @Override
   public List<WhiteList> doQueryBySQL(SupportSQLiteQuery supportSQLiteQuery) {
      // Copies the caller's query into a RoomRawQuery that carries both the SQL text and a
      // function that binds its arguments.
      final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
      final String _sql = _internalQuery.getSql();
      return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List _items;
         try {
            // Arguments must be bound before the first step; otherwise every placeholder would run
            // as NULL.
            _internalQuery.getBindingFunction().invoke(_stmt);
            List<WhiteList> _result = new ArrayList();

            while(_stmt.step()) {
               // Each row is mapped leniently through readWhiteList rather than by a fixed column
               // index.
               WhiteList _item = this.readWhiteList(_stmt);
               _result.add(_item);
            }

            _items = _result;
         } finally {
            _stmt.close();
         }

         return _items;
      });
   }

   @Override
   public List doQueryByLimit(SupportSQLiteQuery supportSQLiteQuery) {
      final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
      final String _sql = _internalQuery.getSql();
      return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List _items;
         try {
            _internalQuery.getBindingFunction().invoke(_stmt);
            List<WhiteList> _result = new ArrayList();

            while(_stmt.step()) {
               WhiteList _item = this.readWhiteList(_stmt);
               _result.add(_item);
            }

            _items = _result;
         } finally {
            _stmt.close();
         }

         return _items;
      });
   }

   @Override
   public int doDeleteByParams(SupportSQLiteQuery supportSQLiteQuery) {
      final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
      final String _sql = _internalQuery.getSql();
      // Runs inside a read-only block without a transaction, the same flags as the query methods.
      return (Integer)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql);

         Integer _count;
         try {
            _internalQuery.getBindingFunction().invoke(_stmt);
            int _result;
            // The count is column 0 of the first row, so the caller's SQL must put a number there;
            // if no row comes back, the result is 0.
            if (_stmt.step()) {
               // The int cast keeps only the low 32 bits of a long above Integer.MAX_VALUE.
               _result = (int)(_stmt.getLong(0));
            } else {
               _result = 0;
            }

            _count = _result;
         } finally {
            _stmt.close();
         }

         return _count;
      });
   }

   @Override
   public WhiteList doFind(SupportSQLiteQuery supportSQLiteQuery) {
      final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
      final String _sql = _internalQuery.getSql();
      return (WhiteList)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql);

         WhiteList _found;
         try {
            _internalQuery.getBindingFunction().invoke(_stmt);
            WhiteList _result;
            // Reads only the first row and ignores the rest; a query with no rows returns null.
            if (_stmt.step()) {
               _result = this.readWhiteList(_stmt);
            } else {
               _result = null;
            }

            _found = _result;
         } finally {
            _stmt.close();
         }

         return _found;
      });
   }

   @Override
   public List doQueryByOrder(SupportSQLiteQuery supportSQLiteQuery) {
      final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
      final String _sql = _internalQuery.getSql();
      return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List _items;
         try {
            _internalQuery.getBindingFunction().invoke(_stmt);
            List<WhiteList> _result = new ArrayList();

            while(_stmt.step()) {
               WhiteList _item = this.readWhiteList(_stmt);
               _result.add(_item);
            }

            _items = _result;
         } finally {
            _stmt.close();
         }

         return _items;
      });
   }

  @Override
  public int doDeleteAll(SupportSQLiteQuery supportSQLiteQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return (int)DBUtil.performBlocking(this.database, true, false, (_connection) ->  {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        // Like doDeleteByParams, returns column 0 of the first row as an int, or 0 when the query
        // returns no row.
        if (_stmt.step()) {
          _result = (int)(_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List doFindAll(SupportSQLiteQuery supportSQLiteQuery) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return (List<WhiteList>)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<WhiteList> _result = new ArrayList<WhiteList>();
        // Collects every row; an empty result gives an empty list, never null.
        while (_stmt.step()) {
          final WhiteList _item;
          _item = readWhiteList(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
