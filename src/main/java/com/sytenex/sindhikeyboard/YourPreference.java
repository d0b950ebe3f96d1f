/*
 * Keeps the keyboard's settings in one private SharedPreferences file behind a single shared
 * instance: an int theme index and three booleans for sound, key preview and vibration. Setters
 * write with commit(), which saves synchronously. Getters return 0 or false for a key that was
 * never set, so sound, preview and vibration stay off until turned on.
 */
package com.sytenex.sindhikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

public class YourPreference
{

	private static YourPreference yourPreference;
	private SharedPreferences sharedPreferences;

	/**
	 * The instance is created on the first call from whatever Context is given; later calls return
	 * it and ignore their argument.
	 */
	public static YourPreference getInstance(Context context)
	{
		if (yourPreference == null)
		{
			yourPreference = new YourPreference(context);
		}
		return yourPreference;
	}

	private YourPreference(Context context)
	{
		sharedPreferences = context.getSharedPreferences("YourCustomNamedPreference", Context.MODE_PRIVATE);
	}

	public void save_theme(String key, int value)
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int get_theme(String key)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getInt(key, 0);
		}
		return 0;
	}

	public void set_sound(String key, boolean value)
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean get_sound(String key)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getBoolean(key, false);
		}
		return false;
	}
	public void set_pop(String key, boolean value)
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean get_pop(String key)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getBoolean(key, false);
		}
		return false;
	}

	public void set_viberate(String key, boolean value)
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean get_viberate(String key)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getBoolean(key, false);
		}
		return false;
	}
}
