/*
 * Turns a list of DMVideo items into list rows, each showing a thumbnail, title, channel and
 * formatted duration. getView inflates a row from the list_item layout and fills it from the item
 * at the given position. It uses the static getFormattedTimeString to turn the duration, parsed as
 * whole seconds, into text.
 */
package com.ixteren.freecomplete;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<DMVideo>{

    private final ArrayList<DMVideo> videos;
    private ImageThreadLoader imageLoader = new ImageThreadLoader();

    public CustomListAdapter(Activity context, ArrayList<DMVideo> videos) {
        // The application context is handed to ArrayAdapter, and the videos list becomes the
        // backing list that add and clear change.
        super(context.getApplicationContext(), R.layout.list_item, videos);
        this.videos = videos;
    }

    /**
     * Splits a signed number of seconds into hours, minutes and seconds and drops any zero part;
     * e.g. 3725 gives "1h 2m 5s " with a trailing space, -90 gives "-1m 30s ", and 0 gives an
     * empty string.
     */
    public static String getFormattedTimeString(long d) {
        String s = new String();
        long sec_term = 1;
        long min_term = 60 * sec_term;
        long hour_term = 60 * min_term;
        long result = Math.abs(d);
        int hour = (int) (result / hour_term);
        result = result % hour_term;
        int min = (int) (result / min_term);
        result = result % min_term;
        int sec = (int) (result / sec_term);
        if (d < 0)
            s = "-";
        if (hour > 0)
            s += hour + "h ";
        if (min > 0)
            s += min + "m ";
        if (sec > 0)
            s += sec + "s ";
        return s;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView= inflater.inflate(R.layout.list_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.title);

        SmartImageView imageView = (SmartImageView) rowView.findViewById(R.id.icon);
        TextView authorTxt = (TextView) rowView.findViewById(R.id.author);
        TextView durationText = (TextView) rowView.findViewById(R.id.duration);
        DMVideo item = getItem(position);

        Bitmap cachedImage = null;
        if (cachedImage == null) {
            imageView.setImageUrl(item.getImage());
        }
        txtTitle.setText(item.getTitle());
        authorTxt.setText(item.getChannel());
        durationText.setText(
                getFormattedTimeString(Integer.parseInt(item.getDuration())));

        if (cachedImage != null) {
            imageView.setImageBitmap(cachedImage);
        }

        return rowView;
    }

}
