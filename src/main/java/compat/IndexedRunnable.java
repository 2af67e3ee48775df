package compat;

import android.view.MenuItem;

import app.template.DownloadViewModel;

import com.elreria.capcutlatesttemplate.R;

/**
 * Posted to the main thread after the template was stored as a favourite (kind 8): done becomes
 * true and the menu item offers removal. TempView has already set and started the remove_fav
 * icon on the tap; MenuRefreshTask's default case is the reverse, after a delete.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final DownloadViewModel owner;
    public final MenuItem item;

    public IndexedRunnable(int kind, DownloadViewModel owner, MenuItem item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // Same order as ResultTask kind 6: done first, then the title. The icon is not set here,
        // because TempView already set it.
        this.owner.done.setValue(Boolean.TRUE);
        this.item.setTitle(R.string.remove_from_fav);
    }
}
