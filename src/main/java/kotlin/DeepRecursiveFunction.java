/*
 * Packs many unrelated adapters into one class. Each instance holds a single delegate in block,
 * and each interface or helper method casts that delegate to the type it needs and forwards to it.
 * One deeplink path runs through three pieces: the brand constructor builds a path-segment trie,
 * parse turns a string into a URL, and match walks the trie to a handler. Other methods cover
 * bottom-navigation selection, bottom-sheet insets, swipe dismissal, UPC-A barcode encoding,
 * Kotlin reflection descriptor visiting, string splitting, slf4j logger setup, task result
 * gathering and the measurement calls zzb, zzc and zza_2. An instance only works through the
 * methods whose cast matches the delegate it was built with.
 */
package kotlin;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder$Callback;
import androidx.compose.foundation.lazy.LazyListIntervalContent$$ExternalSyntheticLambda0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavContext;
import androidx.navigation.internal.NavControllerImpl;
import androidx.transition.ViewGroupUtils;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.navigation.BottomNavigationReselectionListener;
import be.pellatix.lfvp.common.navigation.DefaultBottomNavigationReselectionListener;
import be.pellatix.lfvp.common.navigation.RootNavigationItemSelectionListener;
import be.pellatix.lfvp.common.presentation.MainActivity$$ExternalSyntheticLambda17;
import be.pellatix.lfvp.videoplayer.recommendations.api.RecommendationsDataSourceKt$$ExternalSyntheticLambda0;
import be.pellatix.streamz.StreamzMainActivity;
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzqe;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog$EdgeToEdgeCallback;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationBarView$OnItemSelectedListener;
import com.google.android.material.snackbar.BaseTransientBottomBar$3;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.common.base.CharMatcher$Is;
import com.google.common.base.Splitter$1$1;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.sessions.FirebaseSessions$1$$ExternalSyntheticLambda0;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN8Writer;

import garnolin.lfvp.LfvpBrand;
import garnolin.lfvp.deeplinking.DeeplinkRouterFactory;
import garnolin.lfvp.deeplinking.RouteBuilder;
import garnolin.lfvp.deeplinking.RouteHandler;
import garnolin.lfvp.deeplinking.TrieNode;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;
import io.ktor.client.HttpClient;
import io.ktor.client.plugins.logging.Logger;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypeMatcher;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserException;
import io.ktor.http.Url;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.collections.AbstractMap$$ExternalSyntheticLambda0;
import kotlin.collections.EmptyMap;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;
import kotlin.reflect.jvm.internal.KMutablePropertyNImpl;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KPropertyNImpl;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS$Neighbors;
import kotlin.time.InstantParseResult$Failure;

import kotlinx.io.SegmentPool$$ExternalSyntheticBackportWithForwarding1;

import okio.Path$$ExternalSyntheticBUOutline0;

import org.slf4j.LoggerFactory;
import org.slf4j.helpers.Reporter;
import org.slf4j.helpers.Util;
import org.slf4j.helpers.Util$ClassContextSecurityManager;

import timber.log.Timber;

public class DeepRecursiveFunction implements zzqe, Continuation, AccessibilityViewCommand, OnApplyWindowInsetsListener, MenuBuilder$Callback, zzaf, Writer, ContentTypeMatcher, Logger, DeclarationDescriptorVisitor, DFS$Neighbors, SourceElement {
    /**
     * Variant id fixed at construction. toString switches on it, and the int constructor uses it
     * to decide what block holds. No other method reads it.
     */
    public final int $r8$classId;
    /**
     * The one delegate each method casts to its own expected type. Calling a method on an instance
     * whose block holds another type fails with ClassCastException. Only setMessagingClientEvent
     * reassigns it after construction.
     */
    public Object block;

    /**
     * Stores the id and the delegate exactly as given, with no checks. A null or mismatched
     * delegate only fails later, when a method casts or dereferences it.
     */
    public DeepRecursiveFunction(int i, Object obj) {
        this.$r8$classId = i;
        this.block = obj;
    }

    /**
     * Builds a two-level splitter around one separator character: the returned instance's block is
     * an inner instance wrapping a CharMatcher$Is for c. splitToList later reads that inner
     * instance as its strategy, so splitting must start from the outer instance returned here.
     */
    public static DeepRecursiveFunction on(char c) {
        return new DeepRecursiveFunction(14, new DeepRecursiveFunction(13, new CharMatcher$Is(c)));
    }

