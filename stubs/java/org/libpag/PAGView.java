// Stand-in for libpag's PAGView (see PAGFile.java). Instead of rendering the animation it draws the
// composition's texts in the centre; play() runs for ONE_PLAY_MS per repeat and calls the
// listeners (start, repeat, end) as the real view does. Repeat count 0 repeats without end.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    /**
     * Every repeat lasts this fixed second here, whereas libpag's PAGView plays each repeat for
     * the composition's own duration.
     */
    static final long ONE_PLAY_MS = 1000;

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGComposition composition;
    private int repeatCount = 1, played;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            played++;
            if (repeatCount > 0 && played >= repeatCount) {
                playing = false;
                invalidate();
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGView.this);
            } else {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this);
                main.postDelayed(this, ONE_PLAY_MS);
            }
        }
    };

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        invalidate();
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (playing) return;
        playing = true;
        played = 0;
        invalidate();
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        main.postDelayed(tick, ONE_PLAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the composition's text layers, as centred white lines, and nothing when
        // stopped, whereas libpag's PAGView renders the animation's frames.
        if (!playing || composition == null) return;
        float y = getHeight() / 2f;
        for (PAGText t : composition.texts) {
            canvas.drawText(t.text == null ? "" : t.text, getWidth() / 2f, y, paint);
            y += paint.getTextSize() * 1.2f;
        }
    }
}
