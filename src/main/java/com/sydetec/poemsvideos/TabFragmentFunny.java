/*
 * Shows a list of videos found by a fixed search term and loads further pages as the user reaches
 * the bottom. onCreateView stores the inflater and container, builds the list view with its scroll
 * and click listeners, starts the first load if the list is empty, and then attaches the adapter.
 * Each LoadOperation fetches one page from the video search API in the background, parses it with
 * Gson, records the returned page number and appends the videos on the UI thread. Tapping a row
 * opens VideoActivity with the video's id.
 */
package com.sydetec.poemsvideos;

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
    private View inflatedView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Activity activity;
    /**
     * Static, so loaded videos survive the fragment being destroyed and recreated, for example by
     * the pager. A recreated fragment reuses this list and skips the initial load.
     */
    private static CustomListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Set before a scroll-triggered load and cleared in onPostExecute, so a second scroll load
     * cannot start while one is running.
     */
    boolean flag_loading = false;
    /**
     * Last page number reported by the API, shared by all instances. Each request asks for this
     * value plus one.
     */
    private static int page = 1;

    ArrayList<DMVideo> itemsList = new ArrayList<DMVideo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These must be stored before getListView runs, because getInflatedView inflates the
        // layout with them.
        this.inflater = inflater;
        this.container = container;
        this.activity = getActivity();
        // Must run before startFreshIfNeeded. It inflates the layout, and onPreExecute, which runs
        // synchronously inside execute, reads inflatedView through getProgressBar.
        getListView().setOnItemClickListener(getItemOnClickListener());
        startFreshIfNeeded();
        getListView().setAdapter(getAdapter());
        return getInflatedView();
    }

    private ProgressBar getProgressBar() {
        if(progressBar == null) {
            progressBar = (ProgressBar) this.inflatedView.findViewById(R.id.progressbar_loading);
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
        if(getAdapter() != null && getAdapter().getCount() == 0) {
            page = 0;
            loadData();
        }
    }

    private void loadData() {
        LoadOperation operation = new LoadOperation();
        operation.execute("Kids-Urdu-Rhymes-Poems");
    }

    private AdapterView.OnItemClickListener getItemOnClickListener() {
        if(itemClickListener == null) {
            itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DMVideo item = TabFragmentFunny.this.getAdapter().getItem(position);
                    String data = item.getId();
                    Intent callIntent = new Intent(TabFragmentFunny.this.getActivity(), VideoActivity.class);
                    callIntent.putExtra("data", data);
                    TabFragmentFunny.this.startActivity(callIntent);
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
        if(listView == null) {
            listView = (ListView)getInflatedView().findViewById(R.id.listViewVideos);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // True once the last row is on screen, for example 12 as the first visible row
                    // plus 8 visible rows equals 20 in total. The nonzero check keeps an empty
                    // list from starting a load.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0)
                    {
                        if(flag_loading == false) {
                            flag_loading = true;
                            loadData();
                        }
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

    private class LoadOperation extends AsyncTask<String, String, DMVideo[]> {
        @Override
        protected DMVideo[] doInBackground(String... params) {
            DMVideo[] list = null;
            try {
                // With page 0 this asks for page 1; once the response reports page 1, the next
                // scroll asks for page 2.
                String url = "https://api.dailymotion.com/videos?search="
                        + params[0]
                        + "&fields=id,title,channel,duration,thumbnail_120_url&page=" + (page + 1);
                String response = HttpUtil.getInstance().doGet(url, getActivity());

                DMResoponse responseObject = GsonUtils.getInstance().fromJson(response, DMResoponse.class);
                page = responseObject.getPage();
                list = responseObject.getList();
            }
            catch (Exception ex) {
                // A fetch or parse failure ends here and null is returned, so onPostExecute only
                // hides the progress bar.
                ex.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(final DMVideo[] result) {
            if(result != null) {

                {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this at
                    // once and the rows are added before the progress bar is hidden.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                for (DMVideo video : result) {
                                    getAdapter().add(video);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Called even if adding stopped partway, so rows added before the
                            // failure still show.
                            getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }
            getProgressBar().setVisibility(View.GONE);
            // Cleared whether or not videos came back, so a failed page can be retried by
            // scrolling again.
            flag_loading = false;
        }

        @Override
        protected void onPreExecute() {
            getProgressBar().setVisibility(View.VISIBLE);
        }
    }
}
