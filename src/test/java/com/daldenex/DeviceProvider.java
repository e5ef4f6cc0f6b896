/*
 * Holds content-provider rows in an insertion-ordered map that tests read directly, after register
 * attaches an instance under a media or contacts authority. Insert first runs query with the new
 * row's DATA path as the only selection argument, and stores nothing when a row already matches.
 * Query ignores projection, selection text and sort order, returns only _ID, and keeps rows whose
 * URI starts with the queried one. Update and getType work on exact row URIs.
 */
package com.daldenex;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's part in the tests: a media or contacts provider that keeps its rows in memory. Like
 * the device's media provider, it refuses a second row for one file path and finds rows by path.
 */
public class DeviceProvider extends ContentProvider {
    final Map<Uri, ContentValues> rows = new LinkedHashMap<>();

    static DeviceProvider register(String authority) {
        return Robolectric.setupContentProvider(DeviceProvider.class, authority);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (query(uri, null, null, new String[]{values.getAsString(MediaStore.MediaColumns.DATA)}, null).getCount() > 0) return null;
        // Ids count up from 1 across all rows, whatever the base URI: the first contact inserted
        // on Contacts.CONTENT_URI becomes .../contacts/1.
        Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
        rows.put(row, new ContentValues(values));
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(uri);
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID});
        for (Uri row : rows.keySet()) {
            String path = rows.get(row).getAsString(MediaStore.MediaColumns.DATA);
            // A row without DATA never matches a path, and a null argument matches nothing, so
            // rows inserted with empty values are never refused.
            if (selectionArgs != null && (path == null || !path.equals(selectionArgs[0]))) continue;
            if (row.toString().startsWith(uri.toString())) cursor.addRow(new Object[]{ContentUris.parseId(row)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
