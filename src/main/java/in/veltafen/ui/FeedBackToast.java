package in.veltafen.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Toast group; the game screen only declares a field of this type (it shows FeedBackToastCustom).
 */
public class FeedBackToast extends Group {
}
