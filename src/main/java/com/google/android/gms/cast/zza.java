/*
 * Turns Parcel data back into Cast and common-library value objects, with one creator class
 * serving many types: the id fixed at construction selects which type is made, in both newArray
 * and createFromParcel. For every id but 27, createFromParcel gets the object's end position from
 * validateObjectHeader and reads tagged fields until it reaches that position. It dispatches on
 * the low 16 bits of each header int and sends ids it has no branch for to skipUnknownField. Each
 * field starts at a default, so an absent field keeps that default and a repeated id keeps the
 * last value read. ensureAtEnd runs before any JSON parsing or object construction.
 */
package com.google.android.gms.cast;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.zzo;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.helpers.Util;

/**
 * One instance is made per id. Both methods switch on that same id with the same id-to-type table:
 * ids 0 to 28, plus a default. Adding or moving a type means editing both switches in step;
 * otherwise newArray and createFromParcel will disagree on the element type for that id.
 */
public final class zza implements Parcelable.Creator {
    /**
     * Set by the constructor and final, so a given instance always builds the same type. Any value
     * outside 0 to 28, negative ones included, reaches the default branches and means zzo.
     */
    public final int $r8$classId;

    /**
     * No range check is done here. An unexpected index is not rejected; it quietly selects zzo
     * through the default branches of both switches.
     */
    public zza(int index) {
        this.$r8$classId = index;
    }

    /**
     * Despite its name, index is used as the array length. Each branch returns a new array of that
     * length with every element null, and a negative length throws NegativeArraySizeException from
     * the array creation itself. The element type matches what createFromParcel returns for the
     * same id: for example, id 22 gives WebImage[] here and a WebImage there.
     */
    @Override
    public final Object[] newArray(int index) {
        switch (this.$r8$classId) {
            case 0:
                return new AdBreakClipInfo[index];
            case 1:
                return new CredentialsData[index];
            case 2:
                return new zzar[index];
            case 3:
                return new zzat[index];
            case 4:
                return new AdBreakInfo[index];
            case 5:
                return new MediaError[index];
            case 6:
                return new MediaInfo[index];
            case 7:
                return new MediaLiveSeekableRange[index];
            case 8:
                return new AdBreakStatus[index];
            case 9:
                return new MediaLoadRequestData[index];
            case 10:
                return new MediaMetadata[index];
            case 11:
                return new MediaQueueContainerMetadata[index];
            case 12:
                return new MediaQueueData[index];
            case 13:
                return new MediaQueueItem[index];
            case 14:
                return new MediaStatus[index];
            case 15:
                return new MediaTrack[index];
            case 16:
                return new ApplicationMetadata[index];
            case 17:
                return new SessionState[index];
            case 18:
                return new TextTrackStyle[index];
            case 19:
                return new VastAdsRequest[index];
            case 20:
                return new VideoInfo[index];
            case 21:
                return new CastDevice[index];
            case 22:
                return new WebImage[index];
            case 23:
                return new TelemetryData[index];
            case 24:
                return new MethodInvocation[index];
            case 25:
                return new zat[index];
            case 26:
                return new zav[index];
            case 27:
                return new BinderWrapper[index];
            case 28:
                return new ConnectionTelemetryConfiguration[index];
            // Covers every id not listed above, so this switch always returns. A misconfigured id
            // yields a zzo array rather than an error.
            default:
                return new zzo[index];
        }
    }

