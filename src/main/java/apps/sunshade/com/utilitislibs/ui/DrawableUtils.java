/*
 * Builds GradientDrawable shapes and StateListDrawable selectors in code. Every shape overload
 * ends in getDrawable. Single-color variants pass the same color as both gradient ends, and
 * no-stroke variants pass stroke width 0 and color 0. Rounded rectangles expand four corner radii
 * into the eight-value array that setCornerRadii expects. The selectors depend on entry order,
 * because a StateListDrawable shows the first entry whose states all match.
 */
package apps.sunshade.com.utilitislibs.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;

public class DrawableUtils {

    public static Drawable generateCircularShape(int width, int height, int color, int strokeSize, int strokeColor){
        return generateCircularShape(width, height, GradientDrawable.Orientation.BOTTOM_TOP, color, color, strokeSize, strokeColor);
    }

    public static Drawable generateCircularShape(int width, int height, int color){
        return generateCircularShape(width, height, GradientDrawable.Orientation.BOTTOM_TOP, color, color, 0, 0);
    }

    public static Drawable generateCircularShape(int width, int height,
                                                 GradientDrawable.Orientation orientation, int startColor, int endColor){
        return generateCircularShape(width, height, orientation, startColor, endColor, 0, 0);
    }

    public static Drawable generateCircularShape(int width, int height,
                                                 GradientDrawable.Orientation orientation, int startColor, int endColor, int strokeSize, int strokeColor){
        // Ovals pass null radii, so getDrawable never sets corner radii on them.
        return getDrawable(GradientDrawable.OVAL, width, height, orientation, startColor, endColor, strokeSize, strokeColor, null);
    }

    public static Drawable generateRectangularShape(int width, int height, int color, int strokeSize, int strokeColor){
        // Passes null radii, so the corners keep their default square shape.
        return generateRectangularShape(width, height, GradientDrawable.Orientation.BOTTOM_TOP, color, color, strokeSize, strokeColor, null);
    }

    public static Drawable generateRectangularShape(int width, int height, int color){
        return generateRectangularShape(width, height, GradientDrawable.Orientation.BOTTOM_TOP, color, color, 0, 0, null);
    }

    public static Drawable generateRectangularShape(int width, int height,
            GradientDrawable.Orientation orientation, int startColor, int endColor, int strokeSize, int strokeColor){
        return generateRectangularShape(width, height, orientation, startColor, endColor, strokeSize, strokeColor, null);
    }

    public static Drawable generateRectangularShape(int width, int height,
                                                    GradientDrawable.Orientation orientation, int startColor, int endColor, int strokeSize, int strokeColor,
                                                    float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        // Each corner gets the same x and y radius. The order is top-left, top-right,
        // bottom-right, bottom-left, so bottom-right comes before bottom-left.
        float radii[] = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        return generateRectangularShape(width, height, orientation, startColor, endColor, strokeSize, strokeColor, radii);
    }

    private static Drawable generateRectangularShape(int width, int height,
                                                    GradientDrawable.Orientation orientation, int startColor, int endColor, int strokeSize, int strokeColor,
                                                    float radii[]) {
        return getDrawable(GradientDrawable.RECTANGLE, width, height, orientation, startColor, endColor, strokeSize, strokeColor, radii);
    }

    @NonNull
    private static GradientDrawable getDrawable(int shape, int width, int height, GradientDrawable.Orientation orientation, int startColor, int endColor, int strokeSize, int strokeColor, float radii[]) {
        // Two equal colors give a solid fill; different colors run a gradient in the given
        // orientation.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{ startColor, endColor });
        drawable.setShape(shape);
        // setSize sets the intrinsic width and height that a view can use when it gives no bounds
        // of its own.
        drawable.setSize(width, height);

        // Only an array of exactly eight values sets radii; null or any other length leaves the
        // corners unchanged.
        if(radii != null && radii.length == 8)
            drawable.setCornerRadii(radii);

        drawable.setStroke(strokeSize, strokeColor);

        return drawable;
    }

    public static Drawable generateSelectorFromDrawables(Drawable pressed, Drawable normal, Drawable disabled){
        StateListDrawable states = getStateListDrawable(pressed, normal);
        // This entry comes after the pressed, focused and selected entries. A disabled view that
        // is also pressed, focused or selected therefore still shows the pressed drawable, and the
        // disabled one shows only when none of those states is set.
        states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        return states;
    }

    public static Drawable generateSelectorFromDrawables(Drawable pressed, Drawable normal){
        StateListDrawable states = getStateListDrawable(pressed, normal);

        // With no separate drawable given, a disabled view shows normal.
        states.addState(new int[]{-android.R.attr.state_enabled}, normal);
        return states;
    }

    @NonNull
    private static StateListDrawable getStateListDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable states = new StateListDrawable();

        // Matches only an enabled view that is not focused, pressed or selected. It is checked
        // first, so such a view never reaches the pressed entries.
        states.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_selected, android.R.attr.state_enabled}, normal);

        // Pressed, focused and selected each map to the pressed drawable, and any one of them is
        // enough to match.
        states.addState(new int[]{ android.R.attr.state_pressed }, pressed);

        states.addState(new int[] { android.R.attr.state_focused }, pressed );

        states.addState(new int[]{ android.R.attr.state_selected }, pressed);

        return states;
    }
}
