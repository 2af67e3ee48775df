/*
 * Hides a banner ad view when its ad fails to load, so no empty slot stays on screen; every other
 * ad event keeps the base AdListener behaviour.
 */
package app.template;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
  public final AdView adView;

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    Intrinsics.checkNotNullParameter(loadAdError, "p0");
    // GONE, unlike INVISIBLE, also frees the banner's space in the layout.
    this.adView.setVisibility(View.GONE);
    super.onAdFailedToLoad(loadAdError);
  }

  public BannerAdListener(AdView view) {
    this.adView = view;
  }
}
