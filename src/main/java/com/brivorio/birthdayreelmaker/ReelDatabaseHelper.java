/*
 * Creates, upgrades and writes to the app's SQLite databases, with the table set chosen by type.
 * Type 1 opens birthday_reel_maker_gif_db with gif, frame, category and audio tables, and any
 * other int type opens birthday_reel_maker_db. The four-argument constructor fixes type 2, which
 * creates only the prdownloader table. Each insert or query first calls ensureDatabase, which
 * keeps the writable database in one of two static fields shared by every instance. Writes
 * therefore go through whichever helper opened that field first.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ReelDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by all instances and set at most once by ensureDatabase; nothing here closes or
     * clears it.
     */
    public static SQLiteDatabase categoryDb;
    public static SQLiteDatabase gifDb;
    public final int type;

    public ReelDatabaseHelper(Context context, int type) {
        // Type 1 picks the gif database name; every other value, including 2, picks the reel
        // database name.
        super(context, type == 1 ? "birthday_reel_maker_gif_db" : "birthday_reel_maker_db", null, 1);
        this.type = type;
    }

    // Type 2 holds only the prdownloader table.
    public ReelDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.type = 2;
    }

    private void ignoreVersionChange(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again after onUpgrade's drops, or on an existing file,
        // without failing on tables already present.
        if (type == 0) {
            String prefix = "CREATE TABLE IF NOT EXISTS ";
            String sql = prefix + "category" + "(Id INTEGER,Cat_Name TEXT,CategoryName TEXT,Code TEXT,Cat_img TEXT)";
            db.execSQL(sql);
            db.execSQL(prefix + "reelData" + "(Id INTEGER,Cat_Id INTEGER,Sub_Id INTEGER,Peta_Id INTEGER,Thumbnail TEXT,VideoFile TEXT,ZipFile TEXT,Txt TEXT,Img TEXT,Lock INTEGER)");
            db.execSQL(prefix + "categoryAudio" + "(Id INTEGER,Cat_Name TEXT,Cat_img TEXT,page INTEGER)");
            db.execSQL(prefix + "audio" + "(Id INTEGER,Cat_Id INTEGER,soundName TEXT,soundFile TEXT,soundSize TEXT)");
            return;
        } else if (type == 1) {
            String prefix = "CREATE TABLE IF NOT EXISTS ";
            String sql = prefix + "category" + "(Id INTEGER,Cat_Name TEXT,CategoryName TEXT,Code TEXT,Cat_img TEXT)";
            db.execSQL(sql);
            db.execSQL(prefix + "gifCategory" + "(Id INTEGER,Cat_Name TEXT,CategoryName TEXT,Code TEXT,Cat_img TEXT)");
            db.execSQL(prefix + "gif" + "(Id INTEGER,Cat_Id INTEGER,Name TEXT,Thumbnail TEXT)");
            db.execSQL(prefix + "storyFrame" + "(Id INTEGER,Cat_Id INTEGER,Sub_Id INTEGER,Peta_Id INTEGER,Thumbnail TEXT,VideoFile TEXT,ZipFile TEXT,Txt TEXT,Img TEXT,Lock INTEGER)");
            db.execSQL(prefix + "animatedCategory" + "(Id INTEGER,Cat_Name TEXT,CategoryName TEXT,Cat_img TEXT,page INTEGER)");
            db.execSQL(prefix + "animatedFrame" + "(Id INTEGER,Cat_Id INTEGER,Sub_Id INTEGER,Peta_Id INTEGER,Thumbnail TEXT,VideoFile TEXT,ZipFile TEXT,Txt TEXT,Img TEXT,Lock INTEGER)");
            db.execSQL(prefix + "categoryAudio" + "(Id INTEGER,Cat_Name TEXT,Cat_img TEXT,page INTEGER)");
            db.execSQL(prefix + "audio" + "(Id INTEGER,Cat_Id INTEGER,soundName TEXT,soundFile TEXT,soundSize TEXT)");
            return;
        } else {
            // Every type other than 0 and 1 lands here and gets only the prdownloader table.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS prdownloader( " +
                            "id INTEGER PRIMARY KEY, " +
                            "url VARCHAR, " +
                            "etag VARCHAR, " +
                            "dir_path VARCHAR, "
                            + "file_name VARCHAR, " +
                            "total_bytes INTEGER, " +
                            "downloaded_bytes INTEGER, " +
                            "last_modified_at INTEGER" +
                            " )");
            return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table onCreate made for the type and rebuilds them empty, so all stored rows
        // are lost; type 2 leaves its table untouched.
        if (type == 0) {
            String drop = "DROP TABLE IF EXISTS ";
            db.execSQL(drop + "category");
            db.execSQL(drop + "reelData");
            db.execSQL(drop + "categoryAudio");
            db.execSQL(drop + "audio");
            onCreate(db);
        } else if (type == 1) {
            String drop = "DROP TABLE IF EXISTS ";
            db.execSQL(drop + "category");
            db.execSQL(drop + "gifCategory");
            db.execSQL(drop + "gif");
            db.execSQL(drop + "storyFrame");
            db.execSQL(drop + "animatedCategory");
            db.execSQL(drop + "animatedFrame");
            db.execSQL(drop + "categoryAudio");
            db.execSQL(drop + "audio");
            onCreate(db);
        }
    }

    /**
     * The type is read once and decides the target: type 0 writes to categoryDb and any other type
     * to gifDb, matching what ensureDatabase opened.
     */
    public void insertCategory(int id, String catName, String categoryName, String code, String categoryImage) {
        int currentType = this.type;
        ensureDatabase();
        String sql = "insert into category values(?,?,?,?,?)";
        // Values bind in order to the five columns Id, Cat_Name, CategoryName, Code and Cat_img.
        Object[] args = {id, catName, categoryName, code, categoryImage};
        if (currentType == 0) {
            categoryDb.execSQL(sql, args);
        } else {
            gifDb.execSQL(sql, args);
        }
    }

    public void insertReelData(int id, int categoryId, int subId, int petaId, String thumbnail, String zipFile, String txt, String img, int lock) {
        // Writes through categoryDb, which ensureDatabase fills only for type 0, so this belongs
        // on a type 0 helper; the same holds for every categoryAudio and audio method below.
        ensureDatabase();
        // VideoFile is always stored empty.
        String sql = "insert into reelData values(?,?,?,?,?,'',?,?,?,?)";
        categoryDb.execSQL(sql, new Object[]{id, categoryId, subId, petaId, thumbnail, zipFile, txt, img, lock});
    }

    public void insertCategoryAudio(int id, String catName, String categoryImage) {
        ensureDatabase();
        // New rows start at page 0.
        String sql = "insert into categoryAudio values(?,?,?,0)";
        categoryDb.execSQL(sql, new Object[]{id, catName, categoryImage});
    }

    public void incrementPage(int id) {
        ensureDatabase();
        // Reads, then writes: a stored page of 3 becomes 4. With no matching row the read yields
        // 1, so 2 is written, but the update matches nothing and changes no row.
        int categoryAudioPage = getCategoryAudioPage(id) + 1;
        String sql = "update categoryAudio set page = " + categoryAudioPage + " where Id=" + id;
        categoryDb.execSQL(sql);
    }

    public int getCategoryAudioPage(int id) {
        int page = 1;
        ensureDatabase();
        // The id is concatenated as an int, so the query text is always a plain numeric
        // comparison.
        String sql = "select * from categoryAudio where Id=" + id;
        Cursor cursor = categoryDb.rawQuery(sql, null);
        // Returns 1 when no row has this Id, yet a row freshly inserted by insertCategoryAudio
        // returns 0, so the default and a new row's page differ.
        if (cursor.moveToFirst()) {
            page = cursor.getInt(cursor.getColumnIndex("page"));
        }
        // The cursor is closed before returning; only the int leaves the method.
        cursor.close();
        return page;
    }

    public void insertAudio(int id, int categoryId, String soundName, String soundFile, String soundSize) {
        ensureDatabase();
        String sql = "insert into audio values(?,?,?,?,?)";
        categoryDb.execSQL(sql, new Object[]{id, categoryId, soundName, soundFile, soundSize});
    }

    public Cursor queryAudio(int categoryId) {
        ensureDatabase();
        // The returned cursor stays open, and the caller must close it.
        return categoryDb.rawQuery("select * from audio where Cat_Id=" + categoryId, null);
    }

    public void insertGifCategory(int id, String catName, String categoryName, String code, String categoryImage) {
        // Writes through gifDb, which ensureDatabase fills for any type other than 0, so this
        // method and the other gif-database methods belong on such a helper.
        ensureDatabase();
        String sql = "insert into gifCategory values(?,?,?,?,?)";
        gifDb.execSQL(sql, new Object[]{id, catName, categoryName, code, categoryImage});
    }

    public void insertGif(int id, int categoryId, String name, String thumbnail) {
        ensureDatabase();
        String sql = "insert into gif values(?,?,?,?)";
        gifDb.execSQL(sql, new Object[]{id, categoryId, name, thumbnail});
    }

    public void insertStoryFrame(int id, int categoryId, int subId, int petaId, String thumbnail, String zipFile, String txt, String img, int lock) {
        ensureDatabase();
        // VideoFile is always stored empty.
        String sql = "insert into storyFrame values(?,?,?,?,?,'',?,?,?,?)";
        gifDb.execSQL(sql, new Object[]{id, categoryId, subId, petaId, thumbnail, zipFile, txt, img, lock});
    }

    public void insertAnimatedCategory(int id, String catName, String categoryName, String categoryImage) {
        ensureDatabase();
        String sql = "insert into animatedCategory values(?,?,?,?,0)";
        gifDb.execSQL(sql, new Object[]{id, catName, categoryName, categoryImage});
    }

    /**
     * Unlike storyFrame, this table stores the caller's videoFile instead of an empty one.
     */
    public void insertAnimatedFrame(int id, int categoryId, int subId, int petaId, String thumbnail, String videoFile, String zipFile, String txt, String img, int lock) {
        ensureDatabase();
        String sql = "insert into animatedFrame values(?,?,?,?,?,?,?,?,?,?)";
        gifDb.execSQL(sql, new Object[]{id, categoryId, subId, petaId, thumbnail, videoFile, zipFile, txt, img, lock});
    }

    // Type 0 uses the shared reel database, every other type the shared gif database.
    public void ensureDatabase() {
        // The first call opens the file, running onCreate or onUpgrade as SQLiteOpenHelper
        // requires. Later helpers of the same group reuse that stored database, even if their own
        // name points elsewhere.
        if (type == 0) {
            if (categoryDb == null) {
                categoryDb = getWritableDatabase();
            }
        } else {
            if (gifDb == null) {
                gifDb = getWritableDatabase();
            }
        }
    }
}
