/*
 * Stores, updates, deletes and reads PlayList rows keyed by id through a Room database. Writes use
 * an insertion adapter that replaces on conflict, an update adapter that matches on id, and a
 * pooled delete statement. Each write runs in its own transaction after checking that no
 * suspending transaction is active. The playlistType enum is stored as an integer through one
 * DataTypesConverter, so the adapters' fromPlaylistType and the query's toPlaylistType must stay
 * paired. Booleans are stored as 1 or 0.
 */
package com.aldevel.android.db.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevel.android.db.converter.DataTypesConverter;
import com.aldevel.android.db.entities.PlayList;
import com.aldevel.android.db.entities.PlaylistType;

/**
 * PlaylistDao_Impl - DAO for PlayList Entity
 */
public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  /**
   * One instance serves both adapters and the read path, turning PlaylistType into the int kept in
   * the playlistType column and back.
   */
  private final DataTypesConverter __dataTypesConverter = new DataTypesConverter();

  private final EntityInsertionAdapter<PlayList> __insertionAdapterOfPlayList;

  private final EntityDeletionOrUpdateAdapter<PlayList> __updateAdapterOfPlayList;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayList;

  public PlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, inserting a PlayList whose key already exists overwrites that row.
    this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayList` (`id`,`lastAudioIndex`,`lastAudioSeekTime`,`autoPlayNextEnabled`,`playlistType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastAudioIndex());
        stmt.bindLong(3, value.getLastAudioSeekTime());
        final int _tmp;
        _tmp = value.getAutoPlayNextEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, __dataTypesConverter.fromPlaylistType(value.getPlaylistType()));
      }
    };
    this.__updateAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // The sixth parameter repeats the id for the WHERE clause; OR ABORT stops the statement on
        // a constraint violation, and a PlayList whose id matches no row changes nothing.
        return "UPDATE OR ABORT `PlayList` SET `id` = ?,`lastAudioIndex` = ?,`lastAudioSeekTime` = ?,`autoPlayNextEnabled` = ?,`playlistType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastAudioIndex());
        stmt.bindLong(3, value.getLastAudioSeekTime());
        final int _tmp;
        _tmp = value.getAutoPlayNextEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, __dataTypesConverter.fromPlaylistType(value.getPlaylistType()));
        // Must stay at index 6 to match the WHERE placeholder in createQuery.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeletePlayList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase playlist here addresses the
        // PlayList table.
        final String _query = "DELETE FROM playlist where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayList playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayList.insert(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrentPlayList(final PlayList playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity and its affected-row count is not used, so an
      // unknown id passes without error.
      __updateAdapterOfPlayList.handle(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlayList(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayList.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens, and the finally block returns the pooled
    // statement even if the delete throws.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlayList.release(_stmt);
    }
  }

  @Override
  public PlayList getCurrentPlayList(int playlistId) {
    final String _sql = "SELECT * FROM PlayList WHERE id = ?";
    // Pooled query object sized for one argument; it is released in finally only after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * does not fix their order; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastAudioIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAudioIndex");
      final int _cursorIndexOfLastAudioSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAudioSeekTime");
      final int _cursorIndexOfAutoPlayNextEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlayNextEnabled");
      final int _cursorIndexOfPlaylistType = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistType");
      final PlayList _result;
      // Only the first row is used; when no row has this id the method returns null, which callers
      // must handle.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLastAudioIndex;
        _tmpLastAudioIndex = _cursor.getInt(_cursorIndexOfLastAudioIndex);
        final int _tmpLastAudioSeekTime;
        _tmpLastAudioSeekTime = _cursor.getInt(_cursorIndexOfLastAudioSeekTime);
        final boolean _tmpAutoPlayNextEnabled;
        // Any non-zero stored value reads back as true, matching the 1/0 written by the adapters.
        _tmpAutoPlayNextEnabled = _cursor.getInt(_cursorIndexOfAutoPlayNextEnabled) != 0;
        final PlaylistType _tmpPlaylistType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaylistType);
        // Decodes the stored int with the same converter that encoded it in the adapters.
        _tmpPlaylistType = __dataTypesConverter.toPlaylistType(_tmp);
        _result = new PlayList(_tmpId,_tmpLastAudioIndex,_tmpLastAudioSeekTime,_tmpAutoPlayNextEnabled,_tmpPlaylistType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
