package be.pellatix.lfvp.common.presentation.util

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.work.Data

import net.pellatix.popcorn.helper.ImageLoader

class PopcornCoilImageLoader(val appContext: Application) :
    ImageLoader {

    override fun loadBitmap(
        url: String,
        bitmapLoadedCallback: (Bitmap) -> Unit,
        failureCallback: () -> Unit
    ) {
        Data.loadRemoteImage(appContext, url, bitmapLoadedCallback, { failureCallback() })
    }

    override fun onImageLoadRequired(view: ImageView, url: String) {
        // Scale type is set before loading so the loaded image is cropped to fill the view.
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        Data.loadRemoteImage(view, url)
    }
}
