/*
 * Draws a dial gauge that spans 202 degrees, clockwise from the left over the top. It shows
 * stepValues labels at nine major ticks with four minor ticks between neighbours, a dashed
 * gradient track and a thin gradient arc lit up to the current angle, an arc in the unactive color
 * for the rest, and a needle rotated to that angle. setValue turns a value into an angle by linear
 * interpolation inside the stepValues segment that holds it, so the scale as a whole is uneven.
 * onMeasure derives every radius, bounds rectangle, stroke and text size, and the needle path,
 * from the smaller side; onDraw needs these, so measuring must come first. While animating is set,
 * everything is drawn at startSweep plus animationProgress times animatedDelta instead of at
 * currentSweep.
 */
package tester.internet.speedtest.net.speedtestapp.CustomViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.views.SpeedometerAnimatorListener;

public class SpeedometerView extends View {
    /**
     * Degrees the needle travels in the current animation; negative when the new value is lower.
     */
    public float animatedDelta = 0.0f;
    public boolean animating;
    public ValueAnimator animator;
    /**
     * Read only in the constructor, when it is handed to the animator, so changing it afterwards
     * does not change the animator's duration.
     */
    public long animationDuration = 100;
    public float animationProgress = 0.0f;
    public float centerCoord;
    /**
     * Angle in degrees for the latest setValue, 0 at the left end; onDraw uses it only when no
     * animation is running.
     */
    public float currentSweep;
    public int[] gradientColors = {Color.BLUE, Color.WHITE, Color.GREEN, Color.YELLOW, Color.RED};
    public RectF gaugeBounds;
    public boolean illuminated;
    public float innerRadius;
    public int measuredSize;
    public float outerRadius;
    public Paint titlePaint;
    public RectF trackBounds;
    public float trackRadius;
    public Paint trackPaint;
    public Point titlePosition;
    public float startSweep;
    /**
     * Upper clamp for setValue; at 100 it equals the last stepValues entry, which maps to 8 ×
     * stepAngle ≈ 179.6°.
     */
    public float maxValue;
    public Path needlePath;
    public Paint arrowPaint;
    public Paint unactivePaint;
    public Paint valuePaint;
    public Paint separatorPaint;
    /**
     * Mapping is linear only between neighbouring entries, so 0 to 1 takes as many degrees as 75
     * to 100.
     */
    public float[] stepValues = {0.0f, 1.0f, 5.0f, 10.0f, 20.0f, 30.0f, 50.0f, 75.0f, 100.0f};
    public String title;
    public Paint glowPaint;
    public float targetValue = 0.0f;
    public float stepAngle;

