/*
 * One class plays many unrelated roles, chosen by which interface method is called and by type.
 * Each method casts the shared target field to what it needs, such as an InputStream for the byte
 * readers, a four-byte ByteBuffer for update, a WorkDatabase, a ListLayoutManager, CipherKeys, a
 * Converter, a ContentResolver, a Type or an activity. An instance therefore works only for the
 * methods that match what it was built with, and others throw ClassCastException. For the Retrofit
 * callbacks, types 13 and 14 select the GIF list activities and any other value selects the song
 * category screen.
 */
package com.brivorio.birthdayreelmaker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.load.Option;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.api.JsonResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.StoryResponse;
import com.brivorio.birthdayreelmaker.network.response.SongCategoryResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class MultiRoleDelegate implements SelectionListener, Option.CacheKeyUpdater<Object>, Callback, ViewBoundsCallback, HeaderReader, DataDecrypter, Converter, TypeProvider, ThumbnailQuery {
    /**
     * The single column "_data" that queryThumbnail returns.
     */
    public static final String[] projection = {"_data"};
    /**
     * Chooses the branch in onFailure, onResponse and the one-argument constructor.
     */
    public final int type;
    public Object target;

    /**
     * Returns the next byte as 0 to 255, and throws EndOfFileException instead of returning -1 at
     * the end of the stream.
     */
    @Override
    public short getUInt8() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfFileException();
    }

    /**
     * Adds the key bytes and then obj as four big-endian bytes, so 1 adds 00 00 00 01. A null obj
     * leaves the digest untouched, key bytes included.
     */
    @Override
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num != null) {
            messageDigest.update(bArr);
            // The buffer is shared by all calls on this instance, so the reset, write and read
            // happen under its lock. Without resetting the position to 0, a second putInt would
            // overflow the four-byte buffer.
            synchronized (((ByteBuffer) this.target)) {
                ((Buffer) (ByteBuffer) this.target).position(0);
                messageDigest.update(((ByteBuffer) this.target).putInt(num.intValue()).array());
            }
        }
    }

    /**
     * Returns the stored counter value and saves the next one in one transaction, under a
     * class-wide lock. With 7 stored and i of 10, it saves 8 and returns 7. With 12 stored, it
     * saves 13, then overwrites it with 1 and returns 0. With nothing stored, it saves 1 and
     * returns 0.
     */
    public int allocateJobSchedulerId(int i) {
        int id = 0;
        synchronized (MultiRoleDelegate.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.target;
            workDatabase.beginTransaction();
            int intValue;
            try {
                Long lastId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                if (lastId != null) {
                    intValue = lastId.intValue();
                } else {
                    intValue = 0;
                }
                // Wraps to 0 rather than overflowing past Integer.MAX_VALUE.
                int i2 = intValue == Integer.MAX_VALUE ? 0 : intValue + 1;
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) i2));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            if (intValue >= 0 && intValue <= i) {
                id = intValue;
            } else {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
            }
        }
        return id;
    }

    @Override
    public void onSelected(int i) {
    }

    @Override
    public void onRemoved(int i) {
    }

    /**
     * Bottom edge plus the decoration inset and the bottom margin, so bottom 200, inset 4 and
     * margin 8 give 212.
     */
    @Override
    public int getDecoratedBottom(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
    }

    /**
     * The usable extent ends at the manager's height minus its bottom padding.
     */
    @Override
    public int getRemaining() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    /**
     * Keeps reading until i bytes are filled or the stream ends, joining short reads together. At
     * the end it returns a short count, such as 6 when the stream yields 6 and then -1 for an i of
     * 10. It throws only when nothing was read and the stream ended, and an i of 0 returns 0.
     */
    @Override
    public int read(byte[] bArr, int i) throws IOException {
        InputStream inputStream = (InputStream) this.target;
        int i2 = 0;
        int i3 = 0;
        while (i2 < i && (i3 = inputStream.read(bArr, i2, i - i2)) != -1) {
            i2 += i3;
        }
        if (i2 == 0 && i3 == -1) {
            throw new EndOfFileException();
        }
        return i2;
    }

    @Override
    public int decryptData(int start, byte[] buffer, int length) throws ZipCipherException {
        // Only a negative start or length is rejected here. A range past the buffer end throws
        // ArrayIndexOutOfBoundsException inside the loop.
        if (start < 0 || length < 0) {
            throw new ZipCipherException("one of the input parameters were null in standard decrypt data");
        }
        for (int i = start; i < start + length; i++) {
            int value = buffer[i] & 0xff;
            CipherKeys keys = (CipherKeys) this.target;
            byte decrypted = (byte) ((value ^ keys.decryptByte()) & 0xff);
            // The keys are updated with the decrypted byte, not the input byte. Bytes must
            // therefore be decrypted once each and strictly in order, since skipping or repeating
            // one throws every later byte off.
            keys.updateKeys(decrypted);
            buffer[i] = decrypted;
        }
        return length;
    }

    /**
     * Returns how many bytes were actually passed over, and 0 for a negative count.
     * InputStream.skip may return 0 before the end, so a single read decides whether the stream
     * has ended or one more byte counts. For example, asking for 5 with skips of 3 and 0, then a
     * read, then a skip of 1 returns 5.
     */
    @Override
    public long skip(long j) throws IOException {
        if (j < 0) {
            return 0;
        }
        long j2 = j;
        while (j2 > 0) {
            InputStream inputStream = (InputStream) this.target;
            long jSkip = inputStream.skip(j2);
            if (jSkip > 0) {
                j2 -= jSkip;
            } else {
                if (inputStream.read() == -1) {
                    break;
                }
                j2--;
            }
        }
        return j - j2;
    }

    /**
     * Big-endian: Java evaluates the left call first, so the bytes 0x12 then 0x34 give 0x1234.
     */
    @Override
    public int getUInt16() throws IOException {
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * Wrapping the delegate's result turns a null conversion into an empty Optional instead of
     * null.
     */
    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody value = (ResponseBody) obj;
        return Optional.ofNullable(((Converter) this.target).convert(value));
    }

    /**
     * Top edge minus the decoration inset and the top margin, so top 100, inset 4 and margin 8
     * give 88.
     */
    @Override
    public int getDecoratedTop(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - ((ViewGroup.MarginLayoutParams) params).topMargin;
    }

    @Override
    public View getChildAt(int i) {
        return ((ListLayoutManager) this.target).getChildAt(i);
    }

    private final void ignoreError(Call call, Throwable th) {
    }

    /**
     * Looks up thumbnails of kind 1 whose image_id equals the Uri's last path segment and returns
     * only the _data column. The cursor is not closed here.
     */
    @Override
    public Cursor queryThumbnail(Uri uri) {
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MultiRoleDelegate.projection, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public void onProgress(int i, float f) {
    }

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // 13 and 14 hide progress and show an error, and other types ignore failures.
        switch (this.type) {
            case 13: {
                GIFLanguageAllActivity gIFLanguageAllActivity = (GIFLanguageAllActivity) this.target;
                gIFLanguageAllActivity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(gIFLanguageAllActivity, th.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            case 14: {
                GIFNameLanguageListActivity gIFNameLanguageListActivity = (GIFNameLanguageListActivity) this.target;
                gIFNameLanguageListActivity.recyclerView.setVisibility(View.GONE);
                gIFNameLanguageListActivity.progressBar.setVisibility(View.GONE);
                DialogUtil.create(gIFNameLanguageListActivity, gIFNameLanguageListActivity.getString(R.string.no_internet_connection)).show();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.type) {
            case 13: {
                GIFLanguageAllActivity gIFLanguageAllActivity = (GIFLanguageAllActivity) this.target;
                // The progress layout is hidden before parsing, so it also goes away when the body
                // fails to parse.
                gIFLanguageAllActivity.progressLayout.setVisibility(View.GONE);
                try {
                    okhttp3.Response raw = response.raw();
                    Object body = response.body();
                    if (raw.isSuccessful() && gIFLanguageAllActivity.items.size() >= 0) {
                        // A non-numeric next value throws NumberFormatException, which the catch
                        // only prints, leaving the old items and adapter in place.
                        gIFLanguageAllActivity.pageIndex = Integer.parseInt(((JsonResponse) body).getNext());
                        List list = Arrays.asList(((JsonResponse) body).getResults());
                        // Results pass through ScrollListener.withAds, and the returned list
                        // becomes both the activity's items and the new adapter's data.
                        ArrayList items = gIFLanguageAllActivity.items = ScrollListener.withAds(list);
                        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(4);
                        adapter.activity = gIFLanguageAllActivity;
                        adapter.items = items;
                        gIFLanguageAllActivity.resultAdapter = adapter;
                        gIFLanguageAllActivity.gifRecyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 14: {
                GIFNameLanguageListActivity gIFNameLanguageListActivity = (GIFNameLanguageListActivity) this.target;
                // The body is read outside the try but used inside it, so a null body ends in the
                // catch and shows the no-internet dialog.
                StoryResponse storyResponse = (StoryResponse) response.body();
                try {
                    if (storyResponse.message.equalsIgnoreCase("Success")) {
                        for (int i = 0; i < storyResponse.data.size(); i++) {
                            // Single quotes in Txt and Img are doubled, the escape used inside SQL
                            // string literals. Thumbnail and zip URLs are built from
                            // MyApplication.serverUrl before each frame is stored.
                            gIFNameLanguageListActivity.dbHelper.insertStoryFrame(storyResponse.data.get(i).Id, storyResponse.data.get(i).CatId, storyResponse.data.get(i).SubId, storyResponse.data.get(i).PetaId,
                                    MyApplication.serverUrl + "/upload/images/" + storyResponse.data.get(i).Thumbnail,
                                    MyApplication.serverUrl + "/upload/zip/" + storyResponse.data.get(i).ZipFile,
                                    storyResponse.data.get(i).Txt.replaceAll("'", "''"),
                                    storyResponse.data.get(i).Img.replaceAll("'", "''"), storyResponse.data.get(i).Lock);
                        }
                        gIFNameLanguageListActivity.recyclerView.setVisibility(View.VISIBLE);
                        gIFNameLanguageListActivity.progressBar.setVisibility(View.GONE);
                        gIFNameLanguageListActivity.loadFrames();
                    } else {
                        // Any message other than "Success", in any case, is treated the same as a
                        // failure.
                        gIFNameLanguageListActivity.recyclerView.setVisibility(View.GONE);
                        gIFNameLanguageListActivity.progressBar.setVisibility(View.GONE);
                        DialogUtil.create(gIFNameLanguageListActivity, gIFNameLanguageListActivity.getString(R.string.no_internet_connection)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    gIFNameLanguageListActivity.recyclerView.setVisibility(View.GONE);
                    gIFNameLanguageListActivity.progressBar.setVisibility(View.GONE);
                    DialogUtil.create(gIFNameLanguageListActivity, gIFNameLanguageListActivity.getString(R.string.no_internet_connection)).show();
                }
                return;
            }
            default: {
                SongCategoryResponse songCategoryResponse = (SongCategoryResponse) response.body();
                SelectSongActivity selectSongActivity = (SelectSongActivity) this.target;
                try {
                    for (int i = 0; i < songCategoryResponse.data.size(); i++) {
                        // Category names get the same quote doubling, and each icon URL is
                        // imagePath followed by Icon.
                        selectSongActivity.dbHelper.insertCategoryAudio(songCategoryResponse.data.get(i).Cat_Id, songCategoryResponse.data.get(i).Category.replaceAll("'", "''"),
                                songCategoryResponse.imagePath + songCategoryResponse.data.get(i).Icon);
                    }
                    // The first category becomes the current one. An empty data list throws here
                    // and is caught below, so loadCategories is skipped.
                    selectSongActivity.currentCategoryId = songCategoryResponse.data.get(0).Cat_Id;
                    selectSongActivity.loadCategories();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public int getChildCount() {
        return ((ListLayoutManager) this.target).getPaddingTop();
    }

    /**
     * General form: target holds whatever the chosen methods cast it to.
     */
    public MultiRoleDelegate(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public MultiRoleDelegate(int i, boolean z) {
        this.type = i;
    }

    /**
     * Type 26 gets the 4-byte buffer that update reuses. Any other type gets
     * an empty ArrayList.
     */
    public MultiRoleDelegate(int i) {
        this.type = i;
        switch (i) {
            case 26:
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }
}
