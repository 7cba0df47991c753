/*
 * Runs a bow-and-arrow duck-hunting game on a SurfaceView, and keeps game and menu state in static
 * fields that the menu, HUD and dialog classes read and write. A RenderThread started in
 * surfaceCreated calls onDraw about every 20 ms while holding the surface holder as a lock. onDraw
 * shows either the start screen or a game frame, then draws any open dialogs on top. Each game
 * frame draws the world and, unless paused, moves the arrow, tests it against the birds and spawns
 * more birds. Touches go first to whichever overlay is open; during play they aim and release the
 * arrow, and each arrow costs one life that a hit in flight gives back.
 */
package com.galvatro.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

import java.util.ArrayList;
import java.util.Random;

public class ApplicationView extends SurfaceView implements SurfaceHolder.Callback {
    public static float screenWidth;
    public static float screenHeight;
    /**
     * Arrows left: a release takes one, a hit made in flight gives it back, and an arrow leaving
     * the screen with none left fails the level.
     */
    public static int lives;
    /**
     * renderFrame sets this once the level has failed; pause-menu actions and resetGame clear it.
     */
    public static boolean roundOver;
    public static int touchDownX;
    public static int touchDownY;
    public static int score;
    public static boolean paused;
    public static boolean levelFailed;
    public static boolean ready;
    public static float baseSize;
    public static float unitSize;
    public static boolean gameOverHomePressed;
    public static boolean showOptions;
    public static boolean playing;
    public static boolean gameOverRetryPressed;
    public static boolean showSettings;
    public static boolean soundEnabled;
    public static boolean newDuckSpawned;
    public static boolean touchEnabled;
    public static boolean hudVisible;
    public static boolean showQuitDialog;
    public static boolean showStartScreen;
    public static boolean bonusActive;
    public static int reloadState;
    /**
     * Assigned by the RenderThread constructor, so it stays null until the surface is first
     * created; goToStartScreen and the arrow release lock on it and need it set.
     */
    public static SurfaceHolder surfaceHolder;
    public static Random random;
    public static boolean restartRequested;
    /**
     * Particle emitters added at each hit on a bird other than kind 6 and drawn in every unpaused
     * frame.
     */
    public static ArrayList<ParticleEmitter> effects;
    public static int releaseX;
    public static int releaseY;
    /**
     * The activity this view was built in; PauseMenu reads its strings and colours through it.
     */
    public static Context context;

    static {
        lives = 3;
        roundOver = false;
        touchDownX = 0;
        touchDownY = 0;
        score = 0;
        paused = false;
        levelFailed = false;
        ready = false;

        gameOverHomePressed = false;
        showOptions = false;
        playing = false;
        gameOverRetryPressed = false;
        showSettings = false;
        soundEnabled = true;
        newDuckSpawned = false;
        touchEnabled = true;
        hudVisible = true;
        showQuitDialog = false;
        showStartScreen = false;
        bonusActive = false;
        reloadState = 15;


        random = new Random();
        restartRequested = false;
        effects = new ArrayList<>();
        releaseX = 0;
        releaseY = 0;
    }

