/*
 * Plain holder for one question row: an id, the question text, four option texts, the answer and
 * an explanation, each with a getter and a setter and no checks.
 */
package com.valnomex.prometricquiznew.model;

/**
 * One row of the question table; ANSWER holds the text of the right option, not its letter.
 */
public class Question {

	/**
	 * Every field starts at Java's default of 0 or null until its setter runs. Nothing in this
	 * class fills in or validates them.
	 */
	private int ID;
	private String QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER, EXPLANATION;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public void setQUESTION(String QUESTION) {
		this.QUESTION = QUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public void setOPTA(String OPTA) {
		this.OPTA = OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public void setOPTB(String OPTB) {
		this.OPTB = OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public void setOPTC(String OPTC) {
		this.OPTC = OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	public void setOPTD(String OPTD) {
		this.OPTD = OPTD;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public void setANSWER(String ANSWER) {
		this.ANSWER = ANSWER;
	}

	public String getEXPLANATION() {
		return EXPLANATION;
	}

	public void setEXPLANATION(String EXPLANATION) {
		this.EXPLANATION = EXPLANATION;
	}
}
