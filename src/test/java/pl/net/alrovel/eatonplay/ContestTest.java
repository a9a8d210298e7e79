/*
 * Before each test, starts ContestServer on a free local port and points the app at it through the
 * server.endpoint system property. It also routes AsyncTask work to a paused executor, so nothing
 * runs until runTasks is called. Subclasses click a view, call runTasks to finish the network work
 * and its main-thread callbacks, then assert with the text helpers.
 */
package pl.net.alrovel.eatonplay;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;

import stubs.ContestServer;

/** Runs the app against the stand-in server with the example contest, with its tasks run on demand. */
abstract class ContestTest {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected final PausedExecutorService tasks = new PausedExecutorService();
    protected HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = ContestServer.start(0, Paths.get("stubs/contest.txt"));
        System.setProperty("server.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
        // Keeps background work queued, so tests can check with hasQueuedTasks that a rejected
        // input started no request.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the app's background tasks and what they post to the main thread, until none is left. */
    protected void runTasks() {
        // Loops because a result handled on the main thread may queue another background task.
        do {
            tasks.runAll();
            shadowOf(getMainLooper()).idle();
        } while (tasks.hasQueuedTasks());
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toastText() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        return text.getText().toString();
    }
}
