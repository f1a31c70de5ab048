/*
 * Observer for the contact form's send result. Loading shows the progress indicator. An error
 * hides it and then either shows the email_too_quickly_error toast, when the exception text
 * contains "Bad Request", or falls back to AppUtils.handleError. Success empties and unfocuses
 * both inputs, hides the keyboard and shows the email_thanks toast.
 */
package app.ui.drawermenu;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import errors.ErrorMessageMapper;

import app.util.AppUtils;

import app.ui.binding.FragmentContactBinding;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment;

// region Publics
public final class ContactResourceObserver implements Observer {

    public final ContactFragment fragment;

    @Override
    public final void onChanged(final Object obj) {
        ContactFragment contactFragment = this.fragment;
        
        Resource resource = (Resource) obj;
        
        // Status ordinals: 0 success, 1 error, 2 loading
        int ordinal = resource.getStatus().ordinal();
        
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    contactFragment.showProgress();
                }
            } else {
                contactFragment.hideProgress();
                
                // String.valueOf turns a null exception into "null", so a missing exception never
                // matches and goes to the generic handler. The match is case-sensitive because
                // ignoreCase is false: "HTTP 400 Bad Request" matches, but "bad request" does not.
                if (kotlin.text.StringsKt.contains(String.valueOf(resource.getException()), "Bad Request", false)) {
                    ContactFragment contactFragment1 = contactFragment;
                    
                    Context requireContext = contactFragment1.requireContext();
                    
                    SharedHelpers.showToast(requireContext, R.string.email_too_quickly_error);
                } else {
                    ErrorMessageMapper instance = ErrorMessageMapper.INSTANCE;
                    
                    FragmentActivity requireActivity = contactFragment.requireActivity();
                    
                    AppUtils.handleError(requireActivity, "requireActivity()", resource, instance, requireActivity);
                }
            }
        } else {
            contactFragment.hideProgress();
            
            // Clear the form after a successful send
            FragmentContactBinding binding = contactFragment.binding;
            
            EditText emailInput = binding.emailInput;
            // Setting the text to an empty string removes what the user typed; clearing focus
            // afterwards means no field keeps the cursor once the keyboard is hidden.
            emailInput.setText("");
            emailInput.clearFocus();
            
            binding = contactFragment.binding;
            
            EditText messageInput = binding.messageInput;
            messageInput.setText("");
            messageInput.clearFocus();
            
            // The keyboard is hidden before the toast appears, so the confirmation is not covered
            // by the soft input.
            contactFragment.hideKeyboard();
            
            Context requireContext = contactFragment.requireContext();
            
            SharedHelpers.showToast(requireContext, R.string.email_thanks);
        }
    }

    public ContactResourceObserver(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

}
// endregion
