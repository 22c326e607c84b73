/*
 * Plain data for one offer slide, filled through the constructor. The fields are public and can be
 * changed afterwards.
 */
package app.basket;

/**
 * One offer slide: its picture, its name and the WhatsApp number that the offer's button calls.
 */
public class OfferItem {
    public String imageUrl;
    public String name;
    public String phone;

    public OfferItem(String imageUrl, String name, String phone) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.phone = phone;
    }
}
