// Stand-in for zxing's android-integration IntentResult: what a scanner app sent back.
package com.google.zxing.integration.android;

public final class IntentResult {

    private final String contents;
    private final String formatName;

    IntentResult(String contents, String formatName) {
        this.contents = contents;
        this.formatName = formatName;
    }

    /** The scanned text, or null when the scan was cancelled. */
    public String getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "Format: " + formatName + "\nContents: " + contents;
    }
}
