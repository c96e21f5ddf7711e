/*
 * Runs one of sixteen unrelated background jobs, or a default job, chosen in run() by classId.
 * Three untyped payload fields hold the job's inputs, and each case casts them to its own types,
 * so the constructor and the id must match. The jobs deliver cast channel messages to namespace
 * callbacks, run a Callable and post its result to a Handler, and switch WorkManager constraint
 * proxy receivers on or off. Others acknowledge a cloud message, replay lifecycle callbacks, and
 * load or save container resources. The rest are measurement steps: upload-status bookkeeping,
 * event rewriting, and a consent-gated app instance id lookup. Nothing is shared between runs
 * except the objects passed in, so all locking and state live in those objects.
 */
package com.google.android.gms.cast;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.utils.PackageManagerHelper;

import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzr;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.gtm.zzct;
import com.google.android.gms.internal.gtm.zzcv;
import com.google.android.gms.internal.gtm.zzdb;
import com.google.android.gms.internal.gtm.zzde;
import com.google.android.gms.internal.gtm.zziy;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.measurement.zzgo;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzgl;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjw;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzka;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzme;
import com.google.android.gms.measurement.internal.zzmf;
import com.google.android.gms.measurement.internal.zzny;
import com.google.android.gms.measurement.internal.zzof;
import com.google.android.gms.measurement.internal.zzpt;
import com.google.android.gms.measurement.internal.zzpv;
import com.google.android.gms.measurement.internal.zzpz;
import com.google.android.gms.measurement.internal.zzqb;
import com.google.android.gms.measurement.internal.zzqf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import garnolin.lfvp.api.SingleFlightGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.DeepRecursiveFunction;

