/*
 * Subscribes to one child node of a Firebase database and forwards each snapshot, parsed into
 * AdsAlpha88, to a NavigatorSplashScreen.
 */
package dev.game.a4baccarat.Firebase;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import dev.game.a4baccarat.Model.AdsAlpha88;
import dev.game.a4baccarat.flows.s01_splash_screen.NavigatorSplashScreen;

public class UtilFirebase {
    /**
     * Every data change, including the first read, is parsed and passed to loadFinished. The
     * listener is returned, so that the caller can remove it.
     */
    public static ValueEventListener callFirebaseAll(String url, String aliasUid, NavigatorSplashScreen navigatorSplashScreen) {
        // The full path is url plus aliasUid, and removing the listener later needs a reference
        // built from the same pair.
        Firebase myFirebaseRef = new Firebase(url).child(aliasUid);

        ValueEventListener valueEventListener = new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {

                // Keys map to fields through AdsAlpha88's JsonProperty names, and a node with no
                // data yields null, which is passed on unchanged.
                AdsAlpha88 adsAlpha = dataSnapshot.getValue(AdsAlpha88.class);
                navigatorSplashScreen.loadFinished(adsAlpha);

                Log.d("DUKE", "onDataChange: ");

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

                // Errors are only logged and loadFinished is not called, so the caller keeps the
                // last record it received.
                Log.d("DUKE", "onCancelled: "+firebaseError.getMessage());
            }
        };
        return myFirebaseRef.addValueEventListener(valueEventListener);
    }
}
