/*
 * Robolectric tests for the address list, the add-address screen's map and device position, and
 * the location permission flow, all run against the server data from AppTestBase. The @Before
 * method signs in user 2 and adds three locations, two of them belonging to user 2, so every test
 * starts from the same server state. Location services are driven through Robolectric shadows:
 * granted permissions, enabled providers and a last known position.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The delivery address list and a new address from the map or the device's position. */
public class AddressesTest extends AppTestBase {
    @Before
    public void signedInWithAddresses() throws Exception {
        signedIn(2, "Omar");
        // The row for user 9 checks that only the signed-in user's addresses are listed.
        server.data.getJSONArray("Locations")
                .put(new JSONObject().put("IdL", 4).put("UserId", 2).put("LocationString", "Main street 3").put("LocationDsc", "Blue door"))
                .put(new JSONObject().put("IdL", 6).put("UserId", 2).put("LocationString", "Old road 1").put("LocationDsc", "Shop"))
                .put(new JSONObject().put("IdL", 5).put("UserId", 9).put("LocationString", "Elsewhere").put("LocationDsc", "Not mine"));
    }

    @Test
    public void addressListShowsStreetAndDescriptionDeletesAndChooses() throws Exception {
        LocationDetection list = launch(LocationDetection.class);
        // Each row shows the street, the description and the delete label, in that order. The
        // other user's row is absent and the empty text is hidden.
        assertEquals(List.of("Main street 3", "Blue door", "حذف", "Old road 1", "Shop", "حذف"), texts(list.listView));
        assertEquals(View.INVISIBLE, list.noLocationText.getVisibility());

        // Deleting the first row removes it from the list and from the server, leaving 2 of the 3
        // seeded rows.
        list.listView.getChildAt(0).findViewById(R.id.deleteLocationImg).performClick();
        settle();
        assertEquals(List.of("Old road 1", "Shop", "حذف"), texts(list.listView));
        assertEquals(2, server.data.getJSONArray("Locations").length());

        // After the delete, position 0 holds location 6, so choosing it must send idLocation 6 to
        // checkout.
        list.listView.performItemClick(null, 0, 0);
        Intent checkout = started();
        // substring(1) drops the leading dot of the short class name.
        assertEquals("CompletePurchase", checkout.getComponent().getShortClassName().substring(1));
        assertEquals(6, checkout.getIntExtra("idLocation", 0));

        // The add button opens the add-address screen, and back starts the basket screen.
        list.addLocationEvent(null);
        assertEquals("AddAdressToCustumer", startedClass());
        list.onBackPressed();
        assertEquals("Basket", startedClass());
    }

    @Test
    public void noAddressShowsTheNoLocationText() {
        // User 3 has no rows, so the no-location text shows. An empty JSON reply from
        // LocationSelect1.php must also show it and leave the home address blank.
        signedIn(3, "Sara");
        LocationDetection list = launch(LocationDetection.class);
        assertEquals(View.VISIBLE, list.noLocationText.getVisibility());

        server.replies.put("LocationSelect1.php", "{}");
        list = launch(LocationDetection.class);
        assertEquals(View.VISIBLE, list.noLocationText.getVisibility());
        assertEquals("", launch(UserInformation.class).homeAddressText.getText().toString());
    }

    @Test
    public void savingTheDetailsWithoutTheAddressesOrWhenTheServerFailsSaysSo() {
        signedIn(3, "Sara");
        // Set directly, because this test does not launch Home.
        Home.userId = "3";
        UserInformation details = launch(UserInformation.class);
        // Without a Locations table the server save fails, so the error toast shows and the button
        // is enabled again.
        server.data.remove("Locations");
        details.homeAddressText.setText("New street 1");
        details.saveUserInfo(details.saveButton);
        settle();
        assertEquals("حدث خطأ ما .. يرجى إعادة إدخال الموقع", toast());
        assertTrue(details.saveButton.isEnabled());

        // The second save is checked without settle(). The retry toast must already show, with the
        // button enabled and the progress bar gone.
        details = launch(UserInformation.class);
        details.homeAddressText.setText("New street 1");
        details.saveUserInfo(details.saveButton);
        assertEquals("يرجى المحاولة مرة اخرى", toast());
        assertTrue(details.saveButton.isEnabled());
        assertEquals(View.GONE, details.progressBar.getVisibility());
    }

