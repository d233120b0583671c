package com.sysalor.googlepay.data.disk.db;

import F0.g_2;
import F0.h_2;

import androidx.room.B_2;
import androidx.room.RoomDatabase;
import androidx.room.o_2;
import androidx.room.v_2;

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
 * match the checks in g(db) below, or opening the database fails validation.
 */
public final class SubscriptionDatabase_Impl extends SubscriptionDatabase {
    private volatile SubscriptionDao cachedDao;

    @Override
    public SubscriptionDao subscriptionStatusDao() {
        // Double-checked lazy init: the volatile field lets the fast path skip the lock, and the
        // synchronized block ensures only one DAO instance is built.
        if (this.cachedDao != null) {
            return this.cachedDao;
        }
        SubscriptionDao dao;
        synchronized (this) {
            if (this.cachedDao == null) {
                this.cachedDao = new SubscriptionDaoImpl(this);
            }
            dao = this.cachedDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    protected v_2 g() {
        return new v_2(this, new HashMap(0), new HashMap(0), "subscriptions");
    }

    @Override
    protected h_2 h(o_2 config) {
        B_2 callback = new B_2(config, new B_2.a_2(1) {
            @Override
            public void a(g_2 db) {
                // Column types and NOT NULL flags must stay identical to the ones listed in g(db),
                // since that check compares this created table against the expected column map.
                db.m("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `productType` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `vipStatus` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash has to equal the hash passed to the B_2 constructor
                // below, so changing the schema means updating both strings together.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7ee70acd0db63697197017b18cb4d3')");
            }

            @Override
            public void b(g_2 db) {
                // Destroys every row in `subscriptions`; callbacks registered on the database are
                // told after the table is dropped.
                db.m("DROP TABLE IF EXISTS `subscriptions`");
                if (SubscriptionDatabase_Impl.this.h != null) {
                    int size = SubscriptionDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) SubscriptionDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(g_2 db) {
                if (SubscriptionDatabase_Impl.this.h != null) {
                    int size = SubscriptionDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) SubscriptionDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                // The open connection is stored before x(db) runs and before the open callbacks
                // fire, so both see a usable handle.
                SubscriptionDatabase_Impl.this.a = db;
                SubscriptionDatabase_Impl.this.x(db);
                if (SubscriptionDatabase_Impl.this.h != null) {
                    int size = SubscriptionDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) SubscriptionDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                E0.c_2.a(db);
            }

            @Override
            protected B_2.b_2 g(g_2 db) {
                HashMap hashMap = new HashMap(8);
                // The 1 marks primaryKey as position 1 of the primary key; every other column
                // passes 0 because it is not part of the key.
                hashMap.put("primaryKey", new E0.g_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
                hashMap.put("productId", new E0.g_2.a_2("productId", "TEXT", true, 0, null, 1));
                hashMap.put("productType", new E0.g_2.a_2("productType", "INTEGER", true, 0, null, 1));
                hashMap.put("orderId", new E0.g_2.a_2("orderId", "TEXT", true, 0, null, 1));
                hashMap.put("purchaseTime", new E0.g_2.a_2("purchaseTime", "INTEGER", true, 0, null, 1));
                hashMap.put("purchaseToken", new E0.g_2.a_2("purchaseToken", "TEXT", true, 0, null, 1));
                hashMap.put("vipStatus", new E0.g_2.a_2("vipStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("notificationType", new E0.g_2.a_2("notificationType", "INTEGER", true, 0, null, 1));
                // The two empty sets mean the expected table has no foreign keys and no indices,
                // so adding either in the create SQL makes validation fail.
                E0.g_2 expected = new E0.g_2("subscriptions", hashMap, new HashSet(0), new HashSet(0));
                E0.g_2 existing = E0.g_2.a(db, "subscriptions");
                if (expected.equals(existing)) {
                    return new B_2.b_2(true, null);
                }
                // The message prints both table descriptions, so a mismatch shows exactly which
                // column differs.
                return new B_2.b_2(false, "subscriptions(com.sysalor.googlepay.data.SubscriptionStatus).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "5e7ee70acd0db63697197017b18cb4d3", "0a29245f0bcbb2d37fabc1772cffd7f1");
        h_2.b_2 openHelperConfig = h_2.b_2.a(config.b).c(config.c).b(callback).a();
        return config.a.a(openHelperConfig);
    }

    @Override // androidx.room.RoomDatabase
    public List j(Map map) {
        // No migrations are supplied, so an upgrade from another schema version is not handled
        // here.
        return Arrays.asList(new D0.a_2[0]);
    }

    @Override
    public Set p() {
        return new HashSet();
    }

    @Override
    protected Map q() {
        HashMap map = new HashMap();
        map.put(SubscriptionDao.class, SubscriptionDaoImpl.emptyList());
        return map;
    }
}
