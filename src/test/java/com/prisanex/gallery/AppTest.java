/*
 * Robolectric base for the app's tests. Before each test it starts a DataServer and installs a
 * MediaStoreProvider. After each test it stops the server, then closes and clears the database
 * singleton so the next test starts empty. The static helpers let a test reach the main screen
 * through the launcher, follow activity starts and pump the main looper until background results
 * arrive. They also find fragments, list sizes and visible texts.
 */
package com.prisanex.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.dao.WallpaperDao;
import com.prisanex.gallery.ui.mime.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.DataServer;
import standin.MediaStoreProvider;

/** Shared set-up: the data server and media store stand-ins, and a fresh database for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected DataServer server;

    @Before
    public void startHost() throws Exception {
        // Built fresh for each test and stopped in stopHost, so no server outlives its test.
        server = new DataServer(0);
        MediaStoreProvider.install();
    }

    @After
    public void stopHost() throws Exception {
        server.stop();
        // Reads DatabaseManager's private singleton by name, so renaming that field breaks every
        // test here.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Closing before clearing releases the open database. Setting the field to null makes the
        // next getInstance build a new one.
        if (instance.get(null) != null) ((DatabaseManager) instance.get(null)).close();
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, giving background work time; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked only after the condition, so a condition met on the last pass
        // still succeeds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs every queued main-thread task, such as posted UI updates, before the
            // condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short sleep lets real background threads make progress between passes.
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Falls back to starts made through the application context. If neither recorded a start,
        // intent is null and the next line throws NullPointerException.
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The cast is unchecked, so a caller expecting a different activity class gets a
            // ClassCastException where it uses the result.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its views and
            // fragments exist when this returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, reached through the launcher after the terms were agreed once. */
    public static MainActivity main() {
        // The agreement is stored before the launcher is built, since next() finds MainActivity
        // only if the launcher started it during its own setup.
        com.viterbi.common.utils.AgreementPrefs.setAgreed(RuntimeEnvironment.getApplication(), true);
        return next(Robolectric.buildActivity(com.prisanex.gallery.ui.mime.launcher.LauncherActivity.class).setup().get());
    }

    /** The fragment of the given class that the activity holds. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Searches only the fragments added directly to the activity's manager, not child
            // fragments, and returns the first match.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** How many rows the list under the fragment shows. */
    public static int rows(View list) {
        // The view must itself be a RecyclerView with an adapter set, or this throws.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    public static WallpaperDao dao() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getWallpaperDao();
    }

    /** The visible text view under the view that shows the text, or null. */
    public static TextView withText(View view, String text) {
        // A hidden view hides its whole subtree, since children are reached only through visible
        // parents.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the full text exactly. Button and other TextView subclasses count as matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // Searches depth-first in child order and returns the first match found in that order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        // A visible TextView's own text is added before its children's texts, so the list is in
        // pre-order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
