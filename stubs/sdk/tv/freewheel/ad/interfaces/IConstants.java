// Stand-in for the FreeWheel ad SDK's IConstants: the event, info-key, error and parameter names the
// player code uses, and the enums it passes.
package tv.freewheel.ad.interfaces;

public interface IConstants {
    String EVENT_ERROR();
    String EVENT_AD_CLICK();
    String EVENT_AD_IMPRESSION();
    String EVENT_AD_IMPRESSION_END();
    String EVENT_AD_PAUSE();
    String EVENT_AD_RESUME();
    String EVENT_REQUEST_COMPLETE();
    String EVENT_AD_LOADED();
    String EVENT_AD_STARTED();
    String EVENT_AD_STOPPED();
    String EVENT_AD_COMPLETE();
    String EVENT_AD_FIRST_QUARTILE();
    String EVENT_AD_MIDPOINT();
    String EVENT_AD_THIRD_QUARTILE();
    String EVENT_AD_QUARTILE();
    String EVENT_AD_MUTE();
    String EVENT_AD_UNMUTE();
    String EVENT_SLOT_STARTED();
    String EVENT_SLOT_ENDED();
    String EVENT_VIDEO_DISPLAY_BASE_CHANGED();
    String EVENT_TYPE_CLICK();
    String INFO_KEY_ADINSTANCE();
    String INFO_KEY_SUCCESS();
    String INFO_KEY_MESSAGE();
    String INFO_KEY_ERROR_CODE();
    String INFO_KEY_ERROR_INFO();
    String INFO_KEY_VAST_ERROR_CODE();
    String INFO_KEY_EXTRA_INFO();
    String INFO_KEY_MODULE_TYPE();
    String INFO_KEY_MODULE_NAME();
    String INFO_KEY_REQUIRED_SDK_VERSION();
    String INFO_KEY_SLOT_CUSTOM_ID();
    String ERROR_IO();
    String ERROR_INVALID_SLOT();
    String ERROR_NULL_ASSET();
    String PARAMETER_CLICK_DETECTION();
    String PARAMETER_EXTENSION_QRCODE_ALPHA();
    String PARAMETER_EXTENSION_QRCODE_CONTAINER_ID();
    String PARAMETER_EXTENSION_QRCODE_ERROR_CORRECTION_LEVEL();
    String PARAMETER_EXTENSION_QRCODE_GRAVITY();
    String PARAMETER_EXTENSION_QRCODE_HEIGHT();
    String PARAMETER_EXTENSION_QRCODE_OFFSET_X();
    String PARAMETER_EXTENSION_QRCODE_OFFSET_Y();
    String PARAMETER_EXTENSION_QRCODE_WIDTH();

    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, PAUSE_MIDROLL, OVERLAY, DISPLAY }
    enum ActivityState { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }
    enum ParameterLevel { GLOBAL, OVERRIDE }
    enum VideoState { PLAYING, PAUSED, STOPPED, COMPLETED }
    enum IdType { CUSTOM }
    enum ModuleType { RENDERER, EXTENSION }
    enum UserAction { PauseButtonClicked, ResumeButtonClicked }
    enum VideoAssetAutoPlayType { ATTENDED }
    enum VideoAssetDurationType { EXACT }
    enum FWFriendlyObstructionPurpose { NOT_VISIBLE }
}
