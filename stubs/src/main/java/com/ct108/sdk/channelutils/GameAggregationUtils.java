package com.ct108.sdk.channelutils;

import android.content.Context;

/**
 * Stand-in for the maker's game aggregation flags, as the host sets them.
 */
public class GameAggregationUtils {
    private static boolean openGameAggregation;
    private static boolean inAggregationGame;
    private static String gameActivity;

    public static boolean isOpenGameAggregation() {
        return openGameAggregation;
    }

    public static boolean isInAggregationGame() {
        return inAggregationGame;
    }

    public static boolean isGameActivity(Context context) {
        return context.getClass().getName().equals(gameActivity);
    }

    public static void set(boolean openGameAggregation, boolean inAggregationGame, String gameActivity) {
        GameAggregationUtils.openGameAggregation = openGameAggregation;
        GameAggregationUtils.inAggregationGame = inAggregationGame;
        GameAggregationUtils.gameActivity = gameActivity;
    }
}
