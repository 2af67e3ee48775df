/*
 * Runs once the Mobile Ads SDK reports that it has finished initializing. It finds the banner view
 * in the held TempView screen and loads a fresh ad request into it. It then attaches a
 * BannerAdListener bound to that same view, so the banner is hidden if the ad fails to load.
 */
package app.template;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elreria.capcutlatesttemplate.R;
import com.elreria.capcutlatesttemplate.TempView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdsInitCompleteListener implements OnInitializationCompleteListener {
  public final TempView activity;

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    AppCompatActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(initializationStatus, "it");
    // The cast assumes R.id.banner1 is an AdView in the activity's layout; if it is absent,
    // findViewById returns null and loadAd throws.
    AdView view = (AdView) activity.findViewById(R.id.banner1);
    AdRequest request = new AdRequest.Builder().build();
    Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
    view.loadAd(request);
    // The listener holds the same view it is attached to, which is what lets it hide that view on
    // failure.
    view.setAdListener(new BannerAdListener(view));
  }

  public AdsInitCompleteListener(TempView activity) {
    this.activity = activity;
  }
}
