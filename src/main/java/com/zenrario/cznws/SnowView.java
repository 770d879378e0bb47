/*
 * Keeps 60 flakes and redraws every frame. onDraw creates each flake lazily, draws it, moves it
 * down by its speed and then asks for the next frame.
 */
package com.zenrario.cznws;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Falling snowflakes over the start logo; each flake drifts down and starts again at the top.
 */
public class SnowView extends View {
    private static final int FLAKES = 60;
    private final RandomGenerator random = new RandomGenerator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every row starts as null and is filled on the first draw.
     */
    private final float[][] flakes = new float[FLAKES][];

    public SnowView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    /** x, y, radius and speed, as fractions of the view where they depend on its size. */
    private float[] newFlake(boolean atTop) {
        // x and y are fractions of the width and height, while the radius is in pixels. Only the
        // first flakes start anywhere on the screen; replacements start at y 0.
        return new float[]{random.getRandom(1f), atTop ? 0f : random.getRandom(1f),
                random.getRandom(2f, 6f), random.getRandom(0.002f, 0.008f)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < FLAKES; i++) {
            // A flake whose y exceeds 1 has left the bottom and is replaced. newFlake receives
            // true only for a replacement, so first-draw flakes are scattered over the height and
            // later ones enter at the top.
            if (flakes[i] == null || flakes[i][1] > 1f) {
                flakes[i] = newFlake(flakes[i] != null);
            }
            float[] flake = flakes[i];
            canvas.drawCircle(flake[0] * getWidth(), flake[1] * getHeight(), flake[2], paint);
            // Speed is a fraction of the height per frame, so the fall rate scales with both the
            // view's height and the frame rate.
            flake[1] += flake[3];
        }
        // Schedules the next frame, so the animation runs for as long as the view keeps being
        // drawn.
        postInvalidateOnAnimation();
    }
}
