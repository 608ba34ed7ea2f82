/*
 * Declares LiveData reads of Reponse objects (all rows, by question id or by a single id) and void
 * writes taking a Reponse, an id list, or a checked value with a qiz_id.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Reponse;

import java.util.ArrayList;
import java.util.List;

public interface ReponseDao {

    LiveData<List<Reponse>> getAll();

    LiveData<List<Reponse>> findByQuestion(int questionId);

    LiveData<Reponse> findById(int reponseId);


    void insert(Reponse obj);

    void delete(Reponse obj);

    void update(Reponse obj);

    void clean();

    void deleteNotIn(ArrayList<Integer> ids);

    void updateChecked(int checked, int qiz_id);
}
