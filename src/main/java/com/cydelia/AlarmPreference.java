/*
 * Keeps the chosen alert Uri in the preference object itself. The ringtone picker reads its
 * current choice from mAlert, and it writes a new choice back through setAlert, which also
 * refreshes the summary.
 */
package com.cydelia;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

/**
 * Picks an alarm sound and keeps the chosen alert, showing its title as the summary.
 */
public class AlarmPreference extends RingtonePreference {
    private Uri mAlert;

    public AlarmPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Uri onRestoreRingtone() {
        return mAlert;
    }

    @Override
    protected void onSaveRingtone(Uri ringtoneUri) {
        // Going through setAlert means a pick made in the picker updates the summary at the same
        // time as the stored Uri.
        setAlert(ringtoneUri);
    }

    public Uri getAlert() {
        return mAlert;
    }

    public void setAlert(Uri alert) {
        mAlert = alert;
        // A null or empty alert clears the summary. Any other Uri is looked up as a Ringtone, and
        // when RingtoneManager returns none the summary is left blank as well.
        Ringtone ringtone = alert == null || alert.toString().equals("") ? null
                : RingtoneManager.getRingtone(getContext(), alert);
        setSummary(ringtone == null ? "" : ringtone.getTitle(getContext()));
    }
}
