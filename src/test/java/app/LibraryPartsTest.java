package app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import androidx.constraintlayout.widget.*;
import app.http.HttpUtils;
import app.motion.*;
import app.tasks.*;
import app.ui.ButtonClickDispatcher;
import com.applovin.exoplayer2.b.g_2;
import com.applovin.exoplayer2.m.n_2;
import com.elreria.capcutlatesttemplate.R;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.internal.stats.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import task.CallableFuture;

import static androidx.constraintlayout.widget.ConstraintAttribute.AttributeType.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    static final float NAN = Float.NaN;

    static MotionPaths box(float x, float y, float w, float h) {
        MotionPaths p = new MotionPaths();
        p.setBounds(x, y, w, h);
        return p;
    }

    /** x, y, width, motion target at frame 50 in a 1080x1920 layout. */
    static float[] key(int type, float percentX, float percentY, float crossY, MotionPaths start, MotionPaths end) {
        KeyAttributeSet k = new KeyAttributeSet();
        k.positionType = type;
        k.framePosition = 50;
        k.percentX = percentX;
        k.percentY = percentY;
        k.crossPercentY = crossY;
        MotionPaths p = new MotionPaths(1080, 1920, k, start, end);
        return new float[]{p.positionX, p.positionY, p.positionWidth, p.motionTargetIndex};
    }

    static float[] center(MotionPaths p, float pathRotation) {
        p.pathRotation = pathRotation;
        // The path runs from (0,0) to (100,0), and the reference box of 20 by 20 is centred on
        // (0,0).
        p.setupRelativeTo(new SplineCurve(0, 0, 100, 0), box(-10, -10, 20, 20));
        float[] c = new float[3];
        p.getCenter(.5, new int[]{3}, new double[]{20}, c, 1);
        return c;
    }

    @Test
    public void motionPathsKeyPositionsCentresAndDiff() {
        // Centre-to-centre distance (100, 0).
        MotionPaths start = box(0, 0, 80, 80), end = box(100, 0, 80, 80);
        // Halfway from x 0 to x 100 gives x 50. A cross offset of .2 of the distance 100 gives y
        // 20.
        assertArrayEquals(new float[]{50, 20, 80, -1}, key(0, NAN, NAN, .2f, start, end), 1e-4f);
        assertArrayEquals(new float[]{50, 20, 80, -1}, key(1, NAN, .2f, NAN, start, end), 1e-4f);
        // Type 2 places against the 1080 wide layout: (1080 - 80) * .5 = 500.
        assertArrayEquals(new float[]{500, 0, 80, -1}, key(2, .5f, NAN, NAN, start, end), 1e-4f);
        start = box(0, 0, 100, 100);
        start.motionTargetIndex = 7;
        // With every percentage unset, x and width go halfway (50 and 150), and the start's motion
        // target 7 is kept.
        assertArrayEquals(new float[]{50, 0, 150, 7}, key(2, NAN, NAN, NAN, start, box(100, 0, 200, 100)), 1e-4f);
        MotionPaths early = new MotionPaths(), late = new MotionPaths();
        late.startAlpha = .5f;
        // A path with startAlpha .5 sorts after a new one, and the two comparisons agree in sign.
        assertTrue(early.compareTo(late) < 0 && late.compareTo(early) > 0);

        // Centre (30, 40) from one at (0, 0), on a line from (0, 0) to (100, 0): at time .5 (80, 40).
        assertArrayEquals(new float[]{0, 80, 40}, center(box(20, 30, 20, 20), NAN), 1e-3f);
        assertArrayEquals(new float[]{0, 100, 0}, center(box(20, 30, 20, 20), 90), 1e-3f);
        float[] c = new float[2];
        // x 10, y 5, width 40 and height 20 give the centre (10 + 40/2, 5 + 20/2) = (30, 25). The
        // type 9 value 99 leaves it unchanged.
        MotionPaths.computeCenterPoint(.5f, 1, c, new int[]{1, 2, 3, 4, 9}, new double[]{10, 5, 40, 20, 99}, new double[5]);
        assertArrayEquals(new float[]{30, 25}, c, 1e-6f);

        // NaN against NaN counts as no difference. A step of about 5e-7 is below the threshold,
        // while 1e-5 is above it.
        assertFalse(MotionPaths.diff(NAN, NAN) || MotionPaths.diff(1f, 1.0000005f));
        assertTrue(MotionPaths.diff(NAN, 1) && MotionPaths.diff(1, NAN) && MotionPaths.diff(1f, 1.00001f));
    }

    @Test
    public void motionPathsLoadsAConstraintWithoutStringOrBooleanAttributes() {
        ConstraintSet.Constraint cn = new ConstraintSet.Constraint();
        cn.motion.mAnimateRelativeTo = 5;
        cn.layout.circleAngle = 45;
        for (var t : List.of(INT_TYPE, STRING_TYPE, BOOLEAN_TYPE, DIMENSION_TYPE)) {
            cn.mCustomConstraints.put(t.name(), new ConstraintAttribute(t.name(), t));
        }
        MotionPaths p = new MotionPaths();
        p.loadFromConstraint(cn);
        // Only the int and dimension attributes are loaded. The string and boolean ones are
        // dropped.
        assertEquals(Set.of("INT_TYPE", "DIMENSION_TYPE"), p.customAttributes.keySet());
        assertEquals(5, p.motionTargetIndex);
        assertEquals(45, p.pathRotation, 0);
    }

    /** A collection whose size() says n. */
    static Collection<Object> lying(int n, Object... items) {
        // The iterator and size() disagree, so toArray has to follow the iterator, not size().
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return asList(items).iterator(); }
            public int size() { return n; }
        };
    }

    @Test
    public void httpUtilsMethodsAndToArray() {
        assertTrue(HttpUtils.permitsRequestBody("MOVE") && HttpUtils.isUnsafeMethod("OPTIONS"));
        assertFalse(HttpUtils.permitsRequestBody("OPTIONS") || HttpUtils.isUnsafeMethod("HEAD"));
        // size() says 1 but three items come, so the result grows to hold all three.
        assertArrayEquals(new Object[]{"a", "b", "c"}, HttpUtils.toArray(lying(1, "a", "b", "c")));
        // size() says 5 but one item comes, so the result is trimmed to length 1.
        assertArrayEquals(new Object[]{"a"}, HttpUtils.toArray(lying(5, "a")));
        // An empty collection gives the shared EMPTY_ARRAY, not a new array.
        assertSame(HttpUtils.EMPTY_ARRAY, HttpUtils.toArray(List.of()));
        Object[] grown = HttpUtils.toArray(lying(1, "a", "b", "c"), new String[0]);
        assertEquals(List.of("a", "b", "c"), asList(grown));
        // The grown array keeps the component type of the array passed in.
        assertEquals(String[].class, grown.getClass());
        Object[] room = {"x", "x", "x"};
        // An array with room is filled in place, and the slot after the last element is set to
        // null. Later slots keep their values.
        assertSame(room, HttpUtils.toArray(List.of("a"), room));
        assertArrayEquals(new Object[]{"a", null, "x"}, room);
    }

    static CallableFuture complete(Callable<Object> callable) {
        CallableFuture future = new CallableFuture();
        new MenuRefreshTask(5, callable, new CallableFuture.CompleterImpl(future)).run();
        return future;
    }

    @Test
    public void menuRefreshTaskTagsViewsPassesPlayerEventsAndCompletesFutures() throws Exception {
        View view = new View(getApplication());
        view.setTag(R.id.cat_linear, "old");
        var transition = new androidx.constraintlayout.motion.widget.c_2();
        transition.p = R.id.ALT;
        transition.q = R.id.cat_linear;
        new MenuRefreshTask(0, transition, new View[]{view}).run();
        assertTrue(view.getTag(R.id.ALT) instanceof Long);
        assertNull(view.getTag(R.id.cat_linear));

        var audio = new g_2.a_2(null);
        var video = new n_2.a_2(null);
        Object counters = new com.applovin.exoplayer2.c.e_2(), error = new Exception(), size = new com.applovin.exoplayer2.m.o(1, 2);
        new MenuRefreshTask(1, audio, counters).run();
        new MenuRefreshTask(2, audio, error).run();
        new MenuRefreshTask(3, video, size).run();
        new MenuRefreshTask(4, video, counters).run();
        assertEquals(asList(counters, error), audio.events);
        assertEquals(asList(size, counters), video.events);

        assertEquals("done", complete(() -> "done").get());
        // A null result still completes the future. The timeout makes a future that never
        // completes fail instead of hang.
        assertNull(complete(() -> null).get(1, TimeUnit.SECONDS));
        IOException failure = new IOException();
        // A thrown exception fails the future, and get wraps that same instance as the cause of an
        // ExecutionException.
        assertSame(failure, assertThrows(ExecutionException.class, () -> complete(() -> { throw failure; }).get()).getCause());
    }

    @Test
    public void backgroundTaskSchedulesOnlyOnARegisteredBackend() {
        c_2 scheduler = new c_2();
        List<Exception> heard = new ArrayList<>();
        Runnable task = new BackgroundTask(scheduler, new h2.s_2("cct"), (e2.h_2) heard::add, new h2.n_2("event"), 0);
        task.run();
        // With no backend registered, the run reports an IllegalArgumentException to the listener
        // instead of scheduling.
        assertEquals(IllegalArgumentException.class, heard.get(0).getClass());
        scheduler.c.register(new c_2.Backend("cct"));
        task.run();
        // Once the backend is registered, the listener gets null and the event carries the backend
        // name as metadata.
        assertNull(heard.get(1));
        assertEquals(Map.of("backend", "cct"), scheduler.e.events.get(0).metadata);
    }

    @Test
    public void endIconsClearTheFieldAndTogglePasswords() {
        EditText field = new EditText(getApplication());
        field.setText("abc");
        new ButtonClickDispatcher(new q4.f_2(field), 1).onClick(field);
        assertEquals("", field.getText().toString());

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at 3 so that each toggle can be checked to keep the selection.
        field.setSelection(3);
        var toggle = new q4.v_2(field);
        View.OnClickListener click = new ButtonClickDispatcher(toggle, 2);
        click.onClick(field);
        assertTrue(field.getTransformationMethod() == null && toggle.passwordVisible && field.getSelectionEnd() == 3);
        click.onClick(field);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod && field.getSelectionEnd() == 3);
    }

    @Test
    public void playServicesInternalsHandOutTheSharedInstance() {
        assertSame(zze.a, zze.zza());
        assertSame(zzh.a, zzh.zza());
        assertThrows(NullPointerException.class, () -> new zzd().close());
    }
}
