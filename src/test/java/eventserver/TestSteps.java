/*
 * Polling helpers for Robolectric tests whose data comes from other threads. waitUntil checks a
 * condition, runs the main looper, sleeps and repeats until the condition holds or the real-time
 * limit passes. waitFor and nextStarted are built on it, and parcelled copies an intent through a
 * Parcel.
 */
package eventserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Steps that many tests share: waiting for what the tasks and the stand-in bring by idling the
 * main looper until a condition holds (or failing after 20 s), and an intent's trip through a
 * parcel as another screen receives it.
 */
public final class TestSteps {

    /**
     * Measured in wall-clock time, not on Robolectric's clock, which idleFor moves forward.
     */
    private static final long TIMEOUT_MILLIS = 20000;

    private TestSteps() {
    }

    /** Idles the main looper, 20 ms apart, until the condition holds; fails after 20 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(Duration.ZERO, condition);
    }

    /**
     * As {@link #waitUntil(Callable)}, and Robolectric's clock moves on by the step each turn: for
     * messages that are posted with a delay.
     */
    public static void waitUntil(Duration clockStep, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        // The condition is checked before the looper runs, so a condition that already holds
        // returns without running any message.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out after " + TIMEOUT_MILLIS / 1000 + " s");
            }
            if (clockStep.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            }
            // Sleeping gives work on other threads real time to progress between looper turns.
            Thread.sleep(20);
        }
    }

    /** Waits until the task has finished (its onPostExecute included). */
    public static void waitFor(AsyncTask<?, ?, ?> task) throws Exception {
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Idles the main looper until the activity starts another one; returns that intent. */
    public static Intent nextStarted(Activity activity) throws Exception {
        // A one-slot array, because the lambda cannot assign to a local variable.
        final Intent[] started = new Intent[1];
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the value is caught inside the
        // condition rather than fetched a second time.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The intent as another screen receives it: its extras are copies. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without this the read would begin after the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
