/*
 * Stores, changes, removes and lists UserModel objects as rows of the SQLite table resUserTable
 * through Room. The constructor builds one insert adapter, one delete adapter and one update
 * adapter, and the three write methods reuse them on every call. Each write goes through
 * DBUtil.performBlocking as a blocking write inside a transaction. getAllUsers runs a read-only
 * query without a transaction and copies every row into new UserModel objects. The insert SQL, the
 * update SQL, both bind methods and the read loop all list the same 42 columns in the same order,
 * so a field added or moved in one place has to change at the same position in all of them.
 */
package com.example.mycvmakerapp.RoomDatabase;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect on what the
 * statements do at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserResuDao_Impl implements UserResuDao {
  // Database handed in by the constructor; every DAO method passes it to DBUtil.performBlocking,
  // which supplies the connection that the adapters and the query statement then run on.
  private final RoomDatabase __db;

  // INSERT used by insertUser; binds all 42 columns.
  private final EntityInsertAdapter<UserModel> __insertAdapterOfUserModel;

  // DELETE used by deleteUser; binds only userid.
  private final EntityDeleteOrUpdateAdapter<UserModel> __deleteAdapterOfUserModel;

  // UPDATE used by updateUser; binds all 42 columns plus the key a second time for the WHERE
  // clause.
  private final EntityDeleteOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  // Only builds the three adapters and runs no SQL. Each adapter holds just its SQL text and
  // binding logic, so the same instances serve every later call on whatever connection they are
  // given.
  public UserResuDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserModel = new EntityInsertAdapter<UserModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Column n and placeholder n pair up for all 42 columns, and placeholder n gets the value
        // bound at index n in bind below. nullif(?, 0) stores a userid of 0 as NULL and keeps any
        // other value. If userid is the table's INTEGER PRIMARY KEY, SQLite then picks the next
        // rowid. For example, a model with userid 0 gets a new key, while one with userid 7 is
        // stored under 7. OR ABORT makes a clash with an existing key or constraint fail the
        // statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `resUserTable` (`userid`,`user_name`,`address`,`gmail`,`contact`,`aboutyourself`,`userPost`,`edu_inst_1`,`edu_city_1`,`edu_major_1`,`edu_gradyr_1`,`edu_addinfo_1`,`edu_inst_2`,`edu_city_2`,`edu_major_2`,`edu_gradyr_2`,`edu_addinfo_2`,`edu_inst_3`,`edu_city_3`,`edu_major_3`,`edu_gradyr_3`,`edu_addinfo_3`,`skill_1`,`skill_2`,`skill_3`,`skill_4`,`skill_5`,`exp_comp_1`,`exp_city_1`,`exp_position_1`,`exp_date_1`,`exp_about_1`,`exp_comp_2`,`exp_city_2`,`exp_position_2`,`exp_date_2`,`exp_about_2`,`exp_comp_3`,`exp_city_3`,`exp_position_3`,`exp_date_3`,`exp_about_3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 42 of createQuery in column order; a skipped index would leave
      // that column's placeholder unbound.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserModel entity) {
        // The id is the only value bound without a null branch; a value of 0 is dealt with by
        // nullif in the SQL rather than here.
        statement.bindLong(1, entity.getUserid());
        // Every text field follows this pattern: a null getter result binds SQL NULL and any other
        // string is bound as text, so a field left unset is read back as null by getAllUsers.
        if (entity.getUser_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUser_name());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAddress());
        }
        if (entity.getGmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGmail());
        }
        if (entity.getContact() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getContact());
        }
        if (entity.getAboutyourself() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAboutyourself());
        }
        if (entity.getUserPost() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserPost());
        }
        // Indexes 8 to 22 hold three education entries of five fields each, in the order inst,
        // city, major, gradyr, addinfo. Entry k starts at 8 + 5 × (k − 1), so entry 2 starts at 13
        // and entry 3 at 18.
        if (entity.getEdu_inst_1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEdu_inst_1());
        }
        if (entity.getEdu_city_1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEdu_city_1());
        }
        if (entity.getEdu_major_1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getEdu_major_1());
        }
        if (entity.getEdu_gradyr_1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getEdu_gradyr_1());
        }
        if (entity.getEdu_addinfo_1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEdu_addinfo_1());
        }
        if (entity.getEdu_inst_2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getEdu_inst_2());
        }
        if (entity.getEdu_city_2() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getEdu_city_2());
        }
        if (entity.getEdu_major_2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEdu_major_2());
        }
        if (entity.getEdu_gradyr_2() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEdu_gradyr_2());
        }
        if (entity.getEdu_addinfo_2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getEdu_addinfo_2());
        }
        if (entity.getEdu_inst_3() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getEdu_inst_3());
        }
        if (entity.getEdu_city_3() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getEdu_city_3());
        }
        if (entity.getEdu_major_3() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getEdu_major_3());
        }
        if (entity.getEdu_gradyr_3() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getEdu_gradyr_3());
        }
        if (entity.getEdu_addinfo_3() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getEdu_addinfo_3());
        }
        // Indexes 23 to 27 are the five skill slots, with skill_n at index 22 + n, e.g. skill_4 at
        // 26.
        if (entity.getSkill_1() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getSkill_1());
        }
        if (entity.getSkill_2() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getSkill_2());
        }
        if (entity.getSkill_3() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getSkill_3());
        }
        if (entity.getSkill_4() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getSkill_4());
        }
        if (entity.getSkill_5() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getSkill_5());
        }
        // Indexes 28 to 42 hold three experience entries of five fields each, in the order comp,
        // city, position, date, about. Entry k starts at 28 + 5 × (k − 1), which gives 28, 33 and
        // 38.
        if (entity.getExp_comp_1() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getExp_comp_1());
        }
        if (entity.getExp_city_1() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getExp_city_1());
        }
        if (entity.getExp_position_1() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getExp_position_1());
        }
        if (entity.getExp_date_1() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getExp_date_1());
        }
        if (entity.getExp_about_1() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getExp_about_1());
        }
        if (entity.getExp_comp_2() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getExp_comp_2());
        }
        if (entity.getExp_city_2() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getExp_city_2());
        }
        if (entity.getExp_position_2() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getExp_position_2());
        }
        if (entity.getExp_date_2() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getExp_date_2());
        }
        if (entity.getExp_about_2() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getExp_about_2());
        }
        if (entity.getExp_comp_3() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getExp_comp_3());
        }
        if (entity.getExp_city_3() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getExp_city_3());
        }
        if (entity.getExp_position_3() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getExp_position_3());
        }
        if (entity.getExp_date_3() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getExp_date_3());
        }
        // Index 42 is the last of the 42 placeholders in the VALUES clause.
        if (entity.getExp_about_3() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getExp_about_3());
        }
      }
    };
    // Finds the row by userid alone, so the other 41 fields of the passed model play no part. A
    // model whose id matches no row deletes nothing and does not fail.
    this.__deleteAdapterOfUserModel = new EntityDeleteOrUpdateAdapter<UserModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `resUserTable` WHERE `userid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserModel entity) {
        // The only value bound here, and it fills the single placeholder in the WHERE clause.
        statement.bindLong(1, entity.getUserid());
      }
    };
    // Overwrites every column of the row whose userid equals the model's id, including fields the
    // caller left null, which are written back as NULL rather than kept.
    this.__updateAdapterOfUserModel = new EntityDeleteOrUpdateAdapter<UserModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // SET names the same 42 columns in the same order as the insert, so placeholders 1 to 42
        // follow the insert's index layout. OR ABORT makes a constraint clash fail the statement
        // with an exception.
        return "UPDATE OR ABORT `resUserTable` SET `userid` = ?,`user_name` = ?,`address` = ?,`gmail` = ?,`contact` = ?,`aboutyourself` = ?,`userPost` = ?,`edu_inst_1` = ?,`edu_city_1` = ?,`edu_major_1` = ?,`edu_gradyr_1` = ?,`edu_addinfo_1` = ?,`edu_inst_2` = ?,`edu_city_2` = ?,`edu_major_2` = ?,`edu_gradyr_2` = ?,`edu_addinfo_2` = ?,`edu_inst_3` = ?,`edu_city_3` = ?,`edu_major_3` = ?,`edu_gradyr_3` = ?,`edu_addinfo_3` = ?,`skill_1` = ?,`skill_2` = ?,`skill_3` = ?,`skill_4` = ?,`skill_5` = ?,`exp_comp_1` = ?,`exp_city_1` = ?,`exp_position_1` = ?,`exp_date_1` = ?,`exp_about_1` = ?,`exp_comp_2` = ?,`exp_city_2` = ?,`exp_position_2` = ?,`exp_date_2` = ?,`exp_about_2` = ?,`exp_comp_3` = ?,`exp_city_3` = ?,`exp_position_3` = ?,`exp_date_3` = ?,`exp_about_3` = ? WHERE `userid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserModel entity) {
        // No nullif wraps this value, unlike in the insert. A model with userid 0 writes 0 into
        // the key and, through the WHERE value, matches only a row already stored under key 0.
        statement.bindLong(1, entity.getUserid());
        // From here to index 42 the binding matches the insert adapter's bind index for index;
        // change both together.
        if (entity.getUser_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUser_name());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAddress());
        }
        if (entity.getGmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGmail());
        }
        if (entity.getContact() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getContact());
        }
        if (entity.getAboutyourself() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAboutyourself());
        }
        if (entity.getUserPost() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserPost());
        }
        if (entity.getEdu_inst_1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEdu_inst_1());
        }
        if (entity.getEdu_city_1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEdu_city_1());
        }
        if (entity.getEdu_major_1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getEdu_major_1());
        }
        if (entity.getEdu_gradyr_1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getEdu_gradyr_1());
        }
        if (entity.getEdu_addinfo_1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEdu_addinfo_1());
        }
        if (entity.getEdu_inst_2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getEdu_inst_2());
        }
        if (entity.getEdu_city_2() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getEdu_city_2());
        }
        if (entity.getEdu_major_2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEdu_major_2());
        }
        if (entity.getEdu_gradyr_2() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEdu_gradyr_2());
        }
        if (entity.getEdu_addinfo_2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getEdu_addinfo_2());
        }
        if (entity.getEdu_inst_3() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getEdu_inst_3());
        }
        if (entity.getEdu_city_3() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getEdu_city_3());
        }
        if (entity.getEdu_major_3() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getEdu_major_3());
        }
        if (entity.getEdu_gradyr_3() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getEdu_gradyr_3());
        }
        if (entity.getEdu_addinfo_3() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getEdu_addinfo_3());
        }
        // Skill slots again take 23 to 27, and the experience entries that follow start at 28, 33
        // and 38 as in the insert.
        if (entity.getSkill_1() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getSkill_1());
        }
        if (entity.getSkill_2() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getSkill_2());
        }
        if (entity.getSkill_3() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getSkill_3());
        }
        if (entity.getSkill_4() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getSkill_4());
        }
        if (entity.getSkill_5() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getSkill_5());
        }
        if (entity.getExp_comp_1() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getExp_comp_1());
        }
        if (entity.getExp_city_1() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getExp_city_1());
        }
        if (entity.getExp_position_1() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getExp_position_1());
        }
        if (entity.getExp_date_1() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getExp_date_1());
        }
        if (entity.getExp_about_1() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getExp_about_1());
        }
        if (entity.getExp_comp_2() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getExp_comp_2());
        }
        if (entity.getExp_city_2() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getExp_city_2());
        }
        if (entity.getExp_position_2() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getExp_position_2());
        }
        if (entity.getExp_date_2() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getExp_date_2());
        }
        if (entity.getExp_about_2() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getExp_about_2());
        }
        if (entity.getExp_comp_3() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getExp_comp_3());
        }
        if (entity.getExp_city_3() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getExp_city_3());
        }
        if (entity.getExp_position_3() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getExp_position_3());
        }
        if (entity.getExp_date_3() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getExp_date_3());
        }
        // Index 42 is the last SET value; the one bound after it belongs to the WHERE clause.
        if (entity.getExp_about_3() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getExp_about_3());
        }
        // Read from the same model as index 1, so SET and WHERE see the same id and the row keeps
        // its key.
        statement.bindLong(43, entity.getUserid());
      }
    };
  }

  @Override
  public void insertUser(final UserModel userModel) {
    // Blocks the calling thread until the work finishes. The arguments ask for a writable
    // connection (read-only false) inside a transaction (true). So an ABORT on a duplicate key
    // rolls the transaction back, and the exception reaches the caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Binds the model through the adapter's bind and runs the INSERT once; no new row id is
      // copied back into userModel, so a model inserted with userid 0 still holds 0 afterwards.
      __insertAdapterOfUserModel.insert(_connection, userModel);
      // The block needs a return value for performBlocking's generic result; null is returned
      // since there is none to give.
      return null;
    });
  }

  @Override
  public void deleteUser(final UserModel userModel) {
    // Uses the same write-and-transaction setup as insertUser. handle() runs the DELETE for
    // this single model.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Prepares the DELETE, binds the userid and runs it. This method returns void, so the caller
      // cannot learn whether any row was removed.
      __deleteAdapterOfUserModel.handle(_connection, userModel);
      return null;
    });
  }

  @Override
  public void updateUser(final UserModel userModel) {
    // Same blocking write transaction as insertUser, so a failed UPDATE leaves the row as it was.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the UPDATE for this one model. If its userid matches no row, nothing changes and,
      // since the method returns void, the caller is not told.
      __updateAdapterOfUserModel.handle(_connection, userModel);
      return null;
    });
  }

  @Override
  public List<UserModel> getAllUsers() {
    // SQLite matches table names without regard to case, so resusertable reaches resUserTable.
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "select * from resusertable";
    // Read-only (true) and outside a transaction (false); the list built inside the block becomes
    // the method's return value.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Opened here and closed in the finally block, so the statement is released even when a
      // column lookup or a row read throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup turns a column name into its position in the result once, before the loop.
        // getColumnIndexOrThrow throws if the name is missing, so a renamed column makes the whole
        // read fail instead of leaving fields silently null.
        final int _columnIndexOfUserid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfGmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gmail");
        final int _columnIndexOfContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact");
        final int _columnIndexOfAboutyourself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aboutyourself");
        final int _columnIndexOfUserPost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userPost");
        final int _columnIndexOfEduInst1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_inst_1");
        final int _columnIndexOfEduCity1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_city_1");
        final int _columnIndexOfEduMajor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_major_1");
        final int _columnIndexOfEduGradyr1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_gradyr_1");
        final int _columnIndexOfEduAddinfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_addinfo_1");
        final int _columnIndexOfEduInst2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_inst_2");
        final int _columnIndexOfEduCity2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_city_2");
        final int _columnIndexOfEduMajor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_major_2");
        final int _columnIndexOfEduGradyr2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_gradyr_2");
        final int _columnIndexOfEduAddinfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_addinfo_2");
        final int _columnIndexOfEduInst3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_inst_3");
        final int _columnIndexOfEduCity3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_city_3");
        final int _columnIndexOfEduMajor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_major_3");
        final int _columnIndexOfEduGradyr3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_gradyr_3");
        final int _columnIndexOfEduAddinfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edu_addinfo_3");
        final int _columnIndexOfSkill1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skill_1");
        final int _columnIndexOfSkill2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skill_2");
        final int _columnIndexOfSkill3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skill_3");
        final int _columnIndexOfSkill4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skill_4");
        final int _columnIndexOfSkill5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skill_5");
        final int _columnIndexOfExpComp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_comp_1");
        final int _columnIndexOfExpCity1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_city_1");
        final int _columnIndexOfExpPosition1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_position_1");
        final int _columnIndexOfExpDate1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_date_1");
        final int _columnIndexOfExpAbout1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_about_1");
        final int _columnIndexOfExpComp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_comp_2");
        final int _columnIndexOfExpCity2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_city_2");
        final int _columnIndexOfExpPosition2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_position_2");
        final int _columnIndexOfExpDate2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_date_2");
        final int _columnIndexOfExpAbout2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_about_2");
        final int _columnIndexOfExpComp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_comp_3");
        final int _columnIndexOfExpCity3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_city_3");
        final int _columnIndexOfExpPosition3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_position_3");
        final int _columnIndexOfExpDate3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_date_3");
        final int _columnIndexOfExpAbout3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp_about_3");
        // A new list on each call; callers get their own copy of the rows as read at this moment.
        final List<UserModel> _result = new ArrayList<UserModel>();
        // step moves to the next row and returns false after the last, so an empty table skips the
        // loop and the method returns an empty list.
        while (_stmt.step()) {
          final UserModel _item;
          // One new UserModel per row, filled only through setters.
          _item = new UserModel();
          // The key is read as a long and cut to int by the cast. A stored id outside the int
          // range wraps, e.g. 2147483648 reads back as -2147483648.
          _item.setUserid((int) (_stmt.getLong(_columnIndexOfUserid)));
          // SQL NULL comes back as a null field, matching the null branches of the binders, so a
          // model saved with empty fields returns with the same fields null.
          _item.setUser_name(_stmt.isNull(_columnIndexOfUserName) ? null : _stmt.getText(_columnIndexOfUserName));
          _item.setAddress(_stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress));
          _item.setGmail(_stmt.isNull(_columnIndexOfGmail) ? null : _stmt.getText(_columnIndexOfGmail));
          _item.setContact(_stmt.isNull(_columnIndexOfContact) ? null : _stmt.getText(_columnIndexOfContact));
          _item.setAboutyourself(_stmt.isNull(_columnIndexOfAboutyourself) ? null : _stmt.getText(_columnIndexOfAboutyourself));
          _item.setUserPost(_stmt.isNull(_columnIndexOfUserPost) ? null : _stmt.getText(_columnIndexOfUserPost));
          _item.setEdu_inst_1(_stmt.isNull(_columnIndexOfEduInst1) ? null : _stmt.getText(_columnIndexOfEduInst1));
          _item.setEdu_city_1(_stmt.isNull(_columnIndexOfEduCity1) ? null : _stmt.getText(_columnIndexOfEduCity1));
          _item.setEdu_major_1(_stmt.isNull(_columnIndexOfEduMajor1) ? null : _stmt.getText(_columnIndexOfEduMajor1));
          _item.setEdu_gradyr_1(_stmt.isNull(_columnIndexOfEduGradyr1) ? null : _stmt.getText(_columnIndexOfEduGradyr1));
          _item.setEdu_addinfo_1(_stmt.isNull(_columnIndexOfEduAddinfo1) ? null : _stmt.getText(_columnIndexOfEduAddinfo1));
          _item.setEdu_inst_2(_stmt.isNull(_columnIndexOfEduInst2) ? null : _stmt.getText(_columnIndexOfEduInst2));
          _item.setEdu_city_2(_stmt.isNull(_columnIndexOfEduCity2) ? null : _stmt.getText(_columnIndexOfEduCity2));
          _item.setEdu_major_2(_stmt.isNull(_columnIndexOfEduMajor2) ? null : _stmt.getText(_columnIndexOfEduMajor2));
          _item.setEdu_gradyr_2(_stmt.isNull(_columnIndexOfEduGradyr2) ? null : _stmt.getText(_columnIndexOfEduGradyr2));
          _item.setEdu_addinfo_2(_stmt.isNull(_columnIndexOfEduAddinfo2) ? null : _stmt.getText(_columnIndexOfEduAddinfo2));
          _item.setEdu_inst_3(_stmt.isNull(_columnIndexOfEduInst3) ? null : _stmt.getText(_columnIndexOfEduInst3));
          _item.setEdu_city_3(_stmt.isNull(_columnIndexOfEduCity3) ? null : _stmt.getText(_columnIndexOfEduCity3));
          _item.setEdu_major_3(_stmt.isNull(_columnIndexOfEduMajor3) ? null : _stmt.getText(_columnIndexOfEduMajor3));
          _item.setEdu_gradyr_3(_stmt.isNull(_columnIndexOfEduGradyr3) ? null : _stmt.getText(_columnIndexOfEduGradyr3));
          _item.setEdu_addinfo_3(_stmt.isNull(_columnIndexOfEduAddinfo3) ? null : _stmt.getText(_columnIndexOfEduAddinfo3));
          _item.setSkill_1(_stmt.isNull(_columnIndexOfSkill1) ? null : _stmt.getText(_columnIndexOfSkill1));
          _item.setSkill_2(_stmt.isNull(_columnIndexOfSkill2) ? null : _stmt.getText(_columnIndexOfSkill2));
          _item.setSkill_3(_stmt.isNull(_columnIndexOfSkill3) ? null : _stmt.getText(_columnIndexOfSkill3));
          _item.setSkill_4(_stmt.isNull(_columnIndexOfSkill4) ? null : _stmt.getText(_columnIndexOfSkill4));
          _item.setSkill_5(_stmt.isNull(_columnIndexOfSkill5) ? null : _stmt.getText(_columnIndexOfSkill5));
          // Experience fields are read in the same comp, city, position, date, about order the
          // binders use, entry by entry.
          _item.setExp_comp_1(_stmt.isNull(_columnIndexOfExpComp1) ? null : _stmt.getText(_columnIndexOfExpComp1));
          _item.setExp_city_1(_stmt.isNull(_columnIndexOfExpCity1) ? null : _stmt.getText(_columnIndexOfExpCity1));
          _item.setExp_position_1(_stmt.isNull(_columnIndexOfExpPosition1) ? null : _stmt.getText(_columnIndexOfExpPosition1));
          _item.setExp_date_1(_stmt.isNull(_columnIndexOfExpDate1) ? null : _stmt.getText(_columnIndexOfExpDate1));
          _item.setExp_about_1(_stmt.isNull(_columnIndexOfExpAbout1) ? null : _stmt.getText(_columnIndexOfExpAbout1));
          _item.setExp_comp_2(_stmt.isNull(_columnIndexOfExpComp2) ? null : _stmt.getText(_columnIndexOfExpComp2));
          _item.setExp_city_2(_stmt.isNull(_columnIndexOfExpCity2) ? null : _stmt.getText(_columnIndexOfExpCity2));
          _item.setExp_position_2(_stmt.isNull(_columnIndexOfExpPosition2) ? null : _stmt.getText(_columnIndexOfExpPosition2));
          _item.setExp_date_2(_stmt.isNull(_columnIndexOfExpDate2) ? null : _stmt.getText(_columnIndexOfExpDate2));
          _item.setExp_about_2(_stmt.isNull(_columnIndexOfExpAbout2) ? null : _stmt.getText(_columnIndexOfExpAbout2));
          _item.setExp_comp_3(_stmt.isNull(_columnIndexOfExpComp3) ? null : _stmt.getText(_columnIndexOfExpComp3));
          _item.setExp_city_3(_stmt.isNull(_columnIndexOfExpCity3) ? null : _stmt.getText(_columnIndexOfExpCity3));
          _item.setExp_position_3(_stmt.isNull(_columnIndexOfExpPosition3) ? null : _stmt.getText(_columnIndexOfExpPosition3));
          _item.setExp_date_3(_stmt.isNull(_columnIndexOfExpDate3) ? null : _stmt.getText(_columnIndexOfExpDate3));
          _item.setExp_about_3(_stmt.isNull(_columnIndexOfExpAbout3) ? null : _stmt.getText(_columnIndexOfExpAbout3));
          _result.add(_item);
        }
        // Returned from inside try, so the finally block still closes the statement before the
        // list reaches performBlocking.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column here is read and bound as plain text or integer,
  // and this DAO uses no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
