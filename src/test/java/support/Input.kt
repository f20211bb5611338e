/*
 * Helpers that act as the user in screen tests: debounced taps, ARouter navigation followed by
 * opening the started screen, answers to the permission request and image picker a screen starts,
 * and the keys and dots of the six-digit password keyboard. picture and uploads prepare and count
 * files for upload tests; uploads reads the backend.ossRoot folder that BackendServer.start sets.
 */
package support

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.mine.R
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** Taps after a pause, as a user does: the screens debounce clicks on one view for a second. */
fun View.tap() {
    pause()
    performClick()
}

fun <T : Activity> route(path: String, type: Class<T>): T {
    // ARouter starts the activity from the application; follow then builds it from that recorded
    // intent and fails if another type was started.
    ARouter.getInstance().build(path).navigation()
    return Ui.follow(type)
}

/** Answers the system's permission dialog this activity just opened. */
fun Activity.answerPermissions(granted: Boolean) {
    // The permission request is recorded as an activity start carrying the requested names.
    val request = Ui.nextStarted()
    val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    // Granting first makes later permission checks pass; the results array uses 0
    // (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED) for each name.
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
    shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (granted) 0 else -1 }))
}

/** Presses keys of the password keyboard in this view ("<" is backspace). */
fun View.press(keys: String) {
    val grid = findViewById<RecyclerView>(R.id.recycler_view_keyboard)
    // A key's index in this string is its adapter position: 1–9 at 0–8, a blank at 9, 0 at 10 and
    // backspace at 11; throws if that cell is not laid out.
    keys.forEach { grid.findViewHolderForAdapterPosition("123456789 0<".indexOf(it))!!.itemView.performClick() }
}

/** How many of the six password dots in this view show. */
fun View.dots() = listOf(R.id.rl_point_0, R.id.rl_point_1, R.id.rl_point_2, R.id.rl_point_3, R.id.rl_point_4, R.id.rl_point_5)
    .count { findViewById<View>(it).visibility == View.VISIBLE }

/** A 1x1 PNG file (or any bytes under another name) in the app's cache dir. */
fun picture(name: String): String = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
    // Rewrites the file on each call, so one name always holds the last bytes.
    writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
}.path

/** How many files the OSS stand-in has stored in the folder the backend serves. */
fun uploads() = File(System.getProperty("backend.ossRoot"), "delivery").walk().count { it.isFile }

/** Answers the image picker this activity just opened with [path]. */
fun Activity.pick(path: String) {
    val intent = Ui.nextStarted()
    assertEquals("picker.ImagePickerActivity", intent.component?.className)
    // Answers with a one-item list under select_result.
    shadowOf(this).receiveResult(intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(path)))
}
