/*
 * A full-screen dialog for editing a text overlay's words, colour and font, which reports the
 * result to a listener. Factory.show writes the starting values into companion-object fields and
 * then shows the fragment. onViewCreated reads those fields to fill the StrokedEditText, the
 * colour list and the font list. Font picks write back into the same shared fields. The Done
 * button sends those fields and the typed text to the listener and dismisses; cancel hides the
 * keyboard and dismisses. Because the state is static, every instance shares it, and Factory.show
 * must run before the view is created.
 */
package app.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltevio.stickersforwhatsapp.views.customviews.StrokedEditText
import ralnodor.zaltevio.stickersforwhatsapp.R

class TextEditorDialog : DialogFragment() {
    /**
     * Set in onViewCreated; NavigationClickListener uses it to hide the keyboard, so it stays null
     * until the view exists.
     */
    var inputMethodManager: InputMethodManager? = null
    private var doneButton: FrameLayout? = null
    @JvmField
    var editText: StrokedEditText? = null
    /**
     * When null, Done still dismisses the dialog but reports nothing.
     */
    var listener: TextEditorListener? = null
    private var textFilter = SpaceInputFilter(this@TextEditorDialog)

    interface TextEditorListener {
        // Receives the final text, the colour as a colour int, the chosen typeface and its font
        // resource id.
        fun onStyleChanged(inputText: String, colorCode: Int, typeface: Typeface, fontId: Int)
    }

