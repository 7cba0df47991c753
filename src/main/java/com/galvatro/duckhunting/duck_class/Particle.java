package com.galvatro.duckhunting.duck_class;

import java.util.Random;

public class Particle {
    static Random random = new Random();
    public float x, y;
    private int launchSpeed = 30;
    private float cosAngle;
    private float sinAngle;
    private float velocityX;
    public int screenX, screenY;
    private float velocityY;

    private float angleRadians;

    private int angleDegrees;
    Particle(int launchX, int launchY, int particleNumber) {

        reset(launchX, launchY);
        this.screenX=launchX;
        this.screenY=launchY;
    }

    // Moves one step and lets gravity slow the upward speed
    public void advance() {

        // Positions are truncated to int each step, so fractional speed is lost.
        screenX = (int) (x + velocityX);
        screenY = (int) (y - velocityY);
        x = screenX;
        y = screenY;
        // Screen y grows downward, so subtracting velocityY moves up; losing 3 per step makes the
        // particle rise, then fall.
        velocityY -= 3;

    }
    // Reset the particle to launch from the given point
    public void reset(int x, int y) {

        this.x = x;
        this.y = y;
        // Choose a random launch angle
        angleDegrees = random.nextInt(360);
        // Dividing by 360 rather than 180 halves the angle, giving 0..pi, so sin is never negative
        // and every particle starts upward.
        angleRadians = (float)(Math.PI * angleDegrees / 360.0);
        cosAngle = (float) Math.cos(angleRadians);
        sinAngle = (float) Math.sin(angleRadians);
        velocityX = 10 * cosAngle;
        velocityY = launchSpeed * sinAngle;

    }

}
