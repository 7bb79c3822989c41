package com.valnomex.prometricquiznew.model;

/**
 * Named only as the element type of ScoreBoard's unused result lists.
 */
public class Quizresult {
}
