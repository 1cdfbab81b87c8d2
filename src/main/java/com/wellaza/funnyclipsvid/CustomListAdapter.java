/*
 * Turns DMVideo items into list rows showing a thumbnail loaded from its URL, the title, the
 * channel and a human-readable duration. The given list is the adapter's backing store, so add and
 * clear change it.
 */
package com.wellaza.funnyclipsvid;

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
		// The application context is passed, so the adapter holds no reference to the activity.
		super(context.getApplicationContext(), R.layout.list_item, videos);
		this.videos = videos;
	}

	/**
	 * Splits the absolute seconds into hours, minutes and seconds and appends only non-zero parts,
	 * each followed by a space. Example: 3725 gives "1h 2m 5s ", -65 gives "-1m 5s ", and 0 gives
	 * an empty string.
	 */
	public static String getFormattedTimeString(long timeInSeconds) {
		String timeStr = new String("");
		long sec_term = 1;
		long min_term = 60 * sec_term;
		long hour_term = 60 * min_term;

		long result = timeInSeconds;
		int hour, min, sec;

		result = Math.abs(timeInSeconds);
		hour = (int) (result / hour_term);
		result %= hour_term;

		min = (int) (result / min_term);
		result %= min_term;

		sec = (int) (result / sec_term);
		result %= sec_term;

		if (timeInSeconds < 0)
			timeStr = "-";

		if (hour > 0) {
			timeStr += hour + "h ";
		}

		if (min > 0) {
			timeStr += min + "m ";
		}

		if (sec > 0) {
			timeStr += sec + "s ";
		}

		return timeStr;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// A new row is inflated on each call; the recycled view passed in is not reused.
		View rowView = inflater.inflate(R.layout.list_item, null, true);

		TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
		SmartImageView imageView = (SmartImageView) rowView.findViewById(R.id.icon);
		TextView authorTxt = (TextView) rowView.findViewById(R.id.author);
		TextView durationText = (TextView) rowView.findViewById(R.id.duration);

		DMVideo video = getItem(position);
		Bitmap bitmap = null;

		imageView.setImageUrl(video.getImage());
		txtTitle.setText(video.getTitle());
		authorTxt.setText(video.getChannel());
		// The duration string must be a whole number, as Integer.parseInt throws
		// NumberFormatException otherwise.
		durationText.setText(getFormattedTimeString(Integer.parseInt(video.getDuration())));

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}

		return rowView;
	}
}
