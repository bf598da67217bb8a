/*
 * Binds a list of DateInfo entries to grid cells, one cell per entry, each showing the date, a
 * nongli label, a youshi background and up to three small icons. getView reads the entry at a
 * position and picks images, colours and backgrounds from its getIsGotoWork* values and their QB
 * flags. It also makes each cell as tall as a sixth of the screen width. setSelectedPosition
 * chooses which cell gets a frame, and binding that cell writes its date to the shared
 * Constants.setEventD. getList returns the same list object the adapter reads, so changes to it
 * show only after the grid binds again.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelia.MainActivity;
import com.trainmanCalendar.R;

import data.Constants;
import data.DateInfo;

import java.util.List;

import utils.DataUtils;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Backing entries: grid position i shows list.get(i), and getCount and getItemId follow it
	 * directly, so a null list makes getCount throw.
	 */
	private List<DateInfo> list = null;
	private Context context = null;
	/**
	 * 选中的位置信息
	 */
	private int selectedPosition = -1;
	/**
	 * Same object as context, kept with its MainActivity type so getView can pass it to
	 * DataUtils.getScreenWidth.
	 */
	MainActivity activity;

	public CalendarAdapter(MainActivity context, List<DateInfo> list) {
		this.context = context;
		this.list = list;
		activity = context;
	}

	public List<DateInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever entries are inserted or removed.
		return position;
	}

	/**
	 * Only stores the index; the frame and Constants.setEventD change when getView next binds that
	 * position. The initial -1, or any value outside the list, matches no cell, so nothing is
	 * framed.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Cached on the inflated root with setTag, so a recycled cell skips the findViewById calls.
	 */
	private class ViewHolder {
		TextView date;
		RelativeLayout rl;
		TextView nongliDate;
		LinearLayout linl;
		ImageView item_1, item_2, item_3, youshi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view keeps the images, colours, backgrounds and text sizes from the date it
		// last showed, so each of them is set again below.
		if (null == convertView) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root layout params from the XML are dropped; the
			// cell size is set explicitly at the end of getView.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);
			holder.date = convertView.findViewById(R.id.item_date);
			holder.nongliDate = convertView
					.findViewById(R.id.item_nongli_date);
			holder.rl = convertView
					.findViewById(R.id.item_RLayout);
			holder.linl = convertView
					.findViewById(R.id.item_another_layout);
			holder.item_1 = convertView
					.findViewById(R.id.item_another_no1);
			holder.item_2 = convertView
					.findViewById(R.id.item_another_no2);
			holder.item_3 = convertView
					.findViewById(R.id.item_another_no3);
			holder.youshi = convertView
					.findViewById(R.id.item_youshi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Concatenating with "" always gives setText a String, so a numeric date is never taken as
		// a string resource id.
		holder.date.setText(list.get(position).getDate() + "");
		holder.nongliDate.setText(list.get(position).getNongliDate());
		// One of two backgrounds is set on every bind, so a recycled cell never keeps the last
		// one.
		if (list.get(position).getIsYouShi())
			holder.youshi.setBackgroundResource(R.drawable.item_bkg122);
		else
			holder.youshi.setBackgroundResource(R.drawable.item_bkg222);

		// 下一天
		holder.item_1.setImageDrawable(null);
		// A null flag leaves item_1 empty after the clear above. With "Q", the sign of
		// getIsGotoWorkXia1 picks one of three images, and zero shows jiaobao_hui. For example, 3
		// with "Q" gives xia4_g_q, and -1 with any other flag gives xia4_gx_b.
		if (list.get(position).getIsGotoWorkXia1QB() != null) {
			if (list.get(position).getIsGotoWorkXia1QB().equals("Q")) {
				if (list.get(position).getIsGotoWorkXia1() > 0) {
					holder.item_1.setImageResource(R.drawable.xia4_g_q);
				} else if (list.get(position).getIsGotoWorkXia1() < 0) {
					holder.item_1.setImageResource(R.drawable.xia4_x_q);
				} else {
					holder.item_1.setImageResource(R.drawable.jiaobao_hui);
				}
			} else {
				// Any other non-null flag maps exactly 1 and -1 to their own icons. Magnitudes
				// above 1 reuse the "Q" icons, and zero shows no image.
				if (list.get(position).getIsGotoWorkXia1() > 0) {
					if (list.get(position).getIsGotoWorkXia1() == 1) {
						holder.item_1.setImageResource(R.drawable.xia4_xg_b);
					} else if (list.get(position).getIsGotoWorkXia1() > 1) {
						holder.item_1.setImageResource(R.drawable.xia4_g_q);
					}
				} else {
					if (list.get(position).getIsGotoWorkXia1() == -1) {
						holder.item_1.setImageResource(R.drawable.xia4_gx_b);
					} else if (list.get(position).getIsGotoWorkXia1() < -1) {
						holder.item_1.setImageResource(R.drawable.xia4_x_q);
					}
				}
			}
		}
		// 下下一天
		holder.item_2.setImageDrawable(null);
		// Same mapping as item_1, using the Xia2 values and the xia2 images.
		if (list.get(position).getIsGotoWorkXia2QB() != null) {
			if (list.get(position).getIsGotoWorkXia2QB().equals("Q")) {
				if (list.get(position).getIsGotoWorkXia2() > 0) {
					holder.item_2.setImageResource(R.drawable.xia2_g_q);
				} else if (list.get(position).getIsGotoWorkXia2() < 0) {
					holder.item_2.setImageResource(R.drawable.xia2_x_q);
				} else {
					holder.item_2.setImageResource(R.drawable.jiaobao_hui);
				}
			} else {
				if (list.get(position).getIsGotoWorkXia2() > 0) {
					if (list.get(position).getIsGotoWorkXia2() == 1) {
						holder.item_2.setImageResource(R.drawable.xia2_xg_b);
					} else if (list.get(position).getIsGotoWorkXia2() > 1) {
						holder.item_2.setImageResource(R.drawable.xia2_g_q);
					}
				} else {
					if (list.get(position).getIsGotoWorkXia2() == -1) {
						holder.item_2.setImageResource(R.drawable.xia2_gx_b);
					} else if (list.get(position).getIsGotoWorkXia2() < -1) {
						holder.item_2.setImageResource(R.drawable.xia2_x_q);
					}
				}
			}
		}
		// 下下下一天
		holder.item_3.setImageDrawable(null);
		// Same mapping as item_1, using the Xia3 values and the xia3 images.
		if (list.get(position).getIsGotoWorkXia3QB() != null) {
			if (list.get(position).getIsGotoWorkXia3QB().equals("Q")) {
				if (list.get(position).getIsGotoWorkXia3() > 0) {
					holder.item_3.setImageResource(R.drawable.xia3_g_q);
				} else if (list.get(position).getIsGotoWorkXia3() < 0) {
					holder.item_3.setImageResource(R.drawable.xia3_x_q);
				} else {
					holder.item_3.setImageResource(R.drawable.jiaobao_hui);
				}
			} else {
				if (list.get(position).getIsGotoWorkXia3() > 0) {
					if (list.get(position).getIsGotoWorkXia3() == 1) {
						holder.item_3.setImageResource(R.drawable.xia3_xg_b);
					} else if (list.get(position).getIsGotoWorkXia3() > 1) {
						holder.item_3.setImageResource(R.drawable.xia3_g_q);
					}
				} else {
					if (list.get(position).getIsGotoWorkXia3() == -1) {
						holder.item_3.setImageResource(R.drawable.xia3_gx_b);
					} else if (list.get(position).getIsGotoWorkXia3() < -1) {
						holder.item_3.setImageResource(R.drawable.xia3_x_q);
					}
				}
			}
		}

		// The date colour and the cell background come from isGotoWork and its QB flag, and the
		// selected cell gets a framed variant.
		if (list.get(position).getIsGotoWorkQB() != null) {
			if (list.get(position).getIsGotoWorkQB().equals("Q")) {
				// With "Q", only the selected cell gets the kuang frame. A positive value paints
				// the date 0xffc1392b and any other value paints it 0xff3598dc, whether or not the
				// cell is selected.
				if (selectedPosition == position) {
					if (list.get(position).isGotoWork() > 0) {
						holder.date.setTextColor(0xffc1392b);
					} else {
						holder.date.setTextColor(0xff3598dc);
					}
					Constants.setEventD = list.get(position).getDate();
					holder.rl.setBackgroundResource(R.drawable.kuang);
				} else {
					holder.date.setTextColor(0xff3598dc);
					holder.rl.setBackgroundResource(R.drawable.touming);
					if (list.get(position).isGotoWork() > 0) {
						holder.date.setTextColor(0xffc1392b);
					} else {
						holder.date.setTextColor(0xff3598dc);
					}
				}

			} else {
				// Without "Q", the selected cell gets the framed form of the background its value
				// chooses. For example, 2 gives item_bkg1_kuang and -1 gives item_bkg_guodu_kuang.
				// Zero gives touming, so a selected zero-valued cell shows no frame.
				if (selectedPosition == position) {
					if (list.get(position).isGotoWork() > 0) {
						if (list.get(position).isGotoWork() == 1) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg1_guodu_kuang);
						} else if (list.get(position).isGotoWork() > 1) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg1_kuang);
						} else {
							holder.rl.setBackgroundResource(R.drawable.kuang);
						}

					} else {
						if (list.get(position).isGotoWork() == -1) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg_guodu_kuang);
						} else if (list.get(position).isGotoWork() < -1) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg_kuang);
						} else {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl.setBackgroundResource(R.drawable.touming);
						}
					}
				} else {
					// When not selected, zero gets the touming background, and the grey date
					// colour set first stays.
					holder.date.setTextColor(Color.rgb(210, 210, 210));
					// Unselected cells use the same split without a frame: 1 gives
					// item_bkg1_guodu, 2 gives item_bkg1, -1 gives item_bkg_guodu and -5 gives
					// item_bkg.
					if (list.get(position).isGotoWork() > 0) {
						if (list.get(position).isGotoWork() == 1) {
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg1_guodu);
							holder.date.setTextColor(Color.rgb(210, 210, 210));
						} else {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl.setBackgroundResource(R.drawable.item_bkg1);
						}
					} else {
						if (list.get(position).isGotoWork() == -1) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl
									.setBackgroundResource(R.drawable.item_bkg_guodu);
						} else if (list.get(position).isGotoWork() != 0) {
							holder.date.setTextColor(Color.rgb(210, 210, 210));
							holder.rl.setBackgroundResource(R.drawable.item_bkg);
						} else {
							holder.rl.setBackgroundResource(R.drawable.touming);
						}
					}
				}

			}
		} else {
			// With no QB flag, only the selection frame is drawn, on the layout's date colour.
			holder.date.setTextColor(0xff3598dc);
			if (selectedPosition == position) {
				holder.rl.setBackgroundResource(R.drawable.kuang);
			} else {
				holder.rl.setBackgroundResource(R.drawable.touming);
			}
		}

		// Runs after every branch above, including a null QB flag, so the selected date reaches
		// Constants.setEventD whenever that cell is bound.
		if (selectedPosition == position) {
			Constants.setEventD = list.get(position).getDate();
		}

		holder.date.getPaint().setFakeBoldText(true); // 加粗
		// Reset on every bind, because the holiday branch below may have recoloured this label in
		// a recycled cell.
		holder.nongliDate.setTextColor(0xffbec3c7);
		holder.nongliDate.getPaint().setFakeBoldText(true); // 加粗
		// Holiday entries keep the date colour chosen above even outside this month; only
		// non-holiday days of other months are greyed.
		if (list.get(position).isHoliday()) {
			holder.nongliDate.setTextColor(0xff0d54be);
		} else {
			if (!list.get(position).isThisMonth()) {
				holder.date.setTextColor(Color.rgb(210, 210, 210));
			}
		}
		// The text shrinks with label length: 4 characters give size 10. With 5 or more, the
		// second check overrides and gives size 8. Shorter labels keep the layout's 11.
		if (list.get(position).getNongliDate().length() > 3)
			holder.nongliDate.setTextSize(10);
		else
			holder.nongliDate.setTextSize(11);
		if (list.get(position).getNongliDate().length() >= 5)
			holder.nongliDate.setTextSize(8);

		// The height is set on every bind, because the cell was inflated without a parent and so
		// has no layout params from the XML.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, DataUtils.getScreenWidth(activity) / 6));
		return convertView;
	}
}
