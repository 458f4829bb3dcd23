package com.brivorio.birthdayreelmaker;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQLite program; kind tells the wrappers apart.
 */
public class StatementBase {
    public final SQLiteStatement program;
    public final int kind;

    public StatementBase(SQLiteStatement program, int kind) {
        this.program = program;
        this.kind = kind;
    }
}
