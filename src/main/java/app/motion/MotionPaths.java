/*
 * Holds one position sample of a view in a motion: bounds, position type, easing, group, custom
 * attributes and an optional spline for positions measured around another view. The five-argument
 * constructor builds an intermediate keyframe by interpolating between a start and an end sample
 * from the key's frame position and percent fields, and compareTo sorts samples by that frame
 * fraction. setupRelativeTo rewrites positionX and positionY as a radius and an angle around
 * another sample's center, and getCenter turns them back into a center point when spline is set,
 * so the two work as a pair. loadFromConstraint fills a sample from a ConstraintSet constraint.
 */
package app.motion;

import androidx.constraintlayout.motion.utils.Easing;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.LinkedHashMap;

public final class MotionPaths implements Comparable {
    /**
     * The keyframe constructor stores framePosition / 100 here, the same fraction it puts in
     * startAlpha.
     */
    public float alpha;
    public int visibility = 0;
    public float relativeRotation = Float.NaN;
    public int group = -1;
    /**
     * -1 means the sample is not tied to another view; the keyframe constructor tests start's
     * value against -1 to pick its relative branch.
     */
    public int motionTargetIndex = -1;
    /**
     * NaN lets setupRelativeTo derive the angle from the two centers; any other value, in degrees,
     * replaces that angle.
     */
    public float pathRotation = Float.NaN;
    /**
     * After setupRelativeTo, positionX and positionY hold a distance and an angle in radians
     * instead of coordinates.
     */
    public float positionX;
    public float positionY;
    public float positionWidth;
    public float positionHeight;
    /**
     * Set by setupRelativeTo; when non-null, getCenter reads centerX and centerY as radius and
     * angle around the spline's point.
     */
    public SplineCurve spline = null;
    /**
     * LinkedHashMap keeps the order in which loadFromConstraint inserted the attributes.
     */
    public final LinkedHashMap<String, ConstraintAttribute> customAttributes = new LinkedHashMap<>();
    /**
     * Selects the interpolation formula in the keyframe constructor when start is not tied to
     * another view: 1 and 2 have their own cases, anything else the cartesian default.
     */
    public int positionType = 0;
    public Easing easing;

    public double[] splineValues = new double[18];
    public double[] splineDerivatives = new double[18];

    public final static String[] ATTRIBUTE_NAMES = new String[] {
            "position",
            "x",
            "y",
            "width",
            "height",
            "pathRotate"
    };

    /**
     * Two floats differ when their gap exceeds 1e-6, so diff(1f, 1.0000005f) is false, and two
     * NaNs count as equal.
     */
    public static boolean diff(float a, float b) {

        final boolean aNaN = Float.isNaN(a);
        final boolean bNaN = Float.isNaN(b);

        if (aNaN || bNaN) {
            // If one is NaN they differ unless both are NaN
            return aNaN != bNaN;
        }
        return Math.abs(a - b) > 1.0E-6f;
    }

    /**
     * Orders samples by startAlpha, the frame fraction, so sorting puts keyframes in timeline
     * order; per Float.compare, NaN sorts after every number.
     */
    @Override
    public final int compareTo(Object o) {
        MotionPaths other = (MotionPaths) o;
        return Float.compare(startAlpha, other.startAlpha);
    }

    public float startAlpha;

    /**
     * Leaves every field at its declared default, such as motionTargetIndex -1 and pathRotation
     * NaN.
     */
    public MotionPaths() {

    }

