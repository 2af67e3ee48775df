/*
 * main runs this class through JUnitCore, so the Robolectric runner applies the native graphics
 * mode and the 360 by 640 dp screen. It prints each failure's trace and exits with 1 on failure
 * and 0 on success. The test follows the splash into the main screen, waits for its data, steps
 * the looper for thumbnails and then draws the decor view into a bitmap.
 */
package com.elreria.capcutlatesttemplate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the template server stand-in on the sample data of stubs/, then Robolectric
 * launching Splachscree, which opens MainActivity; prints the templates of the grid and saves a
 * picture of the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    public static void main(String[] args) {
        // A plain main method runs the Robolectric test as a command.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TemplateServerProcess server = TemplateServerProcess.start(new File("stubs/server/sample"));
        try {
            ActivityController<Splachscree> splash = Robolectric.buildActivity(Splachscree.class).setup();
            // The splash finishing signals that it has started its next activity.
            TemplateServerProcess.waitFor(() -> splash.get().isFinishing());
            // Building MainActivity from the splash's intent keeps any extras that the splash set.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
            TemplateServerProcess.waitFor(() -> !main.adapter.currentData.isEmpty());
            System.out.println("Main screen: " + main.adapter.currentData.size() + " templates from " + main.getTemplateUrl());
            System.out.println("Templates: " + main.adapter.currentData);
            // Picasso delivers the thumbnails a little later by the main looper's clock.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = main.getWindow().getDecorView();
            // The bitmap takes the laid-out size of the decor view.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File picture = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + picture.getPath());
        } finally {
            // Runs even when a step fails, so the server process never outlives the command.
            server.stop();
        }
    }
}
