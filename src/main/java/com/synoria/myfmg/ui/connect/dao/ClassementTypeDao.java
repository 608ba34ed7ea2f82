/*
 * Declares the storage operations for ClassementType rows: single-row insert, delete and update,
 * wiping the table, observing every row, and keeping only listed ids.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementType;

import java.util.ArrayList;
import java.util.List;

public interface ClassementTypeDao {

    void insert(ClassementType classementType);

    void delete(ClassementType classementType);

    void update(ClassementType classementType);

    void clean();

    LiveData<List<ClassementType>> getAll();

    void deleteNotIn(ArrayList<Integer> ids);
}
