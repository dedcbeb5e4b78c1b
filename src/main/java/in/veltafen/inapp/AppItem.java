package in.veltafen.inapp;

/**
 * An item sold for coins in the VirtualStore.
 */
public class AppItem {

    private String name;
    private int cost;

    public AppItem(String name, int cost) {
        this.name = name;
        this.cost = cost;
    }

    public String getName() {
        return name;
    }

    public int getCost() {
        return cost;
    }
}
