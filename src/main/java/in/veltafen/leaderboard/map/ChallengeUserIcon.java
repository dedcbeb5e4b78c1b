package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;

/**
 * Marker on the map: the player's picture in its frame, or the friends whose best is a level,
 * in the friends' frame with the first friend's name.
 */
public class ChallengeUserIcon extends Group {

	public ChallengeUserIcon(SpiceGame game) {
		addPicture(LeadearMapAssests.photoFrame);
	}

	public ChallengeUserIcon(ArrayList<LeaderBoardRow> friends, SpiceGame game) {
		addPicture(LeadearMapAssests.photoFrameFriends);
		String name = friends.get(0).userName;
		if (friends.size() > 1)
			name += " +" + (friends.size() - 1);
		Label label = new Label(name, LeadearMapAssests.leaderBoardFont);
		label.setPosition((getWidth() - label.getWidth()) / 2, -label.getHeight());
		addActor(label);
	}

	private void addPicture(TextureRegion frameRegion) {
		Image frame = new Image(frameRegion);
		addActor(frame);
		setSize(frame.getWidth(), frame.getHeight());
		Image picture = new Image(LeadearMapAssests.defaultImage);
		picture.setSize(getWidth() * 0.8f, getHeight() * 0.8f);
		picture.setPosition(getWidth() * 0.1f, getHeight() * 0.1f);
		addActor(picture);
	}
}
