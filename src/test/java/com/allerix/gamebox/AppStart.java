/*
 * Starts one activity under Robolectric as a standalone host and dumps what it displays, using a
 * JUnit method only as the entry point. start loads the activity class named by the activity
 * system property and writes a signed-in user into the user preferences. It then launches the
 * activity with an id extra and idles the main looper. Last it prints the visible texts through
 * the recursive print, then the latest toast, and saves a PNG of the decor view. The preferences
 * are committed before launch, so they are already present while the activity is created.
 */
package com.allerix.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The host, not a test: starts the activity named by -Dactivity, lets loads arrive, prints the
 * texts on the screen and the last toast, and saves the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity; without
        // the property, RankingActivity is started.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity",
                "com.allerix.gamebox.view.activity.RankingActivity")).asSubclass(Activity.class);
        // The host app's sign-in: one of the ranking server's users.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userId", "u5")
                .putString("nick", "阿杰").putString("header", "http://127.0.0.1:8089/header.png").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", "1");
        View decor = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        // The condition never holds, so Loop always runs its full 200 rounds of a 50 ms sleep plus
        // an idle, about 10 s, giving background loads time to post their results.
        Loop.until(() -> false);
        print(decor);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // setup has already measured and laid out the decor, so its width and height give the
        // bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails with FileNotFoundException if the target folder does not exist.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    private static void print(View view) {
        // Only a TextView that is shown, meaning it and every ancestor are visible, and whose text
        // is not empty is printed; the walk is depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        // The instanceof test in the loop condition ends the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
