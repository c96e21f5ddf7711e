// Stand-in for androidx.tvprovider's PreviewChannelHelper: publishes and updates the app's preview
// channels and their programs as rows of the platform TV provider, through the ContentResolver.
package androidx.tvprovider.media.tv

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri
import android.util.Log

open class PreviewChannelHelper(val context: Context) {

    /** The preview channels this app published; null when the provider cannot be read. */
    fun getAllChannels(): List<PreviewChannel>? {
        val cursor = try {
            context.contentResolver.query(TvContract.Channels.CONTENT_URI, PreviewChannel.PROJECTION, null, null, null)
        } catch (e: SecurityException) {
            Log.e(TAG, "The app cannot read the TvProvider.", e)
            return null
        } ?: return null
        return cursor.use {
            val channels = ArrayList<PreviewChannel>()
            while (it.moveToNext()) {
                channels.add(PreviewChannel.fromCursor(it))
            }
            channels
        }
    }

    /** Inserts the channel row and its logo; returns the new channel id, or -1 when refused. */
    fun publishChannel(channel: PreviewChannel): Long {
        return try {
            val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues())
            if (uri == null || uri == Uri.EMPTY) return -1L
            val channelId = ContentUris.parseId(uri)
            channel.logo?.let { writeLogo(channelId, it) }
            channelId
        } catch (e: SecurityException) {
            Log.e(TAG, "The app cannot insert into the TvProvider.", e)
            -1L
        }
    }

    /** Rewrites the channel row (and its logo when one is set). */
    fun updatePreviewChannel(channelId: Long, channel: PreviewChannel) {
        context.contentResolver.update(TvContract.buildChannelUri(channelId), channel.toContentValues(), null, null)
        channel.logo?.let { writeLogo(channelId, it) }
    }

    /** Inserts the program row; returns the new program id, or -1 when refused. */
    fun publishPreviewProgram(program: PreviewProgram): Long {
        return try {
            val uri = context.contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues())
            if (uri == null || uri == Uri.EMPTY) -1L else ContentUris.parseId(uri)
        } catch (e: SecurityException) {
            Log.e(TAG, "The app cannot insert into the TvProvider.", e)
            -1L
        }
    }

    private fun writeLogo(channelId: Long, logo: Bitmap) {
        context.contentResolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))?.use {
            logo.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private companion object {
        const val TAG = "PreviewChannelHelper"
    }
}
