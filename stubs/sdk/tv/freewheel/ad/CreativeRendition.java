// Stand-in for the FreeWheel ad SDK's CreativeRendition.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.ICreativeRendition;
import tv.freewheel.ad.interfaces.ICreativeRenditionAsset;

public class CreativeRendition implements ICreativeRendition {
    private final String contentType;
    private final String baseUnit;
    private final int width;
    private final int height;
    private final int bitRate;
    private final double duration;
    private final ICreativeRenditionAsset primaryAsset;

    public CreativeRendition(String contentType, String baseUnit, int width, int height, int bitRate, double duration,
                             ICreativeRenditionAsset primaryAsset) {
        this.contentType = contentType;
        this.baseUnit = baseUnit;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.duration = duration;
        this.primaryAsset = primaryAsset;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getBaseUnit() {
        return baseUnit;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getBitRate() {
        return bitRate;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public ICreativeRenditionAsset getPrimaryCreativRenditionAsset() {
        return primaryAsset;
    }
}
