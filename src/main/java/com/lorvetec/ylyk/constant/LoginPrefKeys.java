package com.lorvetec.ylyk.constant;

/**
 * Preference keys the older mine tabs keep about the logged-in user.
 */
public class LoginPrefKeys {

    /** Whether the learner profile questions were offered; both tabs read and set the same flag. */
    public static final String PORTRAYAL_SHOWN = "USER_PORTRAYAL_SHOWN";
    public static final String USER_PORTRAYAL_SHOWN = PORTRAYAL_SHOWN;
}
