/*
 * Serves as a runnable start of the whole app under Robolectric rather than a check: it asserts
 * nothing and fails only if a step throws.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not one of the tests (its name keeps it out of `mvn test`):
 * `mvn -o -B -q test -Dtest=StartRun`. Starts the backend stand-in, the application and the launcher
 * activity from the manifest, waits for the data load, prints the first screen's visible texts and
 * saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun run() {
        val backend = AppRun.backend
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry; !! fails the run if there is
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as MainActivity
        AppRun.waitFor { activity.viewModel.dataLoaded && !activity.binding.progressView.isVisible }
        println("backend ${backend.baseUrl()}, application ${app.javaClass.name}, activity ${launcher.name}")
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // The decor view has its laid-out size after setup; native graphics mode makes draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
        // AppRun's lazy backend is created once per process, so after this stop it is not started
        // again.
        backend.stop()
    }

    /**
     * Walks the tree depth first in child order; hidden views with their subtrees, and blank
     * texts, add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
