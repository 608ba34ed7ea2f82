/*
 * Declares Reseau data access: single-row insert, delete and update, clearing the table, an
 * observable full list, and deleting rows whose ids are not in a given list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Reseau;

import java.util.ArrayList;
import java.util.List;

public interface ReseauDao {
    void insert(Reseau obj);

    void delete(Reseau obj);

    void update(Reseau obj);

    void clean();

    public LiveData<List<Reseau>> getReseaux();

    void deleteNotIn(ArrayList<Integer> ids);
}
