package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import no.selnevex.fortolling.kvoteapp.R

/**
 * Base for screens that share the host activity's toolbar, drawer and progress overlay. The view
 * fields point into the activity layout, not the fragment's own layout.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Null while the fragment is not attached, so the navigation helpers silently do nothing
     * instead of throwing.
     */
    val navController: NavController?
        get() = if (isAdded) findNavController() else null

    companion object {
        const val NO_FLAG = 0
    }

    lateinit var homeButton: ImageView
    lateinit var tollLogo: ImageView
    lateinit var pageTitle: TextView
    lateinit var hamburgerMenu: ImageView
    lateinit var drawerLayout: DrawerLayout
    lateinit var progress: FrameLayout

    lateinit var contentView: View


    open fun navigateToStart() {
        navController?.navigate(R.id.action_global_popup_to_startFragment)
    }

    /**
     * Hides keyboard for any view from activity
     */
    fun hideKeyboard(): Boolean {
        // Needs an attached activity and runs only after onViewCreated, because contentView is
        // lateinit.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(
            contentView.windowToken,
            NO_FLAG
        )
    }

    /**
     * Hides the progress view
     */
    fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Navigates to the specified action if available in the current navigation destination.
     *
     * @param actionId The ID of the action to navigate to.
     */
    fun navigateToAction(actionId: Int) {
        // NavController throws when the action is not reachable from the current destination, for
        // example on a second tap after navigation has already happened. Checking first skips such
        // calls.
        val controller = navController ?: return
        val action = controller.currentDestination?.getAction(actionId)
        if (action != null) {
            controller.navigate(actionId)
        }
    }


    fun navigateTo(destination: NavDirections) {
        val controller = navController ?: return
        val actionId = destination.actionId
        val action = controller.currentDestination?.getAction(actionId)
        if (action != null) {
            controller.navigate(destination)
        }
    }

    /**
     * Sets the state of toolbar
     * @param isBackButtonAvailable specifies if back button will be seen in toolbar
     * @param isLogoVisible specifies if org logo is seen in toolbar
     * @param isHamburgerMenuVisible specifies if hamburger menu is shown and the drawer unlocked
     * @param title title to show in toolbar instead of the logo; the title is hidden when null
     * */
    fun setToolbarState(isBackButtonAvailable: Boolean, isLogoVisible: Boolean, isHamburgerMenuVisible: Boolean, title: String?) {
        homeButton.visibility = if (isBackButtonAvailable) View.VISIBLE else View.GONE
        tollLogo.visibility = if (isLogoVisible) View.VISIBLE else View.GONE
        val hamburgerMenuVisibility: Int
        if (isHamburgerMenuVisible) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            hamburgerMenuVisibility = View.VISIBLE
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            hamburgerMenuVisibility = View.GONE
        }
        hamburgerMenu.visibility = hamburgerMenuVisibility
        if (title == null) {
            pageTitle.visibility = View.GONE
        } else {
            // A non-null title replaces the logo even when isLogoVisible is true.
            tollLogo.visibility = View.GONE
            pageTitle.visibility = View.VISIBLE
            pageTitle.text = title
        }
    }

    /**
     * Shows the progress view
     */
    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()

        // The overlay belongs to the activity, so it would otherwise stay visible over the next
        // screen.
        progress.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every member above is lateinit and is set only here. Using one before onViewCreated
        // throws UninitializedPropertyAccessException.
        homeButton = requireActivity().findViewById(androidx.appcompat.R.id.home)
        tollLogo = requireActivity().findViewById(R.id.toll_logo)
        pageTitle = requireActivity().findViewById(R.id.toolbar_text)
        hamburgerMenu = requireActivity().findViewById(R.id.hamburger_menu)
        drawerLayout = requireActivity().findViewById(R.id.drawer_layout)
        progress = requireActivity().findViewById(R.id.progress_view)
        contentView = requireActivity().findViewById(android.R.id.content)

        homeButton.setOnClickListener(HostClickListener(this))
    }
}
