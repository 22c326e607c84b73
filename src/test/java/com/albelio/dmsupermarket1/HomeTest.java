/*
 * Drives the Home screen against the shop server seed. It covers the offers pager, the sections
 * grid and the product grids priced for a branch, and the product, section and search screens Home
 * opens. It also covers the top bar's badge and icons, the drawer menu's groups and children, log
 * out, and the in-app update check. home(branch) stores the branch in both the prefs and
 * ChooseBranchActivity's static before launching; clickChild expands a drawer group and clicks one
 * child by its flat position.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.database.FirebaseDatabase;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.junit.Test;

import java.util.List;

import app.basket.BasketStore;

/** Home, its top-bar menu, the drawer menu and the update check. */
public class HomeTest extends AppTestBase {
    private Home home(int branch) {
        // Both places are set, because the app reads the branch from the prefs file and from a
        // static field.
        prefs().edit().putInt("BranchId", branch).commit();
        ChooseBranchActivity.selectedBranch = branch;
        return launch(Home.class);
    }

    private static void clickChild(Home home, int group, int child) {
        ExpandableListView nav = home.navList;
        // performItemClick takes a flat position in the expanded list, so the group is expanded
        // first and its packed child position is converted. For example, child 0 of group 3 sits
        // right after group 3's own row.
        nav.expandGroup(group);
        nav.performItemClick(null, nav.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void homeShowsOffersSectionsAndProductsPricedForTheBranch() {
        Home home = home(0);
        assertEquals(2, home.offers.size());
        assertEquals(View.VISIBLE, home.offersPager.getVisibility());
        assertTrue(texts(home.offersPager).contains("WhatsApp"));
        assertEquals(3, Home.sections.size());
        List<String> sections = texts(home.sectionsGrid);
        assertTrue(sections.contains("Bakery"));
        // Exactly one section is marked closed.
        assertEquals(1, sections.stream().filter("مغلق الآن"::equals).count());
        List<String> fresh = texts(home.newProductsGrid);
        assertEquals("Apple 1", fresh.get(0));
        assertTrue(fresh.contains("₺ 75,00"));
        List<String> special = texts(home.specialProductsGrid);
        // 1.2345 dollars at 30 is 37.035, rounded to 37.04; Lamb chops is not sold in branch 0.
        assertEquals(List.of("Chicken", "₺ 95,00", "Beef steak", "₺ 75,00", "Lamb chops", "₺ 37,04", "غير متوفر", "Cake", "₺ 40,00"), special);
        assertEquals(View.GONE, home.marketCloseTxt.getVisibility());
    }

    @Test
    public void repliesWithoutTheirListsLeaveHomesProductListsEmpty() {
        // Each of these scripts answers an object without its list, so the lists stay empty and
        // the screen does not fail.
        server.replies.put("productFromIdNewVersion.php", "{}");
        server.replies.put("OfferSelect.php", "{}");
        server.replies.put("SectionSelect.php", "{}");
        Home home = home(0);
        assertEquals(0, Home.sections.size());
        assertTrue(texts(home.newProductsGrid).isEmpty());
        assertTrue(texts(home.specialProductsGrid).isEmpty());
        assertEquals(0, home.offers.size());

        // The first entry, the number 1, is not an object and is passed over; the object after it
        // becomes the first offer.
        server.replies.put("OfferSelect.php", "{\"FavoriteProducts\":[1,{\"PictureLink\":\"o.png\",\"Name\":\"Deal\",\"IsDeleted\":\"0\",\"Price\":\"5\"}]}");
        assertEquals("Deal", home(0).offers.get(0).name);
    }

    @Test
    public void otherBranchAndClosedMarketChangeWhatHomeShows() throws Exception {
        // With the market closed and branch 1 chosen, the closed notice shows, and that branch's
        // special list has no unavailable marker.
        server.data.getJSONObject("WorkTime").put("Start", "00:00").put("End", "00:00");
        Home home = home(1);
        assertEquals(View.VISIBLE, home.marketCloseTxt.getVisibility());
        assertFalse(texts(home.specialProductsGrid).contains("غير متوفر"));
        // The product at position 1 is not sold, so clicking it shows a toast and starts nothing.
        home.newProductsGrid.performItemClick(null, 1, 1);
        assertEquals("عذراً، المنتج غير متوفر ..", toast());
        assertNull(started());
    }

    @Test
    public void homeOpensSectionsProductsSearchAndLeavesToTheLauncher() {
        Home home = home(0);
        // The started intent carries the section's id and its closed flag as a string.
        home.sectionsGrid.performItemClick(null, 2, 2);
        Intent section = started();
        assertEquals(3, section.getIntExtra("SectionId", 0));
        assertEquals("1", section.getStringExtra("SectionClose"));

        // Position 1 of the special grid is Beef steak, id 25, at the branch price of 75. Home
        // also keeps this product in its static selectedProduct.
        home.specialProductsGrid.performItemClick(null, 1, 1);
        Intent product = started();
        assertEquals(25, product.getIntExtra("ProductId", 0));
        assertEquals(75.0, product.getDoubleExtra("ProductPrice", 0), 0);
        assertEquals("Beef steak", Home.selectedProduct.name);

        ((SearchView) home.findViewById(R.id.searchEdit)).setQuery("carrot", true);
        Intent search = started();
        assertEquals("SearchActivity", search.getComponent().getShortClassName().substring(1));
        assertEquals("carrot", search.getStringExtra("searchProd"));

        home.findViewById(R.id.SectionsTxt).performClick();
        assertEquals("Sections", startedClass());

        // Back from Home starts an intent in the HOME category.
        home.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void offersSlideByThemselvesPauseWhileTouchedAndOpenWhatsApp() throws Exception {
        Home home = home(0);
        assertEquals(0, home.offersPager.getCurrentItem());
        // The pager moves on its own timer, so this polls up to 120 times, sleeping 100 ms and
        // settling each time, until the pager leaves page 0.
        for (int i = 0; i < 120 && home.offersPager.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            settle();
        }
        assertEquals(1, home.offersPager.getCurrentItem());

        ViewGroup page = (ViewGroup) home.offersPager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A touch down on the first view of the page sets promoShown. A click on the second view
        // opens WhatsApp with the offer page's number.
        page.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(home.promoShown);
        page.getChildAt(1).performClick();
        Intent whatsApp = started();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=10000000003/", whatsApp.getDataString());
    }

    @Test
    public void signedInUserDetailsAreReadFromTheDatabase() {
        FirebaseDatabase.getInstance().getReference("Users/4/Name").setValue("Sara");
        FirebaseDatabase.getInstance().getReference("Users/4/email").setValue("sara@mail.com");
        FirebaseDatabase.getInstance().getReference("Users/4/PhoneNumber").setValue("0912345678");
        signedIn(4, "Sara");
        home(0);
        assertEquals("4", Home.userId);
        assertEquals("Sara", Home.userName);
        assertEquals("sara@mail.com", Home.userEmail);
        assertEquals("0912345678", Home.userPhone);
    }

    @Test
    public void topBarBadgeCountsBasketRowsAndItsIconsOpenTheirScreens() {
        Home home = home(0);
        assertEquals(View.INVISIBLE, home.basketBadge.getVisibility());
        // Two rows with quantities 2 and 1 give a badge of 2, so the badge counts rows, not the
        // summed quantity of 3.
        new BasketStore(home).openDatabase().execSQL("INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES (1,2),(2,1)");
        menuAction(home, R.id.basket111).performClick();
        assertEquals("2", home.basketBadge.getText().toString());
        assertEquals(View.VISIBLE, home.basketBadge.getVisibility());
        assertEquals("Basket", startedClass());

        // The chat icon shows a toast and starts nothing until someone is signed in.
        menuAction(home, R.id.basket_class).performClick();
        assertEquals("يرجى تسجيل الدخول أولاً..", toast());
        assertNull(started());
        signedIn(4, "Sara");
        menuAction(home, R.id.basket_class).performClick();
        assertEquals("ChatActivity", startedClass());

        // Other screens inflate their own top bar; the Product screen's home icon returns to Home.
        Product product = launch(Product.class, new Intent(home, Product.class).putExtra("ProductId", 1));
        menuAction(product, R.id.basket_home).performClick();
        assertEquals("Home", startedClass());
    }

    @Test
    public void drawerMenuOpensFromTheHomeButtonAndEachChoiceOpensItsScreen() {
        signedIn(4, "Sara");
        Home home = home(0);
        // Clicking the home button opens the drawer at the start edge.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        ExpandableListView nav = home.navList;
        assertEquals(9, nav.getExpandableListAdapter().getGroupCount());
        // Group 3 is titled with the signed-in user's name, and group 2 lists the three sections.
        assertEquals("Sara", nav.getExpandableListAdapter().getGroup(3));
        assertEquals(3, nav.getExpandableListAdapter().getChildrenCount(2));

        // Children 0 to 3 of the account group open these screens in this order, and each click
        // also closes the drawer.
        String[] account = {"AvalaibleProducts", "Orders", "UserInformation", "ForgetPassword"};
        for (int child = 0; child < account.length; child++) {
            clickChild(home, 3, child);
            assertEquals(account[child], startedClass());
        }
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        clickChild(home, 3, 6);
        assertEquals("BalanceActivity", startedClass());
        clickChild(home, 2, 1);
        assertEquals(2, started().getIntExtra("SectionId", 0));
        clickChild(home, 4, 1);
        assertEquals("https://api.whatsapp.com/send?phone=10000000000/", started().getDataString());
        clickChild(home, 4, 3);
        assertEquals("ComunicationUsActivity", startedClass());

        // Groups 1 and 5 to 8 act when they are expanded instead of having children to click.
        // Group 5 also sets BranchId to -1 before opening branch choice, and group 6 targets the
        // Play Store package.
        nav.expandGroup(1);
        assertEquals("Basket", startedClass());
        nav.expandGroup(5);
        assertEquals(-1, prefs().getInt("BranchId", 0));
        assertEquals("ChooseBranchActivity", startedClass());
        nav.expandGroup(6);
        assertEquals("com.android.vending", started().getPackage());
        nav.expandGroup(7);
        assertEquals("MyNotificationsHistory", startedClass());
        nav.expandGroup(8);
        assertEquals("AppAbout", startedClass());
    }

    @Test
    public void logOutForgetsTheUserButKeepsTheChangesCounter() {
        signedIn(4, "Sara");
        prefs().edit().putString("firbaseChangesNum", "7").commit();
        Home home = home(0);
        // Child 4 of the account group logs out. Every pref except firbaseChangesNum is removed,
        // leaving one entry, and group 3 turns back into the sign-in entry that opens LogIn.
        clickChild(home, 3, 4);
        assertEquals("تم تسجيل الخروج بنجاح", toast());
        assertEquals(1, prefs().getAll().size());
        assertEquals("7", prefs().getString("firbaseChangesNum", ""));
        assertEquals("تسجيل الدخول", home.navList.getExpandableListAdapter().getGroup(3));
        home.navList.expandGroup(3);
        assertEquals("LogIn", startedClass());
    }

    @Test
    public void updateFlowStartsOnlyWhenTheStoreOffersANewerVersion() {
        home(0);
        // The store info set in resetApp starts no flow.
        assertNull(AppUpdateManager.startedFlowType);

        // After offer(2, 0) the store has a newer version, and Home starts a flow of type 0.
        // UpdateManager.instance is cleared again, so the second Home launch starts with no
        // instance, as the first launch did.
        AppUpdateManager.offer(2, 0);
        UpdateManager.instance = null;
        home(0);
        assertEquals(Integer.valueOf(0), AppUpdateManager.startedFlowType);

        LogoActvity splash = launch(LogoActvity.class);
        // The splash screen's immediate-update call records flow type 1.
        splash.callImmediateUpdate(null);
        settle();
        assertEquals(Integer.valueOf(1), AppUpdateManager.startedFlowType);
    }
}
