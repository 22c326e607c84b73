/*
 * Checks the contact screen for the chosen branch: its texts, map marker, camera and map
 * lifecycle, and that touching a text copies it. Also checks that the about screen has its drawer
 * menu, top-bar basket icon and site link.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Contact us and about. */
public class ContactAboutTest extends AppTestBase {
    @Test
    public void contactShowsTheBranchsDetailsAndItsPlaceOnTheMap() {
        // Branch 1 selects the second branch's address, e-mail and number. The copy test below
        // runs on branch 0, as set by reset, and so gets a different number.
        ChooseBranchActivity.selectedBranch = 1;
        ComunicationUsActivity contact = launch(ComunicationUsActivity.class);
        assertEquals(List.of("5 Harbour road", "harbour@shop.example", "+10000000002"),
                List.of(contact.placeText.getText().toString(), contact.emailText.getText().toString(), contact.whatsAppText.getText().toString()));
        assertEquals(View.INVISIBLE, contact.progressBar.getVisibility());
        Marker marker = contact.googleMap.markers.get(0);
        assertEquals("Store", marker.title);
        assertEquals(35.5138, marker.getPosition().latitude, 0);
        assertEquals(35.7796, contact.googleMap.cameraTarget.longitude, 0);
        assertEquals(16f, contact.googleMap.cameraZoom, 0);
        assertEquals(2, contact.googleMap.mapType);

        // A separate controller lets the test pause and resume the activity, then read the state
        // that the map view's lifecycle helper reached.
        org.robolectric.android.controller.ActivityController<ComunicationUsActivity> controller =
                org.robolectric.Robolectric.buildActivity(ComunicationUsActivity.class).setup();
        controller.pause().resume();
        assertEquals(5, controller.get().mapView.lifecycleHelper.state);

        // With no branch list in the reply, the texts stay empty and the progress bar is hidden.
        server.replies.put("ComunicationUs.php", "{}");
        contact = launch(ComunicationUsActivity.class);
        assertEquals(View.INVISIBLE, contact.progressBar.getVisibility());
        assertEquals("", contact.placeText.getText().toString());
    }

    @Test
    public void liftingAFingerFromATextCopiesIt() {
        ComunicationUsActivity contact = launch(ComunicationUsActivity.class);
        long now = SystemClock.uptimeMillis();
        // Copying happens when the finger lifts, so both a down and an up event are sent; a toast
        // follows the copy.
        contact.whatsAppText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        contact.whatsAppText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+10000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم النسخ", toast());
    }

    @Test
    public void aboutOpensWithItsMenuAndItsSite() {
        AppAbout about = launch(AppAbout.class);
        assertEquals(9, about.navList.getExpandableListAdapter().getGroupCount());
        menuAction(about, R.id.basket111).performClick();
        assertEquals("Basket", startedClass());
        // openSite is called directly with a null view and starts a view intent for the site.
        about.openSite(null);
        assertEquals("https://shop.example/", started().getDataString());
    }
}
