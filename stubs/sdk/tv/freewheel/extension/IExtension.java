// Stand-in for the FreeWheel ad SDK's IExtension: an extension an ad context loads.
package tv.freewheel.extension;

import tv.freewheel.ad.interfaces.IAdContext;

public interface IExtension {
    void init(IAdContext context);

    void stop();
}
