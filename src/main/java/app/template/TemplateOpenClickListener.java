/*
 * On tap, builds a deep-link URI from a scheme, an authority and a parameter name, all taken from
 * string resources, and sets the held template id as that query parameter. It then asks the system
 * to view the URI. If no installed app can handle it, a long toast with the cc_not_inst message is
 * shown and the exception does not escape the click.
 */
package app.template;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elreria.capcutlatesttemplate.R;
import com.elreria.capcutlatesttemplate.TempView;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateOpenClickListener implements View.OnClickListener {
  public final TempView templateView;
  public final String templateId;

  @Override
  public final void onClick(View view) {
    Context context = this.templateView;
    Intrinsics.checkNotNullParameter(context, "this$0");
    String templateId = this.templateId;
    Intrinsics.checkNotNullParameter(templateId, "$tt");
    Uri.Builder builder = new Uri.Builder();
    builder.scheme(context.getString(R.string.cc_schema))
        .authority(context.getString(R.string.cc_auth))
        .appendQueryParameter(context.getString(R.string.cc_tem_id), templateId);
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
    } catch (ActivityNotFoundException e) {
      // The toast uses the application context rather than the activity.
      Toast.makeText(context.getApplicationContext(), context.getString(R.string.cc_not_inst),
              Toast.LENGTH_LONG)
          .show();
    }
  }

  public TemplateOpenClickListener(TempView templateView, String templateId) {
    this.templateView = templateView;
    this.templateId = templateId;
  }
}
