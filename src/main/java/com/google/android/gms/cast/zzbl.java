/*
 * Runs one of four controller updates, chosen by the class id given at construction, against the
 * controller reached through the holder, passing along the stored int. Id 0 resets the controller
 * after a disconnect and tells each session listener, then unregisters the device listener. Id 1
 * handles a connection result. Id 2 forwards an application disconnect. Any other id marks the
 * connection suspended. Each listener-notifying case walks the controller's listener set `zzy`
 * while holding that set's lock, and the state field `zzz` is set to 1, 3 or 4 depending on the
 * outcome.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.zzak;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.framework.zzz;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ListenerHolder$ListenerKey;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.cast.zzc;

import java.util.Iterator;

public final class zzbl implements Runnable {
   // Selects which of the merged tasks run() performs
   public final int $r8$classId;
   /**
    * Holder whose `zza` field is the controller that every case reads or changes.
    */
   public final zzbq zza;
   /**
    * Status code for ids 0 to 2, and the suspension reason for any other id.
    */
   public final int zzb;

   /**
    * Parameters come in the order holder, code, id, which differs from the field order.
    */
   public zzbl(zzbq deviceControllerHolder, int statusCode, int classId) {
      this.$r8$classId = classId;
      this.zza = deviceControllerHolder;
      this.zzb = statusCode;
   }

   @Override
   public final void run() {
      switch(this.$r8$classId) {
      case 0:
         // Reset the controller, report the disconnect to listeners and drop the device listener
         zzbq holder = this.zza;
         // The cached values are cleared before listeners are notified, so any reads made during
         // the notifications below see the reset values.
         holder.zza.zzt = -1;
         holder.zza.zzu = -1;
         holder.zza.zzp = null;
         holder.zza.zzq = null;
         holder.zza.zzr = 0.0D;
         holder.zza.zzn();
         holder.zza.zzs = false;
         holder.zza.zzv = null;
         // This is the same state value the failure branch of case 1 sets.
         holder.zza.zzz = 1;
         int iStatusCode = this.zzb;

         // Locking on the listener collection keeps code that synchronizes on it from changing it
         // while it is iterated.
         synchronized(holder.zza.zzy) {
            Iterator listenerIteratorCopy = holder.zza.zzy.iterator();

            while(true) {
               if (!listenerIteratorCopy.hasNext()) {
                  break;
               }

               zzz sessionListener = (zzz)listenerIteratorCopy.next();
               zzam sessionListenerRemote = sessionListener.zza.zze;
               // A listener with no remote `zze` is skipped and gets no call.
               if (sessionListenerRemote != null) {
                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     // The status is wrapped in a ConnectionResult, written to a fresh parcel and
                     // sent with code 3, the same encoding used by the failure path of case 1.
                     ConnectionResult result = new ConnectionResult(iStatusCode);
                     com.google.android.gms.internal.cast.zza proxy = (zzak) sessionListenerRemote;
                     Parcel parcel = proxy.zza();
                     zzc.zzc(parcel, result);
                     proxy.zzc(3, parcel);
                  } catch (RemoteException e) {
                     CastSession.zzb.d(e, "Unable to call %s on %s.", "onDisconnected", "zzam");
                  }
               }
            }
         }

         // `zzS` runs after the listener lock has been released.
         holder.zza.zzS();
         zzbr controller = holder.zza;
         // The key comes from registering under the fixed name and is then used for the unregister
         // call, and `checkNotNull` throws if it is null.
         ListenerHolder$ListenerKey listenerKey = controller.registerListener(controller.zza, "castDeviceControllerListenerKey").zac;
         zzah.checkNotNull(listenerKey, "Key must not be null");
         controller.doUnregisterEventListener(listenerKey, 8415);
         break;
      case 1:
         // Connection result: 0 means connected, anything else a failure
         zzbq holder2 = this.zza;
         int statusCode = this.zzb;
         zzbr controller3;
         // On status 0, `zzz` is set to 3, both flags are set, and each listener's `zza()` is
         // called directly, with no remote call and no `zzS`.
         if (statusCode == 0) {
            controller3 = holder2.zza;
            controller3.zzz = 3;
            controller3.zzk = true;
            controller3.zzl = true;
            synchronized(controller3.zzy) {
               // `controller3` is `holder2.zza`, so the lock and the iterated set are the same
               // object.
               Iterator iterator = holder2.zza.zzy.iterator();

               while(iterator.hasNext()) {
                  ((zzz)iterator.next()).zza();
               }
            }
         } else {
            controller3 = holder2.zza;
            // Any nonzero status, for example 7, sets `zzz` to 1 and sends `ConnectionResult(7)`
            // to each listener, logged under onConnectionFailed, and `zzS` then runs.
            controller3.zzz = 1;
            synchronized(controller3.zzy) {
               Iterator iteratorListeners = holder2.zza.zzy.iterator();

               while(true) {
                  if (!iteratorListeners.hasNext()) {
                     break;
                  }

                  zzz sessionListener = (zzz)iteratorListeners.next();
                  zzam sessionListenerRemote = sessionListener.zza.zze;
                  if (sessionListenerRemote != null) {
                     try {
                        if (false) {
                           throw (RemoteException) null;
                        }
                        ConnectionResult result = new ConnectionResult(statusCode);
                        com.google.android.gms.internal.cast.zza proxy = (zzak) sessionListenerRemote;
                        Parcel parcel = proxy.zza();
                        zzc.zzc(parcel, result);
                        proxy.zzc(3, parcel);
                     } catch (RemoteException e) {
                        CastSession.zzb.d(e, "Unable to call %s on %s.", "onConnectionFailed", "zzam");
                     }
                  }
               }
            }

            holder2.zza.zzS();
         }
         break;
      case 2:
         // Id 2 only forwards the code to the `zzx` callback, with no lock and no state change.
         this.zza.zza.zzx.onApplicationDisconnected(this.zzb);
         break;
      default:
         // Connection suspended: pass the reason on to listeners
         zzbq holder3 = this.zza;
         // The default case serves every id other than 0, 1 and 2.
         holder3.zza.zzz = 4;
         int reason = this.zzb;
         synchronized(holder3.zza.zzy) {
            Iterator listenerIterator = holder3.zza.zzy.iterator();

            while(listenerIterator.hasNext()) {
               zzz sessionListener = (zzz)listenerIterator.next();
               zzam sessionListenerRemote = sessionListener.zza.zze;
               if (sessionListenerRemote != null) {
                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     com.google.android.gms.internal.cast.zza proxy = (zzak) sessionListenerRemote;
                     Parcel parcel = proxy.zza();
                     // Unlike the other cases, the reason is written as a raw int rather than a
                     // ConnectionResult, and it is sent with code 2.
                     parcel.writeInt(reason);
                     proxy.zzc(2, parcel);
                  } catch (RemoteException e) {
                     CastSession.zzb.d(e, "Unable to call %s on %s.", "onConnectionSuspended", "zzam");
                  }
               }
            }
            // This break leaves the switch, and the lock is released on exit from the block.
            break;
         }
      }

   }
}
