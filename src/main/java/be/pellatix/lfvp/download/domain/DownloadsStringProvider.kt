package be.pellatix.lfvp.download.domain

import android.content.res.Resources
import be.garnolin.streamz.R

/** The downloads feature's texts, read from the app's resources. */
class DownloadsStringProvider(@JvmField val resources: Resources) {

    fun provideGenericError(): String = resources.getString(R.string.downloads_generic_error)
}
