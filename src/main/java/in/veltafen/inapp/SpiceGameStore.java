package in.veltafen.inapp;

import in.veltafen.game.SpiceGame;

/**
 * The game's store front. InAppPopUpManager opens its pop-ups with the game they need, so nothing
 * is kept here.
 */
public class SpiceGameStore {

    private static SpiceGameStore instance;

    public static synchronized SpiceGameStore getInstance() {
        if (instance == null) {
            instance = new SpiceGameStore();
        }
        return instance;
    }

    public void initialize(SpiceGame game) {
    }
}
