/*
 * Concrete RoomDBResume that supplies the schema for resUserTable and the DAO object. When Room
 * opens the file, it uses the delegate from createOpenDelegate. That delegate creates the tables
 * and writes the identity hash into room_master_table, checks that the existing resUserTable
 * matches the expected 42 columns, and starts invalidation tracking when the database opens. myDao
 * lazily builds a single UserResuDao_Impl per database object and shares it across threads. The
 * remaining overrides declare no views, no auto migrations and no type converters beyond those the
 * DAO reports.
 */
package com.example.mycvmakerapp.RoomDatabase;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDBResume_Impl extends RoomDBResume {
  // Volatile so that a DAO written inside the lock in myDao is seen fully built by threads that
  // read it without taking the lock.
  private volatile UserResuDao _userResuDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, matching the version in RoomDBResume's annotation. The first string is the
    // same identity hash that createAllTables stores in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "2c5ab545539c413f3c85f3b66f6d06f9", "be9f22f271d57358e6b4b0df4d9681fb") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // userid is the only NOT NULL column and auto-increments, so inserting with id 0 lets
        // SQLite assign the next id. Every other column is nullable TEXT, and IF NOT EXISTS makes
        // a repeated run harmless.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `resUserTable` (`userid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `address` TEXT, `gmail` TEXT, `contact` TEXT, `aboutyourself` TEXT, `userPost` TEXT, `edu_inst_1` TEXT, `edu_city_1` TEXT, `edu_major_1` TEXT, `edu_gradyr_1` TEXT, `edu_addinfo_1` TEXT, `edu_inst_2` TEXT, `edu_city_2` TEXT, `edu_major_2` TEXT, `edu_gradyr_2` TEXT, `edu_addinfo_2` TEXT, `edu_inst_3` TEXT, `edu_city_3` TEXT, `edu_major_3` TEXT, `edu_gradyr_3` TEXT, `edu_addinfo_3` TEXT, `skill_1` TEXT, `skill_2` TEXT, `skill_3` TEXT, `skill_4` TEXT, `skill_5` TEXT, `exp_comp_1` TEXT, `exp_city_1` TEXT, `exp_position_1` TEXT, `exp_date_1` TEXT, `exp_about_1` TEXT, `exp_comp_2` TEXT, `exp_city_2` TEXT, `exp_position_2` TEXT, `exp_date_2` TEXT, `exp_about_2` TEXT, `exp_comp_3` TEXT, `exp_city_3` TEXT, `exp_position_3` TEXT, `exp_date_3` TEXT, `exp_about_3` TEXT)");
        // room_master_table holds a single row under a fixed id. INSERT OR REPLACE overwrites that
        // same row instead of adding a second one, so exactly one identity hash is kept.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5ab545539c413f3c85f3b66f6d06f9')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the data table and leaves room_master_table in place; createAllTables
        // rewrites its hash row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `resUserTable`");
      }

      // Left empty because no extra setup is needed when the file is first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hooks the invalidation tracker to this connection, so writes to resUserTable can notify
        // anything that observes that table.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Room's standard step before migrating, which removes FTS sync triggers; nothing else is
        // done before or after migration.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity of 42 equals the column count: userid, six profile columns, 15 education, 5
        // skill and 15 experience columns. Each Column takes a name, a type, a notNull flag, a
        // primary-key position (0 meaning not part of the key), a default value and a source.
        final Map<String, TableInfo.Column> _columnsResUserTable = new HashMap<String, TableInfo.Column>(42);
        // Only userid is notNull and sits at primary-key position 1, which matches the CREATE
        // TABLE statement above.
        _columnsResUserTable.put("userid", new TableInfo.Column("userid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("gmail", new TableInfo.Column("gmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("aboutyourself", new TableInfo.Column("aboutyourself", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("userPost", new TableInfo.Column("userPost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_inst_1", new TableInfo.Column("edu_inst_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_city_1", new TableInfo.Column("edu_city_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_major_1", new TableInfo.Column("edu_major_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_gradyr_1", new TableInfo.Column("edu_gradyr_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_addinfo_1", new TableInfo.Column("edu_addinfo_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_inst_2", new TableInfo.Column("edu_inst_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_city_2", new TableInfo.Column("edu_city_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_major_2", new TableInfo.Column("edu_major_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_gradyr_2", new TableInfo.Column("edu_gradyr_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_addinfo_2", new TableInfo.Column("edu_addinfo_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_inst_3", new TableInfo.Column("edu_inst_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_city_3", new TableInfo.Column("edu_city_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_major_3", new TableInfo.Column("edu_major_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_gradyr_3", new TableInfo.Column("edu_gradyr_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("edu_addinfo_3", new TableInfo.Column("edu_addinfo_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("skill_1", new TableInfo.Column("skill_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("skill_2", new TableInfo.Column("skill_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("skill_3", new TableInfo.Column("skill_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("skill_4", new TableInfo.Column("skill_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("skill_5", new TableInfo.Column("skill_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_comp_1", new TableInfo.Column("exp_comp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_city_1", new TableInfo.Column("exp_city_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_position_1", new TableInfo.Column("exp_position_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_date_1", new TableInfo.Column("exp_date_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_about_1", new TableInfo.Column("exp_about_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_comp_2", new TableInfo.Column("exp_comp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_city_2", new TableInfo.Column("exp_city_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_position_2", new TableInfo.Column("exp_position_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_date_2", new TableInfo.Column("exp_date_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_about_2", new TableInfo.Column("exp_about_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_comp_3", new TableInfo.Column("exp_comp_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_city_3", new TableInfo.Column("exp_city_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_position_3", new TableInfo.Column("exp_position_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_date_3", new TableInfo.Column("exp_date_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResUserTable.put("exp_about_3", new TableInfo.Column("exp_about_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys and no indices. An index
        // or foreign key added to the live table would make the comparison below fail.
        final Set<TableInfo.ForeignKey> _foreignKeysResUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesResUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResUserTable = new TableInfo("resUserTable", _columnsResUserTable, _foreignKeysResUserTable, _indicesResUserTable);
        // Reads the table's actual columns, keys and indices from SQLite so they can be compared
        // against the expected description.
        final TableInfo _existingResUserTable = TableInfo.read(connection, "resUserTable");
        // Any difference in column names, types, nullability or key position counts as a mismatch.
        // The failure message prints the expected and found descriptions side by side, and Room
        // refuses to open the database on a false result.
        if (!_infoResUserTable.equals(_existingResUserTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "resUserTable(com.example.mycvmakerapp.RoomDatabase.UserModel).\n"
                  + " Expected:\n" + _infoResUserTable + "\n"
                  + " Found:\n" + _existingResUserTable);
        }
        // A null message is enough on success because Room only reads the message on failure.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, since there are no FTS shadow tables and no views. Only resUserTable is tracked
    // for changes.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "resUserTable");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from resUserTable while the schema stays in place. The false flag matches
    // the empty foreign-key set, so no foreign-key handling is requested.
    super.performClear(false, "resUserTable");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, so Room can check that any converter the DAO needs has been
    // supplied when the database is built.
    _typeConvertersMap.put(UserResuDao.class, UserResuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration specs are declared.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With an empty list, Room has no automatic migration to apply, so a change in schema version
    // must be handled some other way.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserResuDao myDao() {
    // Double-checked locking. The first read skips the lock once the DAO exists. The second check
    // inside the lock stops two racing threads from each building their own DAO, so every caller
    // receives the same instance.
    if (_userResuDao != null) {
      return _userResuDao;
    } else {
      synchronized(this) {
        if(_userResuDao == null) {
          _userResuDao = new UserResuDao_Impl(this);
        }
        return _userResuDao;
      }
    }
  }
}
