/*
 * Callback through which the room grid hands the url string of a tapped room to its host.
 */
package dev.game.a4baccarat.s02_select_room;

public interface Contract {
    void onClick(String url);
}
