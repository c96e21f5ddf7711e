// Stand-in for the FreeWheel ad SDK's ICreativeRendition.
package tv.freewheel.ad.interfaces;

public interface ICreativeRendition {
    String getContentType();

    String getBaseUnit();

    int getWidth();

    int getHeight();

    double getDuration();

    ICreativeRenditionAsset getPrimaryCreativRenditionAsset();
}
