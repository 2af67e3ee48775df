// Stand-in for ConstraintLayout's view transition: the two view tag ids it sets when it runs
// (p receives the start time, q is cleared); -1 means that tag is not used.
package androidx.constraintlayout.motion.widget;

public final class c_2 {
    public int p = -1;
    public int q = -1;
}
