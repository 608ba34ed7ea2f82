/*
 * Declares storage operations for Communication rows: observing one row by id or all rows through
 * LiveData, single-row writes, wiping the table, and keeping only listed ids.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Communication;

import java.util.ArrayList;
import java.util.List;

public interface CommunicationDao {
    void insert(Communication communication);

    LiveData<Communication> findById(int id);

    void delete(Communication communication);

    void update(Communication communication);

    void clean();

    LiveData<List<Communication>> getAll();

    void deleteNotIn(ArrayList<Integer> ids);
}
