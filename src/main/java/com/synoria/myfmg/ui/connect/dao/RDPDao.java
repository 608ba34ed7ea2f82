/*
 * Declares RDP storage operations: single-record insert, delete and update, clearing every record,
 * deleting records whose ids are outside a list, and four LiveData list queries.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.RDP;

import java.util.ArrayList;
import java.util.List;

public interface RDPDao {
    void insert(RDP obj);

    void delete(RDP obj);

    void update(RDP obj);

    void clean();

    LiveData<List<RDP>> findByDateCroissante();

    LiveData<List<RDP>> findByDateDecroissante();

    LiveData<List<RDP>> getAll();

    public void deleteNotIn(ArrayList<Integer> ids);

    LiveData<List<RDP>> findBySource();
}
