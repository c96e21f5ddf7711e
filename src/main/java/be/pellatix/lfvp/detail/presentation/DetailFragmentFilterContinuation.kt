/*
 * Resumes a suspended emit of the consent-change collector by re-entering it with this
 * continuation as the continuation argument.
 */
package be.pellatix.lfvp.detail.presentation

import garnolin.lfvp.privacy.`DefaultPrivacyManager$listenForConsentChanges$$inlined$map$1$2`

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * label and result carry the suspension point and the resumed value between calls into
 * collector.emit.
 */
class `DetailFragment$onViewCreated$1$1$invokeSuspend$$inlined$filter$1$2$1`(
    @JvmField val collector: `DefaultPrivacyManager$listenForConsentChanges$$inlined$map$1$2`,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the state machine as resumed before re-entering emit.
        label = label or Int.MIN_VALUE
        // emit is re-entered with a null value, so it continues from the label and result stored
        // here rather than from that argument.
        return collector.emit(null, this)
    }
}
