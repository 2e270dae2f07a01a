/*
 * Stand-in for the DirectTap ad SDK's banner view: a plain bar with the word "Ad".
 */
package com.directtap;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class DirectTapBanner extends TextView {

    public DirectTapBanner(Context context, int position) {
        super(context);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        setGravity(position);
    }
}
