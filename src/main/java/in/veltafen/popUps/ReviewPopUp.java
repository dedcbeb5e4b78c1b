/*
 * Asks the player for a store review. It draws the board, a message, a Later button and a feedback
 * button, always with the black backdrop. Popup text from the SDK feedback helper replaces the
 * default message when present. Later closes through the factory's play-on action. Feedback closes
 * the pop-up, stores "ReviewApp" as true, logs an event and redirects to the app store.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceButton;

public class ReviewPopUp extends PopUp {
    private static final int HEAR_LABEL_X = 0;
    private static final int HEAR_LABEL_Y = 200;
    
    private static final int NOW_BUTTON_X = 40;
    private static final int NOW_BUTTON_Y = 80;
    private static final int LATER_BUTTON_X = 305;
    private static final int LATER_BUTTON_Y = 80;
    
    String hearText = "Enjoying the game?\n\nLeave us a nice review!";
    SpiceGame game;
    
    SpiceButton laterButton;
    SpiceButton feedbackButton;

    public ReviewPopUp(Stage stage, TextureRegion popUpBoardTexture,
            EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,
            SpiceGame game) {
        super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
        this.game = game;
        // The board is drawn as the first child at popUpGroup's origin, so the label and buttons
        // added afterwards draw over it.
        addIconToPopUpGroup(popUpBoardTexture, 0f, 0f);
        // Each link of the chain is checked for null; if any is null, or the text is null, the
        // default hearText stays.
        if (game.getSdkObject() != null){
            if(game.getSdkObject().getFeedBackHelper() != null){
                if(game.getSdkObject().getFeedBackHelper().getPopupText() != null){
                    hearText=game.getSdkObject().getFeedBackHelper().getPopupText();
                }
            }
        }
        float textWidth = popUpBoardTexture.getRegionWidth();
        addLabelToPopUpGroup(hearText, HEAR_LABEL_X, HEAR_LABEL_Y,
                textWidth, CommonAssets.popUp48);
        // Later just closes the pop-up with no follow-up step.
        Action laterButtonAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
        laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture, 
                LATER_BUTTON_X, LATER_BUTTON_Y, laterButtonAction);
        
        Action feedBackAction = createFeedBackButtonAction();
        feedbackButton = addButtonToPopUpGroup(CommonAssets.feedbackButtonTexture, 
                NOW_BUTTON_X, NOW_BUTTON_Y, feedBackAction);
    }
    /**
     * close(null) comes first, but it only queues the slide and removal, so the redirect below
     * runs in the same act call while the pop-up is still on screen.
     */
    private Action createFeedBackButtonAction() {
        Action feedbackButtonAction = new Action() {

            @Override
            public boolean act(float delta) {
                close(null);
                if (game.getSdkObject() != null){
                    if(game.getSdkObject().getFeedBackHelper() != null){
                        // The flag is stored only when both the SDK object and the feedback helper
                        // exist.
                        PersistenceData.getInstance().setBoolean("ReviewApp", true);
                        if(game.getSdkObject().getFeedBackHelper() != null){
                            SpiceLoggerAgent.logCustomEvent("Review_App_Initiated", 
                                        "Review_App_Initiated");
                            game.getSdkObject().getFeedBackHelper().redirectToAppStore();
                        }
                    }
                    
                }
                return true;
            }
        };
        return feedbackButtonAction;
    }
}
