/*
 * A plain holder for a product, basket or order line. Its two constructors fill different sets of
 * fields, and any field a constructor skips stays null or zero.
 */
package app.basket;

/**
 * One product as listed, or one basket or order line. The third constructor argument is not kept.
 */
public class CartItem {
    public String imageUrl;
    public String name;
    public double price;
    public double quantity;
    public String id;
    public String unit;
    public String availability;
    public String sectionClosed;
    /**
     * The line total is kept as text. Only the order-line constructor sets it.
     */
    public String totalPrice;

    /**
     * The listing and basket form. It fills id and sectionClosed but leaves totalPrice null.
     */
    public CartItem(String imageUrl, String name, String description, double price, double quantity, String id, String unit, String availability, String sectionClosed) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.id = id;
        this.unit = unit;
        this.availability = availability;
        this.sectionClosed = sectionClosed;
    }

    /**
     * An order line: the sixth argument is the line total.
     */
    public CartItem(String imageUrl, String name, String description, double price, double quantity, String totalPrice, String unit, String availability) {
        // This form leaves id and sectionClosed null, so any code that reads them must handle null
        // for order lines.
        this.imageUrl = imageUrl;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
        this.unit = unit;
        this.availability = availability;
    }
}
