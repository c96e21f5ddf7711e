// Stand-in for the FreeWheel ad SDK's Open Measurement extension (ad verification: a plain stand-in
// that measures nothing).
package tv.freewheel.extension.openmeasurement;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.extension.IExtension;

public class OpenMeasurementExtension implements IExtension {
    @Override
    public void init(IAdContext context) {
    }

    @Override
    public void stop() {
    }
}
