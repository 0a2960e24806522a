/*
 * Checks the quiz flow from the event data: QuizContestActivity lists the quizzes, a tap starts
 * ExhibitionQuizActivity with one quiz, and answering and submitting ends with a toast of the
 * score. Before each test, the event and user ids are saved as preferences and
 * EventDetailDataAPPCAsync is run to completion, so the stored event data is in place before any
 * screen opens. The local waitUntil advances the clock 50 ms per check.
 */
package com.teldelia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quabelix.social.async.EventDetailDataAPPCAsync;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import eventserver.EventServer;
import eventserver.TestSteps;

/**
 * The quizzes of the event data (event-data.json: "Know the venue" with two questions of three
 * answers, "Partner trivia" with one), one quiz's questions, answering and submitting.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizContestActivityTest {

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() throws Exception {
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        generalHelper.savePreferences("logged_in_user_id", "1001");
        // The task needs some Activity, so a bare one is built, and its result callback does
        // nothing; the test only waits for it to finish.
        final AsyncTask<?, ?, ?> eventData = new EventDetailDataAPPCAsync(Robolectric.buildActivity(android.app.Activity.class).setup().get(), status -> { })
                .execute();
        // Waits until the task has finished, so the stored data is in place before a test opens a
        // screen.
        waitUntil(() -> eventData.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** As TestSteps.waitUntil, and the clock moves 50 ms each turn. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        TestSteps.waitUntil(Duration.ofMillis(50), condition);
    }

    @Test
    public void aQuizFromTheEventDataIsAnsweredAndSubmitted() throws Exception {
        QuizContestActivity list = Robolectric.buildActivity(QuizContestActivity.class).setup().get();
        ListView quizzes = (ListView) list.findViewById(R.id.lvPollsAll);
        // Two quizzes, with "Partner trivia" second.
        assertEquals(2, quizzes.getAdapter().getCount());
        assertEquals("Partner trivia", quizzes.getAdapter().getItem(1));
        // Position 0 is the first quiz.
        quizzes.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ExhibitionQuizActivity.class.getName(), intent.getComponent().getClassName());

        final ExhibitionQuizActivity quiz = Robolectric.buildActivity(ExhibitionQuizActivity.class, intent).setup().get();
        final RecyclerView questions = (RecyclerView) quiz.findViewById(R.id.recyclerViewQuiz);
        waitUntil(() -> questions.getAdapter() != null);
        // Idling the main looper runs the posted layout and binding, so the view holders read
        // below exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Know the venue", quiz.getSupportActionBar().getTitle());
        assertEquals(2, questions.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = questions.findViewHolderForAdapterPosition(0);
        assertEquals("Which city hosts the gala dinner?", ((TextView) first.itemView.findViewById(R.id.tvPollsTopic)).getText().toString());
        // every answer of the question is shown, the first one too, each followed by its result
        RadioGroup answers = (RadioGroup) ((LinearLayout) first.itemView.findViewById(R.id.linearOptions)).getChildAt(0);
        // Three answers, each followed by a layout holding its result, make six children: answers
        // at 0, 2 and 4, results at 1, 3 and 5.
        assertEquals(6, answers.getChildCount());
        assertEquals("Reykjavik", ((RadioButton) answers.getChildAt(0)).getText().toString());
        // Child 1 of the group is the layout after the first answer, and its child 1 is that
        // answer's result text.
        TextView result = (TextView) ((LinearLayout) answers.getChildAt(1)).getChildAt(1);
        assertEquals("0%", result.getText().toString());
        // The result view is at least as wide as the text "0%", so the text is not cut off.
        assertTrue(result.getWidth() >= result.getPaint().measureText("0%"));

        // The pressed state is set before the click, as a real touch would leave it.
        answers.getChildAt(0).setPressed(true);
        answers.getChildAt(0).performClick();
        // The second question is scrolled into view and bound before its holder is read.
        questions.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder second = questions.findViewHolderForAdapterPosition(1);
        RadioGroup answers2 = (RadioGroup) ((LinearLayout) second.itemView.findViewById(R.id.linearOptions)).getChildAt(0);
        // Child 4 is the third answer of the second question.
        answers2.getChildAt(4).setPressed(true);
        answers2.getChildAt(4).performClick();

        quiz.findViewById(R.id.btnSubmit).performClick();
        waitUntil(quiz::isFinishing);
        // One of the two chosen answers is right, so the toast reports 1 of 2.
        assertEquals("Answers submitted: 1 of 2 right", ShadowToast.getTextOfLatestToast());
    }
}
