/*
 * Declares the Room queries over the Quiz table: entity-based insert, delete and update, a full
 * wipe, LiveData reads of every row or of one row by qiz_id, and a bulk delete that keeps only the
 * listed ids.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Quiz;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface QuizDao {

    /**
     * Inserting a qiz_id that already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Quiz obj);

    @Delete
    void delete(Quiz obj);

    @Update
    void update(Quiz obj);

    @Query("DELETE FROM Quiz")
    void clean();

    @Query("SELECT * FROM Quiz")
    LiveData<List<Quiz>> getAll();

    /**
     * The LiveData holds null while no row has this id, and emits the row once one is stored.
     */
    @Query("SELECT * FROM Quiz WHERE qiz_id=:id")
    LiveData<Quiz> findById(int id);

    /**
     * An empty list deletes every quiz.
     */
    @Query("DELETE FROM Quiz WHERE qiz_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
