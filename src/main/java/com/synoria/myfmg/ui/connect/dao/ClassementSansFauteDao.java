/*
 * Declares the operations on ClassementSansFaute rows: single-row writes, a full clear, an
 * observable list and pruning of rows whose ids are not listed.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;

import java.util.ArrayList;
import java.util.List;

public interface ClassementSansFauteDao {
    void insert(ClassementSansFaute obj);

    void delete(ClassementSansFaute obj);

    void update(ClassementSansFaute obj);

    void clean();

    LiveData<List<ClassementSansFaute>> getAll();

    void deleteNotIn(ArrayList<Integer> ids);
}