    /**
     * block must hold a MessagingClientEvent, normally set through setMessagingClientEvent.
     * Another delegate type makes the cast throw ClassCastException. An instance from the
     * int-and-boolean constructor still has a null block here.
     */
    public MessagingClientEventExtension build() {
        return new MessagingClientEventExtension((MessagingClientEvent) this.block);
    }

    /**
     * The argument is the receiver of match and the stored ContentType is the pattern. Swapping
     * them would change the result when either side uses wildcards or parameters.
     */
    @Override
    public boolean contains(ContentType contentType) {
        // getClass() makes a null argument throw NullPointerException before any matching happens.
        contentType.getClass();
        return contentType.match((ContentType) this.block);
    }

    /**
     * Accepts only UPC-A. Any other format passes its rejection message to a helper, and null is
     * returned if that helper returns. Width, height and the hints map go through unchanged to the
     * EAN8Writer delegate.
     */
    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map map) {
        if (barcodeFormat != BarcodeFormat.UPC_A) {
            FirebaseSessions$1$$ExternalSyntheticLambda0.m(barcodeFormat, "Can only encode UPC-A, but got ");
            return null;
        } else {
            // UPC-A is written as EAN-13 with a leading "0" prepended, so a 12-digit UPC-A string
            // becomes a 13-digit EAN-13 one. The caller's hints map is passed on.
            return ((EAN8Writer) this.block).encode(Anchor$$ExternalSyntheticOutline0.m("0", str), BarcodeFormat.EAN_13, i, i2, map);
        }
    }

    /**
     * Neighbour function for a graph walk over class descriptors. Each direct supertype whose
     * classifier resolves to a ModuleAwareClassDescriptor is swapped for its Java analogue from
     * the customizer in block, or kept as is when there is none. Supertypes with any other kind of
     * classifier are dropped. The result follows the iteration order of getSupertypes and may be
     * empty.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        JvmBuiltInsCustomizer jvmBuiltInsCustomizer = (JvmBuiltInsCustomizer) this.block;
        Collection supertypes = ((ModuleAwareClassDescriptor) obj).getTypeConstructor().getSupertypes();
        supertypes.getClass();
        Collection arrayList = new ArrayList();
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            ClassifierDescriptor declarationDescriptor = ((KotlinType) it.next()).getConstructor().getDeclarationDescriptor();
            ModuleAwareClassDescriptor moduleAwareClassDescriptor = null;
            // The analogue lookup uses the classifier's original descriptor rather than the one
            // attached to the type. A supertype without a declaration descriptor yields null here
            // and is skipped.
            ClassifierDescriptor original = declarationDescriptor != null ? declarationDescriptor.getOriginal() : null;
            if (original instanceof ModuleAwareClassDescriptor) {
                moduleAwareClassDescriptor = (ModuleAwareClassDescriptor) original;
            }
            if (moduleAwareClassDescriptor != null) {
                ModuleAwareClassDescriptor javaAnalogue = jvmBuiltInsCustomizer.getJavaAnalogue(moduleAwareClassDescriptor);
                if (javaAnalogue == null) {
                    javaAnalogue = moduleAwareClassDescriptor;
                }
                if (javaAnalogue != null) {
                    arrayList.add(javaAnalogue);
                }
            }
        }
        return arrayList;
    }

    /**
     * Forwards every message at info level to the slf4j logger in block. A null message throws
     * NullPointerException at the getClass() check.
     */
    @Override
    public void log(String str) {
        str.getClass();
        ((org.slf4j.Logger) this.block).info(str);
    }

    /**
     * Walks the trie one path segment at a time. An exact segment child wins; otherwise the node's
     * parameter child is taken; with neither, null is returned at once. After the last segment,
     * the reached node's handler gets the captured params and the URL; a node without a handler
     * gives null. Example: segments [x, 42], where root has child x, x's paramChild has paramName
     * id and a handler; the handler receives {id=42}. With no segments, the root's own handler is
     * used.
     */
    public ViewGroupUtils match(Url url) {
        List list = (List) url.segments$delegate.getValue();
        TrieNode trieNode = (TrieNode) this.block;
        list.getClass();
        // Params start as the shared empty map and are rebuilt rather than mutated. The first
        // capture makes an immutable singleton map, and later captures copy into a new
        // LinkedHashMap.
        Map emptyMap = EmptyMap.INSTANCE;
        for (int i = 0; i < list.size(); i++) {
            String str2 = (String) list.get(i);
            TrieNode trieNode2 = (TrieNode) trieNode.pathSegments.get(str2);
            if (trieNode2 == null) {
                trieNode2 = trieNode.paramChild;
                if (trieNode2 == null) {
                    return null;
                }
            }
            trieNode = trieNode2;
            String str3 = trieNode.paramName;
            // Any node entered, exact or parameter child, captures the raw segment text under its
            // paramName if it has one.
            if (str3 != null) {
                emptyMap.getClass();
                if (emptyMap.isEmpty()) {
                    emptyMap = Collections.singletonMap(str3, str2);
                    emptyMap.getClass();
                } else {
                    LinkedHashMap linkedHashMap = new LinkedHashMap(emptyMap);
                    // A repeated parameter name overwrites the earlier value but keeps its first
                    // position in the LinkedHashMap.
                    linkedHashMap.put(str3, str2);
                    emptyMap = linkedHashMap;
                }
            }
        }
        RouteHandler routeHandler = trieNode.handler;
        if (routeHandler != null) {
            return routeHandler.handleRoute(emptyMap, url);
        }
        return null;
    }

    /**
     * Each inset dispatch replaces the dialog's edge-to-edge callback. The old one is removed from
     * the behavior's callbacks first, so repeated dispatches do not leave callbacks holding
     * outdated insets. The new one is built from the sheet and the current insets, bound to the
     * dialog window, then registered. The insets are returned unchanged, so they are not consumed
     * and child views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.block;
        BottomSheetDialog$EdgeToEdgeCallback bottomSheetDialog$EdgeToEdgeCallback = bottomSheetDialog.edgeToEdgeCallback;
        if (bottomSheetDialog$EdgeToEdgeCallback != null) {
            BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.behavior;
            bottomSheetBehavior.callbacks.remove(bottomSheetDialog$EdgeToEdgeCallback);
        }
        bottomSheetDialog.edgeToEdgeCallback = new BottomSheetDialog$EdgeToEdgeCallback(bottomSheetDialog.bottomSheet, windowInsetsCompat);
        bottomSheetDialog.edgeToEdgeCallback.setWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior2 = bottomSheetDialog.behavior;
        BottomSheetDialog$EdgeToEdgeCallback bottomSheetDialog$EdgeToEdgeCallback2 = bottomSheetDialog.edgeToEdgeCallback;
        ArrayList arrayList = bottomSheetBehavior2.callbacks;
        // The contains check keeps the callback list free of duplicates.
        if (!arrayList.contains(bottomSheetDialog$EdgeToEdgeCallback2)) {
            arrayList.add(bottomSheetDialog$EdgeToEdgeCallback2);
        }
        return windowInsetsCompat;
    }

    /**
     * Menu mode changes need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    /**
     * There are two paths. A normal selection happens when no reselect listener is set or the
     * tapped item differs from the current one: it returns false when no selection listener
     * exists, otherwise the inverse of what onNavItemSelected returns. A reselection of the
     * current item runs the root-reset logic below; once reached, it returns true unless a
     * throwable propagates.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationBarView bottomNavigationView = (BottomNavigationView) this.block;
        if (bottomNavigationView.reselectedListener == null || menuItem.getItemId() != bottomNavigationView.getSelectedItemId()) {
            NavigationBarView$OnItemSelectedListener navigationBarView$OnItemSelectedListener = bottomNavigationView.selectedListener;
            if (navigationBarView$OnItemSelectedListener == null) {
                return false;
            }
            // Both listeners are cast to the activity's lambda. The activity then lazily supplies
            // the root listener from its dependency factory, along with its NavController.
            StreamzMainActivity mainActivity = ((MainActivity$$ExternalSyntheticLambda17) navigationBarView$OnItemSelectedListener).f$0;
            RootNavigationItemSelectionListener rootListener = (RootNavigationItemSelectionListener) ((Lazy) mainActivity.getMainFeatureDepFactory().rootNavigationItemSelectionListener).getValue();
            int itemId = menuItem.getItemId();
            NavController controller = mainActivity.getNavController$appCommon();
            return !((StreamzRootNavigationItemSelectionListener) rootListener).onNavItemSelected(itemId, controller);
        }
        StreamzMainActivity streamzMainActivity = ((MainActivity$$ExternalSyntheticLambda17) bottomNavigationView.reselectedListener).f$0;
        BottomNavigationReselectionListener value = (BottomNavigationReselectionListener) ((Lazy) streamzMainActivity.getMainFeatureDepFactory().bottomNavigationReselectionListener).getValue();
        NavController navController = streamzMainActivity.getNavController$appCommon();
        DefaultBottomNavigationReselectionListener defaultBottomNavigationReselectionListener = (DefaultBottomNavigationReselectionListener) value;
        defaultBottomNavigationReselectionListener.getClass();
        navController.getClass();
        NavControllerImpl navControllerImpl = navController.impl;
        // Reselection runs inside an Arrow raise scope. Raising Unit, when the item has no root
        // route or there is no current destination, jumps to the RaiseCancellationException catch,
        // which ends the scope and still reports the tap as handled.
        DefaultRaise raise = new DefaultRaise();
        try {
            // rootNavMap maps menu item ids to route objects. The route's runtime Kotlin class is
            // what the current destination is checked against below.
            Object obj = ((Map) defaultBottomNavigationReselectionListener.rootNavMap).get(Integer.valueOf(menuItem.getItemId()));
            Unit unit = Unit.INSTANCE;
            if (obj == null) {
                raise.raise(unit);
                throw null;
            }
            NavDestination currentDestination$navigation_runtime_release = navControllerImpl.getCurrentDestination$navigation_runtime_release();
            if (currentDestination$navigation_runtime_release == null) {
                raise.raise(unit);
                throw null;
            }
            int i = NavDestination.$r8$clinit;
            boolean hasRoute = MathKt.hasRoute(currentDestination$navigation_runtime_release, Reflection.factory.getOrCreateKotlinClass(obj.getClass()));
            Timber.Forest.d("Root navigation reselection: " + currentDestination$navigation_runtime_release);
            // If the current destination carries the route's class, the route is navigated to
            // again with the option lambda. Otherwise the back stack is popped to the filled
            // route, with inclusive and save-state both false, and listeners are notified only
            // when something was actually popped.
            if (hasRoute) {
                navControllerImpl.navigate$navigation_runtime_release(new LazyListIntervalContent$$ExternalSyntheticLambda0(1, obj), obj);
            } else if (navControllerImpl.popBackStackInternal$navigation_runtime_release(navControllerImpl.generateRouteFilled$navigation_runtime_release(obj), false, false)) {
                navControllerImpl.dispatchOnDestinationChanged$navigation_runtime_release();
            }
            // complete() is called on every exit path, so the raise scope is always closed before
            // returning or rethrowing.
            raise.complete();
            return true;
        } catch (RaiseCancellationException e) {
            raise.complete();
            Unit unit2 = (Unit) TextStreamsKt.raisedOrRethrow(e, raise);
            return true;
        } catch (Throwable th) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(th);
            throw th;
        }
    }

    /**
     * Turns a raw deeplink string into a routing result. It returns null when URL parsing throws
     * URLParserException, when the parsed URL has an empty host, or when match finds no route.
     * Otherwise it returns match's result.
     */
    public ViewGroupUtils parse(String str) {
        DefaultRaise raise = new DefaultRaise();
        ViewGroupUtils result = null;
        try {
            Url url;
            try {
                URLBuilder urlBuilder = MathKt.URLBuilder(str);
                if (urlBuilder.host.length() <= 0) {
                    urlBuilder = null;
                }
                url = urlBuilder != null ? urlBuilder.build() : null;
            } catch (URLParserException unused) {
                url = null;
            }
            // A missing URL raises Unit; the catch below leaves result null.
            if (url == null) {
                raise.raise(Unit.INSTANCE);
                throw null;
            }
            // block must be the inner trie-holding instance that the brand constructor creates.
            // This call is what ties parse to match.
            ViewGroupUtils matched = ((DeepRecursiveFunction) this.block).match(url);
            raise.complete();
            result = matched;
        } catch (RaiseCancellationException e) {
            raise.complete();
            Unit unit = (Unit) TextStreamsKt.raisedOrRethrow(e, raise);
        } catch (Throwable th) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(th);
            throw th;
        }
        return result;
    }

    /**
     * Accessibility dismiss action. It returns false when the behavior refuses to dismiss this
     * view. Otherwise it shifts the view by its full width, sets it fully transparent at once,
     * notifies the listener if one is set, and returns true.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.block;
        boolean z = false;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. A swipe direction of 0 in RTL, or 1 in
        // LTR, sends the view left: width 300 gives offset -300. Every other combination gives
        // +300.
        boolean z2 = view.getLayoutDirection() == 1;
        int i = swipeDismissBehavior.swipeDirection;
        if ((i == 0 && z2) || (i == 1 && !z2)) {
            z = true;
        }
        int width = view.getWidth();
        if (z) {
            width = -width;
        }
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        BaseTransientBottomBar$3 baseTransientBottomBar$3 = swipeDismissBehavior.listener;
        if (baseTransientBottomBar$3 != null) {
            baseTransientBottomBar$3.onDismiss(view);
        }
        return true;
    }

    /**
     * Completes the wrapped DelegatingScheduledFuture with a value.
     */
    public void set(Object obj) {
        ((DelegatingScheduledFuture) this.block).set(obj);
    }

    /**
     * Completes the wrapped DelegatingScheduledFuture with a failure.
     */
    public void setException(Exception exc) {
        ((DelegatingScheduledFuture) this.block).setException(exc);
    }

    /**
     * Supplies the event that build wraps. It must be called before build on instances created
     * without a delegate.
     */
    public void setMessagingClientEvent(MessagingClientEvent messagingClientEvent) {
        this.block = messagingClientEvent;
    }

    /**
     * Drains the splitting iterator eagerly and returns an unmodifiable list. The iterator takes
     * the inner strategy from block plus this instance, so this must be the outer instance that
     * on(char) builds. A null input throws NullPointerException.
     */
    public List splitToList(CharSequence charSequence) {
        charSequence.getClass();
        DeepRecursiveFunction strategy = (DeepRecursiveFunction) this.block;
        Splitter$1$1 splitter$1$1 = new Splitter$1$1(strategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitter$1$1.hasNext()) {
            arrayList.add((String) splitter$1$1.next());
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * The task it is chained on is ignored. The result is the list of results of every task in the
     * block collection, in that collection's iteration order. Task.getResult throws if a task has
     * not completed successfully, so every task must have succeeded or that exception propagates.
     */
    @Override
    public Object then(Task task) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((Collection) this.block).iterator();
        while (it.hasNext()) {
            arrayList.add(((Task) it.next()).getResult());
        }
        return arrayList;
    }

    /**
     * Only variant 29 is customised. It prints the package fragment, then the key set of its
     * binaryClasses map, for example "frag: [a, b]". All other variants fall back to
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.$r8$classId) {
            case 29:
                LazyJavaPackageFragment lazyJavaPackageFragment = (LazyJavaPackageFragment) this.block;
                return lazyJavaPackageFragment + ": " + ((Map) EnumEntriesKt.getValue(lazyJavaPackageFragment.binaryClasses$delegate, LazyJavaPackageFragment.$$delegatedProperties[0])).keySet();
            default:
                return super.toString();
        }
    }

    /**
     * Class descriptors yield null, as do the module, package, receiver, type alias and parameter
     * visits below. Only functions, constructors, accessors and properties produce reflection
     * objects.
     */
    @Override
    public Object visitClassDescriptor(ModuleAwareClassDescriptor moduleAwareClassDescriptor, Object obj) {
        return null;
    }

    /**
     * Constructors take the function path and become KFunctionImpl.
     */
    @Override
    public Object visitConstructorDescriptor(ClassConstructorDescriptorImpl classConstructorDescriptorImpl, Object obj) {
        return visitFunctionDescriptor(classConstructorDescriptorImpl, obj);
    }

    /**
     * Every function-like descriptor becomes a KFunctionImpl bound to the declaration container in
     * block. The data argument must be Unit or null, otherwise the cast throws ClassCastException.
     */
    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor functionDescriptor, Object obj) {
        Unit unit = (Unit) obj;
        return new KFunctionImpl((KDeclarationContainerImpl) this.block, functionDescriptor);
    }

    @Override
    public Object visitModuleDeclaration(Object obj, ModuleDescriptorImpl moduleDescriptorImpl) {
        return null;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptorImpl packageFragmentDescriptorImpl, Object obj) {
        return null;
    }

    @Override
    public Object visitPackageViewDescriptor(LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl, Object obj) {
        return null;
    }

    /**
     * Picks a property implementation by receiver count. Any context receiver forces -1, the N
     * variant; otherwise dispatch plus extension receivers gives 0 to 2. isVar selects the mutable
     * family. Example: a member extension val has 1 + 1 = 2, so it gets KProperty2Impl; a
     * top-level var with no receivers gets KMutableProperty0Impl.
     */
    @Override
    public Object visitPropertyDescriptor(PropertyDescriptorImpl propertyDescriptorImpl, Object obj) {
        Unit unit = (Unit) obj;
        KDeclarationContainerImpl kDeclarationContainerImpl = (KDeclarationContainerImpl) this.block;
        propertyDescriptorImpl.getClass();
        Collection contextReceiverParameters = propertyDescriptorImpl.getContextReceiverParameters();
        contextReceiverParameters.getClass();
        int i = !contextReceiverParameters.isEmpty() ? -1 : ((propertyDescriptorImpl.dispatchReceiverParameter != null ? 1 : 0) + (propertyDescriptorImpl.extensionReceiverParameter != null ? 1 : 0));
        if (propertyDescriptorImpl.isVar) {
            if (i == -1) {
                return new KMutablePropertyNImpl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
            if (i == 0) {
                return new KMutableProperty0Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
            if (i == 1) {
                return new KMutableProperty1Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
            if (i == 2) {
                return new KMutableProperty2Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
        } else if (i == -1) {
            return new KPropertyNImpl(kDeclarationContainerImpl, propertyDescriptorImpl);
        } else {
            if (i == 0) {
                return new KProperty0Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
            if (i == 1) {
                return new KProperty1Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
            if (i == 2) {
                return new KProperty2Impl(kDeclarationContainerImpl, propertyDescriptorImpl);
            }
        }
        RecommendationsDataSourceKt$$ExternalSyntheticLambda0.m$2(propertyDescriptorImpl, "Unsupported property: ");
        return null;
    }

    /**
     * Getters take the function path like any other function.
     */
    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptorImpl propertyGetterDescriptorImpl, Object obj) {
        return visitFunctionDescriptor(propertyGetterDescriptorImpl, obj);
    }

    /**
     * Setters take the function path like any other function.
     */
    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptorImpl propertySetterDescriptorImpl, Object obj) {
        return visitFunctionDescriptor(propertySetterDescriptorImpl, obj);
    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptorImpl receiverParameterDescriptorImpl, Object obj) {
        return null;
    }

    @Override
    public Object visitTypeAliasDescriptor(AbstractTypeAliasDescriptor abstractTypeAliasDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitTypeParameterDescriptor(AbstractTypeParameterDescriptor abstractTypeParameterDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptorImpl valueParameterDescriptorImpl, Object obj) {
        return null;
    }

    /**
     * Picks one channel field of measurement.zzk from i, z and z2, then forwards the message str
     * with up to three arguments from list. The zzT call runs on that object before each field
     * read.
     */
    public void zza(int i, String str, List list, boolean z, boolean z2) {
        zzhc logChannel;
        zzio measurement = (zzio) ((zzif) this.block).mBuilder;
        // The switch is on i - 1. i=1 gives zzk. i=2 gives zze if z, else zzd if z2, else zzf. i=4
        // gives zzl. i=5 gives zzh if z, else zzg if z2, else zzi. i=3 and any other value give
        // zzj. Example: i=5, z=false, z2=true selects zzg.
        switch (i - 1) {
            case 0:
                zzhe monitor = measurement.zzk;
                zzio.zzT(monitor);
                logChannel = monitor.zzk;
                break;
            case 1:
                if (!z) {
                    if (!z2) {
                        zzhe monitor2 = measurement.zzk;
                        zzio.zzT(monitor2);
                        logChannel = monitor2.zzf;
                        break;
                    } else {
                        zzhe monitor3 = measurement.zzk;
                        zzio.zzT(monitor3);
                        logChannel = monitor3.zzd;
                        break;
                    }
                } else {
                    zzhe monitor4 = measurement.zzk;
                    zzio.zzT(monitor4);
                    logChannel = monitor4.zze;
                    break;
                }
            case 2:
            default:
                zzhe monitor5 = measurement.zzk;
                zzio.zzT(monitor5);
                logChannel = monitor5.zzj;
                break;
            case 3:
                zzhe monitor6 = measurement.zzk;
                zzio.zzT(monitor6);
                logChannel = monitor6.zzl;
                break;
            case 4:
                if (!z) {
                    if (!z2) {
                        zzhe monitor7 = measurement.zzk;
                        zzio.zzT(monitor7);
                        logChannel = monitor7.zzi;
                        break;
                    } else {
                        zzhe monitor8 = measurement.zzk;
                        zzio.zzT(monitor8);
                        logChannel = monitor8.zzg;
                        break;
                    }
                } else {
                    zzhe monitor9 = measurement.zzk;
                    zzio.zzT(monitor9);
                    logChannel = monitor9.zzh;
                    break;
                }
        }
        // Lists of size 1, 2 or 3 pass their elements along with the message. For size 2 the
        // arguments come first and the message last. Any other size, including 0 or more than 3,
        // logs the message alone and drops the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logChannel.zza(str);
                } else {
                    logChannel.zzd(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                logChannel.zzc(list.get(0), list.get(1), str);
            }
        } else {
            logChannel.zzb(list.get(0), str);
        }
    }

    /**
     * Records j in storage.zzk. When storage.zzp(j) is true, it first sets the zzg flag and calls
     * zzq$1 on measurement.zzh(). If the flag then reads true, zzc(j) runs as well.
     */
    public void zzb(long j) {
        zzop tracker = (zzop) this.block;
        tracker.zzg();
        tracker.zzq$1$1();
        zzio measurement = (zzio) tracker.mBuilder;
        zzht storage = measurement.zzj;
        zzio.zzR(storage);
        if (storage.zzp(j)) {
            zzio.zzR(storage);
            storage.zzg.zza(true);
            measurement.zzh().zzq$1();
        }
        zzio.zzR(storage);
        storage.zzk.zzb(j);
        // The flag may also still be set from an earlier call, since only zzc clears it. That way
        // a pending start is carried forward to the next zzb.
        if (storage.zzg.zzb()) {
            zzc(j);
        }
    }

    /**
     * Does nothing at all, not even storing j, unless measurement.zzJ() is true. Otherwise it
     * stores j, logs the elapsed-realtime clock, sets "_sid", logs the "_s" event, and may log
     * "_ssr".
     */
    public void zzc(long j) {
        zzop tracker = (zzop) this.block;
        tracker.zzg();
        zzio measurement = (zzio) tracker.mBuilder;
        if (measurement.zzJ()) {
            zzht storage = measurement.zzj;
            zzio.zzR(storage);
            storage.zzk.zzb(j);
            measurement.zzp.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            zzhe monitor = measurement.zzk;
            zzio.zzT(monitor);
            monitor.zzl.zzb(elapsedRealtime, "Session started, time");
            // j is in milliseconds and j2 is whole seconds, truncated: 5250 gives 5. The same j2
            // goes into the "_sid" property, storage.zzl and the event bundle.
            long j2 = j / 1000;
            Long valueOf = Long.valueOf(j2);
            zzlw eventLogger = measurement.zzr;
            zzio.zzS(eventLogger);
            eventLogger.zzan(j, valueOf, "auto", "_sid");
            zzio.zzR(storage);
            storage.zzl.zzb(j2);
            // The flag is cleared only after the values are stored. The next zzb therefore starts
            // again only if zzp reports true again.
            storage.zzg.zza(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", j2);
            zzio.zzS(eventLogger);
            eventLogger.zzS(j, bundle, "auto", "_s");
            // The extra "_ssr" event is logged only when the stored string is non-null and
            // non-empty.
            String storedValue = storage.zzq.zza();
            if (!TextUtils.isEmpty(storedValue)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", storedValue);
                zzio.zzS(eventLogger);
                eventLogger.zzS(j, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Uses wall-clock time. If storage.zzp accepts the current time, it sets the zzg flag, then
     * starts at once only if the process is in the foreground.
     */
    public void zza_2() {
        zzop tracker = (zzop) this.block;
        tracker.zzg();
        zzio measurement = (zzio) tracker.mBuilder;
        zzht storage = measurement.zzj;
        zzio.zzR(storage);
        DefaultClock defaultClock = measurement.zzp;
        // defaultClock.getClass() only checks for null; the time itself comes from
        // System.currentTimeMillis.
        defaultClock.getClass();
        if (storage.zzp(System.currentTimeMillis())) {
            zzio.zzR(measurement.zzj);
            measurement.zzj.zzg.zza(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. In that case zzc gets
            // a fresh timestamp read after the log call. Otherwise the flag stays set for a later
            // zzb.
            if (runningAppProcessInfo.importance == 100) {
                zzhe monitor = measurement.zzk;
                zzio.zzT(monitor);
                monitor.zzl.zza("Detected application was in foreground");
                defaultClock.getClass();
                zzc(System.currentTimeMillis());
            }
        }
    }

    /**
     * A null or empty first argument logs an "_err" event with the given bundle, origin "auto",
     * both flags true and the current wall time. Any other value passes the message to the helper,
     * and no event is logged.
     */
    @Override
    public void zza(String str, String str2, Bundle bundle) {
        zzlw eventLogger = (zzlw) this.block;
        if (TextUtils.isEmpty(str)) {
            ((zzio) eventLogger.mBuilder).zzp.getClass();
            eventLogger.zzP("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        Path$$ExternalSyntheticBUOutline0.m$2("Unexpected call on client side");
    }

    /**
     * Returns the context held by the NavContext delegate.
     */
    @Override
    public Object zza() {
        return ((NavContext) this.block).context;
    }

    /**
     * Sets only the id and leaves block null. build works only after setMessagingClientEvent has
     * supplied an event.
     */
    public DeepRecursiveFunction(int i, boolean z) {
        this.$r8$classId = i;
    }

    /**
     * Maps the brand to its lowercase path segment; an unrecognised brand goes to the helper and
     * then throws. It then creates a root trie with a child for that segment and lets the brand's
     * lambda register routes on that child through RouteBuilder. The root is stored inside an
     * inner instance, so parse and match start at the root and expect the brand segment first.
     */
    public DeepRecursiveFunction(LfvpBrand lfvpBrand) {
        this.$r8$classId = 22;
        lfvpBrand.getClass();
        InstantParseResult$Failure assetIdMatcher = DeeplinkRouterFactory.assetIdMatcher;
        TrieNode trieNode = new TrieNode();
        String str;
        switch (lfvpBrand) {
            case RtlPlay:
                str = "rtlplay";
                break;
            case VtmGo:
                str = "vtmgo";
                break;
            case Streamz:
                str = "streamz";
                break;
            case Videoland:
                str = "videoland";
                break;
            default:
                a3$$ExternalSyntheticBUOutline0.m();
                throw null;
        }
        Function1 function1 = new AbstractMap$$ExternalSyntheticLambda0(17, lfvpBrand);
        LinkedHashMap linkedHashMap2 = trieNode.pathSegments;
        Object obj = linkedHashMap2.get(str);
        // Child node for the brand segment, created when absent
        TrieNode brandNode = (TrieNode) (obj == null ? SegmentPool$$ExternalSyntheticBackportWithForwarding1.m(str, linkedHashMap2) : obj);
        function1.invoke(new RouteBuilder(brandNode));
        this.block = new DeepRecursiveFunction(23, trieNode);
    }

    /**
     * Variant 26 holds an slf4j logger named after HttpClient. Every other id holds an
     * EAN8Writer(1), which encode uses for UPC-A.
     */
    public DeepRecursiveFunction(int i) {
        this.$r8$classId = i;
        switch (i) {
            case 26:
                int i2 = LoggerFactory.INITIALIZATION_STATE;
                org.slf4j.Logger logger = LoggerFactory.getLogger(HttpClient.class.getName());
                if (LoggerFactory.DETECT_LOGGER_NAME_MISMATCH) {
                    Util$ClassContextSecurityManager securityManager = Util.SECURITY_MANAGER;
                    Class subjectClass = null;
                    // Creating the security manager is tried at most once per process. The attempt
                    // flag is set even when the constructor threw SecurityException, so later
                    // calls skip caller detection instead of retrying.
                    if (securityManager == null) {
                        if (Util.SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED) {
                            securityManager = null;
                        } else {
                            securityManager = null;
                            try {
                                securityManager = new Util$ClassContextSecurityManager();
                            } catch (SecurityException ignored) {
                            }
                            Util.SECURITY_MANAGER = securityManager;
                            Util.SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED = true;
                        }
                    }
                    if (securityManager != null) {
                        Class[] classContext = securityManager.getClassContext();
                        String utilName = Util.class.getName();
                        // Find the Util frame; the calling class sits two frames above it
                        int index;
                        // Example: a context of [A, Util, B, C] finds Util at index 1; adding 2
                        // gives 3, so C is the caller.
                        for (index = 0; index < classContext.length && !utilName.equals(classContext[index].getName()); index++) {
                        }
                        if (index >= classContext.length) {
                            Path$$ExternalSyntheticBUOutline0.m$2("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                            throw null;
                        }
                        index += 2;
                        if (index >= classContext.length) {
                            Path$$ExternalSyntheticBUOutline0.m$2("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                            throw null;
                        }
                        subjectClass = classContext[index];
                    }
                    // isAssignableFrom is true when the caller is HttpClient or one of its
                    // supertypes, so those callers get no warning. Any other caller produces two
                    // warnings.
                    if (subjectClass != null && !subjectClass.isAssignableFrom(HttpClient.class)) {
                        Reporter.warn("Detected logger name mismatch. Given name: \"" + logger.getName() + "\"; computed name: \"" + subjectClass.getName() + "\".");
                        Reporter.warn("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
                    }
                }
                this.block = logger;
                return;
            default:
                // This delegate is the writer that encode casts block to.
                this.block = new EAN8Writer(1);
                return;
        }
    }
}
