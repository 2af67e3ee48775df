/*
 * Deletes one row of the temps table by id through the content resolver, on whatever thread runs
 * this task. It then posts a refresh task for the menu item through the handler, which decides the
 * thread the refresh runs on.
 */
package app.template;

import android.content.ContentResolver;
import android.os.Handler;
import android.view.MenuItem;

import app.motion.MenuRefreshTask;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteItemTask implements Runnable {
    public final ContentResolver resolver;
    public final String itemId;
    public final Handler handler;
    public final DownloadViewModel owner;
    public final MenuItem menuItem;

    public DeleteItemTask(ContentResolver contentResolver, Handler handler, MenuItem menuItem, DownloadViewModel downloadViewModel, String str) {
        this.resolver = contentResolver;
        this.itemId = str;
        this.handler = handler;
        this.owner = downloadViewModel;
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        ContentResolver contentResolver = this.resolver;
        Intrinsics.checkNotNullParameter(contentResolver, "$contentResolver");
        String str = this.itemId;
        Intrinsics.checkNotNullParameter(str, "$t");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$h");
        DownloadViewModel downloadViewModel = this.owner;
        Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
        MenuItem menuItem = this.menuItem;
        Intrinsics.checkNotNullParameter(menuItem, "$item");
        // The selection matches the ids column exactly against itemId. delete returns the number
        // of rows removed, so the refresh is posted whenever the result isn't −1, including when
        // no row matched.
        if (contentResolver.delete(TempsContract.tempsUri, "ids = ?", new String[]{str}) != -1) {
            handler.post(new MenuRefreshTask(7, downloadViewModel, menuItem));
        }
    }
}
