/*
 * Defines the concrete database class that opens the app's SQLite store, creates its eleven
 * tables, checks an existing file against the expected schema, and hands out one shared instance
 * of each of nine DAO types. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open
 * helper taken from the configuration. That helper calls createAllTables and onCreate for a new
 * file, dropAllTables on destructive migration, onValidateSchema to compare live tables with the
 * expected columns, and onOpen to record the database and start change tracking. The same eleven
 * table names recur in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so adding or renaming a table means editing all five. DAOs are built on
 * first request and then reused, guarded by double-checked locking on this instance.
 */
package com.aldevel.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.aldevel.android.db.daos.CategoryCourseJoinDao;
import com.aldevel.android.db.daos.CategoryCourseJoinDao_Impl;
import com.aldevel.android.db.daos.ClientDao;
import com.aldevel.android.db.daos.ClientDao_Impl;
import com.aldevel.android.db.daos.CourseCategoryDao;
import com.aldevel.android.db.daos.CourseCategoryDao_Impl;
import com.aldevel.android.db.daos.CourseDao;
import com.aldevel.android.db.daos.CourseDao_Impl;
import com.aldevel.android.db.daos.CourseLessonDao;
import com.aldevel.android.db.daos.CourseLessonDao_Impl;
import com.aldevel.android.db.daos.DownloadedVocsDao;
import com.aldevel.android.db.daos.DownloadedVocsDao_Impl;
import com.aldevel.android.db.daos.PlaylistAudioJoinDao;
import com.aldevel.android.db.daos.PlaylistAudioJoinDao_Impl;
import com.aldevel.android.db.daos.PlaylistDao;
import com.aldevel.android.db.daos.PlaylistDao_Impl;
import com.aldevel.android.db.daos.VocsDao;
import com.aldevel.android.db.daos.VocsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of DatabaseRoomManager that supplies the abstract pieces the base class needs:
 * the open helper with schema creation and checking, the invalidation tracker, table clearing, and
 * one lazily built DAO per accessor. The unchecked-warning suppression covers the whole class,
 * including the anonymous delegate inside createOpenHelper.
 */
@SuppressWarnings("unchecked")
public final class DatabaseRoomManager_Impl extends DatabaseRoomManager {
  /**
   * Cached DAO, null until playlistDao() first runs; volatile so a thread taking the unlocked fast
   * path in the accessor sees a fully published object rather than a stale null or a half-built
   * reference.
   */
  private volatile PlaylistDao _playlistDao;

  /**
   * Cached VocsDao, filled once by vocsDao() and reused afterwards; volatile for the same unlocked
   * read as the other DAO fields.
   */
  private volatile VocsDao _vocsDao;

  /**
   * Cached ClientDao, set on the first clientDao() call and returned unchanged afterwards.
   */
  private volatile ClientDao _clientDao;

  /**
   * Cached PlaylistAudioJoinDao, created lazily by playlistAudioJoinDao().
   */
  private volatile PlaylistAudioJoinDao _playlistAudioJoinDao;

  /**
   * Cached DownloadedVocsDao, created lazily by downloadedVocsDao().
   */
  private volatile DownloadedVocsDao _downloadedVocsDao;

  /**
   * Cached CourseDao, created lazily by courseDao().
   */
  private volatile CourseDao _courseDao;

  /**
   * Cached CourseLessonDao, created lazily by courseLessonDao().
   */
  private volatile CourseLessonDao _courseLessonDao;

  /**
   * Cached CourseCategoryDao, created lazily by courseCategoryDao().
   */
  private volatile CourseCategoryDao _courseCategoryDao;

  /**
   * Cached CategoryCourseJoinDao; the accessor that fills it is categoryWithCoursesDao(), not a
   * method named after the field.
   */
  private volatile CategoryCourseJoinDao _categoryCourseJoinDao;

