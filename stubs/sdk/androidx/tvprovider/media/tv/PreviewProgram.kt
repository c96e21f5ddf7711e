// Stand-in for androidx.tvprovider's PreviewProgram: one program row of a preview channel in the
// platform TV provider (TvContract.PreviewPrograms columns).
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.media.tv.TvContract
import android.net.Uri

/**
 * Keeps only the six columns its Builder sets, far fewer than the library's PreviewProgram offers.
 */
class PreviewProgram private constructor(private val values: ContentValues) {

    fun toContentValues(): ContentValues = ContentValues(values)

    class Builder {
        private val values = ContentValues()

        fun setChannelId(channelId: Long) = apply { values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId) }
        fun setType(type: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type) }
        fun setTitle(title: String) = apply { values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title) }
        fun setPosterArtUri(uri: Uri) = apply { values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, uri.toString()) }
        fun setIntentUri(uri: Uri) = apply { values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, uri.toString()) }
        fun setInternalProviderId(id: String) = apply { values.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, id) }

        fun build(): PreviewProgram = PreviewProgram(ContentValues(values))
    }
}
