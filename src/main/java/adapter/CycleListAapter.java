/*
 * Shows a list of maps as rows, each with a name and a title drawn in the colour stored under the
 * map's "color" key. getView inflates the cyclelist layout only when no row is recycled, and keeps
 * its two TextViews in a Zujian holder set as the row's tag. It then reads the "name", "title" and
 * "color" entries for the position.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.trainmanCalendar.R;

import java.util.List;
import java.util.Map;

import utils.LogD;

public class CycleListAapter extends BaseAdapter{
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater; 
	/**
	 * Keeps the list as passed and builds the inflater once for all rows.
	 */
	public CycleListAapter(Context context,
			List<Map<String, Object>> data) { 
		this.context = context;
		this.data = data;
		layoutInflater =LayoutInflater.from(context); 
	}

	@Override
	public int getCount() { 
		return data.size();
	}


	@Override
	public Object getItem(int position) { 
		return data.get(position);
	}


	@Override
	public long getItemId(int position) { 
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		Zujian zujian=null;
		if (convertView==null) {
			zujian=new Zujian();
			//获得组件，实例化组件
			convertView=layoutInflater.inflate(R.layout.cyclelist, null);
			zujian.name=convertView.findViewById(R.id.name);
			zujian.title=convertView.findViewById(R.id.title);
			convertView.setTag(zujian);
		}else {
			zujian=(Zujian) convertView.getTag();
		}
		LogD.LogDD2("(String)data.get(position).get(color))="+data.get(position).get("color"));
		zujian.name.setText((String)data.get(position).get("name"));
		// Color.parseColor throws on a string it cannot parse, and the cast fails on a non-String
		// value, so each map needs a valid "color" string.
		zujian.name.setTextColor(Color.parseColor((String)data.get(position).get("color")));
		zujian.title.setText((String)data.get(position).get("title"));
		zujian.title.setTextColor(Color.parseColor((String)data.get(position).get("color")));
		return convertView;
	}
	//抽成组件
	public final class Zujian{
		public TextView name;
		public TextView title;
		public String color;
	}

}
