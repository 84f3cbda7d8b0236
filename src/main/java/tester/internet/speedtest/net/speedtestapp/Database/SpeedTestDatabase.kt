/*
 * Room database holding one table of test results, reached through its DAO.
 */
package tester.internet.speedtest.net.speedtestapp.Database

import androidx.room.Database
import androidx.room.RoomDatabase
import j.a.a.a.a.model.TestDao
import j.a.a.a.a.model.TestResult

/**
 * Stored speed-test results. Screens share one opened instance.
 */
@Database(entities = [TestResult::class], version = 1, exportSchema = false)
abstract class SpeedTestDatabase : RoomDatabase() {
    abstract fun testDao(): TestDao

    companion object {
        /**
         * Shared handle, null until assigned; the tests reset it to null before each run.
         */
        var instance: SpeedTestDatabase? = null
    }
}
