/*
 * Plays the true/false quiz end to end under Robolectric: task 2 on MainActivity leads through
 * HomeScreen and Difficulty into a medium SinglePlayerQuiz round, and the tests check whether the
 * round ends with a reward claim. DataManager holds static task state, so seed() blanks it before
 * each test and resets Seed. answers() reads each medium question's correct answer from the
 * bundled database, which lets the answer helper choose right or wrong on purpose. The last test
 * checks that bundled database and its UserObject table directly.
 */
package com.jaltatia.trueFalseFortin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.activities.MainActivity;
import com.jaltatia.models.UserObject;
import com.jaltatia.trueFalseFortin.quiz.DataBaseHelper;
import com.jaltatia.trueFalseFortin.quiz.DataManager;
import com.jaltatia.trueFalseFortin.quiz.Difficulty;
import com.jaltatia.trueFalseFortin.quiz.HomeScreen;
import com.jaltatia.trueFalseFortin.quiz.QuizPojo;
import com.jaltatia.trueFalseFortin.quiz.SinglePlayerQuiz;
import com.jaltatia.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** A home-screen task through HomeScreen, Difficulty and a quiz round to its reward. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // These are static, so values left by one test's round would otherwise carry into the next
        // test.
        DataManager.taskCategory = "";
        DataManager.taskValue = "";
        Seed.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps task 2 on the home screen and opens a medium round. */
    private static SinglePlayerQuiz startRound(MainActivity main) {
        main.findViewById(R.id.task2).performClick();
        HomeScreen home = Seed.next(main, HomeScreen.class);
        home.findViewById(R.id.btnsingleplayer).performClick();
        Difficulty difficulty = Seed.next(home, Difficulty.class);
        difficulty.findViewById(R.id.btn_medium).performClick();
        return Seed.next(difficulty, SinglePlayerQuiz.class);
    }

    /** Answers the shown question right or wrong, using the bundled answers. */
    private static void answer(SinglePlayerQuiz quiz, Map<String, String> answers, boolean right) {
        // truth == right picks the true button only when the true answer gives the wanted outcome;
        // for example, a false answer with right false taps true, which is a wrong answer.
        boolean truth = answers.get(text(quiz, R.id.txt_question)).equals("true");
        quiz.findViewById(truth == right ? R.id.lay_btn_true : R.id.lay_btn_false).performClick();
        Seed.idle();
    }

    private Map<String, String> answers() {
        Map<String, String> answers = new HashMap<>();
        // The limit of 100 is well above the 6 questions per difficulty, so every question the
        // round can show is in the map.
        for (QuizPojo q : new DataBaseHelper(app).getquestion("medium", 100)) answers.put(q.get_question(), q.get_answer());
        return answers;
    }

    @Test
    public void premiumMemberTakesTheDailyRewardThenClaimsATaskRewardAfterARound() throws Exception {
        // Premium member k1, 0 joining and 20 ad-view wallet; its task counts start empty until
        // the daily reward fills them.
        UserObject member = Seed.member("k1", "JAL1001", "JAL1000", 0, 20, true);
        Seed.signIn(app, member);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Seed.idle();
        // Taking the daily reward and confirming its dialog sets task 2's count to 4.
        home.get().findViewById(R.id.daily_rewards).performClick();
        Seed.idle();
        Seed.confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("4", text(home.get(), R.id.task2_count));

        SinglePlayerQuiz quiz = startRound(home.get());
        Map<String, String> answers = answers();
        answer(quiz, answers, true);
        answer(quiz, answers, false);
        // Idling one second past DataManager.timer lets the third question run out unanswered,
        // which counts as a miss and moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DataManager.timer + 1));
        answer(quiz, answers, true);
        // After four questions no claim is offered yet.
        assertEquals(View.GONE, quiz.findViewById(R.id.lay_claim_reward).getVisibility());
        answer(quiz, answers, true);
        // After five questions with three right, the round-over text shows 3 of 5, the answer
        // buttons are hidden and the claim is offered.
        assertEquals(quiz.getString(R.string.quiz_round_over, 3, 5), text(quiz, R.id.txt_question));
        assertEquals(View.GONE, quiz.findViewById(R.id.lay_btn_true).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.lay_claim_reward).getVisibility());

        UserObject credited = Seed.read("UserObject/k1", UserObject.class);
        credited.setJoining_wallet(credited.getJoining_wallet() + 300); // a transfer in during the round
        Seed.save(credited);
        // The claim must start from the stored record: the joining wallet keeps the 300 added
        // during the round instead of being overwritten by an older copy.
        quiz.findViewById(R.id.claim).performClick();
        Seed.idle();
        assertTrue(quiz.isFinishing());
        UserObject saved = Seed.read("UserObject/k1", UserObject.class);
        // Task 2 drops from 4 to 3, and the ad-view wallet (20 seeded, 25 after the daily reward)
        // gains TASK_REWARD in both the database and the session.
        assertEquals("3", saved.getColumn_2());
        assertEquals(credited.getJoining_wallet(), saved.getJoining_wallet());
        assertEquals(25 + Seed.TASK_REWARD, saved.getAds_view_wallet());
        assertEquals(25 + Seed.TASK_REWARD, new SessionManager(app).getUser().getAds_view_wallet());
        // The claim also clears the static task category.
        assertEquals("", DataManager.taskCategory);

        // Pausing and resuming makes MainActivity show the stored values: count 3 and wallet 28.
        home.pause().resume();
        Seed.idle();
        assertEquals("3", text(home.get(), R.id.task2_count));
        assertEquals("28", text(home.get(), R.id.ad_view_wallet));
    }

    /** A free member, or a premium one whose task counts are still empty, plays without a claim. */
    private void playsAPracticeRoundWithoutClaim(String key, boolean premium) throws Exception {
        // Five taps on true end the round whatever the answers were; no claim appears and the
        // stored ad-view wallet stays at its seeded 20.
        UserObject member = Seed.member(key, "JAL1002", "JAL1000", 0, 20, premium);
        Seed.signIn(app, member);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.idle();
        SinglePlayerQuiz quiz = startRound(main);
        for (int i = 0; i < 5; i++) {
            quiz.findViewById(R.id.lay_btn_true).performClick();
            Seed.idle();
        }
        assertEquals(View.GONE, quiz.findViewById(R.id.lay_btn_true).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.lay_claim_reward).getVisibility());
        assertEquals(20, Seed.read("UserObject/" + key, UserObject.class).getAds_view_wallet());
    }

    @Test
    public void freeMemberPlaysAPracticeRoundWithoutClaim() throws Exception {
        // k2 is a free account.
        playsAPracticeRoundWithoutClaim("k2", false);
    }

    @Test
    public void premiumMemberWithEmptyTaskCountsPlaysAPracticeRound() throws Exception {
        // k4 is premium but never took the daily reward, so its task counts are still empty.
        playsAPracticeRoundWithoutClaim("k4", true);
    }

    @Test
    public void bundledDatabaseIsCopiedOnceThenOpenedWithTheUserObjectTable() throws Exception {
        // After createDataBase each difficulty holds 6 questions; the limit argument caps the
        // result, as the hard query with 3 shows.
        DataBaseHelper db = new DataBaseHelper(app);
        db.createDataBase();
        for (String difficulty : new String[]{"easy", "medium", "hard"}) {
            assertEquals(6, db.getquestion(difficulty, 10).size());
        }
        assertEquals(3, db.getquestion("hard", 3).size());
        QuizPojo q = db.getquestion("easy", 1).get(0);
        assertTrue(q.get_answer().equals("true") || q.get_answer().equals("false"));

        // A row added here is still there after createDataBase runs again on a new helper, so the
        // bundled file is copied only once and never overwrites a database that already exists.
        UserObject member = new UserObject();
        member.setKey("k3");
        member.setColumn_2("4");
        member.setAds_view_wallet(7);
        db.addUserObject(member);
        new DataBaseHelper(app).createDataBase();
        UserObject row = new DataBaseHelper(app).viewUserObject().get(0);
        assertEquals("k3", row.getKey());
        assertEquals("4", row.getColumn_2());
        assertEquals(7, row.getAds_view_wallet());
    }
}
