package local;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: taps a control as a user can, only when it is on screen with a size; finds a control by its words. */
public final class ShownTap {

    private ShownTap() {
    }

    /** Fails unless the view is shown and measures more than 0 px each way. */
    public static <V extends View> V shown(V view) {
        assertNotNull("no such view", view);
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " measures " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Taps the view after checking that a user can see it. */
    public static void tap(View view) {
        shown(view).performClick();
    }

    /** The first shown TextView under root whose text is exactly the given words, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
