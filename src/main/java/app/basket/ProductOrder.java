/*
 * Holds the product name, unit and whole-number quantity of an order line; the price and sumPrice
 * arguments are not kept.
 */
package app.basket;

public class ProductOrder {


    public String productName;
    public String unit ;
    public int quantity ;

    public ProductOrder(String productName, String unit, int quantity,double price,double sumPrice){
        this.productName = productName;
        this.unit = unit;
        this.quantity = quantity;
    }
}
