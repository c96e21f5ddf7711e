/*
 * Pixels travel through two RenderScript allocations: the bitmap is copied into an input, the
 * intrinsic blur fills a same-typed output, and that output is copied back over the original
 * bitmap.
 */
package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Blurs the bitmap in place off the main thread; yields null when RenderScript fails. */
suspend fun Bitmap.blurred(context: Context): Bitmap? = withContext(Dispatchers.Default) {
    val image = this@blurred
    try {
        val script = RenderScript.create(context)
        val input = Allocation.createFromBitmap(script, image)
        // The output takes the input's type, so it has the bitmap's size and pixel format and
        // copyTo can write it straight back.
        val output = Allocation.createTyped(script, input.type)
        val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
        blur.setRadius(12.0f)
        blur.setInput(input)
        blur.forEach(output)
        output.copyTo(image)
        script.destroy()
        image
    } catch (e: Exception) {
        Timber.e(Exception(e), null)
        null
    }
}
