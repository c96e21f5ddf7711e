/*
 * Wraps an Android Context with an integer selector and offers helpers built on it: reading,
 * publishing, updating and pruning TV provider preview channels through the content resolver,
 * copying channel logos, and checking form factor, active network transport and resource names.
 * The selector decides how the first constructor stores the context, and isTv switches on it.
 * Channel data flows from getPreviewChannel, which builds a PreviewChannel from a provider row,
 * into updatePreviewChannel and publishChannel, and both hand the logo step to addChannelLogo.
 */
package androidx.navigation.internal;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.tvprovider.media.tv.CollectionUtils;
import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.TvContractCompat$Channels;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.download.api.DownloadsConnectivityManager$ConnectionType;

import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.gtm.zzcv;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import okio.Path$$ExternalSyntheticBUOutline0;

import timber.log.Timber;

public final class NavContext {
    /**
     * Selector fixed at construction. Value 13 makes the first constructor keep the application
     * context, and isTv switches on this value.
     */
    public final int classId;
    public final Context context;

    /**
     * In the default branch a null context fails at the getClass call with NullPointerException.
     */
    public NavContext(Context context, int i) {
        this.classId = i;
        switch (i) {
            case 13:
                zzah.checkNotNull(context);
                // For selector 13 the application context is stored in place of the given one.
                Context applicationContext = context.getApplicationContext();
                zzah.checkNotNull(applicationContext);
                this.context = applicationContext;
                return;
            default:
                context.getClass();
                this.context = context;
                return;
        }
    }

