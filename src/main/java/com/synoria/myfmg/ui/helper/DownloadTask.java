package com.synoria.myfmg.ui.helper;

import android.os.AsyncTask;
import android.util.Log;

import fragment.MagListFragment;

import helper.ParserTask;

import objects.Planning;

/**
 * Downloads a URL off the UI thread, then hands the text to a ParserTask bound to the same
 * Planning.
 */
public class DownloadTask extends AsyncTask<String, Void, String> {

    Planning pla;

    public DownloadTask(Planning p) {
        pla = p;
    }

    // Downloading data in non-ui thread
    @Override
    protected String doInBackground(String... url) {

        // For storing data from web service
        String data = "";

        // Any failure is logged and null is returned, so onPostExecute does not start the
        // parser.
        try {
            // Fetching the data from web service
            data = MagListFragment.downloadUrl(url[0]);
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
            return null;
        }
        return data;
    }

    // Executes in UI thread, after the execution of
    // doInBackground()
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result == null) {
            return;
        }

        // A new ParserTask is needed for each result, because an AsyncTask instance can be
        // executed only once.
        ParserTask parserTask = new ParserTask(pla);

        // Invokes the thread for parsing the JSON data
        parserTask.execute(result);
    }
}
