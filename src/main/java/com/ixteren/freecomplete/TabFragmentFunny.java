/*
 * Shows an endlessly scrolling list of videos found on the Dailymotion API for one fixed search
 * term, and opens VideoActivity with the id of the tapped video. onCreateView stores the inflater
 * and container, builds the views through lazy getters, starts the first load when the list is
 * empty, and then attaches the adapter. Scrolling to the last row starts another LoadOperation,
 * which fetches the next page off the UI thread and appends it to the adapter. The adapter and
 * page counter are static, so every instance shares them and a recreated fragment shows the rows
 * already loaded without fetching page one again. flag_loading keeps scroll events from starting
 * overlapping loads.
 */
package com.ixteren.freecomplete;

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

public class TabFragmentFunny extends Fragment {
    private Activity activity;
    private View inflatedView;
    private ProgressBar progressBar;
    private static CustomListAdapter adapter;
    private ListView listView;
    private ViewGroup container;
    private AdapterView.OnItemClickListener itemClickListener;
    boolean flag_loading = false;
    private LayoutInflater inflater;
    /**
     * Holds the last page number the server returned; each request asks for page + 1.
     */
    private static int page = 1;
    ArrayList<DMVideo> itemsList = new ArrayList<DMVideo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // These must be set before getListView runs, because it inflates the layout through
        // getInflatedView using them.
        this.inflater = inflater;
        this.container = container;
        activity = getActivity();
        getListView().setOnItemClickListener(getItemOnClickListener());
        // Runs after getListView has inflated the layout, which getProgressBar in onPreExecute
        // needs.
        startFreshIfNeeded();
        getListView().setAdapter(getAdapter());
        return getInflatedView();
    }

    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            // Reads inflatedView directly, so it may only be called once the layout is inflated.
            progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressbar_loading);
        }
        return progressBar;
    }

    private CustomListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CustomListAdapter(getActivity(), new ArrayList<DMVideo>());
        }
        return adapter;
    }


    private void startFreshIfNeeded() {
        if (getAdapter() != null && getAdapter().getCount() == 0) {
            // Resetting to 0 makes the first request ask for page 1.
            page = 0;
            loadData();
        }
    }

    /**
     * Load data from Dailymotion API
     */
    private void loadData() {
        LoadOperation operation = new LoadOperation();
        operation.execute("Funny-Video-Clips-2016");
    }

    private AdapterView.OnItemClickListener getItemOnClickListener() {
        if (itemClickListener == null) {
            itemClickListener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    // The video id travels to VideoActivity as the "data" extra.
                    String data = TabFragmentFunny.this.getAdapter().getItem(position).getId();
                    Intent callIntent = new Intent(TabFragmentFunny.this.getActivity(), VideoActivity.class);
                    callIntent.putExtra("data", data);
                    startActivity(callIntent);
                }
            };
        }
        return itemClickListener;
    }

    private View getInflatedView() {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.activity_viewvideos, container, false);
        }
        return inflatedView;
    }


    private ListView getListView() {
        if (listView == null) {
            listView = (ListView) getInflatedView().findViewById(R.id.listViewVideos);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Nothing
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // True when the last row is on screen, e.g. first 15 plus 5 visible equals 20
                    // total; the non-zero check stops this from firing on the empty list before
                    // the first load.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount)
                            && (totalItemCount != 0)
                            && (!flag_loading)) {
                        // Set before loading so the many onScroll calls that follow do not start
                        // more requests; onPostExecute clears it.
                        flag_loading = true;
                        loadData();
                    }
                }
            });
        }
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

/**
 * An asynchronous task to load video from Dailymotion
 *
 */
private class LoadOperation extends AsyncTask<String, String, DMVideo[]> {

    @Override
    protected void onPreExecute() {
        getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    protected DMVideo[] doInBackground(String... params) {
        DMVideo[] list = null;
        try {
            // With page 0 this asks for page 1; the page in the reply is then stored, so the next
            // request asks for page 2.
            String query = "https://api.dailymotion.com/videos?search=" + params[0] +
                    "&fields=id,title,channel,duration,thumbnail_120_url&page=" + (page + 1);
            String response = HttpUtil.getInstance().doGet(query, getActivity());
            DMResoponse responseObject = GsonUtils.getInstance().fromJson(response,
                    DMResoponse.class);
            page = responseObject.getPage();
            list = responseObject.getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


  @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(final DMVideo[] result) {
        if (result != null) {
            activity.runOnUiThread(new Runnable() {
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
        // Runs whether or not rows came back, so a failed load still hides the spinner and lets
        // scrolling retry.
        getProgressBar().setVisibility(View.GONE);
        flag_loading = false;


    }

}

}
