// Stand-in for the FreeWheel ad SDK's IAdInstance.
package tv.freewheel.ad.interfaces;

import java.util.List;

import tv.freewheel.ad.AdExtension;

public interface IAdInstance {
    int getAdId();

    ISlot getSlot();

    double getDuration();

    ICreativeRendition getActiveCreativeRendition();

    List<ICreativeRendition> getAllCreativeRenditions();

    List<ICreativeRendition> getRenderableCreativeRenditions();

    List<AdExtension> getAllExtensions();

    List<String> getEventCallbackURLs(String eventName, String eventType);
}
