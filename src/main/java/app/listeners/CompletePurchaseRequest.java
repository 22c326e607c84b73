/*
 * Form-encoded Volley string request that submits an order. The constructor stores the bill total,
 * branch, location, user, notes, line prices, product ids, names, unit prices, quantities and
 * discount as strings. getParams sends them under the server's field names together with a fixed
 * Status of "0". The gift fields and FavId are not captured at construction but read from the
 * CompletePurchase screen each time getParams runs.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.albelio.dmsupermarket1.CompletePurchase;

import java.util.HashMap;
import java.util.Map;

public class CompletePurchaseRequest extends StringRequest {
    public final String allPrice4Bill;
    public final String branchId;
    public final String locationId;
    public final String allPrice;
    public final String onePrice;
    public final String quantity;
    public final String userId;
    public final String userNotes;
    public final String discount;
    public final String productsOrdersId;
    public final String productName;
    public final CompletePurchase purchase;

    public CompletePurchaseRequest(CompletePurchase completePurchase, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String allPrice4Bill, String branchId, String locationId, String allPrice4Bill2, String userId, String userNotes, String allPrice, String productsOrdersId, String productName, String onePrice, String quantity, String discount) {
        super(method, url, listener, errorListener);
        this.purchase = completePurchase;
        this.allPrice4Bill = allPrice4Bill;
        this.branchId = branchId;
        this.locationId = locationId;
        this.userId = userId;
        this.userNotes = userNotes;
        this.allPrice = allPrice;
        this.productsOrdersId = productsOrdersId;
        this.productName = productName;
        this.onePrice = onePrice;
        this.quantity = quantity;
        this.discount = discount;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so each call reflects the purchase screen's fields at
        // that moment.
        Map<String, String> params = new HashMap<>();
        params.put("AllPrice4Bill", allPrice4Bill);
        params.put("BranchId", branchId);
        params.put("LocationId", locationId);
        // Every order is sent with status "0"; no constructor argument can change it.
        params.put("Status", "0");
        params.put("UserId", userId);
        params.put("UserNotes", userNotes);
        params.put("AllPrice", allPrice);
        params.put("IDProductsOrders", productsOrdersId);
        params.put("Name", productName);
        params.put("OnePrice", onePrice);
        params.put("Quantity", quantity);
        params.put("Discount", discount);
        // Volley calls getParams when it builds the body, so gift values changed on the screen
        // after construction but before sending are the ones sent.
        params.put("IDProductsOrdersGift", purchase.productIds);
        params.put("NameGift", purchase.productName);
        params.put("QuantityGift", purchase.productQuantities);
        // FavId comes from purchase.favoriteOrderId. This is separate from the LocationId passed to the
        // constructor.
        params.put("FavId", purchase.favoriteOrderId);

        return params;
    }
}
