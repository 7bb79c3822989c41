package com.valnomex.prometricquiznew.model;

/**
 * The flags of one question in the customquesations table; qno is its position in the question
 * table.
 */
public class StrongWeakModel {

	private int qno;
	private boolean favorite, strong, weak;

	public int getQno() {
		return qno;
	}

	public void setQno(int qno) {
		this.qno = qno;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isStrong() {
		return strong;
	}

	public void setStrong(boolean strong) {
		this.strong = strong;
	}

	public boolean isWeak() {
		return weak;
	}

	public void setWeak(boolean weak) {
		this.weak = weak;
	}
}
