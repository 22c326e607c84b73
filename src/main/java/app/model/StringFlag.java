package app.model;

public class StringFlag {
    public String token;
    public boolean isServerToken;

    /**
     * A device token as stored under a user's Tokens node.
     */
    public StringFlag(String variabalFlag, boolean valueFlag) {
        this.token = variabalFlag;
        this.isServerToken = valueFlag;
    }
}
