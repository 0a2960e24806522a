package com.zenbetra.activityStreamModels;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static eventserver.TestSteps.parcelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The feed screens hand a Post to the detail and likes screens as the Intent extra "post" and read
 * it back with (Post) getIntent().getExtras().get("post"); the content object of its kind, its
 * author, its poll options in order and its likes must come through the parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class PostParcelTest {

    @Test
    public void pollPostSurvivesTheIntentParcel() {
        Post post = new Post();
        post.setIsPoll(true);
        User user = new User();
        user.setUser_id("7");
        user.setName("Asha Rao");
        post.setUser(user);
        Poll poll = new Poll();
        poll.set_id("p1");
        poll.setPollQuestion("Which track?");
        poll.setResponseType("CHECK");
        for (String id : new String[]{"a", "b"}) {
            PollAnswerNewsFeed option = new PollAnswerNewsFeed();
            option.set_id(id);
            option.setPercent("50.0");
            poll.setPollAnsInfo(option);
        }
        post.setPoll(poll);
        post.getLikes().add(user);

        Post back = throughIntent(post);

        assertTrue(back.isPoll());
        assertEquals("Asha Rao", back.getUser().getName());
        assertEquals("CHECK", back.getPoll().getResponseType());
        assertEquals(2, back.getPoll().getPollAnsArray().size());
        assertEquals("b", back.getPoll().getPollAnsArray().get(1).get_id());
        assertEquals("7", back.getLikes().get(0).getUser_id());
        assertNull(back.getPhotoNewsFeed());
    }

    private static Post throughIntent(Post post) {
        Intent intent = new Intent();
        intent.putExtra("post", post);
        return (Post) parcelled(intent).getExtras().get("post");
    }
}
