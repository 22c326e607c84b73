package app.shop.main.session;

/**
 * The session handed out by Globals.getSessionManager(); it holds nothing the screens read.
 */
public class SessionManager {
}
