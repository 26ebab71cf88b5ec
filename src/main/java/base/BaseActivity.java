package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that the dialogs and listeners hold as their host.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