    GameOverScreen loseScreen;
    RenderThread gameThread;
    private Background background;
    private Slingshot launcher;
    PauseMenu pauseMenu;
    /**
     * spawnSpread, spawnBaseY and spawnMargin feed random values into new birds' constructor
     * arguments; resetGame sets spawnBaseY to 130 and spawnSpread to 20, so games after a restart
     * use other values than the first one.
     */
    int spawnSpread;
    int spawnBaseY;
    ArrayList<Bird> targets;
    private Projectile projectile;
    /**
     * True from the frame the arrow hits a bird until it has left the screen and been put back on
     * the bow; while true the arrow is not moved and no further hits are tested.
     */
    private boolean hitThisShot;
    /**
     * Canvas scale and offset applied in drawGame, which onTouchEvent undoes to get canvas
     * coordinates; at 1 and 0 they change nothing.
     */
    private float scale;
    private float translateX;
    private float translateY;
    /**
     * Counts drawGame calls, null canvases included, and times the fly sound, the burst sprite and
     * bird activation.
     */
    int frameCount;
    /**
     * Counts frames spent with an arrow stuck in a bird, across all shots.
     */
    int hitFrames;
    int spawnCounter;
    private int dieSoundId;
    Hud hudRenderer;
    private SoundPool soundPool;
    private int arrowSoundId;
    QuitDialog quitDialog;
    private int flySoundId;
    /**
     * Current slice of the burst sprite sheet, which holds spriteFrames slices side by side.
     */
    int spriteIndex;
    float hitX;
    float hitY;
    MainMenuScreen startScreen;
    private boolean animating;
    private boolean inputLocked;
    private boolean shotReady;
    GameBitmaps assets;
    Paint redPaint;
    Paint paint;
    /**
     * The canvas drawGame last received; renderFrame draws the pause menu on it.
     */
    Canvas currentCanvas;
    SettingsScreen settingsView;
    int spawnMargin;
    OptionsScreen optionsScreen;
    int spriteFrames;

    /**
     * Order matters: screen size is read and assets.loadBitmaps runs before initGame, because the
     * background, bow and arrow are built from GameBitmaps and placed by screen size, and
     * PauseMenu's constructor reads both as well. The context must be an AppActivity or the casts
     * fail.
     */
    public ApplicationView(Context context, AttributeSet attr) {
        super(context, attr);
        spawnSpread = 50;
        spawnBaseY = 110;
        targets = new ArrayList<Bird>();
        hitThisShot = false;
        scale = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        frameCount = 0;
        hitFrames = 0;
        spawnCounter = 0;
        hudRenderer = new Hud();
        quitDialog = new QuitDialog();
        spriteIndex = 0;
        startScreen = new MainMenuScreen();
        animating = false;
        inputLocked = false;
        shotReady = false;
        assets = new GameBitmaps();
        paint = new Paint();
        settingsView = new SettingsScreen();
        spawnMargin = 80;
        gameThread = new RenderThread();
        spriteFrames = 7;
        this.context = context;

        startScreen.setActivity((AppActivity) context);
        getHolder().addCallback(this);
        setFocusable(true);

        // Sizes come from the resources' display metrics, which give the full screen in pixels.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        showStartScreen = true;
        // One eleventh of the screen height, e.g. 1080 / 11 = about 98.2 px; PauseMenu uses
        // baseSize for how far its panel slides out.
        unitSize = screenHeight / 11f;
        baseSize = unitSize;

        redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#CD5C5C"));
        assets.loadBitmaps(context);
        initGame(this.context);
        loseScreen = new GameOverScreen();
        pauseMenu = new PauseMenu(context);
        optionsScreen = new OptionsScreen();
        spawnTargets();
    }

    /**
     * Builds the background, bow and arrow and loads the three sounds. The bow sits at 15 % of the
     * width and 80 % of the height, e.g. (288, 864) on a 1920 x 1080 screen, and the arrow starts
     * on its tip.
     */
    private void initGame(Context context) {
        this.context = context;
        getHolder().addCallback(this);
        background =
                new Background(new PointF(0, 0), GameBitmaps.gameBackground);
        float slingshotXOffset = 0.15f * screenWidth;
        float slingshotYOffset = 0.8f * screenHeight;
        launcher = new Slingshot(new PointF(slingshotXOffset, slingshotYOffset),
                GameBitmaps.bowBitmap);
        projectile = new Projectile(new PointF(slingshotXOffset, slingshotYOffset),
                GameBitmaps.arrowBitmap);
        projectile.launcher = launcher;
        projectile.aimAtLauncher();
        launcher.reset();
        // The arrow starts in flight with zero speed, so it drops under gravity until updateGame
        // sees it below the screen and puts it back on the bow in state 1; from y 864 on a 1080 px
        // screen that takes 30 updates.
        projectile.setState(2);

        shotReady = false;
        // Up to three sounds play at once; each load returns the id that is later passed to play.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        dieSoundId = soundPool.load(context, R.raw.cropdie, 1);
        arrowSoundId = soundPool.load(context, R.raw.arrowsound, 1);
        flySoundId = soundPool.load(context, R.raw.cropfly, 1);
    }

