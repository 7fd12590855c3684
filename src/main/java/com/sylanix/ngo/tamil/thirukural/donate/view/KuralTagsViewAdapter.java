/*
 * Adapts two parallel lists, tag names and their kural counts as strings, to rows of
 * KuralTagsView, turning each count into a localized label.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sylanix.ngo.tamil.thirukural.donate.R;

import java.util.List;

public class KuralTagsViewAdapter extends BaseAdapter {

	private List<String> tagNames;
	/**
	 * Indexed by the same position as tagNames, so it must be at least as long, and each entry
	 * must parse as an int.
	 */
	private List<String> kuralsCount;
	private Typeface typeface;
	private Context mContext;
	
	public KuralTagsViewAdapter(Context context, Typeface typeface, List<String> tagNames, List<String> kuralsCount)
	{
		this.mContext = context;
		this.typeface = typeface;
		this.tagNames = tagNames;
		this.kuralsCount = kuralsCount;
	}
	
	@Override
	public int getCount() {
		// The row count follows tagNames only.
		return tagNames.size();
	}

	@Override
	public Object getItem(int position) {
		return tagNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout rowView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kural_tagsview_layout, parent, false);
		KuralTagsView kuralTagsView = (KuralTagsView) rowView.findViewById(R.id.kuralTagsView);
		kuralTagsView.setTypeface(typeface);
		kuralTagsView.setTagName(tagNames.get(position));
		
		// Counts above 1 use the plural string, so "5" gives "(5 " plus the plural plus ")". Any
		// count of 1 or less, including 0, shows as "(1 " plus the singular. parseInt throws
		// NumberFormatException on non-numeric text.
		if(Integer.parseInt(kuralsCount.get(position)) > 1)
		{
			kuralTagsView.setCountText("(" + kuralsCount.get(position) + " " + mContext.getResources().getString(R.string.kurals) + ")");	
		}
		else
		{
			kuralTagsView.setCountText("(1 " + mContext.getResources().getString(R.string.kuralSingular) + ")");
		}
		return rowView;
	}
}