    public MotionPaths(int layoutWidth, int layoutHeight, KeyAttributeSet
                               attrKey, MotionPaths start, MotionPaths end) {

        // When start is tied to another view, bounds are interpolated straight between start and
        // end and motionTargetIndex is copied from start; the switch below is skipped.
        if (start.motionTargetIndex != -1) {
            float progress = (attrKey.framePosition) / 100.0f;
            this.alpha = progress;
            this.visibility = attrKey.visibility;
            this.positionType = attrKey.positionType;
            float layoutTransX = Float.isNaN(attrKey.percentWidth) ? progress : attrKey.percentWidth;
            float layoutTransY = Float.isNaN(attrKey.percentHeight) ? progress : attrKey.percentHeight;
            float scalex       = end.positionWidth - start.positionWidth;
            float scaley       = end.positionHeight - start.positionHeight;
            this.startAlpha    = this.alpha;
            // Sizes are truncated to int: start width 100, end width 200 and framePosition 25 with
            // no percentWidth give (int)(100 * 0.25 + 100) = 125.
            this.positionWidth = (int) (scalex * layoutTransX + start.positionWidth);
            this.positionHeight = (int) (scaley * layoutTransY + start.positionHeight);
            // For type 2 a set percentX is scaled by the smaller of the two size fractions, and a
            // set percentY is stored as is rather than interpolated.
            if (attrKey.positionType == 2) {
                this.positionX = Float.isNaN(attrKey.percentX)
                        ? (end.positionX - start.positionX) * progress + start.positionX
                        : attrKey.percentX * Math.min(layoutTransY, layoutTransX);
                this.positionY = Float.isNaN(attrKey.percentY)
                        ? (end.positionY - start.positionY) * progress + start.positionY
                        : attrKey.percentY;
            } else {
                float ax = Float.isNaN(attrKey.percentX) ? progress : attrKey.percentX;
                this.positionX = (end.positionX - start.positionX) * ax + start.positionX;
                float ay = Float.isNaN(attrKey.percentY) ? progress : attrKey.percentY;
                this.positionY = (end.positionY - start.positionY) * ay + start.positionY;
            }
            this.motionTargetIndex = start.motionTargetIndex;
            this.easing = Easing.getInterpolator(attrKey.transitionEasing);
            this.group  = attrKey.group;

        } else {
            // In the default case positionType is forced to 0, whatever value the key carried.
            int type = attrKey.positionType;
            switch (type) {
                case 1:
                    float progress = (attrKey.framePosition) / 100.0f;
                    this.alpha = progress;
                    this.visibility = attrKey.visibility;
                    float layoutTransX = Float.isNaN(attrKey.percentWidth) ? progress : attrKey.percentWidth;
                    float layoutTransY = Float.isNaN(attrKey.percentHeight) ? progress : attrKey.percentHeight;
                    float scalex = end.positionWidth - start.positionWidth;
                    float scaley = end.positionHeight - start.positionHeight;
                    this.startAlpha = this.alpha;
                    // percentX replaces progress only after the size fractions were taken, so it
                    // moves the sample along the path without changing how far its size has grown.
                    if (!Float.isNaN(attrKey.percentX)) {
                        progress = attrKey.percentX;
                    }
                    float startx = start.positionX;
                    float starty = start.positionY;

                    float endx = end.positionX;
                    float endy = end.positionY;

                    float endCenterX = endx + end.positionWidth / 2.0f;
                    float endCenterY = endy + end.positionHeight / 2.0f;

                    float distanceX = endCenterX - (startx + start.positionWidth / 2.0f);
                    float distanceY = endCenterY - (starty + start.positionHeight / 2.0f);

                    float scaleFromWidth = (scalex * layoutTransX);
                    float scaleFromHeight = (scaley * layoutTransY);
                    // Each coordinate starts at start's corner moved along the line between the
                    // two centers, then shifts back by half the size change so the sample stays
                    // centered.
                    float x = startx + distanceX * progress - scaleFromWidth / 2;
                    float y = starty + distanceY * progress - scaleFromHeight / 2;
                    this.positionWidth = (int) (start.positionWidth + scaleFromWidth);
                    this.positionHeight = (int) (start.positionHeight + scaleFromHeight);
                    // Offset perpendicular to the path from start center to end center
                    float perpendicular = Float.isNaN(attrKey.percentY) ? 0 : attrKey.percentY;
                    float pathOffsetX = -distanceY * perpendicular;
                    float pathOffsetY = distanceX * perpendicular;
                    this.positionType = 1;
                    // Only x and y are truncated before the perpendicular offset is added: centers
                    // (50,50) and (150,50) with percentY 0.1 give an offset of (0, 10).
                    this.positionX = (int) x + pathOffsetX;
                    this.positionY = (int) y + pathOffsetY;
                    this.motionTargetIndex = motionTargetIndex;
                    this.easing = Easing.getInterpolator(attrKey.transitionEasing);
                    this.group = attrKey.group;
                    break;
                case 2:
                    float progress1 = (attrKey.framePosition) / 100.0f;
                    this.alpha = progress1;
                    this.visibility = attrKey.visibility;
                    float layoutTransX1 = Float.isNaN(attrKey.percentWidth) ? progress1 : attrKey.percentWidth;
                    float layoutTransY1 = Float.isNaN(attrKey.percentHeight) ? progress1 : attrKey.percentHeight;
                    float scalex1 = end.positionWidth - start.positionWidth;
                    float scaley1 = end.positionHeight - start.positionHeight;
                    this.startAlpha = this.alpha;
                    float startx1 = start.positionX;
                    float starty1 = start.positionY;

                    float endx1 = end.positionX;
                    float endy1 = end.positionY;

                    float endCenterX1 = endx1 + end.positionWidth / 2.0f;
                    float endCenterY1 = endy1 + end.positionHeight / 2.0f;

                    float distanceX1 = endCenterX1 - (startx1 + start.positionWidth / 2.0f);
                    float distanceY1 = endCenterY1 - (starty1 + start.positionHeight / 2.0f);

                    float scaleFromWidth1 = (scalex1 * layoutTransX1);
                    float scaleFromHeight1 = (scaley1 * layoutTransY1);
                    float x1 = startx1 + distanceX1 * progress1 - scaleFromWidth1 / 2;
                    float y1 = starty1 + distanceY1 * progress1 - scaleFromHeight1 / 2;
                    this.positionX = (int) x1;
                    this.positionY = (int) y1;
                    this.positionWidth = (int) (start.positionWidth + scaleFromWidth1);
                    this.positionHeight = (int) (start.positionHeight + scaleFromHeight1);

                    this.positionType = 2;
                    if (!Float.isNaN(attrKey.percentX)) {
                        // percentX places the sample within the parent's free width, which needs
                        // positionWidth set first: layoutWidth 1080, width 200 and percentX 0.5
                        // give 440.
                        this.positionX = (int) (attrKey.percentX * (int) (layoutWidth - this.positionWidth));
                    }
                    if (!Float.isNaN(attrKey.percentY)) {
                        this.positionY = (int) (attrKey.percentY * (int) (layoutHeight - this.positionHeight));
                    }
                    this.motionTargetIndex = motionTargetIndex;
                    this.easing = Easing.getInterpolator(attrKey.transitionEasing);
                    this.group = attrKey.group;
                    break;
                default:
                    progress = (attrKey.framePosition) / 100.0f;
                    this.alpha = progress;
                    this.visibility = attrKey.visibility;
                    layoutTransX = Float.isNaN(attrKey.percentWidth) ? progress : attrKey.percentWidth;
                    layoutTransY = Float.isNaN(attrKey.percentHeight) ? progress : attrKey.percentHeight;
                    scalex = end.positionWidth - start.positionWidth;
                    scaley = end.positionHeight - start.positionHeight;
                    this.startAlpha = this.alpha;
                    startx = start.positionX;
                    starty = start.positionY;
                    endx = end.positionX;
                    endy = end.positionY;

                    endCenterX = endx + end.positionWidth / 2.0f;
                    endCenterY = endy + end.positionHeight / 2.0f;

                    distanceX = endCenterX - (startx + start.positionWidth / 2.0f);
                    distanceY = endCenterY - (starty + start.positionHeight / 2.0f);

                    scaleFromWidth = (scalex * layoutTransX);
                    scaleFromHeight = (scaley * layoutTransY);
                    // Each axis mixes both path components: x moves by percentX of the x distance
                    // plus crossPercentX of the y distance, y by crossPercentY of the x distance
                    // plus percentY of the y distance; NaN percents fall back to progress and NaN
                    // cross percents to 0.
                    float offsetX = Float.isNaN(attrKey.percentX) ? progress : attrKey.percentX;
                    float offsetY = Float.isNaN(attrKey.crossPercentY) ? 0.0f : attrKey.crossPercentY;
                    float offsetykx = Float.isNaN(attrKey.percentY) ? progress : attrKey.percentY;
                    float offsetkyy = Float.isNaN(attrKey.crossPercentX) ? 0.0f : attrKey.crossPercentX;
                    this.positionType = 0;
                    this.positionWidth = (int) (start.positionWidth + scaleFromWidth);
                    this.positionHeight = (int) (start.positionHeight + scaleFromHeight);
                    this.positionX = (int) (start.positionX + offsetX * distanceX + offsetkyy * distanceY - scaleFromWidth / 2);
                    this.positionY = (int) (offsetY * distanceX + start.positionY + offsetykx * distanceY - scaleFromHeight / 2);
                    this.easing = Easing.getInterpolator(attrKey.transitionEasing);
                    this.group = attrKey.group;
                    break;
            }
        }
    }

