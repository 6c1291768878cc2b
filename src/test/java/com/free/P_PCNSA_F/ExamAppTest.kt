/*
 * Robolectric tests drive the exam app's screens through their buttons, confirmation dialogs and
 * WebViews. The exams table pairs each of the six exam activities with its WebView id and asset
 * folder, so the last three tests repeat the same checks on every screen. Each check starts an
 * activity with start, taps a view with tap, then answers the newest AlertDialog with answer,
 * which runs the main looper so the click's effect exists before anything is asserted. Every
 * dialog is refused first and accepted second, so the refusal is checked against a screen nothing
 * has changed yet.
 */
package com.free.P_PCNSA_F

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExamAppTest {

    /** Each exam screen, its WebView and the asset folder of its page. */
    private val exams = listOf(
        Triple(VIRTUAL_V::class.java, R.id.webVE, "virtual"),
        Triple(VIRTUAL_V1::class.java, R.id.webV1, "virtual1"),
        Triple(VIRTUAL_V2::class.java, R.id.webV2, "virtual2"),
        Triple(PRACTICE_P::class.java, R.id.webPE, "practice"),
        Triple(PRACTICE_P1::class.java, R.id.webP1, "practice1"),
        Triple(PRACTICE_P2::class.java, R.id.webP2, "practice2"),
    )

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are attached and isShown can be true.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * performClick runs the view's click listener at once, on this thread.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Taps a button of the dialog on screen; the dialog posts the click, so the looper runs it. */
    private fun answer(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherListsTheFourEntriesAndVirtualShowsItsButtons() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // setPackage keeps the query to this app's own manifest, and both lists are sorted so the
        // package manager's order does not matter.
        val entries = app.packageManager.queryIntentActivities(main, 0).map { it.activityInfo.name }
        assertEquals(
            listOf(VIRTUAL::class, PRACTICE_P::class, PRACTICE_P1::class, PRACTICE_P2::class).map { it.java.name }.sorted(),
            entries.sorted()
        )

        val virtual = start(VIRTUAL::class.java)
        for (id in listOf(R.id.textView, R.id.btnVE, R.id.btnV1, R.id.btnV2)) {
            assertTrue(virtual.findViewById<View>(id).isShown)
        }
    }

    @Test
    fun eachExamButtonStartsItsExamAfterOkAndShowsTheRewardedAdEachTime() {
        val virtual = start(VIRTUAL::class.java)
        val targets = listOf(R.id.btnVE to VIRTUAL_V::class.java, R.id.btnV1 to VIRTUAL_V1::class.java, R.id.btnV2 to VIRTUAL_V2::class.java)
        for ((button, target) in targets) {
            virtual.tap(button)
            answer(DialogInterface.BUTTON_NEGATIVE)
            // nextStartedActivity removes the intent it returns, so null shows that Cancel started
            // nothing and each pass through the loop sees only its own intent.
            assertNull(shadowOf(virtual).nextStartedActivity)

            virtual.tap(button)
            answer(DialogInterface.BUTTON_POSITIVE)
            assertEquals(target.name, shadowOf(virtual).nextStartedActivity.component!!.className)
        }
        // The rewarded ad is used up by each showing; the next one must have been loaded.
        assertFalse(ShadowLog.getLogs().any { it.msg == "The rewarded ad wasn't loaded yet." })
    }

    @Test
    fun eachExamScreenLoadsItsBundledPageWithScript() {
        for ((type, web, folder) in exams) {
            val screen = start(type)
            val view = screen.findViewById<WebView>(web)
            // The shadow records the last URL given to the WebView, here the bundled page under
            // android_asset.
            assertEquals("file:///android_asset/$folder/index.html", shadowOf(view).lastLoadedUrl)
            assertTrue(view.settings.javaScriptEnabled)
            val page = screen.assets.open("$folder/index.html").bufferedReader().use { it.readText() }
            // Only checks that the page refers to the shared script one folder up.
            assertTrue(page.contains("../exam.js"))
        }
        // A first read that is not -1 shows that exam.js exists at the asset root and is not
        // empty.
        assertTrue(RuntimeEnvironment.getApplication().assets.open("exam.js").read() != -1)
    }

    @Test
    fun refreshReloadsTheCurrentPageOnlyAfterYes() {
        for ((type, web, folder) in exams) {
            val screen = start(type)
            val view = screen.findViewById<WebView>(web)
            screen.tap(R.id.btnRefresh)
            answer(DialogInterface.BUTTON_NEGATIVE)
            assertEquals("file:///android_asset/$folder/index.html", shadowOf(view).lastLoadedUrl)

            screen.tap(R.id.btnRefresh)
            answer(DialogInterface.BUTTON_POSITIVE)
            // A reload goes through a javascript: URL, so that string replaces the page URL as the
            // last one loaded.
            assertEquals("javascript:window.location.reload(true)", shadowOf(view).lastLoadedUrl)
        }
    }

    @Test
    fun backQuitsTheExamOnlyAfterQuit() {
        // Only the activity class from each triple is needed here.
        for ((type) in exams) {
            val screen = start(type)
            screen.tap(R.id.btnBack)
            answer(DialogInterface.BUTTON_NEGATIVE)
            assertFalse(screen.isFinishing)

            screen.tap(R.id.btnBack)
            answer(DialogInterface.BUTTON_POSITIVE)
            assertTrue(screen.isFinishing)
        }
    }
}
