/*
 * Android application class that Hilt injects with a HiltWorkerFactory for WorkManager's on-demand
 * configuration, and that loads the native mulknap_calculator library once the base class has
 * finished onCreate.
 */
package no.selnevex.fortolling.kvoteapp

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.kvote.common.core.BaseApplication
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class KvoteApplication : BaseApplication(), Configuration.Provider {

	@Inject
	lateinit var workerFactory: HiltWorkerFactory

	override fun onCreate() {
		super.onCreate()

		System.loadLibrary("mulknap_calculator")
	}

	override fun getWorkManagerConfiguration(): Configuration {
		return Configuration.Builder()
			.setWorkerFactory(workerFactory)
			.build()
	}
}
