/*
 * Declares the Room queries for presentations and their categories, keyed by an int conference id;
 * Room generates the implementation from these annotations. Lists are written with
 * replace-on-conflict inserts and updates, read back as LiveData that follows later changes to the
 * table, and removed one conference at a time.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alrira.bo.Presentation_BO;
import com.alrira.presentations.Presn_Category_Bo;

import java.util.List;

@Dao
public interface PresentationDao {

    /**
     * REPLACE overwrites an existing row with a matching key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetAllPresentations(List<Presentation_BO> presentations_boList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetAllPresentationCategories(List<Presn_Category_Bo> presn_categoryBoList);

    /**
     * Rows are matched by primary key. REPLACE settles a constraint clash during the update by
     * replacing the row it clashes with.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePresentations(List<Presentation_BO> presentations_boList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePresentation(Presentation_BO presentations_boList);

    /**
     * Returned smallest ORDER_WISE_NUMBER first.
     */
    @Query("Select * from PRESENTATION_TABLE WHERE CONFERENCE_ID =:conference_id  ORDER BY  ORDER_WISE_NUMBER ASC")
    LiveData<List<Presentation_BO>> getAllPresentations(int conference_id);

    @Query("Select * from PRESENTATION_TABLE WHERE CONFERENCE_ID = :conference_id AND CATEGORY_ID = :category_id ORDER BY  ORDER_WISE_NUMBER ASC")
    LiveData<List<Presentation_BO>> getAllPresentationsByCategoryId(int conference_id, int category_id);

    @Query("Select count(*) FROM PRESENTATION_TABLE WHERE CONFERENCE_ID =:conference_id")
    int getPresentationsCount(int conference_id);

    /**
     * Returns the number of rows changed, so 0 means no presentation had that id. The view count
     * is set to number, not incremented.
     */
    @Query("Update PRESENTATION_TABLE Set VIEW_COUNT = :number WHERE PRESENTATION_ID = :presentation_id")
    int updateViewCount(int presentation_id, int number);

    /**
     * Categories come back sorted by MCATEGORY_NAMEONE in descending order.
     */
    @Query("Select * from PRESEN_CATEGORY_TABLE  WHERE CONFERENCE_ID =:conference_id ORDER BY MCATEGORY_NAMEONE DESC")
    LiveData<List<Presn_Category_Bo>> getAllPresentationCategories(int conference_id);

    @Query("Delete from PRESENTATION_TABLE  WHERE CONFERENCE_ID =:conference_id")
    void deleteAllPresentationsByConfId(int conference_id);

    @Query("Delete from PRESEN_CATEGORY_TABLE  WHERE CONFERENCE_ID =:conference_id")
    void deleteAllPresentationsCategoriesByConfId(int conference_id);

}
