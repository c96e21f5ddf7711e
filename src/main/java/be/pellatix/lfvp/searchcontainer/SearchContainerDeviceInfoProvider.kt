package be.pellatix.lfvp.searchcontainer

import android.content.Context
import be.garnolin.streamz.R

/**
 * Tells the search container whether it runs on a TV.
 */
fun interface SearchContainerDeviceInfoProvider {
    fun isTv(): Boolean
}

class DefaultSearchContainerDeviceInfoProvider(private val context: Context) : SearchContainerDeviceInfoProvider {
    override fun isTv(): Boolean = context.resources.getBoolean(R.bool.is_tv)
}
