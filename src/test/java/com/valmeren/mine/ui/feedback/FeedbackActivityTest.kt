/*
 * Checks the feedback form's validation and submission. It waits for the four problem types to
 * load and opens the type menu dialog fragment. It then recreates the activity to see that the
 * restored menu still lists four types. Next it submits without a type, without content, and
 * finally complete. The saved problem is read back from the problems array in the backend store.
 */
package com.valmeren.mine.ui.feedback

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.mine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import support.Ui
import support.Ui.shows
import support.tap

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Before
    fun setUp() = Ui.backend()

    @Test
    fun feedbackNeedsATypeAndContent() {
        ARouter.getInstance().build("/mine/feedback").navigation()
        val controller = Ui.started(FeedbackActivity::class.java)
        var screen = controller.get()
        // Looks the menu up by its fragment tag on every call, because recreating the activity
        // replaces the fragment instance.
        fun menu() = (screen.supportFragmentManager.findFragmentByTag("type") as DialogFragment)
        fun types() = menu().requireView().findViewById<RecyclerView>(R.id.recycler_view_type)
        // problemTypes is read by reflection to know when the type list has arrived from the
        // backend.
        Ui.until("problem types") { ReflectionHelpers.getField<List<*>>(screen, "problemTypes").size == 4 }
        screen.findViewById<View>(R.id.tv_type).tap()
        Ui.settle()
        // Recreation produces a new activity instance, so screen is reassigned before any later
        // view lookups.
        screen = controller.recreate().get()
        Ui.settle()
        assertEquals(4, types().adapter!!.itemCount)
        menu().dismiss()
        // The recreated activity fetches the types again, so the test waits for them before using
        // the form.
        Ui.until("problem types again") { ReflectionHelpers.getField<List<*>>(screen, "problemTypes").size == 4 }
        val submit = screen.findViewById<View>(R.id.btn_submit)
        submit.tap()
        assertEquals("选择反馈类型", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.tv_type).tap()
        Ui.settle()
        // Position 2 is the settlement type, which the backend records as SETTLEMENT, as asserted
        // at the end.
        types().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(screen.shows("结算问题"))
        submit.tap()
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.edit_content).setText("结算金额与订单不符")
        submit.tap()
        assertEquals(FeedbackSuccessActivity::class.java.name, Ui.nextStarted().component?.className)
        val problem = BackendServer.store().d.getAsJsonArray("problems").last().asJsonObject
        assertEquals("SETTLEMENT" to "结算金额与订单不符", problem["type"].asString to problem["content"].asString)
    }
}
