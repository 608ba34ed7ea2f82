/*
 * Declares Sondage data access: single-row insert, delete and update, clearing, an observable list
 * of all rows, and deleting rows whose ids are not in a given list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Sondage;

import java.util.ArrayList;
import java.util.List;

public interface SondageDao {
    void insert(Sondage sondage);

    void delete(Sondage sondage);

    void update(Sondage sondage);

    void clean();

    public LiveData<List<Sondage>> getAll();

    void deleteNotIn(ArrayList<Integer> ids);
}
