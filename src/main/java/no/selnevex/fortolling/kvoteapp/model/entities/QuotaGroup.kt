/*
 * Room entity for one row of the QUOTA_GROUP table. Only id and changeableToQuotaGroupId have
 * defaults, so the other nullable fields must be passed explicitly, even as null.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * CHANGEABLE_TO_QUOTA_GROUP_ID is a plain Int column with no foreign key, so Room enforces no link
 * from it to another row.
 */
@Entity(tableName = "QUOTA_GROUP")
data class QuotaGroup(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val id:Long? = null,
        @ColumnInfo(name = "CHANGEABLE_QUANTITY")
        val changeableQuantity:Double?,

        @ColumnInfo(name = "CHANGEABLE_TO_QUOTA_GROUP_ID")
        val changeableToQuotaGroupId:Int? = null,

        @ColumnInfo(name = "DESCRIPTION")
        val description:String?,
        @ColumnInfo(name = "INTER_CHANGEABLE")
        val interChangeable:Boolean?,
        @ColumnInfo(name = "PARTIALLY_CHANGEABLE")
        val partiallyChangeable:Boolean?,
        @ColumnInfo(name = "QUOTA_GROUP_ID")
        val quotaGroupId:Int?

)
