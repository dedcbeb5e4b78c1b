/*
 * Shows a modal board as a full-screen scene2d group: an optional black backdrop stretched to the
 * screen, plus an inner popUpGroup that holds the board's icons, buttons and labels. Each
 * constructor works out the board's resting position, builds the children and calls show. show
 * adds the group to the stage and slides popUpGroup in according to the entry type. close and
 * autoClose slide popUpGroup out according to the exit type, then queue on the outer group a
 * delay, an optional caller action and removal from the stage. close also closes an attached
 * secondary pop-up, and the displayed flag follows show and close.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

public class PopUp extends Group {

    /**
     * Inner group that the entry and exit animations move; every added child goes here so it
     * travels with the board while the backdrop stays still.
     */
    protected Group popUpGroup;
    /**
     * Resting position of popUpGroup. Entry animations end here, and the negated values serve as
     * off-screen start and end points for the bottom and left swings.
     */
    float popUpGroupPosX;
    float popUpGroupPosY;
    /**
     * Set true by show and false by close; autoClose does not change it.
     */
    boolean displayed;
    protected EntryAnimationType entryAnimation;
    protected ExitAnimationType exitAnimation;

    /**
     * Direction popUpGroup slides out in close and autoClose; NONE adds no move, so the board
     * stays in place until it is removed after the delay.
     */
    public enum ExitAnimationType {

        NONE, 
        SWING_TOWARDS_TOP, 
        SWING_TOWARDS_BOTTOM, 
        SWING_TOWARDS_LEFT,
        SWING_TOWARDS_RIGHT
    }
    
    /**
     * Direction popUpGroup slides in from in animatePopUpOnEntry; NONE places it at its resting
     * position at once.
     */
    public enum EntryAnimationType {

        NONE,
        SWING_FROM_TOP,
        SWING_FROM_BOTTOM, 
        SWING_FROM_LEFT, 
        SWING_FROM_RIGHT
    }

    /**
     * Closed with a null end action whenever this pop-up closes, so a companion pop-up leaves
     * along with it. initializePopUp resets it to null, so it must be set after construction.
     */
    private PopUp secondaryPopUp;
    public void setSecondaryPopUp(PopUp secondaryPopUp) {
        this.secondaryPopUp = secondaryPopUp;
    }
    
    /**
     * Sets nothing and does not show: popUpGroup stays null, so the add methods, show and close
     * would throw NullPointerException until a subclass creates it.
     */
    public PopUp() {}

    /**
     * Resting position is derived from the board texture by SpiceUIUtils before initialization,
     * because show, called at the end of initialization, reads it.
     */
    public PopUp(Stage stage, TextureRegion popUpBoardTexture, boolean blackBackGroundNeeded,
            EntryAnimationType entryAnimation, ExitAnimationType exitAnimation) {
        
        popUpGroupPosX = SpiceUIUtils.calculatePosXForPopUpBoard(popUpBoardTexture);
        popUpGroupPosY = SpiceUIUtils.calculatePosYForPopUpBoard(popUpBoardTexture);
        initializePopUp(stage, blackBackGroundNeeded, entryAnimation, exitAnimation);
    }
    
    /**
     * The backdrop is added before popUpGroup so it draws beneath the board. show comes last
     * because animatePopUpOnEntry needs the animation types and popUpGroup already set.
     */
    private void initializePopUp(Stage stage,
            boolean blackBackGroundNeeded,
            EntryAnimationType entryAnimation, ExitAnimationType exitAnimation) {
        this.entryAnimation = entryAnimation;
        this.exitAnimation = exitAnimation;
        secondaryPopUp = null;

        TextureRegion popUpBgTexture = null;
        // The backdrop texture is only fetched when a backdrop is wanted; otherwise no backdrop
        // actor is added at all.
        if (blackBackGroundNeeded) {
            popUpBgTexture = CommonAssets.popUpBlackBgTexture;
        }

        if (blackBackGroundNeeded) {
            EmptyAbstractActorLight background = new EmptyAbstractActorLight(
                    popUpBgTexture.getRegionWidth(),
                    popUpBgTexture.getRegionHeight(),
                    true);
            background.setTextureRegion(popUpBgTexture, true);
            // Stretched to the full screen size whatever the texture's size; the texture
            // dimensions only seed the actor's constructor.
            background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
            background.setPosition(0f, 0f);
            addActor(background);
        }

        /*
         * pop up group
         */
        setPosition(0, 0);

        popUpGroup = new Group();
        addActor(popUpGroup);
        
        // Constructing a pop-up therefore puts it on the stage and starts its entry animation.
        show(stage);
    }
    
    /**
     * Variant that takes an explicit resting position instead of calculating one from a board
     * texture.
     */
    public PopUp(Stage stage,
            float popUpGroupPosX, float popUpGroupPosY,
            boolean blackBackGroundNeeded,
            EntryAnimationType entryAnimation, ExitAnimationType exitAnimation) {
        this.popUpGroupPosX = popUpGroupPosX;
        this.popUpGroupPosY = popUpGroupPosY;
        initializePopUp(stage, blackBackGroundNeeded, entryAnimation, exitAnimation);
    }

    /**
     * x and y are target-resolution coordinates converted to device units, while the icon keeps
     * the texture's pixel size. Subclasses pass the board texture at 0,0 to draw the board itself.
     */
    public EmptyAbstractActorLight addIconToPopUpGroup(TextureRegion texture,
            float x, float y) {
        float posX = SpiceUIUtils.convertFromTargetToActualDevice(x);
        float posY = SpiceUIUtils.convertFromTargetToActualDevice(y);
        EmptyAbstractActorLight icon = new EmptyAbstractActorLight(
                texture.getRegionWidth(), texture.getRegionHeight(), true);
        icon.setTextureRegion(texture, true);
        icon.setPosition(posX, posY);
        popUpGroup.addActor(icon);
        return icon;
    }

    /**
     * Same coordinate conversion as for icons; SpiceButton receives device coordinates.
     */
    public SpiceButton addButtonToPopUpGroup(TextureRegion texture,
            float posX, float posY) {
        float actualPosX = SpiceUIUtils.convertFromTargetToActualDevice(posX);
        float actualPosY = SpiceUIUtils.convertFromTargetToActualDevice(posY);
        SpiceButton button = new SpiceButton(texture, actualPosX, actualPosY);
        popUpGroup.addActor(button);
        return button;
    }
    
    /**
     * The action is handed to SpiceButton; the factory's actions close this pop-up and then run
     * the next step.
     */
    public SpiceButton addButtonToPopUpGroup(TextureRegion texture,
            float posX, float posY, Action action) {
        float actualPosX = SpiceUIUtils.convertFromTargetToActualDevice(posX);
        float actualPosY = SpiceUIUtils.convertFromTargetToActualDevice(posY);
        SpiceButton button = new SpiceButton(texture, actualPosX, actualPosY, action);
        popUpGroup.addActor(button);
        return button;
    }

    public SmartModel addSmartModelToPopUpGroup(TextureRegion texture,
            float posX, float posY) {
        return null;
    }

    /**
     * Unlike the icon and button helpers, position and width go to createLabel without conversion
     * here.
     */
    public Label addLabelToPopUpGroup(String text, float posX,
            float posY, float width, Label.LabelStyle style) {
        Label label = SpiceUIUtils.createLabel(text, posX, posY, width, style);
        popUpGroup.addActor(label);
        return label;
    }
            
    /**
     * Only schedules work: the pop-up stays on the stage for the 0.4 s slide until removeAction
     * runs. Calling close twice queues a second removal sequence.
     */
    public void close(Action endAction) {
        displayed = false;
        animatePopUpOnExit(endAction);
        if (secondaryPopUp != null) {
            secondaryPopUp.close(null);
        }
    }

    /**
     * The group is added to the stage before animating, so the queued move runs as the stage acts.
     */
    public void show(Stage stage) {
        stage.addActor(this);
        animatePopUpOnEntry();
        setDisplayed(true);
    }

    /**
     * Each branch sets an off-screen start and then moves to the resting position over 0.4 s with
     * a swingOut overshoot. Example: SWING_FROM_TOP with rest (100, 300) and a screen height of
     * 800 starts at (100, 800) and ends at (100, 300). getX is read after setPosition, so it
     * equals popUpGroupPosX.
     */
    private void animatePopUpOnEntry() {

        if (entryAnimation == EntryAnimationType.SWING_FROM_TOP) {
            popUpGroup.setPosition(popUpGroupPosX, AppSettings.SCREEN_H);
            popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(), popUpGroupPosY, 0.4f,
                    Interpolation.swingOut));
        } else if (entryAnimation == EntryAnimationType.SWING_FROM_BOTTOM) {
            // Starts at the negated rest Y, as far below 0 as the resting position is above it.
            popUpGroup.setPosition(popUpGroupPosX, -popUpGroupPosY);
            popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(), popUpGroupPosY, 0.4f,
                    Interpolation.swingOut));
        } else if (entryAnimation == EntryAnimationType.SWING_FROM_LEFT) {
            popUpGroup.setPosition(-popUpGroupPosX, popUpGroupPosY);
            popUpGroup.addAction(Actions.moveTo(popUpGroupPosX, popUpGroup.getY(), 0.4f,
                    Interpolation.swingOut));
        } else if (entryAnimation == EntryAnimationType.SWING_FROM_RIGHT) {
            // Starts one screen width plus the rest X to the right, beyond the right edge.
            popUpGroup.setPosition(AppSettings.SCREEN_W + popUpGroupPosX, popUpGroupPosY);
            popUpGroup.addAction(Actions.moveTo(popUpGroupPosX, popUpGroup.getY(), 0.4f,
                    Interpolation.swingOut));
        } else {
            // NONE or a null type puts the board at rest with no action.
            popUpGroup.setPosition(popUpGroupPosX, popUpGroupPosY);
        }
    }

    /**
     * When reached in the sequence, removeAction detaches the whole pop-up from its parent, and
     * returning true marks the action finished.
     */
    private void animatePopUpOnExit(Action endAction) {

        Action removeAction = new Action() {
            @Override
            public boolean act(float delta) {
                PopUp.this.remove();
                return true;
            }
        };

        // Exit targets mirror the entry starts, except that the right swing ends at SCREEN_W
        // rather than SCREEN_W plus the rest X.
        if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
            popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
                    AppSettings.SCREEN_H, 0.4f, Interpolation.swingIn));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
            popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
                    -popUpGroupPosY, 0.4f, Interpolation.swingIn));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
            popUpGroup.addAction(Actions.moveTo(-popUpGroupPosX,
                    popUpGroup.getY(), 0.4f, Interpolation.swingIn));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
            popUpGroup.addAction(Actions.moveTo(AppSettings.SCREEN_W,
                    popUpGroup.getY(), 0.4f, Interpolation.swingIn));
        }

        // The sequence runs on the outer group, not popUpGroup. It waits the same 0.4 s as the
        // slide, so the end action, for example a screen load, runs after the slide and before
        // removal.
        if (endAction != null) {
            addAction(Actions.sequence(Actions.delay(0.4f), endAction, removeAction));
        } else {
            addAction(Actions.sequence(Actions.delay(0.4f), removeAction));
        }
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setEntryAnimation(EntryAnimationType entryAnimation) {
        this.entryAnimation = entryAnimation;
    }

    /**
     * Like close, but the slide first waits delay seconds and the removal waits delay plus 0.4. It
     * neither clears displayed nor closes the secondary pop-up. Example: delay 2 slides out from
     * 2.0 to 2.4 s, then closeAction and removal run at 2.4 s.
     */
    public void autoClose(Action closeAction, float delay) {

        Action removeAction = new Action() {
            @Override
            public boolean act(float delta) {
                PopUp.this.remove();
                return true;
            }
        };

        // Matches the 0.4 s used by the entry animation and by close.
        float animTime = 0.4f;
        if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
            popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
                    Actions.moveTo(popUpGroup.getX(), AppSettings.SCREEN_H, animTime, 
                    Interpolation.swingIn)));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
            popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
                    Actions.moveTo(popUpGroup.getX(), -popUpGroupPosY, animTime, 
                    Interpolation.swingIn)));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
            popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
                    Actions.moveTo(-popUpGroupPosX, popUpGroup.getY(), animTime, 
                    Interpolation.swingIn)));
        } else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
            popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
                    Actions.moveTo(AppSettings.SCREEN_W, popUpGroup.getY(), animTime,
                    Interpolation.swingIn)));
        }
        
        if (closeAction != null) {
            addAction(Actions.sequence(Actions.delay(delay + animTime),
                    closeAction, removeAction));
        } else {
            addAction(Actions.sequence(Actions.delay(delay + animTime), 
                    removeAction));
        }
    }
}
