/*
 * Rewrites the text after every edit: it keeps only the letters and digits typed so far, lays them
 * over the mask, and writes the result back only when it differs from the current text. The
 * isRunning flag stops the watcher from reformatting the text it has just written itself.
 */
package com.calnonex.ezMobile.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats typed text to a mask in which '#' takes one letter or digit and every other character is
 * put in as is, e.g. "5551234567" with "(###) ###-####" becomes "(555) 123-4567". A literal is
 * only written once a character follows it, so deleting works backwards through the mask.
 */
public class MaskWatcher implements TextWatcher {

    private final String mask;
    /**
     * Set only while replace runs. replace calls afterTextChanged again, and the check at the top
     * of that method returns at once for that nested call.
     */
    private boolean isRunning = false;

    public MaskWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isRunning) return;
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < editable.length(); i++) {
            // Literals already in the text are dropped too, so each pass rebuilds from the bare
            // characters. Deleting only the ")" of "(555) 1" leaves "(555 1", which becomes "(555)
            // 1" again.
            if (Character.isLetterOrDigit(editable.charAt(i))) raw.append(editable.charAt(i));
        }
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        // Stops when the mask or the typed characters run out. Characters beyond the mask's '#'
        // slots are lost, and with "555" the loop ends before ") ", giving "(555".
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            if (mask.charAt(i) == '#') {
                formatted.append(raw.charAt(next++));
            } else {
                formatted.append(mask.charAt(i));
            }
        }
        // When the text already matches the mask, nothing is replaced and no further change events
        // follow.
        if (!formatted.toString().equals(editable.toString())) {
            isRunning = true;
            editable.replace(0, editable.length(), formatted);
            isRunning = false;
        }
    }
}
