/*
 * Checks launcher channel publishing on a TV-configured app. An in-memory ContentProvider
 * registered under the TV contract's authority holds the rows the app writes. The test sends the
 * initialize-programs broadcast, pumps the main looper until the expected programme is stored,
 * then reads the rows back and opens the stored programme link in the main activity. TvProvider
 * keeps one insertion-ordered map per table, which lets channel order be asserted as a list.
 */
package be.pellatix.lfvp.tv.channels

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.ByteArrayOutputStream

/**
 * On TV the system's broadcast after install has the app publish the stand-in server's home-screen
 * swimlanes as the launcher's channels (the update the periodic worker repeats): each programme is
 * a title of the server with the app's own link to its detail page, and that link opens it.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenChannelsTest : OnStandInServer() {
    @Test
    fun installBroadcastPublishesTheServersSwimlanesWithDetailLinks() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        // setupContentProvider creates the provider and binds it to TvContract.AUTHORITY, so the
        // app's TvContract URIs reach these maps.
        val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        // The launcher keeps the three channels' logos.
        for (id in 1L..3L) shadowOf(app.contentResolver).registerOutputStream(TvContract.buildChannelLogoUri(id), ByteArrayOutputStream())
        // The app's start-up reads the remote config, which names the API.
        assertTrue(runBlocking { app.streamzDepGraphBuilder.configDataSource.fetchConfig(false) }.isRight())
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(app.packageName))
        // Up to 250 idle rounds with 20 ms sleeps, about five seconds of sleeping at most. The
        // loop ends early once Het Kasteel is stored; if it never is, the assertions below fail.
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (tv.rows("preview_program").any { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) == "Het Kasteel" }) break
            Thread.sleep(20)
        }
        // Names come back in insertion order because each table is a LinkedHashMap keyed by
        // increasing ids.
        val channels = tv.rows("channel").map { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) }
        assertEquals(listOf("Nieuw op Streamz", "Top 10 vandaag", "Films"), channels)
        val deHaven = tv.rows("preview_program").first { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) == "De Haven" }
        val link = Uri.parse(deHaven.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI))
        // Clearing the query compares only scheme, host and path, so query parameters on the link
        // don't affect the check.
        assertEquals("https://www.streaming.example/streamz/serie-de-haven", link.buildUpon().clearQuery().build().toString())

        // Opening the stored URI with ACTION_VIEW checks that it leads to a detail destination;
        // use closes the scenario after the wait.
        ActivityScenario.launch<StreamzMainActivity>(Intent(Intent.ACTION_VIEW, link).setClass(app, StreamzMainActivity::class.java)).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination?.hasRoute<DetailRoute>() == true }
        }
    }

    /** The platform's TV provider (Robolectric has none): its channel and preview-programme rows, in memory. */
    class TvProvider : ContentProvider() {
        /**
         * Keyed by table name, the URI's first path segment; each table maps row id to values.
         */
        private val tables = HashMap<String, LinkedHashMap<Long, ContentValues>>()

        /**
         * An unknown table gives an empty list.
         */
        fun rows(table: String): List<ContentValues> = tables[table].orEmpty().values.toList()

        /**
         * Drops every table, so ids in a table start at 1 again on the next insert.
         */
        fun clear() = tables.clear()

        /**
         * A row matches when the URI has no id segment or the id equals the row's, and when it has
         * no channel parameter or the parameter equals the row's channel_id as a string. For
         * example, ?channel=2 selects programmes whose channel_id is 2. The selection strings are
         * not used; only the URI filters.
         */
        private fun matching(uri: Uri): Map<Long, ContentValues> = tables[uri.pathSegments[0]].orEmpty().filter { (id, row) ->
            (uri.pathSegments.size < 2 || uri.pathSegments[1].toLong() == id) &&
                (uri.getQueryParameter("channel") == null || uri.getQueryParameter("channel") == row.getAsString("channel_id"))
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null

        /**
         * A null projection yields only _id. Each column takes the row's value, with _id taken
         * from the map key; columns the row lacks are null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection ?: arrayOf("_id")).apply {
                matching(uri).forEach { (id, row) -> addRow(columnNames.map { if (it == "_id") id else row.get(it) }) }
            }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = tables.getOrPut(uri.pathSegments[0]) { LinkedHashMap() }
            // The new id is one above the largest present: rows 1 and 3 give 4, and an empty table
            // gives 1.
            val id = (rows.keys.maxOrNull() ?: 0L) + 1
            rows[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }

        /**
         * Merges the values into each matching row in place and returns how many matched.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            matching(uri).values.onEach { it.putAll(values) }.size

        /**
         * matching returns a filtered copy, so removing from the table doesn't disturb the
         * iteration; returns the count removed.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
            matching(uri).keys.onEach { tables[uri.pathSegments[0]]!!.remove(it) }.size
    }
}