    /**
     * Called when the newest bird has moved left of 85 % of the width or none are left. The
     * counter mod 3 picks the spawn: 0 adds a bird of kind 0 to 4 on the top edge between 50 % and
     * 90 % of the width, 1 adds one on the right edge between 15 % and 65 % of the height, and 2
     * adds none. Every eighth call also adds a kind-6 bird on the right edge near the top; e.g.
     * call 24 adds two birds, call 8 only the kind-6 one.
     */
    private void spawnTargets() {
        try {
            spawnCounter++;
            if (spawnCounter % 3 == 0) {
                targets.add(new Bird(screenWidth * 0.5f + random
                        .nextInt((int) (screenWidth * 0.4f)), 0,
                        random.nextInt(5), random.nextInt(spawnSpread)
                        + spawnBaseY - 10, random.nextInt(60) + spawnMargin, false,
                        screenHeight * 0.7f + random.nextInt((int) (screenHeight * 0.3f))));
            } else if (spawnCounter % 3 == 1) {
                targets.add(new Bird(screenWidth, screenHeight * 0.15f + random
                        .nextInt((int) (screenHeight * 0.5f)),
                        random.nextInt(5), random.nextInt(spawnSpread)
                        + spawnBaseY - 20, random.nextInt(60) + spawnMargin, false,
                        random.nextInt((int) (screenHeight * 0.4f)) + (screenHeight * 0.6f)));
            }
            if (spawnCounter % 8 == 0) {
                targets.add(new Bird(screenWidth, screenHeight * 0.02f + random
                        .nextInt((int) (screenHeight * 0.25f)), 6,
                        random.nextInt(spawnSpread) + spawnBaseY,
                        random.nextInt(60) + spawnMargin, false,
                        screenHeight * 0.4f + random.nextInt((int) (screenHeight * 0.6f))));
            }
            // Birds are culled once past the screen; the tests are strict, so birds spawned at y 0
            // or at x equal to the width stay. Any exception skips the rest of the call and only
            // prints a line.
            for (int i = 0; i < targets.size(); i++) {
                if (targets.get(i).y < 0 || targets.get(i).y > screenHeight || targets.get(i).x <= 0
                        || targets.get(i).x > screenWidth) {
                    targets.remove(targets.get(i));
                }
            }
        } catch (Exception e) {
            System.out.println("Exception");
        }
    }

    /**
     * Runs on the render thread when onDraw sees restartRequested. The best score is stored in the
     * activity before score is zeroed, and lives, birds and level flags go back to their starting
     * values.
     */
    private void resetGame() {
        startReload();
        lives = 3;
        targets.removeAll(targets);
        spawnBaseY = 130;
        spawnSpread = 20;

        paused = false;
        if (AppActivity.highestScore < score)
            AppActivity.highestScore = score;
        score = 0;
        levelFailed = false;
        bonusActive = false;
        hudVisible = true;
        touchEnabled = true;
        roundOver = false;
    }

