package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;

/**
 * Sends one request off the UI thread; the callback id is passed through unchanged.
 */
final class UrlRequestTask extends AsyncTask<String, Void, Void> {
    private String url;
    private String query = "";
    private int callback;

    /**
     * Instantiates a new url request task.
     *
     * @param url      the url
     * @param query    the query
     * @param callback the callback
     */
    public UrlRequestTask(String url, String query, int callback) {
        this.url = url;
        this.query = query;
        this.callback = callback;
    }

    protected final void onPreExecute() {
    }

    /**
     * Runs on a background thread; sendRequest receives the query and callback given to the
     * constructor.
     */
    protected final Void doInBackground(String... args) {
        ZombieCafeAndroid.mURLManager.sendRequest(query, callback);
        return null;
    }

    protected final void onPostExecute(Void Result) {
    }
}
