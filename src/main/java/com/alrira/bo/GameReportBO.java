/*
 * Holds one game's report data as a plain mutable bean with a getter and setter for each private
 * field; nothing is computed or checked, so each value comes back exactly as it was set.
 */
package com.alrira.bo;

public class GameReportBO {

    private String gameName;

    private String gameDescription;

    private String gameId;

    /**
     * The points values are kept as String, so any arithmetic or comparison on them needs the
     * caller to parse them first.
     */
    private String defaultPoints;

    private String gamePoints;

    private String tag;

    private String challengePath;

    /**
     * Separate from gamePoints and defaultPoints; the bean never derives one from another, so each
     * must be set on its own.
     */
    private String displayPoints;

    /**
     * The only numeric field; it starts at 0 until set, while every other field starts as null.
     */
    private int challengeTaken;

    private String maxPointsReached;

    public String getDisplayPoints() {
        return displayPoints;
    }

    public void setDisplayPoints(String displayPoints) {
        this.displayPoints = displayPoints;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePoints() {
        return gamePoints;
    }

    public void setGamePoints(String gamePoints) {
        this.gamePoints = gamePoints;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getDefaultPoints() {
        return defaultPoints;
    }

    public void setDefaultPoints(String defaultPoints) {
        this.defaultPoints = defaultPoints;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getChallengeTaken() {
        return challengeTaken;
    }

    public void setChallengeTaken(int challengeTaken) {
        this.challengeTaken = challengeTaken;
    }

    public String getMaxPointsReached() {
        return maxPointsReached;
    }

    public void setMaxPointsReached(String maxPointsReached) {
        this.maxPointsReached = maxPointsReached;
    }

    public String getChallengePath() {
        return challengePath;
    }

    public void setChallengePath(String challengePath) {
        this.challengePath = challengePath;
    }
}
