/*
 * Wraps a SQLiteStatement for StatementBase; executeUpdate runs it with executeUpdateDelete and
 * drops the affected-row count that call returns.
 */
package com.brivorio.birthdayreelmaker;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends StatementBase {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement, 1);
        this.statement = statement;
    }

    public final void executeUpdate() {
        this.statement.executeUpdateDelete();
    }

}
