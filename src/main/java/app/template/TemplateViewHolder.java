/*
 * Holds one template row. It looks up the image and its placeholder shimmer image in the inflated
 * item layout. It also loads the three animations the adapter plays: a loading animation on the
 * placeholder, a fade-in for the loaded image and an entry animation on the whole row.
 */
package app.template;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreria.capcutlatesttemplate.R;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final Animation fadeInAnim;
    public final ImageView image;
    public final Animation listAnim;
    public final Animation loadingAnim;
    public final View root;
    public final ImageView shimmerImage;

    public TemplateViewHolder(View view) {
        super(view);
        // root is the whole item view, which the adapter animates each time the row is bound.
        this.root = view;
        View findViewById = view.findViewById(R.id.item_id);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.item_id)");
        // Each lookup is checked, so an item layout without these ids throws when the holder is
        // created rather than when it is bound.
        ImageView imageView = (ImageView) findViewById;
        this.image = imageView;
        View findViewById2 = view.findViewById(R.id.shimmer_effect);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.shimmer_effect)");
        ImageView imageView2 = (ImageView) findViewById2;
        this.shimmerImage = imageView2;
        // Each holder loads its own Animation objects, so one row's animation state does not
        // affect another row's.
        Animation loadAnimation = AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.loading);
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(shimmerline.context, R.anim.loading)");
        this.loadingAnim = loadAnimation;
        Animation loadAnimation2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.bigtonormal);
        Intrinsics.checkNotNullExpressionValue(loadAnimation2, "loadAnimation(view.context, R.anim.bigtonormal)");
        this.fadeInAnim = loadAnimation2;
        Animation loadAnimation3 = AnimationUtils.loadAnimation(view.getContext(), R.anim.list_anim);
        Intrinsics.checkNotNullExpressionValue(loadAnimation3, "loadAnimation(view.context, R.anim.list_anim)");
        this.listAnim = loadAnimation3;
    }
}
