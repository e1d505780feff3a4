/*
 * Records the outcome of one exam question: the question, the selected and correct answers, and a
 * flag saying whether the answer was correct.
 */
package com.alrira.bo;

public class ExamResultBO {

    private String question;
    private String selectedAnswer;
    /**
     * correct is stored separately and is not computed by comparing selectedAnswer with
     * correctAnswer. The caller must keep it consistent with them; it starts false.
     */
    private boolean correct;
    private String correctAnswer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
