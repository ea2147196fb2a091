/*
 * Runs a timed true/false round. onCreate loads the questions from the local database, then
 * showQuestion and answer alternate: each answer cancels the running timer, updates the score,
 * advances the index and shows the next question. After the last question the buttons hide. If a
 * task is pending, claimReward writes the task counter and the reward to the member's record, and
 * only once that write succeeds updates the session and the local database.
 */
package com.jaltatia.trueFalseFortin.quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.jaltatia.R;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One true/false round of DataManager.noofquestions questions of DataManager.difficulty, each with
 * DataManager.timer seconds to answer (time out counts as wrong). When a task is set
 * (DataManager.taskCategory) the finished round offers its reward; otherwise it is practice.
 */
public class SinglePlayerQuiz extends AppCompatActivity {
    Button claim;
    LinearLayout layClaimReward;
    LinearLayout layBtnTrue;
    LinearLayout layBtnFalse;
    private TextView txtQuestion;
    private TextView txtScore;
    private TextView txtTimer;
    private SessionManager SM;
    private DataBaseHelper db;
    private List<QuizPojo> questions;
    /**
     * Index of the next question to show; reaching questions.size() means the round is over.
     */
    private int index;
    /**
     * Number of correct answers so far; both counters start at zero with the activity.
     */
    private int score;
    /**
     * Countdown for the current question only; showQuestion replaces it each time.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player_quiz);
        ButterKnife.bind(this);
        txtQuestion = findViewById(R.id.txt_question);
        txtScore = findViewById(R.id.txt_score);
        txtTimer = findViewById(R.id.txt_timer);
        SM = new SessionManager(this);
        db = new DataBaseHelper(this);
        // Questions are fetched once. DataManager must already hold a difficulty and a numeric
        // count, or parseInt throws.
        questions = db.getquestion(DataManager.difficulty, Integer.parseInt(DataManager.noofquestions));

        layBtnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("true");
            }
        });
        layBtnFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("false");
            }
        });
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimReward();
            }
        });
        showQuestion();
    }

    private void showQuestion() {
        txtScore.setText(getString(R.string.quiz_score, score));
        // An empty question list lands here at once, giving a round of 0 out of 0.
        if (index >= questions.size()) {
            layBtnTrue.setVisibility(View.GONE);
            layBtnFalse.setVisibility(View.GONE);
            txtTimer.setText("");
            txtQuestion.setText(getString(R.string.quiz_round_over, score, questions.size()));
            // The claim area appears only while a task category is set; practice rounds just end.
            if (!DataManager.taskCategory.equals("")) {
                layClaimReward.setVisibility(View.VISIBLE);
            }
            return;
        }
        txtQuestion.setText(questions.get(index).get_question());
        // Ticks every second for DataManager.timer seconds, and reaching zero answers with an
        // empty string.
        timer = new CountDownTimer(DataManager.timer * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4200 ms left shows 5 and the last partial second shows 1.
                txtTimer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The empty answer matches neither "true" nor "false", so a timeout scores
                // nothing.
                answer("");
            }
        }.start();
    }

    private void answer(String answer) {
        // Cancelling first stops the old countdown from firing onFinish and answering the next
        // question as well.
        timer.cancel();
        if (questions.get(index).get_answer().equals(answer)) {
            score++;
        }
        index++;
        showQuestion();
    }

    private void claimReward() {
        final UserObject user = SM.getUser();
        // The counter drops by one per claim, so taskValue "3" becomes "2"; a non-numeric value
        // throws here.
        String value = String.valueOf(Integer.parseInt(DataManager.taskValue) - 1);
        // Only task1 to task5 change a column; any other category still adds the reward.
        switch (DataManager.taskCategory) {
            case "task1":
                user.setColumn_1(value);
                break;
            case "task2":
                user.setColumn_2(value);
                break;
            case "task3":
                user.setColumn_3(value);
                break;
            case "task4":
                user.setColumn_4(value);
                break;
            case "task5":
                user.setColumn_5(value);
                break;
        }
        // The local copy adds the reward to the balance it holds, while the server adds it
        // separately below.
        user.setAds_view_wallet(user.getAds_view_wallet() + SM.getAdminSetup().getUser_task_complete_wallet());
        // only what the claim changes ("task2" counts in column_2): the session copy may miss credits made since sign-in
        Map<String, Object> claim = new HashMap<>();
        claim.put("column_" + DataManager.taskCategory.substring(4), value);
        // ServerValue.increment adds on the server, so credits written elsewhere in the meantime
        // are kept rather than overwritten.
        claim.put("ads_view_wallet", ServerValue.increment(SM.getAdminSetup().getUser_task_complete_wallet()));
        // updateChildren writes only these two keys and leaves the rest of the member's record
        // untouched.
        FirebaseDatabase.getInstance().getReference("UserObject")
                .child(user.getKey())
                .updateChildren(claim)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The session and local copy change only after the server accepts the
                        // write. On failure nothing is updated and the screen stays open.
                        SM.setUser(user);
                        db.updateUserObject(user);
                        // Clearing the task ends the claim, so the next round is practice unless a
                        // task is set again.
                        DataManager.taskCategory = "";
                        DataManager.taskValue = "";
                        // Closing returns to the screen that opened the quiz.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no question was ever shown, as with an empty list. Cancelling it
        // keeps onFinish from touching a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
