// Stand-in for universaldrawable's UniversalDrawableFactory (me.yintaibing, not served here),
// written from the app's builder chains: c() starts a drawable, then h(shape: 1 rectangle, 2 oval),
// q(fill: 1 solid colour, 2 gradient), o(solid colour), i(gradient start, end colours),
// l(gradient direction: 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top),
// d(corner radius px), n(top-left, top-right, bottom-right, bottom-left radii px),
// s(stroke width px, stroke colour); g(view) sets it as the view's background.
package me.yintaibing.universaldrawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class UniversalDrawableFactory {
    public static final int SHAPE_RECTANGLE = 1, SHAPE_OVAL = 2, FILL_SOLID = 1, FILL_GRADIENT = 2;
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.BOTTOM_TOP};

    private int shape = SHAPE_RECTANGLE, fill = FILL_SOLID, solid, start, end, orientation;
    private int strokeWidth, strokeColor;
    private float radius;
    private float[] radii;

    public static UniversalDrawableFactory c() {
        return new UniversalDrawableFactory();
    }

    public UniversalDrawableFactory h(int shape) { this.shape = shape; return this; }

    public UniversalDrawableFactory q(int fill) { this.fill = fill; return this; }

    public UniversalDrawableFactory o(int color) { solid = color; return this; }

    public UniversalDrawableFactory i(int startColor, int endColor) { start = startColor; end = endColor; return this; }

    public UniversalDrawableFactory l(int orientation) { this.orientation = orientation; return this; }

    public UniversalDrawableFactory d(int radius) { this.radius = radius; radii = null; return this; }

    public UniversalDrawableFactory n(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public UniversalDrawableFactory s(int width, int color) { strokeWidth = width; strokeColor = color; return this; }

    public GradientDrawable build() {
        GradientDrawable g = new GradientDrawable();
        g.setShape(shape == SHAPE_OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (fill == FILL_GRADIENT) {
            g.setOrientation(ORIENTATIONS[Math.floorMod(orientation, ORIENTATIONS.length)]);
            g.setColors(new int[]{start, end});
        } else {
            g.setColor(solid);
        }
        if (radii != null) g.setCornerRadii(radii);
        else g.setCornerRadius(radius);
        if (strokeWidth > 0) g.setStroke(strokeWidth, strokeColor);
        return g;
    }

    public void g(View view) {
        view.setBackground(build());
    }
}
