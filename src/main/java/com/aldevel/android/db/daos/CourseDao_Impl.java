/*
 * Maps courses, their features, their attachments and their owning clients between model objects
 * and the Course, CourseFeature, CourseAttachment and Client tables of a Room database. Writes go
 * through insertion adapters and fixed delete statements that are built once in the constructor
 * and reused on every call, each inside its own transaction. The list-driven deletes instead build
 * their SQL on every call, because the number of placeholders changes with the list. Reads bind
 * their arguments, walk a cursor and rebuild Course objects column by column, either once on the
 * calling thread or repeatedly inside LiveData that re-queries when a watched table changes. The
 * single-course LiveData read first gathers relation keys, then loads clients, features and
 * attachments with batched IN queries, and then assembles the nested result. A few methods only
 * open a transaction, or none, and hand off to the default bodies in CourseDao.DefaultImpls, which
 * call back into this class.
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
import com.aldevel.android.db.relations.CourseAndClient;
import com.aldevel.android.db.relations.CourseWithAttachments;
import com.aldevel.android.db.relations.CourseWithFeaturesAndAttachments;
import com.aldevel.android.model.Client;
import com.aldevel.android.model.Course;
import com.aldevel.android.model.CourseAttachment;
import com.aldevel.android.model.CourseFeature;
import com.aldevel.android.model.ImageUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements CourseDao against a single RoomDatabase. Every statement, query and transaction goes
 * through __db, so all methods share its connection, its transaction state and its invalidation
 * tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // Converts a CourseFeature icon to the string stored in the icon column when a feature is
  // inserted, and back again when features are loaded as a relation. It is the only converter this
  // DAO uses.
  private final DataTypesConverter __dataTypesConverter = new DataTypesConverter();

  // Every statement compiles against this database and every transaction begins on it. It also
  // supplies the invalidation tracker that makes the LiveData reads re-run after writes to the
  // tables they watch.
  private final RoomDatabase __db;

  // Writes whole Course rows of 22 columns. The two ImageUrls objects of a course are flattened
  // into the last four columns.
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  // Writes CourseFeature rows. A feature is tied to its course only through the courseSlug string
  // set on it.
  private final EntityInsertionAdapter<CourseFeature> __insertionAdapterOfCourseFeature;

  // Writes CourseAttachment rows. An attachment is tied to its course only through its courseSlug
  // string.
  private final EntityInsertionAdapter<CourseAttachment> __insertionAdapterOfCourseAttachment;

  // Reusable statement that empties the Course table. Each call acquires it and releases it in
  // finally, so the next call can take the same compiled statement again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCourses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCoursesFeatures;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCoursesAttachments;

  // Counterpart of __preparedStmtOfDeleteCourses filtered by participation. Its single placeholder
  // takes 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCourses_1;

  // Builds every adapter and fixed statement up front. Only the SQL text is defined here; a
  // statement is compiled when it is first acquired for use.
  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing key replaces that row, so
        // inserting an already stored course again overwrites it instead of failing. Placeholder n
        // stands for the nth column in the list. bind() below must keep that order, so adding a
        // column means editing both the column list and the bindings.
        return "INSERT OR REPLACE INTO `Course` (`id`,`title`,`subtitle`,`descriptionShort`,`descriptionLong`,`introductionAudioUrl`,`lessonsDurationTotal`,`lessonsDurationAvg`,`isParticipant`,`webUrlDE`,`webUrlEN`,`clientSlug`,`whatYouGet`,`whatYouLearn`,`lessonsCount`,`hasLessons`,`slug`,`themeColor`,`smallIconURL`,`mediumIconURL`,`overview_smallIconURL`,`overview_mediumIconURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one course into the compiled INSERT. insert(List) calls this once for each element
      // before executing the statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // id is a primitive and is always bound. Each nullable String that follows is bound as SQL
        // NULL when absent, because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getDescriptionShort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionShort());
        }
        if (value.getDescriptionLong() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionLong());
        }
        if (value.getIntroductionAudioUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntroductionAudioUrl());
        }
        // lessonsDurationTotal is a boxed Integer, so a missing total is stored as NULL rather
        // than as 0. The readers check isNull to restore that null.
        if (value.getLessonsDurationTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLessonsDurationTotal());
        }
        // The Float average is widened to double for bindDouble, and the readers narrow it again
        // with getFloat. For example, 2.5f is stored as 2.5 and read back as 2.5f.
        if (value.getLessonsDurationAvg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLessonsDurationAvg());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        // deleteCourses(boolean) and getCourses bind the same encoding, and every reader decodes
        // it with != 0.
        final int _tmp;
        _tmp = value.isParticipant() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getWebUrlDE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebUrlDE());
        }
        if (value.getWebUrlEN() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWebUrlEN());
        }
        if (value.getClientSlug() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientSlug());
        }
        if (value.getWhatYouGet() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWhatYouGet());
        }
        if (value.getWhatYouLearn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWhatYouLearn());
        }
        // lessonsCount is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(15, value.getLessonsCount());
        final int _tmp_1;
        // hasLessons uses the same 1/0 encoding as isParticipant.
        _tmp_1 = value.getHasLessons() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getSlug() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSlug());
        }
        if (value.getThemeColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getThemeColor());
        }
        // The ImageUrls object is flattened into smallIconURL and mediumIconURL. A null object
        // writes NULL to both columns. The readers turn a row with both columns NULL back into a
        // null object, so an ImageUrls whose two fields are both null also comes back as null
        // rather than as an empty instance.
        final ImageUrls _tmpImageUrls = value.getImageUrls();
        if (_tmpImageUrls != null) {
          if (_tmpImageUrls.getSmall() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImageUrls.getSmall());
          }
          if (_tmpImageUrls.getMedium() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImageUrls.getMedium());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The overview images are flattened the same way, into the overview_-prefixed columns 21
        // and 22, with the same rule for reading them back.
        final ImageUrls _tmpOverviewImageUrls = value.getOverviewImageUrls();
        if (_tmpOverviewImageUrls != null) {
          if (_tmpOverviewImageUrls.getSmall() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpOverviewImageUrls.getSmall());
          }
          if (_tmpOverviewImageUrls.getMedium() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpOverviewImageUrls.getMedium());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    this.__insertionAdapterOfCourseFeature = new EntityInsertionAdapter<CourseFeature>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CourseFeature` (`courseSlug`,`icon`,`text`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseFeature value) {
        // courseSlug is the only key linking a feature to a course. When it is null, NULL is
        // bound, and the relation loader can never match that row to a course.
        if (value.getCourseSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseSlug());
        }
        final String _tmp;
        // The icon enum passes through __dataTypesConverter, and a null result is stored as NULL.
        // __fetchRelationshipCourseFeatureAscomAldevelAndroidModelCourseFeature applies the
        // reverse conversion when reading.
        _tmp = __dataTypesConverter.fromCourseFeatureIcon(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
      }
    };
    this.__insertionAdapterOfCourseAttachment = new EntityInsertionAdapter<CourseAttachment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CourseAttachment` (`courseSlug`,`title`,`description`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseAttachment value) {
        // Attachment columns follow the same null-to-NULL rule as the course columns. courseSlug
        // is what the attachment relation loader matches on.
        if (value.getCourseSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseSlug());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered delete. It removes every course whatever its participation flag, and leaves
        // the feature and attachment tables as they are.
        final String _query = "DELETE FROM Course";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoursesFeatures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourseFeature";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoursesAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourseAttachment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCourses_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder takes 1 or 0, matching the way the insertion adapter stores
        // isParticipant.
        final String _query = "DELETE FROM Course WHERE isParticipant =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Course> courses) {
    // Checks that no suspending transaction owns the database from another context before this
    // blocking write runs.
    __db.assertNotSuspendingTransaction();
    // All courses are inserted in one transaction. If binding or inserting any element throws,
    // setTransactionSuccessful is never reached and endTransaction rolls every row back. An empty
    // list runs an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCourseFeatures(final List<CourseFeature> courseFeatures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Features are written in one transaction with all-or-nothing behaviour. They do not need
      // their courses to be stored first, since nothing here checks the slug.
      __insertionAdapterOfCourseFeature.insert(courseFeatures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCourseAttachments(final List<CourseAttachment> courseAttachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Attachments are written in one transaction, like features.
      __insertionAdapterOfCourseAttachment.insert(courseAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCourses() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. It is released in finally
    // after the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCourses.release(_stmt);
    }
  }

  @Override
  public void deleteCoursesFeatures() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release pattern as deleteCourses, applied to the whole
    // CourseFeature table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursesFeatures.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoursesFeatures.release(_stmt);
    }
  }

  @Override
  public void deleteCoursesAttachments() {
    __db.assertNotSuspendingTransaction();
    // Same pattern, applied to the whole CourseAttachment table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursesAttachments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoursesAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteCourses(final boolean isParticipant) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourses_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Binds 1 for true and 0 for false, so true removes courses stored with isParticipant 1 and
    // false removes those stored with 0. The parameter is bound before the transaction begins.
    _tmp = isParticipant ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCourses_1.release(_stmt);
    }
  }

  @Override
  public Course getCourseDetails(final String slug) {
    // Returns the first course whose slug matches, or null when none does. A null slug binds NULL,
    // and slug = NULL is never true in SQL, so that case also returns null. The table name is
    // written COURSE; SQLite resolves table names without regard to case.
    final String _sql = "SELECT * FROM COURSE WHERE slug =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread outside any transaction. The false flag means the cursor is used
    // as returned. The query object is released in finally after the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, so the column order of
      // SELECT * does not matter. A missing column throws here instead of letting a wrong column
      // be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
      final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
      final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
      final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
      final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
      final Course _result;
      // Only the first row is read. If no course matches, the method returns null, and any further
      // matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpSlug;
        // slug and themeColor are read first because they go into the Course constructor. Every
        // other column is applied through setters afterwards.
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpThemeColor;
        _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
        final ImageUrls _tmpImageUrls;
        // Both icon columns being NULL means no ImageUrls object was stored. One non-null column
        // is enough to build the object, and the other field is then set from getString, which
        // yields null for a NULL column.
        if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
          _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
        }
        final ImageUrls _tmpImageUrls_1;
        if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
          _tmpImageUrls_1 = null;
        } else {
          _tmpImageUrls_1 = new ImageUrls();
          _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
          _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
        }
        _result = new Course(_tmpSlug,_tmpThemeColor);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
        _result.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
        _result.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
        _result.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
        final Integer _tmpLessonsDurationTotal;
        // Checked with isNull because a NULL total would otherwise be read by getInt as 0, turning
        // an unknown total into zero.
        if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
          _tmpLessonsDurationTotal = null;
        } else {
          _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
        }
        _result.setLessonsDurationTotal(_tmpLessonsDurationTotal);
        final Float _tmpLessonsDurationAvg;
        // The same null check keeps a missing average null instead of 0.0.
        if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
          _tmpLessonsDurationAvg = null;
        } else {
          _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
        }
        _result.setLessonsDurationAvg(_tmpLessonsDurationAvg);
        final boolean _tmpIsParticipant;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
        // Any non-zero value decodes as true. For example, 1 gives true and 0 gives false.
        _tmpIsParticipant = _tmp != 0;
        _result.setParticipant(_tmpIsParticipant);
        _result.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
        _result.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
        _result.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
        _result.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
        _result.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
        // lessonsCount is read with getInt and no null check, so a NULL in that column would
        // become 0.
        _result.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
        final boolean _tmpHasLessons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
        _tmpHasLessons = _tmp_1 != 0;
        _result.setHasLessons(_tmpHasLessons);
        _result.setImageUrls(_tmpImageUrls);
        _result.setOverviewImageUrls(_tmpImageUrls_1);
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
  public LiveData<List<Course>> getCourses(final boolean isParticipant) {
    final String _sql = "SELECT * FROM Course WHERE Course.isParticipant = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isParticipant ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The table array tells the invalidation tracker which writes trigger a requery; here that is
    // only the Course table. The false flag selects the plain query executor rather than the
    // transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Course"}, false, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        // call() runs off the main thread whenever the LiveData needs a fresh value, and builds a
        // new list on each run. The cursor is closed in finally, but the query object is kept for
        // the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
          final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
          final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
          final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
          final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
          final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
          final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
          final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
          final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
          final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
          final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
          final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
          final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
          final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
          final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
          final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
          // The list is sized to the row count. An empty match gives an empty list, not null.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpThemeColor;
            _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            final ImageUrls _tmpImageUrls;
            if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
              _tmpImageUrls = null;
            } else {
              _tmpImageUrls = new ImageUrls();
              _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
              _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
            }
            final ImageUrls _tmpImageUrls_1;
            if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
              _tmpImageUrls_1 = null;
            } else {
              _tmpImageUrls_1 = new ImageUrls();
              _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
              _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
            }
            _item = new Course(_tmpSlug,_tmpThemeColor);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
            _item.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
            _item.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
            final Integer _tmpLessonsDurationTotal;
            if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
              _tmpLessonsDurationTotal = null;
            } else {
              _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
            }
            _item.setLessonsDurationTotal(_tmpLessonsDurationTotal);
            final Float _tmpLessonsDurationAvg;
            if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
              _tmpLessonsDurationAvg = null;
            } else {
              _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
            }
            _item.setLessonsDurationAvg(_tmpLessonsDurationAvg);
            final boolean _tmpIsParticipant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
            _tmpIsParticipant = _tmp != 0;
            _item.setParticipant(_tmpIsParticipant);
            _item.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
            _item.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
            _item.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
            _item.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
            _item.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
            _item.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
            final boolean _tmpHasLessons;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
            _tmpHasLessons = _tmp_1 != 0;
            _item.setHasLessons(_tmpHasLessons);
            _item.setImageUrls(_tmpImageUrls);
            _item.setOverviewImageUrls(_tmpImageUrls_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage-collected, because every
      // requery needs it still bound until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Course>> getAllCourses() {
    final String _sql = "SELECT * FROM Course";
    // No arguments are reserved or bound. The query object is still held for the lifetime of the
    // LiveData and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Course"}, false, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookup and row mapping match getCourses exactly. A change to the Course
          // columns must be made in every one of these reader copies.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
          final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
          final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
          final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
          final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
          final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
          final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
          final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
          final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
          final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
          final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
          final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
          final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
          final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
          final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
          final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpThemeColor;
            _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            final ImageUrls _tmpImageUrls;
            if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
              _tmpImageUrls = null;
            } else {
              _tmpImageUrls = new ImageUrls();
              _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
              _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
            }
            final ImageUrls _tmpImageUrls_1;
            if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
              _tmpImageUrls_1 = null;
            } else {
              _tmpImageUrls_1 = new ImageUrls();
              _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
              _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
            }
            _item = new Course(_tmpSlug,_tmpThemeColor);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
            _item.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
            _item.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
            final Integer _tmpLessonsDurationTotal;
            if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
              _tmpLessonsDurationTotal = null;
            } else {
              _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
            }
            _item.setLessonsDurationTotal(_tmpLessonsDurationTotal);
            final Float _tmpLessonsDurationAvg;
            if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
              _tmpLessonsDurationAvg = null;
            } else {
              _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
            }
            _item.setLessonsDurationAvg(_tmpLessonsDurationAvg);
            final boolean _tmpIsParticipant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
            _tmpIsParticipant = _tmp != 0;
            _item.setParticipant(_tmpIsParticipant);
            _item.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
            _item.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
            _item.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
            _item.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
            _item.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
            _item.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
            final boolean _tmpHasLessons;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
            _tmpHasLessons = _tmp_1 != 0;
            _item.setHasLessons(_tmpHasLessons);
            _item.setImageUrls(_tmpImageUrls);
            _item.setOverviewImageUrls(_tmpImageUrls_1);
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

  @Override
  public LiveData<CourseAndClient> getCourse(final String slug) {
    final String _sql = "SELECT * FROM Course WHERE Course.slug =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Watching Client, CourseFeature, CourseAttachment and Course means that a write to any
    // related table refreshes the value, not only edits to the course itself. The true flag makes
    // call() run on the database's transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Client","CourseFeature","CourseAttachment","Course"}, true, new Callable<CourseAndClient>() {
      @Override
      public CourseAndClient call() throws Exception {
        // A transaction is held across the main query and the three relation loads so that they
        // read one consistent state. endTransaction always runs in the outer finally, after the
        // cursor has been closed in the inner one.
        __db.beginTransaction();
        try {
          final CourseAndClient _result;
          // The true flag lets DBUtil copy the cursor in some cases. This cursor is walked twice:
          // once to collect keys and once to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
            final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
            final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
            final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
            final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
            final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
            final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
            final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
            final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
            final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
            final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
            final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
            final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
            final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
            final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
            final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
            final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
            // There are three key maps. Client slugs map to the Client loaded for each of them,
            // and course slugs map to lists that the feature and attachment loaders fill. Because
            // ArrayMap keys are unique, a slug repeated across rows is queried only once.
            final ArrayMap<String, Client> _collectionClient = new ArrayMap<String, Client>();
            final ArrayMap<String, ArrayList<CourseFeature>> _collectionFeatures = new ArrayMap<String, ArrayList<CourseFeature>>();
            final ArrayMap<String, ArrayList<CourseAttachment>> _collectionCourseAttachment = new ArrayMap<String, ArrayList<CourseAttachment>>();
            // The first pass only collects keys. Each course slug gets an empty feature list and
            // an empty attachment list up front, so a course with no related rows still ends up
            // with empty lists. Each client slug gets a null placeholder.
            while (_cursor.moveToNext()) {
              // A course whose clientSlug is NULL contributes no client key, and later gets a null
              // client.
              if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfClientSlug);
                _collectionClient.put(_tmpKey, null);
              }
              // The slug is read once for each relation map. The feature map and the attachment
              // map each receive their own list instance for that slug.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSlug);
              ArrayList<CourseFeature> _tmpFeaturesCollection = _collectionFeatures.get(_tmpKey_1);
              if (_tmpFeaturesCollection == null) {
                _tmpFeaturesCollection = new ArrayList<CourseFeature>();
                _collectionFeatures.put(_tmpKey_1, _tmpFeaturesCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSlug);
              ArrayList<CourseAttachment> _tmpCourseAttachmentCollection = _collectionCourseAttachment.get(_tmpKey_2);
              if (_tmpCourseAttachmentCollection == null) {
                _tmpCourseAttachmentCollection = new ArrayList<CourseAttachment>();
                _collectionCourseAttachment.put(_tmpKey_2, _tmpCourseAttachmentCollection);
              }
            }
            // Puts the cursor back before the first row once the key pass is done, leaving it
            // ready for the second pass.
            _cursor.moveToPosition(-1);
            // The three loads run between the two passes, so every map is filled before any result
            // object reads from it. Each load fills only its own map, so their relative order has
            // no effect.
            __fetchRelationshipClientAscomAldevelAndroidModelClient(_collectionClient);
            __fetchRelationshipCourseFeatureAscomAldevelAndroidModelCourseFeature(_collectionFeatures);
            __fetchRelationshipCourseAttachmentAscomAldevelAndroidModelCourseAttachment(_collectionCourseAttachment);
            // Only the first row becomes the result. If no row matched, all maps were empty, the
            // loaders returned at once, and the value is null.
            if (_cursor.moveToFirst()) {
              final CourseWithFeaturesAndAttachments _tmpCourseWithFeaturesAndAttachments;
              // Each nested wrapper is null only when all 22 Course columns are NULL. A row
              // written by __insertionAdapterOfCourse always has id, isParticipant, lessonsCount
              // and hasLessons set, so for such rows the three identical checks fall through. The
              // code then builds Course, then CourseWithAttachments, then
              // CourseWithFeaturesAndAttachments.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfDescriptionShort) && _cursor.isNull(_cursorIndexOfDescriptionLong) && _cursor.isNull(_cursorIndexOfIntroductionAudioUrl) && _cursor.isNull(_cursorIndexOfLessonsDurationTotal) && _cursor.isNull(_cursorIndexOfLessonsDurationAvg) && _cursor.isNull(_cursorIndexOfIsParticipant) && _cursor.isNull(_cursorIndexOfWebUrlDE) && _cursor.isNull(_cursorIndexOfWebUrlEN) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfWhatYouGet) && _cursor.isNull(_cursorIndexOfWhatYouLearn) && _cursor.isNull(_cursorIndexOfLessonsCount) && _cursor.isNull(_cursorIndexOfHasLessons) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfThemeColor) && _cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL) && _cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
                _tmpCourseWithFeaturesAndAttachments = null;
              } else {
                final CourseWithAttachments _tmpCourseWithAttachments;
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfDescriptionShort) && _cursor.isNull(_cursorIndexOfDescriptionLong) && _cursor.isNull(_cursorIndexOfIntroductionAudioUrl) && _cursor.isNull(_cursorIndexOfLessonsDurationTotal) && _cursor.isNull(_cursorIndexOfLessonsDurationAvg) && _cursor.isNull(_cursorIndexOfIsParticipant) && _cursor.isNull(_cursorIndexOfWebUrlDE) && _cursor.isNull(_cursorIndexOfWebUrlEN) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfWhatYouGet) && _cursor.isNull(_cursorIndexOfWhatYouLearn) && _cursor.isNull(_cursorIndexOfLessonsCount) && _cursor.isNull(_cursorIndexOfHasLessons) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfThemeColor) && _cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL) && _cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
                  _tmpCourseWithAttachments = null;
                } else {
                  final Course _tmpCourse;
                  if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfDescriptionShort) && _cursor.isNull(_cursorIndexOfDescriptionLong) && _cursor.isNull(_cursorIndexOfIntroductionAudioUrl) && _cursor.isNull(_cursorIndexOfLessonsDurationTotal) && _cursor.isNull(_cursorIndexOfLessonsDurationAvg) && _cursor.isNull(_cursorIndexOfIsParticipant) && _cursor.isNull(_cursorIndexOfWebUrlDE) && _cursor.isNull(_cursorIndexOfWebUrlEN) && _cursor.isNull(_cursorIndexOfClientSlug) && _cursor.isNull(_cursorIndexOfWhatYouGet) && _cursor.isNull(_cursorIndexOfWhatYouLearn) && _cursor.isNull(_cursorIndexOfLessonsCount) && _cursor.isNull(_cursorIndexOfHasLessons) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfThemeColor) && _cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL) && _cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
                    _tmpCourse = null;
                  } else {
                    final String _tmpSlug;
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    final String _tmpThemeColor;
                    _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
                    final ImageUrls _tmpImageUrls;
                    if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
                      _tmpImageUrls = null;
                    } else {
                      _tmpImageUrls = new ImageUrls();
                      _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
                      _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
                    }
                    final ImageUrls _tmpImageUrls_1;
                    if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
                      _tmpImageUrls_1 = null;
                    } else {
                      _tmpImageUrls_1 = new ImageUrls();
                      _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
                      _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
                    }
                    // The Course is mapped exactly as in the single-row readers: the constructor
                    // takes slug and themeColor, setters take the rest, and the two image pairs
                    // become null when both of their columns are NULL.
                    _tmpCourse = new Course(_tmpSlug,_tmpThemeColor);
                    _tmpCourse.setId(_cursor.getInt(_cursorIndexOfId));
                    _tmpCourse.setTitle(_cursor.getString(_cursorIndexOfTitle));
                    _tmpCourse.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
                    _tmpCourse.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
                    _tmpCourse.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
                    _tmpCourse.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
                    final Integer _tmpLessonsDurationTotal;
                    if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
                      _tmpLessonsDurationTotal = null;
                    } else {
                      _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
                    }
                    _tmpCourse.setLessonsDurationTotal(_tmpLessonsDurationTotal);
                    final Float _tmpLessonsDurationAvg;
                    if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
                      _tmpLessonsDurationAvg = null;
                    } else {
                      _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
                    }
                    _tmpCourse.setLessonsDurationAvg(_tmpLessonsDurationAvg);
                    final boolean _tmpIsParticipant;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
                    _tmpIsParticipant = _tmp != 0;
                    _tmpCourse.setParticipant(_tmpIsParticipant);
                    _tmpCourse.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
                    _tmpCourse.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
                    _tmpCourse.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
                    _tmpCourse.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
                    _tmpCourse.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
                    _tmpCourse.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
                    final boolean _tmpHasLessons;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
                    _tmpHasLessons = _tmp_1 != 0;
                    _tmpCourse.setHasLessons(_tmpHasLessons);
                    _tmpCourse.setImageUrls(_tmpImageUrls);
                    _tmpCourse.setOverviewImageUrls(_tmpImageUrls_1);
                  }
                  // The attachment list comes from the map filled by the attachment loader. The
                  // fallback turns a slug missing from the map into an empty list instead of null.
                  ArrayList<CourseAttachment> _tmpAttachmentsCollection = _collectionCourseAttachment.get(_cursor.getString(_cursorIndexOfSlug));
                  if (_tmpAttachmentsCollection == null) {
                    _tmpAttachmentsCollection = new ArrayList<CourseAttachment>();
                  }
                  _tmpCourseWithAttachments = new CourseWithAttachments(_tmpCourse,_tmpAttachmentsCollection);
                }
                // Features are looked up the same way. Their list wraps the CourseWithAttachments
                // built just above.
                ArrayList<CourseFeature> _tmpFeaturesCollection_1 = _collectionFeatures.get(_cursor.getString(_cursorIndexOfSlug));
                if (_tmpFeaturesCollection_1 == null) {
                  _tmpFeaturesCollection_1 = new ArrayList<CourseFeature>();
                }
                _tmpCourseWithFeaturesAndAttachments = new CourseWithFeaturesAndAttachments(_tmpCourseWithAttachments,_tmpFeaturesCollection_1);
              }
              final Client _tmpClient;
              // The client lookup uses the same clientSlug key collected in the first pass. The
              // client is null both when the course has no clientSlug and when no Client row
              // matched, because the null placeholder then remains.
              if (!_cursor.isNull(_cursorIndexOfClientSlug)) {
                _tmpClient = _collectionClient.get(_cursor.getString(_cursorIndexOfClientSlug));
              } else {
                _tmpClient = null;
              }
              _result = new CourseAndClient(_tmpCourseWithFeaturesAndAttachments,_tmpClient);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result has been built. If
            // assembly throws, the transaction stays unmarked and endTransaction rolls it back,
            // which leaves nothing changed for this read.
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

  @Override
  public Course getCourseBySlug(final String slug) {
    final String _sql = "SELECT * FROM Course WHERE Course.slug =?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
      final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
      final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
      final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
      final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
      final Course _result;
      if (_cursor.moveToFirst()) {
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpThemeColor;
        _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
        final ImageUrls _tmpImageUrls;
        if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
          _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
        }
        final ImageUrls _tmpImageUrls_1;
        if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
          _tmpImageUrls_1 = null;
        } else {
          _tmpImageUrls_1 = new ImageUrls();
          _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
          _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
        }
        _result = new Course(_tmpSlug,_tmpThemeColor);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
        _result.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
        _result.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
        _result.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
        final Integer _tmpLessonsDurationTotal;
        if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
          _tmpLessonsDurationTotal = null;
        } else {
          _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
        }
        _result.setLessonsDurationTotal(_tmpLessonsDurationTotal);
        final Float _tmpLessonsDurationAvg;
        if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
          _tmpLessonsDurationAvg = null;
        } else {
          _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
        }
        _result.setLessonsDurationAvg(_tmpLessonsDurationAvg);
        final boolean _tmpIsParticipant;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
        _tmpIsParticipant = _tmp != 0;
        _result.setParticipant(_tmpIsParticipant);
        _result.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
        _result.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
        _result.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
        _result.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
        _result.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
        _result.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
        final boolean _tmpHasLessons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
        _tmpHasLessons = _tmp_1 != 0;
        _result.setHasLessons(_tmpHasLessons);
        _result.setImageUrls(_tmpImageUrls);
        _result.setOverviewImageUrls(_tmpImageUrls_1);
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
  public List<String> getCourseSlugs() {
    // Reads index 0 directly because the query selects only slug. The order follows SQLite's scan,
    // and a NULL slug would appear as a null element of the list.
    final String _sql = "SELECT slug FROM Course";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Course> getCoursesBySlugs(final List<String> slugs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM COURSE WHERE slug IN (");
    final int _inputSize = slugs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount tells RoomSQLiteQuery how many bind slots to reserve, and it must equal the number
    // of placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which matches no slug. A duplicate element takes its own
    // placeholder, but the matching course is still returned only once.
    for (String _item : slugs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShort");
      final int _cursorIndexOfDescriptionLong = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLong");
      final int _cursorIndexOfIntroductionAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionAudioUrl");
      final int _cursorIndexOfLessonsDurationTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationTotal");
      final int _cursorIndexOfLessonsDurationAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsDurationAvg");
      final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfWebUrlDE = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlDE");
      final int _cursorIndexOfWebUrlEN = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEN");
      final int _cursorIndexOfClientSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSlug");
      final int _cursorIndexOfWhatYouGet = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouGet");
      final int _cursorIndexOfWhatYouLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "whatYouLearn");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
      final int _cursorIndexOfHasLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLessons");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "themeColor");
      final int _cursorIndexOfSmallIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconURL");
      final int _cursorIndexOfMediumIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumIconURL");
      final int _cursorIndexOfSmallIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_smallIconURL");
      final int _cursorIndexOfMediumIconURL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_mediumIconURL");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item_1;
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpThemeColor;
        _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
        final ImageUrls _tmpImageUrls;
        if (_cursor.isNull(_cursorIndexOfSmallIconURL) && _cursor.isNull(_cursorIndexOfMediumIconURL)) {
          _tmpImageUrls = null;
        } else {
          _tmpImageUrls = new ImageUrls();
          _tmpImageUrls.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL));
          _tmpImageUrls.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL));
        }
        final ImageUrls _tmpImageUrls_1;
        if (_cursor.isNull(_cursorIndexOfSmallIconURL1) && _cursor.isNull(_cursorIndexOfMediumIconURL1)) {
          _tmpImageUrls_1 = null;
        } else {
          _tmpImageUrls_1 = new ImageUrls();
          _tmpImageUrls_1.setSmall(_cursor.getString(_cursorIndexOfSmallIconURL1));
          _tmpImageUrls_1.setMedium(_cursor.getString(_cursorIndexOfMediumIconURL1));
        }
        _item_1 = new Course(_tmpSlug,_tmpThemeColor);
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
        _item_1.setDescriptionShort(_cursor.getString(_cursorIndexOfDescriptionShort));
        _item_1.setDescriptionLong(_cursor.getString(_cursorIndexOfDescriptionLong));
        _item_1.setIntroductionAudioUrl(_cursor.getString(_cursorIndexOfIntroductionAudioUrl));
        final Integer _tmpLessonsDurationTotal;
        if (_cursor.isNull(_cursorIndexOfLessonsDurationTotal)) {
          _tmpLessonsDurationTotal = null;
        } else {
          _tmpLessonsDurationTotal = _cursor.getInt(_cursorIndexOfLessonsDurationTotal);
        }
        _item_1.setLessonsDurationTotal(_tmpLessonsDurationTotal);
        final Float _tmpLessonsDurationAvg;
        if (_cursor.isNull(_cursorIndexOfLessonsDurationAvg)) {
          _tmpLessonsDurationAvg = null;
        } else {
          _tmpLessonsDurationAvg = _cursor.getFloat(_cursorIndexOfLessonsDurationAvg);
        }
        _item_1.setLessonsDurationAvg(_tmpLessonsDurationAvg);
        final boolean _tmpIsParticipant;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParticipant);
        _tmpIsParticipant = _tmp != 0;
        _item_1.setParticipant(_tmpIsParticipant);
        _item_1.setWebUrlDE(_cursor.getString(_cursorIndexOfWebUrlDE));
        _item_1.setWebUrlEN(_cursor.getString(_cursorIndexOfWebUrlEN));
        _item_1.setClientSlug(_cursor.getString(_cursorIndexOfClientSlug));
        _item_1.setWhatYouGet(_cursor.getString(_cursorIndexOfWhatYouGet));
        _item_1.setWhatYouLearn(_cursor.getString(_cursorIndexOfWhatYouLearn));
        _item_1.setLessonsCount(_cursor.getInt(_cursorIndexOfLessonsCount));
        final boolean _tmpHasLessons;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasLessons);
        _tmpHasLessons = _tmp_1 != 0;
        _item_1.setHasLessons(_tmpHasLessons);
        _item_1.setImageUrls(_tmpImageUrls);
        _item_1.setOverviewImageUrls(_tmpImageUrls_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEnrolledCoursesNotInCoursesSlugsList(final List<String> coursesSlugs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Course WHERE isParticipant = 1 AND slug NOT IN (");
    final int _inputSize = coursesSlugs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement gives a one-off statement instead of a shared one, because the SQL text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : coursesSlugs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction begins. Only the delete itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCoursesFeaturesNotInCoursesSlugsList(final List<String> coursesSlugs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CourseFeature WHERE courseSlug NOT IN (");
    final int _inputSize = coursesSlugs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : coursesSlugs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCoursesAttachmentsNotInCoursesSlugsList(final List<String> coursesSlugs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CourseAttachment WHERE courseSlug NOT IN (");
    final int _inputSize = coursesSlugs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : coursesSlugs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isCourseInDatabase(final String slug) {
    return CourseDao.DefaultImpls.isCourseInDatabase(CourseDao_Impl.this, slug);
  }

  @Override
  public void insertCourses(final List<Course> courses, final ClientDao clientDao) {
    __db.beginTransaction();
    try {
      CourseDao.DefaultImpls.insertCourses(CourseDao_Impl.this, courses, clientDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldCourses(final ClientDao clientDao, final Boolean isParticipant) {
    __db.beginTransaction();
    try {
      CourseDao.DefaultImpls.deleteOldCourses(CourseDao_Impl.this, clientDao, isParticipant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEnrolledCoursesNotInSlugsList(final ClientDao clientDao,
      final List<String> coursesSlugs) {
    CourseDao.DefaultImpls.deleteEnrolledCoursesNotInSlugsList(CourseDao_Impl.this, clientDao, coursesSlugs);
  }

  private void __fetchRelationshipClientAscomAldevelAndroidModelClient(
      final ArrayMap<String, Client> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay under SQLite's bound-argument limit.
    if (_map.size() > 999) {
      // A larger key set is split into chunks of 999 that are passed back into this method. Each
      // chunk's loaded clients are copied back with putAll, because the values written into the
      // inner map are new Client objects that _map does not yet hold. For 2500 keys the chunks are
      // 999, 999 and a final 502.
      ArrayMap<String, Client> _tmpInnerMap = new ArrayMap<String, Client>(999);
      int __tmpIndex = 0;
      final int __limit = _map.size();
      int __shift = 0;
      while (__tmpIndex < __limit) {
        _tmpInnerMap.put(_map.keyAt(__tmpIndex), null);
        __tmpIndex++;
        __shift++;
        if (__shift == 999) {
          __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends Client>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Client>(999);
          __shift = 0;
        }
      }
      // Handles a remainder that did not fill a whole chunk. It is skipped when the size is an
      // exact multiple of 999; for example, 1998 keys give exactly two full chunks.
      if (__shift > 0) {
        __fetchRelationshipClientAscomAldevelAndroidModelClient(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends Client>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list keeps this SELECT independent of the table's column order. The IN
    // list gets one placeholder per key, bound in key-set order.
    _stringBuilder.append("SELECT `slug`,`name`,`description`,`descriptionLong`,`memberships_count`,`smallIconURL`,`mediumIconURL`,`client_audio_url`,`themeColor`,`client_following`,`vocsCount`,`isClosed`,`hasAccess`,`salesURL`,`mentorFor`,`isOfficial`,`secretVocPrice`,`isSecretVocEnabled`,`newVocsCount`,`isTopMentor`,`mainVocId`,`isConference`,`webViewLink` FROM `Client` WHERE `slug` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a slug column, no row could be matched to a key, so the method returns and leaves
      // _map unchanged. The cursor is still closed by the finally block.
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
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndex(_cursor, "client_audio_url");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfIsCurrentUserFollowing = CursorUtil.getColumnIndex(_cursor, "client_following");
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
      while (_cursor.moveToNext()) {
        // Rows with a NULL slug, or with a slug that was not requested, are skipped. A matched row
        // replaces the null placeholder for its key.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Client _item_1;
            // The boolean flags are decoded first and default to false when their column is
            // absent. They are applied below only if the column exists, so an absent column leaves
            // the Client's own default in place.
            final boolean _tmpIsCurrentUserFollowing;
            final int _tmp;
            if (_cursorIndexOfIsCurrentUserFollowing != -1) {
              _tmp = _cursor.getInt(_cursorIndexOfIsCurrentUserFollowing);
              _tmpIsCurrentUserFollowing = _tmp != 0;
            } else {
              _tmpIsCurrentUserFollowing = false;
            }
            final boolean _tmpIsClosed;
            final int _tmp_1;
            if (_cursorIndexOfIsClosed != -1) {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
              _tmpIsClosed = _tmp_1 != 0;
            } else {
              _tmpIsClosed = false;
            }
            final boolean _tmpHasAccess;
            final int _tmp_2;
            if (_cursorIndexOfHasAccess != -1) {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAccess);
              _tmpHasAccess = _tmp_2 != 0;
            } else {
              _tmpHasAccess = false;
            }
            final boolean _tmpIsOfficial;
            final int _tmp_3;
            if (_cursorIndexOfIsOfficial != -1) {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfficial);
              _tmpIsOfficial = _tmp_3 != 0;
            } else {
              _tmpIsOfficial = false;
            }
            final boolean _tmpIsSecretVocEnabled;
            final int _tmp_4;
            if (_cursorIndexOfIsSecretVocEnabled != -1) {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSecretVocEnabled);
              _tmpIsSecretVocEnabled = _tmp_4 != 0;
            } else {
              _tmpIsSecretVocEnabled = false;
            }
            final boolean _tmpIsTopMentor;
            final int _tmp_5;
            if (_cursorIndexOfIsTopMentor != -1) {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsTopMentor);
              _tmpIsTopMentor = _tmp_5 != 0;
            } else {
              _tmpIsTopMentor = false;
            }
            final boolean _tmpIsConference;
            final int _tmp_6;
            if (_cursorIndexOfIsConference != -1) {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsConference);
              _tmpIsConference = _tmp_6 != 0;
            } else {
              _tmpIsConference = false;
            }
            // The Client is built with its no-argument constructor and filled through setters.
            // memberships_count, vocsCount, newVocsCount and mainVocId are read with getInt, so a
            // NULL in any of them becomes 0.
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
              final int _tmpMembersCount;
              _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembershipsCount);
              _item_1.setMemberships_count(_tmpMembersCount);
            }
            if (_cursorIndexOfSmallIconURL != -1) {
              final String _tmpSmallIconUrl;
              _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconURL);
              _item_1.setSmallIconURL(_tmpSmallIconUrl);
            }
            if (_cursorIndexOfMediumIconURL != -1) {
              final String _tmpMediumIconUrl;
              _tmpMediumIconUrl = _cursor.getString(_cursorIndexOfMediumIconURL);
              _item_1.setMediumIconURL(_tmpMediumIconUrl);
            }
            if (_cursorIndexOfAudioUrl != -1) {
              final String _tmpAudioUrl;
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
              _item_1.setAudioURL(_tmpAudioUrl);
            }
            if (_cursorIndexOfThemeColor != -1) {
              final String _tmpThemeColor;
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
              _item_1.setThemeColor(_tmpThemeColor);
            }
            if (_cursorIndexOfIsCurrentUserFollowing != -1) {
              _item_1.setFollowing(_tmpIsCurrentUserFollowing);
            }
            if (_cursorIndexOfVocsCount != -1) {
              final int _tmpVocsCount;
              _tmpVocsCount = _cursor.getInt(_cursorIndexOfVocsCount);
              _item_1.setVocsCount(_tmpVocsCount);
            }
            if (_cursorIndexOfIsClosed != -1) {
              _item_1.setClosed(_tmpIsClosed);
            }
            if (_cursorIndexOfHasAccess != -1) {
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
              _item_1.setOfficial(_tmpIsOfficial);
            }
            if (_cursorIndexOfSecretVocPrice != -1) {
              final String _tmpSecretVocPrice;
              _tmpSecretVocPrice = _cursor.getString(_cursorIndexOfSecretVocPrice);
              _item_1.setSecretVocPrice(_tmpSecretVocPrice);
            }
            if (_cursorIndexOfIsSecretVocEnabled != -1) {
              _item_1.setSecretVocEnabled(_tmpIsSecretVocEnabled);
            }
            if (_cursorIndexOfNewVocsCount != -1) {
              final int _tmpNewVocsCount;
              _tmpNewVocsCount = _cursor.getInt(_cursorIndexOfNewVocsCount);
              _item_1.setNewVocsCount(_tmpNewVocsCount);
            }
            if (_cursorIndexOfIsTopMentor != -1) {
              _item_1.setTopMentor(_tmpIsTopMentor);
            }
            if (_cursorIndexOfMainVocId != -1) {
              final int _tmpMainVocId;
              _tmpMainVocId = _cursor.getInt(_cursorIndexOfMainVocId);
              _item_1.setMainVocId(_tmpMainVocId);
            }
            if (_cursorIndexOfIsConference != -1) {
              _item_1.setConference(_tmpIsConference);
            }
            if (_cursorIndexOfWebViewLink != -1) {
              final String _tmpWebViewLink;
              _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
              _item_1.setWebViewLink(_tmpWebViewLink);
            }
            // Writing the loaded Client into _map is what getCourse later reads through
            // _collectionClient.get. In chunked mode the value lands in the inner map first and is
            // copied out by putAll.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipCourseFeatureAscomAldevelAndroidModelCourseFeature(
      final ArrayMap<String, ArrayList<CourseFeature>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay under SQLite's bound-argument limit.
    if (_map.size() > 999) {
      // The chunks reuse the outer map's list objects, so features added through the inner map
      // land directly in _map. Unlike the client loader, no copy back is needed.
      ArrayMap<String, ArrayList<CourseFeature>> _tmpInnerMap = new ArrayMap<String, ArrayList<CourseFeature>>(999);
      int __tmpIndex = 0;
      final int __limit = _map.size();
      int __shift = 0;
      while (__tmpIndex < __limit) {
        _tmpInnerMap.put(_map.keyAt(__tmpIndex), _map.valueAt(__tmpIndex));
        __tmpIndex++;
        __shift++;
        if (__shift == 999) {
          __fetchRelationshipCourseFeatureAscomAldevelAndroidModelCourseFeature(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CourseFeature>>(999);
          __shift = 0;
        }
      }
      if (__shift > 0) {
        __fetchRelationshipCourseFeatureAscomAldevelAndroidModelCourseFeature(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the three feature columns for every requested slug, with one placeholder per key.
    _stringBuilder.append("SELECT `courseSlug`,`icon`,`text` FROM `CourseFeature` WHERE `courseSlug` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // With no courseSlug column, no feature can be assigned to a course, so the lists stay
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "courseSlug");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndex(_cursor, "courseSlug");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      while (_cursor.moveToNext()) {
        // A row whose courseSlug has no list in _map is skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        ArrayList<CourseFeature> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CourseFeature _item_1;
          final CourseFeature.FeatureIcon _tmpIcon;
          // A missing icon column gives a null icon. Otherwise the stored string goes through
          // __dataTypesConverter.toCourseFeatureIcon, the reverse of what the feature adapter
          // wrote.
          if (_cursorIndexOfIcon == -1) {
            _tmpIcon = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIcon);
            _tmpIcon = __dataTypesConverter.toCourseFeatureIcon(_tmp);
          }
          final String _tmpText;
          if (_cursorIndexOfText == -1) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          // icon and text go through the constructor, and courseSlug is set through a setter
          // afterwards. Rows are appended in cursor order, and without an ORDER BY that order
          // follows SQLite's scan.
          _item_1 = new CourseFeature(_tmpIcon,_tmpText);
          if (_cursorIndexOfCourseSlug != -1) {
            final String _tmpCourseSlug;
            _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
            _item_1.setCourseSlug(_tmpCourseSlug);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipCourseAttachmentAscomAldevelAndroidModelCourseAttachment(
      final ArrayMap<String, ArrayList<CourseAttachment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay under SQLite's bound-argument limit.
    if (_map.size() > 999) {
      // As with features, the chunks share the outer lists, so attachments added through a chunk
      // are already visible in _map without any copying.
      ArrayMap<String, ArrayList<CourseAttachment>> _tmpInnerMap = new ArrayMap<String, ArrayList<CourseAttachment>>(999);
      int __tmpIndex = 0;
      final int __limit = _map.size();
      int __shift = 0;
      while (__tmpIndex < __limit) {
        _tmpInnerMap.put(_map.keyAt(__tmpIndex), _map.valueAt(__tmpIndex));
        __tmpIndex++;
        __shift++;
        if (__shift == 999) {
          __fetchRelationshipCourseAttachmentAscomAldevelAndroidModelCourseAttachment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CourseAttachment>>(999);
          __shift = 0;
        }
      }
      if (__shift > 0) {
        __fetchRelationshipCourseAttachmentAscomAldevelAndroidModelCourseAttachment(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `courseSlug`,`title`,`description`,`url` FROM `CourseAttachment` WHERE `courseSlug` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "courseSlug");
      // With no courseSlug column, no attachment can be matched, so the method returns with every
      // list still empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCourseSlug = CursorUtil.getColumnIndex(_cursor, "courseSlug");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose courseSlug is not a requested key finds no list and is dropped.
        ArrayList<CourseAttachment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CourseAttachment _item_1;
          final String _tmpTitle;
          // A missing column gives null for that field instead of throwing, matching the -1 checks
          // in the other loaders.
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursorIndexOfDescription == -1) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpUrl;
          if (_cursorIndexOfUrl == -1) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          // title, description and url go through the constructor and courseSlug through a setter.
          // Attachments are appended in cursor order, with no ORDER BY.
          _item_1 = new CourseAttachment(_tmpTitle,_tmpDescription,_tmpUrl);
          if (_cursorIndexOfCourseSlug != -1) {
            final String _tmpCourseSlug;
            _tmpCourseSlug = _cursor.getString(_cursorIndexOfCourseSlug);
            _item_1.setCourseSlug(_tmpCourseSlug);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
