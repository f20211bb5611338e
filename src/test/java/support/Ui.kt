/*
 * Shared plumbing for the screen tests: backend starts the server once and reseeds it, until and
 * settle run the main looper while network replies arrive on other threads, and nextStarted,
 * started and follow turn the app's recorded activity starts into live activities. texts and shows
 * read the visible text of a view tree for asserts.
 */
package support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the stand-in backend and the main looper for the screen tests. */
object Ui {
    fun backend() {
        BackendServer.start()
        // Reseeding drops the last test's changes, so each test starts from the same data.
        BackendServer.reset()
    }

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun until(what: String = "condition", timeoutMs: Long = 8000, done: () -> Boolean) {
        // Wall-clock deadline; the check runs before the deadline is tested, so done always gets
        // at least one try.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * About 300 ms of idling with no condition, for work with nothing to wait on.
     */
    fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The next activity started from anywhere in the app (the router starts from the application). */
    fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // nextStartedActivity takes starts off the recorded queue, so each start is handed out
        // once.
        until("an activity start") { intent = app.nextStartedActivity; intent != null }
        return intent!!
    }

    /** Opens the activity the app just started, with the intent it used; its controller drives its lifecycle. */
    fun <T : Activity> started(type: Class<T>): ActivityController<T> {
        val intent = nextStarted()
        assertTrue("started ${intent.component?.className}", intent.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun <T : Activity> follow(type: Class<T>): T = started(type).get()

    fun texts(view: View): List<String> = when {
        // Skips any subtree that is not VISIBLE, both INVISIBLE and GONE.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Substring match over all visible text.
     */
    fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }
}
