/*
 * Reads every row of the temps table through the content resolver and posts the values of each
 * row's second column to the handler for the view model. First it fetches the database helper
 * singleton with the given context, which creates it on first use; the query itself goes through
 * the provider. The cursor is closed whether reading succeeds or throws.
 */
package app.template;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.elreria.capcutlatesttemplate.TemplateDbHelper;
import com.elreria.capcutlatesttemplate.TemplateViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LoadItemsTask implements Runnable {
    public final Context context;
    public final TemplateViewModel owner;
    public final ContentResolver resolver;
    public final Handler handler;

    public LoadItemsTask(Context context2, TemplateViewModel templateViewModel, ContentResolver contentResolver, Handler handler2) {
        this.context = context2;
        this.owner = templateViewModel;
        this.resolver = contentResolver;
        this.handler = handler2;
    }

    @Override
    public final void run() {
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "$context");
        TemplateViewModel templateViewModel = this.owner;
        Intrinsics.checkNotNullParameter(templateViewModel, "this$0");
        ContentResolver contentResolver = this.resolver;
        Intrinsics.checkNotNullParameter(contentResolver, "$contentResolver");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$h");
        ((TemplateDbHelper) TemplateDbHelper.factory.get(context2)).getClass();
        // A null projection, selection and sort order ask for all columns of all rows in the
        // provider's default order.
        Cursor query = contentResolver.query(TempsContract.tempsUri, (String[]) null, (String) null, (String[]) null, (String) null);
        // A null cursor from the provider throws here, before any row is read.
        Intrinsics.checkNotNull(query);
        try {
            ArrayList arrayList = new ArrayList();
            while (query.moveToNext()) {
                // Column index 1 is read by position, so the result depends on the provider's
                // column order.
                arrayList.add(query.getString(1));
            }
            handler.post(new com.applovin.exoplayer2.b.ResultTask(4, templateViewModel, arrayList));
        } catch (Throwable th) {
            // On failure the cursor is closed with the error attached, then the error is
            // rethrown.
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
        kotlin.io.CloseableKt.closeFinally(query, (Throwable) null);
        query.close();
    }
}
