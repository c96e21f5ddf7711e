// Stand-in for the FreeWheel ad SDK's AdInstance: one ad of a slot, with its renditions,
// callbacks and renderer. The stand-in ad context never creates one (it serves no ads).
package tv.freewheel.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.ICreativeRendition;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.slot.Slot;
import tv.freewheel.renderers.interfaces.IRenderer;

/**
 * Nothing here adds renditions, extensions or parameters or sets a renderer, so those stay empty
 * or null and the duration stays 0.
 */
public class AdInstance implements IAdInstance {
    public Slot slot;
    public ArrayList<EventCallback> eventCallbacks = new ArrayList<>();

    private final int adId;
    private final ArrayList<ICreativeRendition> creativeRenditions = new ArrayList<>();
    private final ArrayList<AdExtension> extensions = new ArrayList<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private ICreativeRendition activeCreativeRendition;
    private IRenderer renderer;
    private double duration;
    private double progress;

    public AdInstance(int adId, Slot slot) {
        this.adId = adId;
        this.slot = slot;
    }

    @Override
    public int getAdId() {
        return adId;
    }

    @Override
    public ISlot getSlot() {
        return slot;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public ICreativeRendition getActiveCreativeRendition() {
        return activeCreativeRendition;
    }

    @Override
    public List<ICreativeRendition> getAllCreativeRenditions() {
        return creativeRenditions;
    }

    @Override
    public List<ICreativeRendition> getRenderableCreativeRenditions() {
        // This is the same list as all renditions, not narrowed to those a renderer can play as in
        // the SDK.
        return creativeRenditions;
    }

    @Override
    public List<AdExtension> getAllExtensions() {
        return extensions;
    }

    @Override
    public List<String> getEventCallbackURLs(String eventName, String eventType) {
        List<String> urls = new ArrayList<>();
        for (EventCallback callback : eventCallbacks) {
            if (eventName.equals(callback.name) && eventType.equals(callback.type)) {
                urls.add(callback.url);
            }
        }
        return urls;
    }

    /** Ad-level parameters, read by the renderers' ParamParser. */
    public Object getParameter(String name) {
        return parameters.containsKey(name) ? parameters.get(name) : slot == null ? null : slot.getParameter(name);
    }

    public IRenderer getRenderer() {
        return renderer;
    }

    /** Takes the duration the renderer reports as the ad's duration. */
    public void adjustOffsetWithRendererDuration() {
        if (renderer != null && renderer.getDuration() > 0) {
            duration = renderer.getDuration();
        }
    }

    public void sendProgress(double playheadTime) {
        progress = playheadTime;
    }
}
