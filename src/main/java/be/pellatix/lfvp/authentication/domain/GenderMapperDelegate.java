/*
 * Bundles several unrelated behaviours into one class, and the int classId chosen at construction
 * picks which branch each interface method takes. As a media3 ExtractorsFactory it returns a
 * one-element extractor array per id. As a Guava Function it converts a subtitle Cue to and from a
 * Bundle, passes a Track through, or reads a CuesWithTiming start time. As a transition
 * notification it forwards one listener callback per id. The map overloads turn network detail
 * responses and profile genders into domain values, and two static helpers build and throw
 * IllegalStateException.
 */
package be.pellatix.lfvp.authentication.domain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CustomSpanBundler;
import androidx.media3.common.text.HorizontalTextInVerticalContextSpan;
import androidx.media3.common.text.RubySpan;
import androidx.media3.common.text.TextEmphasisSpan;
import androidx.media3.common.text.VoiceSpan;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;
import androidx.transition.Transition;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import arrow.core.Either;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks;
import be.pellatix.lfvp.detail.domain.Detail;
import be.pellatix.lfvp.detail.domain.DetailError;
import be.pellatix.lfvp.detail.network.BadgeMapperKt$WhenMappings;

import com.google.android.flexbox.FlexboxHelper;
import com.google.common.base.Function;
import com.google.common.collect.RegularImmutableList;

import garnolin.lfvp.api.features.detail3.BadgeIcon;
import garnolin.lfvp.api.features.detail3.BadgeResponse;
import garnolin.lfvp.api.features.detail3.DetailResponse;
import garnolin.lfvp.api.features.detail3.MetaDataItemResponse;
import garnolin.lfvp.api.features.detail3.MetaDataResponse;
import garnolin.lfvp.api.features.detail3.MoreInfoResponse;
import garnolin.lfvp.api.features.profile.Gender;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import timber.log.Timber;

public final class GenderMapperDelegate implements ExtractorsFactory, Function, Transition.TransitionNotification {
    // Selects which of the bundled behaviours this instance performs.
    public final /* synthetic */ int classId;


    public GenderMapperDelegate(int i) {
        this.classId = i;
    }


