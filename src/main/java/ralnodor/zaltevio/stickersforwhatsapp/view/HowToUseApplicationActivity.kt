/*
 * Shows a help screen whose toolbar acts as the action bar. After the toolbar lays out, it swaps
 * the title's font to a bundled asset, and it closes the screen when the Up arrow is tapped.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ralnodor.zaltevio.stickersforwhatsapp.R

class HowToUseApplicationActivity : AppCompatActivity() {

    /**
     * The view is looked up anew on every access, and the !! throws if the layout has no view with
     * this id, so it is only usable after setContentView.
     */
    private val toolbar_how_to_use: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_how_to_use)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use_application)

        setSupportActionBar(toolbar_how_to_use)
        // Any exception from the listener registration or action-bar setup is ignored, so the
        // screen still opens with the default look.
        try {
            toolbar_how_to_use.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val toolbarTvs =
                        toolbar_how_to_use.getChildAt(0).takeIf { it is TextView }
                    toolbarTvs?.let {
                        (it as TextView).typeface =
                            Typeface.createFromAsset(
                                assets,
                                "adapter_text.ttf"
                            )

                        // Unregistering once the font is set stops later layout passes from
                        // loading the font again.
                        toolbar_how_to_use.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow just finishes this activity, returning to whatever started it.
                finish()
            }
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }
}
