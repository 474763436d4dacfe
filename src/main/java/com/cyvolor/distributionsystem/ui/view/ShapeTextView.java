/*
 * A text view whose background is a GradientDrawable built from custom XML attributes: a solid
 * fill or a three-colour gradient, a stroke with optional dashes, a shape type, and uniform or
 * per-corner radii. initData creates the drawable once and keeps it in gradientDrawable, and
 * setSolidColor and setStrokeColor change it afterwards. When a touch colour is set, onTouchEvent
 * replaces the fill with that colour on press and restores the configured fill on release or
 * cancel.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvolor.distributionsystem.R;

public class ShapeTextView extends AppCompatTextView {
    /**
     * Reused for the life of the view; every colour change mutates this instance.
     */
    GradientDrawable gradientDrawable;

    int stroke_Width;
    int strokeDashWidth;
    int strokeDashGap;
    int stroke_Color;
    int solidColor;
    int bottomLeftRadius;
    int bottomRightRadius;
    int gradientType;
    int gradientRadius;
    int gradientOrientation;
    int shapeType;
    int gradientStartColor;
    int gradientCenterColor;
    int gradientEndColor;
    /**
     * A nonzero value overrides all four per-corner radii.
     */
    int cornesRadius; //同时设置上下左右圆角
    int topRightRadius;
    int topLeftRadius;
    int gradientAngle;
    boolean gradientUseLevel;

    /**
     * Zero means no pressed colour, so fully transparent black cannot serve as one.
     */
    int touchColor; //设置按压颜色

    /**
     * Every constructor reads attributes and creates gradientDrawable.
     */
    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public ShapeTextView(Context context) {
        super(context);
        initData(context, null);
    }

    private void initData(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.ShapeTextView);
        solidColor  = a.getColor( R.styleable.ShapeTextView_shape_solidColor,
                0);
        stroke_Color  = a.getColor( R.styleable.ShapeTextView_shape_stroke_color,
                0);
        gradientStartColor  = a.getColor( R.styleable.ShapeTextView_gradient_startColor,
                0);
        gradientEndColor  = a.getColor( R.styleable.ShapeTextView_gradient_endColor,
                0);
        gradientCenterColor  = a.getColor( R.styleable.ShapeTextView_gradient_centerColor,
                0);
        touchColor = a.getColor(R.styleable.ShapeTextView_shape_touchColor,0);
        cornesRadius = (int) a.getDimension(R.styleable.ShapeTextView_shape_cornesRadius, 0);
        topLeftRadius = (int) a.getDimension(R.styleable.ShapeTextView_shape_topLeftRadius, 0);
        topRightRadius = (int) a.getDimension(R.styleable.ShapeTextView_shape_topRightRadius, 0);
        bottomLeftRadius = (int) a.getDimension(R.styleable.ShapeTextView_shape_bottomLeftRadius,0);
        bottomRightRadius = (int) a.getDimension(R.styleable.ShapeTextView_shape_bottomRightRadius,0);
        stroke_Width = (int) a.getDimension(R.styleable.ShapeTextView_shape_stroke_width, 0);
        strokeDashWidth = (int) a.getDimension(R.styleable.ShapeTextView_shape_stroke_dashWidth, 0);
        strokeDashGap = (int) a.getDimension(R.styleable.ShapeTextView_shape_stroke_dashGap, 0);
        gradientAngle = (int) a.getDimension(R.styleable.ShapeTextView_gradient_angle, 0);
        gradientRadius = (int) a.getDimension(R.styleable.ShapeTextView_gradient_radius, 0);
        gradientUseLevel = a.getBoolean(R.styleable.ShapeTextView_gradient_useLevel, false);
        // -1 marks these three enum attributes as unset so the drawable keeps its own defaults.
        gradientType = a.getInt(R.styleable.ShapeTextView_gradient_type, -1);
        gradientOrientation = a.getInt(R.styleable.ShapeTextView_gradient_orientation, -1);
        shapeType = a.getInt(R.styleable.ShapeTextView_shape_type, -1);
        a.recycle();
        gradientDrawable = new GradientDrawable();
        // A dash width of 0 gives a solid stroke, and a stroke width of 0 draws none.
        gradientDrawable.setStroke(stroke_Width,stroke_Color, strokeDashWidth, strokeDashGap);
        // Setting an orientation switches to gradient mode: the start, centre and end colours are
        // used and solidColor is ignored.
        if (gradientOrientation != -1){
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            gradientDrawable.setColors(new int[]{gradientStartColor,gradientCenterColor,gradientEndColor});
        }else{
            gradientDrawable.setColor(solidColor);
        }
        // When the shape is unset, GradientDrawable's default rectangle is kept.
        if (shapeType != -1) { //默认矩形
            gradientDrawable.setShape(shapeType); // 矩形 椭圆 线 环形
        }
        // An unset shape (-1) also passes, so corners apply to the default rectangle.
        if (shapeType!=GradientDrawable.OVAL){ //非椭圆才有角
            // Radii are x,y pairs clockwise from top-left; e.g. cornesRadius 0 with topLeftRadius
            // 8 gives {8,8,0,0,0,0,0,0}, rounding only the top-left corner.
            if (cornesRadius != 0){
                gradientDrawable.setCornerRadius(cornesRadius);
            }else{
                float[] radius = new float[8];
                radius[0] = radius[1] = topLeftRadius;
                radius[2] = radius[3] = topRightRadius;
                radius[4] = radius[5] = bottomRightRadius;
                radius[6] = radius[7] = bottomLeftRadius;
                gradientDrawable.setCornerRadii(radius);
            }
        }
        if (gradientUseLevel) gradientDrawable.setUseLevel(gradientUseLevel);
        if (gradientType != -1){
            gradientDrawable.setGradientType(gradientType); // 线性渐变、放射渐变、扫描渐变
        }
        // The radius matters only for radial gradients; 0 is passed when the attribute is unset.
        gradientDrawable.setGradientRadius(gradientRadius);
        setBackground(gradientDrawable);
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        gradientDrawable.setColor(this.solidColor);
    }
    /**
     * Uses the two-argument setStroke, so dash width and gap from XML are not reapplied and the
     * border is drawn solid.
     */
    public void setStrokeColor(int strokeColor) { //设置边框
        this.stroke_Color = strokeColor;
        gradientDrawable.setStroke(stroke_Width,this.stroke_Color);
    }

    /**
     * Takes effect on the next press; no redraw is requested.
     */
    public void setTouchColor(int touchColor) {//设置点击操作
        this.touchColor = touchColor;
    }
    //设置点击显示状态
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On press the fill becomes touchColor; in gradient mode it becomes a two-stop gradient of
        // that same colour.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchColor != 0) {
                if (gradientOrientation != -1){
                   gradientDrawable.setColors(new int[]{touchColor,touchColor});
                }else{
                    gradientDrawable.setColor(touchColor);
                }
                setBackground(gradientDrawable);
                postInvalidate();
            }
        }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != 0) {
                if (gradientOrientation != -1){
                    gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
                }else{
                    //恢复默认的颜色
                    gradientDrawable.setColor(solidColor);
                }
                setBackground(gradientDrawable);
            }
        }
        // Always delegates, so clicks and the text view's own touch handling still run; the
        // superclass decides the return value.
        return super.onTouchEvent(event);
    }

    /**
     *  设置渐变色的位置
     * */
    private  GradientDrawable.Orientation  getOrientation(int orientationType){
        // Maps the attribute values 0 to 7 onto the eight GradientDrawable directions; any other
        // value returns null.
        GradientDrawable.Orientation orientation = null;
        switch (orientationType){
            case 0:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 6:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
        }
        return orientation;
    }

}
