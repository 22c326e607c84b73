package app.model;

public class StringFlag {

    /**
     * Both arguments are discarded; no field is set.
     */
    public StringFlag(String variabalFlag, boolean valueFlag) {
    }
}
