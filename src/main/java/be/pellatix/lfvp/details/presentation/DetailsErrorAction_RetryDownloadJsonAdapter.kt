/*
 * Reads and writes RetryDownload as an object holding one downloadId key. The last downloadId
 * value read wins, and other names are skipped. A missing key, or one set to JSON null, makes
 * fromJson throw missingProperty after the whole object is read, since the value is read as
 * nullable and checked only at the end.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailsErrorAction_RetryDownloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailsErrorAction.RetryDownload>() {

    private val options: JsonReader.Options = JsonReader.Options.of(DOWNLOAD_ID)

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), DOWNLOAD_ID)

    override fun fromJson(reader: JsonReader): DetailsErrorAction.RetryDownload {
        var downloadId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> downloadId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping unknown names and values lets extra fields, such as the "type"
                    // label, pass through.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailsErrorAction.RetryDownload(
            downloadId = downloadId ?: throw Util.missingProperty("downloadId", DOWNLOAD_ID, reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailsErrorAction.RetryDownload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name(DOWNLOAD_ID)
        // The value written is RetryDownload's non-null downloadId, so the output never holds null
        // here.
        nullableStringAdapter.toJson(writer, value_.downloadId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DetailsErrorAction.RetryDownload)"
    }

    companion object {

        /**
         * The single key used for matching, adapter lookup and writing.
         */
        private const val DOWNLOAD_ID: String = "downloadId"
    }
}
