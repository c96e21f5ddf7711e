package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads and decodes the image at url, off the main thread. Left holds why it failed.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadRemoteImage(context: Context, url: String): Either<String, Bitmap> =
    withContext(Dispatchers.IO) {
        either {
            val bitmap = Either.catch { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
                .mapLeft { "Could not load image $url: ${it.message}" }
                .bind()
            ensureNotNull(bitmap) { "Could not decode image $url" }
        }
    }
