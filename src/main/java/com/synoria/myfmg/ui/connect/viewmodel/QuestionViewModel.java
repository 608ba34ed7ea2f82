/*
 * Connects the UI to Question records held by QuestionRepository. The complete list is requested
 * once in the constructor and kept, findById and findByQuiz query the repository every time, and
 * the write methods delegate without extra logic.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Question;
import com.synoria.myfmg.ui.connect.repository.QuestionRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Questions quiz
 */
public class QuestionViewModel extends AndroidViewModel {

    private QuestionRepository mRepository;

    /**
     * Final and assigned once, so getAll never reaches the repository.
     */
    private final LiveData<List<Question>> mAll;

    public QuestionViewModel(Application application)
    {
        super(application);

        mRepository = new QuestionRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<Question>> getAll()
    {
        return mAll;
    }

    public LiveData<Question> findById(int id)
    {
        return mRepository.findById(id);
    }

    public LiveData<List<Question>> findByQuiz(int id)
    {
        // Differs from findById only in the repository method called and in returning a list; both
        // take a bare int.
        return mRepository.findByQuiz(id);
    }

    public void insert(Question question){
        mRepository.insert(question);
    }

    public void update(Question question){
        mRepository.update(question);
    }

    public void delete(Question question){
        mRepository.delete(question);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
