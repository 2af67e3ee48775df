/*
 * Background lookup that asks the temps content provider whether a row whose ids column equals the
 * given text exists. If at least one row matches, it posts a ResultTask carrying the view model
 * and menu item to the handler. It uses the same URI, column and constructor order as
 * MenuItemInsertTask. The cursor is closed both on the normal path and when an exception is
 * thrown.
 */
package app.template;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;

import com.applovin.exoplayer2.b.ResultTask;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemQueryTask implements Runnable {
  public final ContentResolver resolver;
  public final String text;
  public final Handler handler;
  public final DownloadViewModel owner;
  public final MenuItem menuItem;

  @Override
  public final void run() {
    ContentResolver resolver = this.resolver;
    Intrinsics.checkNotNullParameter(resolver, "$contentResolver");
    String text = this.text;
    Intrinsics.checkNotNullParameter(text, "$t");
    Handler handler = this.handler;
    Intrinsics.checkNotNullParameter(handler, "$h");
    DownloadViewModel owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    MenuItem menuItem = this.menuItem;
    Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
    // The text is passed as a selection argument for the ? placeholder, so it is bound as a value
    // rather than pasted into the SQL.
    Cursor cursor = resolver.query(TempsContract.tempsUri, new String[]{
                "ids"}, "ids = ?", new String[]{text}, null);
    if (cursor != null) {
      try {
        // Only whether a row exists matters: the cursor is moved but no column is read, and a
        // count of zero posts nothing.
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          handler.post(new ResultTask(6, owner, menuItem));
        }
      } catch (Throwable td) {
        // The rethrow sits inside try/finally, so the cursor is closed with the original exception
        // attached before that exception leaves run.
        try {
          throw td;
        } finally {
          kotlin.io.CloseableKt.closeFinally(cursor, td);
        }
      }
    }
    // Reached on the normal path; closeFinally accepts a null cursor, so a null query result needs
    // no separate branch.
    kotlin.io.CloseableKt.closeFinally(cursor, null);
  }

  public MenuItemQueryTask(ContentResolver resolver, Handler handler, MenuItem menuItem, DownloadViewModel owner, String t) {
    this.resolver = resolver;
    this.text = t;
    this.handler = handler;
    this.owner = owner;
    this.menuItem = menuItem;
  }
}
