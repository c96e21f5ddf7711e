package be.pellatix.lfvp.common

import android.util.Printer
import androidx.tracing.Trace

/**
 * Main-looper message logging that opens a trace section for each dispatched message and closes
 * it when the message is finished.
 */
val traceLooperMessages = Printer { message ->
    if (message.startsWith(">>>>> Dispatching")) {
        Trace.beginSection(message)
    } else if (message.startsWith("<<<<< Finished")) {
        Trace.endSection()
    }
}
