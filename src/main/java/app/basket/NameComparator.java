/*
 * Orders ProductItem objects by name with String.compareTo, which is case-sensitive, so uppercase
 * names sort before lowercase ones.
 */
package app.basket;

import java.util.Comparator;

public final class NameComparator implements Comparator<ProductItem> {
    @Override
    public int compare(ProductItem first, ProductItem second) {

        return first.name.compareTo(second.name);
    }
}
