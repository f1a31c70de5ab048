/*
 * Builds the main layout, wires the side drawer's menu and its two hamburger buttons, and starts
 * observing the view model's preparation work as soon as the activity is created. A menu tap logs
 * an analytics event tagged with screenName, navigates through a global action of the nav host and
 * then closes the drawer. The full-screen progress overlay has three states, set by
 * showRetryButton, showHomeButton and hideHomeButton, and each one replaces or clears the
 * overlay's click listener. loadData and observeState run flow blocks on the IO dispatcher through
 * liveData and hand their results to observers bound to this activity.
 */
package no.selnevex.fortolling.kvoteapp.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.navigation.Navigation

import com.google.android.material.navigation.NavigationView
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import kotlinx.coroutines.Dispatchers

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.databinding.ActivityMainBinding
import app.ui.binding.IconBinding
import app.flow.CheckProcessingClearanceFlow
import app.flow.CheckVippsOrderStatusFlow
import app.ui.base.ActivityBalanceObserver
import app.ui.base.ActivityStateObserver
import app.ui.base.DrawerCloseClickListener
import app.ui.base.DrawerOpenClickListener
import app.ui.base.ExecuteOnClickListener
import app.ui.base.InjectableActivity
import app.ui.base.MainActivityResourceObserver
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

/**
 * The activity holding the slide-out menu and the navigation host.
 */
class MainActivity : InjectableActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * The viewModels delegate creates the view model lazily, scoped to this activity, so it
     * survives configuration changes and every method here reads the same instance.
     */
    val viewModel by viewModels<MainViewModel>()
    @JvmField
    val screenName = "SideMeny"
    /**
     * The getter reads viewModel.dataLoaded again on each access rather than caching it.
     */
    val dataLoaded get() = viewModel.dataLoaded
    @JvmField
    val loadingState = MutableLiveData(false)

    companion object {
        const val NO_ACTION = 0
    }

    lateinit var binding: ActivityMainBinding
    lateinit var headerBinding: IconBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // App Center must be started before any Analytics.trackEvent call in
        // onNavigationItemSelected.
        AppCenter.start(
            application, "<APP_CENTER_SECRET>",
            Analytics::class.java, Crashes::class.java
        )
        binding = ActivityMainBinding.inflate(layoutInflater)

        // Header view 0 holds the drawer's own hamburger button, which closes the drawer again.
        headerBinding =
            IconBinding.bind(
                binding.navigationView.getHeaderView(
                    0
                )
            )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.toolbar.hamburgerMenu.setOnClickListener(DrawerOpenClickListener(this))
        headerBinding.drawerHamburgerMenu.setOnClickListener(DrawerCloseClickListener(this))

        // This runs last because it touches binding.progressView, so binding must already be
        // assigned.
        observeLoading()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An unmatched item id skips every branch but still closes the drawer and returns true.
        when (item.itemId) {
            R.id.your_cards -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "YOUR_CARDS_TAPPED")
                )
                navigateTo(R.id.action_global_to_cardFragment)
            }
            R.id.show_quota -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "QUOTA_INFO_TAPPED")
                )
                navigateTo(R.id.action_global_to_quotaInfoFragment)
            }
            R.id.contact -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "CONTACT_INFO_TAPPED")
                )
                navigateTo(R.id.action_global_to_contactFragment)
            }
            R.id.payment_information -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "PAYMENT_INFO_TAPPED")
                )
                navigateTo(R.id.action_global_to_paymentInfoFragment)
            }
            R.id.terms_and_conditions -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "TERMS_AND_CONDITIONS_TAPPED")
                )
                navigateTo(R.id.action_global_to_termsAndConditionsFragment)
            }
            R.id.start_page -> {
                Analytics.trackEvent(
                    "Screen : $screenName", hashMapOf("Action" to "START_PAGE_TAPPED")
                )
                navigateTo(R.id.action_global_popup_to_startFragment)
            }
        }
        // The drawer is attached to the end edge, so it is closed with GravityCompat.END.
        binding.secondaryDrawer.closeDrawer(GravityCompat.END)

        return true
    }

    private fun navigateTo(action: Int) {
        // The NavController is looked up from the nav_host_fragment view on each call.
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(action)
    }

    fun observeLoading() {
        // Clears any retry listener left by showRetryButton, so tapping the overlay while data
        // loads does nothing.
        binding.progressView.setOnClickListener(null)
        viewModel.prepareDataAndCalculators().observe(
            this,
            ActivityBalanceObserver(this)
        )
    }

    /**
     * Shows the overlay with the retry word instead of the spinner; a click on it runs [executeOnClick].
     */
    fun showRetryButton(executeOnClick: () -> Unit) {
        binding.run {
            progressView.isVisible = true
            progressBar.isVisible = false
            progressView.findViewById<View>(R.id.retry_text).isVisible = true
            // The retry lambda stays attached until showHomeButton, hideHomeButton or
            // observeLoading clears it.
            progressView.setOnClickListener(ExecuteOnClickListener(executeOnClick))
        }
    }

    /**
     * Shows the overlay together with the spinner.
     */
    fun showHomeButton() {
        binding.progressView.isVisible = true
        binding.progressBar.isVisible = true
        binding.progressView.findViewById<View>(R.id.retry_text).isVisible = false
        // Clearing the listener stops an earlier retry action from firing while the spinner is
        // shown.
        binding.progressView.setOnClickListener(null)
    }

    fun hideHomeButton() {
        binding.progressView.isVisible = false
        binding.progressView.setOnClickListener(null)
    }

    fun loadData() {
        // When viewModel.resident is true, no processing-clearance check is started and no
        // observer is attached.
        if (viewModel.resident) return
        // The liveData builder runs the block on Dispatchers.IO only while the observer is active,
        // and cancels it if the activity stays inactive past the builder's timeout.
        liveData(Dispatchers.IO, block = CheckProcessingClearanceFlow(viewModel)).observe(
            this,
            MainActivityResourceObserver(this)
        )
    }

    fun observeState() {
        // Each call builds a new LiveData with its own observer, so calling this twice runs the
        // order-status flow twice.
        liveData(Dispatchers.IO, block = CheckVippsOrderStatusFlow(viewModel)).observe(
            this, ActivityStateObserver(this)
        )
    }
}
