// Stand-in for the FancyShowCaseView library (not served here): runs several guide overlays one after
// another, showing the next when the current one is dismissed.
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Queue;

public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> views = new ArrayDeque<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = views.poll();
        if (next == null) {
            return;
        }
        next.setOnDismissed(this::show);
        next.show();
    }
}
