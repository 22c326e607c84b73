/*
 * Pairs a token with whether it is a server token. Both values are set once, in the constructor.
 */
package app.model;

public class DeviceToken {
    public String token;
    public boolean isServerToken;

    /**
     * A device token as stored under a user's Tokens node.
     */
    public DeviceToken(String token, boolean isServerToken) {
        this.token = token;
        this.isServerToken = isServerToken;
    }
}