    /**
     * Mask codes 1 to 4 pick centerX, centerY, width and height from values, other codes are
     * ignored, and values needs at least mask.length entries; the result is centerX + width * fx
     * and centerY + height * fy, so centerX 10, width 100 and fx 0.5 give 60.
     */
    public static void computeCenterPoint(float fx, float fy, float[] center, int[] mask, double[] values, double[] velocity) {

        float centerX = 0;
        float centerY = 0;
        float width   = 0;
        float height  = 0;
        for (int i = 0; i < mask.length; i++) {
            float v  = (float) values[i];
            double d = velocity[i];
            switch (mask[i]) {
                case 1: centerX = v; break;
                case 2: centerY = v; break;
                case 3: width   = v; break;
                case 4: height  = v; break;
            }
        }
        float rcenterX = centerX - 0 * width  / 2.0f;
        float rcenterY = centerY - 0 * height / 2.0f;
        center[0] = rcenterX * (1.0f - fx) + (rcenterX + 1 * width)  * fx + 0;
        center[1] = rcenterY * (1.0f - fy) + (rcenterY + 1 * height) * fy + 0;
    }

    // Writes the center point into center[position] and center[position + 1]

    public final void getCenter(double time, int[] mask, double[] values, float[] center, int position) {
        // Starts from this sample's own bounds and lets mask codes 1 to 4 override them with
        // entries from values, which must be at least as long as mask.
        float centerX = positionX;
        float centerY = positionY;
        float width   = positionWidth;
        float height  = positionHeight;
        for (int i = 0; i < mask.length; i++) {
            float value  = (float) values[i];
            switch (mask[i]) {
                case 1:  centerX = value; break;
                case 2:  centerY = value; break;
                case 3:  width   = value; break;
                case 4:  height  = value; break;
            }
        }
        SplineCurve path = spline;
        // With a spline, centerX and centerY act as radius and angle around the spline's point at
        // time; angle 0 lands radius units above that point, and an angle made by setupRelativeTo
        // maps back to the original offset.
        if (path != null) {
            float[] vint = new float[2];
            path.getPosition(time, vint, new float[2]);
            float dx = vint[0];
            float dy = vint[1];
            double dvx = centerX;
            double dvy = centerY;
            centerX = (float) (dx + Math.sin(dvy) * dvx - width  / 2.0f);
            centerY = (float) (dy - Math.cos(dvy) * dvx - height / 2.0f);
        }
        float rcenterX = 0 + centerX;
        float rcenterY = 0 + centerY;

        // Adding half the size turns the corner into the center; in the spline case it cancels the
        // half sizes subtracted above, leaving the point on the circle.
        center[position]     = rcenterX + width/2;
        center[position + 1] = rcenterY + height/2;
    }
    /**
     * Sets the four bounds directly without rounding, unlike the keyframe constructor, which
     * truncates sizes to int.
     */
    public final void setBounds(float x, float y, float width, float height) {
        this.positionX = x;
        this.positionY = y;
        this.positionWidth = width;
        this.positionHeight = height;
    }
    /**
     * Stores the distance between this center and toPoint's center in positionX and the angle in
     * positionY: with this center 50 to the right of toPoint's, the results are 50 and atan2(0,
     * 50) + PI/2 = PI/2, which getCenter maps back to the same 50 offset.
     */
    public final void setupRelativeTo(SplineCurve path, MotionPaths toPoint) {

        float x = positionX;
        float dx = x + (positionWidth / 2.0f);
        float y = positionY;
        double centerCircle = dx - toPoint.positionX - (toPoint.positionWidth / 2.0f);
        double distCircle = (y + (positionHeight / 2.0f)) - toPoint.positionY - (toPoint.positionHeight / 2.0f);
        spline = path;
        positionX = (float) Math.hypot(distCircle, centerCircle);
        // A set pathRotation, in degrees, replaces only the angle; the radius still comes from the
        // two centers.
        if (Float.isNaN(pathRotation)) {
            positionY = (float) (Math.atan2(distCircle, centerCircle) + (Math.PI / 2));
        } else {
            positionY = (float) Math.toRadians(pathRotation);
        }
    }

