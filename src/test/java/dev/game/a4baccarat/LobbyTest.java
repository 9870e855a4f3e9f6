/*
 * Tests the lobby against a local Firebase server that serves one JSON document per test. With
 * City "us" the app sets UtilAds.Locale, opens the ad dialog and keeps the how-to-play link. With
 * "TH" or an empty document it does none of these. Because the cache and the flag are static, each
 * test clears them first and then runs the main looper until its own config arrives.
 */
package dev.game.a4baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.firebase.client.Firebase;

import dev.game.a4baccarat.Cache.singleTon;
import dev.game.a4baccarat.Uitlity.PrefUtils;
import dev.game.a4baccarat.Uitlity.UtilAds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.FirebaseServer;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * A file URL to a drawable in the sources, so image loading needs no network; the path is
     * relative, so tests must run from the module root.
     */
    static final String IMAGE = "file://" + new File("src/main/res/drawable/banker.png").getAbsolutePath();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FirebaseServer server;

    /**
     * singleTon's cache and UtilAds.Locale are static and outlive a test in the same JVM; clearing
     * the cache makes the wait in openLobbyWithCity wait for this test's config.
     */
    @Before
    public void reset() {
        UtilAds.Locale = false;
        singleTon.getInstance().setCahce(null);
    }

    /**
     * server stays null in tests that never open the lobby, such as the banner test.
     */
    @After
    public void stop() throws InterruptedException {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes the document to a fresh temp file and starts the server on it, then stores its URL
     * before building the lobby, which must find it in preferences. This can be called only once
     * per test, because newFile throws if savip.json already exists.
     */
    private ActivityController<Lobby_Activity> openLobby(String document) throws Exception {
        Path config = folder.newFile("savip.json").toPath();
        Files.write(config, document.getBytes(StandardCharsets.UTF_8));
        server = new FirebaseServer(config).begin();
        PrefUtils.setStringPreference(RuntimeEnvironment.getApplication(), "firebase_url", server.url());
        return Robolectric.buildActivity(Lobby_Activity.class).setup();
    }

    private ActivityController<Lobby_Activity> openLobbyWithCity(String city) throws Exception {
        ActivityController<Lobby_Activity> lobby = openLobby("{\"SAVIP\": {\"urlImage\": \"" + IMAGE + "\","
                + " \"LinkVideo\": \"https://video.test/how\", \"status\": \"open\", \"City\": \"" + city + "\","
                + " \"urlAdmin\": \"https://admin.test/\", \"urlLink\": \"https://ads.test/go\"}}");
        // setup() returns before the Firebase reply, so the main looper is run until the cache is
        // filled.
        Host.idleUntil(() -> singleTon.getInstance().getCahce() != null);
        return lobby;
    }

    @Test
    public void matchedCountryShowsTheAdAndKeepsTheVideoLink() throws Exception {
        ActivityController<Lobby_Activity> controller = openLobbyWithCity("us");
        Lobby_Activity lobby = controller.get();
        assertEquals("open", singleTon.getInstance().getCahce().status);
        assertTrue(UtilAds.Locale);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.ln_root);
        // The image loads asynchronously; the click is tried only once it is in.
        Host.idleUntil(() -> image.getDrawable() != null);

        // The ad image opens urlLink as an ACTION_VIEW intent.
        image.performClick();
        Intent ad = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://ads.test/go", ad.getDataString());

        // null stands for the tapped view; the link comes from the config, not from the argument.
        lobby.clickHow2Play(null);
        assertEquals("https://video.test/how", shadowOf(lobby).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        // Rotated: the new lobby hears a later change to the config, the destroyed one no longer.
        controller.recreate();
        // The write goes through a real Firebase client; the server only echoes it back as an
        // update and leaves the file unchanged.
        new Firebase(server.url()).child("SAVIP").child("LinkVideo").setValue("https://video.test/new");
        Host.idleUntil(() -> "https://video.test/new".equals(singleTon.getInstance().getCahce().LinkVideo));
        lobby.clickHow2Play(null);
        // lobby still refers to the instance from before recreate(): it opens the old link
        // although the cache now holds the new one.
        assertEquals("https://video.test/how", shadowOf(lobby).getNextStartedActivity().getDataString());
    }

    /**
     * With "TH" no dialog is ever created, how-to-play is hidden and its click starts nothing,
     * while play still opens the room picker.
     */
    @Test
    public void otherCountryHidesHowToPlayAndPlayOpensTheRooms() throws Exception {
        Lobby_Activity lobby = openLobbyWithCity("TH").get();
        assertFalse(UtilAds.Locale);
        assertEquals(View.GONE, lobby.binding.rootHow2.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        lobby.clickHow2Play(null);
        assertNull(shadowOf(lobby).getNextStartedActivity());

        lobby.clickPlay(null);
        // Fully qualified because android.view.View is imported.
        assertEquals(dev.game.a4baccarat.s02_select_room.View.class.getName(),
                shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * For "{}" the server answers null at /SAVIP, so the test waits for the visible effect,
     * rootHow2 gone, instead of for the cache.
     */
    @Test
    public void emptyConfigHidesHowToPlay() throws Exception {
        Lobby_Activity lobby = openLobby("{}").get();
        Host.idleUntil(() -> lobby.binding.rootHow2.getVisibility() == View.GONE);
        assertFalse(UtilAds.Locale);
    }

    /**
     * Uses a bare Activity with the banner as its only content to test UtilAds without the lobby:
     * ShowBanner loads IMAGE asynchronously, and clickAdsBanner opens the given URL.
     */
    @Test
    public void bannerLoadsItsImageAndOpensItsLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView banner = new ImageView(activity);
        activity.setContentView(banner);
        UtilAds.ShowBanner(IMAGE, banner, activity);
        Host.idleUntil(() -> banner.getDrawable() != null);

        UtilAds.clickAdsBanner("https://banner.test/", activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://banner.test/", opened.getDataString());
    }
}
