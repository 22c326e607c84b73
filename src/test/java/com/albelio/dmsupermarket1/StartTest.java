/*
 * Checks the splash screen and the branch choice against the fake server. The splash stores the
 * dollar rate, subscribes to the News topic and opens the branch choice. The branch screen either
 * lists the branches and saves the chosen position in preferences, or, with a saved position, goes
 * straight to Home. Empty replies or an unreachable server must leave the branch list empty
 * instead of failing.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SpinnerAdapter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import app.basket.DollarPriceFetcher;

/** The splash and the branch choice. */
public class StartTest extends AppTestBase {
    @Test
    public void splashFetchesTheRateSubscribesAndOpensTheBranchChoice() {
        LogoActvity splash = launch(LogoActvity.class);
        assertEquals(30.0, DollarPriceFetcher.dollarPrice, 0);
        assertEquals("ChooseBranchActivity", startedClass());
        assertFalse(splash.getActionBar().isShowing());
        assertTrue(FirebaseMessaging.getInstance(FirebaseApp.getInstance()).topicsSubscriberTask.getResult().topics.contains("News"));
    }

    @Test
    public void branchChoiceListsTheBranchesAndStoresThePositionChosen() {
        ChooseBranchActivity choice = launch(ChooseBranchActivity.class);
        SpinnerAdapter branches = choice.branchSpinner.getAdapter();
        assertEquals(2, branches.getCount());
        assertEquals("Harbour branch", branches.getItem(1));
        assertEquals(View.INVISIBLE, choice.progressBar.getVisibility());
        assertNull(started());

        choice.branchSpinner.setSelection(1);
        choice.branchSelect(choice.branchSpinner);
        // -5 is only a default that no position can equal, so a missing key fails the check.
        assertEquals(1, prefs().getInt("BranchId", -5));
        assertEquals("Home", startedClass());
    }

    @Test
    public void savedBranchGoesStraightHomeAndBackDoesToo() {
        // commit writes synchronously, so the saved position is in place before the screen reads
        // it; the screen then opens Home without building its spinner, and back opens Home again
        // and finishes.
        prefs().edit().putInt("BranchId", 0).commit();
        ChooseBranchActivity choice = launch(ChooseBranchActivity.class);
        assertEquals("Home", startedClass());
        assertNull(choice.branchSpinner);

        choice.onBackPressed();
        assertEquals("Home", startedClass());
        assertTrue(choice.isFinishing());
    }

    @Test
    public void repliesWithoutTheirListsLeaveTheRateUnsetAndTheBranchListEmpty() {
        // With empty-object replies the rate stays 0.0, the spinner gets an adapter with no items,
        // and the progress bar still hides.
        server.replies.put("getDollarPrice.php", "{}");
        server.replies.put("BranchesSelect.php", "{}");
        launch(LogoActvity.class);
        assertEquals(0.0, DollarPriceFetcher.dollarPrice, 0);
        ChooseBranchActivity choice = launch(ChooseBranchActivity.class);
        assertEquals(0, choice.branchSpinner.getAdapter().getCount());
        assertEquals(View.INVISIBLE, choice.progressBar.getVisibility());
    }

    @Test
    public void unreachableServerLeavesTheBranchListEmpty() {
        // The server address comes from the shop.server property; port 1 on the loopback address
        // is expected to refuse the connection, so no adapter is set and the progress bar stays
        // visible. The old value is put back in finally so later tests reach the fake server
        // again.
        String server = System.getProperty("shop.server");
        System.setProperty("shop.server", "http://127.0.0.1:1");
        try {
            ChooseBranchActivity choice = launch(ChooseBranchActivity.class);
            assertNull(choice.branchSpinner.getAdapter());
            assertEquals(View.VISIBLE, choice.progressBar.getVisibility());
            assertNull(started());
        } finally {
            System.setProperty("shop.server", server);
        }
    }
}
