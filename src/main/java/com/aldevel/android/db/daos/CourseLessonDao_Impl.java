/*
 * Stores and reads CourseLesson rows in a Room SQLite database, and pairs lessons with their
 * Course rows for observation. Writes use one insertion adapter that maps each lesson field to a
 * fixed column position with INSERT OR REPLACE, plus one reusable delete statement, and each write
 * runs inside a transaction. Reads bind a RoomSQLiteQuery, run it through DBUtil.query and rebuild
 * CourseLesson objects column by column; the nested ImageUrls is rebuilt only when at least one
 * icon column is non-null. getLessons returns LiveData that re-runs when the Course or
 * CourseLesson tables change. Each run loads the lessons, collects their course slugs and fills
 * the matching courses through a chunked helper before pairing them. The only state the methods
 * share is the database handle and the two statement objects built in the constructor.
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

import com.aldevel.android.db.relations.LessonAndCourse;
import com.aldevel.android.model.Course;
import com.aldevel.android.model.CourseLesson;
import com.aldevel.android.model.ImageUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements CourseLessonDao against the RoomDatabase passed to the constructor. Every method is
 * blocking and runs on the caller's thread, apart from getLessons, whose query runs whenever the
 * returned LiveData is refreshed.
 */
@SuppressWarnings("unchecked")
public final class CourseLessonDao_Impl implements CourseLessonDao {
  /**
   * Database handle used for every query, every transaction and the invalidation tracker behind
   * getLessons.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads. It binds one CourseLesson into the 13-placeholder insert built
   * by createQuery below.
   */
  private final EntityInsertionAdapter<CourseLesson> __insertionAdapterOfCourseLesson;

