/*
 * Declares how game screens are built from a game and a screen name, either for a level number or
 * for a date.
 */
package in.veltafen.game;

import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.utils.MyDate;

public interface AbstractGameScreenFactory {

	public SpiceGameScreen createGameScreen(SpiceGame game,String screenName,int levelNo);
    public SpiceGameScreen createGameScreen(SpiceGame game, String screenName, MyDate date);
}
