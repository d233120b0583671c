/*
 * Room database of SubscriptionStatus rows, built once per process and shared through getInstance.
 */
package com.sysalor.googlepay.data.disk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sysalor.googlepay.data.SubscriptionStatus
import app.subscription.SubscriptionDao

@Database(entities = [SubscriptionStatus::class], version = 1, exportSchema = false)
internal abstract class SubscriptionDatabase : RoomDatabase() {

    abstract fun subscriptionStatusDao(): SubscriptionDao

    companion object {

        val databaseName = "subscriptions-db"

        @Volatile
        private var INSTANCE: SubscriptionDatabase? = null

        fun getInstance(context: Context): SubscriptionDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the singleton does not keep an Activity or
                // other short-lived context alive.
                INSTANCE ?: buildDatabase(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }

        /**
         * Destructive migration drops all stored subscriptions when the schema version changes
         * without a migration.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, SubscriptionDatabase::class.java, databaseName)
                .fallbackToDestructiveMigration()
                .build()
    }
}
