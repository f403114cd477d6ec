/*
 * Persists Client rows through a Room database and removes clients that no Voc row references.
 * Each public method first checks that no suspending transaction is active. It then runs its one
 * write between beginTransaction, setTransactionSuccessful and endTransaction, so a thrown
 * exception rolls the write back. Inserts share one adapter that maps a Client onto 23 positional
 * parameters. The two fixed deletes reuse pooled statements that are acquired and released around
 * each call, while the slug-list delete builds its SQL on every call because its placeholder count
 * depends on the list.
 */
package com.aldevel.android.db.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevel.android.model.Client;

import java.util.List;

/**
 * ClientDao_Impl - Clients DAO for Client Entity
 */
public final class ClientDao_Impl implements ClientDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads; INSERT OR REPLACE means a Client that collides with an
   * existing row on a key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  /**
   * Pooled statement for the unconditional cleanup; it has no parameters, so
   * deleteCoursesClients() only acquires, executes and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoursesClients;

  /**
   * Pooled statement for the cleanup narrowed by Course.isParticipant; its single parameter is
   * rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoursesClients_1;

  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Client` (`slug`,`name`,`description`,`descriptionLong`,`memberships_count`,`smallIconURL`,`mediumIconURL`,`client_audio_url`,`themeColor`,`client_following`,`vocsCount`,`isClosed`,`hasAccess`,`salesURL`,`mentorFor`,`isOfficial`,`secretVocPrice`,`isSecretVocEnabled`,`newVocsCount`,`isTopMentor`,`mainVocId`,`isConference`,`webViewLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Parameter indexes are 1-based and follow the column order in createQuery; nullable text
        // getters bind SQL NULL explicitly when they return null.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDescriptionLong() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionLong());
        }
        // Counts and ids come from primitive getters, so they are bound directly with no null
        // branch.
        stmt.bindLong(5, value.getMemberships_count());
        if (value.getSmallIconURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSmallIconURL());
        }
        if (value.getMediumIconURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediumIconURL());
        }
        if (value.getAudioURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudioURL());
        }
        if (value.getThemeColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThemeColor());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, the same encoding used for
        // columns 12, 13, 16, 18, 20 and 22.
        _tmp = value.getFollowing() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getVocsCount());
        final int _tmp_1;
        _tmp_1 = value.isClosed() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHasAccess() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getSalesURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSalesURL());
        }
        if (value.getMentorFor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMentorFor());
        }
        final int _tmp_3;
        _tmp_3 = value.isOfficial() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getSecretVocPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSecretVocPrice());
        }
        final int _tmp_4;
        _tmp_4 = value.isSecretVocEnabled() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.getNewVocsCount());
        final int _tmp_5;
        _tmp_5 = value.isTopMentor() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        stmt.bindLong(21, value.getMainVocId());
        final int _tmp_6;
        _tmp_6 = value.isConference() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        if (value.getWebViewLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWebViewLink());
        }
      }
    };
    this.__preparedStmtOfDeleteCoursesClients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every client whose slug appears in no Voc.clientSlug; under SQL NOT IN rules, if
        // that subquery returns any NULL the condition is never true and no row is deleted.
        final String _query = "\n"
                + "        DELETE FROM Client"
                + "\n"
                + "        WHERE slug NOT IN (SELECT clientSlug From Voc)"
                + "\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoursesClients_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same orphan rule, limited to clients that own at least one Course whose isParticipant
        // equals the bound 1 or 0.
        final String _query = "\n"
                + "        DELETE FROM Client"
                + "\n"
                + "        WHERE slug NOT IN (SELECT clientSlug From Voc)"
                + "\n"
                + "        AND slug IN (SELECT clientSlug FROM Course WHERE isParticipant= ?)"
                + "\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Client> clients) {
    // Fails fast when a suspending transaction is active on this thread, before any statement is
    // touched.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes the batch all-or-nothing: if any Client throws
    // while binding or inserting, setTransactionSuccessful is skipped and endTransaction rolls
    // back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClient.insert(clients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row counterpart of insert(List), with the same transaction and replace-on-conflict
   * behaviour.
   */
  @Override
  public void insert(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClient.insert(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCoursesClients() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the pooled compiled statement, and the matching release in finally returns
    // it to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursesClients.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoursesClients.release(_stmt);
    }
  }

  @Override
  public void deleteCoursesClients(final boolean isParticipant) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursesClients_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isParticipant ? 1 : 0;
    // The flag fills the query's only placeholder before the transaction opens; for example, false
    // deletes orphan clients of courses stored with isParticipant = 0.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoursesClients_1.release(_stmt);
    }
  }

  @Override
  public void deleteCoursesClientsNotInCoursesSlugList(final boolean isParticipant,
                                                       final List<String> coursesSlugs) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled on every call because the NOT IN list needs one placeholder per course
    // slug.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM Client");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE slug NOT IN (SELECT clientSlug From Voc)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND slug IN (SELECT c.clientSlug FROM Course c WHERE c.isParticipant= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.slug NOT IN (");
    final int _inputSize = coursesSlugs.size();
    // appendPlaceholders writes comma-separated question marks, so three slugs give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than taken from a pool, since the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isParticipant ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 1 holds isParticipant, so slugs start at 2: for ["a","b"] they land at 2 and 3, and a
    // null element is bound as SQL NULL at its position.
    _argIndex = 2;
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
}
