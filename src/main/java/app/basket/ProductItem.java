/*
 * Holds a product's id, name and description as strings; the projectId argument is not stored.
 */
package app.basket;

public class ProductItem {
    public String id;
    public String name;
    public String description;

    public ProductItem(String id,String projectId, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }
}
