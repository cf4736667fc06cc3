package com.ixdemex.ice.servicecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;
import com.ixdemex.ice.service.AutoClicker;

import java.util.ArrayList;

/**
 * Screen with a freehand drawing surface and the click-range field. The range is saved under
 * "click_range" and copied into AutoClickSpeed.clickRange.
 */
public class DetectionPrevention extends Activity{
    /**
     * Static, so it is shared by every instance. Only the Context constructor sets it, and the
     * system starts activities through the no-argument one.
     */
    static Context context;
    Canvas canvas;
    Bitmap bitmap;
    View drawView;
    Paint paint;
    Path path;

    private int[] locationBuffer = new int[2];

    private EditText clickRangeField;

    public DetectionPrevention() {
    }

    public DetectionPrevention(Context main) {
        context = main;
    }


    RelativeLayout layout;
    Button resetButton;

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated layout.
     */
    private void setupViews() {

        layout = (RelativeLayout)findViewById(R.id.relativelayout2);
        resetButton = (Button) findViewById(R.id.button);

        // Building a DrawView also fires the swipes in its constructor, so AutoClicker.instance
        // must be non-null before this point.
        drawView = new DrawView(DetectionPrevention.this);
        paint = new Paint();
        path = new Path();

        layout.addView(drawView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        paint.setDither(true);
        paint.setColor(Color.parseColor("#3F51B5"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);

        // Each press stacks another full-size DrawView over the earlier ones and swaps in a new
        // Path and Paint. Later strokes therefore start from an empty path.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout = (RelativeLayout)findViewById(R.id.relativelayout2);
                drawView = new DrawView(DetectionPrevention.this);
                paint = new Paint();
                path = new Path();

                layout.addView(drawView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                paint.setDither(true);
                paint.setColor(Color.parseColor("#3F51B5"));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(10);

            }
        });

        clickRangeField = (EditText) findViewById(R.id.click_range_edt);

        // Both the field and clickRange start from the saved value, or 0 if nothing has been saved
        // yet.
        clickRangeField.setText(String.valueOf(FloatingViewService.preferences.getInt("click_range", 0)));
        AutoClickSpeed.clickRange = FloatingViewService.preferences.getInt("click_range", 0);
        // Puts the cursor at the end so typing appends to the shown number.
        clickRangeField.setSelection(clickRangeField.getText().length());

        clickRangeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Values strictly between 0 and 300 are used as typed and saved without their fraction,
            // and anything above 300 is clamped to 300. Everything else (0, exactly 300, negative,
            // empty or unparsable) sets the range to 30.0 but saves 0.
            @Override
            public void afterTextChanged(Editable editable) {

                if( parseValue(clickRangeField.getText().toString()) > 0 && parseValue(clickRangeField.getText().toString()) < 300 ) {
                    AutoClickSpeed.clickRange = Double.parseDouble(clickRangeField.getText().toString());
                    SharedPreferences.Editor editor = FloatingViewService.preferences.edit();
                    editor.putInt("click_range", (int) Double.parseDouble(clickRangeField.getText().toString()));
                    editor.apply();
                } else if( parseValue(clickRangeField.getText().toString()) > 300 ) {
                    clickRangeField.setText("300");
                    AutoClickSpeed.clickRange = 300;
                    SharedPreferences.Editor editor = FloatingViewService.preferences.edit();
                    editor.putInt("click_range", 300);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "Max click range : 300 ", Toast.LENGTH_SHORT).show();
                } else {
                    AutoClickSpeed.clickRange = 30.0;
                    SharedPreferences.Editor editor = FloatingViewService.preferences.edit();
                    editor.putInt("click_range", 0);
                    editor.apply();
                }

            }
        });

    }
    /**
     * Returns 0 for null or empty text and -1 for text that will not parse. Both fall to the last
     * branch of the watcher.
     */
    double parseValue(String value) {
        if(value == null || value.length() <= 0)
            return 0;
        try {
            return Double.parseDouble(value);
        } catch(Exception e) {
            return -1;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detectionprevention);

        // tracker is a shared static that may not have been assigned yet when this screen opens,
        // so it is guarded here.
        if (FloatingViewService.tracker != null) {
            FloatingViewService.tracker.a("DetectionPrevention");
            FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());
        }

        setupViews();

    }

    /**
     * Holds references, not copies. Every segment built in onTouchEvent points at the same shared
     * Path and Paint.
     */
    public class StrokeSegment {
        Path path;
        Paint paint;

        public Path getPath() {
            return path;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public Paint getPaint() {
            return paint;
        }
    }

    class DrawView extends View {
        /**
         * Grows by one entry on every ACTION_MOVE and is never trimmed.
         */
        public ArrayList<StrokeSegment> strokes = new ArrayList();

        public DrawView(Context context) {
            super(context);
            // Each new DrawView replaces the activity's bitmap and canvas with a fresh 820x480
            // ARGB_4444 buffer.
            bitmap=Bitmap.createBitmap(820,480,Bitmap.Config.ARGB_4444);
            canvas=new Canvas(bitmap);
            setBackgroundColor(Color.WHITE);

            // Three swipes run on every construction, which includes every reset press, and each
            // starts where the previous one nearly ended: 500,500→701,701, then 700,700→901,901,
            // then 900,900→1001,1201.
            AutoClicker.instance.swipe(500, 500, 701, 701);
            AutoClicker.instance.swipe(700, 700, 901, 901);
            AutoClicker.instance.swipe(900, 900, 1001, 1201);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Only the last segment is drawn. Because all segments share one Path, that path
            // already holds every stroke since the last reset.
            if (strokes.size()>0)
                canvas.drawPath(strokes.get(strokes.size()-1).getPath(), strokes.get(strokes.size()-1).getPaint());

        }




        @Override
        public boolean onTouchEvent(MotionEvent event) {
            StrokeSegment segment = new StrokeSegment();

            canvas.drawPath( path, paint );

            if(event.getAction()==MotionEvent.ACTION_DOWN)
            {
                // moveTo plus lineTo to the same point leaves a round-capped dot, so a plain tap
                // is visible once a later move adds a segment.
                path.moveTo(event.getX(),event.getY());
                path.lineTo(event.getX(),event.getY());
            }
            else if(event.getAction()==MotionEvent.ACTION_MOVE)
            {
                path.lineTo(event.getX(),event.getY());

                // Segments are recorded only on ACTION_MOVE. A down with no movement is never
                // added to strokes.
                segment.setPath(path);
                segment.setPaint(paint);
                strokes.add(segment);
            }
            invalidate();
            // Returning true claims the gesture. Without it, no ACTION_MOVE events would arrive
            // after ACTION_DOWN.
            return true;
        }

    }

}
