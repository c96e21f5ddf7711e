/*
 * Holds the paused state of provideBackgroundUrl so that resuming calls the provider again with
 * this same object.
 */
package be.pellatix.streamz.components.login

import com.google.android.gms.cast.zzbc
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProvideBackgroundUrlContinuation(
    val provider: zzbc,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit of label marks this object as being resumed, following the Kotlin coroutine
        // state-machine convention.
        this.label = this.label or Integer.MIN_VALUE
        return this.provider.provideBackgroundUrl(this)
    }
}
