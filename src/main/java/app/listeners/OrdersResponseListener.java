/*
 * Fills the order screen from the Orders array. Each entry adds one CartItem line and also
 * overwrites the order-wide values: time text, bill total, discount and notes. The last entry's
 * values therefore win. After the loop, the product list's layout weight depends on whether the
 * discount is above zero and whether the notes are blank. The total is then shown with two
 * decimals, and the adapter is bound only when at least one line was read.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.basket.CartItem;

import com.albelio.dmsupermarket1.OrderShow;

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersResponseListener implements Response.Listener<JSONObject>
{
    public final OrderShow orderShow;

    @Override
    public void onResponse(final JSONObject response) {
        JSONArray ordersArray = null;
        // Blank notes hide the notes view below. When the Orders array is missing the value becomes
        // null and nothing below runs.
        String userNotes = "";
        try {
            ordersArray = response.getJSONArray("Orders");
            // Items are cleared only once the array is found, so a response without it keeps the
            // previous lines.
            orderShow.items.clear();
        } catch (final JSONException e) {
            e.printStackTrace();
            userNotes = null;
            orderShow.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        Log.d("DebugTaglengthorders", response.toString());
        for (int i = 0; i < ordersArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = ordersArray.getJSONObject(i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            try {
                userNotes = jsonObject.getString("UserNotes");
                final String hoursOrder = jsonObject.getString("HoursOrder");
                orderShow.orderTimeText.setText(hoursOrder);
                // Overwritten by every entry, so the total shown is the last entry's
                // AllPrice4Bill.
                orderShow.total = Double.valueOf(jsonObject.getString("AllPrice4Bill"));
                final String status = jsonObject.getString("Status");
                final String id = jsonObject.getString("Id");
                final String name = jsonObject.getString("Name");
                final String allPrice = jsonObject.getString("AllPrice");
                final String price = jsonObject.getString("OnePrice");
                final String quantity = jsonObject.getString("Quantity");
                orderShow.discount = jsonObject.getString("Discount");
                Log.d("discount", orderShow.discount);
                final Locale curLocale = new Locale("TR", "TR");
                // CartItem gets the name, unit price, quantity and line-total string; the other
                // fields are blank.
                final CartItem item = new CartItem("", name, "", Double.valueOf(price), Double.valueOf(quantity), allPrice, "", "");
                orderShow.items.add(item);
                // The TR locale uses a comma as the decimal separator, so a total of 1234.5 is
                // shown as "₺ 1234,50".
                orderShow.priceText.setText("₺ " + String.format(curLocale, "%.2f", orderShow.total));
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        Log.d("userNotes11", userNotes);
        // Product-list weight is 7.5 with notes and 9.0 without when a discount is above zero,
        // otherwise 8.5 and 10.0. For example, a discount of "10" shows the discount view with ":
        // 10%" added.
        if (Double.valueOf(orderShow.discount) > 0.0) {
            orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.5f));
            orderShow.discountText.setVisibility(View.VISIBLE);
            // Appends to whatever text the view already holds rather than replacing it.
            orderShow.discountText.setText(orderShow.discountText.getText().toString() + ": " + orderShow.discount + "%");
            Log.d("userNotes", userNotes);
            // Notes made only of spaces count as blank, so the notes view is hidden and the list
            // takes its space.
            if (!userNotes.trim().equals("")) {
                orderShow.notesText.setVisibility(View.VISIBLE);
                orderShow.notesText.setText("  ملاحظات: " + userNotes);
            } else {
                orderShow.notesText.setVisibility(View.GONE);
                orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 9.0f));
            }
        } else {
            orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8.5f));
            Log.d("userNotes", userNotes);
            if (!userNotes.trim().equals("")) {
                orderShow.notesText.setVisibility(View.VISIBLE);
                orderShow.notesText.setText("  ملاحظات: " + userNotes);
            } else {
                orderShow.notesText.setVisibility(View.GONE);
                orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 10.0f));
            }
        }
        final Locale curLocale2 = new Locale("TR", "TR");
        // Shown again after the loop, so the price text is set even when no entry parsed; it then
        // shows the total held from before.
        orderShow.priceText.setText("₺ " + String.format(curLocale2, "%.2f", orderShow.total));
        orderShow.progressBar.setVisibility(View.INVISIBLE);
        // With no lines read, the list keeps whatever adapter it had.
        if (orderShow.items.size() > 0) {
            orderShow.adapter = orderShow.new ProductAdapter(orderShow.items);
            orderShow.adapter.notifyDataSetChanged();
            orderShow.productList.setAdapter(orderShow.adapter);
            orderShow.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public OrdersResponseListener(final OrderShow orderShow) {
        super();
        this.orderShow = orderShow;
    }
}
