package app.basket;

import java.util.Comparator;

/**
 * Orders ProductItem objects by name, case-sensitive. Other types or a null name throw.
 */
public final class NameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ProductItem first = (ProductItem) o1;
        ProductItem second = (ProductItem) o2;

        return first.name.compareTo(second.name);
    }
}
