// Stand-in for the FancyShowCaseView library (not served here): a dimmed full-window guide overlay
// that outlines one view (circle or rounded rectangle, leaving it undimmed) and shows a title; a tap
// anywhere dismisses it. Only the members the app uses; everything is drawn in code.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final View target;
    private final FocusShape shape;
    private final int borderSize;
    private final TextView titleView;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF focus = new RectF();
    private Runnable onDismissed;

    private FancyShowCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        target = b.target;
        shape = b.shape;
        borderSize = b.borderSize;
        setWillNotDraw(false);

        dimPaint.setStyle(Paint.Style.FILL);
        // The color's own alpha is replaced by 0xCC, so 0x330000FF draws as 0xCC0000FF, where the
        // library draws the background color as given.
        dimPaint.setColor((b.backgroundColor & 0x00FFFFFF) | 0xCC000000); // about 80% opaque
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderSize);

        titleView = new TextView(activity);
        titleView.setText(b.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setClickable(true); // the overlay swallows touches meant for the screen below
        setOnClickListener(v -> hide());
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is attached at once with no enter animation, where the library reveals it
        // with an animation by default.
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(this::placeTitle);
    }

    public void hide() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        Runnable r = onDismissed;
        onDismissed = null;
        if (r != null) {
            r.run();
        }
    }

    /** Puts the title in the half of the overlay the focused view is not in. */
    private void placeTitle() {
        int half = getHeight() / 2;
        if (!findFocusRect() || half == 0) {
            return;
        }
        int side = titleView.getPaddingLeft();
        if (focus.centerY() < half) {
            titleView.setPadding(side, half, side, side);
        } else {
            titleView.setPadding(side, side, side, half);
        }
    }

    /** The target's rectangle in this overlay's coordinates, grown a little; false if none. */
    private boolean findFocusRect() {
        if (target == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return false;
        }
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationOnScreen(t);
        getLocationOnScreen(me);
        float grow = borderSize + 8 * getResources().getDisplayMetrics().density;
        focus.set(t[0] - me[0] - grow, t[1] - me[1] - grow,
                t[0] - me[0] + target.getWidth() + grow, t[1] - me[1] + target.getHeight() + grow);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        boolean hasFocus = findFocusRect();
        float radius = 0;
        if (hasFocus) {
            if (shape == FocusShape.CIRCLE) {
                radius = (float) Math.hypot(focus.width(), focus.height()) / 2;
                path.addCircle(focus.centerX(), focus.centerY(), radius, Path.Direction.CW);
            } else {
                radius = 16 * getResources().getDisplayMetrics().density;
                path.addRoundRect(focus, radius, radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, dimPaint); // even-odd: the focus area stays a clear hole
        if (hasFocus && borderSize > 0) {
            if (shape == FocusShape.CIRCLE) {
                canvas.drawCircle(focus.centerX(), focus.centerY(), radius, borderPaint);
            } else {
                canvas.drawRoundRect(focus, radius, radius, borderPaint);
            }
        }
        super.onDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private int backgroundColor = Color.BLACK;
        private int borderSize;
        private FocusShape shape = FocusShape.CIRCLE;
        private View target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder focusBorderSize(int size) {
            this.borderSize = size;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder focusOn(View view) {
            this.target = view;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
