/*
 * Rebuilds Parcelable objects from a Parcel for thirty unrelated types, from platform result
 * receivers and media items through layout saved states to app-level download, playback and
 * error-screen values. Each instance holds an integer id fixed by its constructor. Both
 * createFromParcel and newArray switch on that id, so one instance only ever yields one element
 * type and arrays of that same type. Every branch reads values in the exact sequence its matching
 * writer produced them. Ids 0 to 28 have their own branch, and any other id, negative ones
 * included, falls to the ErrorViewData$Button branch.
 */
package android.support.v4.os;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.ActionMenuPresenter$SavedState;
import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.fragment.app.BackStackRecordState;
import androidx.fragment.app.BackStackState;
import androidx.fragment.app.FragmentManager$LaunchedFragmentInfo;
import androidx.fragment.app.FragmentManagerState;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.GridLayoutManager$SavedState;
import androidx.media2.common.ParcelImplListSlice;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadRequest$ByteRange;
import androidx.media3.exoplayer.offline.DownloadRequest$TimeRange;
import androidx.recyclerview.widget.LinearLayoutManager$SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$SavedState;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import be.pellatix.lfvp.authentication.domain.OidcTokens;
import be.pellatix.lfvp.common.domain.player.PlayableAsset;
import be.pellatix.lfvp.detail.presentation.DetailFragment$Parameters;
import be.pellatix.lfvp.download.domain.DownloadsUpsell;
import be.pellatix.lfvp.download.domain.DownloadsUpsell$Current;
import be.pellatix.lfvp.download.domain.DownloadsUpsell$Needed;
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button$Type;

import java.util.ArrayList;
import java.util.Objects;

// Parcelable.Creator shared by several classes; $r8$classId selects which one is created.
public final class ResultReceiver$1 implements Parcelable.Creator {

    /**
     * Set once in the constructor and never changed. It is the switch key for both methods, so the
     * two methods agree on the type only while their case numbers stay in step.
     */
    public final int $r8$classId;

    /**
     * The caller picks the type here; an id outside 0 to 28 does not fail but silently selects the
     * default branch in both methods.
     */
    public ResultReceiver$1(int i) {
        this.$r8$classId = i;
    }

