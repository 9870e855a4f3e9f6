/*
 * Shows live baccarat results for one room picked by an intent extra, polling a results API once a
 * second and scoring a fixed set of streak patterns. A Timer fires PollTask, which hops to the UI
 * thread and enqueues a Retrofit call; the room's result list goes to output, which resets every
 * counter and replays each result through calculate, fomularCal and draw. Those three share
 * outcomes, hist, totalFomular, win and lose, so they must run in that order for each result. The
 * timer is cancelled in onDestroy and onBackPressed.
 */
package dev.game.a4baccarat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.annotation.JsonProperty;

import dev.game.a4baccarat.Cache.singleTon;
import dev.game.a4baccarat.Model.AdsAlpha88;
import dev.game.a4baccarat.Model.HistModel;
import dev.game.a4baccarat.Uitlity.PrefUtils;
import dev.game.a4baccarat.Uitlity.UtilAds;
import dev.game.a4baccarat.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    private OkHttpClient client;
    ResultsService service;
    /**
     * Results of the current response with every W entry dropped, in replay order; calculate,
     * fomularCal and draw read only its last three or four entries.
     */
    ArrayList<String> outcomes = new ArrayList<>();
    /**
     * One entry per settled sequence: a hit carries the attempt number it came on, such as "2/4",
     * and a miss after four failed attempts carries "4/4" with answer false.
     */
    ArrayList<HistModel> hist = new ArrayList<>();
    /**
     * Counts how often calculate matched a pattern during this replay; it is the divisor of the
     * percentage shown by draw.
     */
    double totalFomular = 0.0;
    /**
     * Hits counted by fomularCal during this replay, the numerator of that percentage.
     */
    private double win = 0.0;

    private int currentRound;

    private double final_total;
    Timer timer;

    WebSocket mListener;
    WebSocket ws;

    /**
     * Attempt counter that runs 1 to 4; when it passes 4, fomularCal records a miss and restarts
     * it at 1.
     */
    private int lose;
    private int room;
    private String ai;
    /**
     * Round seen by the previous fomularCal call; the history list is only rebuilt when the round
     * differs from it.
     */
    private int lastRound;
    private AdsAlpha88 cahce;
    /**
     * Summary tallies, recomputed from hist on each fomularCal call and shown in the text views.
     */
    private int stackLose, win1, win2, win3, win4;
    private boolean stopThread = false;
    private boolean showRecycle = false;
    private AdapterHist adapter;

    /**
     * Opens the admin link from the cached config in an external viewer, and only when
     * UtilAds.Locale is set.
     */
    public void clickSetting(View view){
        if (UtilAds.Locale){
            if (!cahce.urlAdmin.equalsIgnoreCase("") || !cahce.urlAdmin.isEmpty()){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(cahce.urlAdmin));
                startActivity(i);
            }
        }
    }

    /**
     * enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
     * which the view updates in output rely on. room must lie between 1 and the size of data, or
     * get throws IndexOutOfBoundsException.
     */
    private void getResultsFromApi() {
        Call<GameResults> call = service.getSexyGame();
        call.enqueue(new Callback<GameResults>() {
            @Override
            public void onResponse(Call<GameResults> call, Response<GameResults> response) {
                // A non-successful response has a null body, so this tick is skipped and the
                // screen keeps its last state.
                if (response.body() == null) {
                    return;
                }

                // room is 1-based (from the intent), so room 1 reads data[0].
                output(response.body().data.get(room - 1).result, response.body().data.get(room - 1).gameRound);

            }

            // Network or parse failures are dropped silently; the next timer tick simply tries
            // again.
            @Override
            public void onFailure(Call<GameResults> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        client = new OkHttpClient();
        binding.text.setSelected(true);
        // The room number arrives as a string in the "url" extra; a missing or non-numeric value
        // makes parseInt throw a NumberFormatException during startup.
        room = Integer.parseInt(getIntent().getStringExtra("url"));
        lose = 1;
        binding.tvNameRoom.setText("Sexy Room : " + room);

        client = new OkHttpClient();

        // The setting "results_url", when set, points the room at another results server.
        String resultsUrl = PrefUtils.getStringPreference(this, "results_url");
        // Falls back to the built-in host when the preference is unset.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resultsUrl != null ? resultsUrl : "https://results-api.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(ResultsService.class);

        // poll the results once per second
        timer = new Timer();
        // A delay of 0 posts the first poll right away. Each later tick reruns the whole replay in
        // output.
        timer.scheduleAtFixedRate(new MainActivity.PollTask(), 0, 1000);

        // clickSetting reads cahce later, and the status text is shown from it here when
        // UtilAds.Locale is set.
        cahce = singleTon.getInstance().getCahce();
        if (UtilAds.Locale){
            binding.text.setText(cahce.status + "");
        }
    }

    public interface ResultsService {
        @GET("/getsexygame")
        Call<GameResults> getSexyGame();
    }

    /**
     * The converter fills these by field name. data holds one entry per room, each with its round
     * and its list of result codes.
     */
    public static class GameResults {
        String _id;

        ArrayList<Data> data = new ArrayList<>();

        public class Data {
            @JsonProperty("gameRound")
            public String gameRound;

            @JsonProperty("result")
            public ArrayList<String> result = new ArrayList<>();


        }
    }


    /**
     * Rebuilds all state from the full result list on every poll instead of appending, so counters
     * never pile up across ticks. The reverse happens in place on the response's own list.
     * Example: [P,W,B] becomes [B,W,P], so outcomes grows to [B], and then [B,P].
     */
    private void output(ArrayList<String> result, String round) {

        Collections.reverse(result);
        outcomes.clear();
        hist.clear();
        totalFomular = 0;
        win = 0;
        lose = 1;
        // Each kept result is added first, and then the three steps run on the grown list.
        for (String output : result) {
            // "W" entries are skipped entirely and are never added to outcomes or evaluated.
            if (!output.equalsIgnoreCase("W")) {
                outcomes.add(output);
                calculate();
                fomularCal(round);
                draw(round);
            }
        }
        Log.d("DUKE", "totalFomular: " + totalFomular);
        Log.d("DUKE", "win: " + win);


    }


    /**
     * Cancelling the timer stops further ticks. A second cancel, after onBackPressed, has no
     * effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        timer.cancel();
    }

    /**
     * Example: with win 3 and totalFomular 6, the screen shows 50 % and final_total is 50. Before
     * the fourth outcome both are 0, so 0.0/0.0 gives NaN and the int cast shows 0.
     */
    private void draw(String round) {


        binding.tvTime.setText("รอบที่ : " + round);
        double totalPercent = (((win / totalFomular) * 100));
        final_total = 100.0 - totalPercent;
        if (final_total >= 50) {
            ai =  "เเนะนำ";
        } else {
            ai = "น่าเล่น";
        }

        binding.tvPercent.setText("โอกาส : " + (int) totalPercent + " %");


        // With fewer than four outcomes the four slot images are left as they were. A code other
        // than p, b or t also leaves its slot unchanged.
        if (outcomes.size() <= 3 || outcomes.size() == 0) {

        } else {
            // show the last four results
            if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p")) {
                binding.pos1.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b")) {
                binding.pos1.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("t")) {
                binding.pos1.setImageResource(R.drawable.tie);
            }

            if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p")) {
                binding.pos2.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b")) {
                binding.pos2.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("t")) {
                binding.pos2.setImageResource(R.drawable.tie);
            }
            if (outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p")) {
                binding.pos3.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b")) {
                binding.pos3.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 2).equalsIgnoreCase("t")) {
                binding.pos3.setImageResource(R.drawable.tie);
            }

            if (outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                binding.pos4.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {
                binding.pos4.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 1).equalsIgnoreCase("t")) {
                binding.pos4.setImageResource(R.drawable.tie);
            }

        }


    }


    // picks the suggested next side from the latest pattern
    private void calculate() {


        // Three-result rule: when none of the last three is T, every P/B combination matches a
        // branch, so totalFomular rises by one and the suggestion image is set. For example, P,P,B
        // suggests player.
        if (outcomes.size() <= 3 || outcomes.size() == 0) {
        } else {

            if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.player);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.banker);
            } else if (outcomes.get(outcomes.size() - 3).equalsIgnoreCase("t") || outcomes.get(outcomes.size() - 2).equalsIgnoreCase("t") || outcomes.get(outcomes.size() - 1).equalsIgnoreCase("t")) {
                // A T in any of the last three shows the waiting image and sets ai, without
                // counting toward totalFomular.
                binding.imgResult.setImageResource(R.drawable.waiter);
                ai = "รอ";

            }
        }
        if (outcomes.size() <= 0) {
            totalFomular = 0;
            win = 0;
            lose = 1;
            binding.tvStack.setText("รอ");
        }


        // Four-in-a-row rule; it runs after the three-result rule and overrides its image. For
        // P,P,P,P the first rule shows banker and counts, then this shows player and counts again,
        // so totalFomular rises by two.
        if (outcomes.size() <= 4 || outcomes.size() == 0) {
        } else {

            if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                binding.imgResult.setImageResource(R.drawable.player);
                totalFomular++;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {

                totalFomular++;
                binding.imgResult.setImageResource(R.drawable.banker);
            }
        }


    }


    // counts hits and misses of the last four results and updates the history
    private void fomularCal(String round) {

        // Every call within one poll gets the same round; parseInt throws if the API sends a
        // non-numeric round.
        currentRound = Integer.parseInt(round);


        if (outcomes.size() <= 3 || outcomes.size() == 0) {
        } else {

            // A hit is one of the listed four-result sequences. It records the current attempt
            // number, so lose 3 gives "3/4", and then resets lose to 1.
            if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {



                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("p")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;

            } else if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("p") && outcomes.get(outcomes.size() - 3).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 2).equalsIgnoreCase("b") && outcomes.get(outcomes.size() - 1).equalsIgnoreCase("b")) {
                win++;
                HistModel m = new HistModel();
                m.answer = true;
                m.detail = lose + "/4";
                hist.add(m);
                lose = 1;
            } else {
                // No hit: a T anywhere among the last four holds the attempt number where it is,
                // otherwise the number advances by one.
                if (outcomes.get(outcomes.size() - 4).equalsIgnoreCase("t") || outcomes.get(outcomes.size() - 3).equalsIgnoreCase("t") || outcomes.get(outcomes.size() - 2).equalsIgnoreCase("t") || outcomes.get(outcomes.size() - 1).equalsIgnoreCase("t")) {

                } else {
                    lose = lose + 1;
                }

            }
        }

        // Example: lose at 4 plus a further non-hit without T gives 5, so a miss is recorded as
        // "4/4" and lose restarts at 1.
        if (lose > 4) {
            HistModel m = new HistModel();
            m.answer = false;
            m.detail = "4/4";
            hist.add(m);
            lose = 1;
        }

        binding.tvStack.setText("ไม้ : " + lose + "/4");

        // The tallies are rebuilt from the whole of hist on each call rather than kept
        // incrementally.
        stackLose = 0;
        win1 = 0;
        win2 = 0;
        win3 = 0;
        win4 = 0;

        Log.d("checkRound", "lastRound: " + lastRound);
        Log.d("checkRound", "currentRound: " + currentRound);

        // Within one poll every call passes the same round, so only the first call after a round
        // change rebuilds the list. Later calls skip it because lastRound is updated at the end.
        if (lastRound != currentRound) {
            adapter = new AdapterHist(hist, MainActivity.this);
            binding.recycleView.setAdapter(adapter);
            // This gives one span, vertical, with reverseLayout true.
            RecyclerView.LayoutManager mManager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, true);
            // With reverseLayout set, this brings the last appended history entry into view.
            mManager.scrollToPosition(hist.size() - 1);
            binding.recycleView.setLayoutManager(mManager);
            showRecycle = true;
        }


        // A miss counts toward stackLose before its "4/4" detail is checked, so only hits reach
        // the per-attempt counters.
        for (HistModel model : hist) {

            if (model.answer == false) {
                stackLose++;
            } else if (model.detail.equalsIgnoreCase("1/4")) {
                win1++;

            } else if (model.detail.equalsIgnoreCase("2/4")) {
                win2++;

            } else if (model.detail.equalsIgnoreCase("3/4")) {
                win3++;

            } else if (model.detail.equalsIgnoreCase("4/4")) {
                // Failed entries also carry "4/4", but only hits reach here.
                win4++;

            }
        }

        binding.text.setText("ถูกไม้ 1 : " + win1 + " ครั้ง    ถูกไม้ 2 : " + win2 + " ครั้ง");
        binding.text1.setText("ถูกไม้ 3 : " + win3 + " ครั้ง    ถูกไม้ 4 : " + win4 + " ครั้ง");
        binding.textLose.setText("ห้องนี้ผิด 4 ไม้ติด : " + stackLose + " ครั้ง");

        // This must stay last, so that the next call compares its round against this one.
        lastRound = currentRound;
    }


    /**
     * The Timer runs on its own thread, and views may only be touched on the UI thread, so each
     * tick posts the request there.
     */
    private class PollTask extends TimerTask {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                public void run() {
                    getResultsFromApi();
                }
            });
        }

    }
}
