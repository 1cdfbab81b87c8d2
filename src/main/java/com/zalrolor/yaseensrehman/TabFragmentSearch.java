/*
 * Shows a paged list of Dailymotion videos for a query the user types, and nothing is loaded until
 * the first search. The search button calls startFresh, which cancels any running load, resets the
 * page counter, saves the typed text in a static field, clears the shared adapter and fetches page
 * 1. Scrolling to the last row then fetches further pages for that saved text. LoadOperation
 * encodes the query, parses the reply in the background and appends the videos on the UI thread.
 * Tapping a row opens VideoActivity with the video id.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.net.URLEncoder;
import java.util.ArrayList;

public class TabFragmentSearch extends Fragment {
    boolean flag_loading = false;
    private ProgressBar progressBar;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Activity activity;
    private ListView listView;
    private View inflatedView;
    /**
     * The next request asks for page + 1. Being static, the counter outlives this fragment
     * instance, as do the query and adapter.
     */
    private static int page =1;
    /**
     * The query saved at the last button press, reused by every later scroll load, including loads
     * after the view is recreated.
     */
    private static String searchedText;
    /**
     * Keeps only the most recent task, so startFresh can cancel only that one.
     */
    private LoadOperation operation;
    private AdapterView.OnItemClickListener itemClickListener;
    private static CustomListAdapter adapter;
    ArrayList<DMVideo> itemsList = new ArrayList<DMVideo>();
    private Button searchButton;
    private EditText seachText;
    private View.OnClickListener onSearchButtonClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.activity = this.getActivity();
        this.container = container;
        this.getListView().setOnItemClickListener(getItemOnClickListener());
        // Unlike the fixed-query tabs, no load starts here. The list shows whatever the static
        // adapter already holds.
        this.getListView().setAdapter(this.getAdapter());

        this.getSearchButton().setOnClickListener(this.getButtonOnClickListener());
        return this.getInflatedView();
    }


    private View.OnClickListener getButtonOnClickListener() {
        if (this.onSearchButtonClickListener == null) {
            this.onSearchButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFresh();
                }
            };
        }
        return this.onSearchButtonClickListener;
    }

    private Button getSearchButton() {
        if (this.searchButton == null) {
            this.searchButton = (Button) this.getInflatedView().findViewById(R.id.searchBtn);
        }
        return this.searchButton;
    }

    private ProgressBar getProgressBar() {
        if (this.progressBar == null) {
            // Reads the inflatedView field directly, so this is valid only after onCreateView has
            // inflated the layout.
            this.progressBar = (ProgressBar) this.inflatedView.findViewById(R.id.progressbar_loading_search);
        }
        return this.progressBar;
    }
    private CustomListAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new CustomListAdapter(this.getActivity(), new ArrayList<DMVideo>());
        }
        return this.adapter;
    }
    private void startFresh() {
        // With cancel(false), the running request finishes, but AsyncTask then sends its result to
        // onCancelled instead of onPostExecute. Stale rows from the old search are therefore not
        // appended.
        if (operation != null) operation.cancel(false);
        // Setting the page to 0 makes the new search request page=1.
        this.page = 0;
        searchedText = this.getSearchText().getText().toString();
        // The old results are cleared before loading, so the new search replaces them instead of
        // adding to them.
        this.getAdapter().clear();
        this.loadData();
    }
    private  EditText getSearchText(){
        if(this.seachText==null){
            this.seachText = (EditText) this.getInflatedView().findViewById(R.id.inputSearch);
        }
        return this.seachText;
    }

    private void loadData() {
        operation = new LoadOperation();
        operation.execute(searchedText);
    }
    private AdapterView.OnItemClickListener getItemOnClickListener() {
        if (this.itemClickListener == null) {
            this.itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    final String data = getAdapter().getItem(position).getId();
                    Intent callIntent = new Intent(getActivity(), VideoActivity.class);
                    callIntent.putExtra("data",data);
                    startActivity(callIntent);
                }
            };
        }
        return this.itemClickListener;
    }
    private class LoadOperation extends AsyncTask<String, String, DMVideo[]> {

        @Override
        protected DMVideo[] doInBackground(String... params) {
            DMVideo[] list = null;
            try {
                // The typed text is URL-encoded with the platform default charset. For example,
                // "two words" is sent as two+words.
                String url = "https://api.dailymotion.com/videos?search=" + URLEncoder.encode(params[0]) + "&fields=id,title,channel,duration,thumbnail_120_url&page=" + (page + 1);
                String response = HttpUtil.getInstance().doGet(url, getActivity());
                DMResoponse responseObject = GsonUtils.getInstance().fromJson(response, DMResoponse.class);
                // A superseded task must not overwrite the counter that startFresh just reset to
                // 0, so the page is updated only when the task was not cancelled.
                if (!isCancelled()) page = responseObject.getPage();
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
            // Cleared after any finished load, so the next scroll to the bottom can request more.
            flag_loading = false;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }
    private View getInflatedView() {
        if (this.inflatedView == null) {
            this.inflatedView = this.inflater.inflate(R.layout.activity_search, this.container, false);
        }
        return this.inflatedView;
    }
    private ListView getListView() {
        if (this.listView == null) {
            // This fragment uses the activity_search layout, so its view ids differ from the other
            // tabs'.
            this.listView = (ListView) this.getInflatedView().findViewById(R.id.listViewVideos_search);
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // The last row is visible when firstVisibleItem plus visibleItemCount reaches
                    // totalItemCount. An empty list never triggers a load, so paging waits until a
                    // search has filled it.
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
