/*
 * Stores the chosen difficulty and a fixed round of five questions in DataManager's static fields,
 * then replaces itself with SinglePlayerQuiz.
 */
package com.jaltatia.trueFalseFortin.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaltatia.R;

/**
 * Picks the difficulty of the round (the values of the truefalse table's difficulty column) and
 * starts it.
 */
public class Difficulty extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difficulty);
        findViewById(R.id.btn_easy).setOnClickListener(this);
        findViewById(R.id.btn_medium).setOnClickListener(this);
        findViewById(R.id.btn_hard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not easy or medium counts as hard.
        if (v.getId() == R.id.btn_easy) {
            DataManager.difficulty = "easy";
        } else if (v.getId() == R.id.btn_medium) {
            DataManager.difficulty = "medium";
        } else {
            DataManager.difficulty = "hard";
        }
        // The count is kept as text; SinglePlayerQuiz parses it with Integer.parseInt.
        DataManager.noofquestions = "5";
        // As HomeScreen does: the finished round returns to the screen that opened the quiz.
        finish();
        startActivity(new Intent(this, SinglePlayerQuiz.class));
        // Turning off both animations makes the swap look instant.
        overridePendingTransition(0, 0);
    }
}
