// Stand-in for the FreeWheel ad SDK: the IEvent an ad context dispatches.
package tv.freewheel.ad;

import java.util.HashMap;

import tv.freewheel.ad.interfaces.IEvent;

public class Event implements IEvent {
    private final String type;
    private final HashMap<String, Object> data;

    public Event(String type, HashMap<String, Object> data) {
        this.type = type;
        this.data = data != null ? data : new HashMap<String, Object>();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public HashMap<String, Object> getData() {
        return data;
    }
}
