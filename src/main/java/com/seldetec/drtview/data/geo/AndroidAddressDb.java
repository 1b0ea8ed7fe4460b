/*
 * Implements AddressDb over a platform SQLite file: the constructor opens it read-only, query
 * copies each cursor row into a list of strings, and close releases the database.
 */
package com.seldetec.drtview.data.geo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import audiofocus.CloseSuppressor;

/// AddressDb backed by the platform SQLite engine, opened read-only.
public final class AndroidAddressDb implements AddressDb {
    public static final int $stable = 8;
    private final SQLiteDatabase db;

    public AndroidAddressDb(File archive) {
        // NO_LOCALIZED_COLLATORS skips setting up the localized collator when the file is opened.
        db = SQLiteDatabase.openDatabase(archive.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public List<List<String>> query(String sql, List<String> args) {
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        ArrayList<List<String>> rows;
        try {
            rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int columns = cursor.getColumnCount();
                ArrayList<String> row = new ArrayList<>(columns);
                for (int column = 0; column < columns; column++) {
                    // SQL NULL stays null; every other column value, numbers included, is read
                    // back through getString.
                    row.add(cursor.isNull(column) ? null : cursor.getString(column));
                }
                rows.add(row);
            }
        } catch (Throwable error) {
            // The cursor is closed on both paths: here with the caught error before that error is
            // rethrown, and below with null after a normal read.
            try {
                throw error;
            } finally {
                CloseSuppressor.closeFinally(cursor, error);
            }
        }
        CloseSuppressor.closeFinally(cursor, null);
        return rows;
    }

    @Override
    public void close() {
        db.close();
    }
}
