/*
 * Covers the product page's quantity input and add-to-basket, the favourite toggle and the
 * favourites screen, and the basket screen's totals, quantity dialogs, deletions and checkout.
 * product() sets Home.selectedProduct before launching the page with the id and price extras.
 * Results are checked through a fresh BasketStore on the same application context, which sees what
 * the screens wrote. Before a launch, tests edit the fake server's data or override its replies to
 * make products vanish, replies break or favourites exist.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.basket.BasketStore;
import app.basket.CartItem;

/** The product page, favourites and the basket. */
public class ProductBasketTest extends AppTestBase {
    @Before
    public void branch() {
        // selectedBranch is static, so it is reset before each test to keep branch choices from
        // carrying over.
        ChooseBranchActivity.selectedBranch = 0;
    }

    private static Product product(String id, String name, double price, String unit) {
        // The unit decides what the page offers: "piece" or an empty unit gives the stepper, "kg"
        // gives the amount dialog, as the tests below show.
        Home.selectedProduct = new CartItem("https://media.example/android/images/p" + id + ".jpg", name, "", price, 1, id, unit, "1", "0");
        return launch(Product.class, new Intent(RuntimeEnvironment.getApplication(), Product.class)
                .putExtra("ProductId", Integer.parseInt(id)).putExtra("ProductPrice", price));
    }

    private static BasketStore store() {
        // A new store on the application context reads the same basket the activities wrote, so
        // quantities are checked without going through any screen.
        return new BasketStore(RuntimeEnvironment.getApplication());
    }

    private static void enterInDialog(String value) {
        // Acts on the most recently shown dialog, so it must follow the click that opens one:
        // types the value into its quantity field and presses OK.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.QuantityTxt)).setText(value);
        dialog.findViewById(R.id.OkBtn).performClick();
    }

    @Test
    public void pieceProductTakesTheStepperAndASecondAddChangesItsLine() {
        Product apple = product("1", "Apple 1", 11, "piece");
        // The first five texts are the name, the price with a comma decimal, and the stepper's
        // minus, count and plus.
        assertEquals(List.of("Apple 1", "₺ 11,00", "-", "1", "+"), texts(apple.findViewById(R.id.drawer_layout)).subList(0, 5));
        ((ViewGroup) apple.numberButton).getChildAt(2).performClick();
        // The click on child 2, the stepper's plus, raised the count from 1 to 2, and 2 is the
        // quantity stored.
        apple.addBasket(null);
        assertEquals("تم إضافة المنتج إلى السلة", toast());
        assertEquals("1", apple.basketBadgeText.getText().toString());
        assertEquals(2.0, store().getQuantity(1), 0);

        ((ViewGroup) apple.numberButton).getChildAt(2).performClick();
        // A second add for the same product keeps one line and sets its quantity to the stepper's
        // current value 3, not 2 + 3; the badge still counts one line.
        apple.addBasket(null);
        assertEquals(1, store().getCount());
        assertEquals(3.0, store().getQuantity(1), 0);
        assertEquals("1", apple.basketBadgeText.getText().toString());
    }

    @Test
    public void weighedProductTakesItsQuantityFromTheAmountDialog() {
        Product carrot = product("14", "Carrot 2", 7, "kg");
        // A product sold by kg hides the stepper and takes its amount from a money dialog opened
        // by the price button.
        assertEquals(View.INVISIBLE, carrot.numberButton.getVisibility());
        carrot.allPriceButton.performClick();
        // Worked example: 17.5 entered at a price of 7 gives 17.5 / 7 = 2.5, shown as 2,50, and
        // the button then shows the entered total.
        enterInDialog("17.5");
        assertEquals("2,50", carrot.quantityText.getText().toString());
        assertEquals("₺ 17,50", carrot.allPriceButton.getText().toString());
        carrot.addBasket(null);
        assertEquals(2.5, store().getQuantity(14), 0);

        carrot.allPriceButton.performClick();
        // A non-numeric entry toasts, and the next entry still goes to the latest dialog; "10,5"
        // with a comma decimal counts as 10.5, giving 10.5 / 7 = 1.5.
        enterInDialog("abc");
        assertEquals("يرجى المحاولة مرة اخرى", toast());
        enterInDialog("10,5");
        assertEquals("1,50", carrot.quantityText.getText().toString());
    }

    @Test
    public void aProductWithoutUnitIsCountedWithTheStepperItShows() {
        // An empty unit falls back to the stepper, so one plus click again stores 2.
        Product apple = product("1", "Apple 1", 11, "");
        assertEquals(View.VISIBLE, apple.numberButton.getVisibility());
        ((ViewGroup) apple.numberButton).getChildAt(2).performClick();
        apple.addBasket(null);
        assertEquals(2.0, store().getQuantity(1), 0);
    }

