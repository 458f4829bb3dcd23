/*
 * Implements many small interfaces in one class, and kind, fixed at construction, picks which of
 * them an instance actually serves. Each constructor sets kind and stores the matching state in
 * value, and each method casts value to the type its role needs. Roles include a big-endian byte
 * reader over a ByteBuffer, a rewindable buffered stream, a content provider query, Retrofit
 * callbacks that store server lists into an activity's database, and a model-loader factory.
 * getInstance shares one kind-0 instance, whose value is a configured Retrofit client.
 */
package com.brivorio.birthdayreelmaker;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameCategoryResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.StoryResponse;
import com.brivorio.birthdayreelmaker.model.SongModel;
import com.brivorio.birthdayreelmaker.network.RetrofitClient;
import com.brivorio.birthdayreelmaker.network.response.SongResponse;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Shared implementation of several small interfaces; kind selects which behaviour an instance provides.
public final class MultiTypeHandler implements ResourceDataOpener, ProviderQuery, ByteReader, LoaderFactory, ObjectConstructor, AssetFileFetcherFactory, CallAdapter, ViewActionCommand, UriFetcherFactory, DataRewinder, Callback {

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    public static MultiTypeHandler instance = null;
    /**
     * What this holds depends on kind: a ByteBuffer for kind 8, an ArrayList for kind 11, a
     * ContentProviderClient or null for kind 12, a RecyclableBufferedInputStream for kind 16, an insets
     * controller wrapper for kind 24, otherwise whatever the (Object, int) constructor was given.
     * Methods cast it without checking, so calling one that doesn't match the stored object throws
     * ClassCastException.
     */
    public Object value;
    public final int kind;


