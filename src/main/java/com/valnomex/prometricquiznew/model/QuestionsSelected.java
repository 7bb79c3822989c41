package com.valnomex.prometricquiznew.model;

/**
 * One answered question of the running quiz, kept in ApplicationHolder.questionsSelectedList for
 * Previous and the review screen.
 */
public class QuestionsSelected {

	private int qno;
	private String selectedOption, correctOption;
	private boolean isCorrect, favoriteOn;

	public void setQno(int qno) {
		this.qno = qno;
	}

	public String getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(String selectedOption) {
		this.selectedOption = selectedOption;
	}

	public void setCorrectOption(String correctOption) {
		this.correctOption = correctOption;
	}

	public boolean getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}

	public void setFavoriteOn(boolean favoriteOn) {
		this.favoriteOn = favoriteOn;
	}
}
