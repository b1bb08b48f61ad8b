package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start (see README): does the host's part, launches the app and prints where it lands,
 * the activity and the texts on its screen. Its name keeps it out of the plain test run.
 */
public class StartApp extends AppTest {

    @Test
    public void launch() {
        Activity activity = start();
        System.out.println("Landed on " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
