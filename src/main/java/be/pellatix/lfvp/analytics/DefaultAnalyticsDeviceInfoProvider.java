/*
 * Implements an image decoder factory's format check and an emoji metadata loader. supportsFormat
 * maps a format's MIME type to a capability level, and load runs the loading task on one
 * background thread. The stored Context is normally the application context.
 */
package be.pellatix.lfvp.analytics;

import android.content.Context;
import android.os.Build;

import androidx.emoji2.text.EmojiCompat$MetadataRepoLoader;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Util$$ExternalSyntheticLambda2;
import androidx.media3.exoplayer.MediaPeriodQueue$$ExternalSyntheticLambda0;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.image.ImageDecoder$Factory;

import coil3.decode.DecodeUtils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DefaultAnalyticsDeviceInfoProvider implements EmojiCompat$MetadataRepoLoader, ImageDecoder$Factory {
    public final Context context;

    public DefaultAnalyticsDeviceInfoProvider(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public int supportsFormat(Format format) {
        String str = format.sampleMimeType;
        // A missing MIME type or a non-image type gets level 0, meaning the type is unsupported.
        if (str == null || !MimeTypes.isImage(str)) {
            return RendererCapabilities.create(0, 0, 0, 0);
        }
        String deviceDebugInfo = Util.DEVICE_DEBUG_INFO;
        switch (str) {
            case "image/avif":
                // AVIF is reported as handled (4) only on API 34 and later; for example, on API 33
                // this returns create(1, 0, 0, 0), the unsupported-subtype level.
                return Build.VERSION.SDK_INT >= 34 ? RendererCapabilities.create(4, 0, 0, 0) : RendererCapabilities.create(1, 0, 0, 0);
            case "image/heic":
            case "image/heif":
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return RendererCapabilities.create(4, 0, 0, 0);
            default:
                // Image types outside the list above, such as image/gif, get level 1.
                return RendererCapabilities.create(1, 0, 0, 0);
        }
    }

    @Override
    public void load(DecodeUtils loaderCallback) {
        // Single worker thread that stops after 15 seconds of idling.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new Util$$ExternalSyntheticLambda2("EmojiCompatInitializer", 1));
        executor.allowCoreThreadTimeOut(true);
        // The task receives this provider, the callback and the executor.
        executor.execute(new MediaPeriodQueue$$ExternalSyntheticLambda0(this, loaderCallback, executor, 1));
    }

    // Keeps the given context as it is instead of its application context.
    public DefaultAnalyticsDeviceInfoProvider(Context context, boolean keepAsIs) {
        this.context = context;
    }
}
