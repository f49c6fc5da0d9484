package com.lanvatia.engine;

/**
 * The user id that EvalTask writes into the "app" node of each start config; null leaves the
 * caller's own userId in place.
 */
class UserIdHolder {
    private static volatile String userId = null;

    static String getUserId() {
        return userId;
    }
}
