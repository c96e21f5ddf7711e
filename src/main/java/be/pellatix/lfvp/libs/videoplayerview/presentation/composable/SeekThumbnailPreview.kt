package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import kotlin.math.roundToInt

/**
 * The thumbnail of the scrub position above the bar, centred on [position] (a fraction of the
 * bar) and kept inside it; an empty frame while no image is loaded.
 */
@Composable
fun SeekThumbnailPreview(position: Float, thumbnail: ImageBitmap?) {
    Layout(
        content = {
            Box(
                Modifier
                    .size(160.dp, 90.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(lfvpStyleDictionary.baseColorUiDark4.color),
            ) {
                thumbnail?.let { Image(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
            }
        },
    ) { measurables, constraints ->
        val preview = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
        // The preview takes no room; it is drawn above the bar.
        layout(constraints.maxWidth, 0) {
            val x = (constraints.maxWidth * position - preview.width / 2f).roundToInt()
                .coerceIn(0, (constraints.maxWidth - preview.width).coerceAtLeast(0))
            preview.place(x, -preview.height - 16.dp.roundToPx())
        }
    }
}

/**
 * Loads the thumbnail covering [position] (a fraction of [duration]); a sprite is cut to the
 * thumbnail's rectangle. Null when no thumbnail covers the position or loading fails.
 */
suspend fun loadSeekThumbnail(
    context: Context,
    assets: List<PlayerState.SeekThumbnail>,
    position: Float,
    duration: Double,
): ImageBitmap? {
    val seconds = position * duration
    val asset = assets.firstOrNull { seconds >= it.start && seconds < it.end } ?: return null
    val request = ImageRequest.Builder(context)
        .data(asset.url)
        .allowHardware(false)
        .build()
    val bitmap = (context.imageLoader.execute(request) as? SuccessResult)?.image?.toBitmap() ?: return null
    val image = if (asset.isSprite) {
        Bitmap.createBitmap(bitmap, asset.left, asset.top, asset.right - asset.left, asset.bottom - asset.top)
    } else {
        bitmap
    }
    return image.asImageBitmap()
}