    public void updateGame() {
        if (inputLocked)
            return;

        if (!hitThisShot) {
            projectile.update();
        }
        // getPosition hands back the arrow's own PointF, so writing projPos.x below moves the
        // arrow itself.
        PointF projPos = projectile.getPosition();
        // The angle from before the last step; on a hit it is written back, so the stuck arrow is
        // drawn at the angle it had one step earlier.
        float projectileAngle = projectile.getPreviousAngle();

        // Collision Detection
        if (!hitThisShot) {
            // Only the arrow's position point is tested against each bird's bounds; birds with no
            // bounds yet are skipped.
            for (int i = 0; i < targets.size(); i++) {
                if (targets.get(i).bounds != null) {
                    if (targets.get(i).bounds.contains((int) projPos.x, (int) projPos.y)) {
                        projectile.setAngle(projectileAngle);
                        hitThisShot = true;
                        // Score and hit point change only for an arrow in flight; otherwise hitX
                        // and hitY keep the values from the last hit.
                        if (projectile.getState() == 2) {
                            score++;
                            hitX = projectile.getPosition().x;
                            hitY = projectile.getPosition().y;
                        }
                        if (targets.get(i).kind != 6) {
                            // Two emitters mark the hit; the second uses the top-left crop of the
                            // burst bitmap, 0.14 by 0.107 of the screen width, e.g. 268 x 205 px
                            // on a screen 1920 px wide.
                            effects.add(new ParticleEmitter((int) hitX, (int) hitY, 1,
                                    GameBitmaps.duckHuntBitmap));
                            effects.add(new ParticleEmitter(
                                    (int) hitX,
                                    (int) hitY,
                                    1,
                                    Bitmap.createBitmap(
                                            GameBitmaps.duckBurstBitmap,
                                            0,
                                            0,
                                            (int) (0.14f * screenWidth),
                                            (int) (0.107f * screenWidth))));
                        } else {
                            // hitting a kind-6 target ends the round
                            levelFailed = true;
                        }
                        // This refund cancels the life taken when the arrow was released, so a
                        // shot that hits costs nothing.
                        if (projectile.getState() == 2) {
                            lives++;
                        }
                        targets.remove(targets.get(i));
                        if (soundEnabled)
                            soundPool.play(dieSoundId, 1.0f, 1.0f, 0, 0, 1.5f);
                        // One arrow hits one target, so the life is given back once.
                        break;
                    }
                }
            }
        }

        // A stuck arrow is pushed past the right edge when hitFrames reaches a multiple of five,
        // so it stays in the bird for one to five frames and then takes the exit branch below.
        if (hitThisShot) {
            hitFrames++;
            if (hitFrames % 5 == 0)
                projPos.x = screenWidth + 10;
        }

        // Exit is tested on the right, bottom and top edges. With lives left the arrow goes back
        // to the bow in state 1 and a finished hit is cleared; with none left it stays in state 2
        // and the level fails. E.g. if the last arrow misses, lives is 0 and levelFailed is set;
        // had it hit, lives would be back to 1 and play would go on.
        if (projPos.x > screenWidth || projPos.y > screenHeight || projPos.y < 0) {
            if (lives > 0) {
                projectile.setState(1);
                projectile.aimAtLauncher();
            }
            if (hitThisShot && projectile.getState() == 1) {
                hitThisShot = false;
            } else if (lives == 0) {
                levelFailed = true;
            }
        }
    }

    public void startReload() {
        if (reloadState == 15)
            reloadState = 1;
    }

