/*
 * Builds the contact screen. onCreateView inflates fragment_contact, looks up nineteen views in a
 * fixed nested order and packs them into a binding, or throws naming the first view it cannot
 * find. On success it applies an icon font to three labels, starts a coroutine that fills in the
 * contact details, and wires the send button to a feedback listener. onViewCreated sets the
 * toolbar title and logs a screen-load analytics event, and onDestroyView clears the binding so
 * the fragment no longer holds views after they are gone.
 */
package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentContactBinding
import app.ui.drawermenu.ContactFragmentHiltBase
import app.ui.drawermenu.fillOutContactInfo
import app.ui.drawermenu.SendFeedbackClickListener
import com.microsoft.appcenter.analytics.Analytics
import app.util.AppUtils
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel

class ContactFragment : ContactFragmentHiltBase() {

    /**
     * Set only after every lookup succeeds and cleared in onDestroyView; the `!!` uses below
     * assume the view exists.
     */
    @JvmField var binding: FragmentContactBinding?  = null
	/**
	 * Used both as the analytics property and in the event name "Screen : Kontakt oss".
	 */
	val screenName = "Kontakt oss"

	/**
	 * Holds the Lazy delegate itself rather than delegating with `by`, so callers must read
	 * `.value` to get the view model, which is created on first access and scoped to this
	 * fragment.
	 */
	val contactViewModel = viewModels<ContactViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // INFLATING VIEW
        val view = inflater.inflate(R.layout.fragment_contact, container, false)

