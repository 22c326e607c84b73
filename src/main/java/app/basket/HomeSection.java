/*
 * A data holder for one store section, with a closed flag that may be absent.
 */
package app.basket;

/**
 * One store section. closeNow is "1" while the section is closed, and null when not given.
 */
public class HomeSection {
    public String name;
    public String imageUrl;
    public int id;
    public String closeNow;

    public HomeSection(String name, String imageUrl, int id, String closeNow) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.id = id;
        this.closeNow = closeNow;
    }

    public HomeSection(String name, String imageUrl, int id) {
        // Delegates with closeNow set to null, which is the not-given case.
        this(name, imageUrl, id, null);
    }
}
