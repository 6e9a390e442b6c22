/*
 * A hand-written parser that walks SVG path text with a single cursor and turns each command and
 * its numbers into Android Path calls. parsePath resets the text and the cursor, so one instance
 * can be reused but must not be shared between concurrent calls. Command letters are
 * case-sensitive: anything other than uppercase M, L, C or Z throws ParseException at the letter's
 * offset.
 */
package com.calnonex.ezMobile.android.customView;

import android.graphics.Path;

import java.text.ParseException;

/**
 * Turns SVG path data with absolute M, L, C and Z commands into a Path.
 */
public class SvgPathParser {
    private String mText;
    private int mPos;

    public Path parsePath(String s) throws ParseException {
        Path path = new Path();
        mText = s;
        mPos = 0;
        char command = 0;
        skipSeparators();
        while (mPos < mText.length()) {
            char c = mText.charAt(mPos);
            if (Character.isLetter(c)) {
                command = c;
                mPos++;
            } else if (command == 0 || command == 'Z') {
                throw new ParseException("Coordinate without a command", mPos);
            }
            switch (command) {
                case 'M':
                    // Java evaluates arguments left to right, so the first number() is x and the
                    // second is y.
                    path.moveTo(number(), number());
                    // Further coordinate pairs after a move are lines.
                    command = 'L';
                    break;
                case 'L':
                    path.lineTo(number(), number());
                    break;
                case 'C':
                    path.cubicTo(number(), number(), number(), number(), number(), number());
                    break;
                case 'Z':
                    path.close();
                    break;
                default:
                    // This branch is only reached right after an unsupported letter is read, so
                    // mPos - 1 points at that letter; e.g. "Q" at offset 0 is reported at 0.
                    throw new ParseException("Unsupported path command " + command, mPos - 1);
            }
            skipSeparators();
        }
        return path;
    }

    private float number() throws ParseException {
        skipSeparators();
        int start = mPos;
        if (mPos < mText.length() && (mText.charAt(mPos) == '-' || mText.charAt(mPos) == '+')) {
            mPos++;
        }
        // Scans an optional sign, then digits and dots; e.g. "-3.5,1" yields -3.5 and stops at the
        // comma.
        while (mPos < mText.length() && (Character.isDigit(mText.charAt(mPos)) || mText.charAt(mPos) == '.')) {
            mPos++;
        }
        try {
            return Float.parseFloat(mText.substring(start, mPos));
        } catch (NumberFormatException e) {
            // An empty scan, such as a letter where a number belongs, ends here, reporting the
            // offset where the number should have started.
            throw new ParseException("Number expected", start);
        }
    }

    private void skipSeparators() {
        while (mPos < mText.length() && (Character.isWhitespace(mText.charAt(mPos)) || mText.charAt(mPos) == ',')) {
            mPos++;
        }
    }
}
