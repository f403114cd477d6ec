/*
 * Stores download records (a vocId with a downloadTime) in the DownloadedVoc table and reads them
 * back as VocClient objects built from the voc rows they join to. The two insert methods share one
 * insertion adapter, and the delete method reuses one prepared statement; each write runs in its
 * own transaction. The read method returns LiveData that re-runs its query whenever the Client,
 * voc or downloadedvoc tables change. Each run walks the joined cursor twice: the first pass
 * collects distinct clientSlug keys, the relationship helper fills a Client list per key (querying
 * in chunks of at most 999 keys), and the second pass builds each Voc and attaches the list for
 * its slug.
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
import com.aldevel.android.db.entities.DownloadedVoc;
import com.aldevel.android.db.relations.VocClient;
import com.aldevel.android.model.Client;
import com.aldevel.android.model.Voc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every field is built once in the constructor against the given RoomDatabase and reused by all
 * calls, so one instance serves one database.
 */
public final class DownloadedVocsDao_Impl implements DownloadedVocsDao {
  private final RoomDatabase __db;

  /**
   * Writes both columns with INSERT OR REPLACE, so a row that breaks a uniqueness constraint
   * replaces the stored row instead of making the insert throw.
   */
  private final EntityInsertionAdapter<DownloadedVoc> __insertionAdapterOfDownloadedVoc;

  /**
   * One converter instance turns the stored longs for createdAt and replyCreatedAt and the stored
   * int for clientType into model values while rows are read.
   */
  private final DataTypesConverter __dataTypesConverter = new DataTypesConverter();

