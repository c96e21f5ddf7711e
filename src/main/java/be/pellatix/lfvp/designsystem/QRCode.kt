/*
 * Draws a string as a square QR code image that fills the width it is given. The string is encoded
 * with ZXing into a bit matrix. Each cell becomes a black or white pixel in an ARGB bitmap, which
 * is cached and drawn with slightly rounded corners. A null string draws nothing at all.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import net.glxn.qrgen.core.exception.QRGenerationException

@Composable
fun QRCode(
    text: String?,
    modifier: Modifier
) {
    // With null text the function returns before any layout, so it takes up no space.
    text ?: return

    BoxWithConstraints(modifier) {
        val density = LocalDensity.current

        // Converts the available width to whole pixels. For example, 200.dp at density 2 gives
        // 400, which becomes the requested side length of the code.
        val width = density.run { maxWidth.toPx() }.toInt()

        // Remembered by text alone, so the bitmap is rebuilt only when the text changes, not when
        // the width changes.
        val bitmap = remember(text) {
            try {
                val matrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, width, HashMap<EncodeHintType, Any>())
                // The bitmap takes its size from the matrix's own width and height, not from the
                // requested width.
                val pixels = IntArray(matrix.width * matrix.height)
                for (y in 0 until matrix.height) {
                    // Row-major indexing: with a 400-wide matrix, row 2 starts at index 800.
                    val offset = y * matrix.width
                    for (x in 0 until matrix.width) {
                        pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
                    setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
                }
            } catch (e: WriterException) {
                // Wraps the encoder's WriterException, so the caller sees one QR generation
                // exception type.
                throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
            }
        }

        // The aspect ratio of 1 keeps the image square whatever the height constraints are.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp)),
        )
    }
}

/**
 * Text content of the birthday dialog's row slots.
 */
@Composable
fun BirthdayDialogRowText(
    text: String,
) = Text(text)
