package com.synoria.myfmg.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.synoria.myfmg.R;

/**
 * Fetches the text at a URL in the background and stores it in the preferences file that
 * DataOfflineFragment reads.
 */
public class GetContentTask extends AsyncTask<String, Void, String> {


    private Context mContext;
    String url = "";
    String content = "";

    public GetContentTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        // could put a progress bar here
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            url = strings[0];
            content = HttpUtils.getContents(url);

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            // A null result still reaches onPostExecute. putString with null would remove the key, so
            // onPostExecute keeps the stored cache when the result is null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String content) {
        if (content == null) {
            return;
        }

        // on mets l'objet cache en shared preferences
        String APP = mContext.getResources().getString(R.string.app_name).toLowerCase();
        // Same file name as DataOfflineFragment: "com.synoria." plus the lowercased app name plus
        // ".cache".
        SharedPreferences.Editor cpe = mContext.getSharedPreferences("com.synoria." + APP + ".cache", Context.MODE_PRIVATE).edit();
        cpe.putString("cache_content", content);
        // commit() writes synchronously on the UI thread; the log below runs whatever its result.
        cpe.commit();
        Log.w("CACHE CONTENT", "SUCCESS");
    }
}
