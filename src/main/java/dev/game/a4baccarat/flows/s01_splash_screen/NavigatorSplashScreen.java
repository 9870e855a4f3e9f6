/*
 * Declares the callback a splash flow uses to report that loading finished, passing an AdsAlpha88
 * status.
 */
package dev.game.a4baccarat.flows.s01_splash_screen;

import dev.game.a4baccarat.Model.AdsAlpha88;

public interface NavigatorSplashScreen {
    void loadFinished(AdsAlpha88 status);
}
