package be.pellatix.lfvp.tv.channels

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/**
 * Gives the logo shown beside the app's channels on the TV home screen. The resource may be an
 * adaptive (xml) icon, so it is drawn into a bitmap rather than decoded.
 */
class TvChannelIconProvider {

    fun getChannelLogo(context: Context, @DrawableRes logoResId: Int): Bitmap =
        AppCompatResources.getDrawable(context, logoResId)!!.toBitmap()
}