        // BINDING THE VIEWS, THROWS IF ONE IS MISSING
        var missingId = R.id.divider
        // Each level writes the next ID into missingId before its lookup, so a null result leaves
        // the failing ID behind; e.g. if header_textView is absent, missingId is already
        // R.id.header_textView when the nesting falls through to the throw.
        val divider = view.findViewById<View>(R.id.divider)
        if (divider != null) {
            missingId = R.id.email_editText
            val emailEditText = view.findViewById<EditText>(R.id.email_editText)
            if (emailEditText != null) {
                missingId = R.id.facebook_group
                val facebookGroup = view.findViewById<Group>(R.id.facebook_group)
                if (facebookGroup != null) {
                    missingId = R.id.facebook_icon_textView
                    val facebookIconTextView = view.findViewById<TextView>(R.id.facebook_icon_textView)
                    if (facebookIconTextView != null) {
                        missingId = R.id.facebook_textView
                        val facebookTextView = view.findViewById<TextView>(R.id.facebook_textView)
                        if (facebookTextView != null) {
                            missingId = R.id.header_textView
                            val headerTextView = view.findViewById<TextView>(R.id.header_textView)
                            if (headerTextView != null) {
                                missingId = R.id.message_editText
                                val messageEditText = view.findViewById<EditText>(R.id.message_editText)
                                if (messageEditText != null) {
                                    missingId = R.id.message_radioButton
                                    val messageRadioButton = view.findViewById<RadioButton>(R.id.message_radioButton)
                                    if (messageRadioButton != null) {
                                        missingId = R.id.phone_group
                                        val phoneGroup = view.findViewById<Group>(R.id.phone_group)
                                        if (phoneGroup != null) {
                                            missingId = R.id.phone_icon_textView
                                            val phoneIconTextView = view.findViewById<TextView>(R.id.phone_icon_textView)
                                            if (phoneIconTextView != null) {
                                                missingId = R.id.phone_key_textView
                                                val phoneKeyTextView = view.findViewById<TextView>(R.id.phone_key_textView)
                                                if (phoneKeyTextView != null) {
                                                    missingId = R.id.phone_opening_textView
                                                    val phoneOpeningTextView = view.findViewById<TextView>(R.id.phone_opening_textView)
                                                    if (phoneOpeningTextView != null) {
                                                        missingId = R.id.phone_textView
                                                        val phoneTextView = view.findViewById<TextView>(R.id.phone_textView)
                                                        if (phoneTextView != null) {
                                                            missingId = R.id.question_radioButton
                                                            val questionRadioButton = view.findViewById<RadioButton>(R.id.question_radioButton)
                                                            if (questionRadioButton != null) {
                                                                missingId = R.id.radioGroup
                                                                val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
                                                                if (radioGroup != null) {
                                                                    missingId = R.id.send_button
                                                                    val sendButton = view.findViewById<Button>(R.id.send_button)
                                                                    if (sendButton != null) {
                                                                        missingId = R.id.web_group
                                                                        val webGroup = view.findViewById<Group>(R.id.web_group)
                                                                        if (webGroup != null) {
                                                                            missingId = R.id.web_icon_textView
                                                                            val webIconTextView = view.findViewById<TextView>(R.id.web_icon_textView)
                                                                            if (webIconTextView != null) {
                                                                                missingId = R.id.web_textView
                                                                                val webTextView = view.findViewById<TextView>(R.id.web_textView)
                                                                                if (webTextView != null) {
                                                                                    // The root cast requires fragment_contact's top view
                                                                                    // to be a ScrollView, otherwise it throws
                                                                                    // ClassCastException; the arguments follow the
                                                                                    // binding constructor's order, so reordering them
                                                                                    // here would pass the wrong views into the binding.
                                                                                    binding = FragmentContactBinding(view as ScrollView, divider, emailEditText,
                                                                                        facebookGroup, facebookIconTextView, facebookTextView, headerTextView, messageEditText,
                                                                                        messageRadioButton, phoneGroup, phoneIconTextView, phoneKeyTextView, phoneOpeningTextView,
                                                                                        phoneTextView, questionRadioButton, radioGroup, sendButton, webGroup,
                                                                                        webIconTextView, webTextView)

                                                                                    // Assets come from the hosting activity, so this
                                                                                    // needs the fragment to be attached, which holds
                                                                                    // during onCreateView.
                                                                                    val iconFont = Typeface.createFromAsset(requireActivity().assets, "fonts/TAD-icons.ttf")

                                                                                    // The icon font goes on three of the binding's
                                                                                    // labels; the binding decides which views these
                                                                                    // names refer to.
                                                                                    binding!!.feeLabel.typeface = iconFont
                                                                                    binding!!.percentLabel.typeface = iconFont
                                                                                    binding!!.footerLabel.typeface = iconFont

                                                                                    // Launched in the view's lifecycle scope, so the
                                                                                    // coroutine is cancelled if the view is destroyed
                                                                                    // before it finishes.
                                                                                    viewLifecycleOwner.lifecycleScope.launch { fillOutContactInfo(this@ContactFragment) }

                                                                                    // ADDING THE BUTTONS
                                                                                    binding!!.submitButton.setOnClickListener(SendFeedbackClickListener(this))

                                                                                    // RETURNS THE VIEW
                                                                                    return binding!!.root
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

	/*
	DESTROYING THE BINDING
	 */
    override fun onDestroyView() {

        // CALLING ON SUPER
        super.onDestroyView()

        // NULL THE BINDING
        binding = null
    }

	/**
	 * Runs after onCreateView has returned, so the binding is already set here.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Same toolbar flags as the card screen, with only the title changed.
		setToolbarState(false, false, true, getString(R.string.toolbar_contact_us))

		// Fixed "screen", "action" and "LOAD_SCREEN" values plus the screen name make up the event
		// properties.
		val eventProperties = AppUtils.buildEventProperties(
			screenName,
			"screen",
			"LOAD_SCREEN",
			"action", "Action",
			"LOAD_SCREEN")
		// Sent each time the view is created, including after the user navigates back to this
		// screen.
		Analytics.trackEvent("Screen : $screenName", eventProperties)
	}

    companion object {
        const val INITIAL_STATE : Int = 0
    }
}
