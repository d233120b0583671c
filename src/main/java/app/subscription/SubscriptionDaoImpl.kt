/*
 * Implements SubscriptionDao by hand on a RoomDatabase. getAll fills SubscriptionStatus objects
 * from a cursor, insert goes through insertAll, and each write runs in its own transaction.
 */
package app.subscription

import androidx.room.RoomDatabase
import com.sysalor.googlepay.data.SubscriptionStatus
import java.util.Collections

/**
 * Runs SubscriptionDao's statements on the database that SubscriptionDatabase_Impl opens; rows
 * map to SubscriptionStatus by column name.
 */
class SubscriptionDaoImpl(private val db: RoomDatabase) : SubscriptionDao {

    override fun getAll(): List<SubscriptionStatus> {
        val list = ArrayList<SubscriptionStatus>()
        // use closes the cursor even when getColumnIndexOrThrow throws on a missing column.
        db.query("SELECT * FROM subscriptions", null).use { c ->
            while (c.moveToNext()) {
                list.add(SubscriptionStatus().apply {
                    primaryKey = c.getInt(c.getColumnIndexOrThrow("primaryKey"))
                    productId = c.getString(c.getColumnIndexOrThrow("productId"))
                    productType = c.getInt(c.getColumnIndexOrThrow("productType"))
                    orderId = c.getString(c.getColumnIndexOrThrow("orderId"))
                    purchaseTime = c.getLong(c.getColumnIndexOrThrow("purchaseTime"))
                    purchaseToken = c.getString(c.getColumnIndexOrThrow("purchaseToken"))
                    vipStatus = c.getInt(c.getColumnIndexOrThrow("vipStatus"))
                    notificationType = c.getInt(c.getColumnIndexOrThrow("notificationType"))
                })
            }
        }
        return list
    }

    /**
     * A single insert is a one-element insertAll, so it gets the same transaction and abort
     * handling.
     */
    override suspend fun insert(status: SubscriptionStatus) = insertAll(listOf(status))

    override suspend fun insertAll(statuses: List<SubscriptionStatus>) {
        db.runInTransaction {
            // nullif(?, 0) stores a primaryKey of 0 as NULL, so the table picks the key; a
            // primaryKey of 7 is stored as 7. OR ABORT fails the statement on a clashing key, and
            // the exception leaving runInTransaction rolls back the whole batch.
            val st = db.compileStatement(
                "INSERT OR ABORT INTO `subscriptions` (`primaryKey`,`productId`,`productType`,`orderId`," +
                    "`purchaseTime`,`purchaseToken`,`vipStatus`,`notificationType`) " +
                    "VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            )
            // One compiled statement serves every row; all eight slots are bound again each time,
            // so no value carries over from the previous row.
            statuses.forEach {
                st.bindLong(1, it.primaryKey.toLong())
                st.bindString(2, it.productId)
                st.bindLong(3, it.productType.toLong())
                st.bindString(4, it.orderId)
                st.bindLong(5, it.purchaseTime)
                st.bindString(6, it.purchaseToken)
                st.bindLong(7, it.vipStatus.toLong())
                st.bindLong(8, it.notificationType.toLong())
                st.executeInsert()
            }
        }
    }

    override suspend fun deleteAll() {
        // The count of deleted rows that executeUpdateDelete returns is dropped.
        db.runInTransaction { db.compileStatement("DELETE FROM subscriptions").executeUpdateDelete() }
    }

    companion object {
        /** No type converters: the table holds plain columns only. */
        @JvmStatic
        fun emptyList(): List<Class<*>> = Collections.emptyList()
    }
}
