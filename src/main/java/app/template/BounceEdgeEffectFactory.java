/*
 * Replaces a RecyclerView's overscroll glow with a springy bounce. The factory gives each edge its
 * own effect, and pulls shift the whole list by a fraction of the drag. A release or an absorbed
 * fling starts a spring that carries the translation back to zero. Nothing is drawn, and each
 * effect keeps its latest spring so a new pull or fling can cancel it.
 */
package app.template;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.widget.EdgeEffect;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BounceEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {

    /**
     * direction is the RecyclerView edge constant. The value 3 is DIRECTION_BOTTOM, whose
     * movements are negated so the list moves up when pulled at the bottom.
     */
    public static final class BounceEdgeEffect extends EdgeEffect {
        public final int direction;
        public final RecyclerView recyclerView;
        public SpringAnimation spring;

        public BounceEdgeEffect(int direction, RecyclerView recyclerView, Context context) {
            super(context);
            this.direction = direction;
            this.recyclerView = recyclerView;
        }

        public final SpringAnimation createSpring() {
            SpringAnimation springAnimation = new SpringAnimation(this.recyclerView, DynamicAnimation.TRANSLATION_Y);
            SpringForce springConfig = new SpringForce();
            springConfig.setFinalPosition(0.0f);
            // A damping ratio below 1 lets the list overshoot zero slightly before settling, which
            // gives the bounce.
            springConfig.setDampingRatio(0.5f);
            springConfig.setStiffness(200.0f);
            springAnimation.setSpring(springConfig);
            return springAnimation;
        }

        public final void translateView(float f) {
            // A pull takes over from a spring that is still returning the list.
            if (this.spring != null) {
                this.spring.cancel();
            }
            RecyclerView recyclerView2 = this.recyclerView;
            // Example: a pull of 0.1 on a 1080-pixel-wide list at the top edge shifts it down by
            // 1080 × 0.1 × 0.2 = 21.6 pixels, added to the current offset.
            recyclerView2.setTranslationY((((float) (this.direction == 3 ? -1 : 1)) * recyclerView2.getWidth() * f * 0.2f) + recyclerView2.getTranslationY());
        }

        @Override
        public final boolean draw(Canvas canvas) {
            return false;
        }

        @Override
        public final void onPull(float f) {
            super.onPull(f);
            translateView(f);
        }

        @Override
        public final void onAbsorb(int i7) {
            super.onAbsorb(i7);
            int i9 = this.direction;
            // Example: a 2000 px/s fling absorbed at the bottom edge gives a start velocity of
            // −1000.
            float f = ((float) (i9 == 3 ? -1 : 1)) * ((float) i7) * 0.5f;
            SpringAnimation springAnimation = this.spring;
            if (springAnimation != null) {
                // Any held spring is checked for the main thread. Off it, this throws even if that
                // spring has already stopped.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (springAnimation.isRunning()) {
                        springAnimation.cancel();
                    }
                } else {
                    throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                }
            }
            SpringAnimation createSpring = createSpring();
            createSpring.setStartVelocity(f);
            createSpring.start();
            this.spring = createSpring;
        }

        @Override
        public final void onPull(float f, float f7) {
            super.onPull(f, f7);
            translateView(f);
        }

        @Override
        public final void onRelease() {
            super.onRelease();
            // A list already back at zero needs no spring.
            if (!(this.recyclerView.getTranslationY() == 0.0f)) {
                SpringAnimation createSpring = createSpring();
                createSpring.start();
                this.spring = createSpring;
            }
        }
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int i7) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        return new BounceEdgeEffect(i7, recyclerView, recyclerView.getContext());
    }
}
