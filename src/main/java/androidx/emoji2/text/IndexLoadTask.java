package androidx.emoji2.text;

import android.os.Handler;
import android.util.Log;

import app.template.ListViewModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Template index loader, run on ListViewModel's executor (kind 4). GET of the base URL answers
 * plain text, one template a line: "<id>,<Category>". The ids, in index order, are what the list
 * shows; the whole lines go to ListViewModel.cache for the category filter. On a failure nothing
 * is published.
 */
public final class IndexLoadTask implements Runnable {
    public final String url;
    public final ListViewModel viewModel;
    public final Handler handler;
    public final int kind;

    public IndexLoadTask(String url, ListViewModel viewModel, Handler handler, int kind) {
        this.url = url;
        this.viewModel = viewModel;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(this.url).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, and surrounding spaces are dropped before the line is
                // stored.
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                int comma = line.indexOf(',');
                // A line with no comma is taken whole as the id. For example, "a1,New" gives "a1"
                // and "a1" gives "a1".
                ids.add(comma < 0 ? line : line.substring(0, comma).trim());
                lines.add(line);
            }
        } catch (Exception e) {
            Log.e("ListViewModel", "template index: " + this.url, e);
            // A failure midway throws away everything read so far, so a partial index is never
            // published.
            return;
        }
        this.viewModel.publish(ids, lines, this.handler);
    }
}
