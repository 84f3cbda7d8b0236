/*
 * Room access to the test table: insert one result, delete any number, observe all rows as
 * LiveData.
 */
package j.a.a.a.a.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TestDao {

    @Insert
    fun insert(result: TestResult)

    @Delete
    fun delete(vararg res: TestResult)

    @Query("SELECT * FROM test")
    fun getAllTests(): LiveData<List<TestResult>>
}
