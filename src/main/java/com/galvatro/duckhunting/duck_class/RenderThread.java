/*
 * Draws the game on its own thread, starting frames at least 20 ms apart: each pass waits out the
 * rest of the delay since the last frame began, locks the canvas, calls the view's onDraw while
 * holding the holder as a lock, and posts the canvas.
 */
package com.galvatro.duckhunting.duck_class;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class RenderThread extends Thread {
    ApplicationView view;
    private SurfaceHolder holder;
    private volatile boolean running = false;
    public int frameDelayMs = 20;
    public long lastFrameTime;

    public RenderThread() {
    }

    public RenderThread(SurfaceHolder surfaceHolder, ApplicationView view) {
        holder = surfaceHolder;
        this.view = view;
        // Published so view code can lock the same holder that the loop holds while drawing.
        ApplicationView.surfaceHolder = surfaceHolder;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @SuppressLint("WrongCall")
    @Override
    public void run() {
        Canvas canvas;
        while (running) {
            long now = System.currentTimeMillis();
            // E.g. a frame that began 5 ms ago waits 15 ms; one that began 30 ms ago does not
            // wait.
            long timeToWait = frameDelayMs + lastFrameTime - now;
            if (timeToWait > 0) {
                try {
                    sleep(timeToWait);
                } catch (InterruptedException ignored) {
                }
            }
            lastFrameTime = System.currentTimeMillis();
            canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    view.onDraw(canvas);
                }
            } catch (Throwable e) {
                Log.e("RenderThread", "Frame failed", e);
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