  /**
   * Reusable compiled delete used only by clearCourseLessons. Each acquire must be paired with a
   * release so that the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCourseLessons;

  public CourseLessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseLesson = new EntityInsertionAdapter<CourseLesson>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key or unique constraint is replaced instead of making the
        // insert fail. The column order here fixes the bind indexes 1 to 13 used in bind, so
        // reordering the columns means renumbering every bind call.
        return "INSERT OR REPLACE INTO `CourseLesson` (`courseSlug`,`id`,`index`,`slug`,`title`,`type`,`description`,`descriptionLong`,`repliesCount`,`audioUrl`,`duration`,`smallIconURL`,`mediumIconURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLesson value) {
        // Each nullable string is checked first, so a missing value is stored as SQL NULL instead
        // of being passed to bindString.
        if (value.getCourseSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseSlug());
        }
        // id and index are primitive ints, so they are bound directly with no null check.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getIndex());
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getDescriptionLong() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionLong());
        }
        // repliesCount is a primitive and is always written, so an unset count is stored as its
        // default value, never as NULL.
        stmt.bindLong(9, value.getRepliesCount());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAudioUrl());
        }
        // The float duration is widened to double, because SQLite stores REAL values as doubles.
        stmt.bindDouble(11, value.getDuration());
        // ImageUrls is flattened into the two icon columns, smallIconURL at index 12 and
        // mediumIconURL at index 13.
        final ImageUrls _tmpImageUrls;
        _tmpImageUrls = value.getImageUrls();
        if (_tmpImageUrls != null) {
          if (_tmpImageUrls.getSmall() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpImageUrls.getSmall());
          }
          if (_tmpImageUrls.getMedium() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpImageUrls.getMedium());
          }
        } else {
          // A null ImageUrls writes NULL into both icon columns. The readers below turn two NULL
          // icons back into a null ImageUrls, so an ImageUrls whose small and medium values are
          // both null reads back as null, not as an empty object.
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Shared delete statement. Its single placeholder receives the course slug in
    // clearCourseLessons.
    this.__preparedStmtOfClearCourseLessons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one course's lessons but keeps any lesson whose id appears as audioId in
        // PlaylistAudioJoin. For example, if lessons 3 and 5 belong to the course and only 5 is in
        // a playlist, only 3 is removed.
        final String _query = "\n"
                + "        DELETE FROM CourseLesson\n"
                + "        WHERE courseSlug =?\n"
                + "        AND id NOT IN (SELECT PlaylistAudioJoin.audioId FROM PlaylistAudioJoin)\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<CourseLesson> lessons) {
    // Room check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per lesson, in list order. Under INSERT OR REPLACE a replaced row
      // reports the id of the newly written row.
      List<Long> _result = __insertionAdapterOfCourseLesson.insertAndReturnIdsList(lessons);
      // Marks success only after every insert has finished. If the adapter throws, endTransaction
      // in the finally block runs without this flag, so the whole batch rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CourseLesson lesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row variant of the batch insert above, with the same commit and rollback rule.
      long _result = __insertionAdapterOfCourseLesson.insertAndReturnId(lesson);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertLessonsInDatabase(final List<CourseLesson> lessons,
      final CourseDao courseDao, final ClientDao clientDao) {
    // The default implementation runs inside this single transaction. Every write it makes through
    // this DAO, courseDao and clientDao commits together or rolls back together.
    __db.beginTransaction();
    try {
      // Delegates to the interface's default implementation and passes this DAO along. The insert
      // methods it calls open their own transactions, and Android SQLite nests these inside the
      // outer one, so only this method's endTransaction decides whether anything is committed.
      List<Long> _result = CourseLessonDao.DefaultImpls.insertLessonsInDatabase(CourseLessonDao_Impl.this, lessons, courseDao, clientDao);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCourseLessons(final String courseSlug) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is bound again on every call, so values from a
    // previous call never carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCourseLessons.acquire();
    // A null slug binds NULL. In SQL, courseSlug = NULL is never true, so that call deletes
    // nothing.
    if (courseSlug == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, courseSlug);
    }
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block, so the shared statement goes back to the pool even when the
      // delete throws.
      __preparedStmtOfClearCourseLessons.release(_stmt);
    }
  }

  @Override
  public List<CourseLesson> getLessonsByIds(final List<Integer> ids) {
    // Builds an IN list with one placeholder per id. For example, ids [4, 7, 9] give "SELECT *
    // FROM CourseLesson WHERE `id` IN (?,?,?)", with the ids bound to arguments 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM CourseLesson WHERE `id` IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order. A null element binds NULL, which matches no id. Duplicate ids still
    // return each matching row only once.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the column order of SELECT * does not
      // matter. A missing column throws here, before any row is read.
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
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      // The list is presized to the row count. Rows come back in SQLite's order, not in the order
      // of the requested ids.
      final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseLesson _item_1;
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
        final int _tmpRepliesCount;
        _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        final ImageUrls _tmpImageUrls;
        // The ImageUrls is null only when both icon columns are NULL. If just one is set, the
        // other field is filled with null.
        if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium)) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmall));
          _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMedium));
        }
        // The constructor takes no course slug, so the slug is set on the object right after it is
        // built.
        _item_1 = new CourseLesson(_tmpId,_tmpIndex,_tmpSlug,_tmpTitle,_tmpType,_tmpDescription,_tmpDescriptionLong,_tmpImageUrls,_tmpRepliesCount,_tmpAudioUrl,_tmpDuration);
        final String _tmpCourseSlug;
        _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
        // Reading the slug separately keeps it identical to the stored value, including NULL.
        _item_1.setCourseSlug(_tmpCourseSlug);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseLesson getLessonById(final int id) {
    // Matches on the id column only, so at most the first matching row is turned into a lesson.
    final String _sql = "SELECT * FROM CourseLesson WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final CourseLesson _result;
      // With no matching row the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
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
        final int _tmpRepliesCount;
        _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        final ImageUrls _tmpImageUrls;
        if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium)) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmall));
          _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMedium));
        }
        _result = new CourseLesson(_tmpId,_tmpIndex,_tmpSlug,_tmpTitle,_tmpType,_tmpDescription,_tmpDescriptionLong,_tmpImageUrls,_tmpRepliesCount,_tmpAudioUrl,_tmpDuration);
        final String _tmpCourseSlug;
        _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
        _result.setCourseSlug(_tmpCourseSlug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LessonAndCourse>> getLessons(final String courseSlug) {
    // Lessons come back sorted by their index column. A null slug matches nothing, so the LiveData
    // emits an empty list.
    final String _sql = "SELECT * FROM CourseLesson WHERE courseSlug = ? ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound once, when the LiveData is created. Every later re-run reuses the same
    // statement and the same slug.
    if (courseSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseSlug);
    }
    // The query re-runs whenever the Course or CourseLesson table is invalidated, so a change to a
    // lesson's course also refreshes the list. The true flag tells Room that the callable runs
    // inside a transaction, matching the beginTransaction below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Course","CourseLesson"}, true, new Callable<List<LessonAndCourse>>() {
      @Override
      public List<LessonAndCourse> call() throws Exception {
        // The transaction makes the lesson read and the follow-up course fetch see the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
            // First pass over the cursor. It collects each distinct non-null course slug as a key
            // with a null value, and a slug shared by many lessons becomes one key.
            final ArrayMap<String, Course> _collectionCourse = new ArrayMap<String, Course>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCourseSlug)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfCourseSlug);
                _collectionCourse.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so that the second pass starts again at row 0.
            _cursor.moveToPosition(-1);
            // Replaces each placeholder with the Course whose slug matches. Slugs with no Course
            // row stay mapped to null.
            __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_collectionCourse);
            final List<LessonAndCourse> _result = new ArrayList<LessonAndCourse>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CourseLesson _tmpLesson;
              // The lesson is null only when every selected column is NULL. Any non-null column
              // yields a full CourseLesson.
              if (_cursor.isNull(_cursorIndexOfCourseSlug) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDescriptionLong) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfAudioUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium)) {
                _tmpLesson = null;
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
                final int _tmpRepliesCount;
                _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
                final String _tmpAudioUrl;
                _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                final ImageUrls _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium)) {
                  _tmpImageUrls = null;
                } else {
                  _tmpImageUrls = new ImageUrls();
                  _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmall));
                  _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMedium));
                }
                _tmpLesson = new CourseLesson(_tmpId,_tmpIndex,_tmpSlug,_tmpTitle,_tmpType,_tmpDescription,_tmpDescriptionLong,_tmpImageUrls,_tmpRepliesCount,_tmpAudioUrl,_tmpDuration);
                final String _tmpCourseSlug;
                _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
                _tmpLesson.setCourseSlug(_tmpCourseSlug);
              }
              // The course stays null when the lesson has no slug, or when no Course row exists
              // for that slug.
              Course _tmpCourse = null;
              if (!_cursor.isNull(_cursorIndexOfCourseSlug)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCourseSlug);
                _tmpCourse = _collectionCourse.get(_tmpKey_1);
              }
              final LessonAndCourse _item = new LessonAndCourse(_tmpLesson);
              _item.setCourse(_tmpCourse);
              _result.add(_item);
            }
            // The transaction only reads, but it is still marked successful before it ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released only when the callable is garbage-collected, because the same
      // bound statement is reused on every refresh of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * On entry, the map's keys are course slugs with null values. On return, each key whose Course
   * row exists maps to that Course, and all other keys keep null. getLessons calls it inside its
   * own transaction.
   */
  private void __fetchRelationshipCourseAscomAldevelAndroidModelCourse(
      final ArrayMap<String, Course> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // With no keys there is nothing to fetch, so no query is built.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 keys
    if(_map.size() > 999) {
      // Keeps each query within 999 bound parameters. For example, 2100 keys are fetched as 999,
      // 999 and then 102. Each chunk's results are copied back into the full map.
      ArrayMap<String, Course> _tmpInnerMap = new ArrayMap<String, Course>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
          // The recursive call gets at most 999 keys, so it takes the direct query path below and
          // never splits again.
          _map.putAll((Map<String, Course>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Course>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys after the last full chunk, if there are any.
      if(_tmpIndex > 0) {
        __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
        _map.putAll((Map<String, Course>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Lists every Course column explicitly, including the flattened icon and overview-icon
    // columns. The IN list takes one placeholder per key.
    _stringBuilder.append("SELECT `id`,`title`,`subtitle`,`descriptionShort`,`descriptionLong`,`introductionAudioUrl`,`lessonsDurationTotal`,`lessonsDurationAvg`,`isParticipant`,`webUrlDE`,`webUrlEN`,`clientSlug`,`whatYouGet`,`whatYouLearn`,`lessonsCount`,`hasLessons`,`slug`,`themeColor`,`smallIconURL`,`mediumIconURL`,`overview_smallIconURL`,`overview_mediumIconURL` FROM `Course` WHERE `slug` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. Order does not matter, because rows are
    // matched back to the map by slug.
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Opens no transaction of its own, so it relies on the caller for a consistent view.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. Without the slug
      // column, rows cannot be matched to keys, so every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "slug");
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
      final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndex(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndex(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndex(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndex(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndex(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndex(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndex(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndex(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      final int _cursorIndexOfSmall_1 = CursorUtil.getColumnIndex(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfMedium_1 = CursorUtil.getColumnIndex(_cursor, "overview_mediumIconURL");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only rows whose slug was requested are stored. Others are skipped.
          if (_map.containsKey(_tmpKey)) {
            final String _tmpSlug;
            // Every field is guarded by a -1 check, so a column missing from the cursor leaves
            // that field null or at the Course default instead of failing.
            if (_cursorIndexOfSlug == -1) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpThemeColor;
            if (_cursorIndexOfThemeColor == -1) {
              _tmpThemeColor = null;
            } else {
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final ImageUrls _tmpImageUrls;
            // The icon object is built when at least one icon column exists and is non-null, the
            // same rule the lesson readers use.
            if ((_cursorIndexOfSmall != -1 && !_cursor.isNull(_cursorIndexOfSmall)) || (_cursorIndexOfMedium != -1 && !_cursor.isNull(_cursorIndexOfMedium))) {
              _tmpImageUrls = new ImageUrls();
              if (_cursorIndexOfSmall != -1) {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                _tmpImageUrls.setSmall(_tmpSmall);
              }
              if (_cursorIndexOfMedium != -1) {
                final String _tmpMedium;
                _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                _tmpImageUrls.setMedium(_tmpMedium);
              }
            } else {
              _tmpImageUrls = null;
            }
            final ImageUrls _tmpOverviewImageUrls;
            // The overview icons follow the same rule, using the overview-prefixed columns.
            if ((_cursorIndexOfSmall_1 != -1 && !_cursor.isNull(_cursorIndexOfSmall_1)) || (_cursorIndexOfMedium_1 != -1 && !_cursor.isNull(_cursorIndexOfMedium_1))) {
              _tmpOverviewImageUrls = new ImageUrls();
              if (_cursorIndexOfSmall_1 != -1) {
                final String _tmpSmall_1;
                _tmpSmall_1 = _cursor.getString(_cursorIndexOfSmall_1);
                _tmpOverviewImageUrls.setSmall(_tmpSmall_1);
              }
              if (_cursorIndexOfMedium_1 != -1) {
                final String _tmpMedium_1;
                _tmpMedium_1 = _cursor.getString(_cursorIndexOfMedium_1);
                _tmpOverviewImageUrls.setMedium(_tmpMedium_1);
              }
            } else {
              _tmpOverviewImageUrls = null;
            }
            // The constructor takes the slug and theme color, and every other field is applied
            // through setters below.
            final Course _item_1 = new Course(_tmpSlug,_tmpThemeColor);
            if (_cursorIndexOfId != -1) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfTitle != -1) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item_1.setTitle(_tmpTitle);
            }
            if (_cursorIndexOfSubtitle != -1) {
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              _item_1.setSubtitle(_tmpSubtitle);
            }
            if (_cursorIndexOfDescriptionShort != -1) {
              final String _tmpDescriptionShort;
              _tmpDescriptionShort = _cursor.getString(_cursorIndexOfDescriptionShort);
              _item_1.setDescriptionShort(_tmpDescriptionShort);
            }
            if (_cursorIndexOfDescriptionLong != -1) {
              final String _tmpDescriptionLong;
              _tmpDescriptionLong = _cursor.getString(_cursorIndexOfDescriptionLong);
              _item_1.setDescriptionLong(_tmpDescriptionLong);
            }
            if (_cursorIndexOfIntroductionAudioUrl != -1) {
              final String _tmpIntroductionAudioUrl;
              _tmpIntroductionAudioUrl = _cursor.getString(_cursorIndexOfIntroductionAudioUrl);
              _item_1.setIntroductionAudioUrl(_tmpIntroductionAudioUrl);
            }
            if (_cursorIndexOfLessonsDurationTotal != -1) {
              final Integer _tmpLessonsDurationTotal;
              // The total duration and the average duration are nullable, so a NULL column stays
              // null instead of becoming 0.
              if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
                _tmpLessonsDurationTotal = null;
              } else {
                _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
              }
              _item_1.setLessonsDurationTotal(_tmpLessonsDurationTotal);
            }
            if (_cursorIndexOfLessonsDurationAvg != -1) {
              final Float _tmpLessonsDurationAvg;
              if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
                _tmpLessonsDurationAvg = null;
              } else {
                _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
              }
              _item_1.setLessonsDurationAvg(_tmpLessonsDurationAvg);
            }
            if (_cursorIndexOfIsParticipant != -1) {
              final boolean _tmpIsParticipant;
              final int _tmp;
              // Booleans are stored as integers, and any nonzero value reads as true, so 1 gives
              // true and 0 gives false.
              _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
              _tmpIsParticipant = _tmp != 0;
              _item_1.setParticipant(_tmpIsParticipant);
            }
            if (_cursorIndexOfWebUrlDE != -1) {
              final String _tmpWebUrlDE;
              _tmpWebUrlDE = _cursor.getString(_cursorIndexOfWebUrlDE);
              _item_1.setWebUrlDE(_tmpWebUrlDE);
            }
            if (_cursorIndexOfWebUrlEN != -1) {
              final String _tmpWebUrlEN;
              _tmpWebUrlEN = _cursor.getString(_cursorIndexOfWebUrlEN);
              _item_1.setWebUrlEN(_tmpWebUrlEN);
            }
            if (_cursorIndexOfClientSlug != -1) {
              final String _tmpClientSlug;
              _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
              _item_1.setClientSlug(_tmpClientSlug);
            }
            if (_cursorIndexOfWhatYouGet != -1) {
              final String _tmpWhatYouGet;
              _tmpWhatYouGet = _cursor.getString(_cursorIndexOfWhatYouGet);
              _item_1.setWhatYouGet(_tmpWhatYouGet);
            }
            if (_cursorIndexOfWhatYouLearn != -1) {
              final String _tmpWhatYouLearn;
              _tmpWhatYouLearn = _cursor.getString(_cursorIndexOfWhatYouLearn);
              _item_1.setWhatYouLearn(_tmpWhatYouLearn);
            }
            if (_cursorIndexOfLessonsCount != -1) {
              final int _tmpLessonsCount;
              _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
              _item_1.setLessonsCount(_tmpLessonsCount);
            }
            if (_cursorIndexOfHasLessons != -1) {
              final boolean _tmpHasLessons;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
              _tmpHasLessons = _tmp_1 != 0;
              _item_1.setHasLessons(_tmpHasLessons);
            }
            _item_1.setImageUrls(_tmpImageUrls);
            _item_1.setOverviewImageUrls(_tmpOverviewImageUrls);
            // Overwrites this slug's null placeholder with the Course just built.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if building a Course throws part way through.
      _cursor.close();
    }
  }
}
