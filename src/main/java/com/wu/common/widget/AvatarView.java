package com.wu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * An avatar: a big round image with an optional border and a small round badge image sitting on
 * its rim at the lower right. The badge's diameter is the big one's times the radius scale.
 */
public class AvatarView extends FrameLayout {

    private static final ViewOutlineProvider OVAL = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };

    private final ImageView bigImage;
    private final ImageView smallImage;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radiusScale = 0.3f;
    private int borderWidth;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bigImage = roundImage(context);
        smallImage = roundImage(context);
        addView(bigImage);
        addView(smallImage);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    private static ImageView roundImage(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOutlineProvider(OVAL);
        image.setClipToOutline(true);
        return image;
    }

    public ImageView getBigCircleImageView() {
        return bigImage;
    }

    public ImageView getSmallCircleImageView() {
        return smallImage;
    }

    /**
     * Badge diameter as a share of the big image's diameter.
     */
    public void setRadiusScale(float radiusScale) {
        this.radiusScale = radiusScale;
        requestLayout();
    }

    /**
     * Border around the big image, in pixels (0 = none).
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * Border colour, given as a colour resource id.
     */
    public void setBorderColor(int colorRes) {
        borderPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diameter = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        diameter = Math.max(diameter, 0);
        int badge = Math.round(diameter * radiusScale);
        bigImage.measure(MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY));
        smallImage.measure(MeasureSpec.makeMeasureSpec(badge, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(badge, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int diameter = bigImage.getMeasuredWidth();
        int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - diameter) / 2;
        int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - diameter) / 2;
        bigImage.layout(left, top, left + diameter, top + diameter);
        // The badge is centred on the rim at 45 degrees below the horizontal, on the right.
        float radius = diameter / 2f;
        float offset = (float) (radius * Math.cos(Math.PI / 4));
        int badge = smallImage.getMeasuredWidth();
        int badgeLeft = Math.round(left + radius + offset - badge / 2f);
        int badgeTop = Math.round(top + radius + offset - badge / 2f);
        smallImage.layout(badgeLeft, badgeTop, badgeLeft + badge, badgeTop + badge);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // The border goes over the big image and under the badge.
        if (child == bigImage && borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            float radius = bigImage.getWidth() / 2f;
            canvas.drawCircle(bigImage.getLeft() + radius, bigImage.getTop() + radius,
                    radius - borderWidth / 2f, borderPaint);
        }
        return more;
    }
}
