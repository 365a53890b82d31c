/*
 * Groups child sprites into one composite sprite: the subclass supplies the children through
 * createSprites during construction, and each child gets this container as its callback. Drawing,
 * bounds changes and start/stop are forwarded to the children, while the container's own onDraw
 * and createAnimator add nothing, so what appears and moves comes from the children.
 */
package com.lanmevel.library.gjj.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanmevel.library.gjj.animation.AnimationUtils;

public abstract class SpriteContainer extends Sprite {
    private Sprite[] sprites;

    /**
     * Called from the superclass constructor before any subclass field initializers have run, so
     * implementations cannot rely on their own instance fields; a null result is treated as no
     * children by the count, lookup and draw paths.
     */
    public abstract Sprite[] createSprites();

    public SpriteContainer() {
        sprites = createSprites();
        // Each child is wired to this container as its callback right after the array is created,
        // before bounds or drawing can reach it.
        attachCallbacks();
        addSprites(sprites);
    }

    private void attachCallbacks() {
        if (sprites != null) {
            for (Sprite sprite : sprites) {
                sprite.setCallback(this);
            }
        }
    }

    public void addSprites(Sprite... sprites) {

    }

    public int getSpriteCount() {
        return sprites == null ? 0 : sprites.length;
    }


    public Sprite getSprite(int index) {
        // Indexes the array directly, so an index outside 0 to getSpriteCount()-1 throws
        // ArrayIndexOutOfBoundsException when children exist.
        return sprites == null ? null : sprites[index];
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawSprites(canvas);
    }


    @Override
    protected void onDraw(Canvas canvas) {

    }

    public void drawSprites(Canvas canvas) {
        if (sprites != null) {
            for (Sprite sprite : sprites) {
                // Saving and restoring around each child keeps a transform or clip applied by one
                // child from leaking into the next child's drawing.
                int count = canvas.save();
                sprite.draw(canvas);
                canvas.restoreToCount(count);
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every child receives the container's full bounds, so all children share the same
        // rectangle.
        for (Sprite sprite : sprites) {
            sprite.setBounds(bounds);
        }
    }

    @Override
    public void start() {
        super.start();
        AnimationUtils.start(sprites);
    }

    @Override
    public void stop() {
        super.stop();
        AnimationUtils.stop(sprites);
    }

    @Override
    public boolean isRunning() {
        return AnimationUtils.isRunning(sprites) ||
                super.isRunning();
    }


    @Override
    public ValueAnimator createAnimator() {
        return null;
    }
}
