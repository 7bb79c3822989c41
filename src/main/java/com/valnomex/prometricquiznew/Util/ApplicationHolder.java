package com.valnomex.prometricquiznew.Util;

import android.content.Context;
import android.provider.Settings;

import com.valnomex.prometricquiznew.model.QuestionsSelected;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * State and settings shared by the screens. strongQuestions holds the positions in the question
 * table of the set the next list or quiz works on; a quiz fills questionsSelectedList and
 * scoreList, one entry per answered question, for the score board and the review.
 */
public class ApplicationHolder {

    public static List<Integer> strongQuestions = new ArrayList<>();
    public static List<QuestionsSelected> questionsSelectedList = new ArrayList<>();
    public static List<Boolean> scoreList = new ArrayList<>();

    // Mock test sizes, in the order MockQuestions lists them.
    public static int[] levels = {10, 20, 30};
    public static float textSize = 16;
    // An interstitial is offered after this many answers.
    public static int adsPerQuestion = 3;
    public static String[] TO = {"rationale@example.com"};

    public static String resetBM = "Do you want to reset all bookmarks?";
    public static String noQuestions = "There are no questions to reset.";

    /**
     * The id ad test-device lists use: the MD5 of ANDROID_ID in upper-case hex, or "" where the
     * device has no ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null)
            return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
