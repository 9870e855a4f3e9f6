/*
 * Callback the ad dialog uses to pass a tapped ad link to its host.
 */
package dev.game.a4baccarat;

public interface NavigatorLobby {
    void onClickAds(String url);
}
