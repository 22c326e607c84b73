package e.e.a.d;

import app.model.TextWrapper;
import app.shop.main.session.SessionManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared statics: b_3 the current user (its label is the user id, -1 until someone
 * signs in, as LogIn sets it when nobody is saved), T() the session,
 * R() the date text stored for a new user, z0 the rounding of a converted price.
 */
public class a {
    public static TextWrapper b_3 = new TextWrapper();
    static {
        b_3.label = "-1";
    }
    public static final SessionManager session = new SessionManager();

    public static SessionManager T() {
        return session;
    }

    public static String R() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Rounds a price to whole cents, halves up: 37.125 becomes 37.13.
     */
    public static double z0(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
