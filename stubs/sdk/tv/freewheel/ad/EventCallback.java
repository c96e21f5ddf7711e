// Stand-in for the FreeWheel ad SDK's EventCallback: a tracking callback of an ad.
package tv.freewheel.ad;

public class EventCallback {
    public String name;
    public String type;
    public String url;

    public EventCallback(String name, String type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }
}
