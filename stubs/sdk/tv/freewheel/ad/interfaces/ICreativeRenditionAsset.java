// Stand-in for the FreeWheel ad SDK's creative rendition asset.
package tv.freewheel.ad.interfaces;

public interface ICreativeRenditionAsset {
    String getUrl();
}