    override fun onStart() {
        super.onStart()

        // Sized in onStart because the dialog's window is ready by then, so the editor covers the
        // whole screen.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.let {
            it.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it.context, R.color.dialog_background_color)))
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.add_text_dialog_videoediter, container, false)

    @SuppressLint("WrongConstant")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Log.d("TAG", "onViewCreated:CheckkColor $textColor")
        // Focus is requested here so that the keyboard forced open later goes to this field.
        editText = view.findViewById<StrokedEditText>(R.id.add_text_edit_text)?.apply { requestFocus() }
        // activity!! throws if the fragment is detached, so this must run only while the fragment
        // is attached.
        inputMethodManager = activity!!.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        doneButton = view.findViewById<View>(R.id.add_text_done_tv) as FrameLayout

        /** stroke setup for editText. */
        val strokedText = editText!!
        // With COMPLEX_UNIT_PX the value is taken as raw pixels, so the stroke is 2 px on every
        // screen density.
        strokedText.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            2F,
            strokedText.context.resources.displayMetrics
        )
        context?.let { editText!!.setStrokeColor(ContextCompat.getColor(it, R.color.black)) }
        // A context is needed for the comparison, so without one isBlackText is false. Example:
        // textColor equal to black gives a white stroke; 0, white or any other colour gives black.
        val isBlackText =
            textColor != 0 && context?.let { textColor == ContextCompat.getColor(it, R.color.black) } == true
        val strokeColorIs =
            if (isBlackText) R.color.white else R.color.black
        context?.let { editText!!.setStrokeColor(ContextCompat.getColor(it, strokeColorIs)) }

        val colorPickerRecyclerView = view.findViewById<View>(R.id.add_text_color_picker_recycler_view) as RecyclerView
        val reyFonts = view.findViewById<View>(R.id.reyFonts) as RecyclerView

        // Each RecyclerView needs its own LayoutManager, so the font list gets a second one below.
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val layoutManagerFont = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        colorPickerRecyclerView.layoutManager = layoutManager

        reyFonts.layoutManager = layoutManagerFont

        val colorPickerAdapter = ColorPickerAdapter(activity, textColor).apply {
            // The adapter applies a picked colour itself (ColorViewHolder.onColorClicked); it
            // reaches this dialog through the listener.
            listener = ColorPickerAdapter.ColorSelectListener { this@TextEditorDialog }
            /* the same step in another form, left for reference:
            listener = ItemClickListener { v, position ->
                textColor = getItem(position)
                editText?.setTextColor(textColor)
                // Picking white switches the stroke to blueness. Any other pick, black included,
                // gets a white stroke.
                if (textColor == ContextCompat.getColor(
                        v.context,
                        R.color.white
                    )
                ) editText?.setStrokeColor(ContextCompat.getColor(v.context, R.color.blueness)) else editText?.setStrokeColor(ContextCompat.getColor(v.context, R.color.white))
            }
            */
        }
        colorPickerRecyclerView.adapter = colorPickerAdapter

        val fontAdapter = FontAdapter(activity!!,reyFonts,selectedFont)

        val objFonts = context

        val objFontSampleTest = arrayListOf<String>()

        // The companion list is replaced by a new one each time the view is created, so entries do
        // not pile up across openings.
        sampleTexts = objFontSampleTest

        objFontSampleTest.add("Sample")

        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")
        sampleTexts?.add("Sample")

        // Holds 27 entries after the adds above.
        val sampleTextList : MutableList<String> = sampleTexts!!

        val fontActivity = activity

        val objFontIds = arrayListOf<Int>()

        // As with sampleTexts, a fresh list each time; its order sets each font's position in the
        // font list.
        fontResIds = objFontIds

        objFontIds.add(R.font.font_00)

        fontResIds?.add(R.font.font_01)
        fontResIds?.add(R.font.font_02)
        fontResIds?.add(R.font.font_03)
        fontResIds?.add(R.font.font_04)
        fontResIds?.add(R.font.font5)
        fontResIds?.add(R.font.font_06)
        fontResIds?.add(R.font.font_07)
        fontResIds?.add(R.font.font_08)
        fontResIds?.add(R.font.font_09)
        fontResIds?.add(R.font.font_010)
        fontResIds?.add(R.font.font_011)
        fontResIds?.add(R.font.font0)
        fontResIds?.add(R.font.font1)
        fontResIds?.add(R.font.font2)
        fontResIds?.add(R.font.font4)
        fontResIds?.add(R.font.font5)
        fontResIds?.add(R.font.font6)
        fontResIds?.add(R.font.font7)
        fontResIds?.add(R.font.font9)
        fontResIds?.add(R.font.font8)
        fontResIds?.add(R.font.font10)
        fontResIds?.add(R.font.font11)
        fontResIds?.add(R.font.font12)
        fontResIds?.add(R.font.font13)
        fontResIds?.add(R.font.font14)
        fontResIds?.add(R.font.font15)
        fontResIds?.add(R.font.font16)
        fontResIds?.add(R.font.font18)
        fontResIds?.add(R.font.font19)
        fontResIds?.add(R.font.font20)
        fontResIds?.add(R.font.font21)
        fontResIds?.add(R.font.font22)
        fontResIds?.add(R.font.font23)
        fontResIds?.add(R.font.font24)
        fontResIds?.add(R.font.font25)
        fontResIds?.add(R.font.font12)
        fontResIds?.add(R.font.font27)
        fontResIds?.add(R.font.font28)

        val fontResIdsArray : MutableList<Int> = fontResIds!!

        fontAdapter.apply {
            fontIds = fontResIdsArray
            sampleTexts = sampleTextList
            // Every match is applied in turn, so an id listed more than once ends at its later
            // index; for example font12 sits at 23 and 36 and ends at 36.
            selectedFontId?.let { id ->
                fontResIdsArray.forEachIndexed { index, fontId ->
                    if (id == fontId) {
                        selectedPosition = index
                        recyclerView.scrollToPosition(index)
                    }
                }
            }
            // Needed because fontIds and sampleTexts were replaced after the adapter was built.
            notifyDataSetChanged()
        }

        fontAdapter.listener = object : FontAdapter.FontSelectionListener {
            override fun onFontSelected(fontId: Int) {

                // Writes the companion fields that Done reports; they also carry over into the
                // next opening of the dialog.
                selectedFont = fontId
                // Loads the font resource at once on this thread; activity!! requires the fragment
                // to be attached.
                selectedTypeface = ResourcesCompat.getFont(activity!!, fontId)
                // Every chosen font is shown in bold style.
                editText?.setTypeface(selectedTypeface, Typeface.BOLD)
            }
        }

        reyFonts.adapter = fontAdapter

        editText?.setText(initialText)
        // Puts the cursor after the last character so typing continues the existing text.
        editText?.apply { setSelection(length()) }
        editText?.setTextColor(textColor)
        // Only a typeface passed to Factory.show or picked earlier is applied; otherwise the
        // layout's typeface stays.
        selectedTypeface?.let { editText?.setTypeface(it, Typeface.BOLD) }

        // SHOW_FORCED opens the keyboard without the user touching the field.
        inputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Cancel closes the dialog without calling the listener, so edits are dropped apart from
        // font picks already stored in the companion.
        view.findViewById<ImageView>(R.id.btnCancelDialog)!!.setOnClickListener(NavigationClickListener(this))


        val maxTextLength = 70

        editText?.filters = arrayOf<InputFilter>(textFilter)
        val cc = editText?.hint.toString()

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Runs after every edit and sets centred gravity whether the text is empty or not.
            override fun afterTextChanged(s: Editable?) {
                val len = editText?.length()!!

                if((len > 0) ){
                    editText?.gravity = Gravity.CENTER
                }else{
                    editText?.gravity = Gravity.CENTER
                }
            }
        })
        // Input is capped at 70 characters. LengthFilter cuts longer typed or pasted text; the
        // space filter set above stays in force with it.
        editText!!.filters = arrayOf<InputFilter>(textFilter, InputFilter.LengthFilter(maxTextLength))

        // Registered last, after the field, filters and lists are set up.
        doneButton!!.setOnClickListener(ActionClickListener(this))
    }

    /**
     * Reads the static textColor, selectedTypeface and selectedFont rather than any per-instance
     * state, so it reports whatever Factory.show or the last font pick stored.
     */
    class ActionClickListener(private val textEditor: TextEditorDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            textEditor.listener?.let {
                textEditor.listener?.onStyleChanged(
                    textEditor.editText?.text.toString(),
                    textColor,
                    selectedTypeface ?: Typeface.DEFAULT,
                    selectedFont
                )

            }
            // Dismisses whether or not a listener is set.
            textEditor.dismiss()
        }
    }

    class NavigationClickListener(private val dialog: TextEditorDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // The cursor is hidden first so it does not blink in the field while the dialog
            // closes.
            dialog.editText?.let {
                it.isCursorVisible = false
            }
            // Uses the field's window token to close the keyboard opened in onViewCreated.
            dialog.inputMethodManager?.hideSoftInputFromWindow(
                dialog.editText?.windowToken,
                0
            )
            dialog.dismiss()
        }
    }
    /**
     * Process-wide state shared by all instances; it outlives a dismissed dialog, so a later
     * dialog created without Factory sees the previous values.
     */
    companion object {
        /**
         * A single shared Factory; its methods only touch the companion fields and the fragment
         * manager.
         */
        val FACTORY = Factory()
        @JvmField
        var textColor = 0
        var selectedFont = R.font.font_00
        var selectedTypeface: Typeface? = null
        var initialText: String? = null
        var sampleTexts : MutableList<String>? = null
        var fontResIds: MutableList<Int>? = null
    }
    class Factory {
        /**
         * Stores the arguments in the companion first because onViewCreated reads them, then adds
         * the fragment under the tag "TextEditorDialogFragment".
         */
        fun show(
            appCompatActivity: AppCompatActivity,
            inputText: String?,
            colorCode: Int,
            typeface: Typeface?,
            fontId: Int
        ): TextEditorDialog {
            selectedTypeface = typeface
            textColor = colorCode
            initialText = inputText
            selectedFont = fontId
            Log.d("TAG","showCalledCheck: "+textColor)
            Log.d("TAG","showCalledCheck: "+selectedTypeface)
            return TextEditorDialog().apply {
                show(appCompatActivity.supportFragmentManager, "TextEditorDialogFragment")
            }
        }

        /**
         * Starts with empty text, white and the font_00 typeface, but passes the current
         * selectedFont as the id, which is font_00 only until a font is picked.
         */
        fun createDefault(appCompatActivity: AppCompatActivity): TextEditorDialog {
            return show(
                appCompatActivity,
                "",
                ContextCompat.getColor(appCompatActivity, R.color.white),
                ResourcesCompat.getFont(appCompatActivity,R.font.font_00),
                selectedFont
            )

        }
    }
}
