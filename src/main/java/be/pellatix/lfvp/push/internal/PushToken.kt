package be.pellatix.lfvp.push.internal

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until Firebase Messaging has delivered the registration token.
internal val pushTokenProvider: suspend () -> String? = {
    suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { pushToken ->
                cont.resume(if (pushToken.isSuccessful) pushToken.result else null)
            }
    }
}
