/*
 * Stores and reads Message rows in SQLite through Room. Three statement adapters, built once in
 * the constructor, bind an entity's fields to prepared INSERT, DELETE and UPDATE statements, and
 * the write methods hand them a connection inside a blocking write transaction. The fixed-SQL read
 * methods bind their string arguments, resolve every column index up front and map each result row
 * into a new Message field by field. The raw-query methods copy a caller-built query, apply its
 * bindings and map rows through a shared reader that skips absent columns. Each call prepares its
 * own statement and closes it in a finally block, so the database handle is the only state the
 * methods share.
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
import java.util.List;

import mo.gov.dsf.page.message.domain.Message;
import mo.gov.dsf.room.MessageDao;

/**
 * Overrides MessageDao's query methods against one RoomDatabase. Every method blocks the calling
 * thread until its SQL finishes, so callers decide which thread runs it.
 */
@SuppressWarnings("ALL")
public final class MessageDao_Impl extends MessageDao {
	/**
	 * Handle that every method passes to DBUtil.performBlocking, which supplies the connection the
	 * lambda runs on. It is set once in the constructor and never replaced.
	 */
	private final RoomDatabase database;

	/**
	 * Shared by all three insert overloads. Its statement uses INSERT OR REPLACE, so a row that
	 * collides with an existing one on a uniqueness constraint removes the old row instead of
	 * failing.
	 */
	private final EntityInsertAdapter __insertAdapterOfMessage;

	/**
	 * Used by both delete overloads. It identifies the target row by the id, lang and type triple
	 * only, so the other fields of the passed Message play no part.
	 */
	private final EntityDeleteOrUpdateAdapter __deleteAdapterOfMessage;

	/**
	 * Used by update. It rewrites all twelve columns of the row whose id, lang and type equal the
	 * entity's own.
	 */
	private final EntityDeleteOrUpdateAdapter __updateAdapterOfMessage;