    public final void loadFromConstraint(ConstraintSet.Constraint cn) {
        this.easing = Easing.getInterpolator(cn.motion.mTransitionEasing);
        // group takes mPathMotionArc, visibility takes mDrawPath and relativeRotation takes
        // mPathRotate, so these fields carry those values whatever their names suggest.
        this.group = cn.motion.mPathMotionArc;
        this.motionTargetIndex = cn.motion.mAnimateRelativeTo;
        relativeRotation = cn.motion.mPathRotate;
        visibility       = cn.motion.mDrawPath;
        float alpha      = cn.propertySet.mProgress;
        // circleAngle becomes pathRotation, which setupRelativeTo uses: NaN there lets the angle
        // come from the geometry.
        pathRotation     = cn.layout.circleAngle;
        // Null entries are skipped. The attribute type kinds 4, 5 and 7 are not kept, and later
        // keys overwrite earlier ones in insertion order.
        for (String s : cn.mCustomConstraints.keySet()) {
            ConstraintAttribute c = cn.mCustomConstraints.get(s);
            if (c== null) {
                continue;
            }
            // Types are filtered by enum ordinal, so a different order in the ConstraintAttribute
            // type enum would change which entries are kept.
            int variableType = c.getType().ordinal();
            switch (variableType) {
                case 4:
                case 5:
                case 7:
                    break;

                default:
                    this.customAttributes.put(s, c);
            }
        }

    }
}
