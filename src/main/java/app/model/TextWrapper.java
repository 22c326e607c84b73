/*
 * Wraps one mutable label string, which stays null until it is assigned.
 */
package app.model;

public class TextWrapper {
    public String label;
}
