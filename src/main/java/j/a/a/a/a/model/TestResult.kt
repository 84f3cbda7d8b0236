/*
 * Room entity for one row of the test table. Every measured value, server detail and the time are
 * stored as nullable text under the listed column names.
 */
package j.a.a.a.a.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "test")
data class TestResult(

    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "test_type")
    val type: String?,

    @ColumnInfo(name = "download_speed")
    val download_speed: String?,

    @ColumnInfo(name = "upload_speed")
    val upload_speed: String?,

    @ColumnInfo(name = "ping")
    val ping: String?,

    @ColumnInfo(name = "jitter")
    val jitter: String?,

    @ColumnInfo(name = "server_ip")
    val server_ip: String?,

    @ColumnInfo(name = "server_name")
    val server_name: String?,

    @ColumnInfo(name = "date_time")
    val date_time: String?
){
    /**
     * Uses camelCase labels in the text, unlike the field names, and lists every column in
     * declaration order.
     */
    override fun toString(): String {
        return "Test(id=$id, type=$type, downloadSpeed=$download_speed, uploadSpeed=$upload_speed, ping=$ping, jitter=$jitter, serverIp=$server_ip, serverName=$server_name, dateTime=$date_time)"
    }
}
