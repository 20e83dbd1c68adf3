/*
 * Reads and writes typed values in one SharedPreferences file named autoClickerAS, opened in
 * private mode on each call with the context passed in. Every setter saves through commit, which
 * writes synchronously and returns whether the write succeeded. Getters called without a default
 * pick a per-key fallback in a switch over AppASConfig keys, and use it only when the key was
 * never stored. Each call overwrites the shared fields with its own context, preferences and
 * editor, so those fields only hold what the last call left.
 */
package com.example.mycvmakerapp.AdsPlugin;

import android.content.Context;
import android.content.SharedPreferences;

public class DataASSavingPrefs {

  Context _context;
  /**
   * The value 0 equals Context.MODE_PRIVATE, so only this app can open the file.
   */
  int PRIVATE_MODE = 0;
  private String PREF_NAME = "autoClickerAS";
  SharedPreferences pref;
  SharedPreferences.Editor editor;

  /**
   * Returns false if commit could not write the value to disk.
   */
  public boolean setStringPrefValueAS(Context context, String key, String value) {
    boolean result = true;
    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
    editor.putString(key, value);

    result = editor.commit();

    return result;
  }

  /**
   * Returns the empty string for a key that was never stored.
   */
  public String getStringPrefValueAS(Context context, String key) {

    String result = "";

    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    result = pref.getString(key, result);

    return result;
  }

  public String getStringPrefValueAS(Context context, String key, String defaultValue) {

    String result = defaultValue;

    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    result = pref.getString(key, defaultValue);

    return result;
  }

  public int getIntPrefValueAS(Context context, String key, int defaultValue) {

    int result = 0;

    _context = context;

    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    // The stored value wins over the default; SharedPreferences throws ClassCastException if the
    // key holds a value of another type.
    result = pref.getInt(key, defaultValue);

    return result;
  }

  /**
   * Fallback per key: AS_AUTO_HISTORY_INTERVAL gives 1 and the interstitial settings counter gives
   * -1. That case has no break, but it falls only into default, which just breaks, so -1 stands.
   * Any other key gives 0.
   */
  public int getIntPrefValueAS(Context context, String key) {

    int result = 0;

    _context = context;

    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    switch (key)
    {
      case AppASConfig.AS_AUTO_HISTORY_INTERVAL:
        result = 1;
        break;
      case AppASConfig.AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS:
        result = -1;
      default:
        break;
    }
    // A stored value replaces the fallback chosen above.
    result = pref.getInt(key, result);

    return result;
  }

  public boolean setIntPrefValueAS(Context context, String key, int value) {

    boolean result = true;
    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
    editor.putInt(key, value);
    result = editor.commit();

    return result;
  }

  /**
   * A missing AS_HISTORY_DETAIL_LAT_LNG_INTERVAL reads as 5000, and any other missing key reads as
   * 0.
   */
  public long getLongPrefValueAS(Context context, String key) {

    long result = 0;

    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

    switch (key)
    {
      case AppASConfig.AS_HISTORY_DETAIL_LAT_LNG_INTERVAL:
        result = 5000;
        break;
      default:
        break;
    }

    result = pref.getLong(key, result);

    return result;
  }

  public boolean setLongPrefValueAS(Context context, String key, long value) {

    boolean result = true;
    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
    editor.putLong(key, value);
    result = editor.commit();

    return result;
  }

  /// Boolean Value
  public boolean setBooleanPrefValueAS(Context context, String key, boolean value) {

    boolean result = true;
    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
    editor.putBoolean(key, value);
    result = editor.commit();
    return result;
  }

  /**
   * The three listed keys read as true until something is stored; all other missing keys read as
   * false.
   */
  public boolean getBooleanPrefValueAS(Context context, String key) {

    boolean result = false;

    switch (key)
    {
      case AppASConfig.AS_PREF_IS_FIRST_RUN:
      case AppASConfig.AS_USER_IS_FB_NOTIFICATIONS_ENABLED:
      case AppASConfig.AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX:
        result = true;
        break;
      default:
        break;
    }

    _context = context;

    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    result = pref.getBoolean(key, result);

    return result;
  }

  /// Boolean Value

  public boolean getBooleanPrefValueAS(Context context, String key, boolean defaultValue) {

    // Here the caller's default applies to every key, and the per-key fallbacks of the other
    // boolean getter are not used.
    boolean result = defaultValue;

    _context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    result = pref.getBoolean(key, defaultValue);

    return result;
  }


}
