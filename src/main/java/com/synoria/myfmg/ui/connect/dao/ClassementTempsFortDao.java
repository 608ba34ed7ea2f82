/*
 * Declares the operations on ClassementTempsFort rows: single-row insert, delete and update, a
 * full clear, an observable list of all rows, and deletion of rows absent from an id list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;

import java.util.ArrayList;
import java.util.List;

public interface ClassementTempsFortDao {
    void insert(ClassementTempsFort obj);

    void delete(ClassementTempsFort obj);

    void update(ClassementTempsFort obj);

    void clean();

    LiveData<List<ClassementTempsFort>> getAll();

    void deleteNotIn(ArrayList<Integer> ids);
}