    /**
     * Kind 11 gets an empty list; every other kind builds a Retrofit client with 60-second read
     * and connect timeouts, a header interceptor, lenient Gson parsing and ApiClient.MAIN_THREAD
     * as the callback executor.
     */
    public MultiTypeHandler(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                value = new ArrayList<>();
                return;
            default:
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                httpClientBuilder.readTimeout(60, timeUnit);
                httpClientBuilder.connectTimeout(60, timeUnit);
                httpClientBuilder.addInterceptor(new HeaderInterceptor(0, RetrofitClient.userUrlFromJNI(), RetrofitClient.userUrlFromJNI()));
                Retrofit.Builder apiBuilder = new Retrofit.Builder();
                apiBuilder.baseUrl(RetrofitClient.baseUrlFromJNI());
                apiBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
                apiBuilder.client(httpClientBuilder.build());
                apiBuilder.callbackExecutor(ApiClient.MAIN_THREAD);
                value = apiBuilder.build();
                return;
        }
    }

    /**
     * The caller pairs the object with its kind: an activity for kinds 13 to 15 or the song
     * screen, a Type for responseType, a Class for construct, a DrawerLayout for perform, a
     * ContentResolver for buildUriFetcher, or a Context, Resources or AssetManager for
     * createLoader kinds 9, 22 and 3.
     */
    public MultiTypeHandler(Object value, int i) {
        this.kind = i;
        this.value = value;
    }

    /**
     * Wraps an existing insets controller directly, with no SDK check.
     */
    public MultiTypeHandler(WindowInsetsController windowInsetsController) {
        this.kind = 24;
        InsetsControllerApi30 controller = new InsetsControllerApi30(null, 25);
        controller.insetsController = windowInsetsController;
        value = controller;
    }

    /**
     * SDK 30 and above get the InsetsControllerApi30 wrapper bound to the view; older levels get
     * ApiClient2 with the view.
     */
    public MultiTypeHandler(View view) {
        this.kind = 24;
        ApiClient2 impl;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(view, 25);
            impl = controller;
            controller.view = view;
        } else {
            impl = new ApiClient2(view, 25);
        }
        value = impl;
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider serves the uri, which is
     * why query and close test for null; close must be called to release a client that was
     * acquired.
     */
    public MultiTypeHandler(Context context, Uri uri) {
        this.kind = 12;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Sets the order on the caller's own buffer, so the change is visible to anyone else holding
     * it.
     */
    public MultiTypeHandler(ByteBuffer byteBuffer) {
        this.kind = 8;
        value = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Marks the start right away so rewindAndGet can return to it; per the InputStream mark
     * contract, reset works only while no more than 5242880 bytes have been read since the mark.
     */
    public MultiTypeHandler(InputStream inputStream, ArrayPool arrayPool) {
        this.kind = 16;
        value = new RecyclableBufferedInputStream(inputStream, arrayPool);
        ((RecyclableBufferedInputStream) value).mark(5242880);
    }

    /**
     * Leaves value null, so only methods that don't read value, such as getDataClass, closeData,
     * openResource, buildAssetFetcher and adapt, work on such an instance.
     */
    public MultiTypeHandler(int i, boolean z) {
        this.kind = i;
    }

    /**
     * The synchronized method and the inner block both lock the class monitor, so the nested lock
     * is simply reacquired; concurrent first calls still create a single instance.
     */
    public static synchronized MultiTypeHandler getInstance() {
        MultiTypeHandler multiTypeHandler;
        synchronized (MultiTypeHandler.class) {
            if (instance == null) {
                instance = new MultiTypeHandler(0);
            }
            multiTypeHandler = instance;
        }
        return multiTypeHandler;
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) value).release();
    }

    @Override
    public void close() {
        Object client = this.value;
        if (client != null) {
            ((ContentProviderClient) client).release();
        }
    }

    @Override
    public void closeData(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.value;
        drawerLayout.getClass();
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view);
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    @Override
    public int getUInt16() throws EndOfBufferException {
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfBufferException {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfBufferException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public Object openResource(Resources resources, int i, Resources.Theme theme) {
        return resources.openRawResourceFd(i);
    }

    @Override
    public DataFetcher buildUriFetcher(Uri uri) {
        return new ContentUriFetcher(1, uri, (ContentResolver) value);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kinds 13, 14 and 15 serve GIFLanguageActivity, GIFLanguageListActivity and
        // GreetingAnimatedListActivity, and any other kind is SelectSongActivity. Any exception
        // while storing, including a null body, hides the list and shows the
        // no-connection message.
        switch (this.kind) {
            case 13:
                GIFLanguageActivity gIFLanguageActivity = (GIFLanguageActivity) value;
                FrameCategoryResponse frameCategoryResponse = (FrameCategoryResponse) response.body();
                // The body is read before the try, but a null body only fails on its first use
                // inside it and so takes the error path.
                try {
                    // categories of the current language are stored first
                    for (int i = 0; i < frameCategoryResponse.data.size(); i++) {
                        if (gIFLanguageActivity.languageCode.equalsIgnoreCase(frameCategoryResponse.data.get(i).Category)) {
                            // Single quotes are doubled, as SQL string literals require. The icon
                            // url is serverUrl plus "/images/catIcon/" and the file name.
                            gIFLanguageActivity.database.insertCategory(frameCategoryResponse.data.get(i).CatId, frameCategoryResponse.data.get(i).Category.replaceAll("'", "''"), frameCategoryResponse.data.get(i).CategoryName.replaceAll("'", "''"), frameCategoryResponse.data.get(i).Code.replaceAll("'", "''"), MyApplication.serverUrl + "/images/catIcon/" + frameCategoryResponse.data.get(i).Icon);
                        }
                    }
                    // This second pass stores the remaining languages; the two conditions are
                    // complementary, so each category is inserted exactly once, current language
                    // first.
                    for (int i2 = 0; i2 < frameCategoryResponse.data.size(); i2++) {
                        if (!gIFLanguageActivity.languageCode.equalsIgnoreCase(frameCategoryResponse.data.get(i2).Category)) {
                            gIFLanguageActivity.database.insertCategory(frameCategoryResponse.data.get(i2).CatId, frameCategoryResponse.data.get(i2).Category.replaceAll("'", "''"), frameCategoryResponse.data.get(i2).CategoryName.replaceAll("'", "''"), frameCategoryResponse.data.get(i2).Code.replaceAll("'", "''"), MyApplication.serverUrl + "/images/catIcon/" + frameCategoryResponse.data.get(i2).Icon);
                        }
                    }
                    gIFLanguageActivity.loadCategories();
                    return;
                } catch (Exception unused) {
                    gIFLanguageActivity.categoryList.setVisibility(View.GONE);
                    gIFLanguageActivity.progressLayout.setVisibility(View.GONE);
                    DialogUtil.create(gIFLanguageActivity, gIFLanguageActivity.getString(R.string.no_internet_connection)).show();
                    return;
                }
            case 14:
                GIFLanguageListActivity gIFLanguageListActivity = (GIFLanguageListActivity) value;
                FrameResponse frameResponse = (FrameResponse) response.body();
                try {
                    for (int i3 = 0; i3 < frameResponse.data.size(); i3++) {
                        // Only the name is quote-escaped; the thumbnail url is serverUrl plus
                        // "/upload/image/" and the file name.
                        gIFLanguageListActivity.dbHelper.insertGif(frameResponse.data.get(i3).Id, frameResponse.data.get(i3).CatId, frameResponse.data.get(i3).Name.replaceAll("'", "''"), MyApplication.serverUrl + "/upload/image/" + frameResponse.data.get(i3).Thumbnail);
                    }
                    gIFLanguageListActivity.loadFrames();
                    return;
                } catch (Exception unused2) {
                    gIFLanguageListActivity.recyclerView.setVisibility(View.GONE);
                    gIFLanguageListActivity.progressBar.setVisibility(View.GONE);
                    DialogUtil.create(gIFLanguageListActivity, gIFLanguageListActivity.getString(R.string.no_internet_connection)).show();
                    return;
                }
            case 15:
                GreetingAnimatedListActivity greetingAnimatedListActivity = (GreetingAnimatedListActivity) value;
                StoryResponse storyResponse = (StoryResponse) response.body();
                try {
                    // Rows are stored only when message equals "Success" ignoring case; any other
                    // message shows the no-data dialog instead of the no-connection one.
                    if (storyResponse.message.equalsIgnoreCase("Success")) {
                        for (int i4 = 0; i4 < storyResponse.data.size(); i4++) {
                            // These urls are built on MyApplication.configValue rather than
                            // serverUrl, under /upload/image/, /upload/video/ and /upload/zip/;
                            // only Txt and Img are quote-escaped.
                            greetingAnimatedListActivity.dbHelper.insertAnimatedFrame(storyResponse.data.get(i4).Id, storyResponse.data.get(i4).CatId, storyResponse.data.get(i4).SubId, storyResponse.data.get(i4).PetaId, MyApplication.configValue + "/upload/image/" + storyResponse.data.get(i4).Thumbnail, MyApplication.configValue + "/upload/video/" + storyResponse.data.get(i4).VideoFile, MyApplication.configValue + "/upload/zip/" + storyResponse.data.get(i4).ZipFile, storyResponse.data.get(i4).Txt.replaceAll("'", "''"), storyResponse.data.get(i4).Img.replaceAll("'", "''"), storyResponse.data.get(i4).Lock);
                        }
                        greetingAnimatedListActivity.recyclerView.setVisibility(View.VISIBLE);
                        greetingAnimatedListActivity.progressLayout.setVisibility(View.GONE);
                        greetingAnimatedListActivity.loadFrames();
                        return;
                    }
                    greetingAnimatedListActivity.recyclerView.setVisibility(View.GONE);
                    greetingAnimatedListActivity.progressLayout.setVisibility(View.GONE);
                    DialogUtil.create(greetingAnimatedListActivity, greetingAnimatedListActivity.getString(R.string.no_data_found)).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    greetingAnimatedListActivity.recyclerView.setVisibility(View.GONE);
                    greetingAnimatedListActivity.progressLayout.setVisibility(View.GONE);
                    DialogUtil.create(greetingAnimatedListActivity, greetingAnimatedListActivity.getString(R.string.no_internet_connection)).show();
                    return;
                }
            default:
                SelectSongActivity selectSongActivity = (SelectSongActivity) value;
                SongResponse songResponse = (SongResponse) response.body();
                try {
                    // The size is taken before appending so the adapter learns where new rows
                    // start. With 10 songs and 5 received, the call is notifyItemRangeInserted(10,
                    // 15).
                    int size = selectSongActivity.songs.size();
                    for (int i5 = 0; i5 < songResponse.data.size(); i5++) {
                        // Each song is both stored in the database and appended to the in-memory
                        // list under the current category, with audioPath prefixed to the file
                        // name.
                        selectSongActivity.dbHelper.insertAudio(songResponse.data.get(i5).Id, selectSongActivity.currentCategoryId, songResponse.data.get(i5).SoundName, songResponse.audioPath + songResponse.data.get(i5).SoundFile, songResponse.data.get(i5).SoundSize);
                        selectSongActivity.songs.add(new SongModel(songResponse.data.get(i5).Id, selectSongActivity.currentCategoryId, songResponse.data.get(i5).SoundName, songResponse.audioPath + songResponse.data.get(i5).SoundFile, songResponse.data.get(i5).SoundSize, 1));
                    }
                    selectSongActivity.songAdapter.notifyItemRangeInserted(size, selectSongActivity.songs.size());
                    // Reached only after every row has been stored and the adapter notified, so an
                    // exception partway skips the page increment.
                    selectSongActivity.dbHelper.incrementPage(selectSongActivity.currentCategoryId);
                    selectSongActivity.isLoading = false;
                    selectSongActivity.progressBar.setVisibility(View.GONE);
                    return;
                } catch (Exception unused3) {
                    selectSongActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 13:
                GIFLanguageActivity gIFLanguageActivity = (GIFLanguageActivity) value;
                gIFLanguageActivity.categoryList.setVisibility(View.GONE);
                gIFLanguageActivity.progressLayout.setVisibility(View.GONE);
                DialogUtil.create(gIFLanguageActivity, gIFLanguageActivity.getString(R.string.no_internet_connection)).show();
                return;
            case 14:
                GIFLanguageListActivity gIFLanguageListActivity = (GIFLanguageListActivity) value;
                gIFLanguageListActivity.recyclerView.setVisibility(View.GONE);
                gIFLanguageListActivity.progressBar.setVisibility(View.GONE);
                DialogUtil.create(gIFLanguageListActivity, gIFLanguageListActivity.getString(R.string.no_internet_connection)).show();
                return;
            case 15:
                GreetingAnimatedListActivity greetingAnimatedListActivity = (GreetingAnimatedListActivity) value;
                greetingAnimatedListActivity.recyclerView.setVisibility(View.GONE);
                greetingAnimatedListActivity.progressLayout.setVisibility(View.GONE);
                DialogUtil.create(greetingAnimatedListActivity, greetingAnimatedListActivity.getString(R.string.no_internet_connection)).show();
                return;
            default:
                ((SelectSongActivity) value).progressBar.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public DataFetcher buildAssetFetcher(AssetManager assetManager, String path) {
        return new AssetFileFetcher(assetManager, path, 1);
    }

    @Override
    public Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) value;
        stream.reset();
        return stream;
    }

    @Override
    public Object adapt(Call call) {
        CompletableFuture future = new CompletableFuture();
        call.enqueue(new ApiClient2(future, 5));
        return future;
    }

    @Override
    public DataLoader createLoader(LoaderRegistry registry) {
        return this.kind != 9 ? this.kind != 22 ? this.kind != 3 ? new UriModelLoader(this) : new ResourceModelLoader(((android.content.res.AssetManager) this.value), this, 0) : new ResourceModelLoader(((Resources) this.value), registry.getLoader(Uri.class, AssetFileDescriptor.class)) : new ResourceModelLoader(((Context) this.value), this);
    }

    @Override
    public Type responseType() {
        return (Type) value;
    }

    @Override
    public int read(byte[] buffer, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, min);
        return min;
    }

    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        int min = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    @Override
    public Object construct() {
        Class cls = (Class) value;
        try {
            return InstanceFactory.shared.newInstance(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
