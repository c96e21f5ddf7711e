// Stand-in for the Mux analytics SDK's InternalErrorEvent: a player error with its code, message
// and stack trace.
package com.mux.stats.sdk.core.events;

public class InternalErrorEvent implements IEvent {
    public final int errorCode;
    public final String errorMessage;
    public final String errorContext;

    public InternalErrorEvent(int errorCode, String errorMessage, String errorContext) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorContext = errorContext;
    }

    @Override
    public String getType() {
        return "internalerror";
    }
}
