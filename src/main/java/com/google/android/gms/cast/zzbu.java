/*
 * Acts as one Parcelable.Creator for many unrelated parcelable types. The int given at
 * construction picks which type newArray and createFromParcel build. Most branches read a
 * field-tagged layout: an opening call yields an end position, then a loop reads one int header
 * per field, takes its low 16 bits as the field id, and hands the whole header to a typed reader.
 * Ids the branch does not know go to skipUnknownField, and fields that never appear keep their
 * initial values. A few branches instead pass the parcel to the type's own constructor or read
 * bare values in a fixed order, and the static zza writes a GetServiceRequest in the tagged layout
 * that branch 17 reads back, so the two must agree on ids and value kinds.
 */
package com.google.android.gms.cast;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.unit.DpKt;
import androidx.fragment.app.BackStackRecordState;
import androidx.fragment.app.BackStackState;
import androidx.fragment.app.FragmentState;
import androidx.media3.exoplayer.scheduler.Requirements;

import be.pellatix.lfvp.navigation.domain.NavigationTarget;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.zzj;
import com.google.android.gms.cast.framework.zzl;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.internal.measurement.zzdj;

import java.util.ArrayList;

import org.slf4j.helpers.Util;

// Parcelable creator shared by several types; the type is selected by $r8$classId.
public final class zzbu implements Parcelable.Creator {
    /**
     * Selects the target type in both switch statements and is fixed at construction, so one
     * instance always creates the same type. Ids 0 to 20 map to named types, and every other value
     * falls to the default branch, which builds zzdj.
     */
    public final int $r8$classId;

    /**
     * Stores the id as given, with no range check. A value outside 0 to 20 is not rejected and
     * maps to zzdj in both methods.
     */
    public zzbu(int i) {
        this.$r8$classId = i;
    }

    /**
     * Writes each field of a GetServiceRequest in the tagged layout that case 17 of
     * createFromParcel decodes. A start position is opened first and handed back to DpKt.zzb at
     * the end. Fixed-size values get a DpKt.zzc call with the field id and 4 ahead of a bare
     * writeInt. Strings, binders, arrays, bundles and parcelables go through helpers that take the
     * id themselves. Field id 9 is never written, and the reader has no case for it.
     */
    public static void zza(GetServiceRequest obj, Parcel dest, int flags) {
        // The returned start is needed by the closing call at the end of this method, so every
        // field write must sit between this line and that call.
        int start = DpKt.zza(20293, dest);
        int intField1 = obj.zzc;
        // The 4 matches the byte size of the int that writeInt puts down next. The same pair of
        // calls repeats for every int and boolean field below.
        DpKt.zzc(dest, 1, 4);
        dest.writeInt(intField1);
        int intField2 = obj.zzd;
        DpKt.zzc(dest, 2, 4);
        dest.writeInt(intField2);
        int intField3 = obj.zze;
        DpKt.zzc(dest, 3, 4);
        dest.writeInt(intField3);
        // Ids 4 through 8 hold a string, a binder, a Scope array, a Bundle and an Account. Case 17
        // reads each one back with the matching typed reader for that id.
        DpKt.writeString(dest, 4, obj.zzf);
        DpKt.writeIBinder(dest, 5, obj.zzg);
        // flags is forwarded to each typed-array and parcelable write, so nested objects get the
        // same flags as the outer call.
        DpKt.writeTypedArray(dest, 6, obj.zzh, flags);
        DpKt.writeBundle(dest, 7, obj.zzi);
        DpKt.writeParcelable(dest, 8, obj.zzj, flags);
        // Ids 10 and 11 are two separate Feature arrays that the reader keeps apart. Swapping the
        // ids here would swap the two arrays in the rebuilt request.
        DpKt.writeTypedArray(dest, 10, obj.zzk, flags);
        DpKt.writeTypedArray(dest, 11, obj.zzl, flags);
        // Booleans travel as int 1 or 0, which is why they use the same 4-byte marker as the int
        // fields. Case 17 reads ids 12 and 14 back with readBoolean.
        int boolField12 = obj.zzm ? 1 : 0;
        DpKt.zzc(dest, 12, 4);
        dest.writeInt(boolField12);
        int intField13 = obj.zzn;
        DpKt.zzc(dest, 13, 4);
        dest.writeInt(intField13);
        int boolField14 = obj.zzo ? 1 : 0;
        DpKt.zzc(dest, 14, 4);
        dest.writeInt(boolField14);
        // This is the last field. A new field needs an unused id here and a matching case in
        // branch 17; without that case the reader sends it to skipUnknownField.
        DpKt.writeString(dest, 15, obj.zzp);
        // Closes the object opened at the top, using the saved start position.
        DpKt.zzb(start, dest);
    }

