// Stand-in for the BottomSheet library's (com.kennyc:bottomsheet, not served here) listener:
// told when the sheet shows, when a row is picked, and when the sheet goes away.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown(BottomSheet bottomSheet, Object object);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, Object object);

    void onSheetDismissed(BottomSheet bottomSheet, Object object, int dismissEvent);
}
