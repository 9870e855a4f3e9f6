/*
 * Activity that lists eleven rooms in a two-column grid and opens MainActivity for the room the
 * user taps, passing the room's url as the "url" extra. An interstitial ad is loaded during
 * onCreate. When a room is tapped, onClick shows the ad if it is loaded; otherwise it navigates
 * straight away. When an ad is shown, navigation waits for the ad-closed listener, which reads the
 * room from the shared mUrl field. After each close, the listener requests the next ad.
 */
package dev.game.a4baccarat.s02_select_room;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dev.game.a4baccarat.DataRoom;
import dev.game.a4baccarat.MainActivity;
import dev.game.a4baccarat.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class View extends AppCompatActivity implements Contract {
    RecyclerView recyclerView;
    private Adapter adapter;
    /**
     * Not assigned anywhere in this class, so it is still null when it is passed to the adapter.
     */
    String typeGame;
    private InterstitialAd mInterstitialAd;
    ArrayList<DataRoom> rooms = new ArrayList<>();
    List<String> listImage = new ArrayList<>();

    String mName = "";
    String mValue = " ";

    private OkHttpClient client;
    /**
     * Written by onClick before an ad is shown and read by onAdClosed. The tapped room reaches
     * MainActivity only through this field.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        recyclerView = findViewById(R.id.list_view);

        // Two columns filled row by row, so the eleven rooms take six rows, with a single cell in
        // the last row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mGridLayoutManager);

        // Each room's url is its number as a string, "1" through "11", and all rooms share one
        // drawable. The adapter uses the url both as the label and as the value passed back on a
        // tap.
        DataRoom mDataRoom = new DataRoom();
        mDataRoom.url = "1";
        mDataRoom.image = R.drawable.ssss;
        rooms.add(mDataRoom);

        DataRoom mDataRoom1 = new DataRoom();
        mDataRoom1.url = "2";
        mDataRoom1.image = R.drawable.ssss;
        rooms.add(mDataRoom1);

        DataRoom mDataRoom2 = new DataRoom();
        mDataRoom2.url = "3";
        mDataRoom2.image = R.drawable.ssss;
        rooms.add(mDataRoom2);

        DataRoom mDataRoom3 = new DataRoom();
        mDataRoom3.url = "4";
        mDataRoom3.image = R.drawable.ssss;
        rooms.add(mDataRoom3);

        DataRoom mDataRoom4 = new DataRoom();
        mDataRoom4.url = "5";
        mDataRoom4.image = R.drawable.ssss;
        rooms.add(mDataRoom4);

        DataRoom mDataRoom5 = new DataRoom();
        mDataRoom5.url = "6";
        mDataRoom5.image = R.drawable.ssss;
        rooms.add(mDataRoom5);

        DataRoom mDataRoom6 = new DataRoom();
        mDataRoom6.url = "7";
        mDataRoom6.image = R.drawable.ssss;
        rooms.add(mDataRoom6);

        DataRoom mDataRoom7 = new DataRoom();
        mDataRoom7.url = "8";
        mDataRoom7.image = R.drawable.ssss;
        rooms.add(mDataRoom7);

        DataRoom mDataRoom8 = new DataRoom();
        mDataRoom8.url = "9";
        mDataRoom8.image = R.drawable.ssss;
        rooms.add(mDataRoom8);

        DataRoom mDataRoom9 = new DataRoom();
        mDataRoom9.url = "10";
        mDataRoom9.image = R.drawable.ssss;
        rooms.add(mDataRoom9);

        DataRoom mDataRoom10 = new DataRoom();
        mDataRoom10.url = "11";
        mDataRoom10.image = R.drawable.ssss;
        rooms.add(mDataRoom10);

        // The activity passes itself as the Contract, so taps in the adapter come back to onClick
        // below.
        adapter =  new Adapter(rooms, this,getApplicationContext(), "th", typeGame, listImage);
        recyclerView.setAdapter(adapter);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad is requested at creation so it may finish loading before the first tap.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested before navigating, so a later tap can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(View.this, MainActivity.class);
                intent.putExtra("url", mUrl);
                startActivity(intent);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass, so no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(String url) {
        // mUrl is stored first because show returns right away. Navigation for the ad path happens
        // later in onAdClosed, which needs this value.
        mUrl = url;
        // isLoaded is false while the ad is still loading or if loading failed. In both cases the
        // user goes straight to MainActivity with no ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
