// Stand-in for the host (an Android device): starts the app from its launcher screen under
// Robolectric, with the server stand-in running and the app's addresses pointed at it, does what a
// user does on the first run (grants the permissions, taps 同意) and prints what MainActivity shows.
// Run it with the README's start command.
package stubserver;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.ui.activitys.MainActivity;
import com.brinevo.ghost.zhushou.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity: " + ((TextView) splash.findViewById(R.id.txt_version)).getText());
        Dialog privacy = Waits.until(() -> ShadowDialog.getLatestDialog());
        privacy.findViewById(R.id.btn_enter).performClick();
        Intent next = Waits.until(() -> shadowOf(splash).getNextStartedActivity());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Waits.until(() -> main.findViewById(R.id.recyclerView).findViewById(R.id.img_video) != null);
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
