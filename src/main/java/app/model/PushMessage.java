/*
 * The top-level push body. Gson writes "to" and a nested "data" object from these fields.
 */
package app.model;

import app.basket.PushData;

public class PushMessage {
    public String to;
    public PushData data;

    /**
     * A push message: the device token it goes to and its data.
     */
    public PushMessage(String to, PushData data) {
        this.to = to;
        this.data = data;
    }
}
