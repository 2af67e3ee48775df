/*
 * Background task that writes the given text into the temps content provider under the ids column.
 * Only when the insert returns a row URI does it post an IndexedRunnable, carrying the view model
 * and menu item, to the handler. Posting through the handler runs that follow-up on the handler's
 * thread, while the insert itself runs wherever this task is run.
 */
package app.template;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;

import compat.IndexedRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemInsertTask implements Runnable {
  public final ContentResolver resolver;
  public final Handler handler;
  public final String text;
  public final DownloadViewModel owner;
  public final MenuItem menuItem;

  @Override
  public final void run() {
    ContentResolver resolver = this.resolver;
    Intrinsics.checkNotNullParameter(resolver, "$contentResolver");
    Handler handler = this.handler;
    Intrinsics.checkNotNullParameter(handler, "$h");
    String text = this.text;
    Intrinsics.checkNotNullParameter(text, "$t");
    DownloadViewModel owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    MenuItem menuItem = this.menuItem;
    Intrinsics.checkNotNullParameter(menuItem, "$item");
    Uri uri = TempsContract.tempsUri;
    ContentValues values = new ContentValues();
    values.put("ids", text);
    // insert returns null when the provider adds no row; in that case nothing is posted.
    if (resolver.insert(uri, values) != null) {
      handler.post(new IndexedRunnable(8, owner, menuItem));
    }
  }

  public MenuItemInsertTask(ContentResolver resolver, Handler handler, MenuItem menuItem, DownloadViewModel owner, String t) {
    this.resolver = resolver;
    this.handler = handler;
    this.text = t;
    this.owner = owner;
    this.menuItem = menuItem;
  }
}
