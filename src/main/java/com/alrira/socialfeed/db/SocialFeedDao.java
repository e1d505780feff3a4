/*
 * Room access to the cached Feeds table. Every read, count and delete is scoped to one conference
 * id. Rows are written in bulk with replace-on-conflict and can be patched by status id.
 */
package com.alrira.socialfeed.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alrira.socialfeed.bo.SocialFeedNewBo;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SocialFeedDao {

    /**
     * The LiveData emits again whenever the Feeds table changes, so inserts and updates reach
     * observers without another call.
     */
    @Query("SELECT * FROM Feeds where FKConferenceID=:confId order by CommentedDate asc")
    LiveData<List<SocialFeedNewBo>> getAllFeeds(int confId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllFeeds(ArrayList<SocialFeedNewBo> feedsList);

    @Query("DELETE FROM Feeds where FKConferenceID=:confId")
    void deleteAllFeedsByConfId(int confId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SocialFeedNewBo feedsBo);

    @Query("SELECT count(*) from Feeds where FKConferenceID=:confId")
    int getFeedsCountByConfId(int confId);

    /**
     * Returns the number of rows changed, which is 0 when no cached row has that status id.
     */
    @Query("UPDATE Feeds SET NoofComments =:commentCount WHERE PKStatusID=:statusId")
    int updateCommentCount(int statusId, int commentCount);

}
