/*
 * Overlays a QR code on ad playback that encodes the ad's click-through URL. `init` only registers
 * for request completion. On a successful request, `qrCodeExtensionInit` finds a container (a
 * custom view by id, otherwise the temporal slot base) and builds an `ImageView` sized, placed and
 * faded from extension parameters. It then subscribes to impression, impression-end, error and,
 * for slot-base mode, display-base-change events. `currentAdInstance` is the shared flag that says
 * the view is attached: impressions set it, and ad end and `stop` clear it and detach the view.
 */
package tv.freewheel.extension.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.EventCallback;
import tv.freewheel.ad.R;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.extension.IExtension;
import tv.freewheel.utils.Logger;
import tv.freewheel.utils.renderer.ParamParser;

public final class QRCodeExtension implements IExtension {
	private static final Logger logger = Logger.getLogger(QRCodeExtension.class);

	private static final double DEFAULT_QR_ALPHA = 1.0;
	private static final int DEFAULT_QR_WIDTH = 150;
	private static final int DEFAULT_QR_HEIGHT = 150;
	private static final int DEFAULT_QR_OFFSET = 10;
	private static final String DEFAULT_CORRECTION_LEVEL = "Q";

	private AdContext adContext;
	private IConstants constants;
	private AdInstance currentAdInstance;
	private ViewGroup qrContainer;
	private FrameLayout slotBase;
	private ImageView qrView;
	private int width = DEFAULT_QR_WIDTH;
	private int height = DEFAULT_QR_HEIGHT;
	private String correctionLevelString = DEFAULT_CORRECTION_LEVEL;

	private final IEventListener requestCompleteListener = new IEventListener() {
		public void run(IEvent e) {
			logger.debug("RequestComplete");
			// Only a literal "false" in any case aborts setup; a missing or null success value
			// still lets initialization proceed.
			String success = (String) e.getData().get(constants.INFO_KEY_SUCCESS());
			if ("false".equalsIgnoreCase(success)) {
				logger.debug("RequestComplete: false, return.");
				return;
			}
			qrCodeExtensionInit();
		}
	};

	private final IEventListener adImpressionListener = new IEventListener() {
		public void run(IEvent e) {
			onAdImpression(e);
		}
	};

	private final IEventListener onDisplayBaseChanged = new IEventListener() {
		public void run(IEvent e) {
			onVideoDisplayBaseChanged(e);
		}
	};

	private final IEventListener adEndListener = new IEventListener() {
		@Override
		public void run(IEvent event) {
			onAdEnd(event);
		}
	};

	/**
	 * Matches lowercase letters only, because `initQRView` lowercases the parameter. The uppercase
	 * field default "Q" falls to the default branch, which also yields Q, so the level is Q either
	 * way before parameters are read.
	 */
	private ErrorCorrectionLevel getErrorCorrectionLevel() {
		switch (correctionLevelString) {
		case "l":
			return ErrorCorrectionLevel.L;
		case "m":
			return ErrorCorrectionLevel.M;
		case "q":
			return ErrorCorrectionLevel.Q;
		case "h":
			return ErrorCorrectionLevel.H;
		default:
			logger.debug("Warning: invalid error correction level: '" + correctionLevelString + "', using default");
			return ErrorCorrectionLevel.Q;
		}
	}

	private Bitmap getQrCodeBitmap(String url) {
		HashMap<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
		hintMap.put(EncodeHintType.ERROR_CORRECTION, getErrorCorrectionLevel());
		// A margin of 1 keeps a one-module quiet zone around the symbol inside the requested size,
		// instead of the encoder's larger default border.
		hintMap.put(EncodeHintType.MARGIN, 1);

		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			// The encoder scales the matrix to the requested width and height, so the loops below
			// can read every pixel of the bitmap directly from it.
			BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hintMap);

			// `RGB_565` has no alpha channel; the configured transparency is applied to the whole
			// view through `setAlpha` instead.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for (int x = 0; x < bitmap.getWidth(); x++) {
				for (int y = 0; y < bitmap.getHeight(); y++) {
					bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}

