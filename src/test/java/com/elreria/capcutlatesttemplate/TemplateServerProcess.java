package com.elreria.capcutlatesttemplate;

import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the template server stand-in (stubs/) in its own JVM process, serving a folder that
 * the test fills, and the waits that the app's background threads need.
 */
public final class TemplateServerProcess {
    public static final String BASE = "https://elreria.example.com/ccnew/";
    public final File root;
    private final Process process;

    private TemplateServerProcess(File root, Process process) {
        this.root = root;
        this.process = process;
    }

    /** Starts the server on a new folder holding the given index lines at the template base. */
    public static TemplateServerProcess start(String... indexLines) throws IOException {
        File root = Files.createTempDirectory("templates").toFile();
        // Files.write makes no parent folders, so without ccnew/v a later put("v/...") would fail.
        new File(root, "ccnew/v").mkdirs();
        // Lines are joined by "\n" with none after the last; no lines gives an empty index file.
        Files.write(new File(root, "ccnew/index.html").toPath(), String.join("\n", indexLines).getBytes(StandardCharsets.UTF_8));
        return start(root);
    }

    /** Starts the server on a folder that holds ccnew/index.html. */
    public static TemplateServerProcess start(File root) throws IOException {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", new File("target/classes").getAbsolutePath(),
                "stubs.server.TemplateServer", root.getAbsolutePath(), "443", new File("stubs/server/keystore.p12").getAbsolutePath(), "changeit")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Blocks until the first line of output; null means the process ended without printing
        // any.
        String line = out.readLine();
        if (line == null || !line.startsWith("template server ready")) {
            process.destroyForcibly();
            throw new IOException("template server did not start: " + line);
        }
        // Picasso finds its context through its provider, which the platform creates at start; its
        // singleton would keep an earlier test's threads, which Robolectric stops.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        return new TemplateServerProcess(root, process);
    }

    /** Writes a file under the template base, e.g. "t1" (picture) or "v/t1" (video). */
    public File put(String path, byte[] bytes) throws IOException {
        // Only ccnew and ccnew/v are made by start, so a path into any other subfolder fails to
        // write.
        File file = new File(root, "ccnew/" + path);
        Files.write(file.toPath(), bytes);
        return file;
    }

    public void stop() throws InterruptedException {
        // Waiting for the exit lets a next start bind port 443 again without racing this process.
        process.destroy();
        process.waitFor();
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the looper clock 20 ms and then sleeps 20 ms, so posted delays
            // track real time; the condition is first checked after one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
