/*
 * Shows a temporary message card: a wrapped, centred white label on a pop-up board texture that
 * drops in from above the screen, rests at the vertical centre for four seconds and slides back
 * out. The constructor sizes the card from the screen width and the font's cap height and queues
 * the whole motion as one delayed action sequence. The toastShown flag is shared between that
 * sequence and removeToast, which a tap triggers, so whichever runs first fires the callback and
 * the other does nothing.
 */
package in.veltafen.wordbonza.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.wordbonza.Assets.GameScreenAssets;

public class FeedBackToastCustom extends Group {

    private Label label;
    private float duration;
    private float initX;
    private float initY;
    protected boolean toastShown;

    /**
     * Sums the glyph widths of each character, skipping characters the font has no glyph for, then
     * scales by the world size ratio. Any exception ends the loop and returns what was summed so
     * far, so a null string yields 0.
     */
    public static float getBoundsWidth(BitmapFont f, String str) {
        float width = 0;
        try {
            char[] strChars = str.toCharArray();
            for (int i = 0; i < strChars.length; i++) {
                BitmapFont.Glyph g = f.getData().getGlyph(strChars[i]);
                if (g != null) {
                    width += g.width;
                }
            }
        } catch (Exception e) {
        }
        return width * AppSettings.getWorldSizeRatio();
    }

    /**
     * Ignores the string and returns only the font's cap height.
     */
    public static float getBoundsHeight(BitmapFont f, String str) {
        return f.getCapHeight();
    }

    public interface ToastShownCallback {

        void onToastShown();
    }

    public FeedBackToastCustom(String text, float duration,
                               float x, float y, final Label.LabelStyle style,
                               final ToastShownCallback callback) {

        this.duration = duration;

        label = new Label(text, style);
        label.setColor(Color.WHITE);
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setWidth(AppSettings.SCREEN_W * 0.9f);
        // Height is a quarter of the screen width plus one cap height; a 480-wide screen and a cap
        // height of 20 give a 480 by 140 card.
        setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_W * 0.25f + getBoundsHeight(style.font, text));
        label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
        bg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_preGame_pop_up_board, true);
        addActor(bg);
        addActor(label);

        float centeredX = (AppSettings.SCREEN_W - getWidth()) / 2;
        float centeredY = (AppSettings.SCREEN_H - getHeight()) / 2;

        // Start above the screen, slide to the centre, then slide back out
        initX = centeredX;
        // Since y is the bottom edge, this puts the whole card one card-height above the top of
        // the screen, which is also where it returns to.
        initY = AppSettings.SCREEN_H + this.getHeight();
        this.setPosition(initX, initY);
        Interpolation swing = new Interpolation.SwingOut(1);
        final float dutation = 0.8f;
        // After 0.3 s it swings down over 0.8 s, waits 4 s, then moves out over 0.7 × duration.
        // The inner Action returns true on its first frame, so the callback fires as the slide-out
        // starts, not when it ends.
        this.addAction(Actions.delay(0.3f, Actions.sequence(Actions.moveTo(initX, centeredY, dutation, swing), Actions.delay(4.00f, Actions.parallel(Actions.moveTo(initX, initY, 0.7f * duration, Interpolation.swingOut), new Action() {
            @Override
            public boolean act(float delta) {
                if (!toastShown) {
                    toastShown = true;
                    if (callback != null) {
                        callback.onToastShown();
                    }
                }
                return true;
            }
        })))));
        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                removeToast(callback);
            }

        });
    }

    /**
     * Only the first call has any effect; clearActions stops the pending sequence so its callback
     * action can never run, and the card springs back out over the full duration.
     */
    protected void removeToast(ToastShownCallback callback) {
        if (!toastShown) {
            clearActions();
            toastShown = true;
            addAction(Actions.moveTo(initX, initY, duration, Interpolation.elasticOut));
            if (callback != null) {
                callback.onToastShown();
            }
        }
    }
}