    @Test
    public void favouriteToggleAddsAndRemovesAndTheFavouritesScreenListsIt() throws Exception {
        Product carrot = product("14", "Carrot 2", 7, "kg");
        // Without a signed-in user the toggle only toasts.
        carrot.addFavoriteMySql(null);
        assertEquals("يرجى تسجيل الدخول أولاً..", toast());

        signedIn(3, "Sara");
        // Signed in as user 3, the toggle writes a FavoriteProducts row with the user and product
        // ids to the fake server and flips the button text.
        carrot.addFavoriteMySql(null);
        settle();
        assertEquals("إزالة من المفضلة ", carrot.favoriteButton.getText().toString());
        JSONObject favourite = server.data.getJSONArray("FavoriteProducts").getJSONObject(0);
        assertEquals("3", favourite.getString("UserId"));
        assertEquals("14", favourite.getString("ProductId"));

        // The favourites screen lists the product with its price; after a second toggle removes
        // it, a new launch shows the empty text.
        AvalaibleProducts favourites = launch(AvalaibleProducts.class);
        assertEquals(List.of("Carrot 2", "₺ 7,00"), texts(favourites.productsGrid));

        carrot.addFavoriteMySql(null);
        settle();
        assertEquals("أضف للمفضلة", carrot.favoriteButton.getText().toString());
        favourites = launch(AvalaibleProducts.class);
        assertEquals(View.VISIBLE, favourites.noProductsText.getVisibility());
    }

    @Test
    public void favouritesRepliesWithoutTheirListsShowNoFavourite() throws Exception {
        signedIn(3, "Sara");
        // A favourites reply that is an empty object shows the empty text rather than failing.
        server.replies.put("FavoriteProductsSelect.php", "{}");
        AvalaibleProducts favourites = launch(AvalaibleProducts.class);
        assertEquals(View.VISIBLE, favourites.noProductsText.getVisibility());

        // Clearing the overrides restores the normal replies; a favourite row is then added
        // directly and only the products reply comes back empty, so the progress bar must still
        // hide and the grid stays empty.
        server.replies.clear();
        server.replies.put("InArrayNew.php", "{}");
        server.data.getJSONArray("FavoriteProducts").put(new JSONObject().put("Id", "1").put("UserId", "3").put("ProductId", "14"));
        favourites = launch(AvalaibleProducts.class);
        assertEquals(View.INVISIBLE, favourites.progressBar.getVisibility());
        assertTrue(texts(favourites.productsGrid).isEmpty());
    }

