/*
 * Supplies game screens for the framework: both overloads build a GameScreen, one for a numbered
 * level and one for a date. Each passes the game and the screen name through unchanged.
 */
package in.veltafen.wordbonza.game;

import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.utils.MyDate;
import in.veltafen.wordbonza.screens.GameScreen;

public class GameScreenFactory implements AbstractGameScreenFactory {

	public SpiceGameScreen createGameScreen(SpiceGame game, String gameScreenName, int level) {
		return new GameScreen(game, gameScreenName, level);
	}

	public SpiceGameScreen createGameScreen(SpiceGame game, String currentScreen, MyDate date) {
		return new GameScreen(game, currentScreen, date);

	}

}
