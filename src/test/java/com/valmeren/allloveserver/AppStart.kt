/*
 * Drives the launcher activity through Robolectric with native graphics so that real drawing
 * happens, after starting the backend whose address is printed. It pumps the main looper for a
 * while, lays the decor view out at a fixed phone size, renders it into a PNG and lists the
 * visible texts by walking the view tree.
 */
package com.valmeren.allloveserver

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its users do: the backend on 127.0.0.1, then the launcher activity of the manifest.
 * Leaves target/start-screen.png and prints the texts the first screen shows.
 * Run: mvn -B -Pprep initialize && mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("backend: " + BackendServer.start())
        val context = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as launcher; the !! fails the test if there is none.
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Forty rounds of idling the main looper with a 25 ms sleep each, about one second in
        // total, let work posted from other threads, such as backend replies, reach the main
        // thread before drawing.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        val root = activity.window.decorView
        // Measures and lays out the decor view at exactly 1080x1920, so the bitmap below is drawn
        // at a defined size whatever display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the file lands under the working directory; mkdirs creates the
        // folder when it is missing.
        val png = File("target/start-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + png.absolutePath + " (" + activityClass.name + ")")
        texts(root).forEach { println("text: $it") }
    }

    /**
     * Depth-first collection of non-blank texts. A view that is invisible or gone cuts off its
     * whole subtree, and TextView subclasses such as buttons and edit fields count as text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
