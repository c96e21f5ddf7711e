/*
 * Bridges OkHttp's callback API into coroutines and reads response bodies as JSON, reporting
 * failures as String errors through Arrow's Raise.
 */
package be.pellatix.lfvp.network

import arrow.core.getOrElse
import arrow.core.raise.Raise
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

public suspend fun OkHttpClient.call(
    request: Request,
): Response = suspendCancellableCoroutine { continuation ->
    val pendingCall = newCall(request)
    // Cancelling the coroutine also cancels the HTTP call in flight.
    continuation.invokeOnCancellation { pendingCall.cancel() }
    FirebasePerfOkHttpClient.enqueue(pendingCall, object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // If the coroutine is already cancelled when the response arrives, the response is
            // closed so its connection is not leaked.
            continuation.resume(response) { response.close() }
        }

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }
    })
}

context(Raise<String>)
public suspend fun Response.jsonBody(): Any {
    // A missing body and a parse failure both raise; the parse error carries the parser's message
    // on a second line.
    val body = body ?: raise("No body found")
    return body.toJsonObject().getOrElse {
        raise("Could not parse to JSON.\n${it.message}")
    }
}
