package app.shop.main.session;

/**
 * The session handed out by e.e.a.d.a.T(); it holds nothing the screens read.
 */
public class SessionManager {
}
