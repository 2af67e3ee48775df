package app.motion;

/**
 * The values of one key position that MotionPaths reads; a NaN percentage means "not set".
 */
public final class KeyAttributeSet {
    public int framePosition;
    public int visibility;
    public int positionType;
    public int group = -1;
    public String transitionEasing;
    /**
     * NaN, not 0, marks a percentage as unset, because 0 is itself a valid percentage.
     */
    public float percentWidth = Float.NaN;
    public float percentHeight = Float.NaN;
    public float percentX = Float.NaN;
    public float percentY = Float.NaN;
    public float crossPercentX = Float.NaN;
    public float crossPercentY = Float.NaN;
}