    /**
     * Writes the channel's logo bitmap to the provider logo URI of channel j as a PNG at quality
     * 100, and returns whether compress reported success. It returns false at once when the logo
     * is not marked changed. If the PreviewChannel has no bitmap and none was fetched yet, the
     * logo already stored under the channel's own _id is read first.
     */
    public final boolean addChannelLogo(long j, PreviewChannel previewChannel) {
        Bitmap bitmap;
        if (!previewChannel.mLogoChanged) {
            return false;
        }
        Context context = this.context;
        // mLogoFetched limits the stored-logo read to one attempt per PreviewChannel, even when
        // that attempt found nothing.
        if (previewChannel.mLogoFetched || previewChannel.mLogoImage != null) {
            bitmap = previewChannel.mLogoImage;
        } else {
            // Load the logo already stored for this channel once
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Long asLong = previewChannel.mValues.getAsLong("_id");
                // A missing _id becomes -1, which gives the logo URI for channel -1.
                try (InputStream logoStream = contentResolver.openInputStream(TvContract.buildChannelLogoUri(asLong == null ? -1L : asLong.longValue()))) {
                    previewChannel.mLogoImage = BitmapFactory.decodeStream(logoStream);
                }
            } catch (IOException | SQLiteException e) {
                StringBuilder sb = new StringBuilder("Logo for preview channel (ID:");
                Long asLong2 = previewChannel.mValues.getAsLong("_id");
                Log.e("PreviewChannel", Scale$$ExternalSyntheticOutline0.m(asLong2 != null ? asLong2.longValue() : -1L, ") not found.", sb), e);
            }
            previewChannel.mLogoFetched = true;
            bitmap = previewChannel.mLogoImage;
        }
        // If no bitmap was found, this throws NullPointerException outside the try below, so the
        // exception reaches the caller.
        bitmap.getClass();
        boolean logoAdded = false;
        Uri buildChannelLogoUri = TvContract.buildChannelLogoUri(j);
        try {
            // A null stream makes compress throw NullPointerException, which the outer catch logs,
            // and the method then returns false.
            OutputStream openOutputStream = this.context.getContentResolver().openOutputStream(buildChannelLogoUri);
            try {
                logoAdded = bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                openOutputStream.flush();
            } catch (Throwable th) {
                if (openOutputStream != null) {
                    try {
                        openOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            openOutputStream.close();
        } catch (SQLiteException | IOException | NullPointerException e2) {
            Log.i("PreviewChannelHelper", Anchor$$ExternalSyntheticOutline0.m(j, "Failed to add logo to the published channel (ID= ", ")"), e2);
        }
        // Stays false when writing failed before compress returned.
        return logoAdded;
    }

    /**
     * Deletes each channel row returned by the query whose display_name is null, logging each
     * deleted id. All ids are collected and the cursor closed before any delete runs, so no row is
     * removed while the cursor is still walking the result.
     */
    public final void deleteBrokenChannels() {
        Context context = this.context;
        Cursor query = context.getContentResolver().query(TvContractCompat$Channels.CONTENT_URI, new String[]{"_id", "display_name"}, null, null, null);
        ArrayList arrayList = new ArrayList();
        // A null cursor or an empty result leaves the list empty, so nothing is deleted.
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
        } else {
            do {
                long j = query.getLong(0);
                if (query.getString(1) == null) {
                    arrayList.add(Long.valueOf(j));
                }
            } while (query.moveToNext());
            query.close();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            long longValue = ((Number) it.next()).longValue();
            context.getContentResolver().delete(TvContract.buildChannelUri(longValue), null, null);
            String m = Anchor$$ExternalSyntheticOutline0.m(longValue, "Deleted broken channel with id: ");
            Timber.Forest.tag("tv_home_screen").d(m, new Object[0]);
        }
    }

    /**
     * Returns null when the context is null or its application context is not an Application.
     */
    public final Application getApplication() {
        Context context = this.context;
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        if (applicationContext instanceof Application) {
            return (Application) applicationContext;
        }
        return null;
    }

    /**
     * Reports CELLULAR only when the active network has transport 0, the NetworkCapabilities
     * cellular transport. No active network, missing capabilities or any other transport all give
     * OTHER.
     */
    public final DownloadsConnectivityManager$ConnectionType getConnectionType() {
        Object systemService = this.context.getSystemService("connectivity");
        // Throws NullPointerException if no connectivity service is returned.
        systemService.getClass();
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return DownloadsConnectivityManager$ConnectionType.OTHER;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities == null ? DownloadsConnectivityManager$ConnectionType.OTHER : networkCapabilities.hasTransport(0) ? DownloadsConnectivityManager$ConnectionType.CELLULAR : DownloadsConnectivityManager$ConnectionType.OTHER;
    }

    /**
     * Reads channel row j with CollectionUtils.PROJECTION and relies on that projection's column
     * order for indices 0 to 11. The row is copied into a new PreviewChannel whose type is forced
     * to TYPE_PREVIEW. Returns null when the row is missing, and no channel is built when the
     * display name or app link URI is empty.
     */
    public final PreviewChannel getPreviewChannel(long j) {
        PreviewChannel previewChannel = null;
        Cursor query = this.context.getContentResolver().query(TvContract.buildChannelUri(j), CollectionUtils.PROJECTION, null, null, null);
        if (query != null && query.moveToFirst()) {
            ContentValues contentValues = new ContentValues();
            // The id is read with getInt, so it passes through a 32-bit int before being widened
            // to Long.
            contentValues.put("_id", Long.valueOf(query.getInt(0)));
            contentValues.put("package_name", query.getString(1));
            contentValues.put("type", query.getString(2));
            // A null display_name column throws NullPointerException here.
            contentValues.put("display_name", query.getString(3).toString());
            String string = query.getString(4);
            // A null description removes the key instead of storing null, so the values carry no
            // description entry.
            if (string == null) {
                contentValues.remove("description");
            } else {
                contentValues.put("description", string.toString());
            }
            Uri parse = Uri.parse(query.getString(5));
            contentValues.put("app_link_intent_uri", parse == null ? null : parse.toString());
            contentValues.put("internal_provider_id", query.getString(6));
            contentValues.put("internal_provider_data", query.getBlob(7));
            contentValues.put("internal_provider_flag1", Long.valueOf(query.getLong(8)));
            contentValues.put("internal_provider_flag2", Long.valueOf(query.getLong(9)));
            contentValues.put("internal_provider_flag3", Long.valueOf(query.getLong(10)));
            contentValues.put("internal_provider_flag4", Long.valueOf(query.getLong(11)));
            // Overwrites the type read from column 2.
            contentValues.put("type", "TYPE_PREVIEW");
            boolean isEmpty = TextUtils.isEmpty(contentValues.getAsString("display_name"));
            if (isEmpty) {
                Path$$ExternalSyntheticBUOutline0.m$2("Need channel name. Use method setDisplayName(String) to set it.");
            } else if (TextUtils.isEmpty(contentValues.getAsString("app_link_intent_uri"))) {
                Path$$ExternalSyntheticBUOutline0.m$2("Need app link intent uri for channel. Use method setAppLinkIntent or setAppLinkIntentUri to set it.");
            } else {
                PreviewChannel channel = new PreviewChannel();
                channel.mValues = contentValues;
                channel.mLogoImage = null;
                // mLogoImage was just set to null, so mLogoChanged is false for every channel
                // built here, and addChannelLogo returns false for it until the flag changes.
                channel.mLogoChanged = channel.mLogoImage != null;
                previewChannel = channel;
            }
        }
        // Closes the cursor on both the found and the not-found paths.
        if (query != null) {
            query.close();
        }
        return previewChannel;
    }

    /**
     * Falls back to the decimal id text when the resource is unknown, for example "42" for id 42.
     */
    public final String getResourceName(int i) {
        try {
            Context context = this.context;
            context.getClass();
            String resourceName = context.getResources().getResourceName(i);
            resourceName.getClass();
            return resourceName;
        } catch (Resources.NotFoundException unused) {
            return String.valueOf(i);
        }
    }

    /**
     * Classifies the device as TV when the is_tv resource is true, else TABLET_SW600 when the
     * smallest screen width is at least 600dp, else PHONE, and returns true only for TABLET_SW600.
     * A TV with a wide screen therefore does not count as a tablet. Example: with is_tv false, a
     * width of 600 gives true and 599 gives false.
     */
    public final boolean isTablet() {
        Context context = this.context;
        return (context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TABLET_SW600;
    }

    /**
     * Uses the same three-way classification as isTablet and returns true only for TV. Every
     * branch computes it the same way, so the result does not depend on classId.
     */
    public final boolean isTv() {
        FormFactorType formFactorType;
        switch (this.classId) {
            case 2:
                Context context = this.context;
                formFactorType = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                break;
            case 3:
            default:
                Context context2 = this.context;
                formFactorType = context2.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context2.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                break;
            case 4:
                Context context3 = this.context;
                formFactorType = context3.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context3.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                break;
            case 5:
                Context context4 = this.context;
                formFactorType = context4.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context4.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                break;
        }
        return formFactorType == FormFactorType.TV;
    }

    /**
     * Inserts the channel's values, then writes its logo. If the logo step returns false, the new
     * row is deleted and IOException is thrown, so a channel is kept only together with its logo.
     * A null or empty insert URI throws NullPointerException, and a SecurityException from any
     * step is logged and gives -1.
     */
    public final long publishChannel(PreviewChannel previewChannel) throws IOException {
        Context context = this.context;
        try {
            // A new ContentValues built from the channel's map is passed to the insert call.
            Uri insert = context.getContentResolver().insert(TvContractCompat$Channels.CONTENT_URI, new ContentValues(previewChannel.mValues));
            if (insert == null || insert.equals(Uri.EMPTY)) {
                throw new NullPointerException("Channel insertion failed");
            }
            // parseId takes the last path segment of the returned URI as the new channel id.
            long parseId = ContentUris.parseId(insert);
            if (addChannelLogo(parseId, previewChannel)) {
                return parseId;
            }
            context.getContentResolver().delete(TvContract.buildChannelUri(parseId), null, null);
            throw new IOException("Failed to add logo, so channel (ID=" + parseId + ") was not created");
        } catch (SecurityException e) {
            Log.e("PreviewChannelHelper", "Your app's ability to insert data into the TvProvider may have been revoked.", e);
            return -1L;
        }
    }

    /**
     * Rewrites channel j with all the given values when any key differs from the stored row, then
     * writes the logo if it is marked changed. Values are compared with deepEquals, so byte arrays
     * compare by content. If the stored row cannot be read, the values update is skipped but the
     * logo step still runs.
     */
    public final void updatePreviewChannel(long j, PreviewChannel previewChannel) {
        ContentValues contentValues = previewChannel.mValues;
        PreviewChannel previewChannel2 = getPreviewChannel(j);
        if (previewChannel2 != null) {
            for (String str : contentValues.keySet()) {
                // Only keys in the new values are compared, so a key present only in the stored
                // row never triggers an update.
                if (!Objects.deepEquals(contentValues.get(str), previewChannel2.mValues.get(str))) {
                    this.context.getContentResolver().update(TvContract.buildChannelUri(j), new ContentValues(contentValues), null, null);
                    break;
                }
            }
        }
        // A failed logo write is reported through m$3 with the channel id in the message.
        if (previewChannel.mLogoChanged && !addChannelLogo(j, previewChannel)) {
            Path$$ExternalSyntheticBUOutline0.m$3(Anchor$$ExternalSyntheticOutline0.m(j, "Fail to update channel (ID=", ") logo."));
        }
    }

    /**
     * Fixes classId at 10 and stores context as given, without the null check of the first
     * constructor.
     */
    public NavContext(Intent intent, Context context, Context context2, zzcv gtm) {
        this.classId = 10;
        this.context = context;
    }

    /**
     * Stores both arguments as given. Unlike the first constructor, a null context is accepted and
     * selector 13 does not switch to the application context.
     */
    public NavContext(Context context, int i, boolean z) {
        this.classId = i;
        this.context = context;
    }
}
