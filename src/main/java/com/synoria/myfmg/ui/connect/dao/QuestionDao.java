package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Question;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface QuestionDao {

    /**
     * Inserting a quq_id that already exists overwrites that row, so a quiz sent again replaces
     * its questions.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Question obj);

    @Delete
    void delete(Question obj);

    @Update
    void update(Question obj);

    @Query("DELETE FROM Question")
    void clean();

    @Query("SELECT * FROM Question")
    LiveData<List<Question>> getAll();

    @Query("SELECT * FROM Question WHERE quq_id=:id")
    LiveData<Question> findById(int id);

    /**
     * The questions of quiz qiz_id, in the order of their rows.
     */
    @Query("SELECT * FROM Question WHERE qiz_id=:qiz_id")
    LiveData<List<Question>> findByQuiz(int qiz_id);

    /**
     * An empty list deletes every question.
     */
    @Query("DELETE FROM Question WHERE quq_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