    protected void drawGame(Canvas canvas) {
        int i;
        // frameCount advances even when the canvas is null, so its timers keep running.
        frameCount++;
        if (canvas == null)
            return;

        canvas.scale(scale, scale);
        canvas.translate(translateX, translateY);
        Rect clipRect = new Rect(0, 0, (int) screenWidth, (int) screenHeight);
        canvas.clipRect(clipRect);
        background.draw(canvas);
        currentCanvas = canvas;

        // Birds, bow and arrow are drawn before updateGame runs, so each frame shows the positions
        // from the previous update; birds are handed the canvas even while paused.
        for (i = 0; i < targets.size(); i++) {
            targets.get(i).update(canvas);
        }

        launcher.draw(canvas);
        projectile.draw(canvas);

        if (!paused) {
            updateGame();

            // Plays at one frame in 150, e.g. frames 1, 151 and 301, which is about every three
            // seconds at the thread's 20 ms pacing; loop 1 plays the sound twice at 1.5 times
            // speed.
            if (soundEnabled && (frameCount % 150 == 1))
                soundPool.play(flySoundId, 1.0f, 1.0f, 0, 1, 1.5f);

            if (animating) {
                // The sheet holds spriteFrames slices side by side; e.g. a sheet 700 px wide gives
                // 100 px slices, so slice 2 covers x 200 to 300 and is drawn centred on the hit
                // point.
                canvas.drawBitmap(
                        GameBitmaps.duckBurstBitmap,
                        new Rect(spriteIndex
                                * (GameBitmaps.duckBurstBitmap.getWidth() / spriteFrames), 0,
                                (spriteIndex + 1)
                                        * (GameBitmaps.duckBurstBitmap.getWidth() / spriteFrames),
                                GameBitmaps.duckBurstBitmap.getHeight()),
                        new Rect((int) (hitX - (GameBitmaps.duckBurstBitmap.getWidth() / spriteFrames / 2)),
                                (int) (hitY - (GameBitmaps.duckBurstBitmap.getHeight() / 2)),
                                (int) hitX + (GameBitmaps.duckBurstBitmap.getWidth() / spriteFrames / 2),
                                (int) hitY + (GameBitmaps.duckBurstBitmap.getHeight() / 2)), null);
                // The slice advances every third frame; after the seventh slice the animation
                // stops and rewinds to the first.
                if (frameCount % 3 == 0) {
                    if (spriteIndex < spriteFrames - 1)
                        spriteIndex++;
                    else {
                        animating = false;
                        spriteIndex = 0;
                    }
                }
            }

            // Every 120 frames, at 1, 121 and so on, the newest bird is marked active and the
            // spawn flag is set.
            if (frameCount % 120 == 1 && targets.size() > 0) {
                targets.get(targets.size() - 1).active = true;
                newDuckSpawned = true;
            }

            // A new wave comes once the newest bird is left of 85 % of the width, e.g. x below
            // 1632 on a 1920 px screen, or when no birds remain; none spawn after the level has
            // failed.
            if (targets.size() > 0
                    && targets.get(targets.size() - 1).x < screenWidth * 0.85) {
                if (!levelFailed)
                    spawnTargets();
            }

            if (targets.size() == 0) {
                if (!levelFailed)
                    spawnTargets();
            }

            for (i = 0; i < effects.size(); i++) {
                effects.get(i).draw(canvas);
            }
        }
    }

    /**
     * The HUD is drawn over every game frame. While the level has failed, the game-over screen is
     * drawn and the activity is asked for an interstitial ad on each such frame. While paused,
     * game touches are turned off and the pause menu is drawn on the canvas drawGame stored.
     */
    public void renderFrame(Canvas canvas) {
        drawGame(canvas);
        hudRenderer.drawHud(canvas);
        if (levelFailed) {
            roundOver = true;
            hudVisible = false;
            loseScreen.drawGameOver(canvas);
            ((AppActivity) context).showFacebookInterstitial();
        }
        if (paused) {
            touchEnabled = false;
            pauseMenu.draw(currentCanvas);
        }
    }

    /**
     * Both flags change under the holder lock, so the render thread sees them switch between
     * frames and never partway through one.
     */
    public void goToStartScreen() {
        synchronized (surfaceHolder) {
            playing = false;
            showStartScreen = true;
        }
    }

