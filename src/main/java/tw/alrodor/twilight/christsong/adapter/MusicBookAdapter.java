/*
 * Lists the names of an in-memory string array as rows of a list view, each row showing the same
 * book icon beside one name. A row's views are looked up once when its layout is inflated, stored
 * in a ViewHolder set as the row's tag, and reused when the list recycles that row.
 */
package tw.alrodor.twilight.christsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tw.alrodor.twilight.christsong.MusicBook;
import tw.alrodor.twilight.christsong.R;

public class MusicBookAdapter extends BaseAdapter {

    private MusicBook mContext;
    private LayoutInflater mInflater;
    private String[] contents;
    
    ViewHolder holder = null;
    
	/**
	 * The MusicBook passed in serves both as the source of the layout inflater service and as the
	 * provider of resources for the row icon.
	 */
	public MusicBookAdapter(MusicBook context, String[] datas) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contents = datas;
	}

	@Override
	public int getCount() {
		return contents.length;
	}

	@Override
	public Object getItem(int position) {
		return contents[position];
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating only when no recycled row is offered keeps findViewById out of the scrolling
		// path; recycled rows carry their ViewHolder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.music_book_cell_layout, null);
			holder = new ViewHolder();
			holder.music_book_icon = convertView.findViewById(R.id.music_book_icon);
			holder.music_book_item = convertView.findViewById(R.id.music_book_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.music_book_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.music_book));
		holder.music_book_item.setText(contents[position]);
		return convertView;
	}
	
	private class ViewHolder{
		public ImageView music_book_icon;
		public TextView music_book_item;
	}

}
