package be.pellatix.lfvp.push.internal

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until Firebase Messaging has delivered the registration token; Left when it has none.
internal val pushTokenProvider: suspend () -> Either<String, String> = {
    suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { pushToken ->
                cont.resume(if (pushToken.isSuccessful) pushToken.result.right() else "No push token: ${pushToken.exception?.message}".left())
            }
    }
}
