/*
 * A placeholder tile sized from the block-shadow region, whose single image switches between the
 * normal and the focused shadow texture.
 */
package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.EmptyAbstractActor;

import in.veltafen.wordbonza.Assets.GameScreenAssets;

public class BlockOutline extends Group {

	private EmptyAbstractActor placeHolder;

	public BlockOutline() {
		this.placeHolder = new EmptyAbstractActor(GameScreenAssets
				.getAssetObject().gameScreen_block_shadow.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_block_shadow
						.getRegionHeight(),false);
		// Set before the actor is added, so the outline starts in the unfocused state.
		onFocusLose();
		addActor(placeHolder);
		setSize(placeHolder.getWidth(), placeHolder.getHeight());
	}

	public void onFocus() {
		placeHolder.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_block_focus_shadow,false);
	}

	public void onFocusLose() {
		placeHolder.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_block_shadow,false);
	}
}
