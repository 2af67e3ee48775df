/*
 * Reacts to each new bookmark list for the bookmarks screen. A non-empty list goes to the screen's
 * adapter together with the URL extra passed to the screen, and the list view is shown. An empty
 * list hides the list view and shows the empty-state view instead.
 */
package app.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elreria.capcutlatesttemplate.BookmarkedActivity;
import com.elreria.capcutlatesttemplate.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarkListHandler extends Lambda implements Function1 {
    public final BookmarkedActivity activity;

    public BookmarkListHandler(BookmarkedActivity bookmarkedActivity) {
        super(1);
        this.activity = bookmarkedActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The observed value must be an ArrayList; any other type fails this cast.
        ArrayList<String> arrayList = (ArrayList) obj;
        BookmarkedActivity bookmarkedActivity = this.activity;
        if (arrayList.size() > 0) {
            String str = (String) bookmarkedActivity.urlExtra$delegate.getValue();
            // With no URL extra the views stay as they were, even though the list has entries.
            if (str != null) {
                bookmarkedActivity.adapter.setData(str, arrayList);
                ((RecyclerView) bookmarkedActivity.findViewById(R.id.bm_recyclerview)).setVisibility(View.VISIBLE);
                bookmarkedActivity.findViewById(R.id.bm_empyt).setVisibility(View.GONE);
            }
        } else {
            ((RecyclerView) bookmarkedActivity.findViewById(R.id.bm_recyclerview)).setVisibility(View.GONE);
            bookmarkedActivity.findViewById(R.id.bm_empyt).setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
