/*
 * Pairs a column name with its SQL type text, which BasketStore joins into CREATE TABLE.
 */
package app.basket;

public class ColumnDef {

    public ColumnDef(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public String columnName;
    public String columnType;
}
