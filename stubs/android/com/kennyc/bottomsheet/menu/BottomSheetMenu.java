// Stand-in for the BottomSheet library's (com.kennyc:bottomsheet, not served here) menu class:
// a plain Menu the app fills with items before handing it to BottomSheet.Builder.
package com.kennyc.bottomsheet.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class BottomSheetMenu extends MenuBuilder {

    public BottomSheetMenu(Context context) {
        super(context);
    }
}
