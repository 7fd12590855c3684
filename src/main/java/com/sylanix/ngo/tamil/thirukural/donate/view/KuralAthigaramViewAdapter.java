/*
 * Adapts a list of SubpageVO chapters to list rows by inflating kural_athigaram_layout for each
 * position and handing its KuralAthigaramView the chapter, the adapter's typeface and white text.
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
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.SubpageVO;

import java.util.List;

public class KuralAthigaramViewAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<SubpageVO> subpages;
	private Typeface typeface;
	
	public KuralAthigaramViewAdapter(Context context, List<SubpageVO> subpages, Typeface typeface)
	{
		this.mContext = context;
		this.subpages = subpages;
		this.typeface = typeface; 
	}

	@Override
	public int getCount() {
		return subpages.size();
	}

	@Override
	public Object getItem(int position) {
		return subpages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on each call and bound to the chapter at this position.
		LinearLayout rowView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kural_athigaram_layout, parent, false);

		KuralAthigaramView athigaramView = (KuralAthigaramView) rowView.findViewById(R.id.kuralAthigaramView);
		athigaramView.setTypeface(typeface);
		// The view's color field is static, so this sets white for every KuralAthigaramView at
		// once.
		athigaramView.setFontColor(Color.WHITE);
		athigaramView.setSubpageVO(subpages.get(position));
		
		return rowView;
	}
}
