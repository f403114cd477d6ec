/*
 * Implements CategoryCourseJoinDao on a Room database: it writes category-course link rows, clears
 * the category, course and link tables, and serves one category with its courses as LiveData. Each
 * write runs in its own transaction, and the delete statements are prepared once and shared, so
 * each use acquires one and releases it afterwards. Reading a category takes two queries: the
 * category row's slug keys a map of empty course lists, and a helper fills those lists by joining
 * the link table to Course, in batches when the key count exceeds Room's bind-parameter limit. The
 * LiveData reruns the whole read whenever any of the three tables changes.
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

import com.aldevel.android.db.entities.CategoryCourseJoin;
import com.aldevel.android.db.entities.CategoryWithCourses;
import com.aldevel.android.model.Course;
import com.aldevel.android.model.CourseCategory;
import com.aldevel.android.model.ImageUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryCourseJoinDao_Impl implements CategoryCourseJoinDao {
  // Database that owns every statement and transaction used here.
  private final RoomDatabase __db;

  // Turns each CategoryCourseJoin into one INSERT OR REPLACE with its two slugs bound in column
  // order.
  private final EntityInsertionAdapter<CategoryCourseJoin> __insertionAdapterOfCategoryCourseJoin;

  // These shared statements take no arguments, so each call acquires the compiled statement,
  // executes it and releases it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCategories;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCourses;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCategoryCourseJoin;

  public CategoryCourseJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryCourseJoin = new EntityInsertionAdapter<CategoryCourseJoin>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a link that conflicts with an existing row's constraints replaces that
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `CategoryCourseJoin` (`categorySlug`,`courseSlug`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryCourseJoin value) {
        // Null slugs are bound as SQL NULL rather than passed to bindString.
        if (value.getCategorySlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategorySlug());
        }
        if (value.getCourseSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseSlug());
        }
      }
    };
    this.__preparedStmtOfRemoveAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourseCategory";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only courses whose isParticipant is 0 are removed; rows with a nonzero flag survive the
        // clear.
        final String _query = "DELETE FROM Course WHERE isParticipant == 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCategoryCourseJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CategoryCourseJoin";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CategoryCourseJoin> items) {
    // Fails fast inside a suspending transaction, then wraps every insert in one transaction so a
    // failure part way through rolls back the whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryCourseJoin.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldCategories() {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation against this DAO; any DAO call it makes on
      // this thread nests in this transaction and commits or rolls back with it.
      CategoryCourseJoinDao.DefaultImpls.deleteOldCategories(CategoryCourseJoinDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeAllCategories() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCategories.acquire();
    __db.beginTransaction();
    try {
      // Number of rows the DELETE removed, 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCategories.release(_stmt);
    }
  }

  @Override
  public int removeAllCourses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCourses.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCourses.release(_stmt);
    }
  }

  @Override
  public int removeAllCategoryCourseJoin() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCategoryCourseJoin.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCategoryCourseJoin.release(_stmt);
    }
  }

  @Override
  public LiveData<CategoryWithCourses> getCategoryCourses(final String categorySlug) {
    final String _sql = "\n"
            + "        SELECT * FROM CourseCategory\n"
            + "        WHERE slug = ?\n"
            + "    ";
    // One bind slot for the slug; the statement is bound once here and reused every time the
    // LiveData recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, and since slug = NULL matches no row in SQL, the LiveData then
    // yields null.
    if (categorySlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categorySlug);
    }
    // Recomputes whenever CategoryCourseJoin, Course or CourseCategory is invalidated; true asks
    // Room to run each computation inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CategoryCourseJoin","Course","CourseCategory"}, true, new Callable<CategoryWithCourses>() {
      @Override
      public CategoryWithCourses call() throws Exception {
        // Keeps the category read and the later course query on one consistent state of the
        // database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
            final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
            // Keyed by category slug; each value starts empty and is filled by the relationship
            // fetch below.
            final ArrayMap<String, ArrayList<Course>> _collectionCourses = new ArrayMap<String, ArrayList<Course>>();
            // First pass only registers each row's slug as a key; a repeated slug reuses the
            // existing list, so duplicates collapse to one entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSlug);
              ArrayList<Course> _tmpCoursesItem = _collectionCourses.get(_tmpKey);
              if (_tmpCoursesItem == null) {
                _tmpCoursesItem = new ArrayList<Course>();
                _collectionCourses.put(_tmpKey, _tmpCoursesItem);
              }
            }
            // Rewinds so the cursor can be walked again after the first pass.
            _cursor.moveToPosition(-1);
            // Fills every list with one query, or one per batch, instead of one query per category
            // row.
            __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_collectionCourses);
            final CategoryWithCourses _result;
            // Only the first row becomes the result; with no matching row the result is null.
            if(_cursor.moveToFirst()) {
              final CourseCategory _tmp;
              // The category is built unless all six columns are NULL, in which case the wrapper
              // holds a null category.
              if (!(_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL))) {
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final ImageUrls _tmpImageUrls;
                // ImageUrls exists only if at least one icon URL is present: small set with medium
                // NULL gives an object whose medium is null, both NULL gives null.
                if (!(_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL))) {
                  _tmpImageUrls = new ImageUrls();
                  final String _tmpSmall;
                  _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconURL);
                  _tmpImageUrls.setSmall(_tmpSmall);
                  final String _tmpMedium;
                  _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconURL);
                  _tmpImageUrls.setMedium(_tmpMedium);
                }  else  {
                  _tmpImageUrls = null;
                }
                _tmp = new CourseCategory(_tmpSlug,_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmp.setDescription(_tmpDescription);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _tmp.setOrder(_tmpOrder);
                _tmp.setImageUrls(_tmpImageUrls);
              }  else  {
                _tmp = null;
              }
              ArrayList<Course> _tmpInnerCourses;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfSlug);
              // A category with no linked courses gets a fresh empty list, never null.
              _tmpInnerCourses = _collectionCourses.get(_tmpKey_1);
              if (_tmpInnerCourses == null) {
                _tmpInnerCourses = new ArrayList<Course>();
              }
              _result = new CategoryWithCourses(_tmp);
              _result.setCourses(_tmpInnerCourses);
            }  else  {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to Room's statement pool once the callable is collected, since
        // every recomputation reuses it until then.
        _statement.release();
      }
    });
  }

  // Adds to each list in _map every Course linked to that key through CategoryCourseJoin; keys
  // with no links keep their empty list.
  private void __fetchRelationshipCourseAscomAldevelAndroidModelCourse(
      final ArrayMap<String, ArrayList<Course>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: copy them by index into batches of at most the limit and
    // recurse on each, so with a limit of 3, seven keys would run as 3, 3 and 1. Batches hold the
    // same list objects, so results land in the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Course>> _tmpInnerMap = new ArrayMap<String, ArrayList<Course>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Course>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; skipped when the key count is an exact multiple of the
      // limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner join drops link rows whose courseSlug has no Course row, and the junction's
    // categorySlug is selected last to route each course to its list.
    _stringBuilder.append("SELECT `Course`.`id` AS `id`,`Course`.`title` AS `title`,`Course`.`subtitle` AS `subtitle`,`Course`.`descriptionShort` AS `descriptionShort`,`Course`.`descriptionLong` AS `descriptionLong`,`Course`.`introductionAudioUrl` AS `introductionAudioUrl`,`Course`.`lessonsDurationTotal` AS `lessonsDurationTotal`,`Course`.`lessonsDurationAvg` AS `lessonsDurationAvg`,`Course`.`isParticipant` AS `isParticipant`,`Course`.`webUrlDE` AS `webUrlDE`,`Course`.`webUrlEN` AS `webUrlEN`,`Course`.`clientSlug` AS `clientSlug`,`Course`.`whatYouGet` AS `whatYouGet`,`Course`.`whatYouLearn` AS `whatYouLearn`,`Course`.`lessonsCount` AS `lessonsCount`,`Course`.`hasLessons` AS `hasLessons`,`Course`.`slug` AS `slug`,`Course`.`themeColor` AS `themeColor`,`Course`.`smallIconURL` AS `smallIconURL`,`Course`.`mediumIconURL` AS `mediumIconURL`,`Course`.`overview_smallIconURL` AS `overview_smallIconURL`,`Course`.`overview_mediumIconURL` AS `overview_mediumIconURL`,_junction.`categorySlug` FROM `CategoryCourseJoin` AS _junction INNER JOIN `Course` ON (_junction.`courseSlug` = `Course`.`slug`) WHERE _junction.`categorySlug` IN (");
    final int _inputSize = __mapKeySet.size();
    // One comma-separated ? per key, so the IN list matches _argCount.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the same order the placeholders were written, starting at 1 as SQLite
    // parameter indexes do.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own; in getCategoryCourses it runs inside that method's
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.categorySlug
      final int _itemKeyIndex = 22;
      // getColumnIndex returns -1 for an absent column instead of throwing, so each field below is
      // read only when its index is not -1 and otherwise keeps the Course default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndex(_cursor, "title");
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
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      final int _cursorIndexOfOverviewsmallIconURL = CursorUtil.getColumnIndex(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfOverviewmediumIconURL = CursorUtil.getColumnIndex(_cursor, "overview_mediumIconURL");
      while(_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<Course> _tmpRelation = _map.get(_tmpKey);
          // A row whose key is not in this map is skipped.
          if (_tmpRelation != null) {
            final Course _item_1;
            final String _tmpSlug;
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
            // As with the category icons, each ImageUrls is created only when at least one of its
            // two columns exists and is non-NULL; the overview icons follow the same rule.
            if (!((_cursorIndexOfSmallIconURL == -1 || _cursor.isNull(_cursorIndexOfSmallIconURL)) && (_cursorIndexOfMediumIconURL == -1 || _cursor.isNull(_cursorIndexOfMediumIconURL)))) {
              _tmpImageUrls = new ImageUrls();
              if (_cursorIndexOfSmallIconURL != -1) {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconURL);
                _tmpImageUrls.setSmall(_tmpSmall);
              }
              if (_cursorIndexOfMediumIconURL != -1) {
                final String _tmpMedium;
                _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconURL);
                _tmpImageUrls.setMedium(_tmpMedium);
              }
            }  else  {
              _tmpImageUrls = null;
            }
            final ImageUrls _tmpOverviewImageUrls;
            if (!((_cursorIndexOfOverviewsmallIconURL == -1 || _cursor.isNull(_cursorIndexOfOverviewsmallIconURL)) && (_cursorIndexOfOverviewmediumIconURL == -1 || _cursor.isNull(_cursorIndexOfOverviewmediumIconURL)))) {
              _tmpOverviewImageUrls = new ImageUrls();
              if (_cursorIndexOfOverviewsmallIconURL != -1) {
                final String _tmpSmall_1;
                _tmpSmall_1 = _cursor.getString(_cursorIndexOfOverviewsmallIconURL);
                _tmpOverviewImageUrls.setSmall(_tmpSmall_1);
              }
              if (_cursorIndexOfOverviewmediumIconURL != -1) {
                final String _tmpMedium_1;
                _tmpMedium_1 = _cursor.getString(_cursorIndexOfOverviewmediumIconURL);
                _tmpOverviewImageUrls.setMedium(_tmpMedium_1);
              }
            }  else  {
              _tmpOverviewImageUrls = null;
            }
            {
              // slug and themeColor go through the constructor; every other field is set
              // afterwards.
              _item_1 = new Course(_tmpSlug,_tmpThemeColor);
              final int _tmpId;
              if (_cursorIndexOfId != -1) {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
              }
              final String _tmpTitle_1;
              if (_cursorIndexOfTitle_1 != -1) {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                _item_1.setTitle(_tmpTitle_1);
              }
              final String _tmpSubtitle;
              if (_cursorIndexOfSubtitle != -1) {
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                _item_1.setSubtitle(_tmpSubtitle);
              }
              final String _tmpDescriptionShort;
              if (_cursorIndexOfDescriptionShort != -1) {
                _tmpDescriptionShort = _cursor.getString(_cursorIndexOfDescriptionShort);
                _item_1.setDescriptionShort(_tmpDescriptionShort);
              }
              final String _tmpDescriptionLong;
              if (_cursorIndexOfDescriptionLong != -1) {
                _tmpDescriptionLong = _cursor.getString(_cursorIndexOfDescriptionLong);
                _item_1.setDescriptionLong(_tmpDescriptionLong);
              }
              final String _tmpIntroductionAudioUrl;
              if (_cursorIndexOfIntroductionAudioUrl != -1) {
                _tmpIntroductionAudioUrl = _cursor.getString(_cursorIndexOfIntroductionAudioUrl);
                _item_1.setIntroductionAudioUrl(_tmpIntroductionAudioUrl);
              }
              final Integer _tmpLessonsDurationTotal;
              if (_cursorIndexOfLessonsDurationTotal != -1) {
                // Nullable numeric columns keep SQL NULL as a null Integer or Float rather than 0.
                if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
                  _tmpLessonsDurationTotal = null;
                } else {
                  _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
                }
                _item_1.setLessonsDurationTotal(_tmpLessonsDurationTotal);
              }
              final Float _tmpLessonsDurationAvg;
              if (_cursorIndexOfLessonsDurationAvg != -1) {
                if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
                  _tmpLessonsDurationAvg = null;
                } else {
                  _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
                }
                _item_1.setLessonsDurationAvg(_tmpLessonsDurationAvg);
              }
              final boolean _tmpIsParticipant;
              if (_cursorIndexOfIsParticipant != -1) {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
                // Booleans are stored as integers: any nonzero value reads as true.
                _tmpIsParticipant = _tmp != 0;
                _item_1.setParticipant(_tmpIsParticipant);
              }
              final String _tmpWebUrlDE;
              if (_cursorIndexOfWebUrlDE != -1) {
                _tmpWebUrlDE = _cursor.getString(_cursorIndexOfWebUrlDE);
                _item_1.setWebUrlDE(_tmpWebUrlDE);
              }
              final String _tmpWebUrlEN;
              if (_cursorIndexOfWebUrlEN != -1) {
                _tmpWebUrlEN = _cursor.getString(_cursorIndexOfWebUrlEN);
                _item_1.setWebUrlEN(_tmpWebUrlEN);
              }
              final String _tmpClientSlug;
              if (_cursorIndexOfClientSlug != -1) {
                _tmpClientSlug = _cursor.getString(_cursorIndexOfClientSlug);
                _item_1.setClientSlug(_tmpClientSlug);
              }
              final String _tmpWhatYouGet;
              if (_cursorIndexOfWhatYouGet != -1) {
                _tmpWhatYouGet = _cursor.getString(_cursorIndexOfWhatYouGet);
                _item_1.setWhatYouGet(_tmpWhatYouGet);
              }
              final String _tmpWhatYouLearn;
              if (_cursorIndexOfWhatYouLearn != -1) {
                _tmpWhatYouLearn = _cursor.getString(_cursorIndexOfWhatYouLearn);
                _item_1.setWhatYouLearn(_tmpWhatYouLearn);
              }
              final int _tmpLessonsCount;
              if (_cursorIndexOfLessonsCount != -1) {
                _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
                _item_1.setLessonsCount(_tmpLessonsCount);
              }
              final boolean _tmpHasLessons;
              if (_cursorIndexOfHasLessons != -1) {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
                _tmpHasLessons = _tmp_1 != 0;
                _item_1.setHasLessons(_tmpHasLessons);
              }
              _item_1.setImageUrls(_tmpImageUrls);
              _item_1.setOverviewImageUrls(_tmpOverviewImageUrls);
            }
            // A course linked to several requested categories is added to each of their lists as a
            // separate object.
            _tmpRelation.add(_item_1);
          }
      }
    } finally {
      _cursor.close();
    }
  }
}
