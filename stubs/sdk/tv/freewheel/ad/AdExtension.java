// Stand-in for the FreeWheel ad SDK: an extension entry of an ad (owner, type, value).
package tv.freewheel.ad;

public class AdExtension {
    private final String owner;
    private final String type;
    private final String value;

    public AdExtension(String owner, String type, String value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
