package dev.game.a4baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.game.a4baccarat.Cache.singleTon;
import dev.game.a4baccarat.Model.AdsAlpha88;
import dev.game.a4baccarat.Uitlity.PrefUtils;
import dev.game.a4baccarat.Uitlity.UtilAds;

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

import standin.ResultsServer;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path results;
    private ResultsServer server;

    @Before
    public void startResults() throws Exception {
        UtilAds.Locale = false;
        results = folder.getRoot().toPath().resolve("getsexygame.json");
        server = new ResultsServer(results);
        PrefUtils.setStringPreference(RuntimeEnvironment.getApplication(), "results_url", server.url());
    }

    @After
    public void stopResults() {
        server.stop();
    }

    /** Room 2's round and results, newest first as the server sends them; room 1 holds others. */
    private void serveRoom2(String round, String... newestFirst) throws Exception {
        String list = newestFirst.length == 0 ? "" : "\"" + String.join("\",\"", newestFirst) + "\"";
        Files.write(results, ("{\"_id\": \"x\", \"data\": [{\"gameRound\": \"9\", \"result\": [\"P\",\"P\",\"P\",\"P\",\"P\"]},"
                + " {\"gameRound\": \"" + round + "\", \"result\": [" + list + "]}]}").getBytes(StandardCharsets.UTF_8));
    }

    private ActivityController<MainActivity> openRoom(String room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", room);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void waitForRound(MainActivity main, String round) throws InterruptedException {
        Host.idleUntil(() -> ("รอบที่ : " + round).equals(main.binding.tvTime.getText().toString()));
    }

    /** Serves a new round and checks, for 2.5 s of polling time, that the room does not show it. */
    private void assertPollingStopped(MainActivity main, String round) throws Exception {
        Thread.sleep(500);
        serveRoom2("99", "P", "B", "T", "P", "B");
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            shadowOf(main.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("รอบที่ : " + round, main.binding.tvTime.getText().toString());
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickerShowsElevenRoomsAndOpensTheTappedOne() {
        dev.game.a4baccarat.s02_select_room.View picker =
                Robolectric.buildActivity(dev.game.a4baccarat.s02_select_room.View.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.list_view);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(11, adapter.getItemCount());
        for (int i = 0; i < 11; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals("ห้อง " + (i + 1), ((TextView) holder.itemView.findViewById(R.id.tv_room)).getText().toString());
            if (i == 6) {
                holder.itemView.findViewById(R.id.img_slot).performClick();
            }
        }
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("url"));
    }

    @Test
    public void roomShowsItsResultsSuggestionAndHistoryUntilBack() throws Exception {
        // Oldest first: B B P P B P T W B. The W is skipped; P P B P after two misses is a hit on
        // attempt 3; windows holding the T neither hit nor count a miss.
        serveRoom2("57", "B", "W", "T", "P", "B", "P", "P", "B", "B");
        MainActivity main = openRoom("2").get();
        waitForRound(main, "57");

        assertEquals("Sexy Room : 2", main.binding.tvNameRoom.getText().toString());
        assertEquals(R.drawable.banker, image(main.binding.pos1));
        assertEquals(R.drawable.player, image(main.binding.pos2));
        assertEquals(R.drawable.tie, image(main.binding.pos3));
        assertEquals(R.drawable.banker, image(main.binding.pos4));
        assertEquals(R.drawable.waiter, image(main.binding.imgResult));
        // One hit of three suggestions (B P P, P P B, P B P).
        assertEquals("โอกาส : 33 %", main.binding.tvPercent.getText().toString());
        assertEquals("ไม้ : 1/4", main.binding.tvStack.getText().toString());
        assertEquals("ถูกไม้ 1 : 0 ครั้ง    ถูกไม้ 2 : 0 ครั้ง", main.binding.text.getText().toString());
        assertEquals("ถูกไม้ 3 : 1 ครั้ง    ถูกไม้ 4 : 0 ครั้ง", main.binding.text1.getText().toString());
        assertEquals("ห้องนี้ผิด 4 ไม้ติด : 0 ครั้ง", main.binding.textLose.getText().toString());

        RecyclerView history = main.binding.recycleView;
        assertEquals(1, history.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = history.findViewHolderForAdapterPosition(0);
        assertEquals("ไม้ : 1", ((TextView) row.itemView.findViewById(R.id.tvPos)).getText().toString());
        assertEquals("3/4", ((TextView) row.itemView.findViewById(R.id.tvDetail)).getText().toString());
        assertEquals(R.drawable.rigth, image(row.itemView.findViewById(R.id.tvAnswer)));

        main.onBackPressed();
        assertPollingStopped(main, "57");
    }

    @Test
    public void fourthMissIsAFailedRowAndTiesPauseTheCount() throws Exception {
        // Eight P: from the fifth on, P P P P also suggests and counts, so each result adds two
        // suggestions; the fourth miss (seventh result) is a failed 4/4 row, the eighth a new miss.
        serveRoom2("1", "P", "P", "P", "P", "P", "P", "P", "P");
        ActivityController<MainActivity> room = openRoom("2");
        MainActivity main = room.get();
        waitForRound(main, "1");
        assertEquals(R.drawable.player, image(main.binding.imgResult));
        assertEquals("โอกาส : 0 %", main.binding.tvPercent.getText().toString());
        assertEquals("ไม้ : 2/4", main.binding.tvStack.getText().toString());
        assertEquals("ถูกไม้ 3 : 0 ครั้ง    ถูกไม้ 4 : 0 ครั้ง", main.binding.text1.getText().toString());
        assertEquals("ห้องนี้ผิด 4 ไม้ติด : 1 ครั้ง", main.binding.textLose.getText().toString());
        RecyclerView.ViewHolder row = main.binding.recycleView.findViewHolderForAdapterPosition(0);
        assertEquals("4/4", ((TextView) row.itemView.findViewById(R.id.tvDetail)).getText().toString());
        assertEquals(R.drawable.wrong, image(row.itemView.findViewById(R.id.tvAnswer)));

        // Oldest first: P B T P B. Every window holds the T: the suggestion waits, nothing counts.
        serveRoom2("2", "B", "P", "T", "B", "P");
        waitForRound(main, "2");
        assertEquals(R.drawable.waiter, image(main.binding.imgResult));
        assertEquals("โอกาส : 0 %", main.binding.tvPercent.getText().toString());
        assertEquals("ไม้ : 1/4", main.binding.tvStack.getText().toString());
        assertEquals(0, main.binding.recycleView.getAdapter().getItemCount());
        assertEquals(R.drawable.tie, image(main.binding.pos2));

        // Oldest first: P B B B. B B B suggests player and counts, so P B B B is one hit of one.
        serveRoom2("3", "B", "B", "B", "P");
        waitForRound(main, "3");
        assertEquals(R.drawable.player, image(main.binding.imgResult));
        assertEquals("โอกาส : 100 %", main.binding.tvPercent.getText().toString());

        // Destroyed other than by back, as on rotation: the room stops polling.
        room.pause().stop().destroy();
        assertPollingStopped(main, "3");
    }

    @Test
    public void settingOpensTheAdminLinkWhenTheCountryMatched() {
        AdsAlpha88 config = new AdsAlpha88();
        config.status = "open now";
        config.urlAdmin = "https://admin.test/";
        singleTon.getInstance().setCahce(config);
        UtilAds.Locale = true;
        // No results file: the server answers 404 and the marquee keeps the status.
        MainActivity main = openRoom("1").get();
        assertEquals("open now", main.binding.text.getText().toString());

        main.clickSetting(null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://admin.test/", opened.getDataString());
    }
}
