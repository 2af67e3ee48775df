package app.motion;

/**
 * The path of the view that a MotionPaths point moves relative to: a straight line from the start
 * to the end centre, travelled over time 0 to 1.
 */
public final class SplineCurve {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public SplineCurve(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    // Writes the position at time into position[0..1] and the velocity into velocity[0..1].
    public final void getPosition(double time, float[] position, float[] velocity) {
        position[0] = (float) (startX + (endX - startX) * time);
        position[1] = (float) (startY + (endY - startY) * time);
        // On a straight line the velocity is constant: the whole displacement per unit of time.
        // For example, (0,0) to (100,0) gives velocity (100,0) at every time.
        velocity[0] = endX - startX;
        velocity[1] = endY - startY;
    }
}
