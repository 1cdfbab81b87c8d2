/*
 * Turns DMVideo items into rows of the list_item layout, showing title, channel, a thumbnail
 * loaded from its URL, and the duration as text. getView inflates a new row on every call and
 * reads its item through the ArrayAdapter base, which holds the list given to the constructor. The
 * static getFormattedTimeString converts the duration's second count into a short label.
 */
package com.zalrolor.yaseensrehman;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<DMVideo> {

    private final ArrayList<DMVideo> videos;
    private ImageThreadLoader imageLoader = new ImageThreadLoader();

    public CustomListAdapter(Activity context,  ArrayList<DMVideo> videos) {
        // The base adapter is given the application context, not the activity itself.
        super(context.getApplicationContext(), R.layout.list_item, videos);
        this.videos = videos;
    }

    /**
     * Splits a signed second count into whole hours, minutes and seconds and drops any part that
     * is zero. For example, 3725 gives h=1 (leaving 125), m=2 (leaving 5) and s=5, so the result
     * is "1h 2m 5s " with a trailing space. Input -61 gives "-1m 1s ", and 0 gives an empty
     * string.
     */
    public static String getFormattedTimeString(long seconds) {
        String timeStr = new String();
        long sec_term = 1;
        long min_term = 60 * sec_term;
        long hour_term = 60 * min_term;

        long result = Math.abs(seconds);
        int h, m, s;
        h = (int)(result / hour_term);
        result %= hour_term;
        m = (int)(result / min_term);
        result %= min_term;
        s = (int)(result / sec_term);
        result %= sec_term;

        // The sign is taken from the original argument, because the split above works on its
        // absolute value.
        if (seconds < 0){
            timeStr = "-";
        }
        if (h > 0){
            timeStr += h + "h ";
        }
        if (m > 0){
            timeStr += m + "m ";
        }
        if (s>0){
            timeStr += s + "s ";
        }
        return timeStr;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored, so every row is inflated from scratch.
        View rowView= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
        SmartImageView imageView = (SmartImageView) rowView.findViewById(R.id.icon);
        TextView authorTxt = (TextView) rowView.findViewById(R.id.author);
        TextView durationText = (TextView) rowView.findViewById(R.id.duration);
        DMVideo item = getItem(position);
        Bitmap bitmap=null;
        imageView.setImageUrl(item.getImage());
        txtTitle.setText(item.getTitle());
        authorTxt.setText(item.getChannel());
        // The duration arrives as a string and is parsed as an int. Text that isn't a number makes
        // Integer.parseInt throw NumberFormatException.
        durationText.setText(CustomListAdapter.getFormattedTimeString(Integer.parseInt(item.getDuration())));
        if(bitmap!=null)
        {
            imageView.setImageBitmap(bitmap);
        }
        return rowView;

    }
}
