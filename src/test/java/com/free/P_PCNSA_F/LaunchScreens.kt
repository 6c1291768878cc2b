package com.free.P_PCNSA_F

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host, Robolectric, as a home screen would: each MAIN/LAUNCHER activity the
 * package manager lists is started and its screen written to target/<activity>.png.
 * Run by name: mvn test -Dtest=LaunchScreens
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreens {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        for (entry in app.packageManager.queryIntentActivities(main, 0)) {
            val intent = Intent(main).setClassName(app, entry.activityInfo.name)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(entry.activityInfo.name) as Class<Activity>
            val decor = Robolectric.buildActivity(type, intent).setup().get().window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File("target/${type.simpleName}.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${entry.activityInfo.name} -> $png")
        }
    }
}