    /**
     * Allocates an empty typed array of length i for the type picked by $r8$classId. The numbering
     * must stay identical to createFromParcel so that arrays and elements agree. i goes straight
     * to the array creation, so a negative value throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new LaunchOptions[i];
            case 1:
                return new BackStackRecordState[i];
            case 2:
                return new BackStackState[i];
            case 3:
                return new FragmentState[i];
            case 4:
                return new Requirements[i];
            case 5:
                return new NavigationTarget.Detail[i];
            case 6:
                return new NavigationTarget.RowDetail[i];
            case 7:
                return new NavigationTarget.Storefront[i];
            case 8:
                return new zzc[i];
            case 9:
                return new CastMediaOptions[i];
            case 10:
                return new NotificationOptions[i];
            case 11:
                return new zzj[i];
            case 12:
                return new zzl[i];
            case 13:
                return new CastOptions[i];
            case 14:
                return new Status[i];
            case 15:
                return new RootTelemetryConfiguration[i];
            case 16:
                return new zzk[i];
            case 17:
                return new GetServiceRequest[i];
            case 18:
                return new ConnectionResult[i];
            case 19:
                return new Feature[i];
            case 20:
                return new zzdh[i];
            // Any id above 20 or below 0 lands here, just as in the last branch of
            // createFromParcel.
            default:
                return new zzdj[i];
        }
    }

    /**
     * Builds one object of the type picked by $r8$classId, starting at the parcel's current
     * position and moving it past the data it consumes. Each branch assumes its own layout, so the
     * id must match the type that wrote the data.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.$r8$classId) {
            case 0: {
                // end marks where this object's data stops, and the loop reads until the position
                // reaches it. Fields may therefore come in any order, and a repeated id overwrites
                // the earlier value.
                int end = Util.validateObjectHeader(parcel);
                String stringField3 = null;
                CredentialsData credentialsData = null;
                boolean boolField2 = false;
                boolean boolField4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id, while
                    // the whole header is still handed to each reader. For example, a header whose
                    // low 16 bits are 3 is read as the string field.
                    switch ((char) header) {
                        case 2:
                            boolField2 = Util.readBoolean(header, parcel);
                            break;
                        case 3:
                            stringField3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            boolField4 = Util.readBoolean(header, parcel);
                            break;
                        case 5:
                            credentialsData = (CredentialsData) Util.createParcelable(parcel, header, CredentialsData.CREATOR);
                            break;
                        default:
                            // Ids with no case, including 1 in this branch, go to skipUnknownField
                            // instead of failing, and the loop continues with the next header.
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // Runs after the loop with the same end. The loop test is only less-than, so a
                // field that ran past end still exits the loop, and this call is where the final
                // position is compared with end.
                Util.ensureAtEnd(end, parcel);
                // Absent fields keep their initial values: false for both flags and null for the
                // string and the CredentialsData.
                return new LaunchOptions(boolField2, stringField3, boolField4, credentialsData);
            }
            // Ids 1 to 3 hand the parcel to the type's own constructor, so their layout is defined
            // by those classes, not by a tagged loop here.
            case 1:
                return new BackStackRecordState(parcel);
            case 2:
                return new BackStackState(parcel);
            case 3:
                return new FragmentState(parcel);
            case 4:
                // Reads a single bare int with no header or end marker, so the position moves by
                // just that value.
                return new Requirements(parcel.readInt());
            case 5: {
                // Calling getClass throws NullPointerException on a null parcel before any read
                // happens.
                parcel.getClass();
                Object companion = NavigationTarget.Detail.Companion;
                // Ids 5 to 7 read values in a fixed order with no field ids, so the writer must
                // use exactly this sequence. Nothing in these branches is passed to
                // skipUnknownField.
                String firstText = parcel.readString();
                // The first int is a presence flag. A 0 gives a null number and consumes only that
                // int; any other value is followed by the real number. For example, the ints 1
                // then 42 yield 42, while a lone 0 yields null, and the next read is the second
                // string.
                Integer number = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String secondText = parcel.readString();
                // The constructor takes the number first although it was read second. The read
                // order, not the argument order, must match the writer.
                return new NavigationTarget.Detail(number, firstText, secondText);
            }
            case 6: {
                parcel.getClass();
                Object companion = NavigationTarget.RowDetail.Companion;
                String firstText = parcel.readString();
                // Two strings are read back to back, so swapping their order in the writer would
                // swap them in the result.
                String secondText = parcel.readString();
                return new NavigationTarget.RowDetail(firstText, secondText);
            }
            case 7: {
                parcel.getClass();
                Object companion = NavigationTarget.Storefront.Companion;
                // A single string is the whole payload of a Storefront.
                String text = parcel.readString();
                return new NavigationTarget.Storefront(text);
            }
            case 8: {
                // Field 1 is a string and field 2 an int. They default to null and 0 when absent.
                int end = Util.validateObjectHeader(parcel);
                int intField2 = 0;
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The if chain handles 1 first, then sends anything other than 2 to
                    // skipUnknownField, leaving the final else for id 2. Later branches use the
                    // same shape with more ids.
                    if (fieldId == 1) {
                        stringField1 = Util.createString(header, parcel);
                    } else if (fieldId != 2) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        intField2 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzc(stringField1, intField2);
            }
            case 9: {
                // Uses the same tagged loop. Ids 2 to 7 map to two strings, a binder, a nested
                // NotificationOptions and two flags, and id 1 has no case.
                int end = Util.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                boolean boolField6 = false;
                boolean boolField7 = false;
                IBinder binder = null;
                NotificationOptions notificationOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            binder = Util.readIBinder(header, parcel);
                            break;
                        case 5:
                            // The nested object is decoded through NotificationOptions.CREATOR, so
                            // its own layout applies inside this field. If the field is absent, it
                            // stays null.
                            notificationOptions = (NotificationOptions) Util.createParcelable(parcel, header, NotificationOptions.CREATOR);
                            break;
                        case 6:
                            boolField6 = Util.readBoolean(header, parcel);
                            break;
                        case 7:
                            boolField7 = Util.readBoolean(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Constructor arguments follow field ids 2 to 7 in order.
                return new CastMediaOptions(stringField2, stringField3, binder, notificationOptions, boolField6, boolField7);
            }
            case 10: {
                // Decodes the largest layout in this class. Ids 2 to 5 hold a string list, an int
                // array, a long and a string. Ids 6 to 32 hold 27 ints, and ids 33 to 35 hold a
                // binder and two flags. Every absent int stays 0.
                int end = Util.validateObjectHeader(parcel);
                ArrayList stringList = null;
                int[] intArray = null;
                long longField4 = 0;
                String stringField5 = null;
                int intField6 = 0;
                int intField7 = 0;
                int intField8 = 0;
                int intField9 = 0;
                int intField10 = 0;
                int intField11 = 0;
                int intField12 = 0;
                int intField13 = 0;
                int intField14 = 0;
                int intField15 = 0;
                int intField16 = 0;
                int intField17 = 0;
                int intField18 = 0;
                int intField19 = 0;
                int intField20 = 0;
                int intField21 = 0;
                int intField22 = 0;
                int intField23 = 0;
                int intField24 = 0;
                int intField25 = 0;
                int intField26 = 0;
                int intField27 = 0;
                int intField28 = 0;
                int intField29 = 0;
                int intField30 = 0;
                int intField31 = 0;
                int intField32 = 0;
                boolean boolField34 = false;
                boolean boolField35 = false;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringList = Util.createStringList(header, parcel);
                            break;
                        case 3:
                            intArray = Util.createIntArray(header, parcel);
                            break;
                        case 4:
                            longField4 = Util.readLong(header, parcel);
                            break;
                        case 5:
                            stringField5 = Util.createString(header, parcel);
                            break;
                        case 6:
                            intField6 = Util.readInt(header, parcel);
                            break;
                        case 7:
                            intField7 = Util.readInt(header, parcel);
                            break;
                        // The char literals are plain field ids: '\b' is 8, '\t' is 9, '\n' is 10,
                        // '\f' is 12 and '\r' is 13.
                        case '\b':
                            intField8 = Util.readInt(header, parcel);
                            break;
                        case '\t':
                            intField9 = Util.readInt(header, parcel);
                            break;
                        case '\n':
                            intField10 = Util.readInt(header, parcel);
                            break;
                        case 11:
                            intField11 = Util.readInt(header, parcel);
                            break;
                        case '\f':
                            intField12 = Util.readInt(header, parcel);
                            break;
                        case '\r':
                            intField13 = Util.readInt(header, parcel);
                            break;
                        case 14:
                            intField14 = Util.readInt(header, parcel);
                            break;
                        case 15:
                            intField15 = Util.readInt(header, parcel);
                            break;
                        case 16:
                            intField16 = Util.readInt(header, parcel);
                            break;
                        case 17:
                            intField17 = Util.readInt(header, parcel);
                            break;
                        case 18:
                            intField18 = Util.readInt(header, parcel);
                            break;
                        case 19:
                            intField19 = Util.readInt(header, parcel);
                            break;
                        case 20:
                            intField20 = Util.readInt(header, parcel);
                            break;
                        case 21:
                            intField21 = Util.readInt(header, parcel);
                            break;
                        case 22:
                            intField22 = Util.readInt(header, parcel);
                            break;
                        case 23:
                            intField23 = Util.readInt(header, parcel);
                            break;
                        case 24:
                            intField24 = Util.readInt(header, parcel);
                            break;
                        case 25:
                            intField25 = Util.readInt(header, parcel);
                            break;
                        case 26:
                            intField26 = Util.readInt(header, parcel);
                            break;
                        case 27:
                            intField27 = Util.readInt(header, parcel);
                            break;
                        case 28:
                            intField28 = Util.readInt(header, parcel);
                            break;
                        case 29:
                            intField29 = Util.readInt(header, parcel);
                            break;
                        case 30:
                            intField30 = Util.readInt(header, parcel);
                            break;
                        case 31:
                            intField31 = Util.readInt(header, parcel);
                            break;
                        // ' ' is 32, '!' is 33, '"' is 34 and '#' is 35, so these cases continue
                        // the numeric run past 31.
                        case ' ':
                            intField32 = Util.readInt(header, parcel);
                            break;
                        case '!':
                            binder = Util.readIBinder(header, parcel);
                            break;
                        case '"':
                            boolField34 = Util.readBoolean(header, parcel);
                            break;
                        case '#':
                            boolField35 = Util.readBoolean(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Arguments are passed in field id order from 2 to 35. Adding a field means
                // updating both the switch and this call at the matching position.
                return new NotificationOptions(stringList, intArray, longField4, stringField5, intField6, intField7, intField8, intField9, intField10, intField11, intField12, intField13, intField14, intField15, intField16, intField17, intField18, intField19, intField20, intField21, intField22, intField23, intField24, intField25, intField26, intField27, intField28, intField29, intField30, intField31, intField32, binder, boolField34, boolField35);
            }
            case 11: {
                int end = Util.validateObjectHeader(parcel);
                boolean boolField2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is recognised. Every other id goes to skipUnknownField, and the
                    // flag stays false when field 2 is missing.
                    if ((char) header != 2) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        boolField2 = Util.readBoolean(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzj(boolField2);
            }
            case 12: {
                int end = Util.validateObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Mirrors case 11 but reads field 2 as an int, which defaults to 0.
                    if ((char) header != 2) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        intField2 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzl(intField2);
            }
            case 13: {
                // Ids 2 to 18 cover a string, two string lists, flags, a double and four nested
                // parcelables. Id 1 and any id above 18 fall to the default.
                int end = Util.validateObjectHeader(parcel);
                CastMediaOptions castMediaOptions = null;
                ArrayList listField3 = null;
                zzl castIntOptions = null;
                String stringField2 = null;
                ArrayList listField13 = null;
                zzj castBooleanOptions = null;
                boolean boolField4 = false;
                boolean boolField6 = false;
                boolean boolField8 = false;
                boolean boolField10 = false;
                boolean boolField11 = false;
                boolean boolField12 = false;
                boolean boolField14 = false;
                boolean boolField16 = false;
                LaunchOptions launchOptions = null;
                // The double at field 9 defaults to 0.0 when absent.
                double d = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            listField3 = Util.createStringList(header, parcel);
                            break;
                        case 4:
                            boolField4 = Util.readBoolean(header, parcel);
                            break;
                        case 5:
                            // Each nested object is read through its own CREATOR. A missing one
                            // stays null in the CastOptions built below.
                            launchOptions = (LaunchOptions) Util.createParcelable(parcel, header, LaunchOptions.CREATOR);
                            break;
                        case 6:
                            boolField6 = Util.readBoolean(header, parcel);
                            break;
                        case 7:
                            castMediaOptions = (CastMediaOptions) Util.createParcelable(parcel, header, CastMediaOptions.CREATOR);
                            break;
                        case '\b':
                            boolField8 = Util.readBoolean(header, parcel);
                            break;
                        case '\t':
                            d = Util.readDouble(header, parcel);
                            break;
                        case '\n':
                            boolField10 = Util.readBoolean(header, parcel);
                            break;
                        case 11:
                            boolField11 = Util.readBoolean(header, parcel);
                            break;
                        case '\f':
                            boolField12 = Util.readBoolean(header, parcel);
                            break;
                        case '\r':
                            listField13 = Util.createStringList(header, parcel);
                            break;
                        case 14:
                            boolField14 = Util.readBoolean(header, parcel);
                            break;
                        case 15:
                            // field 15 is read and ignored
                            Util.readInt(header, parcel);
                            break;
                        case 16:
                            boolField16 = Util.readBoolean(header, parcel);
                            break;
                        case 17:
                            castBooleanOptions = (zzj) Util.createParcelable(parcel, header, zzj.CREATOR);
                            break;
                        case 18:
                            castIntOptions = (zzl) Util.createParcelable(parcel, header, zzl.CREATOR);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Field 15 has no argument, so the flag from 16 follows the flag from 14 directly.
                // The nested options from 17 and 18 come last, and every other argument follows
                // field id order.
                return new CastOptions(stringField2, listField3, boolField4, launchOptions, boolField6, castMediaOptions, boolField8, d, boolField10, boolField11, boolField12, listField13, boolField14, boolField16, castBooleanOptions, castIntOptions);
            }
            case 14: {
                // Reads four fields: an int code at 1, a string at 2, a PendingIntent at 3 and a
                // ConnectionResult at 4, with 0 and nulls as defaults.
                int end = Util.validateObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                PendingIntent pendingIntent = null;
                String message = null;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1 to 3 are tested first, then anything that is not 4 goes to
                    // skipUnknownField, leaving the final else for id 4.
                    if (fieldId == 1) {
                        statusCode = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        message = Util.createString(header, parcel);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) Util.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        connectionResult = (ConnectionResult) Util.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new Status(statusCode, message, pendingIntent, connectionResult);
            }
            case 15: {
                // Reads five fields: ints at 1, 4 and 5 and flags at 2 and 3, each defaulting to 0
                // or false.
                int end = Util.validateObjectHeader(parcel);
                int intField1 = 0;
                boolean boolField2 = false;
                boolean boolField3 = false;
                int intField4 = 0;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        boolField2 = Util.readBoolean(header, parcel);
                    } else if (fieldId == 3) {
                        boolField3 = Util.readBoolean(header, parcel);
                    } else if (fieldId == 4) {
                        intField4 = Util.readInt(header, parcel);
                    } else if (fieldId != 5) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        intField5 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new RootTelemetryConfiguration(intField1, boolField2, boolField3, intField4, intField5);
            }
            case 16: {
                // Reads a Bundle at 1, a Feature array at 2, an int at 3 and a
                // ConnectionTelemetryConfiguration at 4.
                int end = Util.validateObjectHeader(parcel);
                Bundle bundle = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] featureArr = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = Util.createBundle(header, parcel);
                    } else if (fieldId == 2) {
                        // The array elements are built by Feature.CREATOR, so each element follows
                        // the layout decoded in case 19.
                        featureArr = (Feature[]) Util.createTypedArray(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        intField3 = Util.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) Util.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // zzk is built without constructor arguments, and its four fields are then set
                // directly. Field ids 1 to 4 map in order to zza through zzd.
                zzk connectionTelemetryExtras = new zzk();
                connectionTelemetryExtras.zza = bundle;
                connectionTelemetryExtras.zzb = featureArr;
                connectionTelemetryExtras.zzc = intField3;
                connectionTelemetryExtras.zzd = connectionTelemetryConfiguration;
                return connectionTelemetryExtras;
            }
            case 17: {
                int end = Util.validateObjectHeader(parcel);
                // Unlike the other branches, some defaults here are not null. The bundle starts as
                // a new empty Bundle, and the scope and feature arrays start from the static
                // GetServiceRequest.zza and zzb, so a request missing those fields still receives
                // these defaults.
                Bundle bundle = new Bundle();
                Scope[] scopes = GetServiceRequest.zza;
                Feature[] features = GetServiceRequest.zzb;
                // Both feature arrays start from the same zzb reference and only become separate
                // when field 10 or 11 is present.
                Feature[] extraFeatures = features;
                String stringField4 = null;
                IBinder binder = null;
                Account account = null;
                String stringField15 = null;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                boolean boolField12 = false;
                int intField13 = 0;
                boolean boolField14 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = Util.readInt(header, parcel);
                            break;
                        case 2:
                            intField2 = Util.readInt(header, parcel);
                            break;
                        case 3:
                            intField3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            stringField4 = Util.createString(header, parcel);
                            break;
                        case 5:
                            binder = Util.readIBinder(header, parcel);
                            break;
                        case 6:
                            scopes = (Scope[]) Util.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = Util.createBundle(header, parcel);
                            break;
                        case '\b':
                            account = (Account) Util.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // There is no case for 9, matching zza, which never writes it. A 9
                        // arriving from elsewhere goes to skipUnknownField.
                        case '\n':
                            features = (Feature[]) Util.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            extraFeatures = (Feature[]) Util.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case '\f':
                            boolField12 = Util.readBoolean(header, parcel);
                            break;
                        case '\r':
                            intField13 = Util.readInt(header, parcel);
                            break;
                        case 14:
                            boolField14 = Util.readBoolean(header, parcel);
                            break;
                        case 15:
                            stringField15 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Argument order follows the field ids written by zza, with 9 absent.
                return new GetServiceRequest(intField1, intField2, intField3, stringField4, binder, scopes, bundle, account, features, extraFeatures, boolField12, intField13, boolField14, stringField15);
            }
            case 18: {
                // Reads ints at 1 and 2, a PendingIntent at 3 and a string at 4. The constructor
                // receives them in id order.
                int end = Util.validateObjectHeader(parcel);
                int intField1 = 0;
                String stringField4 = null;
                PendingIntent pendingIntent = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = Util.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) Util.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        stringField4 = Util.createString(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new ConnectionResult(intField1, intField2, pendingIntent, stringField4);
            }
            case 19: {
                int end = Util.validateObjectHeader(parcel);
                // The long at field 3 defaults to -1 rather than 0, so a Feature parsed without
                // that field gets -1.
                long longField3 = -1;
                String stringField1 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = Util.createString(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = Util.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        longField3 = Util.readLong(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // The constructor takes the string, then the long, then the int, which is field
                // order 1, 3, 2 rather than 1, 2, 3.
                return new Feature(stringField1, longField3, intField2);
            }
            case 20: {
                // Reads eight fields at ids 1 to 8: two longs, a flag, three strings, a Bundle and
                // a final string. Absent longs are 0, and the other fields stay null or false.
                int end = Util.validateObjectHeader(parcel);
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                Bundle bundle = null;
                String stringField8 = null;
                boolean boolField3 = false;
                long longField1 = 0;
                long longField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            longField1 = Util.readLong(header, parcel);
                            break;
                        case 2:
                            longField2 = Util.readLong(header, parcel);
                            break;
                        case 3:
                            boolField3 = Util.readBoolean(header, parcel);
                            break;
                        case 4:
                            stringField4 = Util.createString(header, parcel);
                            break;
                        case 5:
                            stringField5 = Util.createString(header, parcel);
                            break;
                        case 6:
                            stringField6 = Util.createString(header, parcel);
                            break;
                        case 7:
                            bundle = Util.createBundle(header, parcel);
                            break;
                        case '\b':
                            stringField8 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Arguments follow field ids 1 to 8 in order.
                return new zzdh(longField1, longField2, boolField3, stringField4, stringField5, stringField6, bundle, stringField8);
            }
            default: {
                // Reached for id 21 and any other value not listed above. It reads an int at 1, a
                // string at 2 and an Intent at 3.
                int end = Util.validateObjectHeader(parcel);
                String stringField2 = null;
                Intent intent = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = Util.createString(header, parcel);
                    } else if (fieldId != 3) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        // The Intent is decoded through Intent.CREATOR inside its field and stays
                        // null when id 3 never appears.
                        intent = (Intent) Util.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzdj(intField1, stringField2, intent);
            }
        }
    }
}
