/*
 * Stores and reads course categories in the SQLite table CourseCategory through Room, turning each
 * row into a CourseCategory whose two icon columns become one ImageUrls value. The constructor
 * builds one insert adapter and one shared delete statement, which the write methods reuse inside
 * their own transactions. Reads come in two kinds: LiveData queries, whose callable the
 * invalidation tracker reruns whenever a listed table changes, and blocking queries that run once
 * on the caller's thread. getCategoryWithCourses also loads the category's courses through the
 * CategoryCourseJoin table by way of the private relationship fetch, all in one transaction so the
 * category and its courses match.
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

import com.aldevel.android.db.entities.CategoryWithCourses;
import com.aldevel.android.model.Course;
import com.aldevel.android.model.CourseCategory;
import com.aldevel.android.model.ImageUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CourseCategoryDao_Impl implements CourseCategoryDao {
  /**
   * Database that every query, statement and transaction in this class runs against; set once in
   * the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds a CourseCategory into the six-column INSERT OR REPLACE statement; both insert methods
   * share this one adapter.
   */
  private final EntityInsertionAdapter<CourseCategory> __insertionAdapterOfCourseCategory;

  /**
   * Compiled delete-by-slug statement, acquired and released around each deleteCategory call so it
   * is reused rather than recompiled.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  /**
   * Builds the statement helpers once; every method of this instance then reuses them with the
   * same database.
   */
  public CourseCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The parameter positions 1 to 6 used in bind below must follow the column order in this
    // INSERT; changing one side without the other writes values into the wrong columns.
    this.__insertionAdapterOfCourseCategory = new EntityInsertionAdapter<CourseCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one on a key constraint replace
        // it instead of failing, so inserting a category again overwrites the stored one.
        return "INSERT OR REPLACE INTO `CourseCategory` (`description`,`order`,`slug`,`title`,`smallIconURL`,`mediumIconURL`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseCategory value) {
        // Each nullable string goes through bindNull when null and bindString otherwise, so
        // bindString is never handed null.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        // order is bound as a number with no null branch, unlike the string columns.
        stmt.bindLong(2, value.getOrder());
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // The ImageUrls object is flattened into the smallIconURL and mediumIconURL columns; the
        // readers below rebuild it and return null when both columns are NULL, so an ImageUrls
        // whose two fields are null comes back as a null ImageUrls.
        final ImageUrls _tmpImageUrls = value.getImageUrls();
        if (_tmpImageUrls != null) {
          if (_tmpImageUrls.getSmall() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpImageUrls.getSmall());
          }
          if (_tmpImageUrls.getMedium() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpImageUrls.getMedium());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The slug is the statement's only parameter and is bound at index 1 in deleteCategory.
        final String _query = "DELETE FROM CourseCategory WHERE slug =?";
        return _query;
      }
    };
  }

  /**
   * Inserts every category in one transaction, so if one insert throws, endTransaction runs
   * without setTransactionSuccessful and all rows of the batch roll back; the returned list holds
   * one row id per input element, in input order.
   */
  @Override
  public List<Long> insert(final List<CourseCategory> courseCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCourseCategory.insertAndReturnIdsList(courseCategory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insert; returns the row id of the written or replacing row, inside its own
   * transaction.
   */
  @Override
  public long insert(final CourseCategory categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCourseCategory.insertAndReturnId(categories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose slug equals the argument and returns how many went, 0 when none
   * matched. A null slug is bound as NULL, and since slug = NULL is never true in SQL, nothing is
   * deleted then.
   */
  @Override
  public int deleteCategory(final String slug) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the finally block releases it even when the
    // delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    int _argIndex = 1;
    if (slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slug);
    }
    // Binding happens before the transaction starts; only the execute step is wrapped in it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  /**
   * Observes the categories used for sorting: rows whose order is not 0, ascending by order. For
   * stored orders 3, 0 and 1 the list holds the rows with 1 and 3; a NULL order is dropped too,
   * since NULL != 0 is not true.
   */
  @Override
  public LiveData<List<CourseCategory>> getSortingCategories() {
    final String _sql = "SELECT * FROM CourseCategory WHERE `order`!= 0 ORDER BY `order`";
    // Zero bind arguments; the statement is kept for the life of the LiveData because the callable
    // below runs again after every change to CourseCategory.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the callable without a transaction; it reads only CourseCategory, which is also
    // the only table whose changes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CourseCategory"}, false, new Callable<List<CourseCategory>>() {
      @Override
      public List<CourseCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run and throw when a column is missing,
          // so a table lacking any of these six columns fails here rather than filling the wrong
          // field.
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
          final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<CourseCategory> _result = new ArrayList<CourseCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseCategory _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // slug and title go through the constructor; description, order and images are set on
            // the object afterwards.
            _item = new CourseCategory(_tmpSlug,_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final ImageUrls _tmpImageUrls;
            // ImageUrls is null only when both icon columns are NULL; when just one holds a value,
            // an ImageUrls is still built with the other field null.
            if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
              _tmpImageUrls = null;
            } else {
              _tmpImageUrls = new ImageUrls();
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
              _tmpImageUrls.setSmall(_tmpSmall);
              final String _tmpMedium;
              _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
              _tmpImageUrls.setMedium(_tmpMedium);
            }
            _item.setImageUrls(_tmpImageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or mapping step throws.
          _cursor.close();
        }
      }

      // The query is not released after each run because reruns need it; it is released only when
      // the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the whole CourseCategory table with no filter and no ORDER BY, so the row order is
   * whatever SQLite returns; reruns on each change to that table and maps rows just as
   * getSortingCategories does.
   */
  @Override
  public LiveData<List<CourseCategory>> getAllCategories() {
    final String _sql = "SELECT * FROM CourseCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CourseCategory"}, false, new Callable<List<CourseCategory>>() {
      @Override
      public List<CourseCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
          final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
          final List<CourseCategory> _result = new ArrayList<CourseCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseCategory _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new CourseCategory(_tmpSlug,_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final ImageUrls _tmpImageUrls;
            if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
              _tmpImageUrls = null;
            } else {
              _tmpImageUrls = new ImageUrls();
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
              _tmpImageUrls.setSmall(_tmpSmall);
              final String _tmpMedium;
              _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
              _tmpImageUrls.setMedium(_tmpMedium);
            }
            _item.setImageUrls(_tmpImageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of getAllCategories: runs once on the calling thread and returns a plain
   * list, empty when the table is empty.
   */
  @Override
  public List<CourseCategory> getCategoriesList() {
    final String _sql = "SELECT * FROM CourseCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard that this blocking query is not run from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final List<CourseCategory> _result = new ArrayList<CourseCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseCategory _item;
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new CourseCategory(_tmpSlug,_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final ImageUrls _tmpImageUrls;
        if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          final String _tmpSmall;
          _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
          _tmpImageUrls.setSmall(_tmpSmall);
          final String _tmpMedium;
          _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
          _tmpImageUrls.setMedium(_tmpMedium);
        }
        _item.setImageUrls(_tmpImageUrls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, unlike in the LiveData queries, because this statement is never run
      // again.
      _statement.release();
    }
  }

  /**
   * Observes one category by slug; emits the first matching row, or null when none matches or the
   * slug is null, and emits again after each CourseCategory change.
   */
  @Override
  public LiveData<CourseCategory> getCategory(final String slug) {
    final String _sql = "SELECT * FROM CourseCategory WHERE slug =?";
    // One bind argument, bound once here; every rerun of the callable reuses that binding, so the
    // slug a given LiveData watches never changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"CourseCategory"}, false, new Callable<CourseCategory>() {
      @Override
      public CourseCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
          final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
          final CourseCategory _result;
          // Only the first row is mapped; any further rows with the same slug are ignored.
          if(_cursor.moveToFirst()) {
            final CourseCategory _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new CourseCategory(_tmpSlug,_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final ImageUrls _tmpImageUrls;
            if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
              _tmpImageUrls = null;
            } else {
              _tmpImageUrls = new ImageUrls();
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
              _tmpImageUrls.setSmall(_tmpSmall);
              final String _tmpMedium;
              _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
              _tmpImageUrls.setMedium(_tmpMedium);
            }
            _item.setImageUrls(_tmpImageUrls);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes a category together with its courses. The category row and the course rows are read
   * in the same transaction, and the LiveData reruns when CourseCategory, Course or
   * CategoryCourseJoin changes, so adding or removing a link also refreshes the result.
   */
  @Override
  public LiveData<CategoryWithCourses> getCategoryWithCourses(final String slug) {
    // The query text is wrapped in newlines and spaces, which SQLite ignores.
    final String _sql = "\n"
            + "        SELECT * FROM CourseCategory\n"
            + "        WHERE slug = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // true selects the transaction executor for the callable, which opens its own transaction
    // below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CategoryCourseJoin","Course","CourseCategory"}, true, new Callable<CategoryWithCourses>() {
      @Override
      public CategoryWithCourses call() throws Exception {
        // Both reads sit in one transaction so no write can land between loading the category and
        // loading its courses.
        __db.beginTransaction();
        try {
          // This cursor is walked twice, first to gather keys and then to build the result, hence
          // the rewind further down.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
            final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
            // Maps each category slug in the result to an empty list that the relationship fetch
            // fills with Course objects; a slug seen on two rows keeps a single list.
            final ArrayMap<String, ArrayList<Course>> _collectionCourses = new ArrayMap<String, ArrayList<Course>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfSlug);
              if (!_collectionCourses.containsKey(_tmpKey)) {
                _collectionCourses.put(_tmpKey, new ArrayList<Course>());
              }
            }
            // Rewinds the cursor to before the first row after the key pass.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionCourses in place; it must run before the result is
            // built, since the result takes its course list from that map.
            __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_collectionCourses);
            final CategoryWithCourses _result;
            if(_cursor.moveToFirst()) {
              final CourseCategory _tmpCategory;
              // The category is set to null only when all six columns are NULL; any non-NULL
              // column makes it be built.
              if (! (_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSmallIconUrl) && _cursor.isNull(_cursorIndexOfMediumIconUrl)) ) {
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _tmpCategory = new CourseCategory(_tmpSlug,_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpCategory.setDescription(_tmpDescription);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _tmpCategory.setOrder(_tmpOrder);
                final ImageUrls _tmpImageUrls;
                if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
                  _tmpImageUrls = null;
                } else {
                  _tmpImageUrls = new ImageUrls();
                  final String _tmpSmall;
                  _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
                  _tmpImageUrls.setSmall(_tmpSmall);
                  final String _tmpMedium;
                  _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
                  _tmpImageUrls.setMedium(_tmpMedium);
                }
                _tmpCategory.setImageUrls(_tmpImageUrls);
              }  else  {
                _tmpCategory = null;
              }
              // Looks up the courses by this row's slug; a missing entry is replaced by an empty
              // list, so the result's course list is never null.
              ArrayList<Course> _tmpCoursesCollection = _collectionCourses.get(_cursor.getString(_cursorIndexOfSlug));
              if (_tmpCoursesCollection == null) {
                _tmpCoursesCollection = new ArrayList<Course>();
              }
              _result = new CategoryWithCourses(_tmpCategory);
              _result.setCourses(_tmpCoursesCollection);
            } else {
              // No category matched, which includes a null slug: the LiveData emits null.
              _result = null;
            }
            // Marked successful only after the result is built; an exception skips this, and
            // endTransaction then rolls back.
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
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one category by slug on the caller's thread; returns the first matching
   * row, or null when none matches or the slug is null.
   */
  @Override
  public CourseCategory getCategoryDetail(final String slug) {
    final String _sql = "SELECT * FROM CourseCategory WHERE slug =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final CourseCategory _result;
      if(_cursor.moveToFirst()) {
        final CourseCategory _item;
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new CourseCategory(_tmpSlug,_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final ImageUrls _tmpImageUrls;
        if (((_cursor.isNull(_cursorIndexOfSmallIconUrl)) && (_cursor.isNull(_cursorIndexOfMediumIconUrl)))) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          final String _tmpSmall;
          _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
          _tmpImageUrls.setSmall(_tmpSmall);
          final String _tmpMedium;
          _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
          _tmpImageUrls.setMedium(_tmpMedium);
        }
        _item.setImageUrls(_tmpImageUrls);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }

  }

  /**
   * Loads the courses linked to each slug key of _map through CategoryCourseJoin and appends them
   * to that key's list, changing the caller's lists in place and returning nothing.
   */
  private void __fetchRelationshipCourseAscomAldevelAndroidModelCourse(
      final ArrayMap<String, ArrayList<Course>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all, since the IN list would be empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than bind parameters allowed per statement, the map is split into chunks of
    // at most MAX_BIND_PARAMETER_CNT entries and each chunk goes through this method again. For a
    // cap of 999 and 2,100 keys the calls get 999, 999 and 102 keys. The chunks hold the caller's
    // own list objects, so the results still land in _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Course>> _tmpInnerMap = new ArrayMap<String, ArrayList<Course>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and a fresh map is started; the remainder is handled
        // after the loop.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Course>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; skipped when the key count is an exact multiple of the
      // cap.
      if(_tmpIndex > 0) {
        __fetchRelationshipCourseAscomAldevelAndroidModelCourse(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all Course columns plus the junction's categorySlug, one row per link between a
    // requested category and a course; a course linked to several requested categories comes back
    // once for each.
    _stringBuilder.append("SELECT `Course`.`id` AS `id`,`Course`.`title` AS `title`,`Course`.`subtitle` AS `subtitle`,`Course`.`descriptionShort` AS `descriptionShort`,`Course`.`descriptionLong` AS `descriptionLong`,`Course`.`introductionAudioUrl` AS `introductionAudioUrl`,`Course`.`lessonsDurationTotal` AS `lessonsDurationTotal`,`Course`.`lessonsDurationAvg` AS `lessonsDurationAvg`,`Course`.`isParticipant` AS `isParticipant`,`Course`.`webUrlDE` AS `webUrlDE`,`Course`.`webUrlEN` AS `webUrlEN`,`Course`.`clientSlug` AS `clientSlug`,`Course`.`whatYouGet` AS `whatYouGet`,`Course`.`whatYouLearn` AS `whatYouLearn`,`Course`.`lessonsCount` AS `lessonsCount`,`Course`.`hasLessons` AS `hasLessons`,`Course`.`slug` AS `slug`,`Course`.`themeColor` AS `themeColor`,`Course`.`smallIconURL` AS `smallIconURL`,`Course`.`mediumIconURL` AS `mediumIconURL`,`Course`.`overview_smallIconURL` AS `overview_smallIconURL`,`Course`.`overview_mediumIconURL` AS `overview_mediumIconURL`,_junction.`categorySlug` FROM `CategoryCourseJoin` AS _junction INNER JOIN `Course` ON (_junction.`courseSlug` = `Course`.`slug`) WHERE _junction.`categorySlug` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, comma-separated, e.g. ?,?,? for three keys, so the bind count
    // matches _argCount.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order; for IN only the count matters, and it equals
    // _inputSize.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // categorySlug is read by position, 22, because the 22 Course columns selected before it
    // occupy positions 0 to 21.
    try {
      // _junction.categorySlug
      final int _itemKeyIndex = 22;

      // getColumnIndex returns -1 rather than throwing when a column is absent, and each field
      // below is read only when its index is not -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndex(_cursor, "descriptionShort");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndex(_cursor, "descriptionLong");
      final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndex(_cursor, "introductionAudioUrl");
      final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndex(_cursor, "lessonsDurationTotal");
      final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndex(_cursor, "lessonsDurationAvg");
      final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndex(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDe = CursorUtil.getColumnIndex(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndex(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndex(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndex(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndex(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndex(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndex(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndex(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconUrl = CursorUtil.getColumnIndex(_cursor, "mediumIconURL");
      final int _cursorIndexOfOverviewSmallIconUrl = CursorUtil.getColumnIndex(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfOverviewMediumIconUrl = CursorUtil.getColumnIndex(_cursor, "overview_mediumIconURL");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose categorySlug is not a key of this map yield no list and are skipped.
        final ArrayList<Course> _tmpRelation = _map.get(_tmpKey);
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
          // An ImageUrls is built when at least one present icon column holds a value, and is null
          // otherwise; the overview icons follow the same rule.
          if ((_cursorIndexOfSmallIconUrl != -1 && !_cursor.isNull(_cursorIndexOfSmallIconUrl))
                  || (_cursorIndexOfMediumIconUrl != -1 && !_cursor.isNull(_cursorIndexOfMediumIconUrl))) {
            _tmpImageUrls = new ImageUrls();
            if (_cursorIndexOfSmallIconUrl != -1) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmallIconUrl);
              _tmpImageUrls.setSmall(_tmpSmall);
            }
            if (_cursorIndexOfMediumIconUrl != -1) {
              final String _tmpMedium;
              _tmpMedium = _cursor.getString(_cursorIndexOfMediumIconUrl);
              _tmpImageUrls.setMedium(_tmpMedium);
            }
          } else {
            _tmpImageUrls = null;
          }
          final ImageUrls _tmpOverviewImageUrls;
          if ((_cursorIndexOfOverviewSmallIconUrl != -1 && !_cursor.isNull(_cursorIndexOfOverviewSmallIconUrl))
                  || (_cursorIndexOfOverviewMediumIconUrl != -1 && !_cursor.isNull(_cursorIndexOfOverviewMediumIconUrl))) {
            _tmpOverviewImageUrls = new ImageUrls();
            if (_cursorIndexOfOverviewSmallIconUrl != -1) {
              final String _tmpOverview_smallSmall;
              _tmpOverview_smallSmall = _cursor.getString(_cursorIndexOfOverviewSmallIconUrl);
              _tmpOverviewImageUrls.setSmall(_tmpOverview_smallSmall);
            }
            if (_cursorIndexOfOverviewMediumIconUrl != -1) {
              final String _tmpOverview_smallMedium;
              _tmpOverview_smallMedium = _cursor.getString(_cursorIndexOfOverviewMediumIconUrl);
              _tmpOverviewImageUrls.setMedium(_tmpOverview_smallMedium);
            }
          } else {
            _tmpOverviewImageUrls = null;
          }
          // slug and theme color go to the constructor; every other field is set only if its
          // column exists.
          _item_1 = new Course(_tmpSlug,_tmpThemeColor);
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
            // Total and average duration are boxed, so a NULL column stays null instead of turning
            // into 0.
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
            // Booleans are stored as integers: any non-zero value reads as true, 0 as false.
            _tmpIsParticipant = _cursor.getInt(_cursorIndexOfIsParticipant) != 0;
            _item_1.setParticipant(_tmpIsParticipant);
          }
          if (_cursorIndexOfWebUrlDe != -1) {
            final String _tmpWebUrlDe;
            _tmpWebUrlDe = _cursor.getString(_cursorIndexOfWebUrlDe);
            _item_1.setWebUrlDE(_tmpWebUrlDe);
          }
          if (_cursorIndexOfWebUrlEn != -1) {
            final String _tmpWebUrlEn;
            _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
            _item_1.setWebUrlEN(_tmpWebUrlEn);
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
            _tmpHasLessons = _cursor.getInt(_cursorIndexOfHasLessons) != 0;
            _item_1.setHasLessons(_tmpHasLessons);
          }
          _item_1.setImageUrls(_tmpImageUrls);
          _item_1.setOverviewImageUrls(_tmpOverviewImageUrls);
          // Appends to the list owned by the map entry, which is the same list
          // getCategoryWithCourses later passes to CategoryWithCourses.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