    @Test
    public void newAddressTakesTheDevicePositionAndIsSaved() throws Exception {
        // Both location permissions, both providers and a last known GPS position are set up so
        // the current-location button has a position to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(36.2);
        position.setLongitude(37.15);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, position);

        AddAdressToCustumer add = launch(AddAdressToCustumer.class);
        assertTrue(add.marker.draggable);
        add.mapacti(null);
        add.currentLoc(add.currentLocationButton);
        settle();
        // The marker moves to the device position, and the camera centres on it at zoom 16.
        assertEquals(36.2, add.marker.getPosition().latitude, 0);
        assertEquals(37.15, add.map.cameraTarget.longitude, 0);
        assertEquals(16f, add.map.cameraZoom, 0);
        // Saving the marker writes its coordinates into the text fields as plain decimals, 36.2
        // and 37.15 here.
        add.saveLocationButton.performClick();
        assertEquals("36.2", add.LatitudeText.getText().toString());
        assertEquals("37.15", add.LongitudeText.getText().toString());

        add.StreetText.setText("Park road 9");
        add.LocationDscText.setText("Near the park");
        add.SaveLocInfo(new View(add));
        settle();
        assertEquals("LocationDetection", startedClass());
        // The new row is at index 3, after the three seeded rows, since nothing was deleted in
        // this test.
        JSONObject saved = server.data.getJSONArray("Locations").getJSONObject(3);
        assertEquals("Park road 9", saved.getString("LocationString"));
        assertEquals("Near the park", saved.getString("LocationDsc"));
        assertEquals("36.2", saved.getString("LatitudeMapLocation"));
        // The row must be stored under the signed-in user's id, 2.
        assertEquals(2, saved.getInt("UserId"));
        assertTrue(texts(launch(LocationDetection.class).listView).contains("Park road 9"));
    }

    @Test
    public void aMovedMarkerGivesTheCoordinatesAndMissingFieldsAreRefused() {
        AddAdressToCustumer add = launch(AddAdressToCustumer.class);
        add.mapacti(null);
        // A marker moved by hand gives its own coordinates, 35.5 here.
        add.marker.setPosition(new com.google.android.gms.maps.model.LatLng(35.5, 35.75));
        add.saveLocationButton.performClick();
        assertEquals("35.5", add.LatitudeText.getText().toString());
        // The street and description are still empty, so saving is refused with a toast.
        add.SaveLocInfo(new View(add));
        assertEquals("يرجى إدخال البيانات المطلوبة", toast());

        add.mapacti(null);
        // With no marker, saving the position keeps the map visible and leaves the earlier
        // coordinates as they were.
        add.marker = null;
        add.saveLocationButton.performClick();
        assertEquals(View.VISIBLE, add.mapView.getVisibility());
        assertEquals("35.5", add.LatitudeText.getText().toString());
    }

    @Test
    public void aFailedSaveGivesTheButtonBackAndSaysSo() {
        AddAdressToCustumer add = launch(AddAdressToCustumer.class);
        // Removing the table makes the server save fail.
        server.data.remove("Locations");
        add.StreetText.setText("Park road 9");
        add.LocationDscText.setText("Near the park");
        View button = new View(add);
        add.SaveLocInfo(button);
        settle();
        assertEquals("حدث خطأ ما .. يرجى إعادة إدخال الموقع", toast());
        // The view passed in is enabled again after the failure, so the user can retry.
        assertTrue(button.isEnabled());
    }

    @Test
    public void aFreshInstallAsksForTheLocationAndTheClosedScreenStopsListening() {
        AddAdressToCustumer asking = launch(AddAdressToCustumer.class);
        // With no permission granted, the screen asks for it with request code 1.
        assertEquals(1, shadowOf(asking).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<AddAdressToCustumer> controller = Robolectric.buildActivity(AddAdressToCustumer.class).setup();
        // With the permissions granted, setup registers the screen's listener for location
        // updates, and destroying the screen removes every listener.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().contains(controller.get().locationListener));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void refusedLocationPermissionClosesTheScreen() {
        // Only coarse location is granted, so the fine permission is still requested, and denying
        // it closes the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AddAdressToCustumer add = launch(AddAdressToCustumer.class);
        assertEquals(1, shadowOf(add).getLastRequestedPermission().requestCode);
        add.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(add.isFinishing());
    }
}
