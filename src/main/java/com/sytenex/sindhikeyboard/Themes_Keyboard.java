/*
 * Shows the ten keyboard backgrounds in a list and lets the user pick one. A tap stores the row
 * position under "theme" through YourPreference. If the input method has already built its view,
 * the tap also sets the matching background on SimpleIME_Sindhi.kv at once; otherwise the service
 * reads the stored value when it next builds its view. List_Adapter draws each row with its
 * preview and puts a tick on the row equal to the stored theme, so setting the adapter again after
 * a save moves the tick.
 */
package com.sytenex.sindhikeyboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Themes_Keyboard extends AppCompatActivity
{
    ListView listView;
    YourPreference yourPreference;

    /**
     * Must keep the same order as background_array in SimpleIME_Sindhi, because the stored
     * position is used there as an index.
     */
    int [] background_array = { R.drawable.kb_one, R.drawable.kb_two, R.drawable.kb_three, R
			.drawable.kb_four, R.drawable.kb_five, R.drawable.kb_six, R.drawable.kb_seven, R.drawable.kb_eight, R
									 .drawable.kb_nine, R.drawable.kb_ten};
    /**
     * Row labels; this array's length of ten sets the row count through ArrayAdapter.
     */
    String[] theme_index_array = new String[]{"Theme 1", "Theme 2", "Theme 3", "Theme 4", "Theme 5","Theme 6", "Theme 7", "Theme 8", "Theme 9" ,"Theme 10"};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_themes__keyboard);
		yourPreference = YourPreference.getInstance(this);

		listView = findViewById(R.id.list_view);

		final ListAdapter listAdapter = new List_Adapter(this, background_array, theme_index_array);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if(position == 0)
				{
					yourPreference.save_theme("theme", 0);
					// The null check covers the case where the keyboard view has not been created
					// yet; the saved value still applies when it is.
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_one);
					}
				}

				else if(position == 1)
				{
					yourPreference.save_theme("theme", 1);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_two);
					}
				}

				else if(position == 2)
				{
					yourPreference.save_theme("theme", 2);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_three);
					}
				}

				else if(position == 3)
				{
					yourPreference.save_theme("theme", 3);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_four);
					}
				}

				else if(position == 4)
				{
					yourPreference.save_theme("theme", 4);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_five);
					}
				}

				else if(position == 5)
				{
					yourPreference.save_theme("theme", 5);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_six);
					}
				}

				else if(position == 6)
				{
					yourPreference.save_theme("theme", 6);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_seven);
					}
				}

				else if(position == 7)
				{
					yourPreference.save_theme("theme", 7);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_eight);
					}
				}

				else if(position == 8)
				{
					yourPreference.save_theme("theme", 8);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_nine);
					}
				}

				else if(position == 9)
				{
					yourPreference.save_theme("theme", 9);
					if (SimpleIME_Sindhi.kv != null)
					{
						SimpleIME_Sindhi.kv.setBackgroundResource(R.drawable.kb_ten);
					}
				}

				// Stores the same value the branch above stored, so after any tap the saved theme
				// equals the tapped row.
				yourPreference.save_theme("theme", position);
				Toast.makeText(Themes_Keyboard.this, "Theme Saved", Toast.LENGTH_SHORT).show();

				// Setting the adapter again makes every visible row redraw, so getView reads the
				// new theme and moves the tick; setSelection then brings the tapped row back into
				// view.
				listView.setAdapter(listAdapter);

				listView.setSelection(position);
			}
		});
	}

	class List_Adapter extends ArrayAdapter<String> {
		int[] images_array;
		Context context;
		String[] theme_index_array;

		List_Adapter(Context c, int[] images_array, String[] theme_index_array) {

			// The label array goes to the superclass only so it can report the count; getView
			// below binds each row itself.
			super(c, R.layout.item_theme, R.id.tick_image, theme_index_array);
			this.images_array = images_array;
			this.theme_index_array = theme_index_array;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			View view = convertView;

			// Reuses a recycled row when one is passed in and inflates item_theme only when there
			// is none.
			if (view == null) {

				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.item_theme, parent, false);
			}

			// The stored theme is read on every row draw; for example, a stored 3 makes the tick
			// visible only on row 3, labelled "Theme 4".
			int id = yourPreference.get_theme("theme");

			FrameLayout frameLayout = view.findViewById(R.id.item_theme);

			TextView theme_index = view.findViewById(R.id.theme_index);

			ImageView imageView = view.findViewById( R.id.tick_image);
			if (id == position)
			{
				imageView.setVisibility(View.VISIBLE);
			}
			else if (id != position)
			{
				// The tick must be hidden explicitly, because a recycled row may still show it
				// from its previous position.
				imageView.setVisibility(View.INVISIBLE);
			}


			// Set theme preview as the item background
			frameLayout.setBackgroundResource(images_array[position]);

			theme_index.setText(theme_index_array[position]);




			return view;
		}
	}
}
