/*
 * Builds the Orders screen's list from the "Orders" array of a JSON response. The old orders are
 * cleared and discounts is replaced by a new list. For each element that has DateOrder,
 * AllPrice4Bill, Status, Id and Discount, the discount goes into discounts and a ProductRecord
 * into orders. The filled list is then bound through the screen's inner OrderAdapter, and the
 * progress bar is hidden.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import app.basket.ProductRecord;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.Orders;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersLoadListener implements Response.Listener<JSONObject> {
    public final Orders orders;

    public OrdersLoadListener(Orders orders) {
        this.orders = orders;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = response.getJSONArray("Orders");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("AboHafslengthLocation",response.toString());
        orders.orders.clear();
        orders.discounts = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String dateOrder = jsonObject.getString("DateOrder");
                String allPrice4Bill = jsonObject.getString("AllPrice4Bill");
                String status = jsonObject.getString("Status");
                String orderId = jsonObject.getString("Id");
                String discount = jsonObject.getString("Discount");
                // All fields are read before either add, and a missing field throws first, so
                // discounts and orders stay parallel: index i of one belongs to index i of the
                // other.
                orders.discounts.add(discount);
                // The total is parsed and printed again as a double, so "25" becomes "25.0".
                orders.orders.add(new ProductRecord("",dateOrder,String.valueOf(Double.valueOf(allPrice4Bill)),status,orderId));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }

        }
        BaseAdapter adapter = orders.new OrderAdapter(orders.orders);
        orders.ordersList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        orders.progressBar.setVisibility(View.INVISIBLE);
    }
}
