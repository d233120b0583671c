/*
 * Declares Room's statements on subscriptions: read every row, insert one or many, clear the
 * table. Inserts and deleteAll are suspend functions; getAll is not, so it runs on the caller's
 * thread.
 */
package app.subscription

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.sysalor.googlepay.data.SubscriptionStatus

/**
 * The `subscriptions` table of SubscriptionDatabase; SubscriptionDaoImpl runs it.
 */
@Dao
interface SubscriptionDao {

    @Query("SELECT * FROM subscriptions")
    fun getAll(): List<SubscriptionStatus>

    @Insert
    suspend fun insert(status: SubscriptionStatus)

    @Insert
    suspend fun insertAll(statuses: List<SubscriptionStatus>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()
}
