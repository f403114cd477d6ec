/*
 * Maps Voc objects to and from the voc table through Room and SQLite. Writes go through one
 * insert-or-replace adapter or two reusable delete statements, and each write runs in its own
 * transaction. Reads turn every cursor row into a Voc by copying its 37 columns through setters.
 * Two of the reads also attach Client rows: they collect the distinct clientSlug values of the
 * result, load the matching Client rows with one IN query (split into batches above SQLite's
 * parameter limit), and hand every Voc the list for its slug. One of those reads returns LiveData
 * that reruns the query whenever the Client or voc table changes. The single DataTypesConverter
 * field serves both writes and reads, so dates and client types are stored and restored with the
 * same mapping.
 */
package com.aldevel.android.db.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevel.android.db.converter.DataTypesConverter;
import com.aldevel.android.db.relations.VocClient;
import com.aldevel.android.model.Client;
import com.aldevel.android.model.Voc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and defines its reusable statements once in the constructor. Every public
 * method then runs its own SQL against that database, either opening its own transaction or
 * reading through DBUtil.query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VocsDao_Impl implements VocsDao {
  // Database that every statement and transaction here runs against. It also supplies the
  // invalidation tracker behind the LiveData query.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and the binding of each Voc field to its position. It
  // serves both insert overloads.
  private final EntityInsertionAdapter<Voc> __insertionAdapterOfVoc;

  // Shared by the insert binding and by every read. Changing its mapping changes how rows that are
  // already stored are read back.
  private final DataTypesConverter __dataTypesConverter = new DataTypesConverter();

  // Cached delete statement for deleteVoc. acquire hands out the cached compiled statement when it
  // is free and a separate one when it is in use, so concurrent callers never share bound
  // arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVoc;

  // Cached delete statement for clearDiscussionVocs, handled with the same acquire/release
  // pairing.
  private final SharedSQLiteStatement __preparedStmtOfClearDiscussionVocs;

  // Only stores the database and defines the statement texts. No SQL runs here; each statement is
  // prepared when it is first acquired.
  public VocsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoc = new EntityInsertionAdapter<Voc>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so a Voc whose id is 0 is inserted with a NULL
      // id; any other id is written as given. OR REPLACE makes SQLite delete any existing row that
      // conflicts on a unique or primary key and insert this one in its place. The 37 column names
      // and the ? positions must stay in the same order as the indexes bound below.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Voc` (`id`,`title`,`slug`,`repliesCount`,`vocID`,`audioURL`,`userNickname`,`userID`,`playCount`,`externalAudioURL`,`duration`,`webURL`,`city`,`score`,`transcript`,`parentID`,`voted`,`secret`,`secretRepliesAllowed`,`following`,`repliesFetched`,`createdAt`,`createdByClientOwner`,`clientName`,`newRepliesCount`,`userClientSlug`,`userClientThemeColor`,`userClientLogoMedium`,`vocClientMember`,`isClientReply`,`replyCreatedAt`,`replyCity`,`clientUserNickname`,`isPodcast`,`clientSlug`,`courseSlug`,`clientType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field to the 1-based position of its column in the query text above, and every
      // index must match that list. For example, index 11 is the duration column filled from
      // getVocDuration, and index 22 is createdAt.
      @Override
      public void bind(SupportSQLiteStatement stmt, Voc value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings take the bindNull branch because bindString does not accept a null
        // value.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        // Counts and ids go through bindLong with no null check, so these getters must always
        // supply a number.
        stmt.bindLong(4, value.getRepliesCount());
        // vocID is stored apart from id. The lookups by vocID further down read this column, while
        // deleteVoc matches on id.
        stmt.bindLong(5, value.getVocID());
        if (value.getAudioURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAudioURL());
        }
        if (value.getUserNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserNickname());
        }
        stmt.bindLong(8, value.getUserID());
        stmt.bindLong(9, value.getPlayCount());
        if (value.getExternalAudioURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExternalAudioURL());
        }
        // The model's vocDuration fills the column named duration, and the readers map it back
        // through setVocDuration.
        stmt.bindLong(11, value.getVocDuration());
        if (value.getWebURL() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebURL());
        }
        if (value.getCity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCity());
        }
        stmt.bindLong(14, value.getScore());
        if (value.getTranscript() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTranscript());
        }
        // parentID is the only numeric field with a null branch: a missing parent is stored as
        // NULL, and the readers restore it as null instead of a number.
        if (value.getParentID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getParentID());
        }
        stmt.bindLong(17, value.getVoted());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a stored
        // 2 would also read back as true.
        _tmp = value.getSecret() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSecretRepliesAllowed() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFollowing() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRepliesFetched() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        // The converter turns the date into the long stored in createdAt. The same converter's
        // fromTimestap reverses it when rows are read.
        stmt.bindLong(22, __dataTypesConverter.dateToTimestamp(value.getCreatedAt()));
        final int _tmp_5;
        _tmp_5 = value.getCreatedByClientOwner() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        if (value.getClientName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClientName());
        }
        stmt.bindLong(25, value.getNewRepliesCount());
        if (value.getUserClientSlug() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserClientSlug());
        }
        if (value.getUserClientThemeColor() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserClientThemeColor());
        }
        if (value.getUserClientLogoMedium() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUserClientLogoMedium());
        }
        final int _tmp_6;
        _tmp_6 = value.getVocClientMember() ? 1 : 0;
        stmt.bindLong(29, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isClientReply() ? 1 : 0;
        stmt.bindLong(30, _tmp_7);
        // replyCreatedAt goes through the same date conversion as createdAt at index 22.
        stmt.bindLong(31, __dataTypesConverter.dateToTimestamp(value.getReplyCreatedAt()));
        if (value.getReplyCity() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getReplyCity());
        }
        if (value.getClientUserNickname() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getClientUserNickname());
        }
        final int _tmp_9;
        _tmp_9 = value.isPodcast() ? 1 : 0;
        stmt.bindLong(34, _tmp_9);
        if (value.getClientSlug() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getClientSlug());
        }
        if (value.getCourseSlug() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCourseSlug());
        }
        final int _tmp_10;
        // clientType is stored as the int that fromTargetClientType produces, and
        // toTargetClientType must map it back for reads to restore the same value.
        _tmp_10 = __dataTypesConverter.fromTargetClientType(value.getClientType());
        stmt.bindLong(37, _tmp_10);
      }
    };
    // Deletes the row whose id matches, but only when the same number is absent from
    // PlaylistAudioJoin.audioId. Both placeholders therefore receive the same id.
    this.__preparedStmtOfDeleteVoc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voc WHERE voc.id = ? AND (? NOT IN (SELECT PlaylistAudioJoin.audioId FROM PlaylistAudioJoin))";
        return _query;
      }
    };
    // Deletes every row with the given courseSlug, except rows whose id appears in
    // DownloadedVoc.vocId.
    this.__preparedStmtOfClearDiscussionVocs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voc WHERE courseSlug =? AND (id NOT IN (SELECT DownloadedVoc.vocId FROM DownloadedVoc))";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of the call. The returned row ids follow the
  // order of the input list.
  @Override
  public List<Long> insert(final List<Voc> vocs) {
    // Room's guard against calling this blocking method while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfVoc.insertAndReturnIdsList(vocs);
      // Marked successful only after every row is written, so the commit happens in endTransaction
      // below.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike; without the success mark the transaction is rolled
      // back.
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern for a single Voc and returns the row id SQLite reports for
  // the inserted row.
  @Override
  public long insert(final Voc voc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfVoc.insertAndReturnId(voc);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body inside one transaction. Any writes it makes through this
  // DAO, or through clientsDao on the same database, commit or roll back together.
  @Override
  public List<Long> insertVocsIntoDatabase(final List<Voc> vocList,
      final ClientDao clientsDao) {
    __db.beginTransaction();
    try {
      // Passing this DAO lets the default body call the insert methods here. Their own begin and
      // end calls nest inside this outer transaction, so an inner failure still undoes the whole
      // call.
      List<Long> _result = VocsDao.DefaultImpls.insertVocsIntoDatabase(VocsDao_Impl.this, vocList, clientsDao);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Likewise wraps the interface's default update body in a single transaction; the actual write
  // statements live in that body.
  @Override
  public void update(final Voc voc) {
    __db.beginTransaction();
    try {
      VocsDao.DefaultImpls.update(VocsDao_Impl.this, voc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the id column, not by the vocID that the lookups use. Returns the number of rows
  // removed: 0 when no row has that id or when the id is listed in PlaylistAudioJoin.audioId,
  // otherwise the count SQLite reports, for example 1.
  @Override
  public int deleteVoc(final int vocId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement is released in finally, so
    // a failed delete still returns it to its slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVoc.acquire();
    int _argIndex = 1;
    // Index 1 feeds voc.id and index 2 feeds the playlist check, so a vocId of 42 binds 42 to
    // both.
    _stmt.bindLong(_argIndex, vocId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, vocId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows this DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is free for the next caller even when the
      // delete threw.
      __preparedStmtOfDeleteVoc.release(_stmt);
    }
  }

  // The argument is compared with the courseSlug column. A null argument is bound as NULL, and
  // courseSlug = NULL is never true in SQLite, so it deletes nothing. Rows whose id appears in
  // DownloadedVoc are kept regardless of their slug.
  @Override
  public void clearDiscussionVocs(final String clientSlug) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDiscussionVocs.acquire();
    int _argIndex = 1;
    if (clientSlug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientSlug);
    }
    __db.beginTransaction();
    try {
      // The deleted row count is discarded, so callers cannot tell whether any row was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDiscussionVocs.release(_stmt);
    }
  }

  // Builds the IN list at run time with one placeholder per element. For example, [5, 7, 9] gives
  // SELECT * FROM voc WHERE vocID IN (?,?,?) with 5, 7 and 9 bound in order. Rows come back in the
  // order SQLite produces, not the input order, and an id listed twice still yields its row once.
  // An empty list gives IN (), which SQLite accepts and which matches no row, so the result is an
  // empty list.
  @Override
  public List<Voc> getVocsByIds(final List<Integer> vocIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM voc WHERE vocID IN (");
    final int _inputSize = vocIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every id takes one parameter of this single statement, so the list size is bounded by the
    // number of bound parameters SQLite accepts.
    final int _argCount = 0 + _inputSize;
    // The pooled query object is sized for exactly as many arguments as there are placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : vocIds) {
      // A null element is bound as NULL, which never equals any vocID, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is read as SQLite returns it, in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than letting the loop read the wrong field; note that duration fills the field set
      // by setVocDuration.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
      final int _cursorIndexOfVocID = CursorUtil.getColumnIndexOrThrow(_cursor, "vocID");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExternalAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAudioURL");
      final int _cursorIndexOfVocDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfSecretRepliesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretRepliesAllowed");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfRepliesFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesFetched");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCreatedByClientOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByClientOwner");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfNewRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newRepliesCount");
      final int _cursorIndexOfUserClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientSlug");
      final int _cursorIndexOfUserClientThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientThemeColor");
      final int _cursorIndexOfUserClientLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientLogoMedium");
      final int _cursorIndexOfVocClientMember = CursorUtil.getColumnIndexOrThrow(_cursor, "vocClientMember");
      final int _cursorIndexOfIsClientReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientReply");
      final int _cursorIndexOfReplyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCreatedAt");
      final int _cursorIndexOfReplyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCity");
      final int _cursorIndexOfClientUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUserNickname");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      // Sized from the row count so the list never has to grow while it is filled.
      final List<Voc> _result = new ArrayList<Voc>(_cursor.getCount());
      // Each row becomes a fresh Voc, filled column by column through its setters.
      while (_cursor.moveToNext()) {
        final Voc _item_1;
        _item_1 = new Voc();
        final int _tmpId;
        // id is read back as an int, although the insert binds it through bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1.setTitle(_tmpTitle);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item_1.setSlug(_tmpSlug);
        final int _tmpRepliesCount;
        _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
        _item_1.setRepliesCount(_tmpRepliesCount);
        final int _tmpVocID;
        _tmpVocID = _cursor.getInt(_cursorIndexOfVocID);
        _item_1.setVocID(_tmpVocID);
        final String _tmpAudioURL;
        _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
        _item_1.setAudioURL(_tmpAudioURL);
        final String _tmpUserNickname;
        _tmpUserNickname = _cursor.getString(_cursorIndexOfUserNickname);
        _item_1.setUserNickname(_tmpUserNickname);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        _item_1.setUserID(_tmpUserID);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _item_1.setPlayCount(_tmpPlayCount);
        final String _tmpExternalAudioURL;
        _tmpExternalAudioURL = _cursor.getString(_cursorIndexOfExternalAudioURL);
        _item_1.setExternalAudioURL(_tmpExternalAudioURL);
        final int _tmpVocDuration;
        _tmpVocDuration = _cursor.getInt(_cursorIndexOfVocDuration);
        _item_1.setVocDuration(_tmpVocDuration);
        final String _tmpWebURL;
        _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
        _item_1.setWebURL(_tmpWebURL);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item_1.setCity(_tmpCity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item_1.setScore(_tmpScore);
        final String _tmpTranscript;
        _tmpTranscript = _cursor.getString(_cursorIndexOfTranscript);
        _item_1.setTranscript(_tmpTranscript);
        // parentID checks isNull first, so a NULL column becomes a null Integer. That keeps "no
        // parent" distinct from a parent id of 0.
        final Integer _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
        }
        _item_1.setParentID(_tmpParentID);
        final int _tmpVoted;
        _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
        _item_1.setVoted(_tmpVoted);
        // A stored 0 gives false and any other integer gives true; 1 and 2 both read as true.
        final boolean _tmpSecret;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSecret);
        _tmpSecret = _tmp != 0;
        _item_1.setSecret(_tmpSecret);
        final boolean _tmpSecretRepliesAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecretRepliesAllowed);
        _tmpSecretRepliesAllowed = _tmp_1 != 0;
        _item_1.setSecretRepliesAllowed(_tmpSecretRepliesAllowed);
        final boolean _tmpFollowing;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFollowing);
        _tmpFollowing = _tmp_2 != 0;
        _item_1.setFollowing(_tmpFollowing);
        final boolean _tmpRepliesFetched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesFetched);
        _tmpRepliesFetched = _tmp_3 != 0;
        _item_1.setRepliesFetched(_tmpRepliesFetched);
        // createdAt is read as the stored long and passed to the converter's fromTimestap,
        // mirroring dateToTimestamp in the insert binding.
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp_4));
        final boolean _tmpCreatedByClientOwner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedByClientOwner);
        _tmpCreatedByClientOwner = _tmp_5 != 0;
        _item_1.setCreatedByClientOwner(_tmpCreatedByClientOwner);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        _item_1.setClientName(_tmpClientName);
        final int _tmpNewRepliesCount;
        _tmpNewRepliesCount = _cursor.getInt(_cursorIndexOfNewRepliesCount);
        _item_1.setNewRepliesCount(_tmpNewRepliesCount);
        final String _tmpUserClientSlug;
        _tmpUserClientSlug = _cursor.getString(_cursorIndexOfUserClientSlug);
        _item_1.setUserClientSlug(_tmpUserClientSlug);
        final String _tmpUserClientThemeColor;
        _tmpUserClientThemeColor = _cursor.getString(_cursorIndexOfUserClientThemeColor);
        _item_1.setUserClientThemeColor(_tmpUserClientThemeColor);
        final String _tmpUserClientLogoMedium;
        _tmpUserClientLogoMedium = _cursor.getString(_cursorIndexOfUserClientLogoMedium);
        _item_1.setUserClientLogoMedium(_tmpUserClientLogoMedium);
        final boolean _tmpVocClientMember;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVocClientMember);
        _tmpVocClientMember = _tmp_6 != 0;
        _item_1.setVocClientMember(_tmpVocClientMember);
        final boolean _tmpIsClientReply;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsClientReply);
        _tmpIsClientReply = _tmp_7 != 0;
        _item_1.setClientReply(_tmpIsClientReply);
        final long _tmp_8;
        _tmp_8 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
        _item_1.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_8));
        final String _tmpReplyCity;
        _tmpReplyCity = _cursor.getString(_cursorIndexOfReplyCity);
        _item_1.setReplyCity(_tmpReplyCity);
        final String _tmpClientUserNickname;
        _tmpClientUserNickname = _cursor.getString(_cursorIndexOfClientUserNickname);
        _item_1.setClientUserNickname(_tmpClientUserNickname);
        final boolean _tmpIsPodcast;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        _tmpIsPodcast = _tmp_9 != 0;
        _item_1.setPodcast(_tmpIsPodcast);
        final String _tmpClientSlug;
        _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
        _item_1.setClientSlug(_tmpClientSlug);
        final String _tmpCourseSlug;
        _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
        _item_1.setCourseSlug(_tmpCourseSlug);
        // The stored int is turned back into a client type by the same converter that wrote it.
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfClientType);
        _item_1.setClientType(__dataTypesConverter.toTargetClientType(_tmp_10));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a setter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the first matching row, or null when no row has that vocID. The match is on
  // vocID, not on the id column that deleteVoc uses. The query has no ORDER BY, so if several rows
  // share a vocID, which one comes first is not fixed.
  @Override
  public Voc getVocById(final int vocId) {
    final String _sql = "SELECT * FROM voc WHERE vocID = ?";
    // Takes a pooled query object sized for one argument; release in finally hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vocId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
      final int _cursorIndexOfVocID = CursorUtil.getColumnIndexOrThrow(_cursor, "vocID");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExternalAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAudioURL");
      final int _cursorIndexOfVocDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfSecretRepliesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretRepliesAllowed");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfRepliesFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesFetched");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCreatedByClientOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByClientOwner");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfNewRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newRepliesCount");
      final int _cursorIndexOfUserClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientSlug");
      final int _cursorIndexOfUserClientThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientThemeColor");
      final int _cursorIndexOfUserClientLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientLogoMedium");
      final int _cursorIndexOfVocClientMember = CursorUtil.getColumnIndexOrThrow(_cursor, "vocClientMember");
      final int _cursorIndexOfIsClientReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientReply");
      final int _cursorIndexOfReplyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCreatedAt");
      final int _cursorIndexOfReplyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCity");
      final int _cursorIndexOfClientUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUserNickname");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final Voc _result;
      // moveToFirst fails on an empty cursor, which is the case that yields null.
      if(_cursor.moveToFirst()) {
        _result = new Voc();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _result.setSlug(_tmpSlug);
        final int _tmpRepliesCount;
        _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
        _result.setRepliesCount(_tmpRepliesCount);
        final int _tmpVocID;
        _tmpVocID = _cursor.getInt(_cursorIndexOfVocID);
        _result.setVocID(_tmpVocID);
        final String _tmpAudioURL;
        _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
        _result.setAudioURL(_tmpAudioURL);
        final String _tmpUserNickname;
        _tmpUserNickname = _cursor.getString(_cursorIndexOfUserNickname);
        _result.setUserNickname(_tmpUserNickname);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        _result.setUserID(_tmpUserID);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _result.setPlayCount(_tmpPlayCount);
        final String _tmpExternalAudioURL;
        _tmpExternalAudioURL = _cursor.getString(_cursorIndexOfExternalAudioURL);
        _result.setExternalAudioURL(_tmpExternalAudioURL);
        final int _tmpVocDuration;
        _tmpVocDuration = _cursor.getInt(_cursorIndexOfVocDuration);
        _result.setVocDuration(_tmpVocDuration);
        final String _tmpWebURL;
        _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
        _result.setWebURL(_tmpWebURL);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpTranscript;
        _tmpTranscript = _cursor.getString(_cursorIndexOfTranscript);
        _result.setTranscript(_tmpTranscript);
        // parentID keeps NULL as null here too, unlike the plain int columns.
        final Integer _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
        }
        _result.setParentID(_tmpParentID);
        final int _tmpVoted;
        _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
        _result.setVoted(_tmpVoted);
        final boolean _tmpSecret;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSecret);
        _tmpSecret = _tmp != 0;
        _result.setSecret(_tmpSecret);
        final boolean _tmpSecretRepliesAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecretRepliesAllowed);
        _tmpSecretRepliesAllowed = _tmp_1 != 0;
        _result.setSecretRepliesAllowed(_tmpSecretRepliesAllowed);
        final boolean _tmpFollowing;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFollowing);
        _tmpFollowing = _tmp_2 != 0;
        _result.setFollowing(_tmpFollowing);
        final boolean _tmpRepliesFetched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesFetched);
        _tmpRepliesFetched = _tmp_3 != 0;
        _result.setRepliesFetched(_tmpRepliesFetched);
        // Uses the same conversions as getVocsByIds: non-zero ints become true, timestamps go
        // through fromTimestap and clientType goes through toTargetClientType.
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp_4));
        final boolean _tmpCreatedByClientOwner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedByClientOwner);
        _tmpCreatedByClientOwner = _tmp_5 != 0;
        _result.setCreatedByClientOwner(_tmpCreatedByClientOwner);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.setClientName(_tmpClientName);
        final int _tmpNewRepliesCount;
        _tmpNewRepliesCount = _cursor.getInt(_cursorIndexOfNewRepliesCount);
        _result.setNewRepliesCount(_tmpNewRepliesCount);
        final String _tmpUserClientSlug;
        _tmpUserClientSlug = _cursor.getString(_cursorIndexOfUserClientSlug);
        _result.setUserClientSlug(_tmpUserClientSlug);
        final String _tmpUserClientThemeColor;
        _tmpUserClientThemeColor = _cursor.getString(_cursorIndexOfUserClientThemeColor);
        _result.setUserClientThemeColor(_tmpUserClientThemeColor);
        final String _tmpUserClientLogoMedium;
        _tmpUserClientLogoMedium = _cursor.getString(_cursorIndexOfUserClientLogoMedium);
        _result.setUserClientLogoMedium(_tmpUserClientLogoMedium);
        final boolean _tmpVocClientMember;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVocClientMember);
        _tmpVocClientMember = _tmp_6 != 0;
        _result.setVocClientMember(_tmpVocClientMember);
        final boolean _tmpIsClientReply;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsClientReply);
        _tmpIsClientReply = _tmp_7 != 0;
        _result.setClientReply(_tmpIsClientReply);
        final long _tmp_8;
        _tmp_8 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
        _result.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_8));
        final String _tmpReplyCity;
        _tmpReplyCity = _cursor.getString(_cursorIndexOfReplyCity);
        _result.setReplyCity(_tmpReplyCity);
        final String _tmpClientUserNickname;
        _tmpClientUserNickname = _cursor.getString(_cursorIndexOfClientUserNickname);
        _result.setClientUserNickname(_tmpClientUserNickname);
        final boolean _tmpIsPodcast;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        _tmpIsPodcast = _tmp_9 != 0;
        _result.setPodcast(_tmpIsPodcast);
        final String _tmpClientSlug;
        _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
        _result.setClientSlug(_tmpClientSlug);
        final String _tmpCourseSlug;
        _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
        _result.setCourseSlug(_tmpCourseSlug);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfClientType);
        _result.setClientType(__dataTypesConverter.toTargetClientType(_tmp_10));
      } else {
        // No row with that vocID produces null, not an empty Voc.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the same vocID row as getVocById, but wraps it in a VocClient together with the
  // Client rows whose slug equals its clientSlug. It makes two passes over one cursor: the first
  // gathers slugs and loads the Clients, the second builds the result.
  @Override
  public VocClient getVocDetailById(final int vocId) {
    final String _sql = "SELECT * FROM voc WHERE vocID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vocId);
    __db.assertNotSuspendingTransaction();
    // The true flag allows DBUtil to copy the result into memory when needed, because this cursor
    // is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // These indexes are resolved once and used by both passes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
      final int _cursorIndexOfVocID = CursorUtil.getColumnIndexOrThrow(_cursor, "vocID");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExternalAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAudioURL");
      final int _cursorIndexOfVocDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfSecretRepliesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretRepliesAllowed");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfRepliesFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesFetched");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCreatedByClientOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByClientOwner");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfNewRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newRepliesCount");
      final int _cursorIndexOfUserClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientSlug");
      final int _cursorIndexOfUserClientThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientThemeColor");
      final int _cursorIndexOfUserClientLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientLogoMedium");
      final int _cursorIndexOfVocClientMember = CursorUtil.getColumnIndexOrThrow(_cursor, "vocClientMember");
      final int _cursorIndexOfIsClientReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientReply");
      final int _cursorIndexOfReplyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCreatedAt");
      final int _cursorIndexOfReplyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCity");
      final int _cursorIndexOfClientUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUserNickname");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      // Keys are clientSlug values, each mapped to an empty list that the relation helper fills.
      // There is one entry per distinct slug, so rows with the same slug share one list.
      final ArrayMap<String, ArrayList<Client>> _collectionClientList = new ArrayMap<String, ArrayList<Client>>();
      while (_cursor.moveToNext()) {
        // A row with a NULL clientSlug adds no key and later gets an empty list of its own.
        if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfClientSlug);
          ArrayList<Client> _tmpClientList = _collectionClientList.get(_tmpKey);
          if (_tmpClientList == null) {
            _tmpClientList = new ArrayList<Client>();
            _collectionClientList.put(_tmpKey, _tmpClientList);
          }
        }
      }
      // The first pass left the cursor past the last row, so this rewinds it to just before the
      // first row for the second pass.
      _cursor.moveToPosition(-1);
      // Fills the lists in place. Afterwards each key's list holds every Client whose slug equals
      // that key, or stays empty when no Client row matches.
      __fetchRelationshipClientAscomAldevelAndroidModelClient(_collectionClientList);
      final VocClient _result;
      if(_cursor.moveToFirst()) {
        final Voc _tmp;
        // The Voc is left null only when every column of the row is NULL. Any non-null column
        // produces a full Voc, built exactly as in getVocById.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfVocID) && _cursor.isNull(_cursorIndexOfAudioURL) && _cursor.isNull(_cursorIndexOfUserNickname) && _cursor.isNull(_cursorIndexOfUserID) && _cursor.isNull(_cursorIndexOfPlayCount) && _cursor.isNull(_cursorIndexOfExternalAudioURL) && _cursor.isNull(_cursorIndexOfVocDuration) && _cursor.isNull(_cursorIndexOfWebURL) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTranscript) && _cursor.isNull(_cursorIndexOfParentID) && _cursor.isNull(_cursorIndexOfVoted) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfSecretRepliesAllowed) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfRepliesFetched) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCreatedByClientOwner) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfNewRepliesCount) && _cursor.isNull(_cursorIndexOfUserClientSlug) && _cursor.isNull(_cursorIndexOfUserClientThemeColor) && _cursor.isNull(_cursorIndexOfUserClientLogoMedium) && _cursor.isNull(_cursorIndexOfVocClientMember) && _cursor.isNull(_cursorIndexOfIsClientReply) && _cursor.isNull(_cursorIndexOfReplyCreatedAt) && _cursor.isNull(_cursorIndexOfReplyCity) && _cursor.isNull(_cursorIndexOfClientUserNickname) && _cursor.isNull(_cursorIndexOfIsPodcast) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfCourseSlug) && _cursor.isNull(_cursorIndexOfClientType)) {
          _tmp = null;
        } else {
          _tmp = new Voc();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmp.setId(_tmpId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmp.setTitle(_tmpTitle);
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          _tmp.setSlug(_tmpSlug);
          final int _tmpRepliesCount;
          _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
          _tmp.setRepliesCount(_tmpRepliesCount);
          final int _tmpVocID;
          _tmpVocID = _cursor.getInt(_cursorIndexOfVocID);
          _tmp.setVocID(_tmpVocID);
          final String _tmpAudioURL;
          _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
          _tmp.setAudioURL(_tmpAudioURL);
          final String _tmpUserNickname;
          _tmpUserNickname = _cursor.getString(_cursorIndexOfUserNickname);
          _tmp.setUserNickname(_tmpUserNickname);
          final int _tmpUserID;
          _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
          _tmp.setUserID(_tmpUserID);
          final int _tmpPlayCount;
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
          _tmp.setPlayCount(_tmpPlayCount);
          final String _tmpExternalAudioURL;
          _tmpExternalAudioURL = _cursor.getString(_cursorIndexOfExternalAudioURL);
          _tmp.setExternalAudioURL(_tmpExternalAudioURL);
          final int _tmpVocDuration;
          _tmpVocDuration = _cursor.getInt(_cursorIndexOfVocDuration);
          _tmp.setVocDuration(_tmpVocDuration);
          final String _tmpWebURL;
          _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
          _tmp.setWebURL(_tmpWebURL);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          _tmp.setCity(_tmpCity);
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          _tmp.setScore(_tmpScore);
          final String _tmpTranscript;
          _tmpTranscript = _cursor.getString(_cursorIndexOfTranscript);
          _tmp.setTranscript(_tmpTranscript);
          final Integer _tmpParentID;
          if (_cursor.isNull(_cursorIndexOfParentID)) {
            _tmpParentID = null;
          } else {
            _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
          }
          _tmp.setParentID(_tmpParentID);
          final int _tmpVoted;
          _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
          _tmp.setVoted(_tmpVoted);
          final boolean _tmpSecret;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSecret);
          _tmpSecret = _tmp_1 != 0;
          _tmp.setSecret(_tmpSecret);
          final boolean _tmpSecretRepliesAllowed;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSecretRepliesAllowed);
          _tmpSecretRepliesAllowed = _tmp_2 != 0;
          _tmp.setSecretRepliesAllowed(_tmpSecretRepliesAllowed);
          final boolean _tmpFollowing;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfFollowing);
          _tmpFollowing = _tmp_3 != 0;
          _tmp.setFollowing(_tmpFollowing);
          final boolean _tmpRepliesFetched;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfRepliesFetched);
          _tmpRepliesFetched = _tmp_4 != 0;
          _tmp.setRepliesFetched(_tmpRepliesFetched);
          final long _tmp_5;
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
          _tmp.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp_5));
          final boolean _tmpCreatedByClientOwner;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCreatedByClientOwner);
          _tmpCreatedByClientOwner = _tmp_6 != 0;
          _tmp.setCreatedByClientOwner(_tmpCreatedByClientOwner);
          final String _tmpClientName;
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
          _tmp.setClientName(_tmpClientName);
          final int _tmpNewRepliesCount;
          _tmpNewRepliesCount = _cursor.getInt(_cursorIndexOfNewRepliesCount);
          _tmp.setNewRepliesCount(_tmpNewRepliesCount);
          final String _tmpUserClientSlug;
          _tmpUserClientSlug = _cursor.getString(_cursorIndexOfUserClientSlug);
          _tmp.setUserClientSlug(_tmpUserClientSlug);
          final String _tmpUserClientThemeColor;
          _tmpUserClientThemeColor = _cursor.getString(_cursorIndexOfUserClientThemeColor);
          _tmp.setUserClientThemeColor(_tmpUserClientThemeColor);
          final String _tmpUserClientLogoMedium;
          _tmpUserClientLogoMedium = _cursor.getString(_cursorIndexOfUserClientLogoMedium);
          _tmp.setUserClientLogoMedium(_tmpUserClientLogoMedium);
          final boolean _tmpVocClientMember;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfVocClientMember);
          _tmpVocClientMember = _tmp_7 != 0;
          _tmp.setVocClientMember(_tmpVocClientMember);
          final boolean _tmpIsClientReply;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsClientReply);
          _tmpIsClientReply = _tmp_8 != 0;
          _tmp.setClientReply(_tmpIsClientReply);
          final long _tmp_9;
          _tmp_9 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
          _tmp.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_9));
          final String _tmpReplyCity;
          _tmpReplyCity = _cursor.getString(_cursorIndexOfReplyCity);
          _tmp.setReplyCity(_tmpReplyCity);
          final String _tmpClientUserNickname;
          _tmpClientUserNickname = _cursor.getString(_cursorIndexOfClientUserNickname);
          _tmp.setClientUserNickname(_tmpClientUserNickname);
          final boolean _tmpIsPodcast;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsPodcast);
          _tmpIsPodcast = _tmp_10 != 0;
          _tmp.setPodcast(_tmpIsPodcast);
          final String _tmpClientSlug;
          _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
          _tmp.setClientSlug(_tmpClientSlug);
          final String _tmpCourseSlug;
          _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
          _tmp.setCourseSlug(_tmpCourseSlug);
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfClientType);
          _tmp.setClientType(__dataTypesConverter.toTargetClientType(_tmp_11));
        }
        // Looks up the list filled above for this row's clientSlug. The same ArrayList object goes
        // to the VocClient; it is not copied.
        ArrayList<Client> _tmpClientListCollection = null;
        if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfClientSlug);
          _tmpClientListCollection = _collectionClientList.get(_tmpKey_1);
        }
        ArrayList<Client> _tmpClientList_1 = _tmpClientListCollection;
        // A NULL clientSlug, or a slug with no list, falls back to a new empty list, so the
        // VocClient always receives a list and never null.
        if (_tmpClientListCollection == null) {
          _tmpClientList_1 = new ArrayList<Client>();
        }
        // The VocClient wraps the Voc, which may be null after the all-NULL check above.
        _result = new VocClient(_tmp);
        _result.setClientList(_tmpClientList_1);
      } else {
        _result = null;
      }
      // The result is null when no voc row has that vocID. In that case the slug map was empty, so
      // the Client query above returned without running.
      return _result;
    } finally {
      // The query object is released here, unlike the LiveData version, which keeps it for later
      // runs.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData whose value is every voc row with the given courseSlug, highest stored
  // createdAt first, each wrapped with its Client list as in getVocDetailById. The argument is
  // bound once, so it is fixed for the life of this LiveData. A null courseSlug matches no row
  // because courseSlug = NULL is never true.
  @Override
  public LiveData<List<VocClient>> getDiscussionVocs(final String courseSlug) {
    final String _sql = "SELECT * FROM voc WHERE courseSlug =? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseSlug);
    }
    // While the LiveData is observed, the invalidation tracker reruns call() whenever the Client
    // or voc table changes, so edits to either table refresh the list. The false flag means the
    // reads are not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Client","voc"}, false, new Callable<List<VocClient>>() {
      // Runs once per refresh and builds a new list each time, reusing the same bound statement.
      @Override
      public List<VocClient> call() throws Exception {
        // The true flag is used for the same reason as in getVocDetailById: this cursor is walked
        // twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up again on each run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
          final int _cursorIndexOfVocID = CursorUtil.getColumnIndexOrThrow(_cursor, "vocID");
          final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
          final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
          final int _cursorIndexOfExternalAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAudioURL");
          final int _cursorIndexOfVocDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
          final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
          final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfSecretRepliesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretRepliesAllowed");
          final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
          final int _cursorIndexOfRepliesFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesFetched");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedByClientOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByClientOwner");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfNewRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newRepliesCount");
          final int _cursorIndexOfUserClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientSlug");
          final int _cursorIndexOfUserClientThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientThemeColor");
          final int _cursorIndexOfUserClientLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientLogoMedium");
          final int _cursorIndexOfVocClientMember = CursorUtil.getColumnIndexOrThrow(_cursor, "vocClientMember");
          final int _cursorIndexOfIsClientReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientReply");
          final int _cursorIndexOfReplyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCreatedAt");
          final int _cursorIndexOfReplyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCity");
          final int _cursorIndexOfClientUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUserNickname");
          final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
          final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
          final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          // Performs the same slug collection as getVocDetailById. The map is rebuilt on every
          // run, so Client changes are picked up.
          final ArrayMap<String, ArrayList<Client>> _collectionClientList = new ArrayMap<String, ArrayList<Client>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfClientSlug);
              ArrayList<Client> _tmpClientList = _collectionClientList.get(_tmpKey);
              if (_tmpClientList == null) {
                _tmpClientList = new ArrayList<Client>();
                _collectionClientList.put(_tmpKey, _tmpClientList);
              }
            }
          }
          // Without this rewind, the result loop below would start past the last row and return an
          // empty list.
          _cursor.moveToPosition(-1);
          __fetchRelationshipClientAscomAldevelAndroidModelClient(_collectionClientList);
          // Example: three rows with clientSlug a, a and NULL give two VocClients sharing the list
          // for a, plus one VocClient with its own empty list.
          final List<VocClient> _result = new ArrayList<VocClient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Voc _tmp;
            // Applies the same all-NULL rule as getVocDetailById.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfVocID) && _cursor.isNull(_cursorIndexOfAudioURL) && _cursor.isNull(_cursorIndexOfUserNickname) && _cursor.isNull(_cursorIndexOfUserID) && _cursor.isNull(_cursorIndexOfPlayCount) && _cursor.isNull(_cursorIndexOfExternalAudioURL) && _cursor.isNull(_cursorIndexOfVocDuration) && _cursor.isNull(_cursorIndexOfWebURL) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTranscript) && _cursor.isNull(_cursorIndexOfParentID) && _cursor.isNull(_cursorIndexOfVoted) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfSecretRepliesAllowed) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfRepliesFetched) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCreatedByClientOwner) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfNewRepliesCount) && _cursor.isNull(_cursorIndexOfUserClientSlug) && _cursor.isNull(_cursorIndexOfUserClientThemeColor) && _cursor.isNull(_cursorIndexOfUserClientLogoMedium) && _cursor.isNull(_cursorIndexOfVocClientMember) && _cursor.isNull(_cursorIndexOfIsClientReply) && _cursor.isNull(_cursorIndexOfReplyCreatedAt) && _cursor.isNull(_cursorIndexOfReplyCity) && _cursor.isNull(_cursorIndexOfClientUserNickname) && _cursor.isNull(_cursorIndexOfIsPodcast) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfCourseSlug) && _cursor.isNull(_cursorIndexOfClientType)) {
              _tmp = null;
            } else {
              _tmp = new Voc();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmp.setId(_tmpId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmp.setTitle(_tmpTitle);
              final String _tmpSlug;
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              _tmp.setSlug(_tmpSlug);
              final int _tmpRepliesCount;
              _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
              _tmp.setRepliesCount(_tmpRepliesCount);
              final int _tmpVocID;
              _tmpVocID = _cursor.getInt(_cursorIndexOfVocID);
              _tmp.setVocID(_tmpVocID);
              final String _tmpAudioURL;
              _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
              _tmp.setAudioURL(_tmpAudioURL);
              final String _tmpUserNickname;
              _tmpUserNickname = _cursor.getString(_cursorIndexOfUserNickname);
              _tmp.setUserNickname(_tmpUserNickname);
              final int _tmpUserID;
              _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
              _tmp.setUserID(_tmpUserID);
              final int _tmpPlayCount;
              _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
              _tmp.setPlayCount(_tmpPlayCount);
              final String _tmpExternalAudioURL;
              _tmpExternalAudioURL = _cursor.getString(_cursorIndexOfExternalAudioURL);
              _tmp.setExternalAudioURL(_tmpExternalAudioURL);
              final int _tmpVocDuration;
              _tmpVocDuration = _cursor.getInt(_cursorIndexOfVocDuration);
              _tmp.setVocDuration(_tmpVocDuration);
              final String _tmpWebURL;
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
              _tmp.setWebURL(_tmpWebURL);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              _tmp.setCity(_tmpCity);
              final int _tmpScore;
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              _tmp.setScore(_tmpScore);
              final String _tmpTranscript;
              _tmpTranscript = _cursor.getString(_cursorIndexOfTranscript);
              _tmp.setTranscript(_tmpTranscript);
              final Integer _tmpParentID;
              if (_cursor.isNull(_cursorIndexOfParentID)) {
                _tmpParentID = null;
              } else {
                _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
              }
              _tmp.setParentID(_tmpParentID);
              final int _tmpVoted;
              _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
              _tmp.setVoted(_tmpVoted);
              final boolean _tmpSecret;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSecret);
              _tmpSecret = _tmp_1 != 0;
              _tmp.setSecret(_tmpSecret);
              final boolean _tmpSecretRepliesAllowed;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSecretRepliesAllowed);
              _tmpSecretRepliesAllowed = _tmp_2 != 0;
              _tmp.setSecretRepliesAllowed(_tmpSecretRepliesAllowed);
              final boolean _tmpFollowing;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfFollowing);
              _tmpFollowing = _tmp_3 != 0;
              _tmp.setFollowing(_tmpFollowing);
              final boolean _tmpRepliesFetched;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepliesFetched);
              _tmpRepliesFetched = _tmp_4 != 0;
              _tmp.setRepliesFetched(_tmpRepliesFetched);
              final long _tmp_5;
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmp.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp_5));
              final boolean _tmpCreatedByClientOwner;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfCreatedByClientOwner);
              _tmpCreatedByClientOwner = _tmp_6 != 0;
              _tmp.setCreatedByClientOwner(_tmpCreatedByClientOwner);
              final String _tmpClientName;
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
              _tmp.setClientName(_tmpClientName);
              final int _tmpNewRepliesCount;
              _tmpNewRepliesCount = _cursor.getInt(_cursorIndexOfNewRepliesCount);
              _tmp.setNewRepliesCount(_tmpNewRepliesCount);
              final String _tmpUserClientSlug;
              _tmpUserClientSlug = _cursor.getString(_cursorIndexOfUserClientSlug);
              _tmp.setUserClientSlug(_tmpUserClientSlug);
              final String _tmpUserClientThemeColor;
              _tmpUserClientThemeColor = _cursor.getString(_cursorIndexOfUserClientThemeColor);
              _tmp.setUserClientThemeColor(_tmpUserClientThemeColor);
              final String _tmpUserClientLogoMedium;
              _tmpUserClientLogoMedium = _cursor.getString(_cursorIndexOfUserClientLogoMedium);
              _tmp.setUserClientLogoMedium(_tmpUserClientLogoMedium);
              final boolean _tmpVocClientMember;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfVocClientMember);
              _tmpVocClientMember = _tmp_7 != 0;
              _tmp.setVocClientMember(_tmpVocClientMember);
              final boolean _tmpIsClientReply;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsClientReply);
              _tmpIsClientReply = _tmp_8 != 0;
              _tmp.setClientReply(_tmpIsClientReply);
              final long _tmp_9;
              _tmp_9 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
              _tmp.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_9));
              final String _tmpReplyCity;
              _tmpReplyCity = _cursor.getString(_cursorIndexOfReplyCity);
              _tmp.setReplyCity(_tmpReplyCity);
              final String _tmpClientUserNickname;
              _tmpClientUserNickname = _cursor.getString(_cursorIndexOfClientUserNickname);
              _tmp.setClientUserNickname(_tmpClientUserNickname);
              final boolean _tmpIsPodcast;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPodcast);
              _tmpIsPodcast = _tmp_10 != 0;
              _tmp.setPodcast(_tmpIsPodcast);
              final String _tmpClientSlug;
              _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
              _tmp.setClientSlug(_tmpClientSlug);
              final String _tmpCourseSlug;
              _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
              _tmp.setCourseSlug(_tmpCourseSlug);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfClientType);
              _tmp.setClientType(__dataTypesConverter.toTargetClientType(_tmp_11));
            }
            // The slug lookup matches the keys gathered in the first pass, so any non-null slug
            // finds its list, empty or not.
            ArrayList<Client> _tmpClientListCollection = null;
            if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfClientSlug);
              _tmpClientListCollection = _collectionClientList.get(_tmpKey_1);
            }
            ArrayList<Client> _tmpClientList_1 = _tmpClientListCollection;
            if (_tmpClientListCollection == null) {
              _tmpClientList_1 = new ArrayList<Client>();
            }
            final VocClient _item;
            _item = new VocClient(_tmp);
            // setClientList receives the list shared by every row with this slug.
            _item.setClientList(_tmpClientList_1);
            _result.add(_item);
          }
          // Rows keep the createdAt DESC order of the query.
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because every
      // refresh needs it until the LiveData itself becomes unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in _map with the Client rows whose slug equals that list's key. Keys with no
  // matching Client keep their empty list, and Client rows whose slug is not a key are skipped.
  // Nothing is returned; callers read the lists they passed in.
  private void __fetchRelationshipClientAscomAldevelAndroidModelClient(
      final ArrayMap<String, ArrayList<Client>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no slugs no query runs at all, for example when every row had a NULL clientSlug or the
    // result was empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters per statement, so large key sets are fetched in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example with a limit of 999: 2100 keys are sent as batches of 999, 999 and 102, each a
      // recursive call that takes the short path. Each batch holds the caller's own list objects,
      // so results written by a batch land in _map.
      ArrayMap<String, ArrayList<Client>> _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed and replaced by a new map; the flushed map is not reused.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing is left to send.
      if(_tmpIndex > 0) {
        __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
      }
      // Returns so the unsplit query below does not also run for all keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the Client columns by name with one placeholder per key; for example, keys a and b
    // give WHERE `slug` IN (?,?).
    _stringBuilder.append("SELECT `slug`,`name`,`description`,`descriptionLong`,`memberships_count`,`smallIconURL`,`mediumIconURL`,`client_audio_url`,`themeColor`,`client_following`,`vocsCount`,`isClosed`,`hasAccess`,`salesURL`,`mentorFor`,`isOfficial`,`secretVocPrice`,`isSecretVocEnabled`,`newVocsCount`,`isTopMentor`,`mainVocId`,`isConference`,`webViewLink` FROM `Client` WHERE `slug` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the ArrayMap's iteration order, which does not affect which rows match.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag is enough here because this cursor is read only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing, so a result without a slug column leaves
      // every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "slug");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each of these indexes can be -1 for a missing column. The loop then leaves that Client
      // field at its default instead of failing.
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndex(_cursor, "descriptionLong");
      final int _cursorIndexOfMembershipsCount = CursorUtil.getColumnIndex(_cursor, "memberships_count");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      // The prefixed column names client_audio_url and client_following feed setAudioURL and
      // setFollowing.
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndex(_cursor, "client_audio_url");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndex(_cursor, "client_following");
      final int _cursorIndexOfVocsCount = CursorUtil.getColumnIndex(_cursor, "vocsCount");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndex(_cursor, "isClosed");
      final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndex(_cursor, "hasAccess");
      final int _cursorIndexOfSalesURL = CursorUtil.getColumnIndex(_cursor, "salesURL");
      final int _cursorIndexOfMentorFor = CursorUtil.getColumnIndex(_cursor, "mentorFor");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndex(_cursor, "isOfficial");
      final int _cursorIndexOfSecretVocPrice = CursorUtil.getColumnIndex(_cursor, "secretVocPrice");
      final int _cursorIndexOfIsSecretVocEnabled = CursorUtil.getColumnIndex(_cursor, "isSecretVocEnabled");
      final int _cursorIndexOfNewVocsCount = CursorUtil.getColumnIndex(_cursor, "newVocsCount");
      final int _cursorIndexOfIsTopMentor = CursorUtil.getColumnIndex(_cursor, "isTopMentor");
      final int _cursorIndexOfMainVocId = CursorUtil.getColumnIndex(_cursor, "mainVocId");
      final int _cursorIndexOfIsConference = CursorUtil.getColumnIndex(_cursor, "isConference");
      final int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndex(_cursor, "webViewLink");
      // Each Client row is matched to its list by a Java string lookup on slug. Several Client
      // rows with the same slug all join the same list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null result means the slug is not one of the requested keys, so the row is skipped.
          final ArrayList<Client> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Client _item_1;
            _item_1 = new Client();
            if (_cursorIndexOfSlug != -1) {
              final String _tmpSlug;
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              _item_1.setSlug(_tmpSlug);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
            }
            if (_cursorIndexOfDescription != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item_1.setDescription(_tmpDescription);
            }
            if (_cursorIndexOfDescriptionLong != -1) {
              final String _tmpDescriptionLong;
              _tmpDescriptionLong = _cursor.getString(_cursorIndexOfDescriptionLong);
              _item_1.setDescriptionLong(_tmpDescriptionLong);
            }
            if (_cursorIndexOfMembershipsCount != -1) {
              final int _tmpMemberships_count;
              _tmpMemberships_count = _cursor.getInt(_cursorIndexOfMembershipsCount);
              _item_1.setMemberships_count(_tmpMemberships_count);
            }
            if (_cursorIndexOfSmallIconURL != -1) {
              final String _tmpSmallIconURL;
              _tmpSmallIconURL = _cursor.getString(_cursorIndexOfSmallIconURL);
              _item_1.setSmallIconURL(_tmpSmallIconURL);
            }
            if (_cursorIndexOfMediumIconURL != -1) {
              final String _tmpMediumIconURL;
              _tmpMediumIconURL = _cursor.getString(_cursorIndexOfMediumIconURL);
              _item_1.setMediumIconURL(_tmpMediumIconURL);
            }
            if (_cursorIndexOfAudioURL != -1) {
              final String _tmpClient_audio_url;
              _tmpClient_audio_url = _cursor.getString(_cursorIndexOfAudioURL);
              _item_1.setAudioURL(_tmpClient_audio_url);
            }
            if (_cursorIndexOfThemeColor != -1) {
              final String _tmpThemeColor;
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
              _item_1.setThemeColor(_tmpThemeColor);
            }
            // client_following is stored as an integer; any non-zero value reads as true.
            if (_cursorIndexOfFollowing != -1) {
              final boolean _tmpClient_following;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFollowing);
              _tmpClient_following = _tmp != 0;
              _item_1.setFollowing(_tmpClient_following);
            }
            if (_cursorIndexOfVocsCount != -1) {
              final int _tmpVocsCount;
              _tmpVocsCount = _cursor.getInt(_cursorIndexOfVocsCount);
              _item_1.setVocsCount(_tmpVocsCount);
            }
            if (_cursorIndexOfIsClosed != -1) {
              final boolean _tmpIsClosed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
              _tmpIsClosed = _tmp_1 != 0;
              _item_1.setClosed(_tmpIsClosed);
            }
            if (_cursorIndexOfHasAccess != -1) {
              final boolean _tmpHasAccess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAccess);
              _tmpHasAccess = _tmp_2 != 0;
              _item_1.setHasAccess(_tmpHasAccess);
            }
            if (_cursorIndexOfSalesURL != -1) {
              final String _tmpSalesURL;
              _tmpSalesURL = _cursor.getString(_cursorIndexOfSalesURL);
              _item_1.setSalesURL(_tmpSalesURL);
            }
            if (_cursorIndexOfMentorFor != -1) {
              final String _tmpMentorFor;
              _tmpMentorFor = _cursor.getString(_cursorIndexOfMentorFor);
              _item_1.setMentorFor(_tmpMentorFor);
            }
            if (_cursorIndexOfIsOfficial != -1) {
              final boolean _tmpIsOfficial;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfficial);
              _tmpIsOfficial = _tmp_3 != 0;
              _item_1.setOfficial(_tmpIsOfficial);
            }
            if (_cursorIndexOfSecretVocPrice != -1) {
              final String _tmpSecretVocPrice;
              _tmpSecretVocPrice = _cursor.getString(_cursorIndexOfSecretVocPrice);
              _item_1.setSecretVocPrice(_tmpSecretVocPrice);
            }
            if (_cursorIndexOfIsSecretVocEnabled != -1) {
              final boolean _tmpIsSecretVocEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSecretVocEnabled);
              _tmpIsSecretVocEnabled = _tmp_4 != 0;
              _item_1.setSecretVocEnabled(_tmpIsSecretVocEnabled);
            }
            if (_cursorIndexOfNewVocsCount != -1) {
              final int _tmpNewVocsCount;
              _tmpNewVocsCount = _cursor.getInt(_cursorIndexOfNewVocsCount);
              _item_1.setNewVocsCount(_tmpNewVocsCount);
            }
            if (_cursorIndexOfIsTopMentor != -1) {
              final boolean _tmpIsTopMentor;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsTopMentor);
              _tmpIsTopMentor = _tmp_5 != 0;
              _item_1.setTopMentor(_tmpIsTopMentor);
            }
            if (_cursorIndexOfMainVocId != -1) {
              final int _tmpMainVocId;
              _tmpMainVocId = _cursor.getInt(_cursorIndexOfMainVocId);
              _item_1.setMainVocId(_tmpMainVocId);
            }
            if (_cursorIndexOfIsConference != -1) {
              final boolean _tmpConference;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsConference);
              _tmpConference = _tmp_6 != 0;
              _item_1.setConference(_tmpConference);
            }
            if (_cursorIndexOfWebViewLink != -1) {
              final String _tmpWebViewLink;
              _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
              _item_1.setWebViewLink(_tmpWebViewLink);
            }
            // Appended to the list the caller keeps in _map, so no copy step is needed afterwards.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return for a missing slug column.
      _cursor.close();
    }
  }
}