    /**
     * Consumes the parcel strictly sequentially, so each branch must read the same count, types
     * and order of values the writer wrote; reading one value too many or too few shifts
     * everything after it.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Double d;
        switch (this.$r8$classId) {
            case 0:
                ResultReceiver resultReceiver = new ResultReceiver();
                // A null binder skips the lookup below and leaves mReceiver null.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int i = ResultReceiver$MyResultReceiver.$r8$clinit;
                IResultReceiver receiver = null;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    // If the binder belongs to an IResultReceiver in this process, that object is
                    // used directly; otherwise a proxy is built around the raw binder so calls go
                    // through it.
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                        IResultReceiver$Stub$Proxy proxy = new IResultReceiver$Stub$Proxy();
                        proxy.mRemote = readStrongBinder;
                        queryLocalInterface = proxy;
                    }
                    receiver = (IResultReceiver) queryLocalInterface;
                }
                resultReceiver.mReceiver = receiver;
                return resultReceiver;
            case 1:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 2:
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 3:
                return new MediaMetadataCompat(parcel);
            case 4:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 5:
                // The result code is read into a local before the Intent presence flag so the wire
                // order is kept, even though the constructor takes the Intent first; a flag of 0
                // means no Intent follows and nothing more is read.
                int resultCode = parcel.readInt();
                return new ActivityResult((parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null), resultCode);
            case 6:
                // The IntentSender is mandatory: requireNonNull throws NullPointerException if it
                // was written as null. The Intent after it may be null, and the two ints are read
                // left to right in argument order.
                IntentSender intentSender = (IntentSender)parcel.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(intentSender);
                return new IntentSenderRequest(intentSender, (Intent)parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                ActionMenuPresenter$SavedState savedState = new ActionMenuPresenter$SavedState();
                savedState.openSubMenuId = parcel.readInt();
                return savedState;
            case 8:
                AppCompatSpinner$SavedState savedState2 = new AppCompatSpinner$SavedState(parcel);
                // Any nonzero byte counts as true; only 0 gives false.
                savedState2.mShowDropdown = parcel.readByte() != 0;
                return savedState2;
            case 9:
                NestedScrollView$SavedState savedState3 = new NestedScrollView$SavedState(parcel);
                savedState3.scrollPosition = parcel.readInt();
                return savedState3;
            case 10:
                FragmentManager$LaunchedFragmentInfo launchedFragmentInfo = new FragmentManager$LaunchedFragmentInfo();
                launchedFragmentInfo.mWho = parcel.readString();
                launchedFragmentInfo.mRequestCode = parcel.readInt();
                return launchedFragmentInfo;
            case 11:
                // These defaults are all overwritten by the reads below; the reads must stay in
                // this order: active, added, back stack array, index, primary nav id, state keys,
                // states, then launched fragments.
                FragmentManagerState fragmentManagerState = new FragmentManagerState(0);
                fragmentManagerState.mPrimaryNavActiveWho = null;
                fragmentManagerState.mBackStackStateKeys = new ArrayList<>();
                fragmentManagerState.mBackStackStates = new ArrayList<>();
                fragmentManagerState.mActive = parcel.createStringArrayList();
                fragmentManagerState.mAdded = parcel.createStringArrayList();
                fragmentManagerState.mBackStack = parcel.createTypedArray(BackStackRecordState.CREATOR);
                fragmentManagerState.mBackStackIndex = parcel.readInt();
                fragmentManagerState.mPrimaryNavActiveWho = parcel.readString();
                fragmentManagerState.mBackStackStateKeys = parcel.createStringArrayList();
                fragmentManagerState.mBackStackStates = parcel.createTypedArrayList(BackStackState.CREATOR);
                fragmentManagerState.mLaunchedFragments = parcel.createTypedArrayList(FragmentManager$LaunchedFragmentInfo.CREATOR);
                return fragmentManagerState;
            case 12:
                GridLayoutManager$SavedState savedState6 = new GridLayoutManager$SavedState();
                // EMPTY is only a placeholder; the index is read before the bundle, and the bundle
                // replaces it using the GridLayoutManager class loader.
                savedState6.childStates = Bundle.EMPTY;
                savedState6.index = parcel.readInt();
                savedState6.childStates = parcel.readBundle(GridLayoutManager.class.getClassLoader());
                return savedState6;
            case 13:
                return new ParcelImplListSlice(parcel);
            case 14:
                return new DownloadRequest(parcel);
            case 15:
                return new DownloadRequest$ByteRange(parcel);
            case 16:
                return new DownloadRequest$TimeRange(parcel);
            case 17:
                LinearLayoutManager$SavedState savedState4 = new LinearLayoutManager$SavedState();
                savedState4.mAnchorPosition = parcel.readInt();
                savedState4.mAnchorOffset = parcel.readInt();
                // Booleans here are written as ints, and only the value 1 means true; for example
                // 2 would decode as false.
                savedState4.mAnchorLayoutFromEnd = parcel.readInt() == 1;
                return savedState4;
            case 18:
                StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem fullSpanItem = new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem();
                fullSpanItem.mPosition = parcel.readInt();
                fullSpanItem.mGapDir = parcel.readInt();
                fullSpanItem.mHasUnwantedGapAfter = parcel.readInt() == 1;
                // A count prefix sizes the gap array; for a count of 3 a three-int array is
                // allocated and filled by readIntArray, while 0 or a negative count reads nothing
                // more and leaves mGapPerSpan as the constructor left it.
                int readInt = parcel.readInt();
                if (readInt > 0) {
                    int[] iArr = new int[readInt];
                    parcel.readIntArray(iArr);
                    fullSpanItem.mGapPerSpan = iArr;
                }
                return fullSpanItem;
            case 19:
                StaggeredGridLayoutManager$SavedState savedState5 = new StaggeredGridLayoutManager$SavedState();
                savedState5.mAnchorPosition = parcel.readInt();
                savedState5.mVisibleAnchorPosition = parcel.readInt();
                // The size field is stored even when it is 0, but an array is only allocated and
                // read for a positive size; the same rule repeats for the span lookup below.
                int readInt2 = parcel.readInt();
                savedState5.mSpanOffsetsSize = readInt2;
                if (readInt2 > 0) {
                    int[] iArr2 = new int[readInt2];
                    parcel.readIntArray(iArr2);
                    savedState5.mSpanOffsets = iArr2;
                }
                int readInt3 = parcel.readInt();
                savedState5.mSpanLookupSize = readInt3;
                if (readInt3 > 0) {
                    int[] iArr3 = new int[readInt3];
                    parcel.readIntArray(iArr3);
                    savedState5.mSpanLookup = iArr3;
                }
                // Three int-encoded flags follow in fixed order, each true only for exactly 1.
                savedState5.mReverseLayout = parcel.readInt() == 1;
                savedState5.mAnchorLayoutFromEnd = parcel.readInt() == 1;
                savedState5.mLastLayoutRTL = parcel.readInt() == 1;
                // The list is read with the FullSpanItem class loader so its elements can be
                // recreated through that type's creator.
                savedState5.mFullSpanItems = parcel.readArrayList(StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem.class.getClassLoader());
                return savedState5;
            case 20:
                return new SwipeRefreshLayout$SavedState(parcel);
            case 21:
                return new ParcelImpl(parcel);
            case 22:
                return new OidcTokens(parcel.readString(), parcel.readString(), parcel.readString());
            case 23:
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // A presence flag guards the optional double: 0 gives a null Double and no double
                // is consumed, any other value reads eight more bytes.
                if (parcel.readInt() != 0) {
                    d = Double.valueOf(parcel.readDouble());
                } else {
                    d = null;
                }
                return new PlayableAsset(readString, readString2, d);
            case 24:
                String readString4 = parcel.readString();
                // Wire order is string, boolean, then optional integer, so values go into locals
                // first; the constructor takes the integer first, and reading inline in argument
                // order would misread the parcel.
                boolean readBoolean = parcel.readInt() != 0;
                Integer readInteger = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                return new DetailFragment$Parameters(readInteger, readString4, readBoolean);
            case 25:
                String readString3 = parcel.readString();
                // Each list is count-prefixed, and each element is rebuilt by its own CREATOR; a
                // count of 2 reads two Current items before the Needed count. A negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                int readInt4 = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt4);
                for (int i2 = 0; i2 != readInt4; i2++) {
                    arrayList.add(DownloadsUpsell$Current.CREATOR.createFromParcel(parcel));
                }
                int readInt5 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt5);
                for (int i3 = 0; i3 != readInt5; i3++) {
                    arrayList2.add(DownloadsUpsell$Needed.CREATOR.createFromParcel(parcel));
                }
                return new DownloadsUpsell(readString3, arrayList, arrayList2);
            case 26:
                return new DownloadsUpsell$Current(parcel.readString(), parcel.readString(), parcel.readString());
            case 27:
                // Two strings, a string list, then an int flag where any nonzero value means true.
                return new DownloadsUpsell$Needed(parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt() != 0);
            case 28:
                // The connection mode travels as its enum constant name; a name that matches no
                // constant throws IllegalArgumentException, and a null string throws
                // NullPointerException.
                return new DownloadsProgramFragmentArguments(parcel.readString(), parcel.readString(), DownloadConnectionMode.valueOf(parcel.readString()));
            default:
                // Reached for every id not listed above. The button type is rebuilt by its own
                // CREATOR between the two strings, and the trailing int is true when nonzero.
                return new ErrorViewData$Button(parcel.readString(), ErrorViewData$Button$Type.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0);
        }
    }

    /**
     * Returns an array of nulls of length i whose element type matches the object createFromParcel
     * builds for the same id; for example id 22 with i = 3 gives an OidcTokens array of three
     * nulls.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new ResultReceiver[i];
            case 1:
                return new MediaBrowserCompat$MediaItem[i];
            case 2:
                return new MediaDescriptionCompat[i];
            case 3:
                return new MediaMetadataCompat[i];
            case 4:
                return new RatingCompat[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
            case 7:
                return new ActionMenuPresenter$SavedState[i];
            case 8:
                return new AppCompatSpinner$SavedState[i];
            case 9:
                return new NestedScrollView$SavedState[i];
            case 10:
                return new FragmentManager$LaunchedFragmentInfo[i];
            case 11:
                return new FragmentManagerState[i];
            case 12:
                return new GridLayoutManager$SavedState[i];
            case 13:
                return new ParcelImplListSlice[i];
            case 14:
                return new DownloadRequest[i];
            case 15:
                return new DownloadRequest$ByteRange[i];
            case 16:
                return new DownloadRequest$TimeRange[i];
            case 17:
                return new LinearLayoutManager$SavedState[i];
            case 18:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[i];
            case 19:
                return new StaggeredGridLayoutManager$SavedState[i];
            case 20:
                return new SwipeRefreshLayout$SavedState[i];
            case 21:
                return new ParcelImpl[i];
            case 22:
                return new OidcTokens[i];
            case 23:
                return new PlayableAsset[i];
            case 24:
                return new DetailFragment$Parameters[i];
            case 25:
                return new DownloadsUpsell[i];
            case 26:
                return new DownloadsUpsell$Current[i];
            case 27:
                return new DownloadsUpsell$Needed[i];
            case 28:
                return new DownloadsProgramFragmentArguments[i];
            // Mirrors the default branch of createFromParcel, so unlisted ids still pair
            // ErrorViewData$Button objects with ErrorViewData$Button arrays.
            default:
                return new ErrorViewData$Button[i];
        }
    }
}
