package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.basket.CartItem2;

import com.albelio.dmsupermarket1.OrderShow;

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersResponseListener implements Response.Listener
{
    public final OrderShow orderShow;

    @Override
    public void onResponse(final Object o) {
        final JSONObject r = (JSONObject) o;
        JSONArray ordersArray = null;
        // Blank notes hide the notes view below. When the Orders array is missing the value becomes
        // null and nothing below runs.
        String userNotes = "";
        try {
            ordersArray = r.getJSONArray("Orders");
            // Items are cleared only when the Orders array was read.
            orderShow.items.clear();
        } catch (final JSONException e) {
            e.printStackTrace();
            userNotes = null;
            orderShow.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        Log.d("DebugTaglengthorders", r.toString());
        for (int _i = 0; _i < ordersArray.length(); _i++) {
            JSONObject jobject = null;
            try {
                jobject = ordersArray.getJSONObject(_i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            try {
                // Every row overwrites the order-wide fields (notes, time, total, discount), so
                // the last parsed row's values win.
                userNotes = jobject.getString("UserNotes");
                final String hoursOrder = jobject.getString("HoursOrder");
                orderShow.orderTimeText.setText(hoursOrder);
                orderShow.total = Double.valueOf(jobject.getString("AllPrice4Bill"));
                final String status = jobject.getString("Status");
                final String id = jobject.getString("Id");
                final String name = jobject.getString("Name");
                final String aPrice = jobject.getString("AllPrice");
                final String price = jobject.getString("OnePrice");
                final String quantity = jobject.getString("Quantity");
                orderShow.discount = jobject.getString("Discount");
                Log.d("discount", orderShow.discount);
                final Locale curLocale = new Locale("TR", "TR");
                // CartItem2 gets the name, unit price, quantity and line-total string; the other
                // fields are blank.
                final CartItem2 item2 = new CartItem2("", name, "", Double.valueOf(price), Double.valueOf(quantity), aPrice, "", "");
                orderShow.items.add(item2);
                // Turkish locale uses a decimal comma, e.g. a total of 12.5 shows as "₺ 12,50".
                orderShow.priceText.setText("₺ " + String.format(curLocale, "%.2f", orderShow.total));
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        Log.d("userNotes11", userNotes);
        // Product list weight depends on discount and notes: 7.5 with both, 9.0 with discount
        // only, 8.5 with notes only, 10.0 with neither.
        if (Double.valueOf(orderShow.discount) > 0.0) {
            orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 7.5f));
            orderShow.discountText.setVisibility(View.VISIBLE);
            // Appends to the label's current text, e.g. "Discount" with 5 gives "Discount: 5%"; a
            // later response appends again.
            orderShow.discountText.setText(orderShow.discountText.getText().toString() + ": " + orderShow.discount + "%");
            Log.d("userNotes", userNotes);
            if (!userNotes.trim().equals("")) {
                orderShow.notesText.setVisibility(View.VISIBLE);
                orderShow.notesText.setText("  ملاحظات: " + userNotes);
            } else {
                orderShow.notesText.setVisibility(View.GONE);
                orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 9.0f));
            }
        } else {
            orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 8.5f));
            Log.d("userNotes", userNotes);
            if (!userNotes.trim().equals("")) {
                orderShow.notesText.setVisibility(View.VISIBLE);
                orderShow.notesText.setText("  ملاحظات: " + userNotes);
            } else {
                orderShow.notesText.setVisibility(View.GONE);
                orderShow.productList.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 10.0f));
            }
        }
        // Re-renders the total in the same format, so it is shown even when no row reached the
        // per-row update.
        final Locale curLocale2 = new Locale("TR", "TR");
        orderShow.priceText.setText("₺ " + String.format(curLocale2, "%.2f", orderShow.total));
        orderShow.progressBar.setVisibility(View.INVISIBLE);
        // The adapter is replaced only when at least one item parsed; an empty result leaves the
        // previous adapter bound.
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
