/*
 * Orders files by last-modified time, newest first.
 */
package com.soldanix.bbs;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    final DraftActivity activity;

    FileModifiedComparator(final DraftActivity draftActivity) {
        this.activity = draftActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(final Object o1, final Object o2) {
        return compareModified((File) o1, (File) o2);
    }

    public int compareModified(final File f1, final File f2) {
        long diff = f1.lastModified() - f2.lastModified();

        // A negative diff means f1 is older and returns 1, so f1 sorts after f2. For example,
        // times 100 and 200 give diff -100 and result 1. Checking the sign avoids casting a long
        // difference to int.
        return diff < 0 ? 1 : diff == 0 ? 0 : -1;
    }

    @Override
    public boolean equals(final Object o) {
        return true;
    }
}
