/*
 * Models what an error dialog's button asks the details page to do, as a sealed class. Moshi
 * encodes its subtypes as JSON objects marked by a "type" field. Reading or writing through the
 * base type works only once polymorphicAdapter is added to the Moshi instance.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * What an error dialog's button asks the details page to do; written as its button's dataJson and
 * read back when the button is clicked.
 */
sealed class DetailsErrorAction {

    @JsonClass(generateAdapter = true)
    class GoToDownloads : DetailsErrorAction()

    @JsonClass(generateAdapter = true)
    data class AddToQueue(val episodeId: String?) : DetailsErrorAction()

    @JsonClass(generateAdapter = true)
    data class DeleteDownload(val downloadId: String) : DetailsErrorAction()

    @JsonClass(generateAdapter = true)
    data class RetryDownload(val downloadId: String) : DetailsErrorAction()

    @JsonClass(generateAdapter = true)
    class GoToSettings : DetailsErrorAction()

    @JsonClass(generateAdapter = true)
    class DoNotQueue : DetailsErrorAction()

    companion object {
        /**
         * The label given to withSubtype is the value written under "type" and matched when
         * reading. A label missing from this list cannot be read, and a subtype missing from it
         * cannot be written.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<DetailsErrorAction> =
            PolymorphicJsonAdapterFactory.of(DetailsErrorAction::class.java, "type")
                .withSubtype(GoToDownloads::class.java, "GoToDownloads")
                .withSubtype(AddToQueue::class.java, "AddToQueue")
                .withSubtype(DeleteDownload::class.java, "DeleteDownload")
                .withSubtype(RetryDownload::class.java, "RetryDownload")
                .withSubtype(GoToSettings::class.java, "GoToSettings")
                .withSubtype(DoNotQueue::class.java, "DoNotQueue")
    }
}