    /**
     * Reads one object starting at the parcel's current position. Every branch except 27 has the
     * same shape: learn the end, loop over headers, keep the last value per field id, call
     * ensureAtEnd, then build. Where a constructor is called, its arguments follow field-id order.
     * So a new field must get both a case in the loop and an argument at its id's place in the
     * call.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case is a block with its own locals, so a name like field2 holds different types in
        // different branches. The number in a local's name is the field id it holds: for example,
        // field14 in the MediaInfo branch is the long read from id 14.
        switch (this.$r8$classId) {
            case 0: {
                // end is compared with dataPosition as an absolute position, so it marks where
                // this AdBreakClipInfo's bytes stop in the parcel. Fields are read only while the
                // position is below it.
                int end = Util.validateObjectHeader(parcel);
                // Every local starts at null or 0, which is the value the constructor gets when
                // that field id never appears. Field ids here run 2 to 13, so id 1 or any id above
                // 13 is not stored.
                String field2 = null;
                String field3 = null;
                long field4 = 0;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                long field11 = 0;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                // The loop condition is the only stop, so every reader must move the position
                // forward or the loop would not end. Fields may arrive in any order because each
                // header names its own id.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header, and those select
                    // the field; the full header is still passed to the reader. For example, a
                    // header of 0x0004000D casts to 13 and reads the VastAdsRequest.
                    switch ((char) header) {
                        case 2:
                            field2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            field3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readLong(header, parcel);
                            break;
                        case 5:
                            field5 = Util.createString(header, parcel);
                            break;
                        case 6:
                            field6 = Util.createString(header, parcel);
                            break;
                        case 7:
                            field7 = Util.createString(header, parcel);
                            break;
                        case 8:
                            field8 = Util.createString(header, parcel);
                            break;
                        case 9:
                            field9 = Util.createString(header, parcel);
                            break;
                        case 10:
                            field10 = Util.createString(header, parcel);
                            break;
                        case 11:
                            field11 = Util.readLong(header, parcel);
                            break;
                        case 12:
                            field12 = Util.createString(header, parcel);
                            break;
                        case 13:
                            // The nested object goes through VastAdsRequest.CREATOR, which reads
                            // it from the same parcel at the current position. If id 13 is
                            // missing, the argument stays null.
                            vastAdsRequest = (VastAdsRequest) Util.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        default:
                            // An id outside 2 to 13 is handed to skipUnknownField with its header
                            // instead of being stored, so it never reaches the constructor.
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // Called after the loop stops, with the same end the loop used, so it sees where
                // field reading actually finished before any object is built.
                Util.ensureAtEnd(end, parcel);
                // Twelve arguments, passed in id order 2 to 13.
                return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
            }
            case 1: {
                int end = Util.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only ids 1 and 2 are kept. The last test in the chain is inverted, so the
                    // final else is the id-2 branch and every other id reaches skipUnknownField
                    // first.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = Util.createString(header, parcel);
                    } else if (fieldId != 2) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field2 = Util.createString(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Both strings are null if their ids never appear, and a parcel with neither field
                // still yields a CredentialsData.
                return new CredentialsData(field1, field2);
            }
            case 2: {
                int end = Util.validateObjectHeader(parcel);
                float field2 = 0.0f;
                float field3 = 0.0f;
                float field4 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Each float field pairs a Util.zzb call, given the parcel, the header and
                        // 4, with a raw readFloat, and the two must stay in this order. Float ids
                        // 2 to 4 that are absent reach zzar as 0.0f.
                        Util.zzb(parcel, header, 4);
                        field2 = parcel.readFloat();
                    } else if (fieldId == 3) {
                        Util.zzb(parcel, header, 4);
                        field3 = parcel.readFloat();
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        Util.zzb(parcel, header, 4);
                        field4 = parcel.readFloat();
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzar(field2, field3, field4);
            }
            case 3: {
                int end = Util.validateObjectHeader(parcel);
                zzar field2 = null;
                zzar field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Both fields are read through zzar.CREATOR, so a zzat is two nested zzar
                        // objects. Either may be null if its id is absent, and the order of ids 2
                        // and 3 in the parcel makes no difference.
                        field2 = (zzar) Util.createParcelable(parcel, header, zzar.CREATOR);
                    } else if (fieldId != 3) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field3 = (zzar) Util.createParcelable(parcel, header, zzar.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zzat(field2, field3);
            }
            case 4: {
                int end = Util.validateObjectHeader(parcel);
                long field2 = 0;
                String field3 = null;
                long field4 = 0;
                // Declared out of id order, but the constructor call still passes them as ids 2 to
                // 8. field6 stays null when id 6 is missing.
                String[] field6 = null;
                boolean field5 = false;
                boolean field7 = false;
                boolean field8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = Util.readLong(header, parcel);
                            break;
                        case 3:
                            field3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readLong(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readBoolean(header, parcel);
                            break;
                        case 6:
                            // The string array is read by hand: its size comes from the header,
                            // and the position right after the size is saved so the field can be
                            // stepped over exactly. A size of 0 yields null rather than an empty
                            // array.
                            int size = Util.readSize(header, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                field6 = parcel.createStringArray();
                                // Jumps to the saved start plus size, whatever createStringArray
                                // actually consumed, which keeps the loop aligned with the next
                                // header. For example, with a size of 24 and a start of 100, the
                                // next header is read at 124.
                                parcel.setDataPosition(dataPosition + size);
                            } else {
                                field6 = null;
                            }
                            break;
                        case 7:
                            field7 = Util.readBoolean(header, parcel);
                            break;
                        case 8:
                            field8 = Util.readBoolean(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // The booleans at ids 5, 7 and 8 default to false and the longs at ids 2 and 4
                // default to 0.
                return new AdBreakInfo(field2, field3, field4, field5, field6, field7, field8);
            }
            case 5: {
                int end = Util.validateObjectHeader(parcel);
                // field4 is a boxed Integer so that a missing value can be passed as null, unlike
                // the long and String fields around it.
                Integer field4 = null;
                long field3 = 0;
                String field2 = null;
                String field5 = null;
                String field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.createString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.readLong(header, parcel);
                    } else if (fieldId == 4) {
                        // A size of 0 stands for a null Integer. Any other size goes through
                        // Util.zza with the size and 4 before the single int is read and boxed.
                        int size = Util.readSize(header, parcel);
                        if (size == 0) {
                            field4 = null;
                        } else {
                            Util.zza(parcel, size, 4);
                            field4 = Integer.valueOf(parcel.readInt());
                        }
                    } else if (fieldId == 5) {
                        field5 = Util.createString(header, parcel);
                    } else if (fieldId != 6) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field6 = Util.createString(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Reading the field initializes CastUtils.
                Pattern ignoredPattern = CastUtils.zzb;
                // Malformed JSON is treated as absent.
                JSONObject json;
                // Only the parsed JSONObject is passed on; the raw id-6 text is not. MediaError
                // therefore never receives a string that failed to parse.
                if (field6 != null) {
                    try {
                        json = new JSONObject(field6);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // Arguments follow ids 2 to 6, with the parsed JSON in the id-6 slot.
                return new MediaError(field2, field3, field4, field5, json);
            }
            case 6: {
                int end = Util.validateObjectHeader(parcel);
                String field2 = null;
                String field4 = null;
                MediaMetadata mediaMetadata = null;
                long field6 = 0;
                ArrayList<MediaTrack> mediaTracks = null;
                TextTrackStyle textTrackStyle = null;
                String field9 = null;
                ArrayList<AdBreakInfo> adBreaks = null;
                ArrayList<AdBreakClipInfo> adBreakClips = null;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                String field15 = null;
                String field16 = null;
                String field17 = null;
                String field18 = null;
                long field14 = 0;
                // field3 and field14 are declared last but are passed at their id places. This
                // branch covers ids 2 to 18, mixing strings, longs, nested objects and lists.
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            field3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            field4 = Util.createString(header, parcel);
                            break;
                        case 5:
                            mediaMetadata = (MediaMetadata) Util.createParcelable(parcel, header, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            field6 = Util.readLong(header, parcel);
                            break;
                        case 7:
                            // Lists of nested objects are built through the element type's
                            // CREATOR. An absent id 7 leaves mediaTracks null rather than an empty
                            // list, and the same holds for adBreaks and adBreakClips.
                            mediaTracks = Util.createTypedList(parcel, header, MediaTrack.CREATOR);
                            break;
                        case 8:
                            textTrackStyle = (TextTrackStyle) Util.createParcelable(parcel, header, TextTrackStyle.CREATOR);
                            break;
                        case 9:
                            field9 = Util.createString(header, parcel);
                            break;
                        case 10:
                            adBreaks = Util.createTypedList(parcel, header, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            adBreakClips = Util.createTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                            break;
                        case 12:
                            field12 = Util.createString(header, parcel);
                            break;
                        case 13:
                            vastAdsRequest = (VastAdsRequest) Util.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            field14 = Util.readLong(header, parcel);
                            break;
                        case 15:
                            field15 = Util.createString(header, parcel);
                            break;
                        case 16:
                            field16 = Util.createString(header, parcel);
                            break;
                        case 17:
                            field17 = Util.createString(header, parcel);
                            break;
                        case 18:
                            field18 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Seventeen arguments in id order 2 to 18, so adding a field means adding both a
                // case and an argument at the matching position.
                return new MediaInfo(field2, field3, field4, mediaMetadata, field6, mediaTracks, textTrackStyle, field9, adBreaks, adBreakClips, field12, vastAdsRequest, field14, field15, field16, field17, field18);
            }
            case 7: {
                int end = Util.validateObjectHeader(parcel);
                // Two longs and two booleans, declared in reverse but passed as ids 2 to 5. Absent
                // ones reach MediaLiveSeekableRange as 0 and false.
                long field3 = 0;
                long field2 = 0;
                boolean field5 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.readLong(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.readLong(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = Util.readBoolean(header, parcel);
                    } else if (fieldId != 5) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field5 = Util.readBoolean(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new MediaLiveSeekableRange(field2, field3, field4, field5);
            }
            case 8: {
                int end = Util.validateObjectHeader(parcel);
                long field2 = 0;
                long field3 = 0;
                String field4 = null;
                String field5 = null;
                long field6 = 0;
                // Ids 2, 3 and 6 are longs and ids 4 and 5 are strings. The inverted final test
                // means the last else handles id 6, and every other id is skipped.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.readLong(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.readLong(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = Util.createString(header, parcel);
                    } else if (fieldId == 5) {
                        field5 = Util.createString(header, parcel);
                    } else if (fieldId != 6) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field6 = Util.readLong(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new AdBreakStatus(field2, field3, field4, field5, field6);
            }
            case 9: {
                int end = Util.validateObjectHeader(parcel);
                String field8 = null;
                MediaInfo mediaInfo = null;
                MediaQueueData mediaQueueData = null;
                // A nullable Boolean read with readBooleanObject, so an absent id 4 reaches
                // MediaLoadRequestData as null instead of false.
                Boolean field4 = null;
                long[] field7 = null;
                String field9 = null;
                String field10 = null;
                String field11 = null;
                String field12 = null;
                long field5 = 0;
                long field13 = 0;
                double field6 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) Util.createParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            mediaQueueData = (MediaQueueData) Util.createParcelable(parcel, header, MediaQueueData.CREATOR);
                            break;
                        case 4:
                            field4 = Util.readBooleanObject(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readLong(header, parcel);
                            break;
                        case 6:
                            // The only double in this branch; it passes 0.0 if id 6 is missing.
                            field6 = Util.readDouble(header, parcel);
                            break;
                        case 7:
                            // createLongArray reads the whole array as one field. An absent id 7
                            // leaves field7 null.
                            field7 = Util.createLongArray(header, parcel);
                            break;
                        case 8:
                            field8 = Util.createString(header, parcel);
                            break;
                        case 9:
                            field9 = Util.createString(header, parcel);
                            break;
                        case 10:
                            field10 = Util.createString(header, parcel);
                            break;
                        case 11:
                            field11 = Util.createString(header, parcel);
                            break;
                        case 12:
                            field12 = Util.createString(header, parcel);
                            break;
                        case 13:
                            field13 = Util.readLong(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Reading the fields initializes MediaLoadRequestData and CastUtils.
                Object ignored = MediaLoadRequestData.zzb;
                Pattern ignoredPattern = CastUtils.zzb;
                // Malformed JSON is treated as absent.
                JSONObject json;
                // Parsing waits until the whole object has been read and ensureAtEnd has run. A
                // parse failure therefore only nulls this one value and never disturbs the parcel
                // position.
                if (field8 != null) {
                    try {
                        json = new JSONObject(field8);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // The parsed JSON takes the id-8 slot between field7 and field9, so the arguments
                // keep id order 2 to 13.
                return new MediaLoadRequestData(mediaInfo, mediaQueueData, field4, field5, field6, field7, json, field9, field10, field11, field12, field13);
            }
            case 10: {
                int end = Util.validateObjectHeader(parcel);
                ArrayList images = null;
                Bundle bundle = null;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        images = Util.createTypedList(parcel, header, WebImage.CREATOR);
                    } else if (fieldId == 3) {
                        bundle = Util.createBundle(header, parcel);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field4 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // MediaMetadata gets the image list, the Bundle and an int, in ids 2 to 4. The
                // Bundle comes from createBundle, and an absent id 3 passes null.
                return new MediaMetadata(images, bundle, field4);
            }
            case 11: {
                int end = Util.validateObjectHeader(parcel);
                String field3 = null;
                // metadataList holds nested MediaMetadata and images holds WebImage items. Both
                // stay null when their ids are missing.
                ArrayList metadataList = null;
                ArrayList images = null;
                double field6 = 0.0d;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.createString(header, parcel);
                    } else if (fieldId == 4) {
                        metadataList = Util.createTypedList(parcel, header, MediaMetadata.CREATOR);
                    } else if (fieldId == 5) {
                        images = Util.createTypedList(parcel, header, WebImage.CREATOR);
                    } else if (fieldId != 6) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        // Id 6 is a double, which stays 0.0 when absent.
                        field6 = Util.readDouble(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Built with the no-argument constructor and then filled member by member instead
                // of through a constructor. The pairing is id 2 to zza_3, id 3 to zzb, id 4 to
                // zzc, id 5 to zzd and id 6 to zze. Nothing here checks the pairing, so it must be
                // kept by hand.
                MediaQueueContainerMetadata mediaQueueContainerMetadata = new MediaQueueContainerMetadata();
                mediaQueueContainerMetadata.zza_3 = field2;
                mediaQueueContainerMetadata.zzb = field3;
                mediaQueueContainerMetadata.zzc = metadataList;
                mediaQueueContainerMetadata.zzd = images;
                mediaQueueContainerMetadata.zze = field6;
                return mediaQueueContainerMetadata;
            }
            case 12: {
                int end = Util.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field5 = null;
                MediaQueueContainerMetadata mediaQueueContainerMetadata = null;
                ArrayList queueItems = null;
                long field10 = 0;
                boolean field11 = false;
                int field4 = 0;
                int field7 = 0;
                int field9 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            field3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readInt(header, parcel);
                            break;
                        case 5:
                            field5 = Util.createString(header, parcel);
                            break;
                        case 6:
                            mediaQueueContainerMetadata = (MediaQueueContainerMetadata) Util.createParcelable(parcel, header, MediaQueueContainerMetadata.CREATOR);
                            break;
                        case 7:
                            field7 = Util.readInt(header, parcel);
                            break;
                        case 8:
                            // Items are read through MediaQueueItem.CREATOR, and a missing id 8
                            // leaves the list null.
                            queueItems = Util.createTypedList(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 9:
                            field9 = Util.readInt(header, parcel);
                            break;
                        case 10:
                            field10 = Util.readLong(header, parcel);
                            break;
                        case 11:
                            field11 = Util.readBoolean(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Filled by direct member writes, like the container metadata branch: ids 2 to 11
                // go to zza through zzj in order. So id 6's nested MediaQueueContainerMetadata
                // lands in zze and the queue item list from id 8 lands in zzg.
                MediaQueueData mediaQueueData = new MediaQueueData();
                mediaQueueData.zza = field2;
                mediaQueueData.zzb = field3;
                mediaQueueData.zzc = field4;
                mediaQueueData.zzd = field5;
                mediaQueueData.zze = mediaQueueContainerMetadata;
                mediaQueueData.zzf = field7;
                mediaQueueData.zzg = queueItems;
                mediaQueueData.zzh = field9;
                mediaQueueData.zzi = field10;
                mediaQueueData.zzj = field11;
                return mediaQueueData;
            }
            case 13: {
                int end = Util.validateObjectHeader(parcel);
                // Three doubles, a boolean, a long array, a string and a nested MediaInfo. Ids 2
                // to 9 map to the constructor in that order, with mediaInfo first.
                double field5 = 0.0d;
                double field6 = 0.0d;
                double field7 = 0.0d;
                boolean field4 = false;
                long[] field8 = null;
                String field9 = null;
                MediaInfo mediaInfo = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) Util.createParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readBoolean(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readDouble(header, parcel);
                            break;
                        case 6:
                            field6 = Util.readDouble(header, parcel);
                            break;
                        case 7:
                            field7 = Util.readDouble(header, parcel);
                            break;
                        case 8:
                            field8 = Util.createLongArray(header, parcel);
                            break;
                        case 9:
                            field9 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new MediaQueueItem(mediaInfo, field3, field4, field5, field6, field7, field8, field9);
            }
            case 14: {
                int end = Util.validateObjectHeader(parcel);
                MediaInfo mediaInfo = null;
                long field3 = 0;
                int field4 = 0;
                double field5 = 0.0d;
                int field6 = 0;
                int field7 = 0;
                long field8 = 0;
                long field9 = 0;
                double field10 = 0.0d;
                boolean field11 = false;
                long[] field12 = null;
                int field13 = 0;
                int field14 = 0;
                String field15 = null;
                int field16 = 0;
                ArrayList queueItems = null;
                boolean field18 = false;
                AdBreakStatus adBreakStatus = null;
                VideoInfo videoInfo = null;
                MediaLiveSeekableRange mediaLiveSeekableRange = null;
                MediaQueueData mediaQueueData = null;
                // The largest branch, ids 2 to 22. Every primitive defaults to 0 or false and
                // every object to null, so a parcel holding only id 2 still builds a MediaStatus
                // with all other arguments at those defaults.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) Util.createParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = Util.readLong(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readInt(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readDouble(header, parcel);
                            break;
                        case 6:
                            field6 = Util.readInt(header, parcel);
                            break;
                        case 7:
                            field7 = Util.readInt(header, parcel);
                            break;
                        case 8:
                            field8 = Util.readLong(header, parcel);
                            break;
                        case 9:
                            field9 = Util.readLong(header, parcel);
                            break;
                        case 10:
                            field10 = Util.readDouble(header, parcel);
                            break;
                        case 11:
                            field11 = Util.readBoolean(header, parcel);
                            break;
                        case 12:
                            field12 = Util.createLongArray(header, parcel);
                            break;
                        case 13:
                            field13 = Util.readInt(header, parcel);
                            break;
                        case 14:
                            field14 = Util.readInt(header, parcel);
                            break;
                        case 15:
                            field15 = Util.createString(header, parcel);
                            break;
                        case 16:
                            field16 = Util.readInt(header, parcel);
                            break;
                        case 17:
                            // Queue items arrive as id 17, while a MediaQueueData arrives
                            // separately as id 22. Both may be present and are passed as separate
                            // arguments.
                            queueItems = Util.createTypedList(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 18:
                            field18 = Util.readBoolean(header, parcel);
                            break;
                        case 19:
                            adBreakStatus = (AdBreakStatus) Util.createParcelable(parcel, header, AdBreakStatus.CREATOR);
                            break;
                        case 20:
                            videoInfo = (VideoInfo) Util.createParcelable(parcel, header, VideoInfo.CREATOR);
                            break;
                        case 21:
                            mediaLiveSeekableRange = (MediaLiveSeekableRange) Util.createParcelable(parcel, header, MediaLiveSeekableRange.CREATOR);
                            break;
                        case 22:
                            mediaQueueData = (MediaQueueData) Util.createParcelable(parcel, header, MediaQueueData.CREATOR);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Twenty-one arguments in id order 2 to 22.
                return new MediaStatus(mediaInfo, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, queueItems, field18, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
            }
            case 15: {
                int end = Util.validateObjectHeader(parcel);
                long field2 = 0;
                int field3 = 0;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                ArrayList<String> field9 = null;
                String field10 = null;
                int field8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = Util.readLong(header, parcel);
                            break;
                        case 3:
                            field3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            field4 = Util.createString(header, parcel);
                            break;
                        case 5:
                            field5 = Util.createString(header, parcel);
                            break;
                        case 6:
                            field6 = Util.createString(header, parcel);
                            break;
                        case 7:
                            field7 = Util.createString(header, parcel);
                            break;
                        case 8:
                            field8 = Util.readInt(header, parcel);
                            break;
                        case 9:
                            // createStringList builds a list of strings in one step, and an absent
                            // id 9 leaves it null.
                            field9 = Util.createStringList(header, parcel);
                            break;
                        case 10:
                            field10 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Reading the field initializes CastUtils.
                Pattern ignoredPattern = CastUtils.zzb;
                // Malformed JSON is treated as absent.
                JSONObject json;
                // Only id 10 is parsed as JSON; the strings at ids 4 to 7 are passed through
                // unchanged.
                if (field10 != null) {
                    try {
                        json = new JSONObject(field10);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9, json);
            }
            case 16: {
                int end = Util.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                // field5 is an untyped ArrayList from createStringList. No local exists for id 4,
                // which is why the constructor takes nine arguments for the ten ids 2 to 11.
                ArrayList field5 = null;
                String field6 = null;
                Uri uri = null;
                String field8 = null;
                String field9 = null;
                Boolean field10 = null;
                Boolean field11 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = Util.createString(header, parcel);
                            break;
                        case 3:
                            field3 = Util.createString(header, parcel);
                            break;
                        case 4:
                            // The images are read past but not kept.
                            Util.createTypedList(parcel, header, WebImage.CREATOR);
                            break;
                        case 5:
                            field5 = Util.createStringList(header, parcel);
                            break;
                        case 6:
                            field6 = Util.createString(header, parcel);
                            break;
                        case 7:
                            // The Uri is read through Uri.CREATOR like any nested parcelable and
                            // stays null when absent.
                            uri = (Uri) Util.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = Util.createString(header, parcel);
                            break;
                        case 9:
                            field9 = Util.createString(header, parcel);
                            break;
                        case 10:
                            // Ids 10 and 11 are nullable Booleans, so their absence is passed as
                            // null, not false.
                            field10 = Util.readBooleanObject(header, parcel);
                            break;
                        case 11:
                            field11 = Util.readBooleanObject(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new ApplicationMetadata(field2, field3, field5, field6, uri, field8, field9, field10, field11);
            }
            case 17: {
                int end = Util.validateObjectHeader(parcel);
                MediaLoadRequestData mediaLoadRequestData = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // The nested MediaLoadRequestData is read through its CREATOR, while the
                        // JSON text in id 3 is parsed only after the loop. SessionState gets
                        // either the parsed object or null.
                        mediaLoadRequestData = (MediaLoadRequestData) Util.createParcelable(parcel, header, MediaLoadRequestData.CREATOR);
                    } else if (fieldId != 3) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field3 = Util.createString(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Reading the field initializes CastUtils.
                Pattern ignoredPattern = CastUtils.zzb;
                // Malformed JSON is treated as absent.
                JSONObject json;
                if (field3 != null) {
                    try {
                        json = new JSONObject(field3);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                return new SessionState(mediaLoadRequestData, json);
            }
            case 18: {
                int end = Util.validateObjectHeader(parcel);
                String field10 = null;
                String field13 = null;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field8 = 0;
                int field9 = 0;
                int field11 = 0;
                int field12 = 0;
                // field2 is the only float, read with the same Util.zzb and readFloat pairing as
                // the zzar branch. The nine ints and two strings use typed readers and default to
                // 0 and null.
                float field2 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            Util.zzb(parcel, header, 4);
                            field2 = parcel.readFloat();
                            break;
                        case 3:
                            field3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readInt(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readInt(header, parcel);
                            break;
                        case 6:
                            field6 = Util.readInt(header, parcel);
                            break;
                        case 7:
                            field7 = Util.readInt(header, parcel);
                            break;
                        case 8:
                            field8 = Util.readInt(header, parcel);
                            break;
                        case 9:
                            field9 = Util.readInt(header, parcel);
                            break;
                        case 10:
                            field10 = Util.createString(header, parcel);
                            break;
                        case 11:
                            field11 = Util.readInt(header, parcel);
                            break;
                        case 12:
                            field12 = Util.readInt(header, parcel);
                            break;
                        case 13:
                            field13 = Util.createString(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new TextTrackStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
            }
            case 19: {
                int end = Util.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // VastAdsRequest takes two strings, ids 2 and 3, each null when absent.
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.createString(header, parcel);
                    } else if (fieldId != 3) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field3 = Util.createString(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new VastAdsRequest(field2, field3);
            }
            case 20: {
                int end = Util.validateObjectHeader(parcel);
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // VideoInfo takes three ints, ids 2 to 4, each 0 when absent.
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = Util.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field4 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new VideoInfo(field2, field3, field4);
            }
            case 21: {
                int end = Util.validateObjectHeader(parcel);
                String field2 = null;
                int field7 = 0;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field11 = null;
                ArrayList<WebImage> images = null;
                int field9 = 0;
                String field12 = null;
                // field10 starts at -1, unlike every other int here, so a CastDevice read without
                // id 10 receives -1 instead of 0.
                int field10 = -1;
                String field14 = null;
                String field16 = null;
                byte[] field15 = null;
                zzaa castDeviceExtras = null;
                Integer field19 = null;
                int field13 = 0;
                boolean field17 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // A long else-if chain over ids 2 to 19 rather than a switch. The order of
                    // tests does not change the result because each id matches one branch, and the
                    // inverted last test sends any id below 2 or above 19 to skipUnknownField.
                    if (fieldId == 2) {
                        field2 = Util.createString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = Util.createString(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = Util.createString(header, parcel);
                    } else if (fieldId == 5) {
                        field5 = Util.createString(header, parcel);
                    } else if (fieldId == 6) {
                        field6 = Util.createString(header, parcel);
                    } else if (fieldId == 7) {
                        field7 = Util.readInt(header, parcel);
                    } else if (fieldId == 8) {
                        images = Util.createTypedList(parcel, header, WebImage.CREATOR);
                    } else if (fieldId == 9) {
                        field9 = Util.readInt(header, parcel);
                    } else if (fieldId == 10) {
                        field10 = Util.readInt(header, parcel);
                    } else if (fieldId == 11) {
                        field11 = Util.createString(header, parcel);
                    } else if (fieldId == 12) {
                        field12 = Util.createString(header, parcel);
                    } else if (fieldId == 13) {
                        field13 = Util.readInt(header, parcel);
                    } else if (fieldId == 14) {
                        field14 = Util.createString(header, parcel);
                    } else if (fieldId == 15) {
                        // createByteArray reads the bytes as one field, and a missing id 15 passes
                        // null.
                        field15 = Util.createByteArray(header, parcel);
                    } else if (fieldId == 16) {
                        field16 = Util.createString(header, parcel);
                    } else if (fieldId == 17) {
                        field17 = Util.readBoolean(header, parcel);
                    } else if (fieldId == 18) {
                        // Extras are nested zzaa objects read through zzaa.CREATOR and stay null
                        // when absent.
                        castDeviceExtras = (zzaa) Util.createParcelable(parcel, header, zzaa.CREATOR);
                    } else if (fieldId != 19) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        // Same nullable-Integer handling as MediaError's id 4: size 0 gives null,
                        // and any other size passes through Util.zza before one int is read.
                        int size = Util.readSize(header, parcel);
                        if (size == 0) {
                            field19 = null;
                        } else {
                            Util.zza(parcel, size, 4);
                            field19 = Integer.valueOf(parcel.readInt());
                        }
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // Eighteen arguments in id order 2 to 19, with the image list in the id-8 slot.
                return new CastDevice(field2, field3, field4, field5, field6, field7, images, field9, field10, field11, field12, field13, field14, field15, field16, field17, castDeviceExtras, field19);
            }
            case 22: {
                int end = Util.validateObjectHeader(parcel);
                // WebImage uses ids 1 to 4, so id 1 is read here, while the branches that start at
                // id 2 send id 1 to skipUnknownField.
                int field1 = 0;
                int field3 = 0;
                int field4 = 0;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        uri = (Uri) Util.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = Util.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field4 = Util.readInt(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new WebImage(field1, uri, field3, field4);
            }
            case 23: {
                int end = Util.validateObjectHeader(parcel);
                int field1 = 0;
                // TelemetryData holds an int and a list of MethodInvocation read through
                // MethodInvocation.CREATOR; the list stays null when id 2 is absent.
                ArrayList methodInvocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = Util.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        methodInvocations = Util.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new TelemetryData(field1, methodInvocations);
            }
            case 24: {
                int end = Util.validateObjectHeader(parcel);
                int field1 = 0;
                long field4 = 0;
                long field5 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                // field9 defaults to -1, like CastDevice's id 10, so a MethodInvocation without id
                // 9 gets -1. The other ints and longs default to 0.
                int field9 = -1;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = Util.readInt(header, parcel);
                            break;
                        case 2:
                            field2 = Util.readInt(header, parcel);
                            break;
                        case 3:
                            field3 = Util.readInt(header, parcel);
                            break;
                        case 4:
                            field4 = Util.readLong(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readLong(header, parcel);
                            break;
                        case 6:
                            field6 = Util.createString(header, parcel);
                            break;
                        case 7:
                            field7 = Util.createString(header, parcel);
                            break;
                        case 8:
                            field8 = Util.readInt(header, parcel);
                            break;
                        case 9:
                            field9 = Util.readInt(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 25: {
                int end = Util.validateObjectHeader(parcel);
                int field3 = 0;
                // Reads an Android Account and a GoogleSignInAccount as nested objects, with ints
                // at ids 1 and 3. Either object is null if its id is absent.
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        account = (Account) Util.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = Util.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) Util.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zat(field1, account, field3, googleSignInAccount);
            }
            case 26: {
                int end = Util.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field4 = false;
                boolean field5 = false;
                ConnectionResult connectionResult = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = Util.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // readIBinder reads a binder reference stored in the parcel. It and the
                        // ConnectionResult both stay null when absent.
                        binder = Util.readIBinder(header, parcel);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) Util.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = Util.readBoolean(header, parcel);
                    } else if (fieldId != 5) {
                        Util.skipUnknownField(header, parcel);
                    } else {
                        field5 = Util.readBoolean(header, parcel);
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new zav(field1, binder, connectionResult, field4, field5);
            }
            // The parcel itself is handed to BinderWrapper, so no object header, field loop or
            // ensureAtEnd runs in this branch; any reading happens inside that constructor.
            case 27:
                return new BinderWrapper(parcel);
            case 28: {
                int end = Util.validateObjectHeader(parcel);
                boolean field2 = false;
                // Two int arrays, ids 4 and 6, come from createIntArray and stay null when absent.
                // The nested RootTelemetryConfiguration is id 1 and leads the constructor call.
                int[] field4 = null;
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                boolean field3 = false;
                int field5 = 0;
                int[] field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) Util.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            field2 = Util.readBoolean(header, parcel);
                            break;
                        case 3:
                            field3 = Util.readBoolean(header, parcel);
                            break;
                        case 4:
                            field4 = Util.createIntArray(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readInt(header, parcel);
                            break;
                        case 6:
                            field6 = Util.createIntArray(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, field2, field3, field4, field5, field6);
            }
            default: {
                // Reached for any id other than 0 to 28, matching newArray's default, and reads
                // ids 1 to 6 into a zzo.
                int end = Util.validateObjectHeader(parcel);
                String field1 = null;
                IBinder binder = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = Util.createString(header, parcel);
                            break;
                        case 2:
                            field2 = Util.readBoolean(header, parcel);
                            break;
                        case 3:
                            field3 = Util.readBoolean(header, parcel);
                            break;
                        case 4:
                            binder = Util.readIBinder(header, parcel);
                            break;
                        case 5:
                            field5 = Util.readBoolean(header, parcel);
                            break;
                        case 6:
                            field6 = Util.readBoolean(header, parcel);
                            break;
                        default:
                            Util.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Util.ensureAtEnd(end, parcel);
                // The binder from id 4 sits fourth in the call, between field3 and field5, which
                // keeps id order.
                return new zzo(field1, field2, field3, binder, field5, field6);
            }
        }
    }
}