    public SpeedometerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.animating = false;
        this.maxValue = 100.0f;
        this.startSweep = 0.0f;
        this.currentSweep = 0.0f;
        // 202 / 9 ≈ 22.44° per step. Nine steps of dashes fill the whole 202° arc, but the ninth
        // label sits at 8 × 22.44 ≈ 179.6°.
        this.stepAngle = 202.0f / (float) this.stepValues.length;
        this.title = "Speed Test";
        this.illuminated = false;
        // Software rendering is needed for the BlurMaskFilter glow, which hardware-accelerated
        // drawing does not render.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.needlePath = new Path();
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.unactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Must follow the Paint creation above, since it sets mask filters on trackPaint and
        // glowPaint.
        setIllumination(this.illuminated);
        this.glowPaint.setStrokeCap(Paint.Cap.ROUND);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.glowPaint.setStyle(Paint.Style.STROKE);
        this.separatorPaint.setStyle(Paint.Style.STROKE);
        this.unactivePaint.setStyle(Paint.Style.STROKE);
        this.arrowPaint.setStyle(Paint.Style.FILL);
        this.separatorPaint.setColor(Color.WHITE);
        this.unactivePaint.setColor(Color.BLACK);
        // The needle starts in the unactive color, black, until setArrowColor changes it.
        this.arrowPaint.setColor(this.unactivePaint.getColor());
        this.titlePaint.setColor(Color.WHITE);
        this.valuePaint.setColor(Color.WHITE);
        this.animator = new ValueAnimator();
        this.animator.setDuration(this.animationDuration);
        // With a single float, 1.0 is the animator's end value; onDraw treats animationProgress as
        // the fraction of animatedDelta already covered.
        this.animator.setFloatValues(1.0f);
        this.animator.addUpdateListener(new SpeedometerAnimatorListener(this));
    }

    // X coordinate of the point at the given angle (degrees) and radius from the center
    public final float pointX(float angle, float radius) {
        // Angle 0 lies left of center and 90 straight up, so angles grow clockwise over the top;
        // with center 200 and radius 170, angle 90 gives (200, 30).
        return this.centerCoord - ((float) (Math.cos(Math.toRadians(angle)) * radius));
    }

    // Y coordinate of the point at the given angle (degrees) and radius from the center
    public final float pointY(float angle, float radius) {
        return this.centerCoord - ((float) (Math.sin(Math.toRadians(angle)) * radius));
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!(this.title == null || this.title.isEmpty())) {
            canvas.drawText(this.title, (float) this.titlePosition.x, (float) this.titlePosition.y, this.titlePaint);
        }
        // One displayed angle is used by every part below: during an animation it is the start
        // plus the covered fraction of the delta, otherwise the stored sweep.
        float f = this.animating ? this.startSweep + (this.animatedDelta * this.animationProgress) : this.currentSweep;
        // Minor tick spacing is 22.44 / 5 ≈ 4.49°. f4 is a quarter of that, which centres each
        // half-width track dash in its slot.
        float f2 = this.stepAngle / 5.0f;
        // Labels sit inside the track, at 90% of its radius.
        float f3 = this.trackRadius * 0.9f;
        float f4 = (f2 / 2.0f) / 2.0f;
        int i = 0;
        while (true) {
            float[] fArr = this.stepValues;
            if (i >= fArr.length) {
                break;
            }
            float f6 = (((float) i) * this.stepAngle) - 0.099609375f;
            String valueOf = String.valueOf((int) fArr[i]);
            float pointX = pointX(f6, f3);
            float pointY = pointY(f6, f3);
            // Adding half the text size lowers the baseline so the label is roughly centred
            // vertically on its point.
            canvas.drawText(valueOf, pointX, (this.valuePaint.getTextSize() / 2.0f) + pointY, this.valuePaint);
            // A major tick runs from the outer edge in to trackRadius, which is 200 to 170 at size
            // 400.
            canvas.drawLine(pointX(f6, this.outerRadius), pointY(f6, this.outerRadius), pointX(f6, this.trackRadius), pointY(f6, this.trackRadius), this.separatorPaint);
            // No minor ticks follow the last label, so the scale ends on the major tick for the
            // top value.
            if (this.stepValues.length - 1 > i) {
                int i2 = 1;
                while (i2 < 5) {
                    float f7 = f6 + f2;
                    // Minor ticks are shorter, running from innerRadius to trackRadius, which is
                    // 180 to 170 at size 400.
                    canvas.drawLine(pointX(f7, this.innerRadius), pointY(f7, this.innerRadius), pointX(f7, this.trackRadius), pointY(f7, this.trackRadius), this.separatorPaint);
                    i2++;
                    f6 = f7;
                }
            }
            i++;
        }
        float f8 = f;
        canvas.save();
        // Rotating 180° about the center turns drawArc's 0° (pointing right, clockwise) into the
        // same left-origin, clockwise-over-the-top frame that pointX and pointY use.
        canvas.rotate(180.0f, this.centerCoord, this.centerCoord);
        for (int i3 = 0; i3 < this.stepValues.length; i3++) {
            float f9 = ((float) i3) * this.stepAngle;
            for (int i4 = 0; i4 < 5; i4++) {
                float f10 = (((float) i4) * f2) + f9 + f4;
                float f11 = f2 / 2.0f;
                float f12 = f10 + f11;
                // Dashes ending before the angle are drawn whole, the dash the angle falls inside
                // is cut at the angle, and later dashes are skipped. Example: angle 11 draws the
                // dashes at about 1.12–3.37° and 5.61–7.86° whole, and the dash starting at 10.10°
                // only up to 11°.
                if (f12 < f8) {
                    canvas.drawArc(this.trackBounds, f10, f11, false, this.trackPaint);
                } else if (f12 >= f8 && f10 <= f8) {
                    canvas.drawArc(this.trackBounds, f10, f8 - f10, false, this.trackPaint);
                }
            }
        }
        canvas.restore();
        canvas.save();
        canvas.rotate(180.0f, this.centerCoord, this.centerCoord);
        // Both arcs use gaugeBounds at two-thirds of the outer radius. The unactive arc covers the
        // rest of the 202° span, and the gradient arc covers 0 up to the angle.
        canvas.drawArc(this.gaugeBounds, f8, 202.0f - f8, false, this.unactivePaint);
        canvas.drawArc(this.gaugeBounds, 0.0f, f8, false, this.glowPaint);
        canvas.restore();
        canvas.save();
        // The needle path points left, at angle 0, when built, so rotating by the angle alone aims
        // it. Each save/restore pair keeps a rotation from affecting later draws.
        canvas.rotate(f8, this.centerCoord, this.centerCoord);
        canvas.drawPath(this.needlePath, this.arrowPaint);
        canvas.restore();
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller dimension sets the size, so the gauge fits its parent; an UNSPECIFIED height
        // sets no limit. An UNSPECIFIED width of 0 leaves every radius at 0.
        this.measuredSize = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        // Size 400 gives center and outerRadius 200, innerRadius 180 and trackRadius 170; every
        // ring is a fixed fraction of the outer radius.
        float f = ((float) this.measuredSize) / 2.0f;
        this.centerCoord = f;
        this.outerRadius = f;
        this.innerRadius = 0.9f * f;
        this.trackRadius = this.innerRadius - ((this.outerRadius - (this.innerRadius)) / 2.0f);
        // Thin strokes scale with size: 1.4 px at 400.
        float f2 = ((float) this.measuredSize) * 0.0035f;
        this.glowPaint.setStrokeWidth(f2);
        this.unactivePaint.setStrokeWidth(f2);
        this.separatorPaint.setStrokeWidth(f2);
        // The track stroke equals the 10 px band between trackRadius and innerRadius at size 400;
        // labels and title use 1.5 times that band, 15 px.
        this.trackPaint.setStrokeWidth(this.innerRadius - this.trackRadius);
        this.titlePaint.setTextSize((this.innerRadius - this.trackRadius) * 1.5f);
        this.valuePaint.setTextSize((this.innerRadius - this.trackRadius) * 1.5f);
        // At size 400 the inset is 25, giving a radius of 175, the middle of that band, so the 10
        // px stroke fills exactly 170 to 180.
        float f3 = ((this.centerCoord - ((this.innerRadius))) + ((this.innerRadius - this.trackRadius) / 2.0f));
        float f4 = ((float) this.measuredSize) - f3;
        this.trackBounds = new RectF(f3, f3, f4, f4);
        // gaugeBounds is inset by a third of the center: about 66.7 to 333.3 at size 400, a radius
        // of about 133.3.
        float f5 = this.centerCoord / 3.0f;
        float f6 = ((float) this.measuredSize) - f5;
        this.gaugeBounds = new RectF(f5, f5, f6, f6);
        // f7 is the hub radius (7.5 at size 400); f8 is the distance to the centre of the tip's
        // small round end (about 138.6), whose radius is f7 / 3 (2.5).
        float f7 = (this.innerRadius - this.trackRadius) * 0.75f;
        float f8 = (this.trackRadius * 0.83f) - (f7 / 3.0f);
        float f9 = this.centerCoord - f7;
        float f10 = f7 + this.centerCoord;
        RectF rectF = new RectF(f9, f9, f10, f10);
        // onMeasure can run several times, so the path is cleared to keep it from gaining a second
        // outline.
        this.needlePath.reset();
        // The outline runs down the right half of the hub, along a straight edge to the tip,
        // around a half circle at the tip, and back to the hub's top, so the needle points left.
        this.needlePath.moveTo(this.centerCoord, f9);
        this.needlePath.arcTo(rectF, -90.0f, 180.0f);
        this.needlePath.lineTo(this.centerCoord - f8, this.centerCoord + (f7 / 3.0f));
        float f11 = this.centerCoord - ((f8 + (f7 / 3.0f)));
        float f12 = this.centerCoord - (f7 / 3.0f);
        this.needlePath.arcTo(new RectF(f11, f12, this.centerCoord - (f8 - (f7 / 3.0f)), this.centerCoord + (f7 / 3.0f)), 90.0f, 180.0f);
        this.needlePath.lineTo(this.centerCoord, this.centerCoord - f7);
        // Rebuilds the sweep shaders around the new center, using the stored colors.
        setGradientColors(this.gradientColors);
        // Must follow the text size set above; at size 400 the title sits at (200, 130).
        this.titlePosition = new Point((int) this.centerCoord, (int) (this.centerCoord - (this.trackRadius * 0.5f) + this.titlePaint.getTextSize()));
        // Height stops just below center: 200 + sin(3 degrees) * 200
        // is about 210 px at 400.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.measuredSize, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((int) pointY(-3.0f, this.outerRadius), View.MeasureSpec.AT_MOST));
    }

    public void setArrowColor(int i) {
        this.arrowPaint.setColor(i);
        // postInvalidate lets these setters run from any thread; the redraw itself happens on the
        // UI thread.
        postInvalidate();
    }

    public void setGradientColors(int[] iArr) {
        this.gradientColors = iArr;
        // The copy gets the first color appended again, so the sweep closes on its starting color
        // instead of jumping at 360°.
        int[] iArr2 = new int[(iArr.length + 1)];
        System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
        // An empty array throws ArrayIndexOutOfBoundsException here, at the read of index 0.
        iArr2[iArr2.length - 1] = this.gradientColors[0];
        // The given colors spread over the first three quarters of a turn, and the appended copy
        // sits at 1.0; five colors give stops 0, 0.1875, 0.375, 0.5625, 0.75 and 1.0.
        float length = 0.75f / ((float) (iArr2.length - 2));
        float[] fArr = new float[iArr2.length];
        for (int i = 0; i < fArr.length - 1; i++) {
            fArr[i] = ((float) i) * length;
        }
        fArr[fArr.length - 1] = 1.0f;
        // The center comes from measuredSize, so a call before the first measure centres the
        // gradient at the origin until onMeasure rebuilds it.
        float f = ((float) this.measuredSize) / 2.0f;
        SweepGradient sweepGradient = new SweepGradient(f, f, iArr2, fArr);
        // The track and glow paints share this one shader instance.
        this.trackPaint.setShader(sweepGradient);
        this.glowPaint.setShader(sweepGradient);
        postInvalidate();
    }

    public void setIllumination(boolean z) {
        this.illuminated = z;
        // Passing false removes the glow filters.
        if (z) {
            // A SOLID blur keeps the stroke opaque and adds a 4.5 px halo outside it.
            this.trackPaint.setMaskFilter(new BlurMaskFilter(4.5f, BlurMaskFilter.Blur.SOLID));
            this.glowPaint.setMaskFilter(new BlurMaskFilter(4.5f, BlurMaskFilter.Blur.SOLID));
        } else {
            this.trackPaint.setMaskFilter(null);
            this.glowPaint.setMaskFilter(null);
        }
        postInvalidate();
    }

    public void setSeparatorLineColor(int i) {
        this.separatorPaint.setColor(i);
        postInvalidate();
    }

    public void setTitleText(String str) {
        this.title = str;
        postInvalidate();
    }

    public void setTitleTextColor(int i) {
        this.titlePaint.setColor(i);
        postInvalidate();
    }

    public void setUnactiveColor(int i) {
        this.unactivePaint.setColor(i);
        postInvalidate();
    }

    public void setValue(float value) {
        // Clamps the value to 0..maxValue. A NaN passes both checks into targetValue, then matches
        // no segment, so currentSweep keeps its old value.
        if (this.maxValue < value) {
            this.targetValue = this.maxValue;
        } else if (value < 0.0f) {
            this.targetValue = 0.0f;
        } else {
            this.targetValue = value;
        }
        // Find the scale segment holding the value and interpolate the sweep angle inside it
        int i = 1;
        int i2 = 1;
        while (true) {
            float[] fArr = this.stepValues;
            // i2 drops to 0 once a segment matches, which ends the loop; invalidate must be called
            // on the UI thread, unlike the postInvalidate setters.
            if (i >= fArr.length || i2 == 0) {
                invalidate();
                return;
            }
            float f2 = ((float) (i - 1)) * this.stepAngle;
            // The first upper bound at or above the value picks the segment. Example: 40 falls in
            // 30–50 (i = 6) halfway, giving 5 × 22.44 + 0.5 × 22.44 ≈ 123.4°; 0 gives 0° and 100
            // gives about 179.6°.
            if (this.targetValue <= fArr[i]) {
                this.currentSweep = (this.targetValue - this.stepValues[i - 1]) / (this.stepValues[i] - this.stepValues[i - 1]);
                this.currentSweep = this.currentSweep * this.stepAngle;
                this.currentSweep = this.currentSweep + f2;
                // Only currentSweep changes here; while animating is true, onDraw keeps showing
                // the animated angle instead.
                i2 = 0;
            }
            i++;
        }
    }

    public void setValueWithAnimation(float value) {
        // Starts from the current sweep when idle, or from the angle on screen while animating.
        this.startSweep = this.animating ? this.startSweep + (this.animatedDelta * this.animationProgress) : this.currentSweep;
        this.animating = true;
        setValue(value);
        // The delta is taken after setValue has updated currentSweep. Example: with 50° on screen,
        // a new value of 40 gives 123.4 − 50 ≈ 73.4°; a lower value gives a negative delta and the
        // needle swings back.
        this.animatedDelta = this.currentSweep - this.startSweep;
        this.animator.start();
    }

    public void setValuesTextColor(int i) {
        // This setter requests no redraw, so the new color appears at the next draw.
        this.valuePaint.setColor(i);
    }
}
