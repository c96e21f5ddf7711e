/*
 * Sets up a FreeWheel ad context on a running activity with a video display base and initialises
 * the QR code extension. It then sends request-complete, followed by the impression of a preroll
 * ad whose default click URL is too long for a QR code. A display base registered after that must
 * stay without children.
 */
package tv.freewheel.extension.qrcode

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.freewheel.ad.AdContext
import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.EventCallback
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.slot.Slot

/** An ad whose click URL makes no QR code shows none, and a new display base during that ad brings none either. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRCodeExtensionTest {
    @Test
    fun aNewDisplayBaseDuringAnAdWithoutCodeStaysEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = AdManager.getInstance(activity).newContext() as AdContext
        val constants = context.constants
        context.setActivity(activity)
        context.registerVideoDisplayBase(FrameLayout(activity))
        QRCodeExtension().init(context)
        // Request complete comes before the impression, in the order an ad request runs.
        context.dispatchEvent(constants.EVENT_REQUEST_COMPLETE(), hashMapOf())
        // A click URL too long for a QR code.
        val ad = AdInstance(1, Slot(context, "preroll", IConstants.TimePositionClass.PREROLL, 0.0))
        // Over 8000 characters, more than the largest QR code holds in any mode.
        ad.eventCallbacks.add(EventCallback("defaultClick", constants.EVENT_TYPE_CLICK(), "https://ads.example/click?id=" + "7".repeat(8000)))
        // The ad goes under INFO_KEY_ADINSTANCE, the key the extension reads to find the ad being
        // shown.
        context.dispatchEvent(constants.EVENT_AD_IMPRESSION(), hashMapOf<String, Any>(constants.INFO_KEY_ADINSTANCE() to ad))
        val newBase = FrameLayout(activity)
        context.registerVideoDisplayBase(newBase)
        // Zero children: no code view was added to the new base.
        assertEquals(0, newBase.childCount)
    }
}
