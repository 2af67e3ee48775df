package com.applovin.exoplayer2.b;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import app.template.DownloadViewModel;
import app.template.ListViewModel;

import com.elreria.capcutlatesttemplate.R;
import com.elreria.capcutlatesttemplate.TemplateViewModel;

import java.util.ArrayList;

/**
 * Posted to the main thread with a result. 4: the bookmarked ids into
 * TemplateViewModel.templateNames; 5: the template ids into ListViewModel.list; 6: the template is
 * already a favourite, so the menu item offers removal.
 */
public final class ResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * The casts are unchecked, so kinds 4 and 5 need value to be an ArrayList<String>.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.kind) {
            // setValue is allowed here only because this task runs on the main thread.
            case 4:
                ((TemplateViewModel) this.target).templateNames.setValue((ArrayList<String>) this.value);
                return;
            case 5:
                ((ListViewModel) this.target).list.setValue((ArrayList<String>) this.value);
                return;
            case 6: {
                ((DownloadViewModel) this.target).done.setValue(Boolean.TRUE);
                MenuItem item = (MenuItem) this.value;
                item.setTitle(R.string.remove_from_fav);
                // The menu resolves the resource with its own context; started like TempView's
                // toggle, the animated icon ends on its "favourite" frame.
                item.setIcon(R.drawable.remove_fav);
                Drawable icon = item.getIcon();
                // Only an animatable icon is started. A static drawable is shown as it is.
                if (icon instanceof Animatable) {
                    ((Animatable) icon).start();
                }
                return;
            }
            // Any other kind does nothing.
            default:
        }
    }
}
