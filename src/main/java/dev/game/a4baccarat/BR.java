/*
 * Binding id table in which _all is id 0, matching InnerBrLookup's entry.
 */
package dev.game.a4baccarat;

public class BR {
    public static final int _all = 0;
}
