/*
 * Static helpers that read and write single values in the app's default SharedPreferences, with a
 * getter and a setter for each of String, float, long, int and boolean. Getters return the
 * caller's default, or null for strings, when the key is absent. Setters write through an editor
 * and return the result of commit(), or false when nothing was written. Each call fetches the
 * preferences anew from the same default file.
 */
package dev.game.a4baccarat.Uitlity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefUtils {
    public static String  getStringPreference(Context c, String  aPrefID) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        String  obj_value = null;
        if(settings != null) {
            // An absent key gives null, which Lobby_Activity treats as not set, and a key stored
            // with another type throws ClassCastException.
            obj_value = settings.getString(aPrefID, null);
        }
        return obj_value;
    }

    public static boolean  setStringPreference(Context c, String aPrefId, String  aPrefValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        if(settings != null) {
            // Only the string setter checks its key: a null or "" key returns false without
            // writing, while the other setters pass the key straight to the editor.
            if(!TextUtils.isEmpty(aPrefId)) {
                SharedPreferences.Editor editor = settings.edit();
                // A null value removes the key, so a later getStringPreference returns null.
                editor.putString(aPrefId, aPrefValue);
                // commit() writes on the calling thread and returns whether the write succeeded.
                return editor.commit();
            }
        }
        return false;
    }
    public static float  getFloatPreference(Context c, String  aPrefID, float aDefaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        // The default is returned when the key is absent; for example, getFloatPreference(c, "k",
        // 1.5f) gives 1.5 until "k" is set.
        float  obj_value = aDefaultValue;
        if(settings != null) {
            obj_value = settings.getFloat(aPrefID, aDefaultValue);
        }
        return obj_value;
    }

    public static boolean  setFloatPreference(Context c, String aPrefId, float  aPrefValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        if(settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putFloat(aPrefId, aPrefValue);
            return editor.commit();
        }
        return false;
    }

    public static long  getLongPreference(Context c, String  aPrefID, long aDefaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        long  obj_value = aDefaultValue;
        if(settings != null) {
            obj_value = settings.getLong(aPrefID, aDefaultValue);
        }
        return obj_value;
    }

    public static boolean  setLongPreference(Context c, String aPrefId, long  aPrefValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        if(settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(aPrefId, aPrefValue);
            return editor.commit();
        }
        return false;
    }

    public static int  getIntegerPreference(Context c, String  aPrefID, int aDefaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        int  obj_value = aDefaultValue;
        if(settings != null) {
            obj_value = settings.getInt(aPrefID, aDefaultValue);
        }
        return obj_value;
    }

    public static boolean  setIntegerPreference(Context c, String aPrefId, int  aPrefValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        if(settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(aPrefId, aPrefValue);
            return editor.commit();
        }
        return false;
    }

    public static boolean  getBooleanPreference(Context c, String  aPrefID, boolean aDefaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        boolean  obj_value = aDefaultValue;
        if(settings != null) {
            // A key written by another setter, such as an int, makes getBoolean throw
            // ClassCastException rather than fall back to the default.
            obj_value = settings.getBoolean(aPrefID, aDefaultValue);
        }
        return obj_value;
    }

    public static boolean  setBooleanPreference(Context c, String aPrefId, boolean  aPrefValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        if(settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(aPrefId, aPrefValue);
            return editor.commit();
        }
        return false;
    }
}