    @Test
    public void favouritesSkipAProductWhoseDollarPriceIsNoNumber() throws Exception {
        signedIn(3, "Sara");
        org.json.JSONArray products = server.data.getJSONArray("Products");
        // Product 14 is marked as priced in dollars with an empty dollar price; that favourite is
        // left out while the other, product 1, still shows.
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("id").equals("14")) {
                products.getJSONObject(i).put("IsDollar", "true").put("DollarPrice", "");
            }
        }
        server.data.getJSONArray("FavoriteProducts").put(new JSONObject().put("Id", "1").put("UserId", "3").put("ProductId", "14"))
                .put(new JSONObject().put("Id", "2").put("UserId", "3").put("ProductId", "1"));
        AvalaibleProducts favourites = launch(AvalaibleProducts.class);
        assertEquals(List.of("Apple 1", "₺ 11,00"), texts(favourites.productsGrid));
    }

    @Test
    public void favouriteButtonReadsTheDatabaseEntriesWhereTheyAreWritten() {
        signedIn(3, "Sara");
        // Entries are written to the Firebase database under FavoriteProducts before the page
        // opens; opening product 14 must read them into AvalaibleProducts.productIds and show the
        // remove text.
        FirebaseDatabase.getInstance().getReference("FavoriteProducts/100/Products/101/ProductId").setValue("14");
        FirebaseDatabase.getInstance().getReference("FavoriteProducts/100/UserId").setValue("3");
        Product carrot = product("14", "Carrot 2", 7, "kg");
        assertEquals(List.of("14"), AvalaibleProducts.productIds);
        assertEquals("إزالة من المفضلة ", carrot.favoriteButton.getText().toString());
    }

    @Test
    public void basketListsItsLinesWithTotalsAndTheDialogsAndDeleteChangeThem() {
        // The basket table is filled directly through SQL: product 1 at quantity 2 and product 14
        // at 2.5.
        store().openDatabase().execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,2),(14,2.5)");
        Basket basket = launch(Basket.class);
        // Line totals: 2 × 11 = 22 and 2.5 × 7 = 17.5, so the bill is 22 + 17.5 = 39.5.
        assertEquals(List.of("Apple 1", "₺ 11,00", "2", "₺ 22,00", "Carrot 2", "₺ 7,00", "2,5", "₺ 17,50"), texts(basket.productList));
        assertEquals("₺ 39,50", basket.billPriceText.getText().toString());

        // The quantity button takes a count and the total button takes money: 35 at 7 gives 5, so
        // the bill becomes 4 × 11 + 5 × 7 = 44 + 35 = 79.
        basket.productList.getChildAt(0).findViewById(R.id.QuantityBtn).performClick();
        enterInDialog("4");
        assertEquals(4.0, store().getQuantity(1), 0);
        basket.productList.getChildAt(1).findViewById(R.id.AllBillPriceBtn).performClick();
        enterInDialog("35");
        assertEquals(5.0, store().getQuantity(14), 0);
        assertEquals("₺ 79,00", basket.billPriceText.getText().toString());

        basket.productList.getChildAt(0).findViewById(R.id.QuantityBtn).performClick();
        // A blank count and then a non-numeric amount change nothing stored, and the list stays
        // enabled after each.
        enterInDialog(" ");
        assertTrue(basket.productList.isEnabled());
        basket.productList.getChildAt(1).findViewById(R.id.AllBillPriceBtn).performClick();
        enterInDialog("abc");
        assertEquals("يرجى المحاولة مرة اخرى", toast());
        assertTrue(basket.productList.isEnabled());
        assertEquals(5.0, store().getQuantity(14), 0);

        // Deleting the first line removes product 1, leaving 5 × 7 = 35.
        basket.productList.getChildAt(0).findViewById(R.id.deleteProductImg).performClick();
        assertEquals(1, store().getCount());
        assertEquals("₺ 35,00", basket.billPriceText.getText().toString());
    }

    @Test
    public void closedOrVanishedProductsLeaveTheBasket() throws Exception {
        store().openDatabase().execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,1),(27,1)");
        Basket basket = launch(Basket.class);
        // Product 27 is dropped from both the screen's cart items and the store, leaving only
        // product 1.
        assertEquals(List.of(1), store().getProductIds());
        assertEquals(1, Basket.cartItems.size());

        // With the server's product list emptied, every stored line is removed, the empty notice
        // shows, and buying with nothing in the basket only toasts.
        server.data.put("Products", new org.json.JSONArray());
        basket = launch(Basket.class);
        assertEquals(0, store().getCount());
        assertEquals(View.VISIBLE, basket.noProductText.getVisibility());
        basket.buyEvent(basket.buyButton);
        assertEquals("يرجى إضافة منتج واحد على الأقل ..", toast());
    }

    @Test
    public void aFailedOrBrokenBasketReplyKeepsTheStoredBasketAndSaysSo() throws Exception {
        store().openDatabase().execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,1)");
        // An empty-object reply to the products-by-ids request, and later a server with no
        // Products data at all, must each keep the stored line, hide the loading bar and toast.
        server.replies.put("select4multibleIdProduct.php", "{}");
        Basket basket = launch(Basket.class);
        assertEquals(1, store().getCount());
        assertEquals(View.INVISIBLE, basket.loadingBar.getVisibility());
        assertEquals("يرجى المحاولة مرة اخرى", toast());

        server.replies.clear();
        server.data.remove("Products");
        basket = launch(Basket.class);
        assertEquals(View.INVISIBLE, basket.loadingBar.getVisibility());
        assertEquals("يرجى المحاولة مرة اخرى", toast());
    }

    @Test
    public void buyGoesOnToDeliveryOnlyWhenSignedIn() {
        store().openDatabase().execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,1)");
        // The controller is kept so the activity can later go through pause, stop, restart, start
        // and resume.
        ActivityController<Basket> controller = Robolectric.buildActivity(Basket.class).setup();
        settle();
        Basket basket = controller.get();
        basket.buyEvent(basket.buyButton);
        assertEquals("يرجى تسجيل الدخول أولاً..", toast());
        assertTrue(basket.buyButton.isEnabled());
        assertNull(started());
        signedIn(3, "Sara");
        // Once signed in, buying starts LocationDetection and disables the button; only the
        // restart cycle below enables it again.
        basket.buyEvent(basket.buyButton);
        assertEquals("LocationDetection", startedClass());
        assertFalse(basket.buyButton.isEnabled());
        controller.pause().stop().restart().start().resume();
        assertTrue(basket.buyButton.isEnabled());
    }
}
