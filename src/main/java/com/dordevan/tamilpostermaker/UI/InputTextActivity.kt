/*
 * Shows a text-entry screen that opens with its keyboard up. Text passed as "editText" is placed
 * in the title field, and an "isEdit" flag is read from the intent. A runnable posted to that
 * field and a click listener on the items view take over after the toolbar is set up.
 */
package com.dordevan.tamilpostermaker.UI

import app.auth.TemplateManager
import app.auth.initializeEdgeToEdge
import databinding.InputTextAndStickerBinding
import app.listeners.DispatchRunnable
import app.listeners.InputTextClickListener
import com.dordevan.tamilpostermaker.R
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

class InputTextActivity : AppCompatActivity() {

    private var initialText: String = ""
    var isEdit = false

    lateinit var binding: InputTextAndStickerBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = InputTextAndStickerBinding.inflate(layoutInflater)
        setContentView(this.binding.source)

        TemplateManager.initializeEdgeToEdge(this.binding.source)

        if (intent.hasExtra("editText")) {
            // If the extra exists but holds null, toString() yields the text "null".
            this.initialText = intent.getStringExtra("editText").toString()
            this.binding.title.setText(initialText)
        }
        if (intent.hasExtra("isEdit")) {
            // Stays false unless the extra is present.
            this.isEdit = intent.getBooleanExtra("isEdit", false)
        }

        this.binding.extra.setTitle("Input Text")
        this.binding.extra.setTitleTextColor(resources.getColor(R.color.black))
        // The keyboard opens along with the screen.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        setSupportActionBar(this.binding.extra)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.extra.navigationIcon = resources.getDrawable(R.drawable.ic_back_24)

        this.binding.extra.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Posting defers the runnable until the main thread handles its next message, after
        // onCreate has returned.
        this.binding.title.post(DispatchRunnable(this, 0))

        this.binding.items.setOnClickListener(InputTextClickListener(this, 1))

    }

    fun onClick(view: View) {

    }

    companion object {
        private const val defaultValue = 0
    }
}
