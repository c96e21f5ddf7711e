package be.pellatix.lfvp.common

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds a blurred screenshot of the last screen that asked for one, for the overlays drawn on
 * top of it.
 */
class BlurredBitmapHolder(private val scope: CoroutineScope) {

    private val mutableBlurredBitmap = MutableLiveData<Bitmap?>()

    @JvmField
    val blurredBitmap: LiveData<Bitmap?> = mutableBlurredBitmap

    fun emitBlurredScreenshotOfFragment(fragment: Fragment) {
        val view = fragment.view ?: return
        val context = fragment.requireContext().applicationContext
        val screenshot = view.drawToBitmap(Bitmap.Config.ARGB_8888)
        scope.launch {
            mutableBlurredBitmap.postValue(screenshot.blurred(context))
        }
    }
}
