/*
 * Stores the join rows that link audio items to playlists and reads a playlist's items back in
 * join order, either as Voc rows with their Client rows or as CourseLesson rows with their Course.
 * Each read runs its join query, walks the cursor once to collect the distinct slugs, loads the
 * related rows with one bulk query per chunk of slugs, rewinds the cursor, then walks it again and
 * pairs each row with its related rows. Each write binds parameters into a statement and runs it
 * between beginTransaction and endTransaction, so an exception before setTransactionSuccessful
 * rolls the write back. The two voc deletes keep any row that downloadedvoc refers to. One
 * converter instance is shared by all rows for the timestamp and client-type columns.
 */
package com.aldevel.android.db.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevel.android.db.converter.DataTypesConverter;
import com.aldevel.android.db.entities.PlaylistAudioJoin;
import com.aldevel.android.db.entities.PlaylistType;
import com.aldevel.android.db.relations.LessonAndCourse;
import com.aldevel.android.db.relations.VocClient;
import com.aldevel.android.model.Client;
import com.aldevel.android.model.Course;
import com.aldevel.android.model.CourseLesson;
import com.aldevel.android.model.ImageUrls;
import com.aldevel.android.model.Voc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the DAO interface against a single RoomDatabase. Every public method blocks the
 * calling thread until its SQL finishes.
 */
public final class PlaylistAudioJoinDao_Impl implements PlaylistAudioJoinDao {
  /**
   * Every query and transaction in this class runs against this database. It is set once in the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Inserts use INSERT OR REPLACE. A row that collides with an existing row on a unique constraint
   * replaces that row instead of raising an error.
   */
  private final EntityInsertionAdapter<PlaylistAudioJoin> __insertionAdapterOfPlaylistAudioJoin;

  /**
   * One converter is reused for every row. It turns the stored createdAt, replyCreatedAt and
   * clientType columns into the values the Voc setters take.
   */
  private final DataTypesConverter __dataTypesConverter = new DataTypesConverter();

