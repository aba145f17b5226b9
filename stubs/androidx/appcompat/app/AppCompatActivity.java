package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat, which is served only as AARs that Maven leaves off the class
 * path. The app's activities use nothing of it beyond Activity.
 */
public class AppCompatActivity extends Activity {
}
