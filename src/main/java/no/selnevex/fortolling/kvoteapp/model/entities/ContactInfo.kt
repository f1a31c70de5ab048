/*
 * Room entity for CONTACT_INFO that holds a phone number with its key selection and opening hours,
 * plus website and Facebook links, each paired with a description text.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike Card and ConfigParam, id has no default, so callers must pass it explicitly, and passing
 * null lets Room generate it on insert.
 */
@Entity(tableName = "CONTACT_INFO")
data class ContactInfo(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val id: Long?,
        @ColumnInfo(name = "PHONE_NUMBER")
        val phoneNumber: String?,
        @ColumnInfo(name = "PHONE_KEY_SELECTION")
        val phoneKeySelection: String?,
        @ColumnInfo(name = "PHONE_OPENING_HOURS")
        val phoneOpeningHours: String?,
        @ColumnInfo(name = "WEBSITE")
        val website: String?,
        @ColumnInfo(name = "WEBSITE_DESCRIPTION")
        val websiteDescription: String?,
        @ColumnInfo(name = "FACEBOOK_APP_LINK")
        val facebookAppLink: String?,
        @ColumnInfo(name = "FACEBOOK_WEB_LINK")
        val facebookWebLink: String?,
        @ColumnInfo(name = "FACEBOOK_DESCRIPTION")
        val facebookDescription: String?
)
