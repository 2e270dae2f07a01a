/*
 * Stand-in for the phone's GPU check: libGDX asks EGL for OpenGL ES 2.0, which the stand-in phone
 * has no driver for, so the answer is yes.
 */
package com.brivarix.blood_house_escape.phone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
