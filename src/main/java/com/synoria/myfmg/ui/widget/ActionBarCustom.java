/*
 * Wraps an action bar layout that has a menu button, a close button, a home button and a title.
 * init must run after the child views exist and before any other method, because every other
 * method uses the fields it fills. The close and home buttons are shown one at a time: showing
 * either one sets the other to GONE.
 */
package com.synoria.myfmg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synoria.myfmg.R;

public class ActionBarCustom extends RelativeLayout {

    private String img = "profil";

    //buttons
    private ImageButton mBtnMenu;
    private ImageButton mBtnClose;
    private ImageButton mBtnHomeFdv;

    //txt
    private TextView mTitle;


    public ActionBarCustom(Context context) {
        super(context);
    }

    public ActionBarCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the four child views up by id among this layout's descendants, so it only works once
     * the layout's children have been inflated.
     */
    public void init() {
        this.mBtnMenu = findViewById(R.id.action_bar_profil_menu);
        this.mBtnClose = findViewById(R.id.action_bar_close);
        this.mBtnHomeFdv = findViewById(R.id.action_bar_home_fdv);
        this.mTitle = findViewById(R.id.actionbar_title);
    }

    public void setBtnMenuOnClickListener(OnClickListener onClickListener) {
        mBtnMenu.setOnClickListener(onClickListener);
        Log.w("test", "test succeed");
    }

    public void setBtnCloseOnClickListener(OnClickListener onClickListener) {
        mBtnClose.setOnClickListener(onClickListener);
    }

    public void setBtnHomeFdvOnClickListener(OnClickListener onClickListener) {
        mBtnHomeFdv.setOnClickListener(onClickListener);
    }

    /**
     * INVISIBLE keeps the button's space in the layout. The home button's hide uses GONE instead,
     * which frees its space.
     */
    public void hideBtnMenu() {
        mBtnMenu.setEnabled(false);
        mBtnMenu.setVisibility(View.INVISIBLE);
    }

    public void showBtnMenu() {
        mBtnMenu.setEnabled(true);
        mBtnMenu.setVisibility(View.VISIBLE);
    }

    public void hideBtnClose() {
        mBtnClose.setEnabled(false);
        mBtnClose.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the home button to GONE but leaves its enabled state unchanged. showBtnHomeFdv does the
     * same to the close button.
     */
    public void showBtnClose() {
        mBtnClose.setEnabled(true);
        mBtnClose.setVisibility(View.VISIBLE);
        mBtnHomeFdv.setVisibility(View.GONE);
    }

    public void hideBtnHomeFdv() {
        mBtnHomeFdv.setEnabled(false);
        mBtnHomeFdv.setVisibility(View.GONE);
    }

    public void showBtnHomeFdv() {
        mBtnHomeFdv.setEnabled(true);
        mBtnHomeFdv.setVisibility(View.VISIBLE);
        mBtnClose.setVisibility(View.GONE);
    }

    /**
     * Calls performClick on the home button, which runs the listener installed by
     * setBtnHomeFdvOnClickListener.
     */
    public void refreshFDV(){
        mBtnHomeFdv.performClick();
    }

    public void setTitle(String newText) {
        this.mTitle.setText(newText);
    }

    /**
     * The cast requires the title's text to be held as a String.
     */
    public String getTitle() {
        return (String) this.mTitle.getText();
    }


}
