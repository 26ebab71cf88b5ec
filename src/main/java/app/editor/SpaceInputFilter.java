/*
 * Filters input to the text editor so that typing a lone space cannot start the text or make a run
 * of spaces. Any other input, including pasted text that holds spaces, passes through unchanged.
 */
package app.editor;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public final class SpaceInputFilter implements InputFilter {
  public final TextEditorDialog editor;

  public SpaceInputFilter(TextEditorDialog editor) {
    this.editor = editor;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    TextEditorDialog dialog = editor;
    // A null result tells the framework to keep the input as typed, while "" discards it.
    String filtered = null;
    // a typed space is dropped at the start, before another space or after two spaces
    if (source.toString().equals(" ")) {
      if ((dest.toString().length() != 0) && (dest.toString().length() > 0)) {
        AppCompatEditText input = dialog.editText;
        CharSequence text = input != null ? input.getText() : null;
        // For example, with text "ab  " and dstart 4, chars 2 and 3 are spaces, so a third space
        // is dropped.
        if (dstart > 1 && text != null && text.charAt(dstart - 1) == ' '
            && text.charAt(dstart - 2) == ' ') {
          filtered = "";
        } else if (Objects.requireNonNull(text).length() > dstart
            && text.charAt(dstart) == ' ') {
          filtered = "";
        } else if (dstart == 0) {
          filtered = "";
        }
      } else {
        // The field is empty, so the space would be the first char.
        filtered = "";
      }
    }
    return filtered;


  }
}
