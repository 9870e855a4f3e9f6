/*
 * Runs the app end to end under Robolectric against local servers and reports what it ends up
 * showing. It serves the Firebase config and the results file on local ports, stores their URLs in
 * the app's preferences, launches the splash activity and follows each activity it starts until
 * the last one. It then runs the main looper until the config is cached and any dialog's image has
 * loaded. Last, it prints the view tree and draws the screen, with the dialog on top, into
 * target/screen.png.
 */
package dev.game.a4baccarat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dev.game.a4baccarat.Cache.singleTon;
import dev.game.a4baccarat.Uitlity.PrefUtils;
import dev.game.a4baccarat.flows.s01_splash_screen.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.FirebaseServer;
import standin.ResultsServer;

/**
 * The start: does the host's part and no more. Serves the config and the results from the stand-ins,
 * launches the launcher activity, starts each activity the app asks for, and shows the screen.
 * Run: mvn -B test -Dtest=AppStart [-Dfirebase.data=FILE] [-Dresults.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        FirebaseServer firebase = new FirebaseServer(Paths.get(System.getProperty("firebase.data", "stubs/data/savip.json"))).begin();
        ResultsServer results = new ResultsServer(Paths.get(System.getProperty("results.data", "stubs/data/getsexygame.json")));
        // Both URLs must be in preferences before the first activity is built, because
        // "firebase_url" and "results_url" are the settings the app is pointed at.
        PrefUtils.setStringPreference(RuntimeEnvironment.getApplication(), "firebase_url", firebase.url());
        PrefUtils.setStringPreference(RuntimeEnvironment.getApplication(), "results_url", results.url());
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Robolectric only records started intents: each recorded intent is built, with its
        // extras, and set up in turn until one starts nothing, and activity then holds the last
        // screen.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // The dialog is looked up only after the config has arrived, so a dialog opened in
        // response to it is found; Host gives up with an AssertionError after 20 s.
        Host.idleUntil(() -> singleTon.getInstance().getCahce() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog the wait ends at once; otherwise it lasts until the image inside has a
        // drawable, so the picture shows it.
        Host.idleUntil(() -> dialog == null || ((ImageView) dialog.findViewById(R.id.ln_root)).getDrawable() != null);

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        print(screen, "  ");
        // The size comes from the decor view as laid out by setup(); NATIVE graphics mode makes
        // draw() render real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // The dialog has its own window, so it is printed and drawn separately, over the activity
        // on the same canvas; a dismissed dialog is left out.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
            dialog.getWindow().getDecorView().draw(canvas);
        }
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        results.stop();
        firebase.stop();
    }

    /**
     * Prints one line per view, indented two more spaces per level: the class, #entry name for a
     * positive id, quoted text for a TextView, and (gone) or (invisible). A hidden ViewGroup's
     * children are skipped, for example "LinearLayout #rootHow2 (gone)" ends its branch.
     */
    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
