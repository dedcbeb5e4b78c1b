/*
 * Builds a row from three actors: the patch board at the origin, a label with the friend id and
 * the request's wording, and a tick button near the right edge. Tapping the tick flips status and
 * swaps the on and off textures, so the texture always matches status, which starts on.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FBAppRequest;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

/**
 * One row of the accept-request pop-up: the request on the patch board and a tick, set at first,
 * that chooses whether to accept it.
 */
public class RequestGroup extends Group {
	private static final int MARGIN = 20;
	private FBAppRequest request;
	private boolean status = true;

	public RequestGroup(FBAppRequest request, SpiceGame game) {
		this.request = request;
		// This is in target units. For example, a 600-wide patch and an 80-wide tick give tickX =
		// 600 - 80 - 20 = 500, so the label is 460 wide and ends one margin before the tick.
		float tickX = SocialAssets.patchTexure.getRegionWidth() - CommonAssets.onButtonTexture.getRegionWidth() - MARGIN;
		addActor(new SpiceButton(SocialAssets.patchTexure, 0, 0));
		// Any request name other than ask_life is worded as a life the friend sent.
		String text = request.requestName.equals("ask_life") ? " asks for a life" : " sent you a life";
		addActor(SpiceUIUtils.createLabel(request.friendId + text, MARGIN, MARGIN, tickX - 2 * MARGIN,
				CommonAssets.popUp48));

		Action tickAction = new Action() {
			@Override
			public boolean act(float delta) {
				status = !status;
				((SpiceButton) getActor()).setTextureRegion(
						status ? CommonAssets.onButtonTexture : CommonAssets.offButtonTexture, true);
				return true;
			}
		};
		// Only the tick's position is converted to device units here, and its action refers to
		// this row's status.
		addActor(new SpiceButton(CommonAssets.onButtonTexture, SpiceUIUtils.convertFromTargetToActualDevice(tickX),
				SpiceUIUtils.convertFromTargetToActualDevice(MARGIN), tickAction));
	}

	public FBAppRequest getRequest() {
		return request;
	}

	/**
	 * True while ticked.
	 */
	public boolean getStatus() {
		return status;
	}
}
