package kotlinx.coroutines.flow;

import com.google.firebase.sessions.SessionDatastoreImpl$special$$inlined$map$1$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of the session datastore map collector's suspending emit. */
public final class FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1$2$1 extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Its emit is resumed with this continuation.
     */
    public final SessionDatastoreImpl$special$$inlined$map$1$2 collector;

    public FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1$2$1(SessionDatastoreImpl$special$$inlined$map$1$2 collector,
            Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit that it is being resumed.
        label |= 0x80000000;
        // Emit is re-entered with this continuation so it picks up from label; the value argument
        // is always null here.
        return collector.emit(null, this);
    }
}
