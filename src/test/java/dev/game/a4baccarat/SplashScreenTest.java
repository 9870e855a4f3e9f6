/*
 * Checks that setting up the splash starts Lobby_Activity and finishes the splash without any
 * waiting.
 */
package dev.game.a4baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dev.game.a4baccarat.flows.s01_splash_screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void launchOpensTheLobbyAndFinishesTheSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // Robolectric records the start during setup(), so no looper idling is needed; the lobby
        // itself is not created.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Lobby_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