/**
 * Runnable that runs one of several merged tasks, selected by {@link #classId}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run(). It is final, so a runnable always performs the same job. Ids 0
     * through 15 have their own cases, and any other value falls through to the default branch.
     */
    public final int classId;
    /**
     * Each case casts this slot to the type it expects, so a wrong type passed in fails with
     * ClassCastException only when run() executes, not at construction.
     */
    public Object firstPayload;
    public Object secondPayload;
    public Object thirdPayload;

    /**
     * The first Object argument goes to thirdPayload and the second to firstPayload, so callers
     * must order their arguments for this layout, not the field order.
     */
    public TaskRunnable(int classId, Object thirdPayload, Object firstPayload,
                                Object secondPayload, boolean fourthPayload) {
        this.classId = classId;
        this.secondPayload = secondPayload;
        this.firstPayload = firstPayload;
        this.thirdPayload = thirdPayload;
    }

    /**
     * Stores the payloads in field order, with the id last.
     */
    public TaskRunnable(Object firstPayload, Object secondPayload, Object thirdPayload, int classId) {
        this.classId = classId;
        this.firstPayload = firstPayload;
        this.secondPayload = secondPayload;
        this.thirdPayload = thirdPayload;
    }
    /**
     * Selects case 1 and leaves every payload null. The public fields must be assigned before
     * run(), because case 1 dereferences the Handler in thirdPayload even when the Callable is
     * missing.
     */
    public TaskRunnable() {
        this.classId = 1;
    }

    /**
     * Used by cases 7 and 8. The store goes into thirdPayload and the name into secondPayload.
     * firstPayload holds the load callback for case 7 or the byte array to save for case 8.
     */
    public TaskRunnable(zzaw resourceStore, String resourceName, Object payload, int classId) {
        this.classId = classId;
        this.secondPayload = resourceName;
        this.firstPayload = payload;
        this.thirdPayload = resourceStore;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                zzbq holder = (zzbq) this.firstPayload;
                Cast.MessageReceivedCallback callback;
                // Holds the map's monitor only for the lookup, so it does not race with other code
                // that locks the same map. The callback then runs after the lock is released, so a
                // slow handler cannot block registration.
                synchronized (holder.zza.zze) {
                    callback = (Cast.MessageReceivedCallback) holder.zza.zze.get((String) this.secondPayload);
                }
                if (callback != null) {
                    String string = (String) this.thirdPayload;
                    callback.onMessageReceived(holder.zza.zzw, (String) this.secondPayload,
                            string);
                    return;
                }
                // A message for a namespace with no callback is logged and dropped, never thrown,
                // so the caller continues normally.
                zzbr.zzg.d("Discarded message for unknown namespace '%s'",
                        (String) this.secondPayload);
                return;
            }
            case 1: {
                // Runs the Callable on the current thread. Any Exception becomes a null result, so
                // the receiver of the posted zzbj cannot tell a failure from a genuine null
                // return.
                Object result;
                try {
                    result = ((Callable) this.firstPayload).call();
                } catch (Exception e) {
                    result = null;
                }
                ((Handler) this.thirdPayload).post(new zzbj(7, this.secondPayload, result));
                return;
            }
            case 2: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.thirdPayload;
                Context context = (Context) this.secondPayload;
                Intent intent = (Intent) this.firstPayload;
                try {
                    // Each missing extra defaults to false, so an intent without extras disables
                    // all four proxy receivers.
                    boolean isBatteryNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean isBatteryChargingProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean isStorageNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean isNetworkStateProxyEnabled = intent.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get()
                            .debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: " + String.format(
                                    "(BatteryNotLowProxy (%s), BatteryChargingProxy (%s), StorageNotLowProxy (%s), NetworkStateProxy (%s), ",
                                    isBatteryNotLowProxyEnabled, isBatteryChargingProxyEnabled,
                                    isStorageNotLowProxyEnabled, isNetworkStateProxyEnabled));

                    // Update the enabled state of all the proxies.
                    PackageManagerHelper.setComponentEnabled(context,
                            ConstraintProxy.BatteryNotLowProxy.class, isBatteryNotLowProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(context,
                            ConstraintProxy.BatteryChargingProxy.class,
                            isBatteryChargingProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(context,
                            ConstraintProxy.StorageNotLowProxy.class, isStorageNotLowProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(context,
                            ConstraintProxy.NetworkStateProxy.class, isNetworkStateProxyEnabled);
                } finally {
                    // Runs in finally so the asynchronous broadcast is finished even when a
                    // component update throws. An unfinished PendingResult keeps the broadcast
                    // open until the system times it out.
                    pendingResult.finish();
                }
                return;
            }
            case 3: {
                Cast.MessageReceivedCallback listener;
                // Same lookup as case 0, but the callback map, cast instance and logger come from
                // a zzx instead of a zzbq holder.
                synchronized (((zzx) this.firstPayload).zzk) {
                    listener = (Cast.MessageReceivedCallback) ((zzx) this.firstPayload).zzk.get((String) this.secondPayload);
                }
                if (listener != null) {
                    listener.onMessageReceived(((zzx) this.firstPayload).zzi,
                            (String) this.secondPayload, (String) this.thirdPayload);
                    return;
                } else {
                    zzx.zze.d("Discarded message for unknown namespace '%s'",
                            (String) this.secondPayload);
                    return;
                }
            }
            case 4: {
                Task task;
                CloudMessage cloudMessage = (CloudMessage) this.secondPayload;
                Intent intent = cloudMessage.zza;
                String stringExtra = intent.getStringExtra("google.message_id");
                // The id comes from "google.message_id" and falls back to "message_id". If both
                // are missing or empty, no request is sent and the task completes at once with
                // null.
                boolean isEmpty = TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra);
                if (isEmpty) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent idIntent = cloudMessage.zza;
                    String messageId = idIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            messageId == null ? idIntent.getStringExtra("message_id") : messageId);
                    Intent productIntent = cloudMessage.zza;
                    // hasExtra separates a missing product id from a stored 0. The key is added to
                    // the bundle only when the extra exists, so a value of 0 is still forwarded.
                    Integer productId = productIntent.hasExtra("google.product_id") ? productIntent.getIntExtra("google.product_id", 0) : null;
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context messageContext = (Context) this.firstPayload;
                    bundle.putBoolean("supports_message_handled", true);
                    zzv client = zzv.zzb(messageContext);
                    int requestId;
                    // Increments the client's shared counter under its monitor, so concurrent
                    // acknowledgements get distinct request ids. Post-increment means a counter at
                    // 5 gives this request 5 and leaves 6 for the next.
                    synchronized (client) {
                        requestId = client.zze++;
                    }
                    task = client.zzg(new zzr(requestId, 2, bundle, 0));
                }
                CountDownLatch latch = (CountDownLatch) this.thirdPayload;
                // Both branches end here. A zzbc listener holding the latch is attached and runs
                // on the executor in zze.zza once the task completes.
                task.addOnCompleteListener(com.google.android.gms.cloudmessaging.zze.zza, new zzbc(20, latch));
                return;
            }
            case 5: {
                zap lifecycleHandler = (zap) this.firstPayload;
                // waitCount acts as a stage level, and each step replays one more callback. A
                // value of 3 gives onCreate, onStart and onResume. A value of 5 or more also gives
                // onStop and onDestroy, and 0 replays nothing.
                if (((SingleFlightGroup) this.thirdPayload).waitCount > 0) {
                    // onCreate gets the sub-bundle stored under the key in secondPayload from the
                    // saved Bundle in inFlight. It gets null when no bundle was saved.
                    Bundle savedState = (Bundle) ((SingleFlightGroup) this.thirdPayload).inFlight;
                    lifecycleHandler.onCreate(savedState != null ? savedState.getBundle((String) this.secondPayload) : null);
                }
                if (((SingleFlightGroup) this.thirdPayload).waitCount >= 2) {
                    lifecycleHandler.onStart();
                }
                if (((SingleFlightGroup) this.thirdPayload).waitCount >= 3) {
                    lifecycleHandler.onResume();
                }
                if (((SingleFlightGroup) this.thirdPayload).waitCount >= 4) {
                    lifecycleHandler.onStop();
                }
                if (((SingleFlightGroup) this.thirdPayload).waitCount >= 5) {
                    lifecycleHandler.onDestroy();
                    return;
                }
                return;
            }
            case 6: {
                String containerId = (String) this.secondPayload;
                zzdb.zzd("Starting to load container " + containerId + ".");
                zzcv loader = (zzcv) this.firstPayload;
                // Loading goes ahead only from state 1. Any other state, such as the 2 set below
                // by an earlier run, is logged and the method returns, so a container is not
                // loaded twice.
                if (loader.zzm != 1) {
                    String loaderTag = loader.zzc;
                    zzdb.zzc(loaderTag, "Unexpected state - container loading already initiated.");
                    return;
                }
                // Moves to state 2 before any call, so a repeated or overlapping run that checks
                // the state sees loading as already started.
                loader.zzm = 2;
                String resourcePath = (String) this.thirdPayload;
                zzde connection = loader.zze;
                zzct loadCallback = new zzct(loader);
                // When the connection reports false, the load fails locally with false and no
                // remote call is made. The callback is local, so a RemoteException here is only
                // logged.
                if (!connection.zzd()) {
                    try {
                        loadCallback.zze(containerId, false);
                        return;
                    } catch (RemoteException e) {
                        zzdb.zzb("Error - local callback should not throw RemoteException", e);
                        return;
                    }
                } else {
                    try {
                        connection.zze.zzh(containerId, resourcePath, null, loadCallback);
                    } catch (RemoteException e) {
                        // If the remote call fails, the same callback still reports failure, so
                        // the loader is never left waiting without an answer.
                        zzdb.zzf("Error calling service to load container", e);
                        try {
                            loadCallback.zze(containerId, false);
                        } catch (RemoteException callbackError) {
                            zzdb.zzb("Error - local callback should not throw RemoteException", callbackError);
                            return;
                        }
                    }
                }
                return;
            }
            case 7: {
                zzaw resourceStore = (zzaw) this.thirdPayload;
                String resourceName = (String) this.secondPayload;
                zziy resourceCallback = (zziy) this.firstPayload;
                // Calling getClass() throws NullPointerException at once if the store is null,
                // before any logging or file access.
                resourceStore.getClass();
                zzdb.zzd("Starting to load a saved resource file from Disk.");
                try {
                    // The file is found through the store's zzb using the resource name. Its
                    // contents are parsed by zzaw.zzh and handed to the callback's zzc.
                    File resourceFile = resourceStore.zzb(resourceName);
                    FileInputStream fileInputStream = new FileInputStream(resourceFile);
                    resourceCallback.zzc(zzaw.zzh(fileInputStream));
                } catch (FileNotFoundException e) {
                    zzdb.zza("Saved resource not found: resource_".concat(String.valueOf(resourceName)));
                    resourceCallback.zzb(0, 1);
                }
                return;
            }
            case 8: {
                zzaw resourceStore = (zzaw) this.thirdPayload;
                String resourceName = (String) this.secondPayload;
                File resourceFile = resourceStore.zzb(resourceName);
                byte[] data = (byte[]) this.firstPayload;
                FileOutputStream fileOutputStream;
                try {
                    // If the file cannot be opened for writing, the job only logs and returns, and
                    // nothing is written.
                    fileOutputStream = new FileOutputStream(resourceFile);
                } catch (FileNotFoundException e) {
                    zzdb.zza("Error opening resource file for writing");
                    return;
                }
                try {
                    try {
                        // If a write fails, the partial file is deleted, so a later load does not
                        // read a truncated resource.
                        fileOutputStream.write(data);
                    } catch (IOException e) {
                        zzdb.zza("Error writing resource to disk. Removing resource from disk");
                        resourceFile.delete();
                    }
                } catch (Throwable th) {
                    try {
                        fileOutputStream.close();
                        zzdb.zzd("Resource " + resourceName + " saved on Disk.");
                    } catch (IOException e) {
                        zzdb.zza("Error closing stream for writing resource to disk");
                    }
                    throw th;
                }
                try {
                    // On the normal path the stream is closed here. A failure to close is logged,
                    // not propagated.
                    fileOutputStream.close();
                    zzdb.zzd("Resource " + resourceName + " saved on Disk.");
                } catch (IOException e) {
                    zzdb.zza("Error closing stream for writing resource to disk");
                }
                return;
            }
            case 9: {
                zzjp service = (zzjp) this.firstPayload;
                com.google.android.gms.measurement.internal.zzr app = (com.google.android.gms.measurement.internal.zzr) this.secondPayload;
                zzag uploadStatus = (zzag) this.thirdPayload;
                zzpv measurement = service.zza;
                measurement.zzL();
                String appId = app.zza;
                zzah.checkNotNull(appId);
                // Backoff entries are keyed by destination URI and live on the measurement object,
                // so they carry over between runs of this job.
                HashMap backoffs = measurement.zzF;
                // The whole status update is skipped unless the zzaP flag is on. The store checks
                // the same flag again before it reads the queue.
                if (measurement.zzi().zzx(null, zzgi.zzaP)) {
                    measurement.zzaX().zzg();
                    measurement.zzM();
                    com.google.android.gms.measurement.internal.zzaw store = measurement.zze;
                    zzpv.zzaR(store);
                    long rowId = uploadStatus.zza;
                    int status = uploadStatus.zzb;
                    long signalRowId = uploadStatus.zzc;
                    zzio storeBuilder = (zzio) store.mBuilder;
                    zzpz batch = null;
                    if (storeBuilder.zzi.zzx(null, zzgi.zzaP)) {
                        store.zzg();
                        store.zzav();
                        Cursor cursor = null;
                        try {
                            // Reads at most one upload_queue row by rowId. Each column is then
                            // read by index, so the order of this projection must match the
                            // getters below.
                            cursor = store.zzj().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                            if (cursor.moveToFirst()) {
                                String batchAppId = cursor.getString(1);
                                zzah.checkNotNull(batchAppId);
                                byte[] blob = cursor.getBlob(2);
                                String uploadUri = cursor.getString(3);
                                String uploadHeaders = cursor.getString(4);
                                int uploadType = cursor.getInt(5);
                                int retryCount = cursor.getInt(6);
                                cursor.getLong(7);
                                long associatedRowId = cursor.getLong(8);
                                long lastUploadTimestamp = cursor.getLong(9);
                                batch = store.zzaB(batchAppId, rowId, blob, uploadUri, uploadHeaders, uploadType, retryCount, associatedRowId, lastUploadTimestamp);
                            }
                        } catch (SQLiteException e) {
                            zzhe logger = storeBuilder.zzk;
                            zzio.zzT(logger);
                            // A query error is logged with the row id. batch stays null, so the
                            // row is treated like a missing one below.
                            logger.zzd.zzc(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId");
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    if (batch == null) {
                        measurement.zzaW().zzg.zzc(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
                    } else {
                        String destination = batch.zzc;
                        // SUCCESS clears this destination's backoff and deletes the uploaded row.
                        // Every other status falls to the retry branch.
                        if (status == zzme.SUCCESS.zza()) {
                            if (backoffs.containsKey(destination)) {
                                backoffs.remove(destination);
                            }
                            com.google.android.gms.measurement.internal.zzaw deleteStore = measurement.zze;
                            zzpv.zzaR(deleteStore);
                            deleteStore.zzK(Long.valueOf(rowId));
                            measurement.zzaW().zzl.zzc(appId, Long.valueOf(rowId), "[sgtm] queued batch deleted after successful client upload. appId, rowId");
                            // A positive id points to a linked pending signal row. The update
                            // moves it from GOOGLE_SIGNAL_PENDING to GOOGLE_SIGNAL and resets
                            // creation_timestamp to now.
                            if (signalRowId > 0) {
                                com.google.android.gms.measurement.internal.zzaw signalStore = measurement.zze;
                                zzpv.zzaR(signalStore);
                                zzio signalBuilder = (zzio) signalStore.mBuilder;
                                zzam config = signalBuilder.zzi;
                                zzhe logger = signalBuilder.zzk;
                                if (config.zzx(null, zzgi.zzaP)) {
                                    signalStore.zzg();
                                    signalStore.zzav();
                                    Long signalRowIdValue = Long.valueOf(signalRowId);
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("upload_type", Integer.valueOf(zzmf.GOOGLE_SIGNAL.zza()));
                                    signalBuilder.zzp.getClass();
                                    contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                                    try {
                                        // The where clause also matches the app id and the pending
                                        // type, so at most that one row changes. Any count other
                                        // than 1, including 0 for a row already promoted, is
                                        // logged.
                                        if (signalStore.zzj().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(zzmf.GOOGLE_SIGNAL_PENDING.zza())}) != 1) {
                                            zzio.zzT(logger);
                                            logger.zzg.zzc(appId, signalRowIdValue, "Google Signal pending batch not updated. appId, rowId");
                                        }
                                    } catch (SQLiteException e) {
                                        zzio.zzT(logger);
                                        logger.zzd.zzd("Failed to update google Signal pending batch. appid, rowId", appId, Long.valueOf(signalRowId), e);
                                        // Rethrown after logging, so the exception leaves run()
                                        // and the remaining signal-batch steps are skipped.
                                        throw e;
                                    }
                                }
                                measurement.zzaW().zzl.zzc(appId, Long.valueOf(signalRowId), "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                                measurement.zzav(appId);
                            }
                        } else {
                            if (status == zzme.BACKOFF.zza()) {
                                // The first BACKOFF for a destination creates a new zzpt. Each
                                // later BACKOFF increments zzb and recomputes the retry time zzc
                                // through zzd.
                                zzpt backoff = (zzpt) backoffs.get(destination);
                                if (backoff == null) {
                                    backoff = new zzpt(measurement);
                                    backoffs.put(destination, backoff);
                                } else {
                                    backoff.zzb++;
                                    backoff.zzc = backoff.zzd();
                                }
                                // The delay in milliseconds is logged in whole seconds by integer
                                // division, so 45,500 ms shows as 45.
                                long retryDelay = backoff.zzc - measurement.zzaU().currentTimeMillis();
                                measurement.zzaW().zzl.zzd("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, Long.valueOf(retryDelay / 1000));
                            }
                            // Runs for BACKOFF and for any other non-success status, so every
                            // failed upload raises the row's retry count.
                            com.google.android.gms.measurement.internal.zzaw retryStore = measurement.zze;
                            zzpv.zzaR(retryStore);
                            Long failedRowId = uploadStatus.zza;
                            retryStore.zzN(failedRowId);
                            measurement.zzaW().zzl.zzc(appId, failedRowId, "[sgtm] increased batch retry count after failed client upload. appId, rowId");
                        }
                    }
                }
                return;
            }
            case 10: {
                zzpv measurement = ((zzjp) this.thirdPayload).zza;
                measurement.zzL();
                // Chooses zzaf when the value read through zzc.zza() is null and zzao otherwise.
                // Both receive the same zzai and app.
                Object value = ((zzai) this.firstPayload).zzc.zza();
                if (value == null) {
                    measurement.zzaf((zzai) this.firstPayload, (com.google.android.gms.measurement.internal.zzr) this.secondPayload);
                } else {
                    measurement.zzao((zzai) this.firstPayload, (com.google.android.gms.measurement.internal.zzr) this.secondPayload);
                }
                return;
            }
            case 11: {
                com.google.android.gms.measurement.internal.zzbh event = (com.google.android.gms.measurement.internal.zzbh) this.firstPayload;
                com.google.android.gms.measurement.internal.zzr app = (com.google.android.gms.measurement.internal.zzr) this.secondPayload;
                zzjp service = (zzjp) this.thirdPayload;
                zzpv measurement = service.zza;
                // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer API"
                // is renamed "_cmpx". It keeps its parameters, zzc and zzd, so later steps see the
                // renamed event.
                if ("_cmp".equals(event.zza)) {
                    zzbf params = event.zzb;
                    if (params != null) {
                        BaseBundle paramBundle = params.zza;
                        // An empty parameter bundle leaves the event as it is, because it cannot
                        // carry "_cis".
                        if (paramBundle.size() != 0) {
                            String campaignSource = paramBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                measurement.zzaW().zzj.zzb(event.toString(), "Event has been filtered ");
                                event = new com.google.android.gms.measurement.internal.zzbh("_cmpx", params, event.zzc, event.zzd);
                            }
                        }
                    }
                }
                String eventName = event.zza;
                zzc eesRuntime = null;
                // When the zzbn flag is off, an app with no id, no zzgo config or a zza() of 0
                // skips EES entirely, and its event goes straight to zzO.
                if (!((Boolean) zzgi.zzbn.zza(null)).booleanValue()) {
                    zzif configStore = measurement.zzc;
                    zzpv.zzaR(configStore);
                    String appId = app.zza;
                    if (TextUtils.isEmpty(appId)) {
                        service.zzO(event, app);
                        return;
                    }
                    zzgo eesConfig = (zzgo) configStore.zzh.get(appId);
                    if (eesConfig == null || eesConfig.zza() == 0) {
                        service.zzO(event, app);
                        return;
                    }
                    measurement.zzaW().zzl.zzb(appId, "EES config found for");
                }
                zzif configStore = measurement.zzc;
                zzhk eventUtils = measurement.zzi;
                zzpv.zzaR(configStore);
                String appId = app.zza;
                if (!TextUtils.isEmpty(appId)) {
                    // The runtime lookup needs a non-empty app id. With an empty id, eesRuntime
                    // stays null and the event is forwarded unchanged below.
                    eesRuntime = (zzc) configStore.zzd.get(appId);
                }
                if (eesRuntime != null) {
                    zzaw eesResult = null;
                    boolean applied = false;
                    try {
                        eesResult = eesRuntime.zzc;
                        zzpv.zzaR(eventUtils);
                        // Parameters are converted by zzhk.zzv, and the name is mapped through
                        // zzka.zzb. When no mapping exists, the original name is used.
                        HashMap eventParams = zzhk.zzv(event.zzb.zzc(), true);
                        String mappedName = zzka.zzb(eventName, zzjy.zzc, zzjy.zza_2);
                        String eesEventName = mappedName == null ? eventName : mappedName;
                        applied = eesRuntime.zze(new zzaa(eesEventName, event.zzd, eventParams));
                    } catch (zzd e) {
                        measurement.zzaW().zzd.zzc(app.zzb, eventName, "EES error. appId, eventName");
                    }
                    // If EES did not apply, the unmodified event is passed on and no created
                    // events are read.
                    if (!applied) {
                        measurement.zzaW().zzl.zzb(eventName, "EES was not applied to event");
                        service.zzO(event, app);
                        return;
                    }
                    // The result's zzb is compared with zza_2. When they differ, the edited event
                    // is converted back through zzhk.zzj and forwarded instead of the original.
                    if (!((zzaa) eesResult.zzb).equals((zzaa) eesResult.zza_2)) {
                        measurement.zzaW().zzl.zzb(eventName, "EES edited event");
                        zzpv.zzaR(eventUtils);
                        service.zzO(zzhk.zzj((zzaa) eesResult.zzb), app);
                    } else {
                        service.zzO(event, app);
                    }
                    // Every event the runtime created is forwarded after the main event, in list
                    // order and for the same app.
                    if (!((ArrayList) eesResult.zzc_2).isEmpty()) {
                        for (zzaa createdEvent : (ArrayList<zzaa>) eesResult.zzc_2) {
                            measurement.zzaW().zzl.zzb(createdEvent.zzb, "EES logging created event");
                            zzpv.zzaR(eventUtils);
                            service.zzO(zzhk.zzj(createdEvent), app);
                        }
                    }
                } else {
                    measurement.zzaW().zzl.zzb(app.zza, "EES not loaded for");
                    service.zzO(event, app);
                }
                return;
            }
            case 12: {
                zzpv measurement = ((zzjp) this.thirdPayload).zza;
                measurement.zzL();
                // Calls zzL first, like cases 9, 10 and 13, and then hands the event and the
                // string to zzT.
                measurement.zzT((com.google.android.gms.measurement.internal.zzbh) this.firstPayload, (String) this.secondPayload);
                return;
            }
            case 13: {
                zzpv measurement = ((zzjp) this.thirdPayload).zza;
                measurement.zzL();
                Object value = ((zzqb) this.firstPayload).zza();
                // Same null-based choice as case 10. A null value sends only the zqb's zzb to
                // zzag, while a non-null value sends the whole zzqb to zzas.
                if (value == null) {
                    measurement.zzag(((zzqb) this.firstPayload).zzb, (com.google.android.gms.measurement.internal.zzr) this.secondPayload);
                } else {
                    measurement.zzas((zzqb) this.firstPayload, (com.google.android.gms.measurement.internal.zzr) this.secondPayload);
                }
                return;
            }
            case 14: {
                zzny serviceClient = (zzny) this.firstPayload;
                com.google.android.gms.measurement.internal.zzr app = (com.google.android.gms.measurement.internal.zzr) this.secondPayload;
                zzag uploadStatus = (zzag) this.thirdPayload;
                zzgl remoteService = serviceClient.zzb;
                zzio builder = (zzio) serviceClient.mBuilder;
                // Without a bound remote service the status is dropped with a log, and no retry is
                // scheduled here.
                if (remoteService == null) {
                    zzhe logger = builder.zzk;
                    zzio.zzT(logger);
                    logger.zzd.zza("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    // zzag runs only after zzC returns. A RemoteException skips it and logs the
                    // row id.
                    remoteService.zzC(app, uploadStatus);
                    serviceClient.zzag();
                    return;
                } catch (RemoteException e) {
                    zzhe logger = builder.zzk;
                    zzio.zzT(logger);
                    logger.zzd.zzc(uploadStatus.zza, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                    return;
                }
            }
            case 15: {
                zzcy resultReceiver = (zzcy) this.secondPayload;
                zzny serviceClient = (zzny) this.thirdPayload;
                zzio builder = (zzio) serviceClient.mBuilder;
                String appInstanceId = null;
                try {
                    zzht persistedConfig = builder.zzj;
                    zzhe logger = builder.zzk;
                    zzio.zzR(persistedConfig);
                    // If analytics storage consent is denied, the cached id is cleared in both zzg
                    // and the persisted zze, and no remote call is made, so appInstanceId stays
                    // null.
                    if (!persistedConfig.zzh().zzr(zzjw.ANALYTICS_STORAGE)) {
                        zzio.zzT(logger);
                        logger.zzi.zza("Analytics storage consent denied; will not get app instance id");
                        zzlw identityStore = builder.zzr;
                        zzio.zzS(identityStore);
                        identityStore.zzg.set(null);
                        zzio.zzR(persistedConfig);
                        persistedConfig.zze.zzb(null);
                    } else {
                        zzgl remoteService = serviceClient.zzb;
                        if (remoteService != null) {
                            appInstanceId = remoteService.zzf((com.google.android.gms.measurement.internal.zzr) this.firstPayload);
                            // A null id from the service leaves both cached copies unchanged,
                            // while a non-null id is written to both. zzag runs either way once
                            // the call returns.
                            if (appInstanceId != null) {
                                zzlw identityStore = builder.zzr;
                                zzio.zzS(identityStore);
                                identityStore.zzg.set(appInstanceId);
                                zzio.zzR(persistedConfig);
                                persistedConfig.zze.zzb(appInstanceId);
                            }
                            serviceClient.zzag();
                        } else {
                            zzio.zzT(logger);
                            logger.zzd.zza("Failed to get app instance id");
                        }
                    }
                } catch (RemoteException e) {
                    zzhe logger = builder.zzk;
                    zzio.zzT(logger);
                    logger.zzd.zzb(e, "Failed to get app instance id");
                } finally {
                    // Runs on every path, including denied consent, a missing service and a
                    // RemoteException. The receiver therefore always gets an answer, with null
                    // whenever no id was obtained.
                    zzqf util = builder.zzn;
                    zzio.zzR(util);
                    util.zzZ(appInstanceId, resultReceiver);
                }
                return;
            }
            default: {
                // Any id outside 0 through 15 lands here. The job logs that the last upload was
                // processed, then passes the JobParameters to zzb on the zzof held in the
                // function's block field.
                DeepRecursiveFunction deepRecursiveFunction = (DeepRecursiveFunction) this.firstPayload;
                zzhe logger = (zzhe) this.secondPayload;
                JobParameters jobParameters = (JobParameters) this.thirdPayload;
                logger.zzl.zza("AppMeasurementJobService processed last upload request.");
                ((zzof) (Service) deepRecursiveFunction.block).zzb(jobParameters);
                return;
            }
        }
    }
}
