package in.veltafen.inapp;

import in.veltafen.game.SpiceGame;

/**
 * The items sold for coins, by name. This game sells its hints on the game screen itself, so
 * nothing is listed here and every name is unknown.
 */
public class VirtualStore {

    private static VirtualStore instance;

    public static synchronized VirtualStore getInstance() {
        if (instance == null) {
            instance = new VirtualStore();
        }
        return instance;
    }

    public void initialize(SpiceGame game) {
    }

    public AppItem getItemForName(String name) {
        return null;
    }
}
