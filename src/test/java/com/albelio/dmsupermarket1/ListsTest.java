/*
 * Drives the sections grid, a section's product grid with its sub-section strip, and product
 * search, checking how many products each screen holds after every scroll to the end and where
 * clicks lead. Each test launches a screen through the base class helpers, lets the fake server's
 * replies arrive with settle, then reads the activity's fields directly. Several of those fields
 * are static on SecionProducts, so each new launch replaces what an earlier one left there. The
 * selected branch is reset before every test so all of them start from the same branch.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.adapters.ProductGridAdapter;
import app.basket.CartItem;

/** The sections screen, a section's products with its sub-sections, and search. */
public class ListsTest extends AppTestBase {
    @Before
    public void branch() {
        // ChooseBranchActivity.selectedBranch is static, so it is set before each test to keep one
        // test's branch choice from carrying into the next.
        ChooseBranchActivity.selectedBranch = 0;
    }

    /**
     * Opens SecionProducts with the two extras it reads; the closed flag is a string, "1" for a
     * closed section and "0" otherwise, as the tests below use it.
     */
    private static SecionProducts section(int id, String closed) {
        return launch(SecionProducts.class, new Intent(RuntimeEnvironment.getApplication(), SecionProducts.class)
                .putExtra("SectionId", id).putExtra("SectionClose", closed));
    }

    private static void scrollToEnd(View list) {
        // Scrolls far past any real content so the grid reaches its last row, which the paging
        // tests use to ask for the next page; settle then lets that reply land before sizes are
        // checked.
        list.scrollBy(0, 1_000_000);
        settle();
    }

    @Test
    public void sectionsScreenListsTheNewSectionsAndOpensOne() {
        Sections sections = launch(Sections.class);
        assertEquals(java.util.List.of("Fruit and vegetables", "Meat"), texts(sections.sectionsGrid));
        assertEquals(View.INVISIBLE, sections.progressBar.getVisibility());
        // Position 1 is the second section, Meat, and the started intent must carry its id 2.
        sections.sectionsGrid.performItemClick(null, 1, 1);
        assertEquals(2, started().getIntExtra("SectionId", 0));

        // Without a signed-in user the basket menu action shows a toast; after signedIn the same
        // action starts ChatActivity.
        menuAction(sections, R.id.basket_class).performClick();
        assertEquals("يرجى تسجيل الدخول أولاً..", toast());
        signedIn(4, "Sara");
        menuAction(sections, R.id.basket_class).performClick();
        assertEquals("ChatActivity", startedClass());
    }

    @Test
    public void sectionProductsPageTenAtATimeUntilAShortPage() {
        SecionProducts section = section(1, "0");
        assertEquals(java.util.List.of("Apples", "Carrots"), texts(section.secondarySectionRecycler));
        assertEquals(10, section.displayedProducts.size());
        assertEquals(View.GONE, section.closeNowText.getVisibility());

        // Paging example: the section holds 23 products shown ten at a time, so the counts go 10,
        // 20, 23, and a further scroll adds nothing because the last page came back short (3 <
        // 10).
        scrollToEnd(SecionProducts.productsGrid);
        assertEquals(20, section.displayedProducts.size());
        // A page that has arrived leaves no null entry behind in displayedProducts.
        assertFalse(section.displayedProducts.contains(null));
        scrollToEnd(SecionProducts.productsGrid);
        assertEquals(23, section.displayedProducts.size());
        assertEquals("Carrot 11", section.displayedProducts.get(22).name);
        scrollToEnd(SecionProducts.productsGrid);
        assertEquals(23, section.displayedProducts.size());
        // All 23 products have a child view, so the grid itself stopped at 23, not only the
        // backing list.
        assertEquals(23, SecionProducts.productsGrid.getChildCount());
    }

    @Test
    public void subSectionReplacesTheListAndPagesWithinIt() {
        SecionProducts section = section(1, "0");
        scrollToEnd(SecionProducts.productsGrid);
        // Child 1 of the sub-section strip is Carrots, by the order Apples, Carrots checked above;
        // its first child takes the click.
        ViewGroup carrots = (ViewGroup) section.secondarySectionRecycler.getChildAt(1);
        carrots.getChildAt(0).performClick();
        settle();
        // Choosing a sub-section replaces the whole listing with that sub-section's first ten
        // products, and paging then continues within it: 11 products in all, each named Carrot.
        assertEquals(10, section.displayedProducts.size());
        assertEquals("Carrot 1", section.displayedProducts.get(0).name);
        scrollToEnd(SecionProducts.productsGrid);
        assertEquals(11, section.displayedProducts.size());
        for (CartItem product : section.displayedProducts) {
            assertTrue(product.name.startsWith("Carrot"));
        }

        // allProducts is static and keeps growing across loads; the two quick clicks below must
        // together add exactly ten products to it, and the listing must start with a Carrot
        // product again.
        int pagesIn = SecionProducts.allProducts.size();
        ((ViewGroup) section.secondarySectionRecycler.getChildAt(0)).getChildAt(0).performClick();
        carrots.getChildAt(0).performClick();
        settle();
        assertEquals(pagesIn + 10, SecionProducts.allProducts.size());
        assertTrue(section.displayedProducts.get(0).name.startsWith("Carrot"));
    }

