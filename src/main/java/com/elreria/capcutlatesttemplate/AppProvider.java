/*
 * Serves the "temps" table from the TemplateDbHelper database through a content provider that
 * accepts two URI shapes: the whole table (code 100) and a single row addressed by a numeric id
 * suffix (code 101). The URI matcher is built lazily on first use and is shared by all operations.
 * Delete, insert and query each open the database from the provider's context on every call.
 */
package com.elreria.capcutlatesttemplate;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.template.TempsContract;

public final class AppProvider extends ContentProvider {
    public static final int initialCode;
    /**
     * Only URIs on the authority below can match; any other URI gets NO_MATCH, which delete,
     * getType, insert and query reject with IllegalStateException.
     */
    public final Lazy uriMatcher = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            int code = AppProvider.initialCode;
            UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI("com.elreria.capcutlatesttemplate.provider", "temps", 100);
            // "#" matches one segment of digits, so "temps/42" gives 101 while "temps/abc" matches
            // nothing.
            uriMatcher.addURI("com.elreria.capcutlatesttemplate.provider", "temps/#", 101);
            return uriMatcher;
        }
    });

    static {
        initialCode = 0;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match = ((UriMatcher) this.uriMatcher.getValue()).match(uri);
        Context context = getContext();
        // With no context, delete reports -1 before it touches the database, even for a URI it
        // would otherwise reject.
        if (context == null) {
            return -1;
        }
        SQLiteDatabase writableDatabase = TemplateDbHelper.factory.get(context).getWritableDatabase();
        if (match == 100) {
            return writableDatabase.delete("temps", str, strArr);
        }
        if (match != 101) {
            throw new IllegalStateException("error on delete unknown uri: " + uri);
        }
        Uri uri2 = TempsContract.tempsUri;
        // For a row URI, the id in the last segment becomes the base clause and any caller
        // selection is ANDed on. For example, "temps/7" with "name = ?" deletes where "_id = 7 AND
        // name = ?", and strArr still binds the caller's placeholders.
        String str2 = "_id = " + ContentUris.parseId(uri);
        return writableDatabase.delete("temps", (str != null && str.length() > 0) ? str2 + " AND " + str : str2, strArr);
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match = ((UriMatcher) this.uriMatcher.getValue()).match(uri);
        if (match == 100) {
            return "vnd.android.cursor.dir/vnd.com.example.capcutlatesttemplate.provider.temps";
        }
        if (match != 101) {
            throw new IllegalStateException("error in gettype uri: " + uri);
        }
        return "vnd.android.cursor.item/vnd.com.example.capcutlatesttemplate.provider.temps";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Inserts go only to the table URI, because the new row's id comes from the database.
        if (((UriMatcher) this.uriMatcher.getValue()).match(uri) != 100) {
            throw new IllegalStateException("error unknown uri: " + uri);
        }
        Context context = getContext();
        if (context != null) {
            long insert = TemplateDbHelper.factory.get(context).getWritableDatabase().insert("temps", null, contentValues);
            // SQLiteDatabase.insert returns -1 when the row is not written, so a failure becomes
            // an exception instead of a URI ending in -1.
            if (insert == -1) {
                throw new IllegalStateException("error in insert data uri: " + uri);
            }
            // The new row id is appended to TempsContract.tempsUri, so id 12 gives that URI plus
            // "/12", which query and delete then match as code 101.
            Uri withAppendedId = ContentUris.withAppendedId(TempsContract.tempsUri, insert);
            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(CONTENT_URI,id)");
            return withAppendedId;
        }
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match = ((UriMatcher) this.uriMatcher.getValue()).match(uri);
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        if (match == 100) {
            sQLiteQueryBuilder.setTables("temps");
        } else {
            if (match != 101) {
                throw new IllegalStateException("unknown uri: " + uri);
            }
            sQLiteQueryBuilder.setTables("temps");
            Uri uri2 = TempsContract.tempsUri;
            long parseId = ContentUris.parseId(uri);
            // SQLiteQueryBuilder ANDs the appendWhere text with the caller's selection, so a row
            // URI narrows any filter that is passed in.
            sQLiteQueryBuilder.appendWhere("_id = ");
            sQLiteQueryBuilder.appendWhereEscapeString(String.valueOf(parseId));
        }
        Context context = getContext();
        return sQLiteQueryBuilder.query(context != null ? TemplateDbHelper.factory.get(context).getReadableDatabase() : null, strArr, str, strArr2, null, null, str2);
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }
}
