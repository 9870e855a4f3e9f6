/*
 * Declares an empty public class with no fields or methods.
 */
package dev.game.a4baccarat;

public class DataBindingInfo {
}
