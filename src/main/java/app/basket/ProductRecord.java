/*
 * Holds a product's id, name, price text and image URL, all as strings; the projectId argument is
 * not stored.
 */
package app.basket;

public class ProductRecord {
    public String id;
    public String name;
    public String price;
    public String imageUrl;
    public ProductRecord(String projectId,String id, String name, String price,String imageUrl) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
    }
}
