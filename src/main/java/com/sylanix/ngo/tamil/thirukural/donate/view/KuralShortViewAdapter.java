/*
 * Adapts a list of KuralVO to list rows by inflating kural_short_view for each position and giving
 * its KuralShortView the kural at that position, the adapter's typeface and white text.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sylanix.ngo.tamil.thirukural.donate.R;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

import java.util.List;

public class KuralShortViewAdapter extends BaseAdapter {

	private List<KuralVO> kurals;
	private Context mContext;
	private Typeface typeface;
	
	public KuralShortViewAdapter(Context context, Typeface typeface, List<KuralVO> kurals)
	{
		this.kurals = kurals;
		this.mContext = context;
		this.typeface = typeface;
	}
	
	@Override
	public int getCount() {
		return kurals.size();
	}

	@Override
	public Object getItem(int position) {
		return kurals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on each call and bound to the kural at this position.
		LinearLayout rowView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kural_short_view, parent, false);
		
		KuralShortView kuralShortView = (KuralShortView) rowView.findViewById(R.id.kuralShortView);
		kuralShortView.setTypeface(typeface);
		// KuralShortView keeps its color per instance, so this affects only this row.
		kuralShortView.setFontColor(Color.WHITE);		
		kuralShortView.setKuralVO(kurals.get(position));
		
		return rowView;
	}
}
