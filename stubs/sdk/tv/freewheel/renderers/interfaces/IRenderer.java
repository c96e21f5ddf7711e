// Stand-in for the FreeWheel ad SDK's IRenderer: what an ad renderer implements.
package tv.freewheel.renderers.interfaces;

import android.view.View;

import java.util.List;
import java.util.Map;

import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

public interface IRenderer {
    void load(IRendererContext rendererContext);

    void start();

    void stop();

    void pause();

    void resume();

    void resize();

    void dispose();

    void setVolume(float volume);

    double getDuration();

    double getPlayheadTime();

    Map<String, String> getModuleInfo();

    View getAdView();

    List<FWOMSDKFriendlyObstructionConfiguration> getFriendlyObstructions();
}
