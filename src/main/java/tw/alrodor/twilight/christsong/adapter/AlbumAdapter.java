/*
 * Turns the string array read once at construction into list rows. getCount, getItem and getItemId
 * all index that array, and a row's position doubles as its id. getView reuses a recycled row when
 * the list passes one, and inflates a new row otherwise. Each row caches its icon and title views
 * in a ViewHolder kept as the view's tag, and then gets the shared album drawable and the title
 * for its position.
 */
package tw.alrodor.twilight.christsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tw.alrodor.twilight.christsong.ControlView;
import tw.alrodor.twilight.christsong.R;

/**
 * One row per album name of R.array.music_list, in the order that ControlView stores as albumID.
 */
public class AlbumAdapter extends BaseAdapter {

    private ControlView mContext;
    private LayoutInflater mInflater;
    private String[] contents;
    
    /**
     * Reassigned on every getView call, so its value only means something within one call.
     */
    ViewHolder holder = null;
    
	public AlbumAdapter(ControlView context) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Read once here, so getCount and getItem never see a changed array without a new adapter.
		this.contents = context.getResources().getStringArray(R.array.music_list);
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
		// Ids equal positions, so a click's id and position name the same album.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row, so a row is inflated and its holder is stored
		// in the tag that later reuses read back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.music_album_cell_layout, null);
			holder = new ViewHolder();
			holder.album_icon = convertView.findViewById(R.id.album_icon);
			holder.album_title = convertView.findViewById(R.id.album_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every row gets the same drawable, so only the title tells rows apart.
		holder.album_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.album));
		holder.album_title.setText(contents[position]);
		return convertView;
	}
	
	private class ViewHolder{
		public ImageView album_icon;
		public TextView album_title;
	}

}