	public MessageDao_Impl(@NonNull final RoomDatabase database) {
		this.database = database;
		this.__insertAdapterOfMessage = new EntityInsertAdapter<Message>() {
			@Override
			protected String createQuery() {
				// Placeholder positions 1 to 12 follow the column list in this SQL. bind below
				// must fill them in the same order, or values land in the wrong columns.
				return "INSERT OR REPLACE INTO `Message` (`id`,`status`,`lang`,`title`,`content`,`type`,`userId`,`publishDatetime`,`readDatetime`,`action`,`Code`,`msg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement statement, final Message entity) {
				// Each nullable text field is bound as SQL NULL when absent, because bindText
				// needs a value. The same null-or-text pattern repeats for every String column.
				if (entity.id == null) {
					statement.bindNull(1);
				} else {
					statement.bindText(1, entity.id);
				}
				if (entity.status == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, entity.status);
				}
				if (entity.lang == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.lang);
				}
				if (entity.title == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, entity.title);
				}
				if (entity.content == null) {
					statement.bindNull(5);
				} else {
					statement.bindText(5, entity.content);
				}
				if (entity.type == null) {
					statement.bindNull(6);
				} else {
					statement.bindText(6, entity.type);
				}
				if (entity.userId == null) {
					statement.bindNull(7);
				} else {
					statement.bindText(7, entity.userId);
				}
				if (entity.publishDatetime == null) {
					statement.bindNull(8);
				} else {
					statement.bindText(8, entity.publishDatetime);
				}
				if (entity.readDatetime == null) {
					statement.bindNull(9);
				} else {
					statement.bindText(9, entity.readDatetime);
				}
				// action, Code and msg are read through accessors while the other fields are read
				// directly, so a change to how Message exposes them means changing these calls as
				// well.
				if (entity.getAction() == null) {
					statement.bindNull(10);
				} else {
					statement.bindText(10, entity.getAction());
				}
				// Code is a primitive int, so it is always bound as an integer and never as NULL.
				// On reading back it comes out of getLong and is narrowed to int again.
				statement.bindLong(11, entity.getCode());
				if (entity.getMsg() == null) {
					statement.bindNull(12);
				} else {
					statement.bindText(12, entity.getMsg());
				}
			}
		};
		this.__deleteAdapterOfMessage = new EntityDeleteOrUpdateAdapter<Message>() {
			@Override
			protected String createQuery() {
				// Matching on all three columns means two messages that share an id but differ in
				// lang or type are separate rows, and deleting one leaves the other in place.
				return "DELETE FROM `Message` WHERE `id` = ? AND `lang` = ? AND `type` = ?";
			}

			// Binds only the three key values, in WHERE order. A null among them is bound as NULL,
			// and because = NULL is never true in SQL, such an entity deletes nothing.
			@Override
			protected void bind(final SQLiteStatement statement, final Message entity) {
				if (entity.id == null) {
					statement.bindNull(1);
				} else {
					statement.bindText(1, entity.id);
				}
				if (entity.lang == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, entity.lang);
				}
				if (entity.type == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.type);
				}
			}
		};
		this.__updateAdapterOfMessage = new EntityDeleteOrUpdateAdapter<Message>() {
			@Override
			protected String createQuery() {
				// Positions 1 to 12 carry the new values and 13 to 15 the WHERE key. OR ABORT
				// makes a constraint violation abort this statement and raise an error instead of
				// replacing rows.
				return "UPDATE OR ABORT `Message` SET `id` = ?,`status` = ?,`lang` = ?,`title` = ?,`content` = ?,`type` = ?,`userId` = ?,`publishDatetime` = ?,`readDatetime` = ?,`action` = ?,`Code` = ?,`msg` = ? WHERE `id` = ? AND `lang` = ? AND `type` = ?";
			}

			@Override
			protected void bind(final SQLiteStatement statement, final Message entity) {
				if (entity.id == null) {
					statement.bindNull(1);
				} else {
					statement.bindText(1, entity.id);
				}
				if (entity.status == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, entity.status);
				}
				if (entity.lang == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.lang);
				}
				if (entity.title == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, entity.title);
				}
				if (entity.content == null) {
					statement.bindNull(5);
				} else {
					statement.bindText(5, entity.content);
				}
				if (entity.type == null) {
					statement.bindNull(6);
				} else {
					statement.bindText(6, entity.type);
				}
				if (entity.userId == null) {
					statement.bindNull(7);
				} else {
					statement.bindText(7, entity.userId);
				}
				if (entity.publishDatetime == null) {
					statement.bindNull(8);
				} else {
					statement.bindText(8, entity.publishDatetime);
				}
				if (entity.readDatetime == null) {
					statement.bindNull(9);
				} else {
					statement.bindText(9, entity.readDatetime);
				}
				if (entity.getAction() == null) {
					statement.bindNull(10);
				} else {
					statement.bindText(10, entity.getAction());
				}
				statement.bindLong(11, entity.getCode());
				if (entity.getMsg() == null) {
					statement.bindNull(12);
				} else {
					statement.bindText(12, entity.getMsg());
				}
				// The WHERE key comes from the same entity that supplies the new values, so the
				// SET of id, lang and type writes back exactly what it matched. Changing a key
				// field on the object makes update target a different row, and if no such row
				// exists its count is 0.
				if (entity.id == null) {
					statement.bindNull(13);
				} else {
					statement.bindText(13, entity.id);
				}
				if (entity.lang == null) {
					statement.bindNull(14);
				} else {
					statement.bindText(14, entity.lang);
				}
				if (entity.type == null) {
					statement.bindNull(15);
				} else {
					statement.bindText(15, entity.type);
				}
			}
		};
	}

	/**
	 * Removes the one row matching message's id, lang and type. A message with no matching row is
	 * a silent no-op, because the affected count is dropped.
	 */
	@Override
	public void delete(final Message message) {
		// The arguments false and true request a writable connection and a transaction, so the
		// delete commits or rolls back as a unit.
		DBUtil.performBlocking(database, false, true, (_connection) -> {
			MessageDao_Impl.this.__deleteAdapterOfMessage.handle(_connection, message);
			return null;
		});
	}

	/**
	 * Returns the total number of rows changed across all messages. For example, updating three
	 * messages where only two exist in the table returns 2. All elements run in one transaction,
	 * so an aborting constraint on any element rolls back the earlier ones too.
	 */
	@Override
	public int update(final Message... messages) {
		return DBUtil.performBlocking(database, false, true, (_connection) -> {
			int _result = 0;
			// handleMultiple runs the prepared update once per element and sums the affected
			// counts. An empty array leaves _result at 0.
			_result += MessageDao_Impl.this.__updateAdapterOfMessage.handleMultiple(_connection, messages);
			return _result;
		});
	}

	/**
	 * Returns the rowid of the inserted row as reported by the insert adapter, inside a single
	 * write transaction.
	 */
	@Override
	public long insert(final Message message) {
		return DBUtil.performBlocking(database, false, true, (_connection) -> {
			return MessageDao_Impl.this.__insertAdapterOfMessage.insertAndReturnId(_connection, message);
		});
	}

	/**
	 * Deletes every listed message by its id, lang and type in one transaction. Elements without a
	 * matching row are skipped silently, and the count of removed rows is not returned.
	 */
	@Override
	public void delete(final List<? extends Message> arg0) {
		DBUtil.performBlocking(database, false, true, (_connection) -> {
			MessageDao_Impl.this.__deleteAdapterOfMessage.handleMultiple(_connection, arg0);
			return null;
		});
	}

	/**
	 * Inserts each message in one transaction and returns their rowids in the same order as the
	 * arguments.
	 */
	@Override
	public long[] insert(final Message... messages) {
		return DBUtil.performBlocking(database, false, true, (_connection) -> {
			return MessageDao_Impl.this.__insertAdapterOfMessage.insertAndReturnIdsArray(_connection, messages);
		});
	}

	/**
	 * List form of the bulk insert. Rowids come back as boxed Longs in input order, and all rows
	 * are written under one transaction.
	 */
	@Override
	public List<Long> insert(final List<? extends Message> arg0) {
		return DBUtil.performBlocking(database, false, true, (_connection) -> {
			return MessageDao_Impl.this.__insertAdapterOfMessage.insertAndReturnIdsList(_connection, arg0);
		});
	}

	/**
	 * Returns every message for the given lang and type, newest publishDatetime first. When
	 * nothing matches the result is an empty list, not null. That includes the case where either
	 * argument is null, because = NULL matches no row.
	 */
	@Override
	public List<Message> getMessages(final String lang, final String type) {
		// SELECT * means the set of columns follows the table, and the index lookups below pin
		// down where each field sits in the result.
		final String _sql = "SELECT * FROM Message WHERE lang = ? AND type = ? ORDER BY publishDatetime DESC";
		// The arguments true and false ask for a read-only connection without a transaction, since
		// this method only reads.
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				// Placeholders are 1-based: lang fills the first ? and type the second, matching
				// their order in _sql.
				if (lang == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, lang);
				}
				_argIndex = 2;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, type);
				}
				// Column indexes are resolved once before stepping, so every row reuses them. The
				// OrThrow lookups raise an error if the result ever lacks one of these columns,
				// and the finally block still closes the statement.
				final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
				final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
				final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
				final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
				final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
				final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
				final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
				final int _columnIndexOfPublishDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publishDatetime");
				final int _columnIndexOfReadDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readDatetime");
				final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
				final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
				final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg");
				final List<Message> _result = new ArrayList<Message>();
				// step advances one row per call and returns false after the last, so the loop
				// builds one new Message per row and leaves _result empty when there are no rows.
				while (_stmt.step()) {
					final Message _item_1 = new Message();
					// Every text column is tested with isNull first, so a stored NULL becomes a
					// Java null field.
					if (_stmt.isNull(_columnIndexOfId)) {
						_item_1.id = null;
					} else {
						_item_1.id = _stmt.getText(_columnIndexOfId);
					}
					if (_stmt.isNull(_columnIndexOfStatus)) {
						_item_1.status = null;
					} else {
						_item_1.status = _stmt.getText(_columnIndexOfStatus);
					}
					if (_stmt.isNull(_columnIndexOfLang)) {
						_item_1.lang = null;
					} else {
						_item_1.lang = _stmt.getText(_columnIndexOfLang);
					}
					if (_stmt.isNull(_columnIndexOfTitle)) {
						_item_1.title = null;
					} else {
						_item_1.title = _stmt.getText(_columnIndexOfTitle);
					}
					if (_stmt.isNull(_columnIndexOfContent)) {
						_item_1.content = null;
					} else {
						_item_1.content = _stmt.getText(_columnIndexOfContent);
					}
					if (_stmt.isNull(_columnIndexOfType)) {
						_item_1.type = null;
					} else {
						_item_1.type = _stmt.getText(_columnIndexOfType);
					}
					if (_stmt.isNull(_columnIndexOfUserId)) {
						_item_1.userId = null;
					} else {
						_item_1.userId = _stmt.getText(_columnIndexOfUserId);
					}
					if (_stmt.isNull(_columnIndexOfPublishDatetime)) {
						_item_1.publishDatetime = null;
					} else {
						_item_1.publishDatetime = _stmt.getText(_columnIndexOfPublishDatetime);
					}
					if (_stmt.isNull(_columnIndexOfReadDatetime)) {
						_item_1.readDatetime = null;
					} else {
						_item_1.readDatetime = _stmt.getText(_columnIndexOfReadDatetime);
					}
					final String _tmpAction;
					if (_stmt.isNull(_columnIndexOfAction)) {
						_tmpAction = null;
					} else {
						_tmpAction = _stmt.getText(_columnIndexOfAction);
					}
					_item_1.setAction(_tmpAction);
					final int _tmpCode;
					// Code is read with getLong and no NULL check, and SQLite reports a NULL
					// integer as 0. The cast to int keeps only the low 32 bits, so 4294967297
					// would come back as 1.
					_tmpCode = (int) (_stmt.getLong(_columnIndexOfCode));
					_item_1.setCode(_tmpCode);
					final String _tmpMsg;
					if (_stmt.isNull(_columnIndexOfMsg)) {
						_tmpMsg = null;
					} else {
						_tmpMsg = _stmt.getText(_columnIndexOfMsg);
					}
					_item_1.setMsg(_tmpMsg);
					_result.add(_item_1);
				}
				return _result;
			} finally {
				// Closing in finally releases the prepared statement whether mapping finishes or
				// throws.
				_stmt.close();
			}
		});
	}

	/**
	 * Returns the single message for lang, type and id, or null when none matches. If several rows
	 * match, only the first row is read, so the ORDER BY makes the one with the greatest
	 * publishDatetime win.
	 */
	@Override
	public Message getMessagesById(final String lang, final String type, final String id) {
		final String _sql = "SELECT * FROM Message WHERE lang = ? AND type = ? AND id = ? ORDER BY publishDatetime DESC";
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				if (lang == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, lang);
				}
				_argIndex = 2;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, type);
				}
				_argIndex = 3;
				if (id == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, id);
				}
				final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
				final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
				final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
				final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
				final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
				final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
				final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
				final int _columnIndexOfPublishDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publishDatetime");
				final int _columnIndexOfReadDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readDatetime");
				final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
				final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
				final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg");
				final Message _result;
				// Only one step is taken: a true result means at least one row exists, and any
				// further matching rows are ignored.
				if (_stmt.step()) {
					_result = new Message();
					if (_stmt.isNull(_columnIndexOfId)) {
						_result.id = null;
					} else {
						_result.id = _stmt.getText(_columnIndexOfId);
					}
					if (_stmt.isNull(_columnIndexOfStatus)) {
						_result.status = null;
					} else {
						_result.status = _stmt.getText(_columnIndexOfStatus);
					}
					if (_stmt.isNull(_columnIndexOfLang)) {
						_result.lang = null;
					} else {
						_result.lang = _stmt.getText(_columnIndexOfLang);
					}
					if (_stmt.isNull(_columnIndexOfTitle)) {
						_result.title = null;
					} else {
						_result.title = _stmt.getText(_columnIndexOfTitle);
					}
					if (_stmt.isNull(_columnIndexOfContent)) {
						_result.content = null;
					} else {
						_result.content = _stmt.getText(_columnIndexOfContent);
					}
					if (_stmt.isNull(_columnIndexOfType)) {
						_result.type = null;
					} else {
						_result.type = _stmt.getText(_columnIndexOfType);
					}
					if (_stmt.isNull(_columnIndexOfUserId)) {
						_result.userId = null;
					} else {
						_result.userId = _stmt.getText(_columnIndexOfUserId);
					}
					if (_stmt.isNull(_columnIndexOfPublishDatetime)) {
						_result.publishDatetime = null;
					} else {
						_result.publishDatetime = _stmt.getText(_columnIndexOfPublishDatetime);
					}
					if (_stmt.isNull(_columnIndexOfReadDatetime)) {
						_result.readDatetime = null;
					} else {
						_result.readDatetime = _stmt.getText(_columnIndexOfReadDatetime);
					}
					final String _tmpAction;
					if (_stmt.isNull(_columnIndexOfAction)) {
						_tmpAction = null;
					} else {
						_tmpAction = _stmt.getText(_columnIndexOfAction);
					}
					_result.setAction(_tmpAction);
					final int _tmpCode;
					_tmpCode = (int) (_stmt.getLong(_columnIndexOfCode));
					_result.setCode(_tmpCode);
					final String _tmpMsg;
					if (_stmt.isNull(_columnIndexOfMsg)) {
						_tmpMsg = null;
					} else {
						_tmpMsg = _stmt.getText(_columnIndexOfMsg);
					}
					_result.setMsg(_tmpMsg);
				} else {
					// null is the not-found signal, so callers must check the result before use.
					_result = null;
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Works like getMessagesById but across every lang. It returns all rows for type and id,
	 * newest publishDatetime first, so one message stored in two languages yields two entries.
	 */
	@Override
	public List<Message> getMessagesByIdIgnoreLang(final String type, final String id) {
		final String _sql = "SELECT * FROM Message WHERE type = ? AND id = ? ORDER BY publishDatetime DESC";
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, type);
				}
				_argIndex = 2;
				if (id == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, id);
				}
				final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
				final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
				final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
				final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
				final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
				final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
				final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
				final int _columnIndexOfPublishDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publishDatetime");
				final int _columnIndexOfReadDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readDatetime");
				final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
				final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
				final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg");
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item;
					_item = new Message();
					if (_stmt.isNull(_columnIndexOfId)) {
						_item.id = null;
					} else {
						_item.id = _stmt.getText(_columnIndexOfId);
					}
					if (_stmt.isNull(_columnIndexOfStatus)) {
						_item.status = null;
					} else {
						_item.status = _stmt.getText(_columnIndexOfStatus);
					}
					if (_stmt.isNull(_columnIndexOfLang)) {
						_item.lang = null;
					} else {
						_item.lang = _stmt.getText(_columnIndexOfLang);
					}
					if (_stmt.isNull(_columnIndexOfTitle)) {
						_item.title = null;
					} else {
						_item.title = _stmt.getText(_columnIndexOfTitle);
					}
					if (_stmt.isNull(_columnIndexOfContent)) {
						_item.content = null;
					} else {
						_item.content = _stmt.getText(_columnIndexOfContent);
					}
					if (_stmt.isNull(_columnIndexOfType)) {
						_item.type = null;
					} else {
						_item.type = _stmt.getText(_columnIndexOfType);
					}
					if (_stmt.isNull(_columnIndexOfUserId)) {
						_item.userId = null;
					} else {
						_item.userId = _stmt.getText(_columnIndexOfUserId);
					}
					if (_stmt.isNull(_columnIndexOfPublishDatetime)) {
						_item.publishDatetime = null;
					} else {
						_item.publishDatetime = _stmt.getText(_columnIndexOfPublishDatetime);
					}
					if (_stmt.isNull(_columnIndexOfReadDatetime)) {
						_item.readDatetime = null;
					} else {
						_item.readDatetime = _stmt.getText(_columnIndexOfReadDatetime);
					}
					final String _tmpAction;
					if (_stmt.isNull(_columnIndexOfAction)) {
						_tmpAction = null;
					} else {
						_tmpAction = _stmt.getText(_columnIndexOfAction);
					}
					_item.setAction(_tmpAction);
					final int _tmpCode;
					_tmpCode = (int) (_stmt.getLong(_columnIndexOfCode));
					_item.setCode(_tmpCode);
					final String _tmpMsg;
					if (_stmt.isNull(_columnIndexOfMsg)) {
						_tmpMsg = null;
					} else {
						_tmpMsg = _stmt.getText(_columnIndexOfMsg);
					}
					_item.setMsg(_tmpMsg);
					_result.add(_item);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Counts messages for lang and type whose readDatetime is NULL, which is the only test for
	 * unread here. Setting readDatetime to any non-null value removes a row from the count.
	 */
	@Override
	public long countUnreadMessages(final String lang, final String type) {
		final String _sql = "SELECT COUNT(*) FROM Message WHERE lang = ? AND type = ? AND readDatetime IS NULL";
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				if (lang == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, lang);
				}
				_argIndex = 2;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, type);
				}
				final long _result;
				// COUNT(*) always yields exactly one row, 0 when nothing matches, so the else
				// branch is only a fallback.
				if (_stmt.step()) {
					_result = _stmt.getLong(0);
				} else {
					_result = 0L;
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * The same unread count, keyed by lang and userId instead of type, so it spans every type for
	 * that user.
	 */
	@Override
	public long countUnreadMessagesForUser(final String lang, final String userId) {
		final String _sql = "SELECT COUNT(*) FROM Message WHERE lang = ? AND userId = ? AND readDatetime IS NULL";
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				if (lang == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, lang);
				}
				_argIndex = 2;
				if (userId == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, userId);
				}
				final long _result;
				if (_stmt.step()) {
					_result = _stmt.getLong(0);
				} else {
					_result = 0L;
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Runs a caller-built query and returns the first column of its first result row as an int, or
	 * 0 when the statement returns no row. The SQL text and its bound arguments come entirely from
	 * the caller.
	 */
	@Override
	public int doDeleteAll(final SupportSQLiteQuery query) {
		// copyFrom takes the SQL and arguments out of the caller's SupportSQLiteQuery.
		// toRoomRawQuery turns them into SQL text plus a function that binds those arguments to a
		// prepared statement.
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				// The binding function must run after prepare and before the first step, or the
				// placeholders would still be unbound when the query executes.
				_rawQuery.getBindingFunction().invoke(_stmt);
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

	/**
	 * Follows the same steps as doDeleteAll: the caller's query is copied, bound and stepped once,
	 * and column 0 of the first row becomes the int result, with 0 when there is no row.
	 */
	@Override
	public int doDeleteByParams(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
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

	/**
	 * Runs a caller-built query and maps only its first row, or returns null when there is none.
	 * The caller's ORDER BY, if any, decides which row that is.
	 */
	@Override
	public Message doFind(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
				final Message _result;
				// Uses __readMessage instead of fixed column lookups because a raw query may
				// select any subset of the columns.
				if (_stmt.step()) {
					_result = __readMessage(_stmt);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Maps every row of a caller-built query into a Message, in result order, and returns an empty
	 * list when no row comes back. The raw List return type still holds only Message elements.
	 */
	@Override
	public List doFindAll(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item;
					_item = __readMessage(_stmt);
					_result.add(_item);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Uses the same row mapping as doFindAll. Any LIMIT lives in the caller's SQL, and this method
	 * applies no cap of its own.
	 */
	@Override
	public List doQueryByLimit(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item;
					_item = __readMessage(_stmt);
					_result.add(_item);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Uses the same row mapping as doFindAll. Row order comes only from the caller's SQL.
	 */
	@Override
	public List doQueryByOrder(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item;
					_item = __readMessage(_stmt);
					_result.add(_item);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Uses the same row mapping as doFindAll but is typed as List<Message>. Whatever SQL the
	 * caller supplies is executed as given.
	 */
	@Override
	public List<Message> doQueryBySQL(final SupportSQLiteQuery query) {
		final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.copyFrom(query);
		final RoomRawQuery _rawQuery = _internalQuery.toRoomRawQuery();
		final String _sql = _rawQuery.getSql();
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				_rawQuery.getBindingFunction().invoke(_stmt);
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item;
					_item = __readMessage(_stmt);
					_result.add(_item);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Returns a user's messages for one lang and type, newest publishDatetime first, using the
	 * same fixed-column mapping as getMessages. A null argument matches no rows.
	 */
	@Override
	public List<Message> getMessagesByUser(final String lang, final String type,
			final String userId) {
		final String _sql = "SELECT * FROM Message WHERE lang = ? AND type = ? AND userId = ? ORDER BY publishDatetime DESC";
		return DBUtil.performBlocking(database, true, false, (_connection) -> {
			final SQLiteStatement _stmt = _connection.prepare(_sql);
			try {
				int _argIndex = 1;
				if (lang == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, lang);
				}
				_argIndex = 2;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, type);
				}
				_argIndex = 3;
				if (userId == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindText(_argIndex, userId);
				}
				final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
				final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
				final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
				final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
				final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
				final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
				final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
				final int _columnIndexOfPublishDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publishDatetime");
				final int _columnIndexOfReadDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readDatetime");
				final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
				final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
				final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg");
				final List<Message> _result = new ArrayList<Message>();
				while (_stmt.step()) {
					final Message _item_1 = new Message();
					if (_stmt.isNull(_columnIndexOfId)) {
						_item_1.id = null;
					} else {
						_item_1.id = _stmt.getText(_columnIndexOfId);
					}
					if (_stmt.isNull(_columnIndexOfStatus)) {
						_item_1.status = null;
					} else {
						_item_1.status = _stmt.getText(_columnIndexOfStatus);
					}
					if (_stmt.isNull(_columnIndexOfLang)) {
						_item_1.lang = null;
					} else {
						_item_1.lang = _stmt.getText(_columnIndexOfLang);
					}
					if (_stmt.isNull(_columnIndexOfTitle)) {
						_item_1.title = null;
					} else {
						_item_1.title = _stmt.getText(_columnIndexOfTitle);
					}
					if (_stmt.isNull(_columnIndexOfContent)) {
						_item_1.content = null;
					} else {
						_item_1.content = _stmt.getText(_columnIndexOfContent);
					}
					if (_stmt.isNull(_columnIndexOfType)) {
						_item_1.type = null;
					} else {
						_item_1.type = _stmt.getText(_columnIndexOfType);
					}
					if (_stmt.isNull(_columnIndexOfUserId)) {
						_item_1.userId = null;
					} else {
						_item_1.userId = _stmt.getText(_columnIndexOfUserId);
					}
					if (_stmt.isNull(_columnIndexOfPublishDatetime)) {
						_item_1.publishDatetime = null;
					} else {
						_item_1.publishDatetime = _stmt.getText(_columnIndexOfPublishDatetime);
					}
					if (_stmt.isNull(_columnIndexOfReadDatetime)) {
						_item_1.readDatetime = null;
					} else {
						_item_1.readDatetime = _stmt.getText(_columnIndexOfReadDatetime);
					}
					final String _tmpAction;
					if (_stmt.isNull(_columnIndexOfAction)) {
						_tmpAction = null;
					} else {
						_tmpAction = _stmt.getText(_columnIndexOfAction);
					}
					_item_1.setAction(_tmpAction);
					final int _tmpCode;
					_tmpCode = (int) (_stmt.getLong(_columnIndexOfCode));
					_item_1.setCode(_tmpCode);
					final String _tmpMsg;
					if (_stmt.isNull(_columnIndexOfMsg)) {
						_tmpMsg = null;
					} else {
						_tmpMsg = _stmt.getText(_columnIndexOfMsg);
					}
					_item_1.setMsg(_tmpMsg);
					_result.add(_item_1);
				}
				return _result;
			} finally {
				_stmt.close();
			}
		});
	}

	/**
	 * Reports that no type converters are needed, since every Message column maps directly to text
	 * or an integer.
	 */
	@NonNull
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Maps the current row of an already stepped statement into a new Message; the caller must
	 * call step first and get true. Column indexes are looked up again for every row, unlike the
	 * fixed queries that resolve them once. getColumnIndex returns -1 for a missing column, so a
	 * field whose column the query did not select keeps the value the no-arg constructor gave it,
	 * and no error is raised.
	 */
	private Message __readMessage(@NonNull final SQLiteStatement _stmt) {
		final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
		final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndex(_stmt, "status");
		final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndex(_stmt, "lang");
		final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
		final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndex(_stmt, "content");
		final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
		final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndex(_stmt, "userId");
		final int _columnIndexOfPublishDatetime = SQLiteStatementUtil.getColumnIndex(_stmt, "publishDatetime");
		final int _columnIndexOfReadDatetime = SQLiteStatementUtil.getColumnIndex(_stmt, "readDatetime");
		final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndex(_stmt, "action");
		final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "Code");
		final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndex(_stmt, "msg");
		final Message _item;
		_item = new Message();
		// Each -1 check guards the read, because -1 is not a valid column position. A column that
		// is present but NULL still sets the field to null.
		if (_columnIndexOfId != -1) {
			if (_stmt.isNull(_columnIndexOfId)) {
				_item.id = null;
			} else {
				_item.id = _stmt.getText(_columnIndexOfId);
			}
		}
		if (_columnIndexOfStatus != -1) {
			if (_stmt.isNull(_columnIndexOfStatus)) {
				_item.status = null;
			} else {
				_item.status = _stmt.getText(_columnIndexOfStatus);
			}
		}
		if (_columnIndexOfLang != -1) {
			if (_stmt.isNull(_columnIndexOfLang)) {
				_item.lang = null;
			} else {
				_item.lang = _stmt.getText(_columnIndexOfLang);
			}
		}
		if (_columnIndexOfTitle != -1) {
			if (_stmt.isNull(_columnIndexOfTitle)) {
				_item.title = null;
			} else {
				_item.title = _stmt.getText(_columnIndexOfTitle);
			}
		}
		if (_columnIndexOfContent != -1) {
			if (_stmt.isNull(_columnIndexOfContent)) {
				_item.content = null;
			} else {
				_item.content = _stmt.getText(_columnIndexOfContent);
			}
		}
		if (_columnIndexOfType != -1) {
			if (_stmt.isNull(_columnIndexOfType)) {
				_item.type = null;
			} else {
				_item.type = _stmt.getText(_columnIndexOfType);
			}
		}
		if (_columnIndexOfUserId != -1) {
			if (_stmt.isNull(_columnIndexOfUserId)) {
				_item.userId = null;
			} else {
				_item.userId = _stmt.getText(_columnIndexOfUserId);
			}
		}
		if (_columnIndexOfPublishDatetime != -1) {
			if (_stmt.isNull(_columnIndexOfPublishDatetime)) {
				_item.publishDatetime = null;
			} else {
				_item.publishDatetime = _stmt.getText(_columnIndexOfPublishDatetime);
			}
		}
		if (_columnIndexOfReadDatetime != -1) {
			if (_stmt.isNull(_columnIndexOfReadDatetime)) {
				_item.readDatetime = null;
			} else {
				_item.readDatetime = _stmt.getText(_columnIndexOfReadDatetime);
			}
		}
		if (_columnIndexOfAction != -1) {
			final String _tmpAction;
			if (_stmt.isNull(_columnIndexOfAction)) {
				_tmpAction = null;
			} else {
				_tmpAction = _stmt.getText(_columnIndexOfAction);
			}
			_item.setAction(_tmpAction);
		}
		// Code follows the same guard. When the column is present, a NULL value is read as 0 by
		// getLong; when it is absent, setCode is never called.
		if (_columnIndexOfCode != -1) {
			final int _tmpCode;
			_tmpCode = (int) (_stmt.getLong(_columnIndexOfCode));
			_item.setCode(_tmpCode);
		}
		if (_columnIndexOfMsg != -1) {
			final String _tmpMsg;
			if (_stmt.isNull(_columnIndexOfMsg)) {
				_tmpMsg = null;
			} else {
				_tmpMsg = _stmt.getText(_columnIndexOfMsg);
			}
			_item.setMsg(_tmpMsg);
		}
		return _item;
	}
}
