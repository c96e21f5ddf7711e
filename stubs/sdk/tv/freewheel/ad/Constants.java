// Stand-in for the FreeWheel ad SDK: the IConstants an ad context hands out; every name is its own value
// (the ad-instance key is "adInstance", as FreeWheelAdsProvider also reads it literally).
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

public class Constants implements IConstants {
    public String EVENT_ERROR() { return "EVENT_ERROR"; }
    public String EVENT_AD_CLICK() { return "EVENT_AD_CLICK"; }
    public String EVENT_AD_IMPRESSION() { return "EVENT_AD_IMPRESSION"; }
    public String EVENT_AD_IMPRESSION_END() { return "EVENT_AD_IMPRESSION_END"; }
    public String EVENT_AD_PAUSE() { return "EVENT_AD_PAUSE"; }
    public String EVENT_AD_RESUME() { return "EVENT_AD_RESUME"; }
    public String EVENT_REQUEST_COMPLETE() { return "EVENT_REQUEST_COMPLETE"; }
    public String EVENT_AD_LOADED() { return "EVENT_AD_LOADED"; }
    public String EVENT_AD_STARTED() { return "EVENT_AD_STARTED"; }
    public String EVENT_AD_STOPPED() { return "EVENT_AD_STOPPED"; }
    public String EVENT_AD_COMPLETE() { return "EVENT_AD_COMPLETE"; }
    public String EVENT_AD_FIRST_QUARTILE() { return "EVENT_AD_FIRST_QUARTILE"; }
    public String EVENT_AD_MIDPOINT() { return "EVENT_AD_MIDPOINT"; }
    public String EVENT_AD_THIRD_QUARTILE() { return "EVENT_AD_THIRD_QUARTILE"; }
    public String EVENT_AD_QUARTILE() { return "EVENT_AD_QUARTILE"; }
    public String EVENT_AD_MUTE() { return "EVENT_AD_MUTE"; }
    public String EVENT_AD_UNMUTE() { return "EVENT_AD_UNMUTE"; }
    public String EVENT_SLOT_STARTED() { return "EVENT_SLOT_STARTED"; }
    public String EVENT_SLOT_ENDED() { return "EVENT_SLOT_ENDED"; }
    public String EVENT_VIDEO_DISPLAY_BASE_CHANGED() { return "EVENT_VIDEO_DISPLAY_BASE_CHANGED"; }
    public String EVENT_TYPE_CLICK() { return "EVENT_TYPE_CLICK"; }
    public String INFO_KEY_ADINSTANCE() { return "adInstance"; }
    public String INFO_KEY_SUCCESS() { return "INFO_KEY_SUCCESS"; }
    public String INFO_KEY_MESSAGE() { return "INFO_KEY_MESSAGE"; }
    public String INFO_KEY_ERROR_CODE() { return "INFO_KEY_ERROR_CODE"; }
    public String INFO_KEY_ERROR_INFO() { return "INFO_KEY_ERROR_INFO"; }
    public String INFO_KEY_VAST_ERROR_CODE() { return "INFO_KEY_VAST_ERROR_CODE"; }
    public String INFO_KEY_EXTRA_INFO() { return "INFO_KEY_EXTRA_INFO"; }
    public String INFO_KEY_MODULE_TYPE() { return "INFO_KEY_MODULE_TYPE"; }
    public String INFO_KEY_MODULE_NAME() { return "INFO_KEY_MODULE_NAME"; }
    public String INFO_KEY_REQUIRED_SDK_VERSION() { return "INFO_KEY_REQUIRED_SDK_VERSION"; }
    public String INFO_KEY_SLOT_CUSTOM_ID() { return "INFO_KEY_SLOT_CUSTOM_ID"; }
    public String ERROR_IO() { return "ERROR_IO"; }
    public String ERROR_INVALID_SLOT() { return "ERROR_INVALID_SLOT"; }
    public String ERROR_NULL_ASSET() { return "ERROR_NULL_ASSET"; }
    public String PARAMETER_CLICK_DETECTION() { return "PARAMETER_CLICK_DETECTION"; }
    public String PARAMETER_EXTENSION_QRCODE_ALPHA() { return "PARAMETER_EXTENSION_QRCODE_ALPHA"; }
    public String PARAMETER_EXTENSION_QRCODE_CONTAINER_ID() { return "PARAMETER_EXTENSION_QRCODE_CONTAINER_ID"; }
    public String PARAMETER_EXTENSION_QRCODE_ERROR_CORRECTION_LEVEL() { return "PARAMETER_EXTENSION_QRCODE_ERROR_CORRECTION_LEVEL"; }
    public String PARAMETER_EXTENSION_QRCODE_GRAVITY() { return "PARAMETER_EXTENSION_QRCODE_GRAVITY"; }
    public String PARAMETER_EXTENSION_QRCODE_HEIGHT() { return "PARAMETER_EXTENSION_QRCODE_HEIGHT"; }
    public String PARAMETER_EXTENSION_QRCODE_OFFSET_X() { return "PARAMETER_EXTENSION_QRCODE_OFFSET_X"; }
    public String PARAMETER_EXTENSION_QRCODE_OFFSET_Y() { return "PARAMETER_EXTENSION_QRCODE_OFFSET_Y"; }
    public String PARAMETER_EXTENSION_QRCODE_WIDTH() { return "PARAMETER_EXTENSION_QRCODE_WIDTH"; }
}