  /**
   * Builds the SQLite open helper for this database: the delegate below holds every schema step,
   * RoomOpenHelper wraps it as the open callback, and the factory from the configuration turns
   * context, file name and callback into the helper returned to the base class.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 passed to the delegate is the schema version RoomOpenHelper reports to SQLite; a
    // stored version that differs triggers migration or destructive recreation. The first hash
    // string after the delegate must equal the one written into room_master_table by
    // createAllTables, because RoomOpenHelper compares the two when opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left untouched instead of raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by the title, description and url triple, so two attachments with
        // identical text and link collapse into one row even under different courseSlug values;
        // courseSlug may be null and is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseAttachment` (`courseSlug` TEXT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`title`, `description`, `url`))");
        // icon falls back to the literal 'no_icon' when an insert omits it; onValidateSchema
        // expects exactly this default text, quotes included, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseFeature` (`courseSlug` TEXT NOT NULL, `icon` TEXT NOT NULL DEFAULT 'no_icon', `text` TEXT NOT NULL, PRIMARY KEY(`icon`, `text`, `courseSlug`))");
        // id is a plain INTEGER key with no AUTOINCREMENT, so callers choose playlist ids
        // themselves; playlistType defaults to 0 when not supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`id` INTEGER NOT NULL, `lastAudioIndex` INTEGER NOT NULL, `lastAudioSeekTime` INTEGER NOT NULL, `autoPlayNextEnabled` INTEGER NOT NULL, `playlistType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // id is AUTOINCREMENT, so the table assigns it locally, while vocID is a separate non-null
        // column with no uniqueness constraint. The same vocID can therefore appear in several
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Voc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `slug` TEXT, `repliesCount` INTEGER NOT NULL, `vocID` INTEGER NOT NULL, `audioURL` TEXT, `userNickname` TEXT, `userID` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `externalAudioURL` TEXT, `duration` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `city` TEXT, `score` INTEGER NOT NULL, `transcript` TEXT NOT NULL, `parentID` INTEGER, `voted` INTEGER NOT NULL, `secret` INTEGER NOT NULL, `secretRepliesAllowed` INTEGER NOT NULL, `following` INTEGER NOT NULL, `repliesFetched` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `createdByClientOwner` INTEGER NOT NULL, `clientName` TEXT, `newRepliesCount` INTEGER NOT NULL, `userClientSlug` TEXT, `userClientThemeColor` TEXT, `userClientLogoMedium` TEXT, `vocClientMember` INTEGER NOT NULL, `isClientReply` INTEGER NOT NULL, `replyCreatedAt` INTEGER NOT NULL, `replyCity` TEXT NOT NULL, `clientUserNickname` TEXT, `isPodcast` INTEGER NOT NULL, `clientSlug` TEXT, `courseSlug` TEXT, `clientType` INTEGER NOT NULL)");
        // Keyed by slug; most columns are NOT NULL, so inserting a row with a null name,
        // description, URL or price fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`slug` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `descriptionLong` TEXT, `memberships_count` INTEGER NOT NULL, `smallIconURL` TEXT NOT NULL, `mediumIconURL` TEXT NOT NULL, `client_audio_url` TEXT NOT NULL, `themeColor` TEXT NOT NULL, `client_following` INTEGER NOT NULL, `vocsCount` INTEGER NOT NULL, `isClosed` INTEGER NOT NULL, `hasAccess` INTEGER NOT NULL, `salesURL` TEXT NOT NULL, `mentorFor` TEXT, `isOfficial` INTEGER NOT NULL, `secretVocPrice` TEXT NOT NULL, `isSecretVocEnabled` INTEGER NOT NULL, `newVocsCount` INTEGER NOT NULL, `isTopMentor` INTEGER NOT NULL, `mainVocId` INTEGER NOT NULL, `isConference` INTEGER NOT NULL, `webViewLink` TEXT, PRIMARY KEY(`slug`))");
        // The composite key allows each audio id only once per playlist; audioOrder holds its
        // position and is not unique, so two entries can share a position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistAudioJoin` (`playlistId` INTEGER NOT NULL, `audioId` INTEGER NOT NULL, `audioOrder` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioId`))");
        // One row per vocId; storing the same vocId again violates the key unless the insert uses
        // a replace strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedVoc` (`vocId` INTEGER NOT NULL, `downloadTime` INTEGER NOT NULL, PRIMARY KEY(`vocId`))");
        // Keyed by slug rather than id; id is NOT NULL but carries no uniqueness, so two courses
        // may share an id while slugs must differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Course` (`id` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `descriptionShort` TEXT, `descriptionLong` TEXT, `introductionAudioUrl` TEXT, `lessonsDurationTotal` INTEGER, `lessonsDurationAvg` REAL, `isParticipant` INTEGER NOT NULL, `webUrlDE` TEXT, `webUrlEN` TEXT, `clientSlug` TEXT, `whatYouGet` TEXT, `whatYouLearn` TEXT, `lessonsCount` INTEGER NOT NULL, `hasLessons` INTEGER NOT NULL, `slug` TEXT NOT NULL, `themeColor` TEXT, `smallIconURL` TEXT, `mediumIconURL` TEXT, `overview_smallIconURL` TEXT, `overview_mediumIconURL` TEXT, PRIMARY KEY(`slug`))");
        // `index` must stay backquoted because INDEX is an SQL keyword; the table is keyed by the
        // numeric lesson id, and courseSlug may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseLesson` (`courseSlug` TEXT, `id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `slug` TEXT, `title` TEXT, `type` TEXT, `description` TEXT, `descriptionLong` TEXT, `repliesCount` INTEGER NOT NULL, `audioUrl` TEXT, `duration` REAL NOT NULL, `smallIconURL` TEXT, `mediumIconURL` TEXT, PRIMARY KEY(`id`))");
        // `order` is backquoted because ORDER is an SQL keyword; categories are keyed by slug.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseCategory` (`description` TEXT, `order` INTEGER NOT NULL, `slug` TEXT NOT NULL, `title` TEXT NOT NULL, `smallIconURL` TEXT, `mediumIconURL` TEXT, PRIMARY KEY(`slug`))");
        // Links categories to courses by slug; the two-column key stops the same pair being stored
        // twice, and no foreign keys tie the slugs to CourseCategory or Course rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryCourseJoin` (`categorySlug` TEXT NOT NULL, `courseSlug` TEXT NOT NULL, PRIMARY KEY(`categorySlug`, `courseSlug`))");
        // Bookkeeping table holding the schema identity hash that RoomOpenHelper reads on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with the fixed id 42; INSERT OR REPLACE overwrites it, so the table never
        // holds more than one identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f8f0f5a32457eac9e53677903550e28')");
      }

      // Used for destructive migration: removes all eleven data tables. room_master_table is not
      // dropped here, and once the tables are gone every registered callback is told via
      // onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CourseAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `CourseFeature`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayList`");
        _db.execSQL("DROP TABLE IF EXISTS `Voc`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistAudioJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedVoc`");
        _db.execSQL("DROP TABLE IF EXISTS `Course`");
        _db.execSQL("DROP TABLE IF EXISTS `CourseLesson`");
        _db.execSQL("DROP TABLE IF EXISTS `CourseCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryCourseJoin`");
        // mCallbacks may be null when no callbacks were registered; the indexed loop visits them
        // in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a brand-new file; only forwards the event to each
      // registered callback with the same database handle.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open. mDatabase is assigned before the invalidation tracker is
      // initialised and before callbacks run, so both already see an opened database through the
      // base class.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; DBUtil removes full-text-search sync triggers so
      // migrations can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's live structure with what the entities expect, table by table, and
      // returns a failing result with the expected and found descriptions for the first mismatch;
      // later tables are not checked once one fails. Every check must pass to reach the successful
      // result at the end.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary key position, default text
        // and origin. The position is 1-based order inside the primary key and 0 for non-key
        // columns; here title, description and url get 1, 2 and 3, matching PRIMARY KEY(title,
        // description, url).
        final HashMap<String, TableInfo.Column> _columnsCourseAttachment = new HashMap<String, TableInfo.Column>(4);
        _columnsCourseAttachment.put("courseSlug", new TableInfo.Column("courseSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseAttachment.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseAttachment.put("description", new TableInfo.Column("description", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseAttachment.put("url", new TableInfo.Column("url", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseAttachment = new TableInfo("CourseAttachment", _columnsCourseAttachment, _foreignKeysCourseAttachment, _indicesCourseAttachment);
        // TableInfo.read inspects the table as it actually exists in the opened file, so any drift
        // from createAllTables or a migration shows up in the equals check below.
        final TableInfo _existingCourseAttachment = TableInfo.read(_db, "CourseAttachment");
        if (! _infoCourseAttachment.equals(_existingCourseAttachment)) {
          // The message names the table, the entity class in parentheses, then both structures, so
          // a failing open shows exactly which columns or keys differ.
          return new RoomOpenHelper.ValidationResult(false, "CourseAttachment(com.aldevel.android.model.CourseAttachment).\n"
                  + " Expected:\n" + _infoCourseAttachment + "\n"
                  + " Found:\n" + _existingCourseAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseFeature = new HashMap<String, TableInfo.Column>(3);
        // courseSlug is declared first in the table but listed third in PRIMARY KEY(icon, text,
        // courseSlug), so its key position is 3, not 1; icon gets 1 and text 2.
        _columnsCourseFeature.put("courseSlug", new TableInfo.Column("courseSlug", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as raw SQL text, so it is written with its single quotes; the
        // unquoted word no_icon would not match the live table.
        _columnsCourseFeature.put("icon", new TableInfo.Column("icon", "TEXT", true, 1, "'no_icon'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFeature.put("text", new TableInfo.Column("text", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseFeature = new TableInfo("CourseFeature", _columnsCourseFeature, _foreignKeysCourseFeature, _indicesCourseFeature);
        final TableInfo _existingCourseFeature = TableInfo.read(_db, "CourseFeature");
        if (! _infoCourseFeature.equals(_existingCourseFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseFeature(com.aldevel.android.model.CourseFeature).\n"
                  + " Expected:\n" + _infoCourseFeature + "\n"
                  + " Found:\n" + _existingCourseFeature);
        }
        // Capacity 5 matches the five PlayList columns; only id has a key position, 1.
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("lastAudioIndex", new TableInfo.Column("lastAudioIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("lastAudioSeekTime", new TableInfo.Column("lastAudioSeekTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("autoPlayNextEnabled", new TableInfo.Column("autoPlayNextEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // playlistType expects the default "0" that createAllTables declares for it.
        _columnsPlayList.put("playlistType", new TableInfo.Column("playlistType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayList = new TableInfo("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(_db, "PlayList");
        if (! _infoPlayList.equals(_existingPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayList(com.aldevel.android.db.entities.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        // Capacity 37 matches the 37 columns of Voc declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsVoc = new HashMap<String, TableInfo.Column>(37);
        // id is expected NOT NULL with key position 1, the same as the AUTOINCREMENT key in the
        // CREATE statement.
        _columnsVoc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("vocID", new TableInfo.Column("vocID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("audioURL", new TableInfo.Column("audioURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("userNickname", new TableInfo.Column("userNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("externalAudioURL", new TableInfo.Column("externalAudioURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("webURL", new TableInfo.Column("webURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("transcript", new TableInfo.Column("transcript", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parentID is the only nullable INTEGER column in Voc; any other integer column written as
        // null would fail its NOT NULL constraint.
        _columnsVoc.put("parentID", new TableInfo.Column("parentID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("voted", new TableInfo.Column("voted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("secret", new TableInfo.Column("secret", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("secretRepliesAllowed", new TableInfo.Column("secretRepliesAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("following", new TableInfo.Column("following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("repliesFetched", new TableInfo.Column("repliesFetched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("createdByClientOwner", new TableInfo.Column("createdByClientOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("newRepliesCount", new TableInfo.Column("newRepliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("userClientSlug", new TableInfo.Column("userClientSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("userClientThemeColor", new TableInfo.Column("userClientThemeColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("userClientLogoMedium", new TableInfo.Column("userClientLogoMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("vocClientMember", new TableInfo.Column("vocClientMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("isClientReply", new TableInfo.Column("isClientReply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("replyCreatedAt", new TableInfo.Column("replyCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("replyCity", new TableInfo.Column("replyCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("clientUserNickname", new TableInfo.Column("clientUserNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("isPodcast", new TableInfo.Column("isPodcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("clientSlug", new TableInfo.Column("clientSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("courseSlug", new TableInfo.Column("courseSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoc.put("clientType", new TableInfo.Column("clientType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoc = new TableInfo("Voc", _columnsVoc, _foreignKeysVoc, _indicesVoc);
        final TableInfo _existingVoc = TableInfo.read(_db, "Voc");
        if (! _infoVoc.equals(_existingVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "Voc(com.aldevel.android.model.Voc).\n"
                  + " Expected:\n" + _infoVoc + "\n"
                  + " Found:\n" + _existingVoc);
        }
        // Capacity 23 matches the Client column count; slug alone forms the key.
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(23);
        _columnsClient.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("descriptionLong", new TableInfo.Column("descriptionLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("memberships_count", new TableInfo.Column("memberships_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("smallIconURL", new TableInfo.Column("smallIconURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("mediumIconURL", new TableInfo.Column("mediumIconURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("client_audio_url", new TableInfo.Column("client_audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("themeColor", new TableInfo.Column("themeColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("client_following", new TableInfo.Column("client_following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("vocsCount", new TableInfo.Column("vocsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("isClosed", new TableInfo.Column("isClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("hasAccess", new TableInfo.Column("hasAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("salesURL", new TableInfo.Column("salesURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("mentorFor", new TableInfo.Column("mentorFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("isOfficial", new TableInfo.Column("isOfficial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("secretVocPrice", new TableInfo.Column("secretVocPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("isSecretVocEnabled", new TableInfo.Column("isSecretVocEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("newVocsCount", new TableInfo.Column("newVocsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("isTopMentor", new TableInfo.Column("isTopMentor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("mainVocId", new TableInfo.Column("mainVocId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("isConference", new TableInfo.Column("isConference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("webViewLink", new TableInfo.Column("webViewLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        if (! _infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "Client(com.aldevel.android.model.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        // playlistId and audioId take key positions 1 and 2 in that order; reversing them would no
        // longer match PRIMARY KEY(playlistId, audioId).
        final HashMap<String, TableInfo.Column> _columnsPlaylistAudioJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistAudioJoin.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistAudioJoin.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistAudioJoin.put("audioOrder", new TableInfo.Column("audioOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistAudioJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistAudioJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistAudioJoin = new TableInfo("PlaylistAudioJoin", _columnsPlaylistAudioJoin, _foreignKeysPlaylistAudioJoin, _indicesPlaylistAudioJoin);
        final TableInfo _existingPlaylistAudioJoin = TableInfo.read(_db, "PlaylistAudioJoin");
        if (! _infoPlaylistAudioJoin.equals(_existingPlaylistAudioJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistAudioJoin(com.aldevel.android.db.entities.PlaylistAudioJoin).\n"
                  + " Expected:\n" + _infoPlaylistAudioJoin + "\n"
                  + " Found:\n" + _existingPlaylistAudioJoin);
        }
        // DownloadedVoc has just two columns, with vocId as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsDownloadedVoc = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedVoc.put("vocId", new TableInfo.Column("vocId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVoc.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedVoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedVoc = new TableInfo("DownloadedVoc", _columnsDownloadedVoc, _foreignKeysDownloadedVoc, _indicesDownloadedVoc);
        final TableInfo _existingDownloadedVoc = TableInfo.read(_db, "DownloadedVoc");
        if (! _infoDownloadedVoc.equals(_existingDownloadedVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedVoc(com.aldevel.android.db.entities.DownloadedVoc).\n"
                  + " Expected:\n" + _infoDownloadedVoc + "\n"
                  + " Found:\n" + _existingDownloadedVoc);
        }
        // Capacity 22 matches the Course column count.
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(22);
        // id has key position 0 because the Course key is slug, which takes position 1 further
        // down.
        _columnsCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("descriptionShort", new TableInfo.Column("descriptionShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("descriptionLong", new TableInfo.Column("descriptionLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("introductionAudioUrl", new TableInfo.Column("introductionAudioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lessonsDurationTotal is a nullable INTEGER and lessonsDurationAvg a nullable REAL, so a
        // course may lack both durations.
        _columnsCourse.put("lessonsDurationTotal", new TableInfo.Column("lessonsDurationTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("lessonsDurationAvg", new TableInfo.Column("lessonsDurationAvg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("isParticipant", new TableInfo.Column("isParticipant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("webUrlDE", new TableInfo.Column("webUrlDE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("webUrlEN", new TableInfo.Column("webUrlEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("clientSlug", new TableInfo.Column("clientSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("whatYouGet", new TableInfo.Column("whatYouGet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("whatYouLearn", new TableInfo.Column("whatYouLearn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("lessonsCount", new TableInfo.Column("lessonsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("hasLessons", new TableInfo.Column("hasLessons", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("themeColor", new TableInfo.Column("themeColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("smallIconURL", new TableInfo.Column("smallIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("mediumIconURL", new TableInfo.Column("mediumIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("overview_smallIconURL", new TableInfo.Column("overview_smallIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("overview_mediumIconURL", new TableInfo.Column("overview_mediumIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("Course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final TableInfo _existingCourse = TableInfo.read(_db, "Course");
        if (! _infoCourse.equals(_existingCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "Course(com.aldevel.android.model.Course).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // Capacity 13 matches CourseLesson; only id carries a key position.
        final HashMap<String, TableInfo.Column> _columnsCourseLesson = new HashMap<String, TableInfo.Column>(13);
        _columnsCourseLesson.put("courseSlug", new TableInfo.Column("courseSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare word index; the backquotes appear only in the SQL text, not in
        // the expected column name.
        _columnsCourseLesson.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("descriptionLong", new TableInfo.Column("descriptionLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Lesson duration is REAL here, whereas Voc.duration is INTEGER; each check must match its
        // own CREATE statement.
        _columnsCourseLesson.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("smallIconURL", new TableInfo.Column("smallIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLesson.put("mediumIconURL", new TableInfo.Column("mediumIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseLesson = new TableInfo("CourseLesson", _columnsCourseLesson, _foreignKeysCourseLesson, _indicesCourseLesson);
        final TableInfo _existingCourseLesson = TableInfo.read(_db, "CourseLesson");
        if (! _infoCourseLesson.equals(_existingCourseLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseLesson(com.aldevel.android.model.CourseLesson).\n"
                  + " Expected:\n" + _infoCourseLesson + "\n"
                  + " Found:\n" + _existingCourseLesson);
        }
        // Capacity 6 matches CourseCategory; order is expected NOT NULL and slug holds key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsCourseCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCourseCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseCategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseCategory.put("smallIconURL", new TableInfo.Column("smallIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseCategory.put("mediumIconURL", new TableInfo.Column("mediumIconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseCategory = new TableInfo("CourseCategory", _columnsCourseCategory, _foreignKeysCourseCategory, _indicesCourseCategory);
        final TableInfo _existingCourseCategory = TableInfo.read(_db, "CourseCategory");
        if (! _infoCourseCategory.equals(_existingCourseCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseCategory(com.aldevel.android.model.CourseCategory).\n"
                  + " Expected:\n" + _infoCourseCategory + "\n"
                  + " Found:\n" + _existingCourseCategory);
        }
        // Both join columns are NOT NULL key columns, categorySlug at position 1 and courseSlug at
        // position 2.
        final HashMap<String, TableInfo.Column> _columnsCategoryCourseJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryCourseJoin.put("categorySlug", new TableInfo.Column("categorySlug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryCourseJoin.put("courseSlug", new TableInfo.Column("courseSlug", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryCourseJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryCourseJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryCourseJoin = new TableInfo("CategoryCourseJoin", _columnsCategoryCourseJoin, _foreignKeysCategoryCourseJoin, _indicesCategoryCourseJoin);
        final TableInfo _existingCategoryCourseJoin = TableInfo.read(_db, "CategoryCourseJoin");
        if (! _infoCategoryCourseJoin.equals(_existingCategoryCourseJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryCourseJoin(com.aldevel.android.db.entities.CategoryCourseJoin).\n"
                  + " Expected:\n" + _infoCategoryCourseJoin + "\n"
                  + " Found:\n" + _existingCategoryCourseJoin);
        }
        // Reached only after every table check passed, so the open continues with the existing
        // file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to happen after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "7f8f0f5a32457eac9e53677903550e28", "679e8167f82f3ac2e87c1a4a5feb17c7");
    // The helper configuration carries the context, the database file name from the configuration,
    // and the RoomOpenHelper callback, which is how the schema steps above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory held in the configuration picks the concrete SQLite helper; this class only
    // supplies its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the eleven tables whose writes should notify observers. Both maps are empty because
   * this schema declares no shadow tables or views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Shadow table mapping, left empty since no table here has a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly; a table left out here would change
    // without observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CourseAttachment","CourseFeature","PlayList","Voc","Client","PlaylistAudioJoin","DownloadedVoc","Course","CourseLesson","CourseCategory","CategoryCourseJoin");
  }

  /**
   * Deletes every row from all eleven tables but keeps their structure, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was
      // rather than half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CourseAttachment`");
      _db.execSQL("DELETE FROM `CourseFeature`");
      _db.execSQL("DELETE FROM `PlayList`");
      _db.execSQL("DELETE FROM `Voc`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `PlaylistAudioJoin`");
      _db.execSQL("DELETE FROM `DownloadedVoc`");
      _db.execSQL("DELETE FROM `Course`");
      _db.execSQL("DELETE FROM `CourseLesson`");
      _db.execSQL("DELETE FROM `CourseCategory`");
      _db.execSQL("DELETE FROM `CategoryCourseJoin`");
      // Only reached when every DELETE succeeded; without this mark endTransaction rolls back all
      // of them.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, before the file-level steps
      // below.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies the logged changes into the main file; the
      // returned cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single shared PlaylistDao, building it on first use. The unlocked read handles the
   * common case; the locked branch makes sure two threads arriving together still end up with one
   * instance.
   */
  @Override
  public PlaylistDao playlistDao() {
    // Fast path: once set, the volatile field is returned without taking the lock.
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  /**
   * Same double-checked pattern as playlistDao(), producing one VocsDao bound to this database.
   */
  @Override
  public VocsDao vocsDao() {
    if (_vocsDao != null) {
      return _vocsDao;
    } else {
      synchronized(this) {
        if(_vocsDao == null) {
          _vocsDao = new VocsDao_Impl(this);
        }
        return _vocsDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one ClientDao bound to this database.
   */
  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one PlaylistAudioJoinDao bound to this database.
   */
  @Override
  public PlaylistAudioJoinDao playlistAudioJoinDao() {
    if (_playlistAudioJoinDao != null) {
      return _playlistAudioJoinDao;
    } else {
      synchronized(this) {
        if(_playlistAudioJoinDao == null) {
          _playlistAudioJoinDao = new PlaylistAudioJoinDao_Impl(this);
        }
        return _playlistAudioJoinDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one DownloadedVocsDao bound to this database.
   */
  @Override
  public DownloadedVocsDao downloadedVocsDao() {
    if (_downloadedVocsDao != null) {
      return _downloadedVocsDao;
    } else {
      synchronized(this) {
        if(_downloadedVocsDao == null) {
          _downloadedVocsDao = new DownloadedVocsDao_Impl(this);
        }
        return _downloadedVocsDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one CourseDao bound to this database.
   */
  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one CourseLessonDao bound to this database.
   */
  @Override
  public CourseLessonDao courseLessonDao() {
    if (_courseLessonDao != null) {
      return _courseLessonDao;
    } else {
      synchronized(this) {
        if(_courseLessonDao == null) {
          _courseLessonDao = new CourseLessonDao_Impl(this);
        }
        return _courseLessonDao;
      }
    }
  }

  /**
   * Same double-checked pattern, producing one CourseCategoryDao bound to this database.
   */
  @Override
  public CourseCategoryDao courseCategoryDao() {
    if (_courseCategoryDao != null) {
      return _courseCategoryDao;
    } else {
      synchronized(this) {
        if(_courseCategoryDao == null) {
          _courseCategoryDao = new CourseCategoryDao_Impl(this);
        }
        return _courseCategoryDao;
      }
    }
  }

  /**
   * Returns the shared CategoryCourseJoinDao stored in _categoryCourseJoinDao, built under the
   * same double-checked lock as the other accessors.
   */
  @Override
  public CategoryCourseJoinDao categoryWithCoursesDao() {
    if (_categoryCourseJoinDao != null) {
      return _categoryCourseJoinDao;
    } else {
      synchronized(this) {
        if(_categoryCourseJoinDao == null) {
          _categoryCourseJoinDao = new CategoryCourseJoinDao_Impl(this);
        }
        return _categoryCourseJoinDao;
      }
    }
  }
}
