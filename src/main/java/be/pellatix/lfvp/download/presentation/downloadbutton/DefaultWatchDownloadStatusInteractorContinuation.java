/*
 * Holds the progress of a suspended emit on a ConsentChangesCollector so the call can resume:
 * label tracks the step reached, result keeps the value it resumes with, and invokeSuspend calls
 * the collector's emit again with a null value and this object.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton;

import garnolin.lfvp.privacy.ConsentChangesCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DefaultWatchDownloadStatusInteractorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConsentChangesCollector collector;

    public DefaultWatchDownloadStatusInteractorContinuation(ConsentChangesCollector collector,
            Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    // Resumes the suspended emit; the sign bit of the label marks the call as a resumption.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
