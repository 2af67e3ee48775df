/*
 * Shows template images in a RecyclerView. It keeps the full list in currentData and moves it into
 * the caller's items list in pages of 20. setData installs a new list and loads the first page,
 * and appendPage adds the next page and notifies the view. Binding starts a loading animation,
 * builds each image URL from the prefix plus the entry, and lets Picasso swap the animation for a
 * fade-in on success.
 */
package app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreria.capcutlatesttemplate.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData replaces this reference; it does not copy the list.
     */
    public ArrayList<String> currentData = new ArrayList<>();
    public String prefix = "";
    /**
     * The list comes from the caller; the adapter clears and refills it.
     */
    public final ArrayList<String> items;

    public static final class ImageLoadCallback implements com.squareup.picasso.Callback {
        public final RecyclerView.ViewHolder viewHolder;

        public ImageLoadCallback(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        /**
         * Nothing happens on failure, so that row keeps its loading animation.
         */
        @Override
        public final void onError(Exception e) {
        }

        @Override
        public final void onSuccess() {
            RecyclerView.ViewHolder viewHolder = this.viewHolder;
            ((TemplateViewHolder) viewHolder).shimmerImage.clearAnimation();
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
            templateViewHolder.image.startAnimation(templateViewHolder.fadeInAnim);
        }
    }

    // moves up to 20 more entries from currentData into items
    public final void appendPage(int i7) {
        // i7 is the adapter position where the new rows begin; 0 falls through to a full refresh.
        // Example: with 50 entries and 20 shown, 20 more are added and (i7, 20) is announced. On
        // the next call the last 10 go in, and i7 = 40 announces 50 − 40 = 10 rows. A gap of
        // exactly 20 takes the second branch.
        int size = this.currentData.size();
        ArrayList<String> arrayList = this.items;
        if (size > arrayList.size()) {
            if (this.currentData.size() - arrayList.size() > 20) {
                int size2 = arrayList.size() + 20;
                int size3 = arrayList.size();
                arrayList.addAll(this.currentData.subList(size3, size2));
                if (i7 > 0) {
                    notifyItemRangeInserted(i7, 20);
                    return;
                }
            } else {
                ArrayList<String> arrayList2 = this.currentData;
                int size4 = arrayList.size();
                arrayList.addAll(arrayList2.subList(size4, arrayList2.size()));
                if (i7 > 0) {
                    notifyItemRangeInserted(i7, arrayList.size() - i7);
                    return;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Before any data arrives the count is 20, giving rows that show only the loading
        // animation; after that it counts currentData, not the paged items.
        return this.currentData.size() == 0 ? 20 : this.currentData.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i7) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        templateViewHolder.shimmerImage.startAnimation(templateViewHolder.loadingAnim);
        // Empty data or an empty entry leaves the row on its loading animation, with no image
        // request.
        if (!this.currentData.isEmpty()) {
            Object obj = this.currentData.get(i7);
            Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
            if (((CharSequence) obj).length() > 0) {
                String str = this.prefix + ((Object) this.currentData.get(i7));
                com.squareup.picasso.Picasso instance = com.squareup.picasso.Picasso.get();
                ImageView imageView = templateViewHolder.image;
                instance.load(str).into(imageView, new ImageLoadCallback(viewHolder));
            }
        }
        ImageView imageView2 = templateViewHolder.image;
        // The description uses the 1-based position, so position 0 reads as item 1.
        imageView2.setContentDescription(imageView2.getContext().getString(R.string.item_image_contentdes, String.valueOf(i7 + 1)));
        TemplateViewHolder templateViewHolder2 = (TemplateViewHolder) viewHolder;
        templateViewHolder2.root.startAnimation(templateViewHolder2.listAnim);
    }

    public final void setData(String str, ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "newData");
        Intrinsics.checkNotNullParameter(str, "u");
        // The prefix is set only while it is empty, so later calls keep the prefix from the first
        // URL.
        if (this.prefix.length() == 0) {
            this.prefix = str.replace("ys", "yys");
        }
        this.currentData = arrayList;
        this.items.clear();
        appendPage(0);
    }

    public TemplateListAdapter(ArrayList<String> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i7) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …list_item, parent, false)");
        return new TemplateViewHolder(inflate);
    }
}
