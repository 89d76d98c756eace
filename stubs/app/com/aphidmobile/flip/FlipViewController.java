/*
 * Stand-in for com.aphidmobile.flip.FlipViewController, the flip-page renderer, which no registry
 * serves. Not a renderer: a plain AdapterViewFlipper that shows the adapter's pages one at a time,
 * with showNext() and showPrevious(), and setAdapter(Adapter) as the app calls it.
 */
package com.aphidmobile.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

public class FlipViewController extends AdapterViewFlipper {

    /**
     * Only the two-argument constructor, whereas the library also offers
     * FlipViewController(Context).
     */
    public FlipViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
