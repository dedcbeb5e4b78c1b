/*
 * Pop-up that shows a single message label on its board. The super constructor builds the board
 * and shows it, and the label is then added inside popUpGroup, so it appears as the board slides
 * in.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class ProgressPopUp extends PopUp {
    private static final int LABEL_X = 15;
    private static final int LABEL_Y = 220;
 
    
    SpiceButton closeButton;
    String message;

    public ProgressPopUp(Stage stage, TextureRegion popUpBoardTexture,
            EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, String message, 
            boolean blackBackGroundNeeded) {
        super(stage, popUpBoardTexture, blackBackGroundNeeded, entryAnimationType, exitAnimationType);

        // The label is 30 units narrower than the board texture and starts at LABEL_X.
        float textWidth = popUpBoardTexture.getRegionWidth() - 30;
        addLabelToPopUpGroup(message, LABEL_X, LABEL_Y,
                textWidth, CommonAssets.popUp48);
    }
}
