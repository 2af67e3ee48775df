/*
 * Before each test, a server starts with three templates, and it is stopped afterwards. The test
 * follows the start-up handoff: it waits for the splash to finish, checks that the intent the
 * splash started targets MainActivity, builds MainActivity from that same intent, and waits for
 * its data.
 */
package com.elreria.capcutlatesttemplate;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TemplateServerProcess server;

    @Before
    public void startServer() throws Exception {
        server = TemplateServerProcess.start("a1,New", "b2,Love", "c3,New");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void splashOpensMainActivityWhoseGridFillsFromTheIndex() {
        ActivityController<Splachscree> splash = Robolectric.buildActivity(Splachscree.class).setup();
        TemplateServerProcess.waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Passing the splash's intent carries over whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TemplateServerProcess.waitFor(() -> !main.adapter.currentData.isEmpty());
        // The grid keeps the order of the index lines.
        assertEquals(Arrays.asList("a1", "b2", "c3"), main.adapter.currentData);
        assertTrue(main.getTemplateUrl().equals(TemplateServerProcess.BASE));
    }
}
