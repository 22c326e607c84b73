/*
 * Gives every screen test a shared base. Before each test, resetApp starts the shop server, points
 * the database at its JSON seed and clears every static field the app keeps between screens, so no
 * test sees another test's user, basket or branch. Tests drive screens through launch, which
 * builds an activity and then calls settle to drain the main looper while replies arrive on other
 * threads. The other helpers read back what the screens did: the next started intent, the latest
 * toast, the prefs file and the visible texts of a view tree.
 */
package com.albelio.dmsupermarket1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.basket.DollarPriceFetcher;
import app.core.base.util.Globals;
import app.model.TextWrapper;
import shop.ShopServer;

/** Starts the shop server stand-in, resets the app's statics and offers the helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The current user's label as the app starts, read before any test changes it. */
    private static final String START_USER_LABEL = Globals.currentUser.label;
    /**
     * Set fresh by resetApp before each test. Subclasses seed its data and replies and read the
     * pushes it received.
     */
    protected ShopServer server;

    @Before
    public void resetApp() throws Exception {
        // The server is started and reset before the property and statics below are set, so every
        // test begins from the same server state.
        server = ShopServer.start();
        server.reset();
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        System.clearProperty("facebook.email");
        System.clearProperty("facebook.name");
        // Static fields keep their values from one test to the next in this runner, so each one
        // the app reads is reset here. The Firebase instances are private, so they are nulled
        // through reflection.
        setStatic(FirebaseDatabase.class, "instance", null);
        setStatic(FirebaseAuth.class, "instance", null);
        DollarPriceFetcher.dollarPrice = 0;
        Home.sections.clear();
        Home.userId = Home.userName = Home.userEmail = Home.userPhone = null;
        Basket.cartItems.clear();
        Basket.basketTotal = 0;
        AvalaibleProducts.productIds.clear();
        ChooseBranchActivity.selectedBranch = 0;
        UpdateManager.instance = null;
        // A new TextWrapper replaces the old one rather than only having its label reset, and the
        // label is put back to the value read at class load. For example, a test that set the
        // label to "2" does not leak that into the next test.
        Globals.currentUser = new TextWrapper();
        Globals.currentUser.label = START_USER_LABEL;
        // Every test starts with the same store info and no recorded flow type. HomeTest relies on
        // this to show that no update starts by default.
        setStatic(AppUpdateManager.class, "storeInfo", new AppUpdateInfo(1, 0, 0));
        AppUpdateManager.startedFlowType = null;
    }

    /**
     * Finds only fields declared on the given type itself; an inherited field throws
     * NoSuchFieldException. It passes null as the target because the field is static.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until nothing new has come for a while (replies come from other threads). */
    static void settle() {
        // quiet counts rounds in a row with nothing pending. The loop ends after 6 such rounds or
        // after 400 rounds in all, so with 25 ms sleeps it takes at least 150 ms and roughly 10 s
        // at most. For example, work seen on round 3 resets quiet, and the earliest possible end
        // moves to round 9.
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 6; round++) {
            // busy is sampled before idle(), so work that this round runs still counts against
            // quietness. A running network thread also counts, even when the looper has nothing
            // queued.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requestsRunning();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException interrupted) {
                // Restores the interrupt flag instead of swallowing it; the loop goes on to its
                // next round.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a request of the Volley stand-in is being sent or read right now. */
    private static boolean requestsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only the RUNNABLE state counts, so a network thread that is blocked or waiting for
            // its next request leaves the app treated as quiet.
            if (thread.getName().equals("volley-network") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible;
        // settle then waits for its first replies.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app started, or null. */
    static Intent started() {
        // Each call removes the intent it returns. Successive calls therefore walk through the
        // started screens in order, and null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent intent = started();
        // Implicit intents, such as a link opened in a browser, have no component and give null.
        // The leading dot of the short name is dropped, so ".Home" becomes "Home".
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    /** The action view of a top-bar menu item, from the activity's own onCreateOptionsMenu. */
    static View menuAction(Activity activity, int itemId) {
        // A new menu is built on every call, so the returned view is the one this call's
        // onCreateOptionsMenu set up.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(itemId).getActionView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DmFile", Context.MODE_PRIVATE);
    }

    /** Signs a user in as the app remembers it. */
    static void signedIn(int userId, String name) {
        // commit() writes synchronously, so the next launch already reads this user id and name.
        prefs().edit().putInt("userId", userId).putString("userName", name).commit();
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden rows
        // and gone labels never appear in the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, while buttons and other TextView subclasses are included.
        // Children are visited depth first, so the order follows the layout tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
