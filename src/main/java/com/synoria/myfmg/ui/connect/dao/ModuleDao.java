/*
 * Declares the Room operations on the MODULE table: keyed writes, a full wipe, a prune that keeps
 * only the listed ids, and LiveData reads that refresh when their tables change. The search
 * queries join ITEM, DOSSIER and MODULE, keep dossiers whose tyd_id is 3, and sort by
 * DOSSIER.doc_price_date in ascending order.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Module;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ModuleDao {

    /**
     * REPLACE overwrites a stored module that clashes on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Module module);

    @Delete
    void delete(Module module);

    @Update
    void update(Module module);

    @Query("DELETE FROM MODULE")
    void clean();

    @Query("SELECT * FROM MODULE")
    LiveData<List<Module>> getAll();

    @Query("SELECT * FROM MODULE WHERE mod_id=:id")
    LiveData<Module> findById(int id);

    @Query("SELECT * FROM MODULE WHERE mod_type=:type")
    LiveData<List<Module>> findByType(int type);

    /**
     * With an empty list SQLite treats NOT IN () as true, so every module is deleted.
     */
    @Query("DELETE FROM MODULE WHERE mod_id NOT IN(:listOfIDModules)")
    public void deleteNotIn(final ArrayList<Integer> listOfIDModules);

    /**
     * DISTINCT applies to the whole selected row, not only to ITEM.mod_id. A module reached
     * through several items or dossiers whose joined columns differ comes back once per distinct
     * row.
     */
    @Query("SELECT DISTINCT(ITEM.mod_id), * FROM ITEM INNER JOIN DOSSIER ON DOSSIER.doc_id = ITEM.doc_id INNER JOIN MODULE ON MODULE.mod_id = ITEM.mod_id WHERE DOSSIER.tyd_id=3 ORDER BY DOSSIER.doc_price_date ASC")
    LiveData<List<Module>> findToDo();

    /**
     * Every list must hold at least one value for any row to match, since IN () is false. The name
     * is compared with LIKE, so the caller supplies any % or _ wildcards.
     */
    @Query("SELECT DISTINCT(ITEM.mod_id), * FROM ITEM INNER JOIN DOSSIER ON DOSSIER.doc_id = ITEM.doc_id INNER JOIN MODULE ON MODULE.mod_id = ITEM.mod_id WHERE DOSSIER.tyd_id=3 AND MODULE.mty_id=:type AND MODULE.mod_name LIKE :name AND DOSSIER.own_id IN (:listOfOwn) AND MODULE.mod_id IN (:listOfMod) AND MODULE.mss_id IN (:listOfMSS) AND DOSSIER.tye_id IN (:listOfTye) AND DOSSIER.tys_id IN (:listOfTYS) ORDER BY DOSSIER.doc_price_date ASC")
    LiveData<List<Module>> findByFilters(int type, String name, ArrayList<Integer> listOfMod, ArrayList<String> listOfMSS, ArrayList<String> listOfTye, ArrayList<Integer> listOfTYS, ArrayList<Integer> listOfOwn);

    /**
     * Recherche des modules en fonction du type et du nom des modules
     * @param type type de module
     * @param name nom des modules
     * @return Liste de modules correspondant aux critères
     */
    @Query("SELECT DISTINCT(ITEM.mod_id), * FROM ITEM INNER JOIN DOSSIER ON DOSSIER.doc_id = ITEM.doc_id INNER JOIN MODULE ON MODULE.mod_id = ITEM.mod_id LEFT JOIN RessourcePEDAGOGIQUE ON MODULE.mod_id = RessourcePEDAGOGIQUE.mod_id WHERE DOSSIER.tyd_id=3 AND MODULE.mty_id=:type AND (lower(MODULE.mod_name) LIKE :name OR lower(RessourcePEDAGOGIQUE.rsp_name) LIKE :name) ORDER BY DOSSIER.doc_price_date ASC")
    LiveData<List<Module>> findByNameAndType(String name, int type);
}
