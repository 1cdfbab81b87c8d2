/*
 * Lists Dailymotion search results for a fixed English-movies query page by page, and opens
 * VideoActivity with the id of a tapped video. onCreateView inflates the layout and wires the
 * listeners, starts a load when the shared adapter is empty, and attaches the adapter. Scrolling
 * to the last row runs another LoadOperation, which fetches the next page in the background and
 * appends its videos. The adapter and page number are static fields that all instances of this
 * class share.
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

public class TabFragmentkids extends Fragment {

    ArrayList<DMVideo> itemsList = new ArrayList<>();
    private ListView listView;
    private View inflatedView;
    /**
     * Static, so rows loaded by one instance stay visible to any later instance of this fragment.
     */
    private static CustomListAdapter adapter;

    /**
     * Last page number returned by the server; requests ask for the page after it.
     */
    private static int page = 1;

    private AdapterView.OnItemClickListener itemClickListener;

    private Activity activity;

    private ProgressBar progressBar;

    private LayoutInflater inflater;
    private ViewGroup container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        activity = getActivity();

        // Calling getListView first inflates the layout, which the load started next needs when it
        // shows the progress bar.
        getListView().setOnItemClickListener(getItemOnClickListener());
        // Skipped when the shared adapter already holds rows, so earlier pages are kept instead of
        // fetched again.
        startFreshIfNeeded();
        getListView().setAdapter(getAdapter());
        return getInflatedView();
    }


    private ProgressBar getProgressBar(){
        if(progressBar == null){
            // Uses inflatedView without inflating it, so it relies on getListView having run
            // during onCreateView.
            progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressbar_loading);
        }
        return progressBar;
    }

    private CustomListAdapter getAdapter(){
        // Built on first use; the empty ArrayList becomes the list that add() fills.
        if(adapter == null){
            adapter = new CustomListAdapter(getActivity(), new ArrayList<DMVideo>());
        }
        return adapter;
    }

    private void startFreshIfNeeded(){
        if(getAdapter()!= null && getAdapter().getCount() == 0){
            // Resetting to 0 makes the request ask for page 1.
            page = 0;
            loadData();
        }
    }

    private void loadData(){
        // Each load needs a new task because an AsyncTask can be executed only once.
        LoadOperation lo = new LoadOperation();
        // This fixed search term picks the videos shown in this fragment.
        lo.execute("Full-English-Movies-2016");
    }


    private AdapterView.OnItemClickListener getItemOnClickListener(){
        if(itemClickListener == null){
            itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
                    // Looks up the tapped video in the adapter and passes its id to VideoActivity
                    // as the "data" extra.
                    DMVideo dmVideo = getAdapter().getItem(position);
                    String data = dmVideo.getId();
                    Intent callIntent = new Intent(getActivity(), VideoActivity.class);
                    callIntent.putExtra("data", data);
                    startActivity(callIntent);
                }
            };
        }
        return itemClickListener;
    }

    private View getInflatedView(){
        // Inflated once per instance and reused on later calls.
        if(this.inflatedView == null){
            this.inflatedView = inflater.inflate(R.layout.activity_viewvideos, container, false);
        }
        return this.inflatedView;
    }
    /**
     * Set while a load is running so repeated scroll events start only one request.
     */
    boolean flag_loading = false;
    private ListView getListView(){
        if(listView == null){
            listView = (ListView)getInflatedView().findViewById(R.id.listViewVideos);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Matches when the last row is visible, e.g. 20 + 4 == 24; an empty list
                    // (total 0) never triggers here.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0)
                    {
                        if(flag_loading == false)
                        {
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

    private class LoadOperation extends AsyncTask<String, String, DMVideo[]>{

        @Override
        protected DMVideo[] doInBackground(String... params) {

            DMVideo[] list = null;
            try{
                // With page 0 the request is for page=1; only id, title, channel, duration and
                // thumbnail URL fields are asked for.
                String link = "https://api.dailymotion.com/videos?search="+params[0]+"&fields=id,title,channel,duration,thumbnail_120_url&page="+(page + 1);
                String data = HttpUtil.getInstance().doGet(link, getActivity());
                DMResoponse response = GsonUtils.getInstance().fromJson(data, DMResoponse.class);
                // Updated from the reply only after it parses, so after a failure the same page is
                // requested next time.
                page = response.getPage();
                list = response.getList();
            }catch (Exception ex){
                // A failed request or parse lands here and the task returns null.
                ex.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onProgressUpdate(String... params) {

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread just before the request starts.
            getProgressBar().setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(final DMVideo[] result) {
            // On null nothing is added, yet the progress bar is hidden and the flag cleared below.
            if(result != null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // New videos are appended after the rows already shown.
                            for(DMVideo video: result)
                                getAdapter().add(video);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        // Notified once after the whole page is added.
                        getAdapter().notifyDataSetChanged();
                    }
                });

            }

            getProgressBar().setVisibility(View.GONE);
            // Cleared after every load, successful or not, so the next scroll to the end can load
            // again.
            flag_loading = false;
        }
    }

}
