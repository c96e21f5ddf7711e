// Stand-in for androidx.tvprovider's PreviewChannel: one preview channel row of the platform TV
// provider (TvContract.Channels columns), with the logo written beside it.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri

class PreviewChannel private constructor(private val values: ContentValues, val logo: Bitmap?) {

    val id: Long get() = values.getAsLong(TvContract.Channels._ID) ?: -1L
    val internalProviderId: String? get() = values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)

    fun toContentValues(): ContentValues = ContentValues(values).apply { remove(TvContract.Channels._ID) }

    class Builder {
        private val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
        }
        private var logo: Bitmap? = null

        fun setDisplayName(displayName: String) = apply { values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName) }
        fun setAppLinkIntentUri(uri: Uri) = apply { values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri.toString()) }
        fun setInternalProviderId(id: String) = apply { values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id) }
        fun setLogo(logo: Bitmap) = apply { this.logo = logo }

        fun build(): PreviewChannel = PreviewChannel(ContentValues(values), logo)
    }

    companion object {
        internal val PROJECTION = arrayOf(
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
        )

        /**
         * Only the id, display name and internal provider id are read here, and the logo stays
         * null, whereas androidx's PreviewChannel fills every column it projects and loads a logo
         * through getLogo.
         */
        internal fun fromCursor(cursor: Cursor): PreviewChannel {
            val values = ContentValues()
            values.put(TvContract.Channels._ID, cursor.getLong(0))
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, cursor.getString(1))
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, cursor.getString(2))
            return PreviewChannel(values, null)
        }
    }
}
