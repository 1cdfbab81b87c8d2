/*
 * Shows an endlessly scrolling list of Dailymotion videos for one fixed search term, fetched a
 * page at a time. onCreateView inflates the layout and wires the list's click and scroll
 * listeners. It loads the first page only when the shared adapter is empty, then attaches that
 * adapter. A LoadOperation task fetches and parses a page in the background and then appends its
 * videos to the adapter. Scrolling to the last row starts the next page, and tapping a row opens
 * VideoActivity with that video's id.
 */
package com.zalrolor.yaseensrehman;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class TabFragmentFunny extends Fragment{
    /**
     * Stops onScroll from starting a second load while one is running. Only the scroll path sets
     * it, and onPostExecute clears it.
     */
    boolean flag_loading = false;
    private ProgressBar progressBar;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Activity activity;
    private ListView listView;
    private View inflatedView;
    /**
     * Holds the last page number reported by the API, and the next request asks for page + 1. It
     * is static, like the adapter below, so it survives when this fragment is recreated.
     */
    private static int page =1;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Static, so rows loaded earlier stay when the tab's view is rebuilt, and reopening the tab
     * shows them without a new request.
     */
    private static CustomListAdapter adapter;
    ArrayList<DMVideo> itemsList = new ArrayList<DMVideo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflater and container must be stored before getListView runs, because it inflates the
        // layout with them.
        this.inflater = inflater;
        this.container = container;
        this.activity = this.getActivity();
        // Calling getListView first inflates the view. That must happen before startFreshIfNeeded,
        // because execute runs onPreExecute at once, and getProgressBar reads inflatedView
        // directly.
        this.getListView().setOnItemClickListener(getItemOnClickListener());
        startFreshIfNeeded();
        this.getListView().setAdapter(getAdapter());
        return this.getInflatedView();
    }
    private ProgressBar getProgressBar() {
        // Reads the inflatedView field, not the lazy getter, so this only works after the layout
        // has been inflated.
        if (this.progressBar == null) {
            this.progressBar = (ProgressBar) this.inflatedView.findViewById(R.id.progressbar_loading);
        }
        return this.progressBar;
    }
    private CustomListAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new CustomListAdapter(this.getActivity(), new ArrayList<DMVideo>());
        }
        return this.adapter;
    }
    private void startFreshIfNeeded() {
        if (this.getAdapter() != null) {
            // Loads only when the shared adapter has no rows. Returning to the tab therefore keeps
            // the earlier results and page counter.
            if (this.getAdapter().getCount() == 0) {
                // Setting the page to 0 makes the first request ask for page=1.
                this.page = 0;
                this.loadData();
            }
        }
    }
    private void loadData() {
        LoadOperation operation = new LoadOperation();
        // The search term is fixed and goes into the URL without encoding.
        operation.execute("Surah-Yaseen");
    }
    private AdapterView.OnItemClickListener getItemOnClickListener() {
        if (this.itemClickListener == null) {
            this.itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The tapped row's video id is sent to VideoActivity under the extra key
                    // "data".
                    final String data = getAdapter().getItem(position).getId();
                    Intent callIntent = new Intent(getActivity(), VideoActivity.class);
                    callIntent.putExtra("data",data);
                    startActivity(callIntent);
                }
            };
        }
        return this.itemClickListener;
    }
    /**
     * onPreExecute shows the spinner on the UI thread, doInBackground does the HTTP GET and Gson
     * parsing off it, and onPostExecute appends the results back on the UI thread.
     */
    private class LoadOperation extends AsyncTask<String, String, DMVideo[]> {

        @Override
        protected DMVideo[] doInBackground(String... params) {
            DMVideo[] list = null;
            try {
                // Asks for the page after the stored one. For example, a stored page of 0 requests
                // page=1, and only the listed fields come back.
                String url = "https://api.dailymotion.com/videos?search=" + params[0] + "&fields=id,title,channel,duration,thumbnail_120_url&page=" + (page + 1);
                String response = HttpUtil.getInstance().doGet(url, getActivity());
                DMResoponse responseObject = GsonUtils.getInstance().fromJson(response, DMResoponse.class);
                // The counter is taken from the server's reply rather than incremented locally. If
                // the reply says page 3, the next request asks for page=4.
                page = responseObject.getPage();
                list = responseObject.getList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            getProgressBar().setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(final DMVideo[] result) {
            if (result != null) {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable
                // immediately.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (DMVideo video : result) {
                                getAdapter().add(video);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                });
            }
            // hide the progressbar
            getProgressBar().setVisibility(View.GONE);
            // Cleared even after a failed load, so the next scroll to the bottom tries again.
            flag_loading = false;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }
    private View getInflatedView() {
        if (this.inflatedView == null) {
            this.inflatedView = this.inflater.inflate(R.layout.activity_viewvideos, this.container, false);
        }
        return this.inflatedView;
    }
    private ListView getListView() {
        if (this.listView == null) {
            this.listView = (ListView) this.getInflatedView().findViewById(R.id.listViewVideos);
            // The scroll listener is attached only once, when the ListView is first looked up.
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // True when the last row is visible. For example, first 7 plus 3 visible
                    // equals a total of 10. The nonzero check keeps an empty list from loading,
                    // since the first page comes from startFreshIfNeeded instead.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        if (flag_loading == false) {
                            flag_loading = true;
                            loadData();
                        }
                    }
                }
            });
        }
        return this.listView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
