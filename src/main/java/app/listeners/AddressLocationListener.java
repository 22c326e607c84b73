/*
 * Moves the activity's map marker and camera to a location fix when the activity has a request
 * pending, then clears that request flag so later fixes leave the map alone until the flag is set
 * again. Provider on and off changes are reported with a long toast.
 */
package app.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.albelio.dmsupermarket1.AddAdressToCustumer;

import com.google.android.gms.maps.CameraUpdateFactory;

public class AddressLocationListener implements LocationListener
{
    public final AddAdressToCustumer activity;

    public AddressLocationListener(final AddAdressToCustumer activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(final Location loc)
    {
        try
        {
            if (this.activity.locationRequested)
            {
                // Coordinates are kept on the activity as strings and parsed back to doubles for
                // the marker and camera below.
                this.activity.fixLongitude = String.valueOf(loc.getLongitude());
                this.activity.fixLatitude = String.valueOf(loc.getLatitude());
                this.activity.marker.setPosition(new LatLng(Double.valueOf(this.activity.fixLatitude), Double.valueOf(activity.fixLongitude)));
                // Zoom level 16 centres the camera on the new fix.
                this.activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(this.activity.fixLatitude), Double.valueOf(this.activity.fixLongitude)), 16.0f));
                this.activity.progressBar.setVisibility(View.INVISIBLE);
            }
            // Reset after any fix that gets this far, used or not; an exception above skips this
            // reset, so the request stays pending.
            this.activity.locationRequested = false;
        }
        catch (final Throwable throwable)
        {
        }
    }

    @Override
    public void onProviderDisabled(final String provider)
    {
        Toast.makeText(this.activity, "يرجى تفعيل تحديد الموقع", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProviderEnabled(final String provider)
    {
        Toast.makeText(this.activity, "تم تفعيل تحديد الموقع", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras)
    {

    }
}
