/*
 * Reuses the quiz screen it extends for one quiz. After the parent's setup it retitles the
 * toolbar, takes the quiz's event id and empties the inherited list. It then fills a vertical list
 * of questions once the background load returns. The submit button stays hidden until at least one
 * question is shown.
 */
package com.teldelia.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zenbetra.adapter.CustomAdapterForExhibitopnQuizList;

/**
 * One quiz (extras "quizName" and "quizEventId" from the quiz list): its questions through
 * CustomAdapterForExhibitopnQuizList, answered and then sent with the submit button. The list
 * screen's onCreate points the static sendQuizSelectionDataInterface, which the adapter reads, at
 * this screen, so the answers are kept by sendQuizSelection; PollAllListAsync loads the questions
 * and responseToPoll sends the answers.
 */
public class ExhibitionQuizActivity extends QuizContestActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // No layout is set here, so every view looked up below must come from the layout that the
        // parent's onCreate sets.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra("quizName"));
        // event_id is replaced before the load below, whose request body is built from it.
        event_id = getIntent().getStringExtra("quizEventId");
        // the list of quizzes belongs to the screen before this one
        ((ListView) findViewById(R.id.lvPollsAll)).setAdapter(null);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewQuiz);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responseToPoll();
            }
        });

        new PollAllListAsync(this, requestBodyAllPoll(event_id)) {
            @Override
            protected void onPostExecute(String result) {
                // pollInfoList is read only after the parent's onPostExecute has handled the
                // result. An empty list leaves the screen with no questions and no submit button.
                super.onPostExecute(result);
                if (!pollInfoList.isEmpty()) {
                    customAdapterForExhibitopnQuizList = new CustomAdapterForExhibitopnQuizList(ExhibitionQuizActivity.this, pollInfoList, event_id);
                    recyclerView.setAdapter(customAdapterForExhibitopnQuizList);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }
}