  /**
   * deletePlayList acquires this statement and releases it on each call, so its compiled form can
   * be reused instead of being compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayList;

  /**
   * Builds the insert adapter and the shared delete statement once, so later calls only bind
   * values and execute.
   */
  public PlaylistAudioJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the INSERT text and binds one PlaylistAudioJoin per execution.
    // insert(List) runs it once for each element.
    this.__insertionAdapterOfPlaylistAudioJoin = new EntityInsertionAdapter<PlaylistAudioJoin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistAudioJoin` (`playlistId`,`audioId`,`audioOrder`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistAudioJoin value) {
        // Bind indexes 1 to 3 must match the column order in the INSERT text: playlistId, audioId,
        // audioOrder. Reordering either side stores values in the wrong columns.
        stmt.bindLong(1, value.getPlaylistId());
        stmt.bindLong(2, value.getAudioId());
        stmt.bindLong(3, value.getAudioOrder());
      }
    };
    this.__preparedStmtOfDeletePlayList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to the playlist id. SQLite column names are
        // case-insensitive, so playListId matches the playlistId column that the insert writes.
        final String _query = "DELETE FROM PlaylistAudioJoin where playListId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<PlaylistAudioJoin> list) {
    // Room rejects a blocking call made while a suspending transaction is active on this database.
    // This check fails at once instead of running the insert in that state.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any element throws, endTransaction runs
    // without setTransactionSuccessful and every row in the batch is rolled back. An empty list
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistAudioJoin.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path because it sits in finally. It commits only if
      // setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  @Override
  public void clear(PlaylistType playListType, int playListId, List<Long> currentAudioIDs) {
    // The interface's default body does the work and receives this DAO, so its own DAO calls run
    // through the methods here. The outer transaction makes all of those statements commit or roll
    // back together. Inner beginTransaction calls nest inside it.
    __db.beginTransaction();
    try {
      PlaylistAudioJoinDao.DefaultImpls.clear(PlaylistAudioJoinDao_Impl.this, playListType, playListId, currentAudioIDs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePlayList(int playListId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out here and must go back through release in finally.
    // Otherwise it stays marked as in use for every later call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, playListId);
    __db.beginTransaction();
    try {
      // Returns the number of join rows removed. A playlist with no rows gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is not returned to the pool
      // while its transaction is still open.
      __preparedStmtOfDeletePlayList.release(_stmt);
    }
  }

  /**
   * Returns one VocClient per join row of the playlist, ordered by audioOrder. Each one carries
   * the Client rows whose slug equals that row's clientSlug. A playlist with no rows gives an
   * empty list.
   */
  @Override
  public List<VocClient> getCurrentVocsOfPlayList(int playListId) {
    final String _sql = "\n"
            + "        SELECT * FROM Voc INNER JOIN PlaylistAudioJoin ON Voc.id = PlaylistAudioJoin.audioId\n"
            + "        WHERE PlaylistAudioJoin.playListId = ?  ORDER BY PlaylistAudioJoin.audioOrder\n"
            + "    ";
    // A pooled query with one argument slot. The finally block below releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playListId);
    __db.assertNotSuspendingTransaction();
    // The loops below read this cursor twice. The first pass collects keys, and moveToPosition(-1)
    // rewinds it for the second pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow throws at once if SELECT * lacks a column that the Voc mapping
      // needs, instead of reading the wrong column later.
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
      // Maps each Client slug to the list that will hold its Client rows. Only keys and empty
      // lists are created here; __fetchRelationshipClient fills the lists in place.
      final ArrayMap<String, ArrayList<Client>> _collectionClientList = new ArrayMap<String, ArrayList<Client>>();
      // First pass: each distinct non-null clientSlug gets one entry. Five rows with slug a give
      // one key and one list, so one bulk query can serve every row.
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
      // Rewinds to before the first row, so the next loop's moveToNext starts at row 0.
      _cursor.moveToPosition(-1);
      __fetchRelationshipClientAscomAldevelAndroidModelClient(_collectionClientList);
      // The capacity is set to the row count because every row adds exactly one VocClient.
      final List<VocClient> _result = new ArrayList<VocClient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Voc _item;
        // The Voc is left null only when all mapped columns are null. If any single column has a
        // value, a full Voc is built; null numbers read as 0 and null strings as null.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfVocID) && _cursor.isNull(_cursorIndexOfAudioURL) && _cursor.isNull(_cursorIndexOfUserNickname) && _cursor.isNull(_cursorIndexOfUserID) && _cursor.isNull(_cursorIndexOfPlayCount) && _cursor.isNull(_cursorIndexOfExternalAudioURL) && _cursor.isNull(_cursorIndexOfVocDuration) && _cursor.isNull(_cursorIndexOfWebURL) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTranscript) && _cursor.isNull(_cursorIndexOfParentID) && _cursor.isNull(_cursorIndexOfVoted) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfSecretRepliesAllowed) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfRepliesFetched) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCreatedByClientOwner) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfNewRepliesCount) && _cursor.isNull(_cursorIndexOfUserClientSlug) && _cursor.isNull(_cursorIndexOfUserClientThemeColor) && _cursor.isNull(_cursorIndexOfUserClientLogoMedium) && _cursor.isNull(_cursorIndexOfVocClientMember) && _cursor.isNull(_cursorIndexOfClientReply) && _cursor.isNull(_cursorIndexOfReplyCreatedAt) && _cursor.isNull(_cursorIndexOfReplyCity) && _cursor.isNull(_cursorIndexOfClientUserNickname) && _cursor.isNull(_cursorIndexOfPodcast) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfCourseSlug) && _cursor.isNull(_cursorIndexOfClientType)) {
          _item = null;
        } else {
          _item = new Voc();
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _item.setRepliesCount(_cursor.getInt(_cursorIndexOfRepliesCount));
          _item.setVocID(_cursor.getInt(_cursorIndexOfVocID));
          _item.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
          _item.setUserNickname(_cursor.getString(_cursorIndexOfUserNickname));
          _item.setUserID(_cursor.getInt(_cursorIndexOfUserID));
          _item.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
          _item.setExternalAudioURL(_cursor.getString(_cursorIndexOfExternalAudioURL));
          _item.setVocDuration(_cursor.getInt(_cursorIndexOfVocDuration));
          _item.setWebURL(_cursor.getString(_cursorIndexOfWebURL));
          _item.setCity(_cursor.getString(_cursorIndexOfCity));
          _item.setScore(_cursor.getInt(_cursorIndexOfScore));
          _item.setTranscript(_cursor.getString(_cursorIndexOfTranscript));
          // parentID is the only nullable integer mapped here. Checking isNull first keeps a SQL
          // NULL as null instead of the 0 that getInt returns.
          final Integer _tmpParentID;
          if (_cursor.isNull(_cursorIndexOfParentID)) {
            _tmpParentID = null;
          } else {
            _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
          }
          _item.setParentID(_tmpParentID);
          _item.setVoted(_cursor.getInt(_cursorIndexOfVoted));
          final boolean _tmpSecret;
          // Flags are stored as integers, and any non-zero value reads as true. For example, 1 or
          // 2 gives true, and 0 or NULL gives false.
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
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          // createdAt is read as a long and passed through the shared converter. replyCreatedAt
          // below follows the same path.
          _item.setCreatedAt(__dataTypesConverter.fromTimestap(_tmp));
          final boolean _tmpCreatedByClientOwner;
          _tmpCreatedByClientOwner = _cursor.getInt(_cursorIndexOfCreatedByClientOwner) != 0;
          _item.setCreatedByClientOwner(_tmpCreatedByClientOwner);
          _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
          _item.setNewRepliesCount(_cursor.getInt(_cursorIndexOfNewRepliesCount));
          _item.setUserClientSlug(_cursor.getString(_cursorIndexOfUserClientSlug));
          _item.setUserClientThemeColor(_cursor.getString(_cursorIndexOfUserClientThemeColor));
          _item.setUserClientLogoMedium(_cursor.getString(_cursorIndexOfUserClientLogoMedium));
          final boolean _tmpVocClientMember;
          _tmpVocClientMember = _cursor.getInt(_cursorIndexOfVocClientMember) != 0;
          _item.setVocClientMember(_tmpVocClientMember);
          final boolean _tmpClientReply;
          _tmpClientReply = _cursor.getInt(_cursorIndexOfClientReply) != 0;
          _item.setClientReply(_tmpClientReply);
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfReplyCreatedAt);
          _item.setReplyCreatedAt(__dataTypesConverter.fromTimestap(_tmp_1));
          _item.setReplyCity(_cursor.getString(_cursorIndexOfReplyCity));
          _item.setClientUserNickname(_cursor.getString(_cursorIndexOfClientUserNickname));
          final boolean _tmpPodcast;
          _tmpPodcast = _cursor.getInt(_cursorIndexOfPodcast) != 0;
          _item.setPodcast(_tmpPodcast);
          _item.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
          _item.setCourseSlug(_cursor.getString(_cursorIndexOfCourseSlug));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfClientType);
          // clientType is stored as an int and converted before it is set on the Voc.
          _item.setClientType(__dataTypesConverter.toTargetClientType(_tmp_2));
        }
        ArrayList<Client> _tmpClientListCollection;
        // Looks up the list that the bulk fetch filled for this row's slug. Rows that share a slug
        // get the same list instance.
        if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfClientSlug);
          _tmpClientListCollection = _collectionClientList.get(_tmpKey);
        } else {
          _tmpClientListCollection = null;
        }
        // Every VocClient gets a non-null list. A row with a null clientSlug gets a fresh empty
        // list.
        if (_tmpClientListCollection == null) {
          _tmpClientListCollection = new ArrayList<Client>();
        }
        // _item can be null here if every Voc column was null. Callers can then receive a
        // VocClient that wraps no Voc.
        final VocClient _result_1 = new VocClient(_item);
        _result_1.setClientList(_tmpClientListCollection);
        _result.add(_result_1);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled query always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one LessonAndCourse per join row of the playlist, ordered by audioOrder. Each one is
   * paired with the Course whose slug equals the lesson's courseSlug, or null if none is found.
   */
  @Override
  public List<LessonAndCourse> getCurrentLessonsOfPlayList(int playListId) {
    final String _sql = "\n"
            + "        SELECT * FROM CourseLesson INNER JOIN PlaylistAudioJoin ON CourseLesson.id = PlaylistAudioJoin.audioId\n"
            + "        WHERE PlaylistAudioJoin.playListId = ?  ORDER BY PlaylistAudioJoin.audioOrder\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playListId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // As in the Voc reader, every column the CourseLesson mapping needs must be present, or this
      // throws before any row is read.
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSlug");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      // Maps each course slug to a placeholder null. The fetch replaces a value with a Course only
      // when a Course row with that slug exists, so unmatched slugs stay null.
      final ArrayMap<String, Course> _collectionCourse = new ArrayMap<String, Course>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfCourseSlug)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCourseSlug);
          // Putting the same slug again just overwrites null with null, so duplicate slugs
          // collapse to one key.
          _collectionCourse.put(_tmpKey, null);
        }
      }
      // Rewinds so the mapping pass sees every row again from the start.
      _cursor.moveToPosition(-1);
      __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_collectionCourse);
      final List<LessonAndCourse> _result = new ArrayList<LessonAndCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseLesson _item;
        // The lesson is null only when all thirteen mapped columns are null. One non-null column
        // is enough to build it.
        if (_cursor.isNull(_cursorIndexOfCourseSlug) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDescriptionLong) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfAudioUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
          _item = null;
        } else {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpIndex;
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpDescriptionLong;
          _tmpDescriptionLong = _cursor.getString(_cursorIndexOfDescriptionLong);
          final ImageUrls _tmpImageUrls;
          // ImageUrls is built only when at least one icon column has a value. A null small icon
          // with medium icon x gives an ImageUrls whose small field is null.
          if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
            _tmpImageUrls = null;
          } else {
            _tmpImageUrls = new ImageUrls();
            _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
            _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
          }
          final int _tmpRepliesCount;
          _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
          final String _tmpAudioUrl;
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
          final float _tmpDuration;
          // duration is read as a float, so a stored NULL becomes 0.0.
          _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
          // The constructor takes these eleven values in this fixed order. courseSlug is not a
          // constructor parameter, so it is set afterwards.
          _item = new CourseLesson(_tmpId,_tmpIndex,_tmpSlug,_tmpTitle,_tmpType,_tmpDescription,_tmpDescriptionLong,_tmpImageUrls,_tmpRepliesCount,_tmpAudioUrl,_tmpDuration);
          _item.setCourseSlug(_cursor.getString(_cursorIndexOfCourseSlug));
        }
        final Course _tmpCourse;
        if (!_cursor.isNull(_cursorIndexOfCourseSlug)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCourseSlug);
          // This is null when no Course row matched the slug, because the placeholder null was
          // never replaced.
          _tmpCourse = _collectionCourse.get(_tmpKey_1);
        } else {
          _tmpCourse = null;
        }
        final LessonAndCourse _result_1 = new LessonAndCourse(_item);
        _result_1.setCourse(_tmpCourse);
        _result.add(_result_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each voc whose id is absent from idsToKeep and does not appear in downloadedvoc, and
   * returns the number removed. Example: vocs 1, 2 and 3 exist, idsToKeep is [2] and 3 is
   * downloaded, so only 1 is deleted and the result is 1.
   */
  @Override
  public int deleteVocs(List<Long> idsToKeep) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM voc ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE id NOT IN (");
    final int _inputSize = idsToKeep.size();
    // Adds one placeholder per id. The SQL text changes with the list size, so it is built and
    // compiled on every call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (voc.id NOT IN (SELECT downloadedvoc.vocId FROM downloadedvoc))");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are bound from index 1 in list order. A null element is bound as SQL NULL.
    for (Long _item : idsToKeep) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction, and the returned count is the number of rows
    // removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes vocs that are joined to this playlist, are absent from newPlayListVocs, are joined to
   * no other playlist and are not in downloadedvoc. Example: playlist 5 holds 10, 11 and 12, the
   * new list is [11], and 12 is also in playlist 6. Only 10 is deleted, so the result is 1.
   */
  @Override
  public int deletePlayListVocs(int playListId, List<Long> newPlayListVocs) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM voc WHERE id IN (SELECT audioId FROM PlaylistAudioJoin WHERE playlistId = ?)");
    _stringBuilder.append(" AND id NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, newPlayListVocs.size());
    _stringBuilder.append(")");
    _stringBuilder.append(" AND id NOT IN (SELECT audioId FROM PlaylistAudioJoin WHERE playlistId <> ?)");
    _stringBuilder.append(" AND (voc.id NOT IN (SELECT downloadedvoc.vocId FROM downloadedvoc))");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // Placeholders are filled in text order. The first is the playlist id in the IN subquery, then
    // one per new id, then the playlist id again for playlistId <> ?. With three new ids the
    // indexes are 1, 2 to 4, and 5.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, playListId);
    _argIndex ++;
    for (Long _item : newPlayListVocs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // After the loop, _argIndex points one past the last id placeholder. That is the final slot,
    // for the playlistId <> ? clause.
    _stmt.bindLong(_argIndex, playListId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in _map with the Client rows whose slug equals its key. It changes the lists
   * in place and returns nothing, so callers read the results from the lists they passed in.
   */
  private void __fetchRelationshipClientAscomAldevelAndroidModelClient(
      final ArrayMap<String, ArrayList<Client>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, there is nothing to fetch and no query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than the bind parameter cap are split into chunks of at most the cap, and each
    // chunk is fetched recursively. For a cap of 999, 2000 keys run as 999, 999 and 2. The chunks
    // hold the same list objects as _map, so nothing needs copying back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Client>> _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Client>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk. This is skipped when the key count is an exact multiple of
      // the cap.
      if(_tmpIndex > 0) {
        __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `slug`,`name`,`description`,`descriptionLong`,`memberships_count`,`smallIconURL`,`mediumIconURL`,`client_audio_url`,`themeColor`,`client_following`,`vocsCount`,`isClosed`,`hasAccess`,`salesURL`,`mentorFor`,`isOfficial`,`secretVocPrice`,`isSecretVocEnabled`,`newVocsCount`,`isTopMentor`,`mainVocId`,`isConference`,`webViewLink` FROM `Client` WHERE `slug` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per slug, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Slugs are bound in key-set iteration order, which is the same order the placeholders were
    // counted in.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a slug column, no row can be
      // matched to a key, so the method returns early and finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "slug");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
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
      final int _cursorIndexOfTopMentor = CursorUtil.getColumnIndex(_cursor, "isTopMentor");
      final int _cursorIndexOfMainVocId = CursorUtil.getColumnIndex(_cursor, "mainVocId");
      final int _cursorIndexOfConference = CursorUtil.getColumnIndex(_cursor, "isConference");
      final int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndex(_cursor, "webViewLink");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<Client> _tmpRelation = _map.get(_tmpKey);
          // A row whose slug is not a key in _map is skipped.
          if (_tmpRelation != null) {
            final Client _item_1;
            _item_1 = new Client();
            // Each setter is guarded by its own -1 check, so a missing column leaves that Client
            // field at the value Client's constructor gave it.
            if (_cursorIndexOfSlug != -1) {
              _item_1.setSlug(_cursor.getString(_cursorIndexOfSlug));
            }
            if (_cursorIndexOfName != -1) {
              _item_1.setName(_cursor.getString(_cursorIndexOfName));
            }
            if (_cursorIndexOfDescription != -1) {
              _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            if (_cursorIndexOfDescriptionLong != -1) {
              _item_1.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
            }
            if (_cursorIndexOfMembershipsCount != -1) {
              _item_1.setMemberships_count(_cursor.getInt(_cursorIndexOfMembershipsCount));
            }
            if (_cursorIndexOfSmallIconURL != -1) {
              _item_1.setSmallIconURL(_cursor.getString(_cursorIndexOfSmallIconURL));
            }
            if (_cursorIndexOfMediumIconURL != -1) {
              _item_1.setMediumIconURL(_cursor.getString(_cursorIndexOfMediumIconURL));
            }
            if (_cursorIndexOfAudioURL != -1) {
              _item_1.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
            }
            if (_cursorIndexOfThemeColor != -1) {
              _item_1.setThemeColor(_cursor.getString(_cursorIndexOfThemeColor));
            }
            if (_cursorIndexOfFollowing != -1) {
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFollowing) != 0;
              _item_1.setFollowing(_tmp);
            }
            if (_cursorIndexOfVocsCount != -1) {
              _item_1.setVocsCount(_cursor.getInt(_cursorIndexOfVocsCount));
            }
            if (_cursorIndexOfClosed != -1) {
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosed) != 0;
              _item_1.setClosed(_tmp_1);
            }
            if (_cursorIndexOfHasAccess != -1) {
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAccess) != 0;
              _item_1.setHasAccess(_tmp_2);
            }
            if (_cursorIndexOfSalesURL != -1) {
              _item_1.setSalesURL(_cursor.getString(_cursorIndexOfSalesURL));
            }
            if (_cursorIndexOfMentorFor != -1) {
              _item_1.setMentorFor(_cursor.getString(_cursorIndexOfMentorFor));
            }
            if (_cursorIndexOfOfficial != -1) {
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfOfficial) != 0;
              _item_1.setOfficial(_tmp_3);
            }
            if (_cursorIndexOfSecretVocPrice != -1) {
              _item_1.setSecretVocPrice(_cursor.getString(_cursorIndexOfSecretVocPrice));
            }
            if (_cursorIndexOfSecretVocEnabled != -1) {
              final boolean _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfSecretVocEnabled) != 0;
              _item_1.setSecretVocEnabled(_tmp_4);
            }
            if (_cursorIndexOfNewVocsCount != -1) {
              _item_1.setNewVocsCount(_cursor.getInt(_cursorIndexOfNewVocsCount));
            }
            if (_cursorIndexOfTopMentor != -1) {
              final boolean _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTopMentor) != 0;
              _item_1.setTopMentor(_tmp_5);
            }
            if (_cursorIndexOfMainVocId != -1) {
              _item_1.setMainVocId(_cursor.getInt(_cursorIndexOfMainVocId));
            }
            if (_cursorIndexOfConference != -1) {
              final boolean _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfConference) != 0;
              _item_1.setConference(_tmp_6);
            }
            if (_cursorIndexOfWebViewLink != -1) {
              _item_1.setWebViewLink(_cursor.getString(_cursorIndexOfWebViewLink));
            }
            // Adds one Client per matching row. If several Client rows share a slug, that key's
            // list gets all of them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each key's null value in _map with a Course built from the Course row that has that
   * slug. Keys with no matching row keep their null value.
   */
  private void __fetchRelationshipCourseAscomAldevelAndroidModelCourse(
      final ArrayMap<String, Course> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, Course> _tmpInnerMap = new ArrayMap<String, Course>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk entries start as null. Because the recursion stores each found Course in the chunk
        // map, not in _map, putAll copies the results back after each chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
          _map.putAll((Map<String, Course>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Course>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches and copies back the last partial chunk, if one is left.
      if(_tmpIndex > 0) {
        __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
        _map.putAll((Map<String, Course>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`subtitle`,`descriptionShort`,`descriptionLong`,`introductionAudioUrl`,`lessonsDurationTotal`,`lessonsDurationAvg`,`isParticipant`,`webUrlDE`,`webUrlEN`,`clientSlug`,`whatYouGet`,`whatYouLearn`,`lessonsCount`,`hasLessons`,`slug`,`themeColor`,`smallIconURL`,`mediumIconURL`,`overview_smallIconURL`,`overview_mediumIconURL` FROM `Course` WHERE `slug` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // A single forward pass is enough here, since each row is mapped straight into _map.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "slug");
      // Without a slug column no row can be keyed, so the method returns and every value in _map
      // stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndex(_cursor, "descriptionShort");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndex(_cursor, "descriptionLong");
      final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndex(_cursor, "introductionAudioUrl");
      final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndex(_cursor, "lessonsDurationTotal");
      final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndex(_cursor, "lessonsDurationAvg");
      final int _cursorIndexOfParticipant = CursorUtil.getColumnIndex(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndex(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndex(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndex(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndex(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndex(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndex(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndex(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      final int _cursorIndexOfSmallIconURL_1 = CursorUtil.getColumnIndex(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfMediumIconURL_1 = CursorUtil.getColumnIndex(_cursor, "overview_mediumIconURL");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // containsKey is used instead of get because every value is still null at this point. A
          // null result from get would not tell a missing key from an unfilled one.
          if (_map.containsKey(_tmpKey)) {
            final String _tmpsSlug_1;
            if (_cursorIndexOfSlug == -1) {
              _tmpsSlug_1 = null;
            } else {
              _tmpsSlug_1 = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpsThemeColor_1;
            if (_cursorIndexOfThemeColor == -1) {
              _tmpsThemeColor_1 = null;
            } else {
              _tmpsThemeColor_1 = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final ImageUrls _tmpsImageUrls_1;
            // The main icons get an ImageUrls only when at least one of the two columns exists and
            // is non-null. Otherwise imageUrls is set to null.
            if ((_cursorIndexOfSmallIconURL != -1 && !_cursor.isNull(_cursorIndexOfSmallIconURL)) || (_cursorIndexOfMediumIconURL != -1 && !_cursor.isNull(_cursorIndexOfMediumIconURL))) {
              _tmpsImageUrls_1 = new ImageUrls();
              if (_cursorIndexOfSmallIconURL != -1) {
                _tmpsImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
              }
              if (_cursorIndexOfMediumIconURL != -1) {
                _tmpsImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
              }
            } else {
              _tmpsImageUrls_1 = null;
            }
            final ImageUrls _tmpsOverviewImageUrls_1;
            // The overview icons follow the same rule, using the overview_-prefixed columns.
            if ((_cursorIndexOfSmallIconURL_1 != -1 && !_cursor.isNull(_cursorIndexOfSmallIconURL_1)) || (_cursorIndexOfMediumIconURL_1 != -1 && !_cursor.isNull(_cursorIndexOfMediumIconURL_1))) {
              _tmpsOverviewImageUrls_1 = new ImageUrls();
              if (_cursorIndexOfSmallIconURL_1 != -1) {
                _tmpsOverviewImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL_1));
              }
              if (_cursorIndexOfMediumIconURL_1 != -1) {
                _tmpsOverviewImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL_1));
              }
            } else {
              _tmpsOverviewImageUrls_1 = null;
            }
            final Course _item_1;
            // slug and themeColor go through the constructor, and each may be null if its column
            // is missing. All other fields are set below, only when their column exists.
            _item_1 = new Course(_tmpsSlug_1,_tmpsThemeColor_1);
            if (_cursorIndexOfId != -1) {
              _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            }
            if (_cursorIndexOfTitle != -1) {
              _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursorIndexOfSubtitle != -1) {
              _item_1.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            }
            if (_cursorIndexOfDescriptionShort != -1) {
              _item_1.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
            }
            if (_cursorIndexOfDescriptionLong != -1) {
              _item_1.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
            }
            if (_cursorIndexOfIntroductionAudioUrl != -1) {
              _item_1.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
            }
            if (_cursorIndexOfLessonsDurationTotal != -1) {
              // lessonsDurationTotal and lessonsDurationAvg are nullable, so NULL stays null
              // instead of becoming 0.
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
              }
              _item_1.setLessonsDurationTotal(_tmp);
            }
            if (_cursorIndexOfLessonsDurationAvg != -1) {
              final Float _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
              }
              _item_1.setLessonsDurationAvg(_tmp_1);
            }
            if (_cursorIndexOfParticipant != -1) {
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfParticipant) != 0;
              _item_1.setParticipant(_tmp_2);
            }
            if (_cursorIndexOfWebUrlDE != -1) {
              _item_1.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
            }
            if (_cursorIndexOfWebUrlEN != -1) {
              _item_1.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
            }
            if (_cursorIndexOfClientSlug != -1) {
              _item_1.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
            }
            if (_cursorIndexOfWhatYouGet != -1) {
              _item_1.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
            }
            if (_cursorIndexOfWhatYouLearn != -1) {
              _item_1.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
            }
            if (_cursorIndexOfLessonsCount != -1) {
              _item_1.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
            }
            if (_cursorIndexOfHasLessons != -1) {
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasLessons) != 0;
              _item_1.setHasLessons(_tmp_3);
            }
            // The icon objects are set even when null, which replaces whatever the constructor put
            // there.
            _item_1.setImageUrls(_tmpsImageUrls_1);
            _item_1.setOverviewImageUrls(_tmpsOverviewImageUrls_1);
            // Replaces the placeholder for this slug. If two Course rows share a slug, the later
            // row wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the slug column is
      // missing.
      _cursor.close();
    }
  }
}
