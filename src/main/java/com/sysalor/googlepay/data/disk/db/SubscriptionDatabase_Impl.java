/*
 * A Room database with a single `subscriptions` table, and a single shared DAO that is built on
 * first use. createOpenHelper wires a RoomOpenHelper delegate that creates or drops the table and
 * checks the live schema against an expected column map. The delegate also passes create, open and
 * destructive-migration events on to each callback registered in mCallbacks. subscriptionStatusDao
 * uses double-checked locking on a volatile field, so concurrent callers receive the same
 * instance. clearAllTables empties the table inside a transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
package com.sysalor.googlepay.data.disk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.subscription.SubscriptionDao;
import app.subscription.SubscriptionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation holding one table, `subscriptions`; the schema built here must
 * match the checks in onValidateSchema(db) below, or opening the database fails validation.
 */
public final class SubscriptionDatabase_Impl extends SubscriptionDatabase {
    /**
     * Volatile so that the unlocked read in subscriptionStatusDao sees a fully constructed DAO
     * once another thread has published it inside the lock.
     */
    private volatile SubscriptionDao cachedDao;

    @Override
    public SubscriptionDao subscriptionStatusDao() {
        // Fast path: once the DAO exists, callers return it without taking the lock.
        if (this.cachedDao != null) {
            return this.cachedDao;
        }
        SubscriptionDao dao;
        synchronized (this) {
            // Checked again under the lock because two threads can both see null above. Only the
            // first creates the DAO, and the second then reuses it.
            if (this.cachedDao == null) {
                this.cachedDao = new SubscriptionDaoImpl(this);
            }
            dao = this.cachedDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Only the `subscriptions` table is tracked for invalidation, with empty shadow-table and
        // view maps.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "subscriptions");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) sets schema version 1. The two strings passed after the delegate are the
        // hashes RoomOpenHelper compares with the value stored in room_master_table.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags must stay identical to the ones listed in onValidateSchema(db),
                // since that check compares this created table against the expected column map.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `productType` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `vipStatus` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash has to equal the hash passed to the RoomOpenHelper constructor
                // below, so changing the schema means updating both strings together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7ee70acd0db63697197017b18cb4d3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the table is dropped, each registered callback gets
                // onDestructiveMigration, so it can react to the lost rows.
                db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
                // mCallbacks can be null when no callback was registered, hence the guard. Its
                // size is read once, before the loop starts.
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open connection is stored before internalInitInvalidationTracker(db) runs and before the open callbacks
                // fire, so both see a usable handle.
                SubscriptionDatabase_Impl.this.mDatabase = db;
                // The invalidation tracker is set up on this connection before any callback's
                // onOpen runs.
                SubscriptionDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are removed before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(8);
                // Arguments are name, declared type, NOT NULL, primary-key position, default value
                // and origin. primaryKey is at key position 1, and every other column passes 0
                // because it is outside the key.
                hashMap.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
                hashMap.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                hashMap.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, 1));
                hashMap.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
                hashMap.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
                hashMap.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                hashMap.put("vipStatus", new TableInfo.Column("vipStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("notificationType", new TableInfo.Column("notificationType", "INTEGER", true, 0, null, 1));
                // Foreign keys and indices are expected to be empty sets, so an index present on
                // the real table makes the comparison fail.
                TableInfo expected = new TableInfo("subscriptions", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "subscriptions");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A mismatch returns an invalid result whose message prints the expected and found
                // table descriptions side by side.
                return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.sysalor.googlepay.data.SubscriptionStatus).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "5e7ee70acd0db63697197017b18cb4d3", "0a29245f0bcbb2d37fabc1772cffd7f1");
        // The helper configuration takes the context and database name from the Room configuration
        // and uses the callback built above. The configured factory then creates the concrete open
        // helper.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Blocking disk work is rejected on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `subscriptions`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed even if the DELETE
            // throws. The checkpoint and vacuum steps also run in that case.
            super.endTransaction();
            // A FULL checkpoint moves write-ahead-log content into the main database file. The
            // returned cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when a transaction is still
            // open, for example when the caller had already begun one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map map) {
        // No auto-migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // SubscriptionDao.class is mapped to the list returned by SubscriptionDaoImpl.emptyList().
        map.put(SubscriptionDao.class, SubscriptionDaoImpl.emptyList());
        return map;
    }
}
