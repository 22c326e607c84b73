/*
 * Holds the Home screen and a text label as a flexible-update download listener, storing only the
 * two references.
 */
package app.listeners;

import android.widget.TextView;

import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.albelio.dmsupermarket1.Home;

public class HomeLabelHolder implements UpdateManager.FlexibleUpdateDownloadListener
{
    public final TextView label;
    public final Home home;

    public HomeLabelHolder(Home home, TextView label)
    {
        this.home = home;
        this.label = label;
    }
}
