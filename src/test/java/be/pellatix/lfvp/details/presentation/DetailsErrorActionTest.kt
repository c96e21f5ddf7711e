package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.features.details.DetailsErrorActionAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An error dialog's button carries its DetailsErrorAction as JSON; the details page reads the
 * same action back through its deserializer.
 */
class DetailsErrorActionTest {
    private val adapter = Moshi.Builder().add(DetailsErrorAction.polymorphicAdapter).build()
        .adapter(DetailsErrorAction::class.java)
    private val deserializer = DetailsErrorActionAdapter(adapter)

    @Test
    fun aButtonsPayloadReadsBackAsItsAction() {
        assertEquals(
            DetailsErrorAction.DeleteDownload("download-1"),
            deserializer.fromJson(adapter.toJson(DetailsErrorAction.DeleteDownload("download-1"))),
        )
        assertEquals(
            DetailsErrorAction.AddToQueue(null),
            deserializer.fromJson(adapter.toJson(DetailsErrorAction.AddToQueue(null))),
        )
        assertTrue(deserializer.fromJson(adapter.toJson(DetailsErrorAction.GoToDownloads())) is DetailsErrorAction.GoToDownloads)
    }
}
