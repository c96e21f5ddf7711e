// Stand-in for the FreeWheel ad SDK's SiteSectionConfiguration.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class SiteSectionConfiguration {
    public final String id;
    public final IConstants.IdType idType;

    public SiteSectionConfiguration(String id, IConstants.IdType idType) {
        this.id = id;
        this.idType = idType;
    }
}
