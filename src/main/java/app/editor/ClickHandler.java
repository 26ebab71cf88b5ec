package app.editor;

import android.view.View;
import android.widget.Toast;

/* [kind 1 is the splash's start button in another version: its LoadingBinding and SplashFragment members (progressBar, startButton, setInteractive ...) differ from the built splash's]
import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import databinding.LoadingBinding;

import prefs.PreferenceStore;

import ralnodor.zaltevio.stickersforwhatsapp.R;
*/

public final class ClickHandler implements View.OnClickListener {

  public final int kind;
  public final Object target;
  public final Object payload;

  public ClickHandler(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onClick(View v) {
    // Kind 0 is a colour row click; any other kind is taken to be the splash start button, with
    // the fragment as target and the binding as payload.
    final int k = kind;
    if (k == 0) {
      ((ColorPickerAdapter.ColorViewHolder) target).onColorClicked((View) payload);
      return;
    }
    /* [kind 1 is the splash's start button in another version: its LoadingBinding and SplashFragment members (progressBar, startButton, setInteractive ...) differ from the built splash's]
    SplashFragment fragment = (SplashFragment) target;
    LoadingBinding binding = (LoadingBinding) payload;
    LoadingBinding current = fragment.binding;
    View progress;
    // content is still loading while the progress view is shown
    if (current != null && (progress = current.progressBar) != null && progress.getVisibility() == View.VISIBLE) {
      Toast.makeText(fragment.getContext(), fragment.getString(R.string.txt_wait_content_loading), Toast.LENGTH_SHORT).show();
    } else {
      // The flag is saved before the loading views change, so it stays set even if a later step
      // throws.
      PreferenceStore.getInstance(fragment.getContext()).putBoolean("FirstTimeDisplayedNew", true);
      fragment.setInteractive(false);
      binding.startButton.setVisibility(View.INVISIBLE);
      binding.progressBar.setVisibility(View.INVISIBLE);
      binding.loadingLayout.setVisibility(View.VISIBLE);
      binding.loadingAnimation.start();
    }
    */
  }
}
