/*
 * Turns each DMVideo into a list row showing its thumbnail, title, channel and formatted duration.
 * The videos list given to the constructor is the backing list that add() extends.
 */
package com.tornedor.videocliphds;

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
    private ImageThreadLoader imageLoader = new ImageThreadLoader();
    private final ArrayList<DMVideo> videos;

    public CustomListAdapter(Activity context, ArrayList<DMVideo> videos) {
        super(context.getApplicationContext(), R.layout.list_item, videos);
        this.videos = videos;
    }
    /**
     * Splits seconds into hours, minutes and seconds and leaves out zero parts: 3725 gives 1h, the
     * remaining 125 gives 2m, then 5s, so "1h 2m 5s " with a trailing space; -90 gives "-1m 30s ",
     * and 0 appends nothing.
     */
    public static String getFormattedTimeString(long timeInSeconds)
    {
        String retStr = new String();
        long sec_term = 1;
        long min_term = sec_term*60;
        long hr_term = min_term*60;
        long _timeInSeconds = Math.abs(timeInSeconds);
        int hr = (int) (_timeInSeconds/hr_term);
                _timeInSeconds = _timeInSeconds%hr_term;
        int min = (int) (_timeInSeconds/min_term);
        int sec = (int) ((_timeInSeconds%min_term)/sec_term);

        if(timeInSeconds < 0)
            retStr = "-";

        if(hr > 0)
            retStr += (hr + "h ");
        if(min > 0)
            retStr += (min + "m ");
        if(sec > 0)
            retStr += (sec + "s ");

        return retStr;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.list_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
        SmartImageView imageView = (SmartImageView) rowView.findViewById(R.id.icon);
        TextView authorTxt = (TextView) rowView.findViewById(R.id.author);
        TextView durationText = (TextView)rowView.findViewById(R.id.duration);
        DMVideo item = getItem(position);
        Bitmap bitmap= null;

        // SmartImageView fetches and shows the thumbnail from its URL.
        imageView.setImageUrl(item.getImage());

        txtTitle.setText(item.getTitle());
        authorTxt.setText(item.getChannel());
        // The duration arrives as text; Integer.parseInt throws NumberFormatException if it is not
        // a whole number, e.g. "12.5".
        durationText.setText(getFormattedTimeString(Integer.parseInt(item.getDuration())));
        if(bitmap != null)
            imageView.setImageBitmap(bitmap);
        return rowView;
    }
}
