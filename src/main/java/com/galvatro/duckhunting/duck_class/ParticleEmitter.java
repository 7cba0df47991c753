/*
 * Animates a spark that shoots up from one point and falls back, drawn as a sprite that turns
 * further each time. particles has length 1, so the loops handle one Particle, and
 * numberOfParticles only ends up in rotationStep.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.galvatro.duckhunting.activity.AppActivity;

public class ParticleEmitter {
    public Particle[] particles = new Particle[1];
    int angle, rotationStep;
    Placeholder helper = new Placeholder();
    Bitmap sprite;

    public ParticleEmitter(int x, int y, int numberOfParticles, Bitmap image) {

        for (int i = 0; i < particles.length; i++) {
            particles[i] = new Particle(x, y, i);
        }
        rotationStep=numberOfParticles;
        sprite = image;
        angle = 0;
    }

    /**
     * Builds a new rotated bitmap on each call, filtered.
     */
    public Bitmap rotate(Bitmap source, int angle) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, w, h, mtx,
                true);
    }
    // Draws each particle with the sprite turned a little further every time
    protected void draw(Canvas canvas) {

        for (int i = 0; i < particles.length; i++) {

            // Draws at the particle's current spot before advance moves it; angle grows 3 degrees
            // per particle per frame.
            canvas.drawBitmap(rotate(sprite, angle),particles[i].screenX, particles[i].screenY, AppActivity.paint);
            particles[i].advance();
            angle+=3;
        }
    }

}
