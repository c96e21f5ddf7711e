package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Blurs this bitmap in place off the main thread; null when the blur fails. */
suspend fun Bitmap.blurred(context: Context): Bitmap? = withContext(Dispatchers.Default) {
    `BitmapExtKt$blurred$3`(context, this@blurred, 0).invoke(this) as Bitmap?
}
