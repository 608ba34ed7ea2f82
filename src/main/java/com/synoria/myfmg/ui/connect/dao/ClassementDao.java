/*
 * Declares Classement data operations: whole-object writes, clearing, deleting rows not in an id
 * list, and observable reads of all rows or one type.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Classement;

import java.util.ArrayList;
import java.util.List;

public interface ClassementDao {

    void insert(Classement obj);

    void delete(Classement obj);

    void update(Classement obj);

    void clean();

    void deleteNotIn(ArrayList<Integer> ids);

    LiveData<List<Classement>> getAll();

    LiveData<List<Classement>> findByType(int type_id);
}
