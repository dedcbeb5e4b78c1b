package in.veltafen.inapp;

import in.veltafen.game.SpiceGame;

import java.util.HashMap;

/**
 * The items sold for coins, by name. This game sells its hints on the game screen itself, so
 * nothing is listed here and every name is unknown.
 */
public class VirtualStore {

    private static VirtualStore instance;
    private HashMap<String, AppItem> items = new HashMap<String, AppItem>();

    public static synchronized VirtualStore getInstance() {
        if (instance == null) {
            instance = new VirtualStore();
        }
        return instance;
    }

    public void initialize(SpiceGame game) {
    }

    public AppItem getItemForName(String name) {
        return items.get(name);
    }
}
