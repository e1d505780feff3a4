/*
 * Delivers a list of Leaderboard_BO entries and an int totalCount together in one call.
 */
package com.alrira.listener;

import com.alrira.bo.Leaderboard_BO;

import java.util.ArrayList;

public interface GamificationLeaderboardAsyncDoneListener {
    void onComplete(ArrayList<Leaderboard_BO> leaderboard, int totalCount);
}
