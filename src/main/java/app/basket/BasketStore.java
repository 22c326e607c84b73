/*
 * Keeps a shopping basket of product ids and double quantities in a private SQLite table. Every
 * query method first calls openDatabase, which creates the table if it is absent, so callers only
 * need to construct the store with a Context. getProductIds refills and returns the shared
 * productIds list. getQuantity returns the first matching row's quantity, or 0 when none matches.
 */
package app.basket;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BasketStore {
   public Context context ;
   /**
    * getProductIds returns this same list object, so a list a caller already holds changes on the
    * next call.
    */
   public ArrayList<Integer> productIds = new ArrayList<Integer>();
    public ArrayList<Double> quantities = new ArrayList<Double>();

    /**
     * Safe to call repeatedly because of IF NOT EXISTS, and each public method does so before
     * touching the table.
     */
    public SQLiteDatabase openDatabase() {



        List<ColumnDef> columns = new ArrayList<ColumnDef>();

        columns.add(new ColumnDef("Id", "INTEGER PRIMARY KEY"));
        columns.add(new ColumnDef("ProductId", "INTEGER"));
        columns.add(new ColumnDef("ProductQuantity", "DOUBLE"));


        SQLiteDatabase database = context.openOrCreateDatabase(
                "BasketTable", Context.MODE_PRIVATE, null);

        String createTable = "CREATE TABLE IF NOT EXISTS BasketTable(";

        // With the three columns above this builds "CREATE TABLE IF NOT EXISTS BasketTable(Id
        // INTEGER PRIMARY KEY ,ProductId INTEGER ,ProductQuantity DOUBLE)".
        for (int i = 0; i < columns.size(); i++) {
            createTable += columns.get(i).columnName + " ";
            createTable += columns.get(i).columnType;

            // If it is not the last Value we need to add a space and comma before the next
            // value since SQL requires a comma separated value string.
            if (i < columns.size() - 1) {
                createTable += " ,";
            }
        }
        // Add the closing parenthesis
        createTable += ")";

        Log.d(",Table", createTable);

        database.execSQL(createTable);

        return database;
    }

    public BasketStore(Context context) {
        this.context = context ;
    }


    /**
     * Counts rows by loading them all into a cursor, so an empty basket gives 0.
     */
    public int getCount() {
        String selectTotal = "SELECT * from BasketTable";
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.rawQuery(selectTotal, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<Integer> getProductIds() {
        String select = "SELECT * from BasketTable ";
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.rawQuery(select, null);
        // Cleared first so repeated calls do not append the same ids again.
        productIds.clear();

        // moveToFirst is false on an empty table, leaving the list empty.
        if (cursor.moveToFirst()) {


            Log.d("countC", cursor.getCount() + " " + +cursor.getInt(cursor.getColumnIndex("ProductId")));

            do {
                productIds.add(cursor.getInt(cursor.getColumnIndex("ProductId")));
            } while (cursor.moveToNext());


        }

        cursor.close();
        return productIds;

    }





    /**
     * Only the first row with this ProductId is read, and 0 is returned when there is none.
     */
    public double getQuantity(int id) {

        String select = "SELECT * from BasketTable where  ProductId=" + id;
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.rawQuery(select, null);
        double quantity = 0;

        if (cursor.moveToFirst()) {

            quantity = cursor.getDouble(cursor.getColumnIndex("ProductQuantity"));


        }

        cursor.close();
        return quantity;

    }

    /**
     * Deletes every row but keeps the table.
     */
    public void clear() {

        SQLiteDatabase database = openDatabase();
        String deleteQuery = "DELETE  FROM BasketTable";

        Log.d("state", deleteQuery);

        database.execSQL(deleteQuery);
    }


    public void removeProduct(int productId) {

        SQLiteDatabase database = openDatabase();
        String deleteQuery = "delete from BasketTable WHERE ProductId=" + productId;

        Log.d("state", deleteQuery);

        database.execSQL(deleteQuery);
    }

    /**
     * Changes every row with this ProductId, and adds no row when none matches.
     */
    public void updateQuantity(int productId, double quantity) {

        SQLiteDatabase database = openDatabase();
        String updateQuery = "UPDATE BasketTable SET ProductQuantity=" + quantity;
        updateQuery += " WHERE ProductId=" + productId;

        Log.d("state", updateQuery);

        database.execSQL(updateQuery);


    }


}
