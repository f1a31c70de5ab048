package app.di.module;

/**
 * Kept by KvoteAppComponent; WorkManager itself is taken with WorkManager.getInstance.
 */
public final class WorkManagerModule {
}
