/*
 * Plain holder pairing an int image value with a URL string.
 */
package dev.game.a4baccarat;

public class DataRoom {
    public int image;
    public String url;

}