  /**
   * Compiled delete statement shared across calls; every acquire must be matched by a release,
   * which deleteDownloadedVoc does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadedVoc;

  public DownloadedVocsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedVoc = new EntityInsertionAdapter<DownloadedVoc>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used in bind(): vocId is the first
        // placeholder and downloadTime the second.
        return "INSERT OR REPLACE INTO `DownloadedVoc` (`vocId`,`downloadTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVoc value) {
        // Bind positions are 1-based, so position 1 fills the vocId placeholder and position 2 the
        // downloadTime placeholder.
        stmt.bindLong(1, value.getVocId());
        stmt.bindLong(2, value.getDownloadTime());
      }
    };
    this.__preparedStmtOfDeleteDownloadedVoc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so downloadedVoc here names the same
        // table as DownloadedVoc in the insert.
        final String _query = "DELETE FROM downloadedVoc where vocId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<DownloadedVoc> downloadedVocsList) {
    // Throws if called from inside a suspending transaction, where this blocking transaction must
    // not run.
    __db.assertNotSuspendingTransaction();
    // All rows of the list go through one transaction, so if any row fails none of the list is
    // kept.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE once per element, reusing one
      // compiled statement for the whole list.
      __insertionAdapterOfDownloadedVoc.insert(downloadedVocsList);
      // Reached only when every insert returned normally; without this call endTransaction rolls
      // the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise, including
      // when insert threw.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DownloadedVoc downloadedVoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedVoc.insert(downloadedVoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDownloadedVoc(int id) {
    __db.assertNotSuspendingTransaction();
    // The statement must be acquired before binding and is handed back in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadedVoc.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder, the vocId in the WHERE clause.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the DELETE changed; this count becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, and on the exception path too, so the shared
      // statement is always returned for later calls.
      __preparedStmtOfDeleteDownloadedVoc.release(_stmt);
    }
  }

  @Override
  public LiveData<List<VocClient>> getDownloadedVocsList() {
    // The inner join keeps only download rows that have a matching voc row, and ORDER BY
    // downloadTime DESC puts the latest download first.
    final String _sql = "SELECT * FROM voc INNER JOIN downloadedvoc ON downloadedvoc.vocId = voc.id ORDER BY downloadTime DESC";
    // The query has no placeholders, so it is acquired with zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Client is listed beside the two joined tables because the helper reads it, so a change to
    // Client also refreshes the LiveData; true runs each query inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Client","voc","downloadedvoc"}, true, new Callable<List<VocClient>>() {
      @Override
      public List<VocClient> call() throws Exception {
        // The joined query and the Client lookups run in one transaction so both read the same
        // state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at once if a required column is absent from the result,
            // unlike the helper's getColumnIndex, which tolerates missing columns.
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
            final int _cursorIndexOfClientReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientReply");
            final int _cursorIndexOfReplyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCreatedAt");
            final int _cursorIndexOfReplyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCity");
            final int _cursorIndexOfClientUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUserNickname");
            final int _cursorIndexOfPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
            final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
            final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            // Maps each clientSlug to the list that will hold its Client objects; the lists start
            // empty and the helper fills them.
            final ArrayMap<String, ArrayList<Client>> _collectionClientList = new ArrayMap<String, ArrayList<Client>>();
            // The first pass only gathers keys, so that all Client rows can be fetched together
            // instead of one query per row.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfClientSlug)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfClientSlug);
              }
              // Null slugs get no entry, and a repeated slug keeps its first list; slugs a, a, b
              // give two entries, a and b, each with one empty list.
              if (_tmpKey != null) {
                if (_collectionClientList.get(_tmpKey) == null) {
                  _collectionClientList.put(_tmpKey, new ArrayList<Client>());
                }
              }
            }
            // Rewinds to just before the first row so the second while loop starts again at row 0.
            _cursor.moveToPosition(-1);
            // Fills the lists inside _collectionClientList in place; the map itself is not
            // replaced.
            __fetchRelationshipClientAscomAldevelAndroidModelClient(_collectionClientList);
            // Sized to the row count because the second pass adds exactly one VocClient per row.
            final List<VocClient> _result = new ArrayList<VocClient>(_cursor.getCount());
            // The second pass builds one result per cursor row, in the downloadTime order set by
            // the query.
            while (_cursor.moveToNext()) {
              final Voc _item;
              // The embedded voc is null only when every one of its columns is null
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId)
                  && _cursor.isNull(_cursorIndexOfTitle)
                  && _cursor.isNull(_cursorIndexOfSlug)
                  && _cursor.isNull(_cursorIndexOfRepliesCount)
                  && _cursor.isNull(_cursorIndexOfVocID)
                  && _cursor.isNull(_cursorIndexOfAudioURL)
                  && _cursor.isNull(_cursorIndexOfUserNickname)
                  && _cursor.isNull(_cursorIndexOfUserID)
                  && _cursor.isNull(_cursorIndexOfPlayCount)
                  && _cursor.isNull(_cursorIndexOfExternalAudioURL)
                  && _cursor.isNull(_cursorIndexOfVocDuration)
                  && _cursor.isNull(_cursorIndexOfWebURL)
                  && _cursor.isNull(_cursorIndexOfCity)
                  && _cursor.isNull(_cursorIndexOfScore)
                  && _cursor.isNull(_cursorIndexOfTranscript)
                  && _cursor.isNull(_cursorIndexOfParentID)
                  && _cursor.isNull(_cursorIndexOfVoted)
                  && _cursor.isNull(_cursorIndexOfSecret)
                  && _cursor.isNull(_cursorIndexOfSecretRepliesAllowed)
                  && _cursor.isNull(_cursorIndexOfFollowing)
                  && _cursor.isNull(_cursorIndexOfRepliesFetched)
                  && _cursor.isNull(_cursorIndexOfCreatedAt)
                  && _cursor.isNull(_cursorIndexOfCreatedByClientOwner)
                  && _cursor.isNull(_cursorIndexOfClientName)
                  && _cursor.isNull(_cursorIndexOfNewRepliesCount)
                  && _cursor.isNull(_cursorIndexOfUserClientSlug)
                  && _cursor.isNull(_cursorIndexOfUserClientThemeColor)
                  && _cursor.isNull(_cursorIndexOfUserClientLogoMedium)
                  && _cursor.isNull(_cursorIndexOfVocClientMember)
                  && _cursor.isNull(_cursorIndexOfClientReply)
                  && _cursor.isNull(_cursorIndexOfReplyCreatedAt)
                  && _cursor.isNull(_cursorIndexOfReplyCity)
                  && _cursor.isNull(_cursorIndexOfClientUserNickname)
                  && _cursor.isNull(_cursorIndexOfPodcast)
                  && _cursor.isNull(_cursorIndexOfClientSlug)
                  && _cursor.isNull(_cursorIndexOfCourseSlug)
                  && _cursor.isNull(_cursorIndexOfClientType);
              if (!_tmpIsNull) {
                _item = new Voc();
                final int _tmpId;
                // Only parentID is checked for SQL NULL; the other numeric columns are read
                // straight into primitive values.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                _item.setSlug(_tmpSlug);
                final int _tmpRepliesCount;
                _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
                _item.setRepliesCount(_tmpRepliesCount);
                final int _tmpVocID;
                _tmpVocID = _cursor.getInt(_cursorIndexOfVocID);
                _item.setVocID(_tmpVocID);
                final String _tmpAudioURL;
                _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
                _item.setAudioURL(_tmpAudioURL);
                final String _tmpUserNickname;
                _tmpUserNickname = _cursor.getString(_cursorIndexOfUserNickname);
                _item.setUserNickname(_tmpUserNickname);
                final int _tmpUserID;
                _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                _item.setUserID(_tmpUserID);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item.setPlayCount(_tmpPlayCount);
                final String _tmpExternalAudioURL;
                _tmpExternalAudioURL = _cursor.getString(_cursorIndexOfExternalAudioURL);
                _item.setExternalAudioURL(_tmpExternalAudioURL);
                final int _tmpVocDuration;
                _tmpVocDuration = _cursor.getInt(_cursorIndexOfVocDuration);
                _item.setVocDuration(_tmpVocDuration);
                final String _tmpWebURL;
                _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
                _item.setWebURL(_tmpWebURL);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final String _tmpTranscript;
                _tmpTranscript = _cursor.getString(_cursorIndexOfTranscript);
                _item.setTranscript(_tmpTranscript);
                final Integer _tmpParentID;
                // parentID is the only nullable Integer field, so an absent parent stays null
                // instead of becoming a number.
                if (_cursor.isNull(_cursorIndexOfParentID)) {
                  _tmpParentID = null;
                } else {
                  _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
                }
                _item.setParentID(_tmpParentID);
                final int _tmpVoted;
                _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
                _item.setVoted(_tmpVoted);
                final boolean _tmpSecret;
                // Booleans are stored as integers: any nonzero value such as 1 or 2 becomes true
                // and 0 becomes false.
                _tmpSecret = _cursor.getInt(_cursorIndexOfSecret) != 0;
                _item.setSecret(_tmpSecret);
                final boolean _tmpSecretRepliesAllowed;
                _tmpSecretRepliesAllowed = _cursor.getInt(_cursorIndexOfSecretRepliesAllowed) != 0;
                _item.setSecretRepliesAllowed(_tmpSecretRepliesAllowed);
                final boolean _tmpFollowing;
                _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing) != 0;
                _item.setFollowing(_tmpFollowing);
                final boolean _tmpRepliesFetched;
                _tmpRepliesFetched = _cursor.getInt(_cursorIndexOfRepliesFetched) != 0;
                _item.setRepliesFetched(_tmpRepliesFetched);
                final long _tmp;
                // createdAt is stored as a long and turned into the model's value by fromTimestap;
                // replyCreatedAt below follows the same path.
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp));
                final boolean _tmpCreatedByClientOwner;
                _tmpCreatedByClientOwner = _cursor.getInt(_cursorIndexOfCreatedByClientOwner) != 0;
                _item.setCreatedByClientOwner(_tmpCreatedByClientOwner);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item.setClientName(_tmpClientName);
                final int _tmpNewRepliesCount;
                _tmpNewRepliesCount = _cursor.getInt(_cursorIndexOfNewRepliesCount);
                _item.setNewRepliesCount(_tmpNewRepliesCount);
                final String _tmpUserClientSlug;
                _tmpUserClientSlug = _cursor.getString(_cursorIndexOfUserClientSlug);
                _item.setUserClientSlug(_tmpUserClientSlug);
                final String _tmpUserClientThemeColor;
                _tmpUserClientThemeColor = _cursor.getString(_cursorIndexOfUserClientThemeColor);
                _item.setUserClientThemeColor(_tmpUserClientThemeColor);
                final String _tmpUserClientLogoMedium;
                _tmpUserClientLogoMedium = _cursor.getString(_cursorIndexOfUserClientLogoMedium);
                _item.setUserClientLogoMedium(_tmpUserClientLogoMedium);
                final boolean _tmpVocClientMember;
                _tmpVocClientMember = _cursor.getInt(_cursorIndexOfVocClientMember) != 0;
                _item.setVocClientMember(_tmpVocClientMember);
                final boolean _tmpClientReply;
                _tmpClientReply = _cursor.getInt(_cursorIndexOfClientReply) != 0;
                _item.setClientReply(_tmpClientReply);
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
                _item.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_1));
                final String _tmpReplyCity;
                _tmpReplyCity = _cursor.getString(_cursorIndexOfReplyCity);
                _item.setReplyCity(_tmpReplyCity);
                final String _tmpClientUserNickname;
                _tmpClientUserNickname = _cursor.getString(_cursorIndexOfClientUserNickname);
                _item.setClientUserNickname(_tmpClientUserNickname);
                final boolean _tmpPodcast;
                _tmpPodcast = _cursor.getInt(_cursorIndexOfPodcast) != 0;
                _item.setPodcast(_tmpPodcast);
                final String _tmpClientSlug;
                _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
                _item.setClientSlug(_tmpClientSlug);
                final String _tmpCourseSlug;
                _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
                _item.setCourseSlug(_tmpCourseSlug);
                final int _tmpClientType;
                // clientType is stored as an int, and toTargetClientType maps it to the value the
                // Voc setter takes.
                _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                _item.setClientType(__dataTypesConverter.toTargetClientType(_tmpClientType));
              } else {
                _item = null;
              }
              // The slug is read again for this row so the same key finds the list the helper
              // filled.
              ArrayList<Client> _tmpClientListCollection = null;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfClientSlug)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfClientSlug);
              }
              if (_tmpKey_1 != null) {
                _tmpClientListCollection = _collectionClientList.get(_tmpKey_1);
              }
              // A row with a null slug or no map entry gets a fresh empty list, so clientList is
              // never null; rows sharing a slug share one list instance.
              if (_tmpClientListCollection == null) {
                _tmpClientListCollection = new ArrayList<Client>();
              }
              final VocClient _item_1;
              // Wraps the Voc, which is null when every one of its columns was null, and then
              // attaches the Client list for its slug.
              _item_1 = new VocClient(_item);
              _item_1.setClientList(_tmpClientListCollection);
              _result.add(_item_1);
            }
            // The transaction only reads, but marking it successful lets it end normally before
            // the result is returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, before the outer finally ends the
            // transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Called when the LiveData's callable is garbage-collected; only then is the query returned
      // to the pool, so it can be re-run on every table change until that point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills, in place, the lists stored as values in _map with Client rows whose slug equals the
   * key; it returns nothing, and callers read the filled lists through their own map.
   */
  private void __fetchRelationshipClientAscomAldevelAndroidModelClient(
      final ArrayMap<String, ArrayList<Client>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce an IN () with no placeholders, so the method returns without
    // querying.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks of at most 999 keys
    if (_map.size() > 999) {
      // Chunks hold at most 999 keys because SQLite's default limit on bound parameters in one
      // statement is 999, and each key takes one.
      ArrayMap<String, ArrayList<Client>> _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds the same list objects as _map, so filling a chunk fills the caller's
        // lists; 2500 keys run as chunks of 999, 999 and 502.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and replaced by a new empty map for the next keys.
        if (_tmpIndex == 999) {
          __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk; with exactly 1998 keys _tmpIndex is 0 here and no extra
      // query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
      }
      // All keys were handled by the recursive calls, so no single query over the full key set is
      // built.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed by name so the cursor indexes below can be looked up by the same names.
    _stringBuilder.append("SELECT `slug`,`name`,`description`,`descriptionLong`,`memberships_count`,`smallIconURL`,`mediumIconURL`,`client_audio_url`,`themeColor`,`client_following`,`vocsCount`,`isClosed`,`hasAccess`,`salesURL`,`mentorFor`,`isOfficial`,`secretVocPrice`,`isSecretVocEnabled`,`newVocsCount`,`isTopMentor`,`mainVocId`,`isConference`,`webViewLink` FROM `Client` WHERE `slug` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key, so three keys give ?,?,? inside the IN
    // list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key and no others, matching the placeholders just appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The key set is iterated in the order the placeholders were counted, so the nth key binds to
    // the nth placeholder.
    for (String _item : __mapKeySet) {
      // A null key would bind SQL NULL; the first pass never adds null keys, so this branch is not
      // taken from getDownloadedVocsList.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here because the caller already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without the slug no row can be matched to a
      // list, so the method returns and the finally block still closes the cursor.
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
      if (_cursorIndexOfSlug == -1) {
        return;
      }
      // Looked up separately from the matching key so the slug is both used for matching and
      // stored on the Client.
      final int _cursorIndexOfSlug_1 = CursorUtil.getColumnIndex(_cursor, "slug");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndex(_cursor, "descriptionLong");
      final int _cursorIndexOfMembershipsCount = CursorUtil.getColumnIndex(_cursor, "memberships_count");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndex(_cursor, "client_audio_url");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndex(_cursor, "client_following");
      final int _cursorIndexOfVocsCount = CursorUtil.getColumnIndex(_cursor, "vocsCount");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndex(_cursor, "isClosed");
      final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndex(_cursor, "hasAccess");
      final int _cursorIndexOfSalesURL = CursorUtil.getColumnIndex(_cursor, "salesURL");
      final int _cursorIndexOfMentorFor = CursorUtil.getColumnIndex(_cursor, "mentorFor");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndex(_cursor, "isOfficial");
      final int _cursorIndexOfSecretVocPrice = CursorUtil.getColumnIndex(_cursor, "secretVocPrice");
      final int _cursorIndexOfSecretVocEnabled = CursorUtil.getColumnIndex(_cursor, "isSecretVocEnabled");
      final int _cursorIndexOfNewVocsCount = CursorUtil.getColumnIndex(_cursor, "newVocsCount");
      final int _cursorIndexOfIsTopMentor = CursorUtil.getColumnIndex(_cursor, "isTopMentor");
      final int _cursorIndexOfMainVocId = CursorUtil.getColumnIndex(_cursor, "mainVocId");
      final int _cursorIndexOfIsConference = CursorUtil.getColumnIndex(_cursor, "isConference");
      final int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndex(_cursor, "webViewLink");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfSlug);
        }
        // Rows whose slug has no entry in _map are skipped, so only requested keys receive
        // Clients.
        final ArrayList<Client> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Client _item_1;
          _item_1 = new Client();
          // Each setter runs only when its column exists in the cursor; a missing column leaves
          // that Client field at its default.
          if (_cursorIndexOfSlug_1 != -1) {
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug_1);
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
            final String _tmpAudioURL;
            _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
            _item_1.setAudioURL(_tmpAudioURL);
          }
          if (_cursorIndexOfThemeColor != -1) {
            final String _tmpThemeColor;
            _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            _item_1.setThemeColor(_tmpThemeColor);
          }
          // client_following, isClosed, hasAccess and the other flag columns are stored as
          // integers, and nonzero becomes true.
          if (_cursorIndexOfFollowing != -1) {
            final boolean _tmpFollowing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFollowing);
            _tmpFollowing = _tmp != 0;
            _item_1.setFollowing(_tmpFollowing);
          }
          if (_cursorIndexOfVocsCount != -1) {
            final int _tmpVocsCount;
            _tmpVocsCount = _cursor.getInt(_cursorIndexOfVocsCount);
            _item_1.setVocsCount(_tmpVocsCount);
          }
          if (_cursorIndexOfClosed != -1) {
            final boolean _tmpClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
            _tmpClosed = _tmp_1 != 0;
            _item_1.setClosed(_tmpClosed);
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
          if (_cursorIndexOfOfficial != -1) {
            final boolean _tmpIsOfficial;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOfficial);
            _tmpIsOfficial = _tmp_3 != 0;
            _item_1.setOfficial(_tmpIsOfficial);
          }
          if (_cursorIndexOfSecretVocPrice != -1) {
            final String _tmpSecretVocPrice;
            _tmpSecretVocPrice = _cursor.getString(_cursorIndexOfSecretVocPrice);
            _item_1.setSecretVocPrice(_tmpSecretVocPrice);
          }
          if (_cursorIndexOfSecretVocEnabled != -1) {
            final boolean _tmpSecretVocEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSecretVocEnabled);
            _tmpSecretVocEnabled = _tmp_4 != 0;
            _item_1.setSecretVocEnabled(_tmpSecretVocEnabled);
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
          // mainVocId is read as a plain int, with no null check.
          if (_cursorIndexOfMainVocId != -1) {
            final int _tmpMainVocID;
            _tmpMainVocID = _cursor.getInt(_cursorIndexOfMainVocId);
            _item_1.setMainVocId(_tmpMainVocID);
          }
          if (_cursorIndexOfIsConference != -1) {
            final boolean _tmpIsConference;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsConference);
            _tmpIsConference = _tmp_6 != 0;
            _item_1.setConference(_tmpIsConference);
          }
          if (_cursorIndexOfWebViewLink != -1) {
            final String _tmpWebViewLink;
            _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
            _item_1.setWebViewLink(_tmpWebViewLink);
          }
          // Each matching Client row adds one new Client to the list for its slug, so several rows
          // with one slug add several entries.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in the finally block, so it is released on the early return and when an exception
      // is thrown.
      _cursor.close();
    }
  }
}
