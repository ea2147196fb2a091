/*
 * Holds one question row. SinglePlayerQuiz compares _answer using equals against "true", "false"
 * or the empty string of a timeout, so its exact spelling and case decide the score.
 */
package com.jaltatia.trueFalseFortin.quiz;

/**
 * One true/false question; _answer is "true" or "false", category_name its difficulty.
 */
public class QuizPojo {
    private String _question;
    private String _answer;
    private String category_name;

    public String get_question() {
        return _question;
    }

    public void set_question(String _question) {
        this._question = _question;
    }

    public String get_answer() {
        return _answer;
    }

    public void set_answer(String _answer) {
        this._answer = _answer;
    }

    public String getCategory_name() {
        return category_name;
    }
}
