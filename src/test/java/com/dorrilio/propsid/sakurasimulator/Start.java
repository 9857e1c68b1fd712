package com.dorrilio.propsid.sakurasimulator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilio.propsid.sakurasimulator.my_activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Runs the app in its host, Robolectric, from MainActivity with the stand-ins and the data in
 * stubs/, and prints what the screen shows: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs the main looper, and with it the Tasks, Retrofit and Picasso callbacks, until cond
     * holds, for about 10 s at most.
     */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /**
     * Does the host's part: Robolectric does not create the manifest's providers, so this creates
     * Picasso's, then builds and shows MainActivity.
     */
    public static ActivityController<MainActivity> launch() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Points the Firebase stand-ins at a fresh copy of stubs/firebase, for a test to change.
     */
    public static Path stubCopy() throws IOException {
        Path from = Paths.get("stubs/firebase"), to = Files.createTempDirectory("firebase");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, to.resolve(from.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("firebase.stub.dir", to.toString());
        return to;
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = launch().get();
        View error = activity.findViewById(R.id.include_error);
        View main = activity.findViewById(R.id.include_main);
        await(() -> shown(error) || shown(main));
        if (shown(error)) {
            System.out.println("The error screen is up.");
            return;
        }
        RecyclerView list = activity.findViewById(R.id.main_recyclerview);
        System.out.println("Feed: " + list.getAdapter().getItemCount() + " props; on screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text_props_title);
            System.out.println(title == null ? "(ad)" : title.getText());
        }
    }
}