			return bitmap;
		} catch (WriterException e) {
			logger.error("Error generating QR code: " + e.getMessage());
			// A null result makes `onAdImpression` skip showing the code, leaving
			// `currentAdInstance` unchanged.
			return null;
		}
	}

	// Initialize this extension; called upon RequestComplete
	private void qrCodeExtensionInit() {
		ParamParser parser = new ParamParser(adContext, "");

		initQRContainer(parser);
		// Without a container, no playback listeners are registered, so only the request-complete
		// listener remains and later ads get no QR code.
		if (qrContainer == null) {
			logger.error(
					"No QR code container or slot base available, not using QR Code Extension");
			return;
		}

		initQRView(parser);

		adContext.addEventListener(constants.EVENT_AD_IMPRESSION(), adImpressionListener);
		adContext.addEventListener(constants.EVENT_AD_IMPRESSION_END(),	adEndListener);
		adContext.addEventListener(constants.EVENT_ERROR(), adEndListener);

		// The display-base listener is needed only in slot-base mode, because that is the
		// container that can be swapped during playback.
		if (slotBase != null) {
			adContext.addEventListener(constants.EVENT_VIDEO_DISPLAY_BASE_CHANGED(), onDisplayBaseChanged);
		}
	}

	private void initQRContainer(ParamParser parser) {
		// An id of 0 or less means no custom container was configured. A positive id is looked up
		// in the activity, and a view that is not a `ViewGroup` counts as not found.
		int containerId = parser.parseInt(constants.PARAMETER_EXTENSION_QRCODE_CONTAINER_ID(), 0);
		if (containerId > 0) {
			View containerView = adContext.getActivity().findViewById(containerId);
			qrContainer = containerView instanceof ViewGroup ? (ViewGroup) containerView : null;
		}

		if (qrContainer == null) {
			if (containerId > 0) {
				logger.warn("Unable to find custom QR code container, will try to use slot base");
			}
			// `slotBase` is set only on this fallback path. Its being non-null marks slot-base
			// mode for `initQRView`, `qrCodeExtensionInit` and `stop`.
			slotBase = adContext.getTemporalSlotBase();
			qrContainer = slotBase;
		}
	}

	private void initQRView(ParamParser parser) {
		// Setup image view
		qrView = new ImageView(adContext.getActivity());
		qrView.setId(R.id.image_fw_qrcode);

		// Grab and process QR code size and positioning parameter values
		width = parser.parseInt(constants.PARAMETER_EXTENSION_QRCODE_WIDTH(), DEFAULT_QR_WIDTH);
		height = parser.parseInt(constants.PARAMETER_EXTENSION_QRCODE_HEIGHT(), DEFAULT_QR_HEIGHT);
		// A custom container gets only width and height, with no offsets or gravity, since its
		// layout type is unknown.
		if (slotBase == null) {
			qrView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		} else {
			// Using default margin and positioning values if the parameters are
			// invalid/missing
			int offsetX = parser.parseInt(constants.PARAMETER_EXTENSION_QRCODE_OFFSET_X(), DEFAULT_QR_OFFSET);
			int offsetY = parser.parseInt(constants.PARAMETER_EXTENSION_QRCODE_OFFSET_Y(), DEFAULT_QR_OFFSET);
			String gravity = parser.parseString(constants.PARAMETER_EXTENSION_QRCODE_GRAVITY(), "topleft").toLowerCase();

			FrameLayout.LayoutParams lpView = new FrameLayout.LayoutParams(width, height);
			// The same offset is applied on both sides of each axis. With an x offset of 10 and
			// right gravity, the code therefore sits 10 pixels in from the right edge.
			lpView.setMargins(offsetX, offsetY, offsetX, offsetY);
			int positioning = Gravity.TOP | Gravity.LEFT;
			// Gravity is lowercased, so "TopRight" matches "topright"; any other value keeps the
			// top-left default set just above.
			switch (gravity) {
			case "topleft":
				positioning = Gravity.TOP | Gravity.LEFT;
				break;
			case "topright":
				positioning = Gravity.TOP | Gravity.RIGHT;
				break;
			case "bottomleft":
				positioning = Gravity.BOTTOM | Gravity.LEFT;
				break;
			case "bottomright":
				positioning = Gravity.BOTTOM | Gravity.RIGHT;
				break;
			default:
				logger.debug("Warning: invalid gravity: '" + gravity + "', using default");
			}

			lpView.gravity = positioning;
			qrView.setLayoutParams(lpView);
		}

		// Grab and process qr code error level and transparency alpha
		correctionLevelString = parser.parseString(constants.PARAMETER_EXTENSION_QRCODE_ERROR_CORRECTION_LEVEL(),
				DEFAULT_CORRECTION_LEVEL).toLowerCase();

		double alpha = parser.parseDouble(constants.PARAMETER_EXTENSION_QRCODE_ALPHA(), DEFAULT_QR_ALPHA);
		// Valid alpha is 0 to 1 inclusive. Out-of-range values reset to 1 rather than being
		// clamped: 1.5 becomes 1.0, and -0.2 also becomes 1.0.
		if (alpha > 1) {
			logger.warn("Alpha parameter value of " + alpha + " is invalid, using default of 1");
			alpha = DEFAULT_QR_ALPHA;
		} else if (alpha < 0) {
			logger.warn("Alpha parameter value of " + alpha + " is invalid, using default of 1");
			alpha = DEFAULT_QR_ALPHA;
		}

		qrView.setAlpha((float) alpha);
	}

	// **********
	// EVENT HANDLERS
	// **********

	/**
	 * Fired at impressionBegin for every ad (video or non-video) in the ad
	 * response. Gather click callbacks from video ads and create QR codes from
	 * them.
	 */
	private void onAdImpression(IEvent e) {
		logger.debug("adImpressionListener");
		AdInstance adInstance = (AdInstance) e.getData().get(constants.INFO_KEY_ADINSTANCE());

		IConstants.TimePositionClass timePositionClass = adInstance.slot.timePositionClass;

		// Only generate QR codes for ads that are preroll, midroll or postroll.
		if ((timePositionClass == IConstants.TimePositionClass.PREROLL)
				|| (timePositionClass == IConstants.TimePositionClass.MIDROLL)
				|| (timePositionClass == IConstants.TimePositionClass.POSTROLL)) {

			EventCallback clickCallback = null;
			// Only the first callback of the click type is used, and its URL becomes the QR
			// payload.
			for (EventCallback eventCallback : adInstance.eventCallbacks) {
				if (eventCallback.type.equals(constants.EVENT_TYPE_CLICK())) {
					clickCallback = eventCallback;
					break;
				}
			}
			if (clickCallback != null) {
				logger.debug("Generating QR code for video ad : " + adInstance.getAdId());
				Bitmap bitmap = getQrCodeBitmap(clickCallback.url);
				if (bitmap != null) {
					// Records the ad only once a bitmap was actually produced, so ad-end,
					// display-change and `stop` logic act only while the view is attached.
					currentAdInstance = adInstance;
					qrView.setImageBitmap(bitmap);
					qrContainer.addView(qrView);
					qrView.bringToFront();
				}
			} else {
				logger.warn("No click callback found for ad: " + adInstance.getAdId());
			}
		} else {
			logger.debug("Skipping QR code generation for non-video ad with time position class " + timePositionClass);
		}
	}

	private void onVideoDisplayBaseChanged(IEvent e) {
		logger.debug("onVideoDisplayBaseChanged");
		// The container is updated even when no ad is showing, so the next impression attaches to
		// the new base.
		qrContainer = adContext.getTemporalSlotBase();
		if (currentAdInstance != null) { // If there's no ad at the moment, we
											// have nothing to move
			FrameLayout currentParent = (FrameLayout) qrView.getParent();
			currentParent.removeView(qrView);
			// If the new base is null, the view stays detached while `currentAdInstance` remains
			// set, until the ad ends or `stop` runs.
			if (qrContainer != null) {
				qrContainer.addView(qrView);
				qrView.bringToFront();
			}
		}
	}

	private void onAdEnd(IEvent e) {
		// Impression-end and error events both route here; events for ads other than the one
		// currently shown leave the view in place.
		AdInstance adInstance = (AdInstance) e.getData().get(constants.INFO_KEY_ADINSTANCE());
		// If the ad being ended is the one we're managing, remove the QR code
		if (currentAdInstance != null && adInstance.getAdId() == currentAdInstance.getAdId()) {
			logger.debug("Removing QR code for ended ad instance: " + adInstance.getAdId());
			qrContainer.removeView(qrView);
			currentAdInstance = null;
		}
	}

	@Override
	public void stop() {
		logger.debug("stop");
		if (currentAdInstance != null) {
			currentAdInstance = null;
			if (qrContainer != null) {
				qrContainer.removeView(qrView);
			}
		}

		// The null check lets `stop` run safely a second time. All listeners are removed even if
		// setup aborted before adding them.
		if (adContext != null) {
			adContext.removeEventListener(constants.EVENT_REQUEST_COMPLETE(), requestCompleteListener);
			adContext.removeEventListener(constants.EVENT_AD_IMPRESSION(), adImpressionListener);
			adContext.removeEventListener(constants.EVENT_AD_IMPRESSION_END(), adEndListener);
			adContext.removeEventListener(constants.EVENT_ERROR(), adEndListener);
			if (slotBase != null) {
				adContext.removeEventListener(constants.EVENT_VIDEO_DISPLAY_BASE_CHANGED(), onDisplayBaseChanged);
				slotBase = null;
			}
			adContext = null;
		}
	}

	@Override
	public void init(IAdContext context) {
		logger.debug("init");
		// Keeps the concrete `AdContext`, because later steps call `getActivity` and
		// `getTemporalSlotBase` on it.
		adContext = (AdContext) context;
		constants = adContext.getConstants();

		// Listen for request complete event and do actual QR extension
		// initialization when it is fired
		adContext.addEventListener(constants.EVENT_REQUEST_COMPLETE(), requestCompleteListener);
	}
}
