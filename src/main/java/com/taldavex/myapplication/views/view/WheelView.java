package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: five rows of the item list, the middle one selected. Dragging turns it; on
 * release it settles on the nearest item and tells the SelectListener. A label (a unit such as
 * "个月") can stand beside the selected item.
 */
public class WheelView extends View {

    public interface SelectListener {
        void onSelect(int index, String item);
    }

    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private SelectListener listener;
    private int current;
    private float dragOffset, lastY;
    private float normalSize = sp(16), selectedSize = sp(18);
    private String label;
    private int labelColor = Color.BLACK;
    private float labelSize = sp(16), labelOffset;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return selectedSize * 2.2f;
    }

    public void setWheelItemList(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        current = Math.min(current, Math.max(0, this.items.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < items.size()) {
            current = index;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setItemTextSize(int normalSp, int selectedSp) {
        normalSize = sp(normalSp);
        selectedSize = sp(selectedSp);
        requestLayout();
        invalidate();
    }

    public void setTextSizes(int normalSp, int selectedSp) {
        setItemTextSize(normalSp, selectedSp);
    }

    public void setVisibleItems(int normalSp, int selectedSp) {
        setItemTextSize(normalSp, selectedSp);
    }

    /** The label beside the selected item, offsetDp right of the centre. */
    public void setLabel(String label, int color, int sizeSp, int offsetDp) {
        this.label = label;
        labelColor = color;
        labelSize = sp(sizeSp);
        labelOffset = offsetDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setUnit(String label, int color, int sizeSp, int offsetDp) {
        setLabel(label, color, sizeSp, offsetDp);
    }

    public void setUnitLabel(String label, int color, int sizeSp, int offsetDp) {
        setLabel(label, color, sizeSp, offsetDp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - current) * rowHeight() + dragOffset;
            if (y < -rowHeight() || y > getHeight() + rowHeight()) {
                continue;
            }
            boolean selected = i == current && dragOffset == 0;
            paint.setTextSize(selected ? selectedSize : normalSize);
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
        if (label != null) {
            paint.setTextSize(labelSize);
            paint.setColor(labelColor);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, getWidth() / 2f + labelOffset, centerY + labelSize / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            default:
                int moved = Math.round(-dragOffset / rowHeight());
                dragOffset = 0;
                if (!items.isEmpty()) {
                    current = Math.max(0, Math.min(items.size() - 1, current + moved));
                    if (listener != null) {
                        listener.onSelect(current, items.get(current));
                    }
                }
                invalidate();
                return true;
        }
    }
}
