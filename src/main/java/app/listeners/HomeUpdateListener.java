/*
 * Wraps the Home activity as an UpdateManager update-info listener, holding only the reference to
 * Home.
 */
package app.listeners;

import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.albelio.dmsupermarket1.Home;

public class HomeUpdateListener implements UpdateManager.UpdateInfoListener {
    public final Home home;

    public HomeUpdateListener(Home home) {this.home=home;}
}