    @Test
    public void repliesWithoutTheirListsShowEmptyListings() {
        // Each named script is answered with an empty JSON object, a reply that parses but lacks
        // its list, and every screen must then show an empty result instead of failing.
        for (String script : new String[]{"SectionSelect.php", "sectionProductSelectNew.php", "SearchProductNew.php"}) {
            server.replies.put(script, "{}");
        }
        Sections sections = launch(Sections.class);
        // The progress bar still hides when the sections reply has no list.
        assertEquals(View.INVISIBLE, sections.progressBar.getVisibility());
        SecionProducts section = section(1, "0");
        assertEquals(0, section.displayedProducts.size());
        // The sub-section products script gets the same empty reply before Carrots is clicked, so
        // the replaced listing stays empty too.
        server.replies.put("getProduct4SecondarySection.php", "{}");
        ((ViewGroup) section.secondarySectionRecycler.getChildAt(1)).getChildAt(0).performClick();
        settle();
        assertEquals(0, section.displayedProducts.size());
        server.replies.put("selectFromSectionSecondaryNew.php", "{}");
        // With an empty sub-section reply a freshly opened section collects no sub-section ids.
        assertEquals(0, section(1, "0").sectionIds.size());
        SearchActivity search = launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchProd", "apple"));
        assertEquals(View.VISIBLE, search.noProductsView.getVisibility());
    }

    /**
     * Binds position 2 of a four-product adapter into a card that was shifted 80 pixels left
     * beforehand; after two seconds of looper time its translation must be back at 0.
     */
    @Test
    public void aRecycledCardDropsTheShiftOfTheOddLastCard() {
        SecionProducts section = section(1, "0");
        // A copy of the first four products, so the adapter's list is separate from the
        // activity's.
        ArrayList<CartItem> products = new ArrayList<>(section.displayedProducts.subList(0, 4));
        ProductGridAdapter adapter = new ProductGridAdapter(section, products, SecionProducts.productsGrid);
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(SecionProducts.productsGrid, 0);
        ((ViewGroup) section.findViewById(android.R.id.content)).addView(card.itemView);
        card.itemView.setTranslationX(-80);
        adapter.onBindViewHolder(card, 2);
        // idleFor advances the paused main looper's clock by two seconds, letting posted and
        // delayed work, such as an animation, run to its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, card.itemView.getTranslationX(), 0);
    }

    @Test
    public void closedSectionShowsItsNoticeAndItsProductsOnlyToast() {
        // Section 3 opened with the closed flag "1" shows the closed notice; tapping a product
        // card then only toasts and starts no product page.
        SecionProducts section = section(3, "1");
        assertEquals(View.VISIBLE, section.closeNowText.getVisibility());
        SecionProducts.productsGrid.getChildAt(0).findViewById(R.id.productCard).performClick();
        assertEquals("عذراً، هذا القسم مغلق الآن ..", toast());
        assertNull(started());

        SecionProducts meat = section(2, "0");
        // Availability "0" is set on an item that is already bound, and the tap still toasts, so
        // the click reads the item's availability at the moment of the tap.
        meat.displayedProducts.get(2).availability = "0";
        SecionProducts.productsGrid.getChildAt(2).findViewById(R.id.productCard).performClick();
        assertEquals("عذراً، المنتج غير متوفر ..", toast());
        // An available product opens the product page with its id 25 in ProductId and is left in
        // Home.selectedProduct.
        SecionProducts.productsGrid.getChildAt(1).findViewById(R.id.productCard).performClick();
        Intent product = started();
        assertEquals(25, product.getIntExtra("ProductId", 0));
        assertEquals("Beef steak", Home.selectedProduct.name);
    }

    @Test
    public void searchListsMatchesPageByPageAndSaysWhenNothingMatches() {
        SearchActivity search = launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchProd", "apple"));
        // Search pages like a section: 12 apple matches show as 10 and then 12, and a third scroll
        // adds nothing.
        assertEquals(10, search.allProducts.size());
        assertEquals(View.GONE, search.noProductsView.getVisibility());
        scrollToEnd(search.productsGrid);
        assertEquals(12, search.allProducts.size());
        assertEquals("Apple 12", search.allProducts.get(11).name);
        scrollToEnd(search.productsGrid);
        assertEquals(12, search.allProducts.size());

        // The same query is submitted again and the grid scrolled with no settle, then beef is
        // searched; the list must end up holding only the beef result, even though the scroll may
        // have started another page load.
        search.searchView.setQuery("apple", true);
        settle();
        search.productsGrid.scrollBy(0, 1_000_000);
        search.searchView.setQuery("beef", true);
        settle();
        assertEquals("Beef steak", search.allProducts.get(0).name);
        assertEquals(1, search.allProducts.size());

        // A query with no match empties the list and shows the no-products view.
        search.searchView.setQuery("nothing like it", true);
        settle();
        assertEquals(0, search.allProducts.size());
        assertEquals(View.VISIBLE, search.noProductsView.getVisibility());
    }
}
