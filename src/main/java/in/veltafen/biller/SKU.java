package in.veltafen.biller;

/**
 * A store item with its price as the store shows it.
 */
public class SKU {

    private String id;
    private String price;
    private String description;
    private String type;

    public SKU(String id, String price) {
        this.id = id;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }
}
