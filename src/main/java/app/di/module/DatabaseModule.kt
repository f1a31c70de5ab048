/*
 * Creates the Room database stored as kvoteapp.db, with a chain of migrations from version 10 up
 * to 13.
 */
package app.di.module

import android.content.Context
import androidx.room.Room
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase

/**
 * Builds the app's one database. The migration statement lists are filled from the assets
 * before Room opens the file, so an upgrade from version 10, 11 or 12 runs them.
 */
class DatabaseModule {
    fun provideDatabase(context: Context): KvoteAppDatabase {
        KvoteAppDatabase.readAssetLines(context, KvoteAppDatabase.migration10To11Statements, "migration_10_11.sql")
        KvoteAppDatabase.readAssetLines(context, KvoteAppDatabase.migration11To12Statements, "migration_11_12.sql")
        KvoteAppDatabase.readAssetLines(context, KvoteAppDatabase.migration12To13Statements, "migration_12_13.sql")
        // Room chains the three migrations, so a version-10 file goes from 10 to 11, then 11 to
        // 12, then 12 to 13 in one open. No destructive fallback is set, so for a version with no
        // path here Room throws rather than recreating the file.
        return Room.databaseBuilder(context, KvoteAppDatabase::class.java, "kvoteapp.db")
            .addMigrations(KvoteAppDatabase.migration10To11, KvoteAppDatabase.migration11To12, KvoteAppDatabase.migration12To13)
            .build()
    }
}
