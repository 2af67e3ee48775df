/*
 * Handles taps on a how-to-use control by opening the link from the how_to_use_link string
 * resource. It sends that link as an ACTION_VIEW intent, started from the held TempView.
 */
package app.template;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elreria.capcutlatesttemplate.R;
import com.elreria.capcutlatesttemplate.TempView;

import kotlin.jvm.internal.Intrinsics;

public final class HowToUseClickListener implements View.OnClickListener {
  public final TempView templateView;

  @Override
  public final void onClick(View view) {
    Context context = this.templateView;
    Intrinsics.checkNotNullParameter(context, "this$0");
    // The link is read from resources on each click, not stored when the listener is built.
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.how_to_use_link))));
  }

  public HowToUseClickListener(TempView templateView) {
    this.templateView = templateView;
  }
}
