/*
 * Gathers unrelated helpers behind one class whose int kind picks how the interface methods
 * behave: newInstance builds an ArrayDeque, a ConcurrentHashMap or a HashMapCache, and writeData
 * writes either a raw ByteBuffer or a GIF's bytes to a file. Static helpers find native libraries
 * inside the installed APKs. getApkPaths lists the base and split APKs, findLibraryAbis collects
 * the ABI folders that hold an entry, and findLibraryInApk returns the first matching entry for a
 * preferred ABI. Other helpers close streams quietly, read calendar item styling and pick a text
 * direction from the first strongly directional character.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.util.Preconditions;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtil implements ResourceTransformer, ModelFactory, BitmapSink, LoaderFactory, DataEncoder, Callback, EncodeStrategyProvider, ResultListener, FlushHandler, ValueConstructor, ValueMapper {
    /**
     * Shared instances for kinds 1 to 6. No switch here tests these kinds, so each one takes the
     * default branch of every kind-based method. For example, newInstance gives a HashMapCache.
     */
    public static final AppUtil KIND_1 = new AppUtil(1);
    public static final AppUtil KIND_2 = new AppUtil(2);
    public static final AppUtil KIND_3 = new AppUtil(3);
    public static final AppUtil KIND_4 = new AppUtil(4);
    public static final AppUtil KIND_5 = new AppUtil(5);
    public static final AppUtil KIND_6 = new AppUtil(6);
    /**
     * Created by getInstance with kind 7 on first use, and null until then.
     */
    public static AppUtil instance;

    /**
     * Selects the branch in newInstance (14, 15, other) and writeData (11, other). The styling and
     * boolean constructors fix it at 12 and 13.
     */
    public final int kind;

    public AppUtil(int kind) {
        this.kind = kind;
    }

    /**
     * Null is ignored, and an IOException from close is not passed on, so a call in a finally
     * block does not replace an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads dimension offsets 0, 2, 1 and 3 as the left, top, right and bottom of the inset rect,
     * each defaulting to 0. It also reads colour lists at indices 4, 9 and 7, a size at 8 and
     * shape resources at 5 and 6. A style id of 0 fails the precondition with an
     * IllegalArgumentException before anything is read.
     */
    public static AppUtil fromStyle(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // With offset values 4, 6, 2 and 8 at indices 0 to 3, the rect is left 4, top 2, right 6,
        // bottom 8. A negative side makes the styling constructor throw.
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ColorStateList firstColors = AdConfigProvider.getColorStateList(context, obtainStyledAttributes, 4);
        ColorStateList secondColors = AdConfigProvider.getColorStateList(context, obtainStyledAttributes, 9);
        ColorStateList thirdColors = AdConfigProvider.getColorStateList(context, obtainStyledAttributes, 7);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearance shapeAppearance = ShapeAppearance.builder(context, obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0), new FixedCornerSize(0)).build();
        // Every value is copied out before recycling, because the TypedArray must not be read
        // after this call.
        obtainStyledAttributes.recycle();
        return new AppUtil(firstColors, secondColors, thirdColors, dimensionPixelSize, shapeAppearance, rect);
    }

    /**
     * Within an APK the abis array is tried in order, so earlier ABIs win. On a match, the ZipFile
     * is left open inside the returned ImageCache, while an APK without a match is closed before
     * the next one is tried. Returns null when no APK holds the library under any given ABI.
     */
    public static ImageCache findLibraryInApk(Context context, String[] abis, String libraryName, LibraryLogger logger) {
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        int index = 0;
        while (index < length) {
            String apkPath = apkPaths[index];
            ZipFile zipFile = null;
            int attempt = 0;
            // Opening the APK may fail, so try up to five times
            while (true) {
                int nextAttempt = attempt + 1;
                if (attempt >= 5) {
                    break;
                }
                try {
                    // After five failed opens, zipFile
                    // stays null and this APK is skipped.
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException unused) {
                    attempt = nextAttempt;
                }
            }
            if (zipFile != null) {
                // The ABI search repeats for up to five rounds over the same open archive. If the
                // fifth round finds nothing, the archive is closed, a close failure is ignored,
                // and the next APK is tried.
                int round = 0;
                while (true) {
                    int nextRound = round + 1;
                    if (round >= 5) {
                        try {
                            zipFile.close();
                            break;
                        } catch (IOException e) {
                            break;
                        }
                    } else {
                        for (String abi : abis) {
                            char separatorChar = File.separatorChar;
                            // For abi arm64-v8a and libraryName libfoo.so this gives
                            // lib/arm64-v8a/libfoo.so, using the platform separator.
                            String entryName = "lib" + separatorChar + abi + separatorChar + libraryName;
                            Object[] args = {entryName, apkPath};
                            // getClass only forces a NullPointerException when logger is null,
                            // because the log call is static.
                            logger.getClass();
                            LibraryLogger.log("Looking for %s in APK %s...", args);
                            ZipEntry entry = zipFile.getEntry(entryName);
                            if (entry != null) {
                                ImageCache imageCache = new ImageCache(2, false);
                                imageCache.zipFile = zipFile;
                                imageCache.entry = entry;
                                return imageCache;
                            }
                        }
                        round = nextRound;
                    }
                }
            }
            index++;
        }
        return null;
    }

    public static AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil(7);
        }
        return instance;
    }

    public static File getZipCacheDir(Context context) {
        File file = new File(context.getCacheDir(), ".zip");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Scans every entry of each APK and collects the folder name between lib and entryName, so
     * lib/x86/libfoo.so yields x86 for entry libfoo.so. entryName is placed into the regex
     * unescaped, and the character class excludes the separator, so only one folder level can
     * match. APKs that fail to open are skipped. The result has no duplicates and no defined
     * order, and is empty when nothing matches.
     */
    public static String[] findLibraryAbis(Context context, String entryName) {
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + entryName);
        HashSet hashSet = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            try {
                ZipFile zipFile = new ZipFile(new File(apkPath), 1);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = compile.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
                zipFile.close();
            } catch (IOException unused) {
            }
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * The base APK comes first, then the splits in their given order, so two splits give three
     * paths. With no splits the array holds only sourceDir.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] paths = new String[splitSourceDirs.length + 1];
        paths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        return paths;
    }

    @Override
    public StateModel createFactory(Class cls) {
        switch (this.kind) {
            default:
                return new DefaultModel();
        }
    }

    @Override
    public StateModel createFactoryWithArgs(Class cls, CreationArgs args) {
        switch (this.kind) {
            case 24:
                return createFactory(cls);
            default:
                return createFactory(cls);
        }
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public Object castObject(Object data) {
        return (ResultValue) data;
    }

    @Override
    public ModelHandler createHandler(LoaderRegistry registry) {
        return new BufferLoader(new UnitResult(10), 0);
    }

    @Override
    public void encodeBitmap(Bitmap data, BitmapStore store) {
    }

    @Override
    public int getEncodedSize(OptionSet options) {
        return 1;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. Throws NameNotFoundException when the package is
     * not installed.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character was found
    public int getTextDirection(CharSequence charSequence, int length) {
        // The loop stops at the first character that sets direction to 0 or 1, while weak and
        // neutral characters leave it at 2. For a space followed by a Hebrew letter, the space
        // leaves 2 and the letter (directionality 1) gives 0. For "ab" the first letter gives 1 at
        // once.
        int direction = 2;
        for (int index = 0; index < length && direction == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            TextDirectionHeuristicCompat rule = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
            // Directionality 0 (left-to-right) and 14 or 15 (LRE, LRO) fall through to direction
            // 1. Directionality 1, 2, 16 and 17 (right-to-left, Arabic, RLE, RLO) give 0.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    direction = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        direction = 0;
                        continue;
                    default:
                        direction = 2;
                        continue;
                }
            }
            direction = 1;
        }
        return direction;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public Object newInstance() {
        int kind = this.kind;
        if (kind == 14) {
            return new ArrayDeque();
        }
        if (kind != 15) {
            return new HashMapCache(true);
        }
        return new ConcurrentHashMap();
    }

    @Override
    public ResourceHolder transform(ResourceHolder resource, OptionSet options) {
        return resource;
    }

    @Override
    public boolean writeData(Object data, File file, OptionSet options) {
        switch (this.kind) {
            case 11: {
                ByteBuffer byteBuffer = (ByteBuffer) data;
                boolean written;
                try {
                    ByteBufferUtil.toFile(byteBuffer, file);
                    written = true;
                } catch (IOException unused) {
                    Log.isLoggable("ByteBufferEncoder", 3);
                    written = false;
                }
                return written;
            }
            default: {
                GifDrawable drawable = (GifDrawable) ((ResourceHolder) data).get();
                boolean written;
                try {
                    // The read-only view has its own position, so writing it leaves the position
                    // and limit of the drawable's buffer unchanged.
                    ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
                    written = true;
                } catch (IOException unused2) {
                    Log.isLoggable("GifEncoder", 5);
                    written = false;
                }
                return written;
            }
        }
    }

    @Override
    public void flush() {
    }

    /**
     * Fixes kind at 12. Each side of rect must be non-negative, or checkArgumentNonnegative throws
     * IllegalArgumentException.
     */
    public AppUtil(ColorStateList firstColors, ColorStateList secondColors, ColorStateList thirdColors, int size, ShapeAppearance shapeAppearance, Rect rect) {
        this.kind = 12;
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
    }

    /**
     * Fixes kind at 13, so newInstance yields a HashMapCache.
     */
    public AppUtil(boolean flag) {
        this.kind = 13;
    }
}
