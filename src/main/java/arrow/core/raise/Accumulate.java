/*
 * Lets callers add one error or a list of errors, then ask whether any were collected.
 */
package arrow.core.raise;

import java.util.List;

public interface Accumulate {
    RaiseAccumulate$Value accumulate(Object obj);

    RaiseAccumulate$Value accumulateAll_GZgkXh4(List list);

    boolean getHasAccumulatedErrors();

    RaiseAccumulate$Value getLatestError();
}