    /**
     * The message is the three objects' string forms joined with no separator, so a null argument
     * shows up as the text "null"; the given throwable becomes the cause.
     */
    public static void raiseIllegalState(Object obj, Object obj2, Object obj3, Throwable th) {
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    /**
     * The builder is changed by the append before the throw, so a caller that reuses it will see
     * the extra text.
     */
    public static void appendAndThrow(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }


    public GenderMapperDelegate(int i, Object obj) {
        this.classId = i;
    }


    @Override
    public Object apply(Object obj) {
        // Only ids 5, 8 and 9 have their own branch here; every other id falls through to the
        // CuesWithTiming start-time read.
        switch (this.classId) {
            case 5:
                // Identity mapping: the input is only cast, so an argument that is not a Track
                // throws ClassCastException.
                return (Track) obj;
            case 8:
                // Rebuilds a Cue from the Bundle layout that branch 9 writes; keys that are absent
                // fall back to the defaults chosen below.
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(Cue.FIELD_TEXT);
                if (charSequence != null) {
                    // Custom spans are restored only when the list key exists, and branch 9 writes
                    // that key only if at least one span was found.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Cue.FIELD_CUSTOM_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString valueOf = SpannableString.valueOf(charSequence);
                        charSequence = valueOf;
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            Bundle bundle2 = (Bundle) it.next();
                            int i2 = bundle2.getInt(CustomSpanBundler.FIELD_START_INDEX);
                            int i3 = bundle2.getInt(CustomSpanBundler.FIELD_END_INDEX);
                            int i4 = bundle2.getInt(CustomSpanBundler.FIELD_FLAGS);
                            // The type codes match the ones branch 9 passes to spanToBundle: 1
                            // ruby, 2 text emphasis, 3 horizontal-in-vertical, 4 voice. A missing
                            // type reads as -1, and unknown types are skipped without error.
                            int i5 = bundle2.getInt(CustomSpanBundler.FIELD_TYPE, -1);
                            Bundle bundle3 = bundle2.getBundle(CustomSpanBundler.FIELD_PARAMS);
                            if (i5 == 1) {
                                // getClass() serves as a null check, so a ruby, emphasis or voice
                                // entry without a params bundle fails with NullPointerException
                                // rather than adding an empty span.
                                bundle3.getClass();
                                valueOf.setSpan(new RubySpan(Objects.requireNonNull(bundle3.getString(RubySpan.FIELD_TEXT)), bundle3.getInt(RubySpan.FIELD_POSITION)), i2, i3, i4);
                            } else if (i5 == 2) {
                                bundle3.getClass();
                                valueOf.setSpan(new TextEmphasisSpan(bundle3.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE), bundle3.getInt(TextEmphasisSpan.FIELD_MARK_FILL), bundle3.getInt(TextEmphasisSpan.FIELD_POSITION)), i2, i3, i4);
                            } else if (i5 == 3) {
                                valueOf.setSpan(new HorizontalTextInVerticalContextSpan(), i2, i3, i4);
                            } else if (i5 == 4) {
                                bundle3.getClass();
                                valueOf.setSpan(new VoiceSpan(Objects.requireNonNull(bundle3.getString(VoiceSpan.FIELD_NAME))), i2, i3, i4);
                            }
                        }
                    }
                } else {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                // A parcelable bitmap is preferred over encoded bytes. Whenever either one yields
                // a bitmap the text is dropped, so a cue carries text or a bitmap but not both.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.FIELD_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    } else {
                        bitmap = null;
                    }
                } else {
                    charSequence = null;
                }
                String str = Cue.FIELD_LINE;
                float line;
                int lineType;
                // Line and line type are read as a pair, so if either key is missing both take
                // their unset values: -Float.MAX_VALUE and Integer.MIN_VALUE.
                if (!bundle.containsKey(str) || !bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                } else {
                    line = bundle.getFloat(str);
                    lineType = bundle.getInt(Cue.FIELD_LINE_TYPE);
                }
                float textSize;
                int textSizeType;
                // The same all-or-nothing rule applies to text size and its type.
                if (!bundle.containsKey(Cue.FIELD_TEXT_SIZE) || !bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                } else {
                    textSize = bundle.getFloat(Cue.FIELD_TEXT_SIZE);
                    textSizeType = bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE);
                }
                // windowColorSet is true only when the flag is true and a colour key is present.
                // Shear and z-index default to 0 rather than to the unset markers used for the
                // other numeric fields.
                return new Cue(charSequence, alignment, alignment2, bitmap, line, lineType, bundle.containsKey(Cue.FIELD_LINE_ANCHOR) ? bundle.getInt(Cue.FIELD_LINE_ANCHOR) : Integer.MIN_VALUE, bundle.containsKey(Cue.FIELD_POSITION) ? bundle.getFloat(Cue.FIELD_POSITION) : -3.4028235E38f, bundle.containsKey(Cue.FIELD_POSITION_ANCHOR) ? bundle.getInt(Cue.FIELD_POSITION_ANCHOR) : Integer.MIN_VALUE, textSizeType, textSize, bundle.containsKey(Cue.FIELD_SIZE) ? bundle.getFloat(Cue.FIELD_SIZE) : -3.4028235E38f, bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT) ? bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT) : -3.4028235E38f, bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false) && bundle.containsKey(Cue.FIELD_WINDOW_COLOR), bundle.getInt(Cue.FIELD_WINDOW_COLOR, -16777216), bundle.containsKey(Cue.FIELD_VERTICAL_TYPE) ? bundle.getInt(Cue.FIELD_VERTICAL_TYPE) : Integer.MIN_VALUE, bundle.containsKey(Cue.FIELD_SHEAR_DEGREES) ? bundle.getFloat(Cue.FIELD_SHEAR_DEGREES) : 0.0f, bundle.containsKey(Cue.FIELD_Z_INDEX) ? bundle.getInt(Cue.FIELD_Z_INDEX) : 0);
            case 9:
                // The reverse of branch 8: flattens a Cue into a Bundle so that branch 8 can
                // restore it.
                Cue cue = (Cue) obj;
                Bitmap bitmap2 = cue.bitmap;
                Bundle bundle4 = new Bundle();
                CharSequence charSequence2 = cue.text;
                if (charSequence2 != null) {
                    bundle4.putCharSequence(Cue.FIELD_TEXT, charSequence2);
                    // Only Spanned text can carry the four custom span types. Each is saved with
                    // its type code and any extra parameters in a nested bundle, collected in the
                    // order ruby, emphasis, horizontal, voice.
                    if (charSequence2 instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence2;
                        String str2 = CustomSpanBundler.FIELD_START_INDEX;
                        ArrayList arrayList = new ArrayList();
                        for (RubySpan rubySpan : (RubySpan[]) spanned.getSpans(0, spanned.length(), RubySpan.class)) {
                            rubySpan.getClass();
                            Bundle bundle5 = new Bundle();
                            bundle5.putString(RubySpan.FIELD_TEXT, rubySpan.rubyText);
                            bundle5.putInt(RubySpan.FIELD_POSITION, rubySpan.position);
                            arrayList.add(CustomSpanBundler.spanToBundle(spanned, rubySpan, 1, bundle5));
                        }
                        for (TextEmphasisSpan textEmphasisSpan : (TextEmphasisSpan[]) spanned.getSpans(0, spanned.length(), TextEmphasisSpan.class)) {
                            textEmphasisSpan.getClass();
                            Bundle bundle6 = new Bundle();
                            bundle6.putInt(TextEmphasisSpan.FIELD_MARK_SHAPE, textEmphasisSpan.markShape);
                            bundle6.putInt(TextEmphasisSpan.FIELD_MARK_FILL, textEmphasisSpan.markFill);
                            bundle6.putInt(TextEmphasisSpan.FIELD_POSITION, textEmphasisSpan.position);
                            arrayList.add(CustomSpanBundler.spanToBundle(spanned, textEmphasisSpan, 2, bundle6));
                        }
                        for (HorizontalTextInVerticalContextSpan horizontalTextInVerticalContextSpan : (HorizontalTextInVerticalContextSpan[]) spanned.getSpans(0, spanned.length(), HorizontalTextInVerticalContextSpan.class)) {
                            arrayList.add(CustomSpanBundler.spanToBundle(spanned, horizontalTextInVerticalContextSpan, 3, null));
                        }
                        for (VoiceSpan voiceSpan : (VoiceSpan[]) spanned.getSpans(0, spanned.length(), VoiceSpan.class)) {
                            voiceSpan.getClass();
                            Bundle bundle7 = new Bundle();
                            bundle7.putString(VoiceSpan.FIELD_NAME, voiceSpan.name);
                            arrayList.add(CustomSpanBundler.spanToBundle(spanned, voiceSpan, 4, bundle7));
                        }
                        if (!arrayList.isEmpty()) {
                            bundle4.putParcelableArrayList(Cue.FIELD_CUSTOM_SPANS, arrayList);
                        }
                    }
                }
                // Every layout field is written unconditionally, so a Bundle made here always
                // holds the line and size pairs. Branch 8's containsKey defaults therefore apply
                // only to bundles that come from elsewhere.
                bundle4.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment);
                bundle4.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                bundle4.putFloat(Cue.FIELD_LINE, cue.line);
                bundle4.putInt(Cue.FIELD_LINE_TYPE, cue.lineType);
                bundle4.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor);
                bundle4.putFloat(Cue.FIELD_POSITION, cue.position);
                bundle4.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor);
                bundle4.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle4.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize);
                bundle4.putFloat(Cue.FIELD_SIZE, cue.size);
                bundle4.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight);
                bundle4.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet);
                bundle4.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor);
                bundle4.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType);
                bundle4.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees);
                bundle4.putInt(Cue.FIELD_Z_INDEX, cue.zIndex);
                // The bitmap is stored as PNG bytes, not as a parcelable. The quality argument 0
                // is ignored by Android for lossless PNG, and checkState throws if compress
                // reports failure.
                if (bitmap2 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Log.checkState(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle4.putByteArray(Cue.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle4;
            default:
                // A start time equal to the library's unset marker (Long.MIN_VALUE + 1) becomes 0,
                // and any other value is returned as is, for example 5000 stays 5000.
                long j2 = ((CuesWithTiming) obj).startTimeUs;
                if (j2 != -9223372036854775807L) {
                    return j2;
                }
                return 0L;
        }
    }


    @Override
    public Extractor[] createExtractors() {
        // Each branch builds a fresh extractor array on every call, so callers do not share
        // extractor instances. Any id not listed here, including ids used for the other
        // interfaces, gets a WAV extractor.
        switch (this.classId) {
            case 1:
                return new Extractor[]{new FlacExtractor()};
            case 2:
                return new Extractor[]{new FlvExtractor()};
            case 6:
                SubtitleParser.Factory factory = SubtitleParser.Factory.UNSUPPORTED;
                // Subtitle parsing is turned off by passing the UNSUPPORTED factory; the flag
                // value 16 is handed to Mp4Extractor unchanged.
                return new Extractor[]{new Mp4Extractor(factory, 16)};
            case 7:
                return new Extractor[]{new OggExtractor(0)};
            case 11:
                return new Extractor[]{new Ac3Extractor()};
            case 12:
                return new Extractor[]{new Ac4Extractor()};
            case 13:
                return new Extractor[]{new AdtsExtractor(0)};
            case 14:
                return new Extractor[]{new PsExtractor()};
            case 15:
                // The timestamp adjuster starts at offset 0, and the payload reader factory gets
                // an empty immutable list together with the value 0.
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                RegularImmutableList regularImmutableList = RegularImmutableList.EMPTY;
                return new Extractor[]{new TsExtractor(1, 1, SubtitleParser.Factory.UNSUPPORTED, timestampAdjuster, new FlexboxHelper.FlexLinesResult(0, regularImmutableList))};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }


    /**
     * Maps a badge response in an Arrow raise scope. An unknown icon becomes a logged warning and
     * a badge with a null icon, not a thrown error.
     */
    public Detail.Badge map(BadgeResponse badgeResponse) {
        Either either;
        badgeResponse.getClass();
        DefaultRaise defaultRaise = new DefaultRaise();
        try {
            BadgeIcon badgeIcon = badgeResponse.icon;
            // A null icon maps to -1, which skips the branches and leaves the icon null, giving
            // Right(null) without any log. Other values go through the generated ordinal table to
            // the codes 1 to 4.
            int i = badgeIcon == null ? -1 : BadgeMapperKt$WhenMappings.$EnumSwitchMapping$0[badgeIcon.ordinal()];
            Detail.Badge.Icon icon = null;
            if (i != -1) {
                if (i == 1) {
                    icon = Detail.Badge.Icon.BLOCKED;
                } else if (i == 2) {
                    icon = Detail.Badge.Icon.UPSELL;
                } else if (i == 3) {
                    icon = Detail.Badge.Icon.AVAILABILITY;
                } else if (i != 4) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    // raise leaves by throwing RaiseCancellationException, so the throw statement
                    // after it is never reached; the catch below turns the raised DetailError into
                    // a Left.
                    defaultRaise.raise(new DetailError.Parsing("Unable to map BadgeIcon UNKNOWN"));
                    throw null;
                }
            }
            defaultRaise.complete();
            either = new Either.Right(icon);
        } catch (RaiseCancellationException e) {
            // complete() is called on each exit path before the result is used, which closes the
            // raise scope whether mapping succeeded, raised or failed.
            defaultRaise.complete();
            Object raisedOrRethrow = TextStreamsKt.raisedOrRethrow(e, defaultRaise);
            either = new Either.Left(raisedOrRethrow);
        } catch (Throwable th) {
            defaultRaise.complete();
            // Fatal throwables are rethrown by nonFatalOrThrow itself; other unexpected exceptions
            // are rethrown on the next line, so only raised errors are turned into values.
            CloseableKt.nonFatalOrThrow(th);
            throw th;
        }
        if (either instanceof Either.Left) {
            Object obj = ((Either.Left) either).value;
            Timber.Forest forest = Timber.Forest;
            // The warning message begins with the file and line of a stack frame when one is
            // obtained, and otherwise ends with the current time in milliseconds.
            StackTraceElement stackTraceElement = (StackTraceElement) Constraints$$ExternalSyntheticOutline0.m(2);
            forest.w(new Exception(stackTraceElement != null ? stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + " - " + obj : obj + " - " + System.currentTimeMillis()));
        }
        // getOrNull gives null for a Left, so the UNKNOWN icon and a missing icon both produce a
        // badge with a null icon, and the label and highlighted flag are copied either way.
        return new Detail.Badge((Detail.Badge.Icon) either.getOrNull(), badgeResponse.label, badgeResponse.highlighted);
    }


    @Override
    public void notifyListener(Transition.TransitionListener transitionListener, Transition transition, boolean z) {
        // Only start and end forward the boolean argument; cancel, pause and resume ignore it. Any
        // id other than 19 to 22 notifies resume.
        switch (this.classId) {
            case 19:
                transitionListener.onTransitionStart(transition, z);
                return;
            case 20:
                transitionListener.onTransitionEnd(transition, z);
                return;
            case 21:
                transitionListener.onTransitionCancel(transition);
                return;
            case 22:
                // Pause and resume are notified with the transition argument.
                transitionListener.onTransitionPause(transition);
                return;
            default:
                transitionListener.onTransitionResume(transition);
                return;
        }
    }

    /**
     * Three genders map to a Right holding the matching user-info gender, and UNKNOWN becomes a
     * Left carrying a message, so callers must handle both sides.
     */
    public static Either map(Gender gender) {
        switch (gender) {
            case MALE:
                return new Either.Right(AuthenticationCallbacks.UserInfo.Gender.MALE);
            case FEMALE:
                return new Either.Right(AuthenticationCallbacks.UserInfo.Gender.FEMALE);
            case UNKNOWN:
                return new Either.Left("Unknown gender");
            case UNDEFINED:
                return new Either.Right(AuthenticationCallbacks.UserInfo.Gender.UNDEFINED);
            default:
                // For a constant not listed above, the outlined helper is called and null is
                // returned if it does not throw.
                a3$$ExternalSyntheticBUOutline0.m();
                return null;
        }
    }

    /**
     * When the second text is null it falls back to the first, for example map("Play", null) gives
     * a label holding "Play" twice.
     */
    public Detail.Button.Label map(String str, String str2) {
        return new Detail.Button.Label(str, str2 != null ? str2 : str);
    }


    /**
     * moreInfo is read without a null check, so the response must contain it. The group order and
     * the item order within each group are kept as received.
     */
    public Detail.MoreInfo map(DetailResponse detailResponse) {
        MoreInfoResponse moreInfoResponse = detailResponse.moreInfo;
        String str = moreInfoResponse.description;
        Iterable iterable = moreInfoResponse.meta;
        // collectionSizeOrDefault gives the real size for a Collection and 10 for any other
        // Iterable; it only presizes the list.
        ArrayList arrayList = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            MetaDataResponse metaDataResponse = (MetaDataResponse) it.next();
            Iterable iterable2 = metaDataResponse.items;
            ArrayList arrayList2 = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                MetaDataItemResponse metaDataItemResponse = (MetaDataItemResponse) it2.next();
                String str2 = metaDataItemResponse.label;
                String str3 = metaDataItemResponse.collectionId;
                // Each item keeps its label and collection id exactly as they appear in the
                // response.
                arrayList2.add(new Detail.MoreInfo.MetaData.MetaDataItem(str2, str3));
            }
            arrayList.add(new Detail.MoreInfo.MetaData(metaDataResponse.label, arrayList2));
        }
        return new Detail.MoreInfo(str, arrayList);
    }
}