    /**
     * Called by RenderThread with the holder locked. A pending restart is applied only at the
     * start of a game frame, so the reset runs on the render thread after the start screen has
     * closed. Quit, options and settings overlays are then drawn over what lies below, in that
     * order. Any exception is logged and the rest of the frame is skipped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            if (showStartScreen) {
                startScreen.draw(canvas);
            } else {
                if (playing) {
                    if (restartRequested) {
                        restartRequested = false;
                        resetGame();
                    }
                    renderFrame(canvas);
                }
            }
            if (showQuitDialog)
                quitDialog.draw(canvas);
            if (showOptions)
                optionsScreen.draw(canvas);
            if (showSettings) {
                settingsView.draw(canvas);
            }
        } catch (Exception e) {
            Log.e("ApplicationView", "Frame failed", e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Only one overlay gets the event, in this order: quit dialog, settings, options, start
        // screen, then the pause menu if paused.
        if (showQuitDialog) {
            quitDialog.onTouch(e);
        } else if (showSettings) {
            settingsView.onTouch(e);
        } else if (showOptions) {
            optionsScreen.handleTouch(e);
        } else if (showStartScreen) {
            startScreen.handleTouch(e);
        } else {
            if (paused)
                pauseMenu.handleTouch(e);
        }
        // Separately, while touches are enabled, press and release points are stored and passed to
        // the game-over screen once the level has failed; moves do nothing here.
        if (touchEnabled) {
            switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) e.getX();
                touchDownY = (int) e.getY();
                if (!roundOver) {
                    touchDownX = (int) e.getX();
                    touchDownY = (int) e.getY();
                }
                if (levelFailed)
                    loseScreen.touchHandle(touchDownX, touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                releaseX = (int) e.getX();
                releaseY = (int) e.getY();
                if (roundOver) {
                }
                if (levelFailed)
                    loseScreen.releaseHandle(releaseX, releaseY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!roundOver) {
                }
                break;
            }
        }

        // Aiming and shooting need an unpaused game in progress; the event is reported handled
        // either way.
        if (paused || !playing)
            return true;

        float canvasX = (e.getX() - translateX) / scale;
        float canvasY = (e.getY() - translateY) / scale;
        int action = e.getAction();

        // state 1: the arrow rests on the bow and can be aimed
        if (projectile.getState() == 1) {
            // The touch must lie right of 0, left of the bow's right edge and below half the bow's
            // y, e.g. a bow at (288, 864) that is 200 px wide gives 0 < x < 488 and y > 432. Any
            // action but up or outside there pulls the bow and puts the arrow back on it.
            if (action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_OUTSIDE
                    && canvasX > 0
                    && canvasX < (launcher.getPosition().x + GameBitmaps.bowBitmap.getWidth())
                    && canvasY > (launcher.getPosition().y / 2f)) {
                launcher.aim(canvasX, canvasY);
                projectile.aimAtLauncher();
            } else if (action != MotionEvent.ACTION_DOWN
                    && action != MotionEvent.ACTION_MOVE
                    && canvasX > 0
                    && canvasX < (launcher.getPosition().x + GameBitmaps.bowBitmap.getWidth())
                    && canvasY > (launcher.getPosition().y / 2f)) {
                // Takes the holder lock the render thread holds while drawing, so the shot cannot
                // land in the middle of a frame's hit or screen-exit check.
                synchronized (surfaceHolder) {
                    // A release inside that area fires: speed comes from the bow's pull and the
                    // arrow's current angle, then the bow is reset and one life is spent. A
                    // release outside it fires nothing and leaves the arrow on the bow.
                    projectile.setState(2);
                    projectile.setSpeed(launcher.getOffset());
                    launcher.reset();
                    lives--;
                    shotReady = false;
                }
                if (soundEnabled)
                    soundPool.play(arrowSoundId, 1.0f, 1.0f, 0, 0, 1.5f);
            }
        }
        return true;
    }

    /**
     * Size changes are ignored; layout keeps the sizes read in the constructor.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /**
     * A new thread is made on each creation because a Java thread can only be started once; its
     * constructor also publishes the holder to surfaceHolder.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        gameThread = new RenderThread(getHolder(), this);
        gameThread.setRunning(true);
        gameThread.start();
    }

    /**
     * Clears the running flag and waits for the thread to end, retrying the join if interrupted,
     * so no frame is drawn on the surface after this returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        gameThread.setRunning(false);
        while (retry) {
            try {
                gameThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }
}
