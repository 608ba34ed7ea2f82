/*
 * Makes Quiz records available to the UI through QuizRepository. The list of all quizzes is
 * fetched once and reused, and findById asks the repository again on each call. Insert, update,
 * delete, deleteNotIn and clean forward their arguments.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Quiz;
import com.synoria.myfmg.ui.connect.repository.QuizRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel CONNECT - QUIZ
 */
public class QuizViewModel extends AndroidViewModel {

    private QuizRepository mRepository;

    private final LiveData<List<Quiz>> mAll;

    public QuizViewModel(Application application)
    {
        super(application);

        // Needed before the getAll call below.
        mRepository = new QuizRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<Quiz>> getAll()
    {
        return mAll;
    }

    public LiveData<Quiz> findById(int id)
    {
        // Each call returns whatever single-Quiz LiveData the repository supplies for that id.
        return mRepository.findById(id);
    }

    public void insert(Quiz quiz){
        mRepository.insert(quiz);
    }

    public void update(Quiz quiz){
        mRepository.update(quiz);
    }

    public void delete(Quiz quiz){
        mRepository.delete(quiz);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean()
    {
        mRepository.clean();
    }
}
