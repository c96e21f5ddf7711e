// Stand-in for the FreeWheel ad SDK's RendererVolumeDelegate (a plain stand-in: it only holds the
// renderer context until disposed).
package tv.freewheel.utils.renderer;

import tv.freewheel.renderers.interfaces.IRendererContext;

public class RendererVolumeDelegate {
    private IRendererContext rendererContext;

    public RendererVolumeDelegate(IRendererContext rendererContext) {
        this.rendererContext = rendererContext;
    }

    public void dispose() {
        rendererContext = null;
    }
}
