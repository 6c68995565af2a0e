// Stand-in for the SmileRating widget (outside code): a five step RatingBar; the picked step is the
// smile, 0 to 4, and -1 until one is picked.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SmileRating extends RatingBar {
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }

    public int getSelectedSmile() {
        return (int) getRating() - 1;
    }
}
