/*
 * Serves many callback roles through one class, reading the single target object as a different
 * type in each role. That object may be a list layout manager for bounds and insets, a WebView
 * provider factory, a constructor, a loader config, a profile install receiver or a category
 * screen for Retrofit results. kind picks the target type in the one-int constructor and the
 * screen in onResponse and onFailure. Other methods cast target directly, so a method that doesn't
 * match the object given at construction throws ClassCastException. Category results are saved
 * current-language first, then the screen reloads its list.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.gson.internal.reflect.ReflectionHelper;

import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;
import com.brivorio.birthdayreelmaker.network.response.FrameCategoryResponse;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiRoleCallback implements ValueConstructor, Callback, BoundsCallback, InstanceSupplier, ValueSupplier, WebViewFactory, ListenerRegistry {
    public static final Holder defaultHolder = new Holder(1);
    public static MultiRoleCallback instance;
    public final int kind;
    /**
     * Set at construction. Its runtime type must match whichever interface method is called.
     */
    public final Object target;

    /**
     * Kind 1 starts with an empty HashMap, kind 19 with the LinkedHashSet that removeListener
     * expects, and any other kind with a new StateStore.
     */
    public MultiRoleCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new HashMap();
                return;
            case 19:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new StateStore();
                return;
        }
    }

    /**
     * The lock is taken only while instance is null, and the second check stops two racing threads
     * from both building one. The shared instance has kind 0 and a StateStore target.
     */
    public static MultiRoleCallback getInstance() {
        if (instance == null) {
            synchronized (MultiRoleCallback.class) {
                if (instance == null) {
                    instance = new MultiRoleCallback(0);
                }
            }
        }
        return instance;
    }

    /**
     * Wraps any object under the given kind, and the caller decides which methods may be used with
     * it.
     */
    public MultiRoleCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public MultiRoleCallback(Context context) {
        this.kind = 13;
        ImageCache imageCache = new ImageCache(context, 17);
        this.target = imageCache;
    }

    /**
     * The headers are copied into a new map and wrapped read-only, so later puts into
     * headerStore.headers do not show here and the copy cannot be changed.
     */
    public MultiRoleCallback(HeaderStore headerStore) {
        this.kind = 12;
        this.target = Collections.unmodifiableMap(new HashMap(headerStore.headers));
    }

    @Override
    public int computeRange() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    /**
     * Synchronized on this instance. Needs a kind-19 target, or the cast fails.
     */
    public synchronized void removeListener(ChangeListener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The provider's result goes through castToSuppLibClass so callers receive it as a
        // WebViewProviderBoundaryInterface.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Throws ClassCastException unless target is a Payload.
     */
    @Override
    public Object getTarget() {
        return (Payload) this.target;
    }

    @Override
    public String[] fetchFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kind 4 serves CategoryActivity, and every other kind treats
        // target as a GIFNameLanguageActivity.
        switch (this.kind) {
            case 4: {
                CategoryActivity categoryActivity = (CategoryActivity) this.target;
                // A null body makes the loops below throw, and the catch turns that into the same
                // no-internet dialog as onFailure.
                FrameCategoryResponse frameCategoryResponse = (FrameCategoryResponse) response.body();
                try {
                    // The current category is stored first, then all the others
                    for (int index = 0; index < frameCategoryResponse.data.size(); index++) {
                        if (categoryActivity.language
                                .equalsIgnoreCase(frameCategoryResponse.data.get(index).Category)) {
                            // Single quotes are doubled as in SQL string literals, so "Mom's"
                            // becomes "Mom''s". The icon is stored as a full URL under reelServerUrl
                            // plus /images/catIcon/.
                            categoryActivity.database.insertCategory(
                                    frameCategoryResponse.data.get(index).CatId,
                                    frameCategoryResponse.data.get(index).Category.replaceAll("'", "''"),
                                    frameCategoryResponse.data.get(index).CategoryName.replaceAll("'", "''"),
                                    frameCategoryResponse.data.get(index).Code.replaceAll("'", "''"),
                                    MyApplication.reelServerUrl + "/images/catIcon/" + frameCategoryResponse.data.get(index).Icon);
                        }
                    }
                    // This pass takes exactly the entries the first one skipped, so each entry is
                    // inserted once. With language Hindi and data [English, Hindi], Hindi is
                    // inserted before English.
                    for (int index = 0; index < frameCategoryResponse.data.size(); index++) {
                        if (!categoryActivity.language
                                .equalsIgnoreCase(frameCategoryResponse.data.get(index).Category)) {
                            categoryActivity.database.insertCategory(
                                    frameCategoryResponse.data.get(index).CatId,
                                    frameCategoryResponse.data.get(index).Category.replaceAll("'", "''"),
                                    frameCategoryResponse.data.get(index).CategoryName.replaceAll("'", "''"),
                                    frameCategoryResponse.data.get(index).Code.replaceAll("'", "''"),
                                    MyApplication.reelServerUrl + "/images/catIcon/" + frameCategoryResponse.data.get(index).Icon);
                        }
                    }
                    // Reloads only after every insert has succeeded. Any exception in the loops
                    // skips this and hides the list instead.
                    categoryActivity.loadCategories();
                    return;
                } catch (Exception unused) {
                    // Any exception lands here, not only network errors: the list and spinner are
                    // hidden and a no-internet dialog is shown.
                    categoryActivity.categoryList.setVisibility(View.GONE);
                    categoryActivity.progressBar.setVisibility(View.GONE);
                    DialogUtil.create(
                                    categoryActivity,
                                    categoryActivity.getString(R.string.no_internet_connection))
                            .show();
                    return;
                }
            }
            default: {
                GIFNameLanguageActivity gIFNameLanguageActivity = (GIFNameLanguageActivity) this.target;
                com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameCategoryResponse frameCategoryResponse2 =
                        (com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameCategoryResponse) response.body();
                try {
                    // The current category is stored first, then all the others
                    for (int index = 0; index < frameCategoryResponse2.data.size(); index++) {
                        if (gIFNameLanguageActivity.appLanguage.equalsIgnoreCase(
                                frameCategoryResponse2.data.get(index).Category)) {
                            // Same escaping as the category path, but the icon URL is built from
                            // serverUrl.
                            gIFNameLanguageActivity.dbHelper.insertGifCategory(
                                    frameCategoryResponse2.data.get(index).CatId,
                                    frameCategoryResponse2.data.get(index).Category.replaceAll("'", "''"),
                                    frameCategoryResponse2.data.get(index).CategoryName.replaceAll("'", "''"),
                                    frameCategoryResponse2.data.get(index).Code.replaceAll("'", "''"),
                                    MyApplication.serverUrl + "/images/catIcon/" + frameCategoryResponse2.data.get(index).Icon);
                        }
                    }
                    // As in the first pass, the remaining entries follow the current-language
                    // ones, and each is inserted once.
                    for (int index = 0; index < frameCategoryResponse2.data.size(); index++) {
                        if (!gIFNameLanguageActivity.appLanguage.equalsIgnoreCase(
                                frameCategoryResponse2.data.get(index).Category)) {
                            gIFNameLanguageActivity.dbHelper.insertGifCategory(
                                    frameCategoryResponse2.data.get(index).CatId,
                                    frameCategoryResponse2.data.get(index).Category.replaceAll("'", "''"),
                                    frameCategoryResponse2.data.get(index).CategoryName.replaceAll("'", "''"),
                                    frameCategoryResponse2.data.get(index).Code.replaceAll("'", "''"),
                                    MyApplication.serverUrl + "/images/catIcon/" + frameCategoryResponse2.data.get(index).Icon);
                        }
                    }
                    gIFNameLanguageActivity.loadCategories();
                    return;
                } catch (Exception unused2) {
                    gIFNameLanguageActivity.recyclerView.setVisibility(View.GONE);
                    gIFNameLanguageActivity.progressBar.setVisibility(View.GONE);
                    DialogUtil.create(
                                    gIFNameLanguageActivity,
                                    gIFNameLanguageActivity.getString(R.string.no_internet_connection))
                            .show();
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Transport failure: hides the list and spinner of the screen chosen by kind and shows the
        // no-internet dialog, with no retry.
        switch (this.kind) {
            case 4: {
                CategoryActivity categoryActivity = (CategoryActivity) this.target;
                categoryActivity.categoryList.setVisibility(View.GONE);
                categoryActivity.progressBar.setVisibility(View.GONE);
                DialogUtil.create(
                                categoryActivity,
                                categoryActivity.getString(R.string.no_internet_connection))
                        .show();
                return;
            }
            default: {
                GIFNameLanguageActivity gIFNameLanguageActivity = (GIFNameLanguageActivity) this.target;
                gIFNameLanguageActivity.recyclerView.setVisibility(View.GONE);
                gIFNameLanguageActivity.progressBar.setVisibility(View.GONE);
                DialogUtil.create(
                                gIFNameLanguageActivity,
                                gIFNameLanguageActivity.getString(R.string.no_internet_connection))
                        .show();
                return;
            }
        }
    }

    /**
     * Left edge including decoration and margin: left 100, decor inset 4 and margin 8 give 88. The
     * getClass calls throw NullPointerException early when the layout params or target are null.
     */
    @Override
    public int getLeftInset(View view) {
        ((ItemLayoutParams) view.getLayoutParams()).getClass();
        ((ListLayoutManager) this.target).getClass();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left
                - ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).leftMargin;
    }

    /**
     * Builds a new LoadRequest on each call from the config's loader and logger, which must have
     * the cast types.
     */
    @Override
    public Object createInstance() {
        LoaderConfig loaderConfig = (LoaderConfig) this.target;
        return new LoadRequest((NativeLoader) loaderConfig.loader, (LibraryLogger) loaderConfig.logger);
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return ((ListLayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Mirror of getLeftInset: right 500, decor inset 4 and margin 8 give 512.
     */
    @Override
    public int getRightInset(View view) {
        ((ItemLayoutParams) view.getLayoutParams()).getClass();
        ((ListLayoutManager) this.target).getClass();
        return view.getRight()
                + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right
                + ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).rightMargin;
    }

    /**
     * For codes 6, 7 and 8 the payload must be a Throwable, or the cast throws ClassCastException.
     * The code is then set on the receiver target.
     */
    public void setResult(int code, Serializable serializable) {
        if (code == 6 || code == 7 || code == 8) {
            Throwable error = (Throwable) serializable;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * An InvocationTargetException is unwrapped, so the RuntimeException's cause is what the
     * constructor itself threw. The other two failures keep the reflection exception as the cause.
     */
    @Override
    public Object newInstance() {
        Constructor constructor = (Constructor) this.target;
        try {
            // A null argument array counts as an empty one, so the no-arg constructor is invoked.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString(constructor)
                            + "' with no args",
                    e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException(
                    "Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString(constructor)
                            + "' with no args",
                    e2.getCause());
        } catch (IllegalAccessException e3) {
            throw new RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.11.0). "
                            + "Certain ReflectionAccessFilter features require Java >= 9 to work"
                            + " correctly. If you are not using ReflectionAccessFilter, report"
                            + " this to the Gson maintainers.",
                    e3);
        }
    }
}
