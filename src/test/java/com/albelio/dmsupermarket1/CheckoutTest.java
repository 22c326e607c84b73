/*
 * Places orders through the checkout screen and reads back what the shop server stored: the order
 * row, its detail lines and the pushes sent to every staff user. The @Before signs in user 2 and
 * puts two rows in the local basket table, product 1 with quantity 2 and product 25 with quantity
 * 1.5. order() fills in the notes, presses the buy button and settles. Other tests change the
 * server's seed to move the discount window, close the market, mark a gift order or strip lists
 * from replies, then check the orders list, an order's lines and the balance screen.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.adapters.BalanceAdapter;
import app.basket.BasketStore;
import app.model.BalanceOperation;

/** Checkout with its discount and gift, the staff pushes, the orders and the balance. */
public class CheckoutTest extends AppTestBase {
    /**
     * Runs after AppTestBase.resetApp, so the server and the statics are already fresh when the
     * basket rows are inserted.
     */
    @Before
    public void basketAndUser() {
        ChooseBranchActivity.selectedBranch = 0;
        signedIn(2, "Omar");
        // A quantity of 1.5 shows that basket quantities can be fractional; the priced total below
        // depends on it.
        new BasketStore(RuntimeEnvironment.getApplication()).openDatabase()
                .execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,2),(25,1.5)");
    }

    private static CompletePurchase checkout() {
        // idLocation 5 is what the placed order sends as LocationId.
        return launch(CompletePurchase.class, new Intent(RuntimeEnvironment.getApplication(), CompletePurchase.class).putExtra("idLocation", 5));
    }

    private static CompletePurchase order(String notes) {
        CompletePurchase checkout = checkout();
        checkout.userNotesInput.setText(notes);
        checkout.completeBuying(checkout.completeBuyingButton);
        // The button is disabled right after the press and before settle, so a second press cannot
        // go out while the order is in flight.
        assertFalse(checkout.completeBuyingButton.isEnabled());
        settle();
        return checkout;
    }

    private JSONObject lastOrder() throws Exception {
        // The newest order is the last element of the server's Orders array; this throws if no
        // order was stored.
        JSONArray orders = server.data.getJSONArray("Orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    @Test
    public void checkoutListsTheBasketAndPlacesTheOrderAndNotifiesEachStaffUser() throws Exception {
        // A second staff user, 5, is added with its own token alongside the staff token already in
        // the seed, so two pushes are expected.
        FirebaseDatabase.getInstance().getReference("Users/5/IsStuff").setValue("true");
        FirebaseDatabase.getInstance().getReference("Users/5/Tokens/token").setValue("second-staff-token");
        CompletePurchase checkout = checkout();
        // Apple 1 at 2 × 11.00 = 22.00 and Beef steak at 1.5 × 75.00 = 112.50 make the 134.50
        // bill.
        assertEquals(List.of("Apple 1", "₺ 22,00", "Beef steak", "₺ 112,50"), texts(checkout.productListView));
        assertEquals("₺ 134,50", checkout.billPriceText.getText().toString());
        assertTrue(checkout.completeBuyingButton.isEnabled());

        order("ring twice");
        assertEquals("تم تسجيل الطلبية بنجاح ..", toast());
        assertEquals("Home", startedClass());
        // A successful order empties the local basket and moves the app to Home.
        assertEquals(0, new BasketStore(RuntimeEnvironment.getApplication()).getCount());
        JSONObject order = lastOrder();
        // AllPrice4Bill is sent as the plain number 134.5, not the formatted price shown on
        // screen.
        assertEquals("134.5", order.getString("AllPrice4Bill"));
        assertEquals("5", order.getString("LocationId"));
        assertEquals("2", order.getString("UserId"));
        assertEquals("ring twice", order.getString("UserNotes"));
        assertEquals("0", order.getString("Discount"));
        assertEquals(2, server.data.getJSONArray("OrderDetails").length());
        assertEquals("Beef steak", server.data.getJSONArray("OrderDetails").getJSONObject(1).getString("Name"));

        // Pushes arrive from other threads in any order, so this waits up to about 5 seconds for
        // both and compares their tokens as a set.
        for (int i = 0; i < 100 && server.pushes.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, server.pushes.size());
        java.util.Set<String> tokens = new java.util.HashSet<>();
        for (JSONObject push : server.pushes) {
            tokens.add(push.getString("to"));
        }
        assertEquals(java.util.Set.of("staff-device-token", "second-staff-token"), tokens);
        JSONObject data = server.pushes.get(0).getJSONObject("data");
        assertEquals("طلب جديد من:Omar", data.getString("content"));
        // The push's UserId field carries "order:" followed by the id the server gave the new
        // order.
        assertEquals("order:" + order.getString("Id"), data.getString("UserId"));
    }

    private void happyHour(boolean now) throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window covers the current hour only when now is true. Otherwise a morning run gets
        // 20:00-21:00 and an afternoon run gets 02:00-03:00; for example, at 14:00 the window is
        // 02:00-03:00, which excludes the current hour.
        String[] window = now ? new String[]{"00:00", "23:59"} : hour < 12 ? new String[]{"20:00", "21:00"} : new String[]{"02:00", "03:00"};
        // Only the first FavoriteTimes entry is changed and marked available.
        server.data.getJSONArray("FavoriteTimes").getJSONObject(0).put("From", window[0]).put("End", window[1]).put("IsAvailable", "1");
    }

    @Test
    public void discountInsideItsHoursTakesItsShareOffAndShowsItsDialog() throws Exception {
        happyHour(true);
        CompletePurchase checkout = order("");
        JSONObject order = lastOrder();
        assertEquals("10", order.getString("Discount"));
        // 10% of 134.50 is 13.45, which leaves 121.05.
        assertEquals(121.05, Double.parseDouble(order.getString("AllPrice4Bill")), 0.001);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.QuantityTxt)).getText().toString().contains("10%"));
        // With a discount, the app waits for the dialog's OK before moving to Home and showing the
        // success toast.
        dialog.findViewById(R.id.OkBtn).performClick();
        assertEquals("Home", startedClass());
        assertEquals("تم تسجيل الطلبية بنجاح ..", toast());
        // The screen's own check agrees that the discount window is open.
        assertTrue(checkout.isFavoriteTimeAvailable());
    }

    @Test
    public void discountOutsideItsHoursDoesNotApply() throws Exception {
        happyHour(false);
        order("");
        assertEquals("0", lastOrder().getString("Discount"));
        assertEquals("134.5", lastOrder().getString("AllPrice4Bill"));
    }

    @Test
    public void closedMarketRefusesTheOrderAndKeepsTheBasket() throws Exception {
        // With Start and End both at 00:00 there is no open time, and the refusal toast echoes
        // those hours.
        server.data.getJSONObject("WorkTime").put("Start", "00:00").put("End", "00:00");
        CompletePurchase checkout = order("");
        assertEquals("عذراَ، المتجر مغلق الآن\n أوقات الدوام من00:00 إلى 00:00", toast());
        // After a refusal the button is enabled again, both basket rows stay and the server has
        // stored no order.
        assertTrue(checkout.completeBuyingButton.isEnabled());
        assertEquals(2, new BasketStore(RuntimeEnvironment.getApplication()).getCount());
        assertEquals(0, server.data.getJSONArray("Orders").length());
    }

    @Test
    public void anUnexpectedAnswerToTheOrderLetsTheUserTryAgain() {
        // A reply the insert step does not expect makes the app show an error toast, enable the
        // button again and hide the progress bar.
        server.replies.put("OrdersInsert1.php", "error");
        CompletePurchase checkout = order("");
        assertEquals("حدث خطأ ما .. يرجى إعادة إدخال الموقع", toast());
        assertTrue(checkout.completeBuyingButton.isEnabled());
        assertEquals(View.INVISIBLE, checkout.progressBar.getVisibility());
    }

    @Test
    public void repliesWithoutTheirListsLeaveTheScreensStandingAndTheBasketKept() {
        // When the reply has an empty object in place of the basket's product list, the basket
        // rows are kept and the progress bar is hidden.
        server.replies.put("test.php", "{}");
        CompletePurchase checkout = checkout();
        assertEquals(2, new BasketStore(RuntimeEnvironment.getApplication()).getCount());
        assertEquals(View.INVISIBLE, checkout.progressBar.getVisibility());

        server.replies.clear();
        // Each of these scripts answers {}, so the checkout, orders list, order details and
        // balance screens all have to cope with a missing list.
        for (String script : List.of("WorkTimeSelect.php", "FavoriteTime.php", "FavoriteOrderSelect.php", "OrdersSelect.php", "OrdersWithDetailsSelect.php", "BalanceSelect.php")) {
            server.replies.put(script, "{}");
        }
        checkout = checkout();
        assertEquals(View.INVISIBLE, checkout.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, launch(Orders.class).progressBar.getVisibility());
        OrderShow show = launch(OrderShow.class, new Intent(RuntimeEnvironment.getApplication(), OrderShow.class).putExtra("BillId", "3"));
        assertEquals(View.INVISIBLE, show.progressBar.getVisibility());
        // The balance screen still shows its main layout when its list is missing.
        assertEquals(View.VISIBLE, launch(BalanceActivity.class).mainLayout.getVisibility());
    }

    @Test
    public void theGiftOrderGetsItsGiftDialogAndItsGiftLines() throws Exception {
        // Setting the first FavoriteOrder entry's OrderId to 1 makes a gift dialog appear after
        // this order; the dialog's OK opens OrderShow for bill 1.
        server.data.getJSONArray("FavoriteOrder").getJSONObject(0).put("OrderId", "1");
        order("");
        ShadowDialog.getLatestDialog().findViewById(R.id.OkBtn).performClick();
        Intent details = started();
        assertEquals("OrderShow", details.getComponent().getShortClassName().substring(1));
        assertEquals("1", details.getStringExtra("BillId"));
        OrderShow show = launch(OrderShow.class, details);
        List<String> lines = texts(show.productList);
        // The gift adds a last line: the product name, then a label in place of the price,
        // quantity 1, and the label again in place of the total.
        assertEquals(List.of("Cake", "هدية", "1", "هدية"), lines.subList(lines.size() - 4, lines.size()));
    }

    @Test
    public void ordersListTheirStatusAndOpenTheirLines() throws Exception {
        // Two orders for user 2 are added: order 3 with Status 1, and order 4 with Status 2, a
        // discount of 5 and a note. Only order 4 gets detail lines.
        server.data.getJSONArray("Orders")
                .put(new JSONObject("{Id:'3',UserId:'2',DateOrder:'2026-12-01',HoursOrder:'10:15',AllPrice4Bill:'44',Status:'1',Discount:'0',UserNotes:''}"))
                .put(new JSONObject("{Id:'4',UserId:'2',DateOrder:'2026-12-02',HoursOrder:'18:40',AllPrice4Bill:'90',Status:'2',Discount:'5',UserNotes:'ring'}"));
        server.data.getJSONArray("OrderDetails")
                .put(new JSONObject("{OrderId:'4',ProductId:'1',Name:'Apple 1',OnePrice:'11',Quantity:'2',AllPrice:'22'}"))
                .put(new JSONObject("{OrderId:'4',ProductId:'24',Name:'Chicken',OnePrice:'95',Quantity:'1',AllPrice:'95'}"));
        Orders orders = launch(Orders.class);
        // Each row shows the id, date, price and a status label chosen by Status.
        assertEquals(List.of("3", "2026-12-01", "₺ 44,00", "على الطريق", "4", "2026-12-02", "₺ 90,00", "تم التسليم"), texts(orders.ordersList));
        // The second row, which has Status 2, gets its own background colour.
        assertEquals(Color.parseColor("#8AA076"), ((ColorDrawable) orders.ordersList.getChildAt(1).getBackground()).getColor());

        // With the prefs cleared no one is signed in, so a new orders screen shows the sign-in
        // toast and hides its progress bar. The list on the first orders screen can still be
        // clicked afterwards.
        prefs().edit().clear().commit();
        assertEquals(View.INVISIBLE, launch(Orders.class).progressBar.getVisibility());
        assertEquals("قم بتسجيل الدخول من فضلك ليتم عرض فواتيرك السابقة", toast());

        // Position 1 is order 4; the started intent carries its BillId to OrderShow.
        orders.ordersList.performItemClick(null, 1, 1);
        OrderShow show = launch(OrderShow.class, started());
        assertEquals(List.of("Apple 1", "₺ 11,00", "2", "₺ 22,00", "Chicken", "₺ 95,00", "1", "₺ 95,00"), texts(show.productList));
        assertEquals("₺ 90,00", show.priceText.getText().toString());
        assertEquals("18:40", show.orderTimeText.getText().toString());
        // A discount of 5 is shown as a percentage, and the notes follow a fixed prefix.
        assertEquals("الحسم: 5%", show.discountText.getText().toString());
        assertEquals("  ملاحظات: ring", show.notesText.getText().toString());
    }

    @Test
    public void balanceListsTheOperationsAndTheTotal() {
        signedIn(1, "Sara");
        // User 1's seed operations are a deposit of 100.0 and a withdrawal of 30.5, which give the
        // 69.5 shown first.
        BalanceActivity balance = launch(BalanceActivity.class);
        assertEquals(List.of("69.5 ليرة تركية", "إيداع", "100.0 ليرة تركية", "10:30   2026.12.01", "سحب", "30.5 ليرة تركية", "18:05   2026.12.03"),
                texts(balance.mainLayout));
        TextView withdrawal = balance.billsList.getChildAt(1).findViewById(R.id.balanceCardType);
        // The withdrawal row's type is drawn in the colour #E91E1E.
        assertEquals(Color.parseColor("#E91E1E"), withdrawal.getCurrentTextColor());

        // Binding a withdrawal and then a deposit into the same holder checks that a reused card
        // sets the type and value colours together, instead of keeping the earlier row's colour.
        BalanceAdapter adapter = new BalanceAdapter(List.of(new BalanceOperation(1, 1, 1, "سحب", 5, "26-12-01 10:30:00"),
                new BalanceOperation(2, 1, 2, "إيداع", 9, "26-12-02 10:30:00")));
        BalanceAdapter.BalanceViewHolder card = adapter.onCreateViewHolder(new FrameLayout(balance), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        TextView type = card.itemView.findViewById(R.id.balanceCardType);
        TextView value = card.itemView.findViewById(R.id.balanceCardValue);
        assertEquals(value.getCurrentTextColor(), type.getCurrentTextColor());

        // An id of -1 counts as not signed in.
        signedIn(-1, "");
        launch(BalanceActivity.class);
        assertEquals("قم بتسجيل الدخول من فضلك ليتم عرض فواتيرك السابقة", toast());
    }
}
