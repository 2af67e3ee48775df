/*
 * Creates the SQLite database "template.db" at schema version 1 with one table, temps, whose rows
 * hold an autoincrement key and a text column ids. onCreate builds its CREATE TABLE statement by
 * de-indenting a multi-line string the way Kotlin's trimIndent does, then runs it. onUpgrade only
 * checks its argument, so a version change leaves the table as it is. A shared factory extends
 * SingletonHolder with Context as its argument type, and a constructor function builds a helper
 * from a Context.
 */
package com.elreria.capcutlatesttemplate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.template.SingletonHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class TemplateDbHelper extends SQLiteOpenHelper {
    /**
     * One static instance shared by all callers.
     */
    public static final HelperFactory factory = new HelperFactory();

    public TemplateDbHelper(Context context) {
        // The null cursor factory selects default cursors; version 1 is what onCreate and
        // onUpgrade are measured against.
        super(context, "template.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The script starts with a newline and ends with a newline plus spaces, so its first and
        // last lines are blank.
        String schema = "\n    CREATE TABLE temps(\n        _id INTEGER PRIMARY KEY AUTOINCREMENT,\n        ids TEXT)\n    ";
        // Splits the schema script into lines, strips the indentation they share and runs it.
        // Each line ends at any of CRLF, LF or CR, so the two-character CRLF is one break.
        List lines = StringsKt.lines(schema);
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object line : lines) {
            if (!StringsKt.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        // Each entry is the count of leading whitespace on one non-blank line. Here the three
        // lines give 4, 8 and 8.
        ArrayList indents = new ArrayList<>(nonBlankLines.size());
        for (String line : (ArrayList<String>) nonBlankLines) {
            int length = line.length();
            int indent = 0;
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }
                if (!CharsKt.isWhitespace(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator iterator = indents.iterator();
        Comparable smallest;
        // With no non-blank lines the minimum is absent and falls back to 0, so nothing is
        // stripped.
        if (!iterator.hasNext()) {
            smallest = null;
        } else {
            smallest = (Comparable) iterator.next();
            while (iterator.hasNext()) {
                Comparable candidate = (Comparable) iterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
        }
        Integer smallestIndent = (Integer) smallest;
        int minIndent;
        if (smallestIndent != null) {
            minIndent = smallestIndent;
        } else {
            minIndent = 0;
        }
        // Only the builder's starting size; it grows as needed.
        int capacity = lines.size() * 0 + 94;
        int lastIndex = lines.size() - 1;
        ArrayList trimmedLines = new ArrayList<>();
        int index = 0;
        for (Object item : lines) {
            int nextIndex = index + 1;
            // Throws if the running index has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String line = (String) item;
            String trimmed;
            // Blank first and last lines are dropped.
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                Intrinsics.checkNotNullParameter(line, "<this>");
                // minIndent is a count or 0, so it is never negative here and this guard does not
                // fire.
                if (minIndent < 0) {
                    String message = "Requested character count " + minIndent + " is less than zero.";
                    throw new IllegalArgumentException(message.toString());
                }
                int length = line.length();
                // Clamping the start to the line length makes a line shorter than the indent
                // become empty instead of throwing. For example, a line of two spaces with
                // minIndent 4 yields "".
                if (minIndent <= length) {
                    length = minIndent;
                }
                // For example, "    CREATE TABLE temps(" with minIndent 4 becomes "CREATE TABLE
                // temps(".
                trimmed = line.substring(length);
                Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String).substring(startIndex)");
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("");
        int appended = 0;
        for (Object item : trimmedLines) {
            // Newlines go only between lines, never before the first or after the last.
            if (++appended > 1) {
                builder.append("\n");
            }
            CharSequence sequence;
            // Every item here is a String, so this branch is always taken.
            if (item == null || item instanceof CharSequence) {
                sequence = (CharSequence) item;
            } else {
                if (item instanceof Character) {
                    builder.append(((Character) item).charValue());
                    continue;
                }
                sequence = String.valueOf(item);
            }
            builder.append(sequence);
        }
        builder.append("");
        // Yields "CREATE TABLE temps(" then "    _id INTEGER PRIMARY KEY AUTOINCREMENT," then "
        // ids TEXT)", joined by newlines.
        String sql = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
        // execSQL runs one statement, and the script holds exactly one.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    public static final class HelperFactory extends SingletonHolder<TemplateDbHelper, Context> {

        /**
         * A stateless function object, so the single INSTANCE can be reused for every call.
         */
        public static final class HelperConstructor implements Function1<Context, TemplateDbHelper> {
        public static final HelperConstructor INSTANCE = new HelperConstructor();

            @Override
            public TemplateDbHelper invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "p0");
                return new TemplateDbHelper(context);
            }
        }

        public HelperFactory() {
            super();
        }
    }
}
