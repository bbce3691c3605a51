/*
 * Room entity with one row per URL, keyed by the URL itself.
 */
package mo.gov.dsf.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity
data class WhiteList(
    @PrimaryKey
    val url: String
) : Serializable
