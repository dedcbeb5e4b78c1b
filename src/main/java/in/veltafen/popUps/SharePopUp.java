/*
 * Offers to share the game. It draws the board, a message, a Later button and a share button over
 * a black backdrop. Share text from the SDK share helper replaces the default message when
 * present. Later closes through the factory's play-on action. The share button closes the pop-up,
 * records a flag, logs an event and starts the share flow.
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

public class SharePopUp extends PopUp {
    private static final int SHARE_LABEL_X = 0;
    private static final int SHARE_LABEL_Y = 200;
    private static final int NOW_BUTTON_X = 40;
    private static final int NOW_BUTTON_Y = 90;
    private static final int LATER_BUTTON_X = 305;
    private static final int LATER_BUTTON_Y = 90;
    String shareText = "POWER OF 2\nWould you like to Share\n this game with your\n friends.";
    SpiceGame game;
    SpiceButton laterButton;
    SpiceButton ShareButton;

    public SharePopUp(Stage stage, TextureRegion popUpBoardTexture,
            EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,
            SpiceGame game) {
        super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
        this.game = game;
        // The board is added as the first icon so the label and buttons drawn later sit on top of
        // it.
        addIconToPopUpGroup(popUpBoardTexture, 0f, 0f);
        float textWidth = popUpBoardTexture.getRegionWidth();
        // If the SDK object, the share helper or its popup text is null, the default shareText is
        // kept.
        if (game.getSdkObject() != null) {
            if (game.getSdkObject().getShareAppHelper() != null) {
                if (game.getSdkObject().getShareAppHelper().getShareTextOnPopup() != null) {
                    shareText = game.getSdkObject().getShareAppHelper().getShareTextOnPopup();
                }
            }
        }
        addLabelToPopUpGroup(shareText, SHARE_LABEL_X, SHARE_LABEL_Y,
                textWidth, CommonAssets.popUp48);
        // Later only closes the pop-up, with no follow-up action.
        Action laterButtonAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
        laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y, laterButtonAction);
        Action shareButtonAction = createShareButtonAction();
        ShareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y, shareButtonAction);
    }

    /**
     * Closes first, then stores "SharedApp" as false and starts sharing. The whole block is
     * entered only when getShareAppHelper() is non-null.
     */
    private Action createShareButtonAction() {
        Action shareAction = new Action() {
            @Override
            public boolean act(float delta) {
                // close only schedules the exit, so the sharing below starts while the pop-up is
                // still sliding away.
                close(null);
                if (game.getSdkObject() != null) {
                    if (game.getSdkObject().getShareAppHelper() != null) {
                        PersistenceData.getInstance().setBoolean("SharedApp", false);
                        SpiceLoggerAgent.logCustomEvent("Share_App_Initiated", "Share_App_Initiated");
                        game.getSdkObject().getShareAppHelper().ShareAppThroughAllMeduim();
                    }
                }
                return true;
            }
        };
        return shareAction;
    }
}
